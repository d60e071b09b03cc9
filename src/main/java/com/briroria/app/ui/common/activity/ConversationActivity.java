/*
 * Hosts a chat screen whose content is the ConversationFragment declared in the layout. onCreate
 * binds views and applies the immersive title bar. It then reads the target id, conversation type
 * and title from the launching intent's data URI, and hands the fragment a rebuilt rong URI naming
 * this app's package. The back button in the title bar finishes the activity.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.utils.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 消息类型
     */
    private Conversation.ConversationType mConversationType;
    /**
     * 会话 id
     */
    private String mTargetId;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, and binding must come before
        // ImmersionBar, which is given the bound titleLayout.
        setContentView(R.layout.conversation);
        //初始化 ButterKnife
        ButterKnife.bind(this);
        //初始化 ImmersionBar
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .init();

        Logger.d("BaseActivity", getClass().getSimpleName());

        initView();
        initListener();

    }

    /**
     * 加载会话页面 ConversationFragment
     **/
    private void initView() {
        // The intent must carry a data URI: its last path segment names the conversation type and
        // its query holds targetId and title. A missing URI or an unknown type name throws here.
        Intent intent = getIntent();
        //从 intent 中获取会话 id 和会话类型
        mTargetId = intent.getData().getQueryParameter("targetId");
        // Uppercasing with Locale.US keeps the enum lookup independent of the device language, so
        // a segment of private becomes PRIVATE.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.US));

        // The fragment must be present in the layout under R.id.conversation, or the setUri call
        // below hits a null reference.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);

        //设置标题
        String title = intent.getData().getQueryParameter("title");
        // The title comes from the same data URI and is null when the query has no title
        // parameter.
        titleBarTitle.setText(title);
    }

    private void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 开始聊天
     *
     * @param context
     * @param conversationType
     * @param targetId
     * @param title
     */
    public static void startConversation(Context context,
                                         Conversation.ConversationType conversationType,
                                         String targetId, String title) {
        // Opening the chat is left entirely to RongIM; this method builds no intent itself.
        RongIM.getInstance().startConversation(context,conversationType,targetId,title);
    }
}
