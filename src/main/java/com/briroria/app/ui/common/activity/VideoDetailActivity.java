/*
 * Shows one video chosen by id and its related data. initView reads video_id from the intent and
 * sets up the surface, the AliyunVodPlayer and the auto-scrolling list. initData then requests the
 * video detail and the first page of VideoPingLun entries, and it relies on initView having set
 * video_id and the list first. The detail response supplies the first play URL, which preparePlay
 * hands to the player; the prepared listener then starts playback, and the same response fills the
 * counters, header, name and title. Counters are refetched through refreshNum on each resume after
 * the first, and the list is refetched whenever a VideoPinglunEvent arrives over EventBus.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.VideoPingLun;
import com.briroria.app.bean.VideoPinglunEvent;
import com.briroria.app.bean.VideoPlayInfoBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.autoScroll.AutoPollAdapter;
import com.briroria.app.ui.views.autoScroll.AutoPollRecyclerView;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailActivity extends MyBaseActivity {
    private static final String TAG = "VideoDetailActivity";
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_host_header)
    CircleImageView ivHostHeader;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    @BindView(R.id.tv_product_image)
    ImageView tvProductImage;
    @BindView(R.id.tv_dian_zan)
    TextView tvDianZan;
    @BindView(R.id.tv_ping_lun)
    TextView tvPingLun;
    @BindView(R.id.auto_poll_recycler)
    AutoPollRecyclerView autoPollRecycler;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_fen_xiang)
    TextView tvFenXiang;
    /**
     * Created in initAliVcPlayer; the lifecycle methods check it for null before use, while the
     * surface callbacks use it directly.
     */
    private AliyunVodPlayer aliyunVodPlayer;
    /**
     * First play URL from the last successful getDetail response; stays empty until then.
     */
    private String playURL = "";
    private int video_num;
    /**
     * Set from each detail response, then raised by one locally on each successful clickDianZan,
     * so it can run ahead of the server until refreshNum reloads it.
     */
    private int video_dzcount;
    /**
     * Read from the "video_id" extra (0 when absent) and sent as the "code" parameter in every
     * request.
     */
    private int video_id;
    /**
     * Read from PrefUtils with 0 as the default and sent as "ucode" by clickDianZan.
     */
    private int user_id;
    /**
     * Null until a detail response parses; showProductDialog does nothing while it is null, and
     * refreshNum replaces it.
     */
    private VideoPlayInfoBean videoPlayInfoBean;
    private AutoPollAdapter adapter;
    /**
     * The same list instance the adapter was built on; getPingLun refills it in place so
     * notifyDataSetChanged shows the new contents.
     */
    private List<VideoPingLun> adapterData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before anything touches the @BindView fields.
        ButterKnife.bind(this);
        // From here until onDestroy unregisters, onPinglunEvent receives VideoPinglunEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detial_layout;
    }

    @Override
    public void initView() {
        video_id = getIntent().getIntExtra("video_id", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // The surface callback is registered before the player exists; it still works because
        // surfaceCreated fires later, once the view has a surface, after initAliVcPlayer has run.
        initSurfaceView();
        initAliVcPlayer();
        initRecyclerView();
    }

    private void initSurfaceView() {
        // Hands the surface to the player when it is created and tells it about size changes;
        // nothing is done when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d(TAG, " surfaceCreated = surfaceHolder = " + surfaceHolder);
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                // Per the log text, i1 is the new width and i2 the new height.
                VcPlayerLog.d(TAG, " surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + i1 + " , height = " + i2);
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                VcPlayerLog.d(TAG, " surfaceDestroyed = surfaceHolder = " + surfaceHolder);
            }
        });
    }

    private void initAliVcPlayer() {
        //创建播放器对象
        aliyunVodPlayer = new AliyunVodPlayer(this);

        // Playback starts on its own once the prepareAsync call in preparePlay completes; the only
        // other start call is in onResume, for a paused player.
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                aliyunVodPlayer.start();
            }
        });

        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {

            }
        });
        // The remaining listeners have empty bodies, so errors, completion, seeks, stops and
        // quality changes trigger no action here.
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
            public void onChangeQualitySuccess(String finalQuality) {
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
            }
        });
    }

    @Override
    public void initData() {
        // Both requests run asynchronously and independently, so their results may arrive in
        // either order.
        getDetail();
        getPingLun();
    }

    private void getPingLun() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));
        // Only page 1 is requested, so the list holds just the first page the server returns.
        map.put("page", "1");

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_VIDEO_PING_LUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is signalled by errorCode 200 inside the body; any other value shows
                    // errorMsg in a toast.
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String jsonString = jsonObject.getString("result");
                        List<VideoPingLun> pingLuns = mGson.fromJson(jsonString, new TypeToken<List<VideoPingLun>>() {
                        }.getType());
                        // Clearing before adding replaces the old contents instead of appending,
                        // so repeated reloads from onPinglunEvent do not duplicate entries.
                        if (adapterData != null) {
                            adapterData.clear();
                        }
                        adapterData.addAll(pingLuns);
                        adapter.notifyDataSetChanged();
                        // Auto-scroll starts only after the data is in place; onDestroy stops it.
                        autoPollRecycler.start();
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(VideoDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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

    private void initRecyclerView() {
        adapterData = new ArrayList<>();
        // The adapter keeps this list, which getPingLun later refills.
        adapter = new AutoPollAdapter(adapterData);
        autoPollRecycler.setLayoutManager(new LinearLayoutManager(this));
        autoPollRecycler.setAdapter(adapter);
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_VIDEO_DETAIL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String jsonString = jsonObject.getString("result");
                        videoPlayInfoBean = mGson.fromJson(jsonString, VideoPlayInfoBean.class);
                        VideoPlayInfoBean.PlayInfoBeanX playInfo = videoPlayInfoBean.getPlayInfo();
                        // Only the first entry of the play info list is used. If that list is
                        // empty, the get throws, and the catch below swallows it, so nothing plays
                        // and the counters stay unset.
                        VideoPlayInfoBean.PlayInfoBeanX.PlayInfoListBean.PlayInfoBean playInfoBean = playInfo.getPlayInfoList().getPlayInfo().get(0);
                        playURL = playInfoBean.getPlayURL();
                        // Preparation starts as soon as the URL is known; the prepared listener
                        // then starts playback.
                        preparePlay(playURL);

                        // The share count shown here comes from getShare_num. refreshNum fills the
                        // same field from getShare_num too.
                        video_num = videoPlayInfoBean.getShare_num();
                        video_dzcount = videoPlayInfoBean.getVideo_dzcount();
                        // Counts are turned into text by string concatenation, so 12 is shown as
                        // "12".
                        tvDianZan.setText(video_dzcount + "");
                        tvFenXiang.setText(video_num + "");
                        tvPingLun.setText(videoPlayInfoBean.getPlcount() + "");

                        // The placeholder shows while the portrait loads.
                        Glide.with(VideoDetailActivity.this).load(videoPlayInfoBean.getUser_portrait())
                                .placeholder(R.drawable.default_image).into(ivHostHeader);
                        tvHolderName.setText(videoPlayInfoBean.getUser_nickname());
                        tvDesc.setText(videoPlayInfoBean.getVideo_title());
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(VideoDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Calls the same detail endpoint as getDetail but only replaces videoPlayInfoBean and the
     * three counters, leaving the player, header and title alone. A non-200 response is ignored
     * without a toast.
     */
    private void refreshNum() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_VIDEO_DETAIL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String jsonString = jsonObject.getString("result");
                        // Replacing the bean means a later showProductDialog uses the newest
                        // product fields.
                        videoPlayInfoBean = mGson.fromJson(jsonString, VideoPlayInfoBean.class);
                        VideoPlayInfoBean.PlayInfoBeanX playInfo = videoPlayInfoBean.getPlayInfo();
                        playInfo.getPlayInfoList().getPlayInfo();

                        video_num = videoPlayInfoBean.getShare_num();
                        video_dzcount = videoPlayInfoBean.getVideo_dzcount();
                        tvDianZan.setText(video_dzcount + "");
                        tvFenXiang.setText(video_num + "");
                        tvPingLun.setText(videoPlayInfoBean.getPlcount() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Wraps the URL in a local source and starts asynchronous preparation; the result arrives
     * through the OnPreparedListener set in initAliVcPlayer.
     */
    public void preparePlay(String playURL) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(playURL);
        AliyunLocalSource aliyunLocalSource = alsb.build();
        aliyunVodPlayer.prepareAsync(aliyunLocalSource);
    }

    @Override
    public void initListener() {
        // Every listener is this activity, so all five clicks reach processClick, which picks the
        // action by view id.
        iv_close.setOnClickListener(this);
        tvProductImage.setOnClickListener(this);
        tvDianZan.setOnClickListener(this);
        tvPingLun.setOnClickListener(this);
        tvFenXiang.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_product_image:
                showProductDialog();
                break;

            case R.id.tv_dian_zan:
                clickDianZan();
                break;

            case R.id.tv_fen_xiang:
                // Opens ShareActivity with "4" and the current video id.
                ShareActivity.actionActivity(VideoDetailActivity.this, "4", video_id);
                break;
            case R.id.tv_ping_lun:
                // Opens VideoPingLunActivity for this video.
                VideoPingLunActivity.actionActivity(VideoDetailActivity.this, video_id);
                break;
        }
    }

    /**
     * Sends the video and user ids. On 200 the shown count is raised by one locally instead of
     * being reread, so 12 becomes 13.
     */
    private void clickDianZan() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));
        map.put("ucode", String.valueOf(user_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.VIDEO_DIAN_ZAN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String jsonString = jsonObject.getString("result");
                        video_dzcount++;
                        tvDianZan.setText(video_dzcount + "");
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(VideoDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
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

    /*
     * 展示商品信息
     * */
    private void showProductDialog() {
        // Does nothing until a detail response has set videoPlayInfoBean.
        if (videoPlayInfoBean != null) {
            String product_title = videoPlayInfoBean.getProduct_title();
            String product_cxmoney = videoPlayInfoBean.getProduct_cxmoney();
            String product_picture = videoPlayInfoBean.getProduct_picture();
            // Captured by the click listener below; it must parse as an integer there, because
            // Integer.valueOf throws otherwise.
            final String product_id = videoPlayInfoBean.getProduct_id();

            // 商品布局显示相对位置
            int offSetXX = 0;
            int offSetYY = 0;
            // Uses the product image's bottom and left edges in its parent's coordinates as the
            // dialog offsets, with 20 added vertically; a bottom of 300 gives an offset of 320.
            offSetYY = tvProductImage.getBottom();
            offSetXX = tvProductImage.getLeft();
            // The dialog is anchored left and bottom with no dimming, has a fixed width from
            // dp_205, closes on an outside tap and is shown through the support fragment manager.
            NiceDialog.init()
                    .setLayoutId(R.layout.live_show_product)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            ImageView iv_image = holder.getView(R.id.iv_image);
                            TextView tv_product_title = holder.getView(R.id.tv_product_title);
                            TextView tv_money = holder.getView(R.id.tv_money);
                            View rl_product_layout = holder.getView(R.id.rl_product_layout);
                            // The picture value is a path appended to API.IMAGE_BOOT; the default
                            // image shows while loading and on error.
                            Glide.with(VideoDetailActivity.this).load(API.IMAGE_BOOT + product_picture).error(R.drawable.default_image)
                                    .placeholder(R.drawable.default_image).into(iv_image);
                            tv_product_title.setText(product_title);
                            // The price text is prefixed with ￥ as received, with no formatting.
                            tv_money.setText("￥" + product_cxmoney);

                            rl_product_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The bean is read at tap time, so this uses whatever
                                    // refreshNum stored after the dialog opened.
                                    int video_userid = videoPlayInfoBean.getVideo_userid();
                                    MallProductDetailActivity.actionActivity(VideoDetailActivity.this, Integer.valueOf(product_id), String.valueOf(video_userid));
                                    // Dismisses the dialog after launching the product screen.
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setPosition(Gravity.LEFT | Gravity.BOTTOM)// 底部显示
                    .setDimAmount(0.0f)
                    .setWidth((int) getResources().getDimension(R.dimen.dp_205))
                    .setOffsetY(offSetYY + 20)
                    .setOffsetX(offSetXX)
                    .setOutCancel(true)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (aliyunVodPlayer == null) {
            return;
        }
        // Only a player in the Paused state is restarted; a player that is still preparing or
        // stopped is left alone.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.start();
        }
        // The refresh is skipped on the first resume, so counters are refetched only when the
        // activity returns to the front, for example after ShareActivity or VideoPingLunActivity.
        if (!isFirst) {
            refreshNum();
        }
        isFirst = false;
    }

    /**
     * True until the first onResume finishes.
     */
    boolean isFirst = true;

    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer == null) {
            return;
        }
        // Pauses when the state says Started or the player reports playing, so onResume can later
        // find it Paused.
        if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started
                || aliyunVodPlayer.isPlaying()) {
            aliyunVodPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (aliyunVodPlayer != null) {
            // The player is only paused on onStop, so it stays in the Paused state and onResume
            // restarts it.
            if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started
                    || aliyunVodPlayer.isPlaying()) {
                aliyunVodPlayer.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // The player, the auto-scroll and the EventBus registration are cleaned up here.
        if (autoPollRecycler != null) {
            autoPollRecycler.stop();
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
    }

    @Subscribe
    public void onPinglunEvent(VideoPinglunEvent event) {
        getPingLun();
    }

    /**
     * Stores the id under the same "video_id" key that initView reads.
     */
    public static void actionActivity(Context context, int code) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_id", code);
        context.startActivity(intent);
    }
}
