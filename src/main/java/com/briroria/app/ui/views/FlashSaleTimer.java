/*
 * Shows a remaining time as countdown text, driven by an Android CountDownTimer that is rebuilt
 * whenever ticking has to restart. setDownTime stores and shows a duration, and startDownTimer
 * turns that duration into an absolute end on the elapsed-realtime clock. The window attach and
 * detach callbacks stop the ticker and rebuild it from that end, and cancel clears the end so
 * nothing resumes.
 */
package com.briroria.app.ui.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown text "HH:mm:ss" that ticks every second until 00:00:00. Whole days are left out (the
 * flash sale page shows them in a separate field), so 1 day 2 h 3 min 4 s shows as 02:03:04.
 */
public class FlashSaleTimer extends AppCompatTextView {
    /**
     * Read only by startDownTimer, so calling setDownTime during a running countdown changes the
     * text but not the end time.
     */
    private long downTime;
    /**
     * elapsedRealtime at which a started countdown reaches zero; 0 when none is running.
     */
    private long endTime;
    private CountDownTimer timer;

    public FlashSaleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remaining time in milliseconds; shown at once, counted down by startDownTimer.
     */
    public void setDownTime(long downTime) {
        this.downTime = downTime;
        showTime(downTime);
    }

    /**
     * Starts counting down from the last setDownTime, replacing a countdown already running.
     */
    public void startDownTimer() {
        cancel();
        // elapsedRealtime keeps counting regardless of wall-clock changes, so changing the device
        // time does not move the end.
        endTime = SystemClock.elapsedRealtime() + downTime;
        tick(downTime);
    }

    public void cancel() {
        stopTick();
        // With endTime zeroed, onAttachedToWindow will not start the countdown again.
        endTime = 0;
    }

    private void tick(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                // Cleared so a later reattach does not restart a countdown that has already
                // finished.
                endTime = 0;
            }
        };
        timer.start();
    }

    private void stopTick() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTime(long millis) {
        // Example: 3,661,500 ms gives 3661 s, shown as 01:01:01. The half second is dropped, and a
        // negative value shows 00:00:00.
        long seconds = Math.max(0, millis) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
    }

    /**
     * Ticking pauses while the view is off screen (e.g. a recycled list row) and catches up when it
     * comes back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0 && timer == null) {
            tick(Math.max(0, endTime - SystemClock.elapsedRealtime()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the ticker stops; endTime is kept, and that is what lets a reattach resume.
        stopTick();
    }
}
