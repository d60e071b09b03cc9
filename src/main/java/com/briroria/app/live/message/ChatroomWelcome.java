/*
 * Holds only the joining viewer's id, null until setId is called; ChatMsgView shows this message
 * as an entered-the-room line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 观众进入直播间: sent to the room after joining it; id is the viewer's user id.
 */
public class ChatroomWelcome extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
