/*
 * Holds only the blocked user's id, null until setId is called; ChatMsgView shows this message as
 * a removed-from-room line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 封禁: the user with this id is blocked from the room.
 */
public class ChatroomUserBlock extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
