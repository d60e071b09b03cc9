/* Stand-in for RongCloud IMKit 2.x RongIM (not served): opens a conversation the way IMKit does,
 * with a VIEW intent on "rong://<package>/conversation/<type>?targetId=..&title=.." that the app's
 * conversation activity declares in its intent filter, and keeps the names it was given so the
 * conversation list can show them. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    /**
     * Filled only by refreshUserInfoCache and startConversation; there is no user info provider to
     * ask about unknown ids as in IMKit, so getUserInfo gives null for them.
     */
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (type == Conversation.ConversationType.PRIVATE && title != null) {
            refreshUserInfoCache(new UserInfo(targetId, title, null));
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** The cached user info of an id, or null. */
    public UserInfo getUserInfo(String userId) {
        return userInfoCache.get(userId);
    }
}
