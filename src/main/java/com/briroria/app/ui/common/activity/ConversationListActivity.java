/*
 * Shows the message centre: a chat list from a customised conversation-list fragment, plus a
 * system notice row. onCreate binds views, sets up the immersive title bar and configures the
 * fragment with a rong URI. It then requests the first page of notices from the server and wires
 * the back button and the notice row. When notices arrive, the row shows the first notice's title
 * and time and how many notices the page held. Tapping the row opens SystemNoticeActivity.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.bean.SystemNotice;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.fragment.MyConversationListFragment;
import com.briroria.app.utils.Logger;

import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationListActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "ChatActivity_";
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.ll_system_msg)
    LinearLayout ll_system_msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message_layout);
        //初始化 ButterKnife
        ButterKnife.bind(this);
        //初始化 ImmersionBar
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .init();

        Logger.d("BaseActivity", getClass().getSimpleName());

        initView();
        initData();
        initListener();
    }

    /**
     * 此处使用 ConversationListFragment 展示
     */
    public void initView() {

        //设置标题
        titleBarTitle.setText("消息");

        // The fragment must be declared in the layout under R.id.conversationlist, or setUri below
        // hits a null reference.
        MyConversationListFragment fragment = (MyConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        // Each query parameter tells the fragment whether that conversation type is merged into
        // one entry. Private, group and both service types are listed one by one, while system
        // conversations are merged.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示 true：聚合 false：非聚合
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();
        fragment.setUri(uri);
    }

    public void initData() {

        getSystemMsg();

    }

    private void getSystemMsg() {
        Map<String, String> params = new HashMap<>();
        // Only the first page is requested, so the count shown below describes that page, not
        // every notice.
        params.put("page", "1");
        // The request is tied to this activity's lifecycle through getLifecycle().
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GONG_GAO_LIST
                , params
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int errorCode = jsonObject.getInt("errorCode");
                            // Only errorCode 200 counts as success; any other code shows the
                            // server's errorMsg in a toast.
                            if (200 == errorCode) {
                                String json = jsonObject.getString("result");
                                Type jsonType = new TypeToken<List<SystemNotice>>() {
                                }.getType();
                                List<SystemNotice> list = new Gson().fromJson(json, jsonType);

                                // A null or empty list hides the notice row.
                                if (null != list && list.size() > 0) {
                                    // Only the first notice on the page is displayed.
                                    SystemNotice systemNotice = list.get(0);
                                    ll_system_msg.setVisibility(View.VISIBLE);

                                    // Notice times are in seconds; multiplying by 1000 as a long
                                    // gives the milliseconds Date expects.
                                    long time = systemNotice.getNotice_addtime();
                                    tvMsgContent.setText(systemNotice.getNotice_title());
                                    //格式化日期
                                    Date date = new Date(time * 1000);
                                    // Month, day and time with no year, in the device's default
                                    // time zone.
                                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                                    String datestr = sdf.format(date);
                                    tvMsgTime.setText(datestr);
                                    // The count is the size of the returned page; for example, 10
                                    // notices on page 1 read as 10条消息.
                                    tvMsgNum.setText(list.size() + "条消息");

                                } else {
                                    ll_system_msg.setVisibility(View.GONE);
                                }

                            } else {
                                String message = jsonObject.getString("errorMsg");
                                Toast.makeText(ConversationListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed response or a missing key only prints the stack trace,
                            // and the row keeps its current state.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, which leaves the row as the layout declares
                    // it.
                    @Override
                    public void onFailure(Throwable throwable) {


                    }
                });
    }

    public void initListener() {
        titleBarBack.setOnClickListener(this);
        ll_system_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_system_msg:
                // Opens the full notice list.
                SystemNoticeActivity.actionActivity(this);
                break;
        }
    }


    /**
     * 启动会话列表 Activity
     *
     * @param context
     */
    public static void actionActivity(Context context) {
        // No new-task flag is added, so the context should be an Activity.
        Intent intent = new Intent(context, ConversationListActivity.class);
        context.startActivity(intent);
    }
}
