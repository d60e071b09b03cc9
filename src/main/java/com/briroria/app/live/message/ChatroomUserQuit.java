/*
 * Holds only the leaving user's id, null until setId is called; ChatMsgView shows this message as
 * a left-the-room line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 观众离开直播间: sent when leaving the room; id is the user id.
 */
public class ChatroomUserQuit extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
