/*
 * Chat input bar: the send button reads the editor, trims the text and passes it with the current
 * type to the listener. setType switches between chat and barrage and updates the hint. Sending
 * does not clear the editor; onBackAction does that. Showing and hiding the keyboard go through
 * the system input method service, aimed at the editor.
 */
package com.briroria.app.live.ui.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briroria.app.R;

/**
 * Text input bar of the live room. Type 1 sends a chat message, type 2 a barrage; the send button
 * hands the trimmed text and the type to the listener, and does nothing for empty text.
 */
public class InputPanel extends LinearLayout {
    public EditText textEditor;
    private int type = 1;
    private InputPanelListener listener;

    public interface InputPanelListener {
        void onSendClick(String content, int type);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.live_input_panel, this);
        textEditor = findViewById(R.id.et_input);
        findViewById(R.id.tv_input_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is dropped, so "  " sends nothing while
                // " hi " sends "hi".
                String content = textEditor.getText().toString().trim();
                if (!TextUtils.isEmpty(content) && listener != null) {
                    listener.onSendClick(content, type);
                }
            }
        });
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
        // Any type other than 2 gets the chat hint, but the type value itself is passed to the
        // listener unchanged.
        textEditor.setHint(type == 2 ? "发送弹幕" : "说点什么...");
    }

    /**
     * Clears the typed text, so the panel opens empty next time.
     */
    public void onBackAction() {
        textEditor.setText("");
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request; the keyboard may not appear unless the editor has
        // focus.
        imm.showSoftInput(textEditor, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the editor's window token, so it only has an effect while the panel is attached to
        // a window.
        imm.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
    }
}
