/*
 * Invited user's nickname and join time. Multiply user_addtime by 1000 for Java milliseconds, so 1
 * second becomes 1000 ms.
 */
package com.briroria.app.bean;

/**
 * A user invited by the current one (GET_YAO_QING_LIST); user_addtime in seconds.
 */
public class InvestListBean {

    private String user_nickname;
    private long user_addtime;

    public String getUser_nickname() {
        return user_nickname;
    }

    public long getUser_addtime() {
        return user_addtime;
    }
}
