/*
 * Process-wide static store for the live room: nothing is per instance, so every screen reads and
 * writes the same values, and they last until they are overwritten or the process ends.
 * setUserInfoList must run before getUserName and getUserPortrait return anything but null. The
 * gift lookup is a linear scan of whatever list was last passed to setGiftList, and the mute flag
 * is a plain field that callers flip.
 */
package com.briroria.app.live.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.briroria.app.live.model.Gift;
import com.briroria.app.utils.PrefUtils;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * Data of the live room kept while it is open: the gift catalogue (to resolve the gift ids of
 * received gift messages), the logged-in user's name and portrait (attached to the messages this
 * user sends) and whether this user is muted.
 */
public class DataInterface {
    private static ArrayList<Gift> giftList = new ArrayList<>();
    private static String userName;
    private static Uri userPortrait;
    private static boolean banStatus;

    /**
     * Reads the logged-in user's nickname and portrait URL from the stored login.
     */
    public static void setUserInfoList(Context context) {
        userName = PrefUtils.getString(context, "user_nickname", "");
        String portrait = PrefUtils.getString(context, "user_portrait", "");
        // An empty stored value becomes null rather than an empty Uri, so a missing portrait can
        // be detected with a null check.
        userPortrait = TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait);
    }

    public static String getUserName() {
        return userName;
    }

    public static Uri getUserPortrait() {
        return userPortrait;
    }

    public static void setGiftList(ArrayList<Gift> list) {
        // Stores the caller's list reference itself, so later changes to that list show up in
        // getGiftInfo; passing null would make getGiftInfo throw when it iterates.
        giftList = list;
    }

    /**
     * The gift with this id from the list set by setGiftList, or null when it is not in the list.
     */
    public static Gift getGiftInfo(String giftId) {
        for (Gift gift : giftList) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a gift whose id is
            // null; when ids are duplicated, the first gift in list order wins.
            if (TextUtils.equals(gift.getGiftId(), giftId)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * True while the user is muted in the room (set by ChatroomKit from ban / unban messages).
     */
    public static boolean isBanStatus() {
        return banStatus;
    }

    public static void setBanStatus(boolean ban) {
        banStatus = ban;
    }

    /**
     * True while the user is connected to the chat service, so ChatroomKit.getCurrentUser() is set.
     */
    public static boolean isLoginStatus() {
        // Asks the chat client on every call instead of caching the answer, so it turns false as
        // soon as the client reports no current user.
        return RongIMClient.getInstance().getCurrentUserId() != null;
    }
}
