/*
 * Builds its whole view in the constructor, so the dialog can be shown right away. The view is a
 * centered vertical box with a ProgressBar above a white message, on a semi-transparent black
 * rounded background, inside the transparentFrameWindowStyle theme. The caller shows and dismisses
 * it around the work it covers.
 */
package com.briroria.app.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

/**
 * Spinner with "加载中..." on a dark rounded box, shown while a request runs. The back key closes
 * it, an outside touch does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        // 20dp pads the box on all sides, and half of it (10dp) separates the spinner from the
        // text.
        int padding = DialogUtils.dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204/255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(DialogUtils.dp2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        layout.addView(message);

        // WRAP_CONTENT lets the box size itself to the spinner and the message.
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
    }
}
