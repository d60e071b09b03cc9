/*
 * ChatListAdapter creates one subclass instance per row type and then reuses it, calling
 * setContent again for every message that row displays, so setContent must overwrite all state
 * left by the previous message.
 */
package com.briroria.app.live.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

/**
 * One row of the live room's chat list. Subclasses inflate their own layout into this view and
 * show a message in setContent.
 */
public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * @param userId the sender's user id
     */
    public abstract void setContent(MessageContent content, String userId);
}
