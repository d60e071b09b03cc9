/* Stand-in for RongCloud IMKit 2.x ConversationListFragment (not served): lists the current user's
 * conversations of the types named in the uri given to setUri
 * ("rong://<package>/conversationlist?private=false&system=true..": a type whose value is "true" is
 * aggregated into one row, its latest conversation), below the views of onAddHeaderView(); a row
 * opens its conversation through RongIM. Built in code on the in-memory RongIMClient. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final Set<Conversation.ConversationType> aggregated = EnumSet.noneOf(Conversation.ConversationType.class);
    private ArrayAdapter<Conversation> adapter;
    private final RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            refresh();
            return false;
        }
    };

    public void setUri(Uri uri) {
        types.clear();
        aggregated.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri.getQueryParameter(type.getName());
            if (value != null) {
                types.add(type);
                if ("true".equals(value)) {
                    aggregated.add(type);
                }
            }
        }
        refresh();
    }

    /** Views shown above the conversations; subclasses add their own. */
    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        for (View header : onAddHeaderView()) {
            listView.addHeaderView(header);
        }
        // Rows show only the title and the latest message text, with no unread count, time or
        // avatar as in IMKit's rows.
        adapter = new ArrayAdapter<Conversation>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Conversation conversation = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(title(conversation));
                ((TextView) row.findViewById(android.R.id.text2)).setText(ConversationFragment.summary(conversation.getLatestMessage()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Conversation) {
                    Conversation c = (Conversation) item;
                    RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), title(c));
                }
            }
        });
        RongIMClient.addOnReceiveMessageListener(receiveListener);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
        adapter = null;
        super.onDestroyView();
    }

    private static String title(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return info != null ? info.getName() : conversation.getTargetId();
    }

    private void refresh() {
        // Until setUri names a type, nothing loads.
        if (adapter == null || types.isEmpty()) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (adapter == null) {
                    return;
                }
                adapter.clear();
                Set<Conversation.ConversationType> shown = EnumSet.noneOf(Conversation.ConversationType.class);
                for (Conversation c : conversations) {
                    // shown.add is true only for the first conversation of a type, so with
                    // system=true and two SYSTEM conversations only the newer one is listed;
                    // tapping it opens that one conversation, whereas IMKit opens a list of the
                    // aggregated ones.
                    if (shown.add(c.getConversationType()) || !aggregated.contains(c.getConversationType())) {
                        adapter.add(c);
                    }
                }
            }

            // A load error leaves the list as it was.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }
}
