/*
 * Plays a live stream from a URL given in the launching intent through an Aliyun player drawn on a
 * SurfaceView, and joins a RongIM chatroom for the same room so viewers can chat, send barrages
 * and gifts, and follow the host. initView reads the stored user, builds the player and starts
 * async preparation, which also starts the chatroom join; initData loads the gift catalogue and
 * the room detail; initListener wires the input panel, gift panel and buttons. The istype field,
 * set by the detail response and read in onPrepared, decides whether a password dialog gates
 * playback, and either path can reach that dialog depending on which finishes first. Chatroom
 * events arrive on a Handler and handleMessage turns them into chat rows, gift animations and the
 * online and follower counters. onPause and onResume share pausedByOnPause so that only playback
 * this activity paused itself is resumed.
 */
package com.briroria.app.live.liveplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AccountMoeny;
import com.briroria.app.bean.GiftListBean;
import com.briroria.app.bean.LiveDetailBean;
import com.briroria.app.bean.RongIMToken;
import com.briroria.app.live.ChatroomKit;
import com.briroria.app.live.message.ChatroomBarrage;
import com.briroria.app.live.message.ChatroomFollow;
import com.briroria.app.live.message.ChatroomGift;
import com.briroria.app.live.message.ChatroomLike;
import com.briroria.app.live.message.ChatroomUserBan;
import com.briroria.app.live.message.ChatroomUserBlock;
import com.briroria.app.live.message.ChatroomUserQuit;
import com.briroria.app.live.message.ChatroomUserUnBan;
import com.briroria.app.live.message.ChatroomWelcome;
import com.briroria.app.live.model.BanWarnMessage;
import com.briroria.app.live.model.Gift;
import com.briroria.app.live.ui.adapter.ChatListAdapter;
import com.briroria.app.live.ui.gift.GiftSendModel;
import com.briroria.app.live.ui.gift.GiftView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.briroria.app.live.ui.panel.GiftPanel;
import com.briroria.app.live.ui.panel.InputPanel;
import com.briroria.app.live.utils.DataInterface;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mine.activity.ZhiBoBiActivity;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SoftKeyBroadManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoPlayerActivity extends MyBaseActivity implements Handler.Callback, SoftKeyBroadManager.SoftKeyboardStateListener {
    /**
     * Tag used for both Log and VcPlayerLog lines from this activity.
     */
    private static final String TAG="LiveVideoPlayerActivity";
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.boot_view)
    ViewGroup boot_view;
    @BindView(R.id.layout_host)
    RelativeLayout layoutHost;
    @BindView(R.id.iv_host_header)
    CircleImageView ivHostHeader;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    @BindView(R.id.tv_guan_zhu)
    TextView tvGuanZhu;
    @BindView(R.id.tv_guan_zhu_num)
    TextView tvGuanZhuNum;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_zai_xian_num)
    TextView tvZaiXianNum;
    @BindView(R.id.gift_panel)
    GiftPanel giftPanel;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    @BindView(R.id.iv_show_product)
    ImageView ivShowProduct;
    @BindView(R.id.iv_send_gift)
    ImageView ivSendGift;
    @BindView(R.id.et_input_message)
    TextView etInputMessage;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.iv_fen_xiang)
    ImageView iv_fen_xiang;
    /**
     * Watches boot_view for the soft keyboard opening and closing and reports to
     * onSoftKeyboardOpened and onSoftKeyboardClosed.
     */
    private SoftKeyBroadManager mManager;
    private ChatListAdapter chatListAdapter;
    /**
     * Created in initAliVcPlayer; the lifecycle methods null-check it before use.
     */
    private AliyunVodPlayer aliyunVodPlayer;
    /**
     * Built with this activity as its Callback and registered with ChatroomKit in initView, so
     * chatroom events posted to it are handled in handleMessage on the thread that created the
     * activity.
     */
    private Handler handler=new Handler(this);
    /**
     * Current user's id from preferences, 0 when none is stored; it is sent as the user code in
     * the detail, balance, follow and gift requests.
     */
    private int user_id;
    private String user_portrait;
    private String user_nickname;
    /**
     * Seeded from the chatroom's total member count, then moved by one for each welcome or quit
     * message seen.
     */
    private int onlineNum=0;
    /**
     * Follower count from the detail response, increased by one for each follow message received.
     */
    private int guanzhuNum;
    private String live_id;
    /**
     * Starts as the intent's live_list_id extra and is replaced by the livelist_id from the detail
     * response; used for the chatroom id, password check, follow, share and gift requests.
     */
    private String livelist_id;
    /**
     * Running sum of the numbers of all gift messages with a positive count seen in handleMessage.
     */
    private int giftNum=0;
    /**
     * 0 until the detail response arrives; 1 makes playback wait for the password dialog.
     */
    private int istype=0;
    /**
     * Host's user id from the detail response; the gift request and the product detail screen take
     * it.
     */
    private int live_userid;
    /**
     * True only while playback is paused by onPause, so onResume restarts that playback and
     * nothing else.
     */
    private boolean pausedByOnPause;

    /**
     * Null until the detail response arrives, and showProductDialog does nothing while it is null.
     */
    private List<LiveDetailBean.ProductBean> productList;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @Override
    public void initView() {
        // Registers the handler before the player prepares and the chatroom join starts, so the
        // welcome message sent after joining is already delivered to handleMessage.
        ChatroomKit.addEventHandler(handler);
        // The key must match the one written by actionActivity.
        livelist_id = getIntent().getStringExtra("live_list_id");
        chatListAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatListAdapter);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        user_portrait = PrefUtils.getString(this, "user_portrait", "");
        user_nickname = PrefUtils.getString(this, "user_nickname", "");
        DataInterface.setUserInfoList(this);
        // The player has to exist before the surface callback is added, because surfaceCreated
        // passes the holder straight to aliyunVodPlayer.setDisplay.
        initAliVcPlayer();
        initSurfaceView();
        // Keeps the screen awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initSurfaceView() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d(TAG, " surfaceCreated = surfaceHolder = " + surfaceHolder);
                // Hands the new surface to the player so decoded frames are drawn into
                // mSurfaceView.
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                VcPlayerLog.d(TAG, " surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + i1 +" , height = " + i2);
                // Tells the player that the surface size changed so it can re-lay out the video.
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d(TAG, " surfaceDestroyed = surfaceHolder = " + surfaceHolder);
            }
        });
    }

    /**
     * 密码输入对话框
     *
     */
    public void alert_edit() {
        // The dialog cannot be cancelled, so the viewer either submits the typed text to
        // verifyPassword or leaves the activity.
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("请输入密码")
                .setIcon(android.R.drawable.sym_def_app_icon)
                .setView(et).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verifyPassword(et.getText().toString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    /**
     * 密码验证
     * @param s 密码
     */
    private void verifyPassword( String s) {
        Map<String, String> params = new HashMap<>();
        // The password is checked against the room id as it stands at that moment, which is the
        // detail's value once that response has arrived.
        params.put("livelist_id", String.valueOf(livelist_id));
        params.put("livelist_password", s);
        // A 200 errorCode starts the already-prepared player; any other code shows a toast and
        // closes the activity. A body that fails to parse is only logged, which leaves the dialog
        // closed and the player not playing.
        RequestFactory.getRequestManager(getLifecycle()).post(API.VERIFY_LIVE_PWD, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        //密码正确直接开播
                        aliyunVodPlayer.start();
                    }else{
                        Toast.makeText(LiveVideoPlayerActivity.this, "密码不正确", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    public void preparePlay() {
        // The url extra from actionActivity is used directly as the player's source.
        String videoPath = getIntent().getStringExtra("url");
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(videoPath);
        AliyunLocalSource source = asb.build();
        // prepareAsync returns at once; playback continues only through the OnPreparedListener set
        // in initAliVcPlayer.
        aliyunVodPlayer.prepareAsync(source);
        // The chatroom join runs alongside preparation and does not wait for the password check.
        joinChatRoom(livelist_id);

    }
    private void initAliVcPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        // Mirrors the rendered picture horizontally.
        aliyunVodPlayer.setRenderMirrorMode(IAliyunVodPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL);
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // istype is filled in from getLiveDetail()'s livelist_overt field. A value of 1
                // means playback waits on the password dialog; when the detail comes after this,
                // getLiveDetail() pauses the player and asks then.
                if(istype==1){
                    alert_edit();
                }else{
                    aliyunVodPlayer.start();
                }

            }
        });
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {

            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        aliyunVodPlayer.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {

            }
        });
        aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String s) {

            }

            @Override
            public void onChangeQualityFail(int i, String s) {

            }
        });
        // Called last so that every listener, especially OnPreparedListener, is attached before
        // preparation can complete.
        preparePlay();
    }

    private void joinChatRoom(String currentRoomId) {
        // On success a ChatroomWelcome is broadcast, which each client, this one included, counts
        // as a new viewer in handleMessage. An error named APP_NOT_CONNECT starts getRongIMToken,
        // which connects and then calls this method again; any other error only shows a toast.
        ChatroomKit.joinChatRoom(currentRoomId, 0, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                ChatroomKit.sendMessage(new ChatroomWelcome());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if("APP_NOT_CONNECT"==errorCode.name()){
                    getRongIMToken(String.valueOf(user_id));
                }else{
                    Toast.makeText(LiveVideoPlayerActivity.this, "聊天室加入失败! errorCode = " + errorCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取融云IMToken
     */
    private void getRongIMToken(String userCode) {
        // Asks the server for this user's RongIM token and connects with it; on a successful
        // connect the chatroom join is retried with the current livelist_id. A non-200 reply, a
        // wrong token or a connect error only ends in a log line or nothing.
        Map<String, String> params = new HashMap<>();
        params.put("code", userCode);
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_ROMG_IM_TOKEN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        String result = jsonObject.getString("result");
                        // mGson comes from the base activity; the result string is parsed as one
                        // RongIMToken object.
                        RongIMToken rongIMToken = mGson.fromJson(result, RongIMToken.class);
                        String user_rytoken = rongIMToken.getUser_rytoken();
                        ChatroomKit.connect(user_rytoken, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                Log.i(TAG, "onTokenIncorrect");
                            }
                            @Override
                            public void onSuccess(String s) {
                                Log.i(TAG, "connectSuccess");
                                joinChatRoom(livelist_id);
                            }
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.i(TAG, "connect error code = " +  errorCode);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    @Override
    public void initData() {
        giftView.setViewCount(3);
        giftView.init();

        // Both requests are sent at once and their responses can come back in either order.
        getGiftData();
        getLiveDetail();
    }

    /**
     * 获取礼物列表
     */
    private void getGiftData() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_GIFT_LIST, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        String result = jsonObject.getString("result");
                        // A TypeToken is needed so Gson builds a List of GiftListBean rather than
                        // untyped maps.
                        List<GiftListBean> giftListBean = mGson.fromJson(result, new TypeToken<List<GiftListBean>>() {
                        }.getType());
                        ArrayList<Gift> list=new ArrayList<Gift>();
                        // Each server bean becomes a Gift whose id and count are kept as strings.
                        for (GiftListBean bean: giftListBean) {
                            Gift gift=new Gift();
                            gift.setGiftId(String.valueOf(bean.getGift_id()));
                            gift.setGiftName(bean.getGift_name());
                            gift.setGiftResUrl(bean.getGift_icon());
                            gift.setGiftNum(String.valueOf(bean.getGift_num()));
                            list.add(gift);
                        }

                        // The list is stored in DataInterface so handleMessage can look up an
                        // incoming gift's icon and name by id through DataInterface.getGiftInfo.
                        DataInterface.setGiftList(list);
                        giftPanel.refreshGiftData(list);
                    }else{
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    /**
     * 获取直播间详情
     */
    public void getLiveDetail() {
        Map<String, String> params = new HashMap<>();
        // The room is looked up by the intent's livelist_id together with the viewer's id.
        params.put("code", livelist_id);
        params.put("user", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_DETAIL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        String result = jsonObject.getString("result");
                        LiveDetailBean liveDetailBean = mGson.fromJson(result, LiveDetailBean.class);
                        if(liveDetailBean!=null){
                            live_userid=liveDetailBean.getLive_userid();
                            String live_portrait = liveDetailBean.getLive_portrait();
                            // The portrait field is a path, so API.IMAGE_BOOT is put in front to
                            // form the full image address.
                            Glide.with(LiveVideoPlayerActivity.this).load(API.IMAGE_BOOT+live_portrait).into(ivHostHeader);
                            tvHolderName.setText(liveDetailBean.getLive_name());
                            guanzhuNum = liveDetailBean.getGzcount();
                            tvGuanZhuNum.setText(guanzhuNum + "关注");
                            // From here on the server's room id replaces the value passed in the
                            // intent.
                            livelist_id = String.valueOf(liveDetailBean.getLivelist_id());
                            live_id = String.valueOf(liveDetailBean.getLive_id());
                            // The label is changed only when the viewer already follows; otherwise
                            // it keeps its layout text.
                            if(liveDetailBean.getGzUser()){
                                tvGuanZhu.setText("已关注");
                            }
                            istype=liveDetailBean.getLivelist_overt();
                            // Covers the case where preparation finished first and playback
                            // already began with istype still 0.
                            if (istype == 1 && aliyunVodPlayer.isPlaying()) {
                                aliyunVodPlayer.pause();
                                alert_edit();
                            }
                            // Kept for showProductDialog and its item clicks, which index into
                            // this same list.
                            productList = liveDetailBean.getList();
                        }
                    }else{
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
        // Sent right after the detail request, not in its callback, for the room ChatroomKit
        // currently reports; the total member count becomes the starting onlineNum.
        RongIMClient.getInstance().getChatRoomInfo(ChatroomKit.getCurrentRoomId(), 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {

            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                onlineNum = chatRoomInfo.getTotalMemberCount();
                tvZaiXianNum.setText(onlineNum + "观看.");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
    @Override
    public void initListener() {
        // The keyboard listener is attached to boot_view, the same view scrolled in
        // onSoftKeyboardOpened.
        mManager = new SoftKeyBroadManager(boot_view);
        mManager.addSoftKeyboardStateListener(this);

        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content, int type) {
                // A banned user's message is not sent: a local BanWarnMessage, attributed to the
                // current user, is added to the chat list instead and the panel stays open.
                if(DataInterface.isBanStatus()){
                    BanWarnMessage chatroomBan = new BanWarnMessage();
                    Message message = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, chatroomBan);
                    chatListAdapter.addMessage(message);
                    chatListAdapter.notifyDataSetChanged();
                    return;
                }
                // Type 1 sends a plain TextMessage and type 2 a ChatroomBarrage; any other type
                // sends nothing but still closes the panel.
                if(type == 1){
                    ChatroomKit.sendMessage(TextMessage.obtain(content));
                }else if(type == 2){
                    ChatroomBarrage barrage = new ChatroomBarrage();
                    barrage.setContent(content);
                    ChatroomKit.sendMessage(barrage);
                }

                // Collapses the input panel and hides the keyboard after sending.
                inputPanel.onBackAction();
                inputPanel.setVisibility(View.GONE);
                inputPanel.hideKeyboard();
            }
        });
        // These views use this activity as their click listener, and processClick handles each of
        // their ids.
        boot_view.setOnClickListener(this);
        ivSendGift.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvGuanZhu.setOnClickListener(this);
        ivShowProduct.setOnClickListener(this);
        etInputMessage.setOnClickListener(this);


        giftPanel.setOnSendGiftListener(new GiftPanel.OnSendGiftListener() {
            @Override
            public void onSend(ChatroomGift gift) {
                // The gift is charged on the server first; the chatroom message is only sent by
                // sendGift after a 200 reply.
                sendGift(gift.getId(),gift.getNumber(),gift);
            }
        });
        iv_fen_xiang.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.boot_view:
                // Tapping the background closes the input panel and keyboard and hides the gift
                // panel if it is open.
                inputPanel.onBackAction();
                inputPanel.setVisibility(View.GONE);
                inputPanel.hideKeyboard();
                if(giftPanel.getVisibility()==View.VISIBLE){
                    giftPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.et_input_message:
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(1);
                inputPanel.textEditor.requestFocus();
                inputPanel.showKeyboard();
                break;
            case R.id.iv_send_gift:
                giftPanel.setVisibility(View.VISIBLE);
                // The coin balance is requested again each time the gift panel is opened, so it
                // reflects the latest spending.
                getLiveCoin();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_guan_zhu:
                guanzhuZhubo();
                break;
            case R.id.iv_show_product:
                showProductDialog();
                break;
            case R.id.iv_fen_xiang:
                // Integer.parseInt needs livelist_id to hold a decimal integer, as set from the
                // detail response.
                ShareActivity.actionActivity(this,"3",Integer.parseInt(livelist_id));
                break;
        }
    }

    private void showProductDialog() {
        // Before the detail response arrives the button does nothing.
        if(productList != null){
            // The dialog is half the screen height, for example 960 px on a 1920 px screen.
            int heightPixels = DialogUtils.getScreenHeight(this);
            //显示商品
            NiceDialog.init()
                    .setLayoutId(R.layout.live_show_product_list)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            RecyclerView rv_look_goods = holder.getView(R.id.rv_look_goods);
                            LivePlayShowProductAdpter livePlayShowProductAdpter = new LivePlayShowProductAdpter(R.layout.item_live_product_layout_item, productList);
                            rv_look_goods.setAdapter(livePlayShowProductAdpter);
                            livePlayShowProductAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The adapter is built on productList itself, so a clicked
                                    // position maps straight to the same product; the host id goes
                                    // along with it.
                                    LiveDetailBean.ProductBean productBean = productList.get(position);
                                    MallProductDetailActivity.actionActivity(LiveVideoPlayerActivity.this,productBean.getProduct_id(), String.valueOf(live_userid));
                                }
                            });
                        }
                    })
                    .setPosition(Gravity.BOTTOM)
                    .setMargin(10)
                    .setDimAmount(0f)
                    .setHeight(heightPixels * 1 / 2)
                    .setOutCancel(true)
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * 获取直播间的金币
     */
    private void getLiveCoin() {
        Map<String, String> params = new HashMap<>();
        // Loads the viewer's coin balance; only a 200 reply updates the gift panel, other replies
        // and failures change nothing.
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.REFRESH_USER_YUE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        String result = jsonObject.getString("result");
                        AccountMoeny accountMoeny = mGson.fromJson(result, AccountMoeny.class);
                        giftPanel.refreshLiveCoin(accountMoeny.getUser_coin());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    private void guanzhuZhubo() {
        Map<String, String> params = new HashMap<>();
        // Follows this room for the viewer; on 200, or when errorMsg equals the particular text
        // compared below, a ChatroomFollow is broadcast so every client raises its follower count.
        // A toast with errorMsg is shown in either branch.
        params.put("code", livelist_id);
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).post(API.SHOU_CANG_LIVE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    if(200 == errorCode){
                        String result = jsonObject.getString("result");
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        ChatroomFollow chatroomFollow = new ChatroomFollow();
                        chatroomFollow.setId(ChatroomKit.getCurrentUser().getUserId());
                        ChatroomKit.sendMessage(chatroomFollow);
                    }else{
                        if(jsonObject.getString("errorMsg").equals("您已收藏该直播")){
                            ChatroomFollow chatroomFollow = new ChatroomFollow();
                            chatroomFollow.setId(ChatroomKit.getCurrentUser().getUserId());
                            ChatroomKit.sendMessage(chatroomFollow);
                        }
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Null only if the player was never created.
        if(aliyunVodPlayer == null){
            return;
        }
        // Only a player paused by onPause() is restarted. A player that is still preparing, or waiting for the
        // password, is not started from here.
        if(pausedByOnPause && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused){
            aliyunVodPlayer.start();
        }
        // Cleared on every resume so a pause made later by other code is never undone here.
        pausedByOnPause = false;
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(aliyunVodPlayer == null){
            return;
        }
        // Either check counts as playing; only then is the player paused and the flag set.
        if(aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started || aliyunVodPlayer.isPlaying()){
            aliyunVodPlayer.pause();
            pausedByOnPause = true;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The handler is unregistered in both callbacks, so events keep reaching handleMessage
        // until the quit result arrives. On success a logged-in user broadcasts ChatroomUserQuit
        // so the other clients lower their online count.
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomKit.removeEventHandler(handler);
                //告诉聊天室我走了
                if (DataInterface.isLoginStatus()) {
                    ChatroomUserQuit chatroomUserQuit = new ChatroomUserQuit();
                    chatroomUserQuit.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(chatroomUserQuit);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(handler);
                Toast.makeText(LiveVideoPlayerActivity.this, "退出聊天室失败! errorCode = " + errorCode, Toast.LENGTH_SHORT).show();
                Log.i(TAG,"errorCode = " + errorCode);
            }
        });
        // stop comes before release; the player is not used after this.
        if(aliyunVodPlayer != null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
        }
        super.onDestroy();
    }
    /**
     * Entry point for opening a room: the stream URL and room id travel as the url and
     * live_list_id extras.
     */
    public static void actionActivity(Context context, String url, String livelist_id) {
        Intent intent = new Intent(context, LiveVideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("live_list_id", livelist_id);
        context.startActivity(intent);
    }
    @Override
    public boolean handleMessage(android.os.Message message) {
        switch (message.what) {
            // 0: 新消息到达, 1: 消息发送失败
            case 0:
            case 1:
                // message.obj holds a RongIM Message for both codes handled here.
                MessageContent msgCont = ((Message) message.obj).getContent();
                String senderUserId = ((Message) message.obj).getSenderUserId();
                // Barrages are handled nowhere in this method and do not enter the chat list.
                if(msgCont instanceof ChatroomBarrage){
                    //弹幕不进入聊天列表
                }else if(msgCont instanceof ChatroomGift){
                    ChatroomGift chatroomGift = ((ChatroomGift) msgCont);
                    // Only positive counts animate. For a gift of 5, one model with number 5 is
                    // queued in giftView and giftNum grows by 5; the icon and name come from the
                    // gift list loaded in getGiftData.
                    if(chatroomGift.getNumber()>0){
                        GiftSendModel model = new GiftSendModel(chatroomGift.getNumber());
                        Gift giftInfo = DataInterface.getGiftInfo(chatroomGift.getId());
                        model.setGiftResUrl(giftInfo.getGiftResUrl());
                        model.setSig("送出"+giftInfo.getGiftName());
                        UserInfo userInfo = chatroomGift.getUserInfo();
                        // Sender portrait and name are set only when the gift carries user info.
                        if(userInfo!=null){
                            model.setPortraitUri(userInfo.getPortraitUri());
                            model.setNickname(userInfo.getName());
                        }
                        giftView.addGift(model);
                        giftNum=giftNum+chatroomGift.getNumber();
                    }
                }else{
                    // Every other content type is shown in the chat list before its type-specific
                    // counter or UI update.
                    chatListAdapter.addMessage((Message) message.obj);

                    if (msgCont instanceof ChatroomWelcome) {
                        onlineNum++;
                        tvZaiXianNum.setText(onlineNum + "观看.");
                    } else if (msgCont instanceof ChatroomUserQuit) {
                        onlineNum--;
                        tvZaiXianNum.setText(onlineNum + "观看.");
                    } else if (msgCont instanceof ChatroomFollow) {
                        guanzhuNum++;
                        tvGuanZhuNum.setText(guanzhuNum+"关注");
                        tvGuanZhu.setText("已关注");
                    } else if (msgCont instanceof ChatroomLike) {
                    } else if (msgCont instanceof ChatroomUserBan) {
                    } else if (msgCont instanceof ChatroomUserUnBan) {
                    } else if(msgCont instanceof ChatroomUserBlock){
                        //被禁用
                        ChatroomUserBlock chatroomUserBlock = (ChatroomUserBlock) msgCont;
                        // The blocking dialog only appears when the viewer is logged in and the
                        // blocked id is their own; it cannot be cancelled and its button closes
                        // the activity.
                        if(DataInterface.isLoginStatus() && ChatroomKit.getCurrentUser().getUserId().equals(chatroomUserBlock.getId())){
                            new AlertDialog.Builder(this)
                                    .setTitle("已被管理员禁封")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).setCancelable(false).show();

                        }
                    }
                }
        }
        // Runs for every message reaching this method, including codes other than 0 and 1.
        chatListAdapter.notifyDataSetChanged();
        // Returning false lets Handler.handleMessage run next, which does nothing for the plain
        // Handler built in the field.
        return false;
    }
    /**
     * 送礼物
     *
     * @param giftId
     * @param chatroomGift
     */
    private void sendGift(final String giftId, final int giftNum, final ChatroomGift chatroomGift) {

        // The host is the recipient, the viewer the sender, and the room id goes as changci.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(live_userid));
        params.put("ucode", String.valueOf(user_id));
        params.put("gift", giftId);
        params.put("count", String.valueOf(giftNum));
        params.put("changci", livelist_id);
        RequestFactory.getRequestManager(getLifecycle()).post(API.DA_SHANG_ZHU_BO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorCode = jsonObject.getInt("errorCode");
                    // On 200 the gift is broadcast so all viewers see it; 1009 opens
                    // ZhiBoBiActivity; every reply shows errorMsg as a toast. Any exception while
                    // parsing is only logged.
                    if(200 == errorCode){
                        ChatroomKit.sendMessage(chatroomGift);
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }else if(1009 == errorCode){
                        ZhiBoBiActivity.actionActivity(LiveVideoPlayerActivity.this);
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(LiveVideoPlayerActivity.this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                // Only a failed request shows this fixed message; no chatroom message is sent.
                Toast.makeText(LiveVideoPlayerActivity.this, "打赏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        Rect localRect = new Rect();
        boot_view.getWindowVisibleDisplayFrame(localRect);
        // The hidden height is the root view height minus the bottom of the visible frame. For
        // example, with a 2000 px root and a visible bottom of 1200, 800 px are hidden; if
        // inputPanel's top is at 1700 and it is 150 px tall, boot_view scrolls up by 1850 − 1200 =
        // 650 so the panel sits just above the keyboard. Gaps of 100 px or less count as no
        // keyboard.
        int rootInvisibleHeight = boot_view.getRootView().getHeight() - localRect.bottom;
        if (rootInvisibleHeight > 100) {
            int[] location = new int[2];
            inputPanel.getLocationInWindow(location);
            int scrollHeight = (location[1] + inputPanel.getHeight()) - localRect.bottom;
            boot_view.scrollTo(0, scrollHeight);
        } else {
            boot_view.scrollTo(0, 0);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Resets the scroll from onSoftKeyboardOpened and collapses the input panel.
        boot_view.scrollTo(0, 0);
        inputPanel.onBackAction();
        inputPanel.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that holds all the views bound above.
        return R.layout.activity_live_video_player;
    }
}
