/*
 * Turns a ViewFlipper into a headline ticker. The constructor fixes a 3-second flip interval and
 * 500ms slide animations. setAdapter copies the adapter's rows in as child views, and start and
 * stop wrap ViewFlipper's own flipping. Rows are built only inside setAdapter, so later changes to
 * the adapter's list do not appear until setAdapter is called again, and start must follow
 * setAdapter.
 */
package com.briroria.app.ui.views.advertswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.briroria.app.ui.views.advertswitcher.jd.JDAdvertAdapter;

/**
 * Vertical news ticker: shows one row of its adapter at a time and, once started, slides the next
 * one up every 3 seconds. A click anywhere goes to the switcher's own click listener.
 */
public class AdvertSwitcher extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public AdvertSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // A value of 1f with RELATIVE_TO_SELF is one full own height. The new row rises from below
        // into place while the old one rises out above, so both move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Replaces the rows with the adapter's; the first row shows until start() is called.
     */
    public void setAdapter(JDAdvertAdapter adapter) {
        // Flipping is stopped before the children are replaced and stays off afterwards, so start
        // has to be called again after every setAdapter.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row fills the whole switcher, so only one headline shows at a time.
            addView(adapter.getView(i), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Starts the ticker; with a single row there is nothing to switch to.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }
}
