/*
 * Builds plain TextView rows for a list of items of any type. The row style is fixed here, and the
 * text comes from the OnSetView callback. getView reuses a recycled row when one is given and runs
 * the callback on every call, whether the row is new or not. The callback must therefore set
 * everything that differs between positions. Item ids are simply the positions.
 */
package com.briroria.app.ui.views.dropwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

/**
 * One text row per data item of a DropWindow list; the row's text is filled by the OnSetView
 * callback, since the items can be of any type.
 */
public class PopupShowAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so after changing it callers call notifyDataSetChanged to
     * refresh the rows.
     */
    private final List<?> data;
    private OnSetView onSetView;

    public PopupShowAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnSetView(OnSetView onSetView) {
        this.onSetView = onSetView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are the TextViews built below, so this cast holds as long as this adapter
        // alone supplies the list's rows.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            int padding = DialogUtils.dp2px(context, 10);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // With a 10 dp unit at density 3 (30 px), rows get 30 px top and bottom and 45 px at
            // the sides.
            textView.setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // Without a callback this method sets no text on the row.
        if (onSetView != null) {
            onSetView.setView(textView, position);
        }
        return textView;
    }

    public interface OnSetView {
        void setView(TextView textView, int position);
    }
}
