/* Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoView (not served): the same
   zoomable ImageView, taken from the served PhotoView 1.2.4 (package uk.co.senab.photoview). */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pinch, double-tap and drag zoomable ImageView.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
