/*
 * Splits one gap width across neighbouring cells, so each column gets the same total horizontal
 * space whatever its index. The column comes from the position modulo the GridLayoutManager's span
 * count, which assumes every item takes one span. Any other layout manager is treated as a single
 * column.
 */
package com.briroria.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid; with includeEdge the outer edges get the same gap.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeEdge;

    public GridItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and space 30, the columns get left/right 30/10, 20/20 and 10/30.
            // The inner gaps are then 10+20 = 30, and both edges are 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets a top gap; every row's bottom gap supplies the space below
            // it.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0: inner gaps of 30 and no
            // outer edges.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Rows after the first get the gap above them instead.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
