/*
 * Feeds AutoPollRecyclerView. getItemCount reports Integer.MAX_VALUE whenever comments exist, and
 * binding wraps the position back into the list, so row n shows comment n mod size. Each row is a
 * full-width FrameLayout holding a wrap-content TextView, so the rounded background hugs the text
 * rather than the row. The list is kept by reference, so later changes show only after a
 * RecyclerView notify call.
 */
package com.briroria.app.ui.views.autoScroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.bean.VideoPingLun;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

/**
 * Comment bubbles ("昵称：内容") for an AutoPollRecyclerView. The comments repeat without end, so
 * the list can scroll on forever; an empty list shows nothing.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.RowHolder> {
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never reached with it.
     */
    private final List<VideoPingLun> data;

    public AutoPollAdapter(List<VideoPingLun> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DialogUtils.dp2px(context, 6);
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 3dp above and below each row gives 6dp between neighbouring bubbles.
        row.setPadding(0, padding / 2, 0, padding / 2);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.WHITE);
        // 12dp of horizontal and 6dp of vertical space inside the bubble.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0x66 is 102/255, about 40% opaque black.
        background.setColor(0x66000000);
        background.setCornerRadius(DialogUtils.dp2px(context, 15));
        textView.setBackground(background);
        row.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row, textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // With three comments, position 7 gives 7 % 3 = 1, the second comment. The size is never 0
        // here because an empty list reports no rows.
        VideoPingLun item = data.get(position % data.size());
        String name = item.getUser_nickname() + "：";
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        // The color covers exactly the name and colon; because the span is EXCLUSIVE_EXCLUSIVE,
        // text appended after it stays uncolored.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD36B")), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null comment text leaves only the colored name.
        if (item.getVideopj_info() != null) {
            text.append(item.getVideopj_info());
        }
        holder.textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // The huge count lets the list keep scrolling without ever reaching an end.
        return data == null || data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Keeps the bubble TextView so binding can set its text without searching the row.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(FrameLayout itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
