/*
 * Extends the IM kit's ConversationListFragment so that the conversation list gets one custom
 * header, inflated from conversation_header_layout. Because the header is inflated with a null
 * parent, the layout params on its root are not applied. onCreate only delegates to the parent.
 */
package com.briroria.app.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.briroria.app.R;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyConversationListFragment extends ConversationListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<View> onAddHeaderView() {
        List<View> mHeaderViews = new ArrayList<>();
        mHeaderViews.add(LayoutInflater.from(getContext()).inflate(R.layout.conversation_header_layout, null));
        return mHeaderViews;
    }
}
