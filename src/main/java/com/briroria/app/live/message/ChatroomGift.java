/*
 * Holds a gift id and a count; the count is zero until setNumber is called, and GiftPanel sets it
 * to one for every gift it sends.
 */
package com.briroria.app.live.message;

import io.rong.imlib.model.MessageContent;

/**
 * 送礼物: id is the gift id (see DataInterface.getGiftInfo), number how many were sent.
 */
public class ChatroomGift extends MessageContent {
    private String id;
    private int number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
