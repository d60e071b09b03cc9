/* Stand-in for RongCloud IMLib 2.x MessageContent (not served): the body of a message, carrying the
 * sender's user info when the sender attaches it. */
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
