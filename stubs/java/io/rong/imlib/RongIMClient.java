/* Stand-in for RongCloud IMLib 2.x RongIMClient (not served; the chat server is not rebuilt): an
 * in-memory chat service in this process. connect() accepts any non-empty token and takes the user
 * id from it (the text after its last ':', or the whole token); chat rooms keep their members; a
 * message sent to a conversation or to a chat room the user is in is stored and handed to every
 * receive listener. Callbacks come later on the main thread, as the SDK's do. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    public enum ErrorCode { APP_NOT_CONNECT, NOT_IN_CHATROOM }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<OnReceiveMessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Kept only in memory for the life of the process, while the SDK keeps history in a local
     * database; logout does not clear it.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Set<String>> chatRooms = new HashMap<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                String userId = token == null ? "" : token.substring(token.lastIndexOf(':') + 1);
                if (userId.isEmpty()) {
                    callback.onTokenIncorrect();
                } else {
                    INSTANCE.currentUserId = userId;
                    callback.onSuccess(userId);
                }
            }
        });
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    /** The connected user's id, or null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Disconnects and leaves every chat room. */
    public void logout() {
        leaveRooms();
        currentUserId = null;
    }

    /** Joins a chat room, leaving the one the user was in (one chat room at a time). */
    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        // defMessageCount is ignored, so no earlier room messages arrive on join, unlike the SDK,
        // which pulls that many.
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                    return;
                }
                leaveRooms();
                members(roomId).add(currentUserId);
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                    return;
                }
                members(roomId).remove(currentUserId);
                callback.onSuccess();
            }
        });
    }

    /** Answers the room's member count; no member list is kept beyond the ids. */
    public void getChatRoomInfo(final String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        // count and order are ignored.
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                } else {
                    callback.onSuccess(new ChatRoomInfo(roomId, members(roomId).size()));
                }
            }
        });
    }

    /** Stores the message as sent by the current user and delivers it to the receive listeners. */
    public void sendMessage(final Message message, final ResultCallback<Message> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                    return;
                }
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                        && !members(message.getTargetId()).contains(currentUserId)) {
                    callback.onError(ErrorCode.NOT_IN_CHATROOM);
                    return;
                }
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                messages.add(message);
                callback.onSuccess(message);
                // The sender's own messages reach the receive listeners too, while the SDK's
                // listeners get only messages from others; left is always 0, and what the
                // listeners return is ignored.
                for (OnReceiveMessageListener listener : listeners) {
                    listener.onReceived(message, 0);
                }
            }
        });
    }

    /** The current user's latest messages of one conversation, newest first. */
    public void getLatestMessages(final Conversation.ConversationType type, final String targetId, final int count,
                                  final ResultCallback<List<Message>> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                    return;
                }
                List<Message> result = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = messages.get(i);
                    if (m.getConversationType() == type && TextUtils.equals(targetId, conversationId(m))) {
                        result.add(m);
                    }
                }
                callback.onSuccess(result);
            }
        });
    }

    /** The current user's conversations of the given types, the most recently active first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    final Conversation.ConversationType... types) {
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUserId == null) {
                    callback.onError(ErrorCode.APP_NOT_CONNECT);
                    return;
                }
                Map<String, Conversation> latest = new LinkedHashMap<>();
                for (Message m : messages) {
                    String id = conversationId(m);
                    if (id != null && Arrays.asList(types).contains(m.getConversationType())) {
                        String key = m.getConversationType() + "/" + id;
                        latest.remove(key);
                        latest.put(key, new Conversation(m.getConversationType(), id, m));
                    }
                }
                List<Conversation> result = new ArrayList<>(latest.values());
                Collections.reverse(result);
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The id under which the current user sees a message: the other party for a private message
     * (null if the user is neither side), the target id otherwise. Chat rooms have no conversation.
     */
    private String conversationId(Message m) {
        if (m.getConversationType() == Conversation.ConversationType.CHATROOM) {
            return null;
        }
        if (m.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return m.getTargetId();
        }
        if (currentUserId.equals(m.getSenderUserId())) {
            return m.getTargetId();
        }
        return currentUserId.equals(m.getTargetId()) ? m.getSenderUserId() : null;
    }

    private void leaveRooms() {
        for (Set<String> members : chatRooms.values()) {
            members.remove(currentUserId);
        }
    }

    private Set<String> members(String roomId) {
        Set<String> members = chatRooms.get(roomId);
        if (members == null) {
            members = new HashSet<>();
            chatRooms.put(roomId, members);
        }
        return members;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
