/*
 * Drives the overlay drawn over the camera preview of LivePushActivity. It fetches the gift
 * catalogue and the host's details from the server, and it starts the push and joins the chat room
 * when the start button is tapped. Chat room events then feed a chat list, a gift animation view
 * and the viewer and follower counters. initView must bind views and register the chat handler
 * before initData fires its requests. livelist_id and joinPending link the details reply to the
 * start tap, whichever comes first. onDestroyView leaves the room and unbinds the views, so late
 * chat events meet null views.
 */
package com.briroria.app.live.livepush;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.DaShangList;
import com.briroria.app.bean.GiftListBean;
import com.briroria.app.bean.LiveDetailBean;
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
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SoftKeyBroadManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback, so events posted by ChatroomKit arrive in handleMessage on the
 * handler's looper. It also acts as the soft keyboard listener that scrolls boot_view.
 */
public class LivePushFragment extends BaseFragment implements Handler.Callback, View.OnClickListener, SoftKeyBroadManager.SoftKeyboardStateListener {
    public static final String TAG = "LivePushFragment";

    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    @BindView(R.id.layout_host)
    RelativeLayout layoutHost;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.gift_panel)
    GiftPanel giftPanel;
    @BindView(R.id.boot_view)
    ViewGroup boot_view;
    @BindView(R.id.rl_show_list_layout)
    RelativeLayout rl_show_list_layout;
    @BindView(R.id.tv_zai_xian_num)
    TextView tvZaiXianNum;
    @BindView(R.id.tv_guan_zhu_num)
    TextView tvGuanZhuNum;
    @BindView(R.id.et_input_message)
    TextView etInputMessage;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    @BindView(R.id.iv_host_header)
    CircleImageView ivHostHeader;
    @BindView(R.id.iv_send_gift)
    ImageView ivSendGift;
    @BindView(R.id.iv_fen_xiang)
    ImageView iv_fen_xiang;
    @BindView(R.id.iv_show_product)
    ImageView ivShowProduct;
    @BindView(R.id.iv_gift_zhubo)
    ImageView ivGiftZhubo;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.btn_start_push)
    Button btn_start_push;
    @BindView(R.id.iv_change_camera)
    ImageView ivChangeCamera;
    @BindView(R.id.beauty_button)
    ImageView beauty_button;

    /**
     * Unbinder from the bind in initView; onDestroyView calls its unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.ll_icon_layout)
    LinearLayout llIconLayout;
    /**
     * Unbinder from the bind in onCreateView, made against the view that the base class returns.
     */
    Unbinder unbinder1;

    @Override
    public void onClick(View view) {

    }

    /**
     * Reports the beauty switch from PushBeautyDialog; mBeautyListener copies the value into the
     * selected state of beauty_button.
     */
    public interface BeautyListener {
        void onBeautySwitch(boolean isBeautyOn);
    }

    /**
     * Passes an empty argument bundle; nothing in this class reads arguments.
     */
    public static LivePushFragment newInstance() {

        Bundle args = new Bundle();

        LivePushFragment fragment = new LivePushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler(this);
    private ChatListAdapter chatListAdapter;
    private SoftKeyBroadManager mManager;
    /**
     * Starts from gzcount in the details reply and goes up by one per ChatroomFollow event.
     */
    private int guanzhuNum;
    /**
     * Starts from the room total read in joinChatRoom and is moved by one per welcome or quit
     * event.
     */
    private int onlineNum = 0;
    /**
     * Adds the number field of each gift message with a number above zero; three gifts of 2 give
     * 6.
     */
    private int giftNum = 0;//送出的礼物数量

    /**
     * live_id, livelist_id and live_userid stay 0 until getLiveDetail succeeds; the start button
     * tests livelist_id against 0 to decide whether to wait.
     */
    private int live_id;
    private int livelist_id; //直播id
    private boolean joinPending; // start was tapped before livelist_id was loaded
    private int live_userid;

    /**
     * Read from preferences in initView, with the defaults 0 and "" when nothing is stored.
     */
    private int user_id;
    private String user_portrait;
    private String user_nickname;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.push_fragment, null);
        // Must run before any bound field is touched below, including in initListener.
        unbinder = ButterKnife.bind(this, view);
        // Registered before the room is joined so that no event posted after joining is missed; it
        // is removed only in the quitChatRoom callbacks.
        ChatroomKit.addEventHandler(handler);
        chatListAdapter = new ChatListAdapter(mContext);
        chatListView.setAdapter(chatListAdapter);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        user_portrait = PrefUtils.getString(mContext, "user_portrait", "");
        user_nickname = PrefUtils.getString(mContext, "user_nickname", "");
        DataInterface.setUserInfoList(mContext);

        // Needs the bound views and an attached LivePushActivity to fetch its pusher.
        initListener();
        // The selected state is the beauty starting value that the beauty dialog receives.
        beauty_button.setSelected(true);


        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The count is set before init() is called on the gift view.
        giftView.setViewCount(3);
        giftView.init();
        // The host must be a LivePushActivity; its id is sent as the "code" parameter of the
        // details request.
        String shap_name = ((LivePushActivity) getActivity()).getShap_id();

        // The two requests run independently, and their replies may arrive in either order.
        getGiftData();
        getLiveDetail(shap_name);
    }

    /**
     * Converts each GiftListBean into a Gift, turning its id and count into strings (gift_id 7
     * becomes "7"). It stores the list in DataInterface, where handleMessage looks up gifts by id,
     * and shows the list in giftPanel. A code other than 200 shows the server's errorMsg; JSON
     * errors are printed, and transport failures are ignored.
     */
    private void getGiftData() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_GIFT_LIST, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errorCode 200 counts as success; any other value falls to the toast
                    // branch.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String str = jsonObject.getString("result");
                        Type type = new TypeToken<List<GiftListBean>>() {
                        }.getType();
                        List<GiftListBean> giftList = mGson.fromJson(str, type);
                        ArrayList<Gift> giftBeans = new ArrayList<>();
                        for (GiftListBean giftListBean : giftList) {
                            Gift gift = new Gift();
                            gift.setGiftId(String.valueOf(giftListBean.getGift_id()));
                            gift.setGiftName(giftListBean.getGift_name());
                            gift.setGiftResUrl(giftListBean.getGift_icon());
                            gift.setGiftNum(String.valueOf(giftListBean.getGift_num()));
                            giftBeans.add(gift);
                        }
                        // A gift message whose id is not in this list is still animated, but
                        // without an icon or a gift name.
                        DataInterface.setGiftList(giftBeans);
                        giftPanel.refreshGiftData(giftBeans);
                    } else {
                        Toast.makeText(mContext, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Fills in the host name, avatar, follower count and the three ids. livelist_id is later used
     * as the chat room id and the share id; until this reply arrives it holds 0. The chat room
     * member query runs in joinChatRoom once the room has been joined.
     */
    public void getLiveDetail(String live_name) {
        // The activity's id is the only query parameter.
        Map<String, String> params = new HashMap<>();
        params.put("code", live_name);

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_DETAIL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String str = jsonObject.getString("result");
                        LiveDetailBean liveDetailBean = mGson.fromJson(str, LiveDetailBean.class);
                        // A null bean leaves every field and view unchanged, so livelist_id stays
                        // 0 and a pending join stays pending.
                        if (liveDetailBean == null)
                            return;
                        tvHolderName.setText(liveDetailBean.getLive_name());
                        live_id = liveDetailBean.getLive_id();
                        livelist_id = liveDetailBean.getLivelist_id();
                        live_userid = liveDetailBean.getLive_userid();
                        String live_portrait = liveDetailBean.getLive_portrait();
                        // The stored portrait path is appended to API.IMAGE_BOOT. default_image
                        // shows while loading and on any load error.
                        Glide.with(mContext)    //头像
                                .load(API.IMAGE_BOOT + live_portrait)
                                .error(R.drawable.default_image)
                                .placeholder(R.drawable.default_image)
                                .into(ivHostHeader);
                        tvHolderName.setText(liveDetailBean.getLive_name());
                        guanzhuNum = liveDetailBean.getGzcount();
                        // The label is the count followed by a fixed suffix; for example, 12 gives
                        // "12关注".
                        tvGuanZhuNum.setText(guanzhuNum + "关注");
                        // The flag is cleared before joining, so a second reply cannot join the
                        // room again.
                        if (joinPending) {
                            joinPending = false;
                            joinChatRoom(String.valueOf(livelist_id));
                        }

                    } else {
                        Toast.makeText(mContext, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }


    /**
     * Connects the pusher's status callbacks and every tap handler. If no activity is attached,
     * the pusher is not fetched here and is left to setAlivcLivePusher.
     */
    private void initListener() {
        if (getActivity() != null) {
            mAlivcLivePusher = ((LivePushActivity) getActivity()).getLivePusher();
            mAlivcLivePusher.setLivePushInfoListener(mPushInfoListener);
        }

        // The manager watches boot_view and reports to onSoftKeyboardOpened and
        // onSoftKeyboardClosed.
        mManager = new SoftKeyBroadManager(boot_view);
        mManager.addSoftKeyboardStateListener(this);

        etInputMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 makes onSendClick send a plain TextMessage; type 2 would send a
                // ChatroomBarrage.
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(1);
                inputPanel.textEditor.requestFocus();
                inputPanel.showKeyboard();
            }
        });

        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String message, int type) {
                // While banned, a local BanWarnMessage is added to the list and nothing is sent;
                // the panel stays open.
                if (DataInterface.isBanStatus()) {
                    BanWarnMessage banMessage = new BanWarnMessage();
                    // The warning is wrapped in a Message with the current user id, so the adapter
                    // can render it like a received message.
                    Message rongMessage = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, banMessage);
                    chatListAdapter.addMessage(rongMessage);
                    chatListAdapter.notifyDataSetChanged();
                    return;
                }
                if (type == 1) {
                    ChatroomKit.sendMessage(TextMessage.obtain(message));
                } else if (type == 2) {
                    ChatroomBarrage barrageMessage = new ChatroomBarrage();
                    barrageMessage.setContent(message);
                    ChatroomKit.sendMessage(barrageMessage);
                }

                // Closing runs only after a send of type 1 or 2 and never after the ban warning.
                inputPanel.onBackAction();
                inputPanel.setVisibility(View.GONE);
                inputPanel.hideKeyboard();

            }
        });

        // A tap on the background dismisses the input panel and the keyboard.
        boot_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputPanel.onBackAction();
                inputPanel.setVisibility(View.GONE);
                inputPanel.hideKeyboard();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LivePushActivity) getActivity()).finish();
            }
        });

        ivGiftZhubo.setOnClickListener(new View.OnClickListener() { //主播礼物列表
            @Override
            public void onClick(View view) {
                // The dialog is anchored under the gift icon at its bottom edge. Its right inset
                // equals the gap between ivClose and the right edge of llIconLayout; a layout 1080
                // wide with ivClose ending at 1040 gives 40 px.
                int top = ivGiftZhubo.getBottom();
                int right = llIconLayout.getWidth() - ivClose.getRight();

                NiceDialog.init()
                        .setLayoutId(R.layout.live_push_show_gift_list)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                RecyclerView recyclerView = holder.getView(R.id.rl_gift_list);
                                // The list is fetched again each time the dialog is built.
                                getLiveGiftList(recyclerView);
                            }
                        })
                        .setAnimStyle(R.style.FromTopAnimation)
                        .setPosition(Gravity.RIGHT | Gravity.TOP)
                        .setDimAmount(0.f)
                        .setWidth((int) getResources().getDimension(R.dimen.dp_250))
                        .setHeight((int) getResources().getDimension(R.dimen.dp_170))
                        .setOffsetY(top)
                        .setOffsetX(right)
                        .setOutCancel(true)
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager());
            }
        });

        // Starting the push also reveals the viewer list and joins the chat room keyed by
        // livelist_id. Before getLiveDetail has loaded that id, the room is joined when its reply
        // arrives.
        btn_start_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LivePushActivity) getActivity()).myStartPush();
                btn_start_push.setVisibility(View.GONE);
                rl_show_list_layout.setVisibility(View.VISIBLE);
                if (livelist_id == 0) {
                    joinPending = true;
                } else {
                    joinChatRoom(String.valueOf(livelist_id));
                }
            }
        });

        // mCameraId flips between the front and back ids first. The pusher switches only while
        // PREVIEWED or PUSHED; in any other state a toast asks the user to try later.
        ivChangeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId();
                } else {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
                }

                AlivcLivePushStats status = mAlivcLivePusher.getCurrentStatus();

                if (status == AlivcLivePushStats.PREVIEWED || status == AlivcLivePushStats.PUSHED) {
                    mAlivcLivePusher.switchCamera();
                } else {
                    Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        beauty_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the button's current selected state, works on the shared
                // pusher and reports changes through mBeautyListener.
                final PushBeautyDialog dialog = PushBeautyDialog.newInstance(beauty_button.isSelected());
                dialog.setAlivcLivePusher(mAlivcLivePusher);
                dialog.setBeautyListener(mBeautyListener);
                dialog.show(getFragmentManager(), "beautyDialog");
            }
        });
        iv_fen_xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // livelist_id is passed as it stands, so a tap before the details reply shares id
                // 0.
                ShareActivity.actionActivity(mContext,"3",livelist_id);
            }
        });
    }

    /**
     * After a successful join, it reads the room info to seed onlineNum, then announces the user
     * with a ChatroomWelcome that carries the current user id. Join errors and info errors are
     * both ignored, which leaves the counter unchanged.
     */
    private void joinChatRoom(String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Zero members are requested; only getTotalMemberCount is used, with the order
                // argument set to descending.
                RongIMClient.getInstance().getChatRoomInfo(roomId, 0,
                        ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                                onlineNum = chatRoomInfo.getTotalMemberCount();
                                tvZaiXianNum.setText(onlineNum + "观看.");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                ChatroomWelcome welcome = new ChatroomWelcome();
                welcome.setId(ChatroomKit.getCurrentUser().getUserId());
                ChatroomKit.sendMessage(welcome);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Quitting is asynchronous, and the handler stays registered until a callback runs. Events
        // arriving in between reach handleMessage after the views are unbound.
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomKit.removeEventHandler(handler);
                // The quit notice carries the current user id and is sent only when DataInterface
                // reports a login.
                if (DataInterface.isLoginStatus()) {
                    ChatroomUserQuit quit = new ChatroomUserQuit();
                    quit.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(quit);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(handler);
                Log.i(TAG, "errorCode = " + errorCode);
            }
        });


        super.onDestroy();
        // After this call the bound fields are null; handleMessage tests tvZaiXianNum for that.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only what values 0 and 1 are handled, and both take obj as a chat Message. Gifts go to the
     * animation view, barrages are dropped, and every other content is added to the chat list and
     * may move a counter. The list is refreshed for any what value, and returning false lets the
     * Handler's own handleMessage run.
     */
    @Override
    public boolean handleMessage(android.os.Message message) {
        // Views are unbound once onDestroyView has run.
        if (tvZaiXianNum == null) {
            return false;
        }

        MessageContent content;
        String sendUserId;
        switch (message.what) {
            case 0:
            case 1:
                content = ((Message) message.obj).getContent();
                sendUserId = ((Message) message.obj).getSenderUserId();
                if (content instanceof ChatroomBarrage) {
                } else if (content instanceof ChatroomGift) {
                    //礼物
                    ChatroomGift giftMessage = (ChatroomGift) content;
                    // Gift messages with number 0 or less are ignored completely. A number of 3
                    // builds GiftSendModel(3) and adds 3 to giftNum.
                    if (giftMessage.getNumber() > 0) {
                        GiftSendModel model = new GiftSendModel(giftMessage.getNumber());
                        Gift gift = DataInterface.getGiftInfo(giftMessage.getId());
                        if (gift != null) {
                            model.setGiftResUrl(gift.getGiftResUrl());
                            // The caption is a fixed prefix followed by the gift's name, and it is
                            // set only when the gift is found.
                            model.setSig("送出" + gift.getGiftName());
                        }
                        UserInfo userInfo = giftMessage.getUserInfo();
                        // Sender portrait and name come from the message's UserInfo; without it
                        // the model keeps its defaults.
                        if (userInfo != null) {
                            model.setPortraitUri(userInfo.getPortraitUri());
                            model.setNickname(userInfo.getName());
                        }
                        giftView.addGift(model);

                        giftNum += giftMessage.getNumber();
                    }
                } else {
                    chatListAdapter.addMessage((Message) message.obj);
                    // The viewer count starts from the server total read in joinChatRoom and is
                    // then adjusted by one per welcome or quit notice. It can therefore drift from
                    // the real total and even drop below zero.
                    if (content instanceof ChatroomWelcome) {
                        ++onlineNum;
                        tvZaiXianNum.setText(onlineNum + "观看.");
                    } else if (content instanceof ChatroomUserQuit) {
                        --onlineNum;
                        tvZaiXianNum.setText(onlineNum + "观看.");
                    } else if (content instanceof ChatroomFollow) {
                        ++guanzhuNum;
                        tvGuanZhuNum.setText(guanzhuNum + "关注");
                    } else if (content instanceof ChatroomLike) {

                    } else if (content instanceof ChatroomUserBan) {

                    } else if (content instanceof ChatroomUserUnBan) {

                    } else if (content instanceof ChatroomUserBlock) {
                        // A block acts only when logged in and the blocked id equals the current
                        // user's id. The dialog cannot be cancelled, and confirming finishes the
                        // activity.
                        if (DataInterface.isLoginStatus() && ChatroomKit.getCurrentUser().getUserId().equals(((ChatroomUserBlock) content).getId())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("已被管理员禁封")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getActivity().finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }

                    }
                }
                break;
        }
        chatListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Routes to the app Logger under TAG, alongside the Log.e calls in mPushInfoListener.
     */
    private void LogMessage(String msg) {
        Logger.d(TAG, msg);
    }

    /**
     * Taken from LivePushActivity in initListener, or supplied through setAlivcLivePusher.
     */
    private AlivcLivePusher mAlivcLivePusher;

    public void setAlivcLivePusher(AlivcLivePusher pusher) {
        mAlivcLivePusher = pusher;
    }

    /**
     * Five threads named from the pattern; the daemon flag keeps them from holding the process
     * alive.
     */
    ScheduledExecutorService mExecutorService = new ScheduledThreadPoolExecutor(5, new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());

    private LivePushActivity.PauseState mStateListener = null;

    /**
     * Stores the activity's pause state listener for this fragment.
     */
    public void setStateListener(LivePushActivity.PauseState stateListener) {
        mStateListener = stateListener;
    }


    /**
     * The keyboard counts as open when the root height exceeds the visible frame's bottom by more
     * than 100 px. Content then scrolls up until the input panel's bottom meets the visible
     * bottom. Example: a root of 2000 with r.bottom 1200 gives a difference of 800; a panel at y
     * 1100 and 150 high gives y = 1250 - 1200 = 50.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        Rect r = new Rect();
        boot_view.getWindowVisibleDisplayFrame(r);
        int screenHeight = boot_view.getRootView()
                .getHeight();
        int heightDifference = screenHeight - (r.bottom);
        if (heightDifference > 100) {
            int[] location = new int[2];
            inputPanel.getLocationInWindow(location);
            int y = (location[1] + inputPanel.getHeight()) - r.bottom;
            boot_view.scrollTo(0, y);
        } else {

            boot_view.scrollTo(0, 0);

        }
    }

    /**
     * Resets the scroll from onSoftKeyboardOpened and hides the panel however the keyboard was
     * closed.
     */
    @Override
    public void onSoftKeyboardClosed() {
        boot_view.scrollTo(0, 0);
        inputPanel.onBackAction();
        inputPanel.setVisibility(View.GONE);
    }


    /**
     * Compared against the enum camera ids by the camera toggle, which overwrites it with one of
     * them.
     */
    private int mCameraId = 1;

    //推流状态回调通知类。
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {
        // Each callback only logs through LogMessage and Log.e together with the pusher's stats
        // info; none of them changes state or views.
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            LogMessage("开始预览");
            Log.e("mPushInfoListener", "开始预览" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            LogMessage("停止预览");
            Log.e("mPushInfoListener", "停止预览" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            LogMessage("开始推流");
            Log.e("mPushInfoListener", "开始推流" + pusher.getLivePushStatsInfo());

        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {
            Log.e("mPushInfoListener", "onFirstAVFramePushed==" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            LogMessage("暂停");
            Log.e("mPushInfoListener", "暂停==" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            LogMessage("恢复");
            Log.e("mPushInfoListener", "恢复==" + pusher.getLivePushStatsInfo());

        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            LogMessage("停止推流");
            Log.e("mPushInfoListener", "停止推流==" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            LogMessage("重启成功");
            Log.e("mPushInfoListener", "重启成功==" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            LogMessage("首帧渲染");
            Log.e("mPushInfoListener", "首帧渲染==" + pusher.getLivePushStatsInfo());
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            // The counts before and after the drop are logged as given.
            LogMessage("丢帧, 丢帧前：" + countBefore + ", 丢帧后：" + countAfter);
            Log.e("mPushInfoListener", "丢帧==" + pusher.getLivePushStatsInfo() + "丢帧前：" + countBefore + ", 丢帧后：" + countAfter);
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
            // The bitrates are logged with a Kbps unit in the text.
            LogMessage("调整码率, 当前码率：" + currentBitrate + "Kps, 目标码率：" + targetBitrate + "Kps");
            Log.e("mPushInfoListener", "onAdjustBitRate==" + pusher.getLivePushStatsInfo() + "当前码率：" + currentBitrate + "Kps, 目标码率：" + targetBitrate + "Kps");

        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
            LogMessage("调整帧率, 当前帧率：" + currentFps + ", 目标帧率：" + targetFps);
            Log.e("mPushInfoListener", "onAdjustFps==" + pusher.getLivePushStatsInfo() + "当前帧率：" + currentFps + ", 目标帧率：" + targetFps);
        }

    };
    /**
     * Sent as the page parameter of getLiveGiftList; no code here changes it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever view the base class creates is bound again, and its Unbinder is kept in
        // unbinder1.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private BeautyListener mBeautyListener = new BeautyListener() {
        @Override
        public void onBeautySwitch(boolean isBeautyOn) {
            // The dialog can report after onDestroyView has nulled the field, hence the null
            // check.
            if (beauty_button != null) {
                beauty_button.setSelected(isBeautyOn);
            }

        }
    };

    /**
     * Uses live_userid as the "code" parameter, which is "0" before the details reply. On success
     * it sets a fresh LiveDaShangAdapter on the given RecyclerView. A null list leaves the view
     * empty, and a code other than 200 shows errorMsg.
     */
    public void getLiveGiftList(RecyclerView recyclerView) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(live_userid));
        params.put("page", String.valueOf(page));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_ZHU_BO_GIFT_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String str = jsonObject.getString("result");
                        Type type = new TypeToken<List<DaShangList>>() {
                        }.getType();
                        List<DaShangList> liveDetailBeans = mGson.fromJson(str, type);
                        if (liveDetailBeans != null) {
                            LiveDaShangAdapter adapter = new LiveDaShangAdapter(R.layout.item_da_shang_layout,liveDetailBeans);
                            recyclerView.setAdapter(adapter);

                        }

                    } else {
                        Toast.makeText(mContext, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
