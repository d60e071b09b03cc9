/*
 * Builds a two-button confirmation dialog from a fixed layout. The constructor inflates the
 * layout, looks up the title, content, confirm and cancel text views, and sends both buttons'
 * clicks to this class. Subclasses supply onAffirm and onCancle. onClick picks one of them by view
 * id and then dismisses the dialog.
 */
package com.briroria.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briroria.app.R;

public abstract class AffirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;
    private TextView affirmTv;
    private TextView cancleTv;

    public AffirmDialog(Context context,
                        String title) {
        super(context);
        // The findViewById lookups below search this layout, so it must be set before them.
        setContentView(R.layout.dialog_affirm_layout);
        titleTv = findViewById(R.id.affirm_title_tv);
        contentTv = findViewById(R.id.affirm_content_tv);
        affirmTv = findViewById(R.id.affirm_affirm_tv);
        cancleTv = findViewById(R.id.affirm_cancel_tv);

        titleTv.setText(title);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // Setting a title also makes it visible again, undoing an earlier setTitleShow(false).
        setTitleShow(true);
    }

    public void setTitleShow(boolean isShow) {
        titleTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setContentShow(boolean isShow) {
        contentTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setMessageGravity(int gravity) {
    }

    public void setAffirmName(String affirmName) {
        affirmTv.setText(affirmName);
    }

    public void setAffirmNameColor(int color) {
        affirmTv.setTextColor(color);
    }

    public void setCancleName(String cancleName) {
        cancleTv.setText(cancleName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affirm_affirm_tv:
                onAffirm();
                break;
            case R.id.affirm_cancel_tv:
                onCancle();
                break;
            default:
                break;
        }
        // Dismissal runs after the callback, so the dialog is still showing while onAffirm or
        // onCancle runs. A click on any other id still dismisses.
        dismiss();
    }

    public abstract void onAffirm();

    public abstract void onCancle();
}
