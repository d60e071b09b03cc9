/*
 * Holds the barrage text in one mutable field, which is null until setContent is called; the
 * message carries nothing else.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 弹幕: a line of text shown over the video, not in the chat list.
 */
public class ChatroomBarrage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
