/*
 * Holds only the unmuted user's id, null until setId is called; ChatMsgView shows this message as
 * an unmuted line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 解除禁言: the user with this id may send chat messages again.
 */
public class ChatroomUserUnBan extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
