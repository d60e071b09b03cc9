/*
 * A Runnable that reposts itself drives the scroll: each run moves the content 2px and posts
 * itself again 16ms later while running is true. At 2px every 16ms that is about 125px per second.
 * stop clears the flag and removes the pending post, and start always stops first, so only one
 * chain of posts ever exists.
 */
package com.briroria.app.ui.views.autoScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls its content up by itself, 2px every 16ms, between start() and
 * stop(). Meant for an AutoPollAdapter, whose rows never run out.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    /**
     * Checked inside run, so a run that was already dequeued when stop was called does not post
     * again.
     */
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(0, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts scrolling; calling it again restarts it without doubling the speed.
     */
    public void start() {
        // Clearing any pending post first keeps the scroll speed at 2px per tick after repeated
        // starts.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
