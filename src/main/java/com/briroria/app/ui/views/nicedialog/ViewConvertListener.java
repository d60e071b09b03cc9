/*
 * Callback through which NiceDialog hands its inflated views to callers.
 */
package com.briroria.app.ui.views.nicedialog;

/**
 * Fills the views of a NiceDialog once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
