/*
 * Callback that receives the single child view that was clicked.
 */
package com.briroria.app.interfaces;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View view);
}
