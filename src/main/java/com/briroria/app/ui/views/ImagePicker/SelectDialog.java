/*
 * Builds a bottom-anchored choice sheet entirely in code: a padded vertical layout holds a rounded
 * white ListView of the names and a separate rounded cancel row, and the window is then stretched
 * to full width at the bottom of the screen. The dialog acts as its own list click listener.
 * onItemClick passes the tap's parent, view, position and id through unchanged, so the caller maps
 * position back into the same names list it supplied. Layout and window attributes are applied in
 * onCreate, so they take effect only when show() first creates the dialog.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

/**
 * Bottom sheet listing the given choices above a "取消" row. Tapping a choice reports it to the
 * listener and closes the sheet.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Context for every view built in onCreate and for the dp conversions.
     */
    private final Activity activity;
    private final SelectDialogListener listener;
    /**
     * Backs the list adapter in the given order, so the position reported to the listener indexes
     * this list.
     */
    private final List<String> names;

    /**
     * The listener is called without a null check, so it must be non-null before any row is
     * tapped.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 10dp value serves three roles: the outer padding, the gap above the cancel row, and
        // the base of the cancel row's vertical padding.
        int margin = DialogUtils.dp2px(activity, 10);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(margin, margin, margin, margin);

        ListView listView = new ListView(activity);
        listView.setBackground(roundBackground());
        // The cast in getView relies on the root of simple_list_item_1 being a TextView; the
        // override only centers the row and recolors it.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }
        });
        listView.setOnItemClickListener(this);
        content.addView(listView);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#E8383D"));
        cancel.setGravity(Gravity.CENTER);
        // Integer arithmetic gives 1.5 × margin, rounded down: a 30px margin gives 45px, and a
        // 25px margin gives 37px.
        cancel.setPadding(0, margin * 3 / 2, 0, margin * 3 / 2);
        cancel.setBackground(roundBackground());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        content.addView(cancel, params);
        setContentView(content);

        // Bottom gravity together with MATCH_PARENT width turns the dialog into a sheet; the
        // content padding keeps a 10dp inset on every side.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // An outside touch closes the sheet without calling the listener, just as the cancel row
        // does.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each call returns a new drawable, so the list and the cancel row never share one drawable's
     * state.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DialogUtils.dp2px(activity, 8));
        return background;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, while the dialog and the tapped view are still
        // showing.
        listener.onItemClick(parent, view, position, id);
        dismiss();
    }

    /**
     * Same signature as AdapterView.OnItemClickListener, so the list's click arguments are passed
     * on as they are.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
