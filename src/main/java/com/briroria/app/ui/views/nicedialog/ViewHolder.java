/*
 * Wraps one inflated view and caches findViewById results by id, so repeated lookups skip the
 * search through the view tree.
 */
package com.briroria.app.ui.views.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the views of a dialog's layout, looked up by id on first use.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * Returns the view with this id in the layout, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id is stored as null, so the next call for that id searches the tree
            // again.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }
}
