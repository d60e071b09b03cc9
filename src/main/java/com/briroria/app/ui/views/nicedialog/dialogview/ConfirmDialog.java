/*
 * A confirm dialog whose texts travel in the fragment arguments: newInstance writes them and
 * convertView reads them. Only the listener is kept in a field. Both buttons report to that one
 * listener, as onOk or onCancel, and it decides whether to dismiss.
 */
package com.briroria.app.ui.views.nicedialog.dialogview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewHolder;

/**
 * Title, message and two buttons, on the app's confirm layout. The buttons only report to the
 * listener, which closes the dialog itself; without a listener they just close it.
 */
public class ConfirmDialog extends BaseNiceDialog {
    /**
     * Keys of the argument bundle written by newInstance and read in convertView.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String OK = "ok";
    private static final String CANCEL = "cancel";

    /**
     * Receives the clicks of both buttons, not only OK.
     */
    private OnClickListener onOkListener;

    public static ConfirmDialog newInstance(String title, String message) {
        // The button labels default to 确定 and 取消.
        return newInstance(title, message, "确定", "取消");
    }

    public static ConfirmDialog newInstance(String title, String message, String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(OK, okText);
        bundle.putString(CANCEL, cancelText);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public ConfirmDialog setOnOkListener(OnClickListener onOkListener) {
        this.onOkListener = onOkListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_affirm_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // The bundle comes from newInstance, so instances must be created through it.
        Bundle bundle = getArguments();
        TextView title = holder.getView(R.id.affirm_title_tv);
        TextView message = holder.getView(R.id.affirm_content_tv);
        TextView ok = holder.getView(R.id.affirm_affirm_tv);
        TextView cancel = holder.getView(R.id.affirm_cancel_tv);
        title.setText(bundle.getString(TITLE));
        message.setText(bundle.getString(MESSAGE));
        ok.setText(bundle.getString(OK));
        cancel.setText(bundle.getString(CANCEL));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkListener != null) {
                    onOkListener.onOk(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes to the same listener, as onCancel.
                if (onOkListener != null) {
                    onOkListener.onCancel(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * An abstract class, so callers implement both methods, usually as an anonymous subclass.
     */
    public static abstract class OnClickListener {
        protected abstract void onOk(BaseNiceDialog dialog);

        protected abstract void onCancel(BaseNiceDialog dialog);
    }
}
