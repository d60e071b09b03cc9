/*
 * Holds only the muted user's id, null until setId is called; ChatMsgView shows this message as a
 * muted line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 禁言: the user with this id may no longer send chat messages in the room.
 */
public class ChatroomUserBan extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
