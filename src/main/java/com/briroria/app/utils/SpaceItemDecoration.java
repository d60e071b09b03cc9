/*
 * Adds fixed vertical spacing between RecyclerView items, converting the dp size to pixels once at
 * construction.
 */
package com.briroria.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of {@code space} dp below every item of a vertical list; with includeEdge also above the
 * first one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeEdge;

    public SpaceItemDecoration(Context context, int space) {
        this(context, space, false);
    }

    public SpaceItemDecoration(Context context, int space, boolean includeEdge) {
        // Converts dp to px, rounded to the nearest pixel. At density 2.75, 8 dp is 22 + 0.5,
        // truncated to 22, and 10 dp is 27.5 + 0.5 = 28.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
