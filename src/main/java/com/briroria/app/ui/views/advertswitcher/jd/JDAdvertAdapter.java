/*
 * Despite its name, this is not an Android Adapter: AdvertSwitcher calls getCount and then
 * getView(i) once per row whenever the adapter is set. Each getView call builds a new TextView.
 * getCount treats null data as empty, while getView expects non-null data and a position inside
 * it.
 */
package com.briroria.app.ui.views.advertswitcher.jd;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Builds the rows of an AdvertSwitcher: one single-line headline per JDAdvert.
 */
public class JDAdvertAdapter {
    private final Context context;
    private final List<JDAdvert> data;

    public JDAdvertAdapter(Context context, List<JDAdvert> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(int position) {
        TextView textView = new TextView(context);
        // Single line with an end ellipsis, so a long headline still fits one ticker row.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(data.get(position).getContent());
        return textView;
    }
}
