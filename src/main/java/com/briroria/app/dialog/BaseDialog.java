/*
 * Dialog base that gives every app dialog one window style; callers pass only a context, and
 * subclasses add the content.
 */
package com.briroria.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.briroria.app.R;

/**
 * Base of the app's own dialogs: a Dialog without title on a transparent frame; subclasses set
 * their content view.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }
}
