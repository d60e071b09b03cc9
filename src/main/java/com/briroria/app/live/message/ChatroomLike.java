package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 点赞: a like sent to the room.
 */
public class ChatroomLike extends MessageContent {
}
