/*
 * Callback that reports a clicked view together with its position.
 */
package com.briroria.app.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
