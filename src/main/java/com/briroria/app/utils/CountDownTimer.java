/*
 * Abstract subclass of android.os.CountDownTimer, so callers still implement onTick and onFinish
 * and call start.
 */
package com.briroria.app.utils;

/**
 * Counts down to a time in the future, calling onTick every interval and onFinish at the end; the
 * framework timer does the work.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
