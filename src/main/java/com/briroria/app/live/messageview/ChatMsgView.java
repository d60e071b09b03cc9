package com.briroria.app.live.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.live.message.ChatroomFollow;
import com.briroria.app.live.message.ChatroomLike;
import com.briroria.app.live.message.ChatroomUserBan;
import com.briroria.app.live.message.ChatroomUserBlock;
import com.briroria.app.live.message.ChatroomUserQuit;
import com.briroria.app.live.message.ChatroomUserUnBan;
import com.briroria.app.live.message.ChatroomWelcome;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * A chat line of the live room: the sender's name, then the text of a chat message or what a room
 * notice (joined, left, followed, liked...) says the sender did; a mute or removal names its user.
 */
public class ChatMsgView extends BaseMsgView {
    private TextView tvInfo;

    public ChatMsgView(Context context) {
        super(context);
        this.tvInfo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_chat_view, this).findViewById(R.id.tv_chat_info);
    }

    @Override
    public void setContent(MessageContent content, String userId) {
        // The sender's name travels with the content; without it the user id stands in.
        String name = content.getUserInfo() != null ? content.getUserInfo().getName() : userId;
        String text;
        if (content instanceof TextMessage) {
            text = "：" + ((TextMessage) content).getContent();
        } else if (content instanceof ChatroomWelcome) {
            text = " 进入了直播间";
        } else if (content instanceof ChatroomUserQuit) {
            text = " 离开了直播间";
        } else if (content instanceof ChatroomFollow) {
            text = " 关注了主播";
        } else if (content instanceof ChatroomLike) {
            text = " 点了赞";
        } else if (content instanceof ChatroomUserBan) {
            // A ban, unban or block notice names the user it is about by id, not its sender.
            name = ((ChatroomUserBan) content).getId();
            text = " 被禁言";
        } else if (content instanceof ChatroomUserUnBan) {
            name = ((ChatroomUserUnBan) content).getId();
            text = " 被解除禁言";
        } else if (content instanceof ChatroomUserBlock) {
            name = ((ChatroomUserBlock) content).getId();
            text = " 被移出直播间";
        } else {
            text = "";
        }
        tvInfo.setText(name + text);
    }
}
