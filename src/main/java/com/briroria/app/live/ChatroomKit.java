/*
 * Static access to one RongCloud chat room at a time. A receive listener, registered once when the
 * class loads, keeps only messages of the current room, updates this user's mute flag and posts
 * each message to the registered Handlers. A failed send is posted the same way. joinChatRoom sets
 * the room id that sendMessage and quitChatRoom then use.
 */
package com.briroria.app.live;

import android.os.Handler;
import android.text.TextUtils;

import com.briroria.app.live.message.ChatroomUserBan;
import com.briroria.app.live.message.ChatroomUserUnBan;
import com.briroria.app.live.utils.DataInterface;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天室: the live screens' access to the RongCloud chat room. Every message of the current room
 * reaches the handlers added with addEventHandler as what MESSAGE_ARRIVED, the io.rong Message in
 * obj, including the messages this user sends; a message that could not be sent comes back as
 * MESSAGE_SEND_ERROR with the same Message.
 */
public class ChatroomKit {
    /** 新消息到达 */
    public static final int MESSAGE_ARRIVED = 0;
    /** 消息发送失败 */
    public static final int MESSAGE_SEND_ERROR = 1;

    /**
     * Shared by all callers; a Handler stays registered until removeEventHandler is called with
     * it.
     */
    private static final List<Handler> eventHandlers = new ArrayList<>();
    /**
     * Null before the first join and after logout; quitChatRoom leaves it set.
     */
    private static String currentRoomId;

    static {
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // TextUtils.equals is null-safe, so with no current room only a message with a
                // null target matches; messages that are not chat room messages never pass.
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                        && TextUtils.equals(message.getTargetId(), currentRoomId)) {
                    // The mute flag changes before the handlers are told, so a handler that reads
                    // DataInterface sees the new state.
                    updateBanStatus(message.getContent());
                    handleEvent(MESSAGE_ARRIVED, message);
                }
                return false;
            }
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
        // Clearing the room and the mute flag keeps the next session from inheriting them.
        currentRoomId = null;
        DataInterface.setBanStatus(false);
    }

    /**
     * The room becomes the current room at once, so getCurrentRoomId() names it while the join is
     * still under way.
     */
    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        currentRoomId = roomId;
        DataInterface.setBanStatus(false);
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    public static String getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * The connected user with the name and portrait read by DataInterface.setUserInfoList, or null
     * when not connected.
     */
    public static UserInfo getCurrentUser() {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        return userId == null ? null : new UserInfo(userId, DataInterface.getUserName(), DataInterface.getUserPortrait());
    }

    /**
     * Sends the content to the current room with the current user's info attached.
     */
    public static void sendMessage(MessageContent content) {
        // The caller's content is changed in place, and any user info it had is replaced.
        content.setUserInfo(getCurrentUser());
        final Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(message, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message sent) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The posted object is the Message built above, so a handler can match it to what
                // was sent; onSuccess posts nothing.
                handleEvent(MESSAGE_SEND_ERROR, message);
            }
        });
    }

    public static void addEventHandler(Handler handler) {
        // A Handler added twice is kept once, so it receives each event once.
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    private static void handleEvent(int what, Message message) {
        // Iterating over a copy means that adding or removing a handler during dispatch raises no
        // ConcurrentModificationException.
        for (Handler handler : new ArrayList<>(eventHandlers)) {
            // Each event is queued to the handler's looper and handled later on that thread, not
            // inside the receive listener.
            handler.obtainMessage(what, message).sendToTarget();
        }
    }

    /**
     * A ban or unban naming the current user mutes or unmutes this user.
     */
    private static void updateBanStatus(MessageContent content) {
        UserInfo me = getCurrentUser();
        if (me == null) {
            return;
        }
        // Only a ban or unban whose id equals this user's id changes the flag; one naming another
        // user, or any other content, leaves the flag unchanged.
        if (content instanceof ChatroomUserBan && me.getUserId().equals(((ChatroomUserBan) content).getId())) {
            DataInterface.setBanStatus(true);
        } else if (content instanceof ChatroomUserUnBan && me.getUserId().equals(((ChatroomUserUnBan) content).getId())) {
            DataInterface.setBanStatus(false);
        }
    }
}
