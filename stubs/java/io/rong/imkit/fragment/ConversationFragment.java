/* Stand-in for RongCloud IMKit 2.x ConversationFragment (not served): shows the messages of the
 * conversation named by the uri given to setUri ("rong://<package>/conversation/<type>?targetId=..")
 * with an input to send text, on top of the in-memory RongIMClient. Built in code, no layout. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private final RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            // Any received message reloads this list, even one for another conversation.
            refresh();
            return false;
        }
    };

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Only text can be sent here; there are no emoji, voice or plugin inputs as in IMKit's
        // input bar.
        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("请输入消息");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input);
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);

        RongIMClient.addOnReceiveMessageListener(receiveListener);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
        adapter = null;
        super.onDestroyView();
    }

    private void send(final EditText input) {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        input.setText("");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "发送失败: " + errorCode, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void refresh() {
        if (adapter == null || targetId == null) {
            return;
        }
        // At most the 100 latest messages show, and no older history loads on scroll, unlike
        // IMKit, which pages back through history.
        RongIMClient.getInstance().getLatestMessages(type, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (adapter == null) {
                    return;
                }
                adapter.clear();
                String me = RongIMClient.getInstance().getCurrentUserId();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    UserInfo sender = RongIM.getInstance().getUserInfo(m.getSenderUserId());
                    String name = m.getSenderUserId().equals(me) ? "我" : sender != null ? sender.getName() : m.getSenderUserId();
                    adapter.add(name + ": " + summary(m.getContent()));
                }
            }

            // A failed load, such as one before connect, leaves the list as it was and shows
            // nothing.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** The text shown for a message: the text of a text message, "[消息]" for any other content. */
    static String summary(MessageContent content) {
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "[消息]";
    }
}
