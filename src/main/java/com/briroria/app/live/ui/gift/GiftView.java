/*
 * Queues incoming gifts first in, first out, and shows each one in the first hidden row. A row
 * becomes visible, schedules itself to hide after SHOW_MILLIS, and on hiding calls showWaiting
 * again so that the next queued gift takes it. Row visibility is the only record of which rows are
 * busy. addGift and the posted runnables touch views and the queue without locking, so everything
 * must run on the UI thread.
 */
package com.briroria.app.live.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.net.API;

import java.util.LinkedList;

/**
 * Shows received gifts as rows (sender, caption, gift image, count), at most viewCount at a time;
 * each row stays for three seconds, and gifts that arrive while every row is busy wait their turn.
 * Call setViewCount and then init before the first addGift.
 */
public class GiftView extends LinearLayout {
    private static final long SHOW_MILLIS = 3000;
    /**
     * Read only by init; changing it later has no effect until init runs again.
     */
    private int viewCount = 1;
    private final LinkedList<GiftSendModel> waiting = new LinkedList<>();

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Builds the rows, all hidden until a gift arrives.
     */
    public void init() {
        // Clearing first lets init be called again without piling up rows; gifts already in
        // waiting are kept.
        removeAllViews();
        for (int i = 0; i < viewCount; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_view, this, false);
            row.setVisibility(INVISIBLE);
            addView(row);
        }
    }

    public void addGift(GiftSendModel model) {
        waiting.add(model);
        showWaiting();
    }

    private void showWaiting() {
        // The loop stops when the rows run out or the queue empties. For example, two free rows
        // and three queued gifts fill both rows and leave one gift waiting until a row's timer
        // fires.
        for (int i = 0; i < getChildCount() && !waiting.isEmpty(); i++) {
            final View row = getChildAt(i);
            if (row.getVisibility() == VISIBLE) {
                continue;
            }
            GiftSendModel model = waiting.poll();
            ((TextView) row.findViewById(R.id.tv_nickname)).setText(model.getNickname());
            ((TextView) row.findViewById(R.id.tv_sig)).setText(model.getSig());
            ((TextView) row.findViewById(R.id.tv_gift_count)).setText("x" + model.getGiftCount());
            Glide.with(getContext()).load(model.getPortraitUri()).error(R.drawable.default_image)
                    .into((ImageView) row.findViewById(R.id.iv_portrait));
            // The gift path is appended to IMAGE_BOOT, so it must be relative to the image root
            // rather than a full URL.
            Glide.with(getContext()).load(API.IMAGE_BOOT + model.getGiftResUrl()).error(R.drawable.default_image)
                    .into((ImageView) row.findViewById(R.id.iv_gift));
            row.setVisibility(VISIBLE);
            // Each shown gift gets exactly one timer, and it hides the row after three seconds
            // even when no other gift is waiting.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    row.setVisibility(INVISIBLE);
                    // Refilling here is what drains the queue; without it, gifts that arrived
                    // while every row was busy would wait until the next addGift.
                    showWaiting();
                }
            }, SHOW_MILLIS);
        }
    }
}
