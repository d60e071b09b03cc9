/*
 * A RecyclerView holder that passes taps on its whole row to an AdapterView.OnItemClickListener
 * and offers chainable setters for the text, text color, image and visibility of child views. The
 * constructor registers the holder as the row's click listener. For rows that have no background,
 * it also applies the theme's selectableItemBackground while keeping the row's padding. A click
 * reports the adapter position when one is available, and otherwise the position stored by
 * setPosition.
 */
package com.briroria.app.ui.mine.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;
    /**
     * -1 means no fallback position, and it stays so until setPosition is called.
     */
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);

        //如果没有设置背景则自动设置背景和padding

        if (itemView.getBackground() == null) {

            TypedValue typedValue = new TypedValue();

            Resources.Theme theme = itemView.getContext().getTheme();

            // Padding is saved first because setting a background drawable can replace the view's
            // padding with the drawable's own. It is reapplied below.
            int paddingTop = itemView.getPaddingTop();

            int paddingBottom = itemView.getPaddingBottom();

            int paddingLeft = itemView.getPaddingLeft();

            int paddingRight = itemView.getPaddingRight();

            // If the theme does not resolve the attribute, the row keeps having no background.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {

                itemView.setBackgroundResource(typedValue.resourceId);

            }

            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        }

    }

    public void setPosition(int position) {

        mPosition = position;

    }

    @Override

    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition returns -1 when the holder has no current adapter position, and
            // then mPosition is used instead. If both are unavailable, no call is made. The parent
            // argument is always null.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition >= 0) {
                mListener.onItemClick(null, v, adapterPosition, getItemId());
                return;
            }
            if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    private View findViewById(int id) {
        // Id 0 targets the row view itself, so text(0, s) sets the row's own text when the row is
        // a TextView.
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    /**
     * 设置字符序列
     */
    public SmartViewHolder text(int id, CharSequence text) {
        // Views that are missing or are not TextViews are skipped without error. Returning this
        // allows chained calls.
        final View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * 设置字符序列
     */
    public SmartViewHolder text(int id, int resId) {
        final View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return this;
    }

    /**
     * 设置字符序列颜色
     */
    public SmartViewHolder textColorId(int id, int resId) {
        // resId is a color resource, resolved against the view's own context through
        // ContextCompat.
        final View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), resId));
        }
        return this;
    }

    /**
     * 设置图片
     */
    public SmartViewHolder image(int id, int resId) {
        final View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public SmartViewHolder gone(int viewId) {
        // An id with no matching view gives null and is skipped, so the call is a no-op.
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public SmartViewHolder visible(int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
