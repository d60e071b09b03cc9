package com.briroria.app.live.model;

import io.rong.imlib.model.MessageContent;

/**
 * 禁言提示: a message made only on this device and added to the chat list when a muted user tries
 * to send; it is never sent. BanWarnView shows it.
 */
public class BanWarnMessage extends MessageContent {
}
