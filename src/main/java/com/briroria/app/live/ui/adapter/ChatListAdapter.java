/*
 * Backs the live room's chat list with an in-memory list of messages that only ever grows.
 * addMessage appends without notifying the list. getView creates a row view or reuses one by type,
 * then refills it through BaseMsgView.setContent with the message content and the sender id. The
 * two view types keep the list from handing a BanWarnView to a normal message, or the reverse.
 */
package com.briroria.app.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briroria.app.live.messageview.BaseMsgView;
import com.briroria.app.live.messageview.ChatMsgView;
import com.briroria.app.live.model.BanWarnMessage;
import com.briroria.app.live.model.BanWarnView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat list, oldest message first. A local mute warning shows as a BanWarnView,
 * every other message as a ChatMsgView. Callers call notifyDataSetChanged after addMessage.
 */
public class ChatListAdapter extends BaseAdapter {
    private Context context;
    private List<Message> messages = new ArrayList<>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; it stays tied to the same message only because this
        // adapter appends and never removes or reorders.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1, or the
        // list's recycling would index out of range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getContent() instanceof BanWarnMessage ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = messages.get(position);
        // The cast holds because the list only hands back a convertView of the same view type it
        // was created for, and both types are BaseMsgView subclasses.
        BaseMsgView view = (BaseMsgView) convertView;
        if (view == null) {
            // Type 1 is the BanWarnMessage case; every other content, including unknown ones, gets
            // a ChatMsgView.
            view = getItemViewType(position) == 1 ? new BanWarnView(context) : new ChatMsgView(context);
        }
        view.setContent(message.getContent(), message.getSenderUserId());
        return view;
    }
}
