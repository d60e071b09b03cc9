/*
 * Builds and shows a drop-down list popup under an anchor view. Chained setters store height,
 * vertical offset, data and background color, and showDropDown reads them to build a
 * PopupShowAdapter and a PopupWindow as wide as the anchor. OnSetShowListener customizes each
 * row's TextView through the adapter's OnSetView hook and receives taps together with the window.
 * showDropDown writes resolved values back into height and offsetY, so a second call starts from
 * those values. For example, a 24 px anchor with offset 0 gives 8 on the first call, then 24 / 8 =
 * 3 on the next.
 */
package com.briroria.app.ui.views.dropwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briroria.app.R;

import java.util.List;

public class DropWindow {
    /**
     * In pixels; 0 means wrap content when shown.
     */
    private int height;
    private List<?> data;
    private PopupShowAdapter adapter;
    private Context context;
    private ListView listView;
    /**
     * 0 means a third of the anchor height, 1 to 9 divides the anchor height, and any other value
     * is used as pixels.
     */
    private int offsetY;
    /**
     * Parsed with Color.parseColor at show time, so a malformed string throws
     * IllegalArgumentException there.
     */
    private String bgColor = "#ffffff";

    public static DropWindow init(Context context) {
        return new DropWindow(context);
    }

    public DropWindow(Context context) {
        this.context = context;
    }

    public DropWindow setBgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public DropWindow setData(List<?> data) {
        this.data = data;
        return this;
    }

    public DropWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    public DropWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Sets height to a fraction of the screen height, multiplying first to keep integer precision.
     * Example: 1 and 2 on a 1920 px screen give 960. The height is left unchanged unless molecular
     * is below denominator and denominator is non-zero.
     */
    public DropWindow setHeight(int molecular, int denominator) {
        if (molecular < denominator) {
            if (denominator != 0) {
                height = getScreenHeight(context) * molecular / denominator;
            }
        }
        return this;
    }

    public DropWindow showDropDown(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_dropdown_view, null);
        listView = contentView.findViewById(R.id.list_view_p);
        listView.setBackgroundColor(Color.parseColor(bgColor));
        // With no data no adapter is attached, and the popup shows an empty list.
        if (data != null) {
            adapter = new PopupShowAdapter(context, data);
            adapter.setOnSetView(new PopupShowAdapter.OnSetView() {
                @Override
                public void setView(TextView textView, int index) {
                    if (onSetShowListener != null) {
                        onSetShowListener.onView(textView, index);
                    }
                }
            });
            listView.setAdapter(adapter);
        }

        // The WRAP_CONTENT constant is stored back into height.
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Uses the anchor's current width, which is 0 if the anchor hasn't been laid out yet.
        final PopupWindow popupWindow = new PopupWindow(contentView, view.getWidth(), height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Small values (1-9) are treated as a divisor of the anchor height
        if (offsetY == 0) {
            offsetY = view.getHeight() / 3;
        } else if (offsetY > 0 && offsetY < 10) {
            offsetY = view.getHeight() / offsetY;
        }
        popupWindow.showAsDropDown(view, 0, offsetY);
        // A tap does not dismiss the popup; the listener gets the window so it can decide.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onSetShowListener != null) {
                    onSetShowListener.onClick(popupWindow, i);
                }

            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches outside the window dismiss it and are consumed; all others pass through.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    public interface OnSetShowListener {
        void onView(TextView textView, int index);

        void onClick(PopupWindow popupWindow, int i);
    }

    OnSetShowListener onSetShowListener;

    public DropWindow setOnSetShowListener(OnSetShowListener onSetShowListener) {
        this.onSetShowListener = onSetShowListener;
        return this;
    }

    /**
     * Returns the display height in pixels from the resources' display metrics.
     */
    private int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

}
