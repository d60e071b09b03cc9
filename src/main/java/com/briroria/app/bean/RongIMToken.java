/*
 * Holds only the user_rytoken key of a response.
 */
package com.briroria.app.bean;

/**
 * The chat token of a user.
 */
public class RongIMToken {

    private String user_rytoken;

    public String getUser_rytoken() {
        return user_rytoken;
    }
}
