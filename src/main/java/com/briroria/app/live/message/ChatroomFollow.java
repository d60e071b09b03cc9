/*
 * Holds only the follower's user id, null until setId is called; ChatMsgView shows this message as
 * a followed-the-host line after the sender's name.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 关注主播: sent after following the host; id is the follower's user id.
 */
public class ChatroomFollow extends MessageContent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
