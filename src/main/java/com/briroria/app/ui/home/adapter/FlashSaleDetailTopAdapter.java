/*
 * Renders the single header row of a flash-sale product detail page inside a vlayout
 * DelegateAdapter. The row holds an image banner or an Aliyun video player, prices, stock, share
 * count, shipping, shop location and a countdown to the sale's start or end. onBindViewHolder uses
 * only the first ProductDetailBean, builds the banner URL list and passes the bean to
 * ViewHolder.setData, which fills the text views, calls initVideo and picks the countdown phase.
 * The adapter-level fields guigeAttr, isFirst, isEnd and timer are shared by every bind, so values
 * set in one bind carry into the next. Clicks on the spec row and share count reach the owner only
 * through the listener given to setOnChildClickListener.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.briroria.app.R;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.interfaces.OnChildClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.FlashSaleTimer;
import com.briroria.app.ui.views.live.MyAliyunVodPlayerView;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.RxTimeTool;
import com.briroria.app.utils.SpannableStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Always reports one item, and its layout comes from the LayoutHelper passed in by the caller.
 */
public class FlashSaleDetailTopAdapter extends DelegateAdapter.Adapter<FlashSaleDetailTopAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<ProductDetailBean> data;

    /**
     * Label for the spec row. setGuigeAttr replaces it and rebinds, and setData overwrites it with
     * a fixed label when getProduct_more() is 0; that overwrite stays for all later binds.
     */
    private String guigeAttr = "请选择规格 属性";
    /**
     * True until the first bind that finds a non-empty video URL. After that, initVideo never sets
     * up the player or the toggle buttons again, even across rebinds triggered by setGuigeAttr.
     */
    private boolean isFirst = true;
    /**
     * Only decides whether setData shows the add-time line.
     */
    private boolean fromNewest; // 是否来自最新上市

    public FlashSaleDetailTopAdapter(LayoutHelper layoutHelper, Context context,
                                     List<ProductDetailBean> data, boolean fromNewest) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        this.fromNewest = fromNewest;
    }

    /**
     * Triggers a full rebind, which also rebuilds the banner and restarts the countdown from the
     * current clock.
     */
    public void setGuigeAttr(String guigeAttr) {
        this.guigeAttr = guigeAttr;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.flash_product_detail_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With null or empty data nothing is bound, yet getItemCount still reports one row, so the
        // inflated layout is shown unfilled; only element 0 is ever used.
        if (data != null && data.size() > 0) {
            ProductDetailBean datum = data.get(0);
            if (datum != null) {
                String product_picture = datum.getProduct_picture();
                List<ProductDetailBean.ImageBean> image = datum.getImage();

                List<String> vp_photos = new ArrayList<>();
                // The main picture gets the API.IMAGE_BOOT prefix and goes first, while gallery
                // URLs are added unchanged. For example, a main picture plus two gallery images
                // gives three entries, with the prefixed picture at index 0.
                vp_photos.add(API.IMAGE_BOOT + product_picture);

                if (image != null) {
                    for (ProductDetailBean.ImageBean imageBean : image) {
                        String image_url = imageBean.getImage_url();
                        vp_photos.add(image_url);
                    }
                }

                initBanner(holder.banner, vp_photos);

                holder.setData(datum);
            }

        }
    }

    /**
     * Holds only the most recently created timer. initTimer cancels the previous one before
     * replacing it. Call release() to stop the current one, for example when the screen is torn
     * down.
     */
    private CountDownTimer timer;
    /**
     * Recomputed in every setData call: true only when the current time is past the sale end, and
     * it then hides the share count.
     */
    private boolean isEnd;

    /**
     * Does nothing when no timer exists, so repeated calls are harmless.
     */
    public void release() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Starts the FlashSaleTimer view with the same remaining time, then cancels any earlier
     * CountDownTimer and stores a new one that ticks every 1000 ms. The new timer is not started
     * here; callers must call timer.start() afterwards, as setData does.
     */
    public void initTimer(final TextView textView, final FlashSaleTimer timer, long time) {
        timer.setDownTime(time);
        timer.startDownTimer();

        release();
        this.timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Whole days remaining, rounded down: 200,000,000 ms / 86,400,000 gives 2,
                    // shown zero-padded as "02" with the day suffix, while 10 or more days are
                    // shown without padding.
                    int day = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                    if (textView != null) {
                        textView.setText((day < 10) ? ("0" + day + "天") : (day + "天"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Only the day text changes at zero; the status line and FlashSaleTimer view keep
                // their current visibility.
                if (textView != null) {
                    textView.setText("已结束");
                }
            }
        };

    }

    /**
     * Installs a new indicator and a new ImageBannerAdapter on every bind, so the banner reflects
     * the latest URL list.
     */
    private void initBanner(Banner banner, List<String> vp_photos) {
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageBannerAdapter(context, vp_photos));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Becomes true after the first rendered frame, so the pause-on-first-frame step in
         * initAliVcPlayer happens once per holder.
         */
        private boolean shouZhen;
        TextView tv_fen_xiang_zhuan;
        TextView tv_fen_xiang;
        TextView tv_product_price;
        TextView tv_money;
        TextView tv_product_title;
        TextView tv_volume;
        TextView tv_pei_song;
        TextView tv_location;
        TextView tv_end;
        Banner banner;
        TextView tv_select_guige_attr;
        TextView tv_day;
        TextView tv_status;
        FlashSaleTimer flashSaleTimer;
        TextView tv_addtime;
        LinearLayout ll_select;

        CheckBox btn_video;
        CheckBox btn_image;

        LinearLayout ll_video_image;

        RelativeLayout rl_video_layout;
        ImageView iv_video_start;

        MyAliyunVodPlayerView mAliyunVodPlayerView;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            tv_product_title = itemView.findViewById(R.id.tv_product_title);
            tv_addtime = itemView.findViewById(R.id.tv_addtime);
            tv_fen_xiang = itemView.findViewById(R.id.tv_fen_xiang);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_volume = itemView.findViewById(R.id.tv_volume);
            tv_pei_song = itemView.findViewById(R.id.tv_pei_song);
            tv_location = itemView.findViewById(R.id.tv_location);
            ll_select = itemView.findViewById(R.id.ll_select);
            tv_select_guige_attr = itemView.findViewById(R.id.tv_select_guige_attr);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_end = itemView.findViewById(R.id.tv_end);
            tv_status = itemView.findViewById(R.id.tv_status);
            flashSaleTimer = itemView.findViewById(R.id.tv_timer);
            tv_fen_xiang_zhuan = itemView.findViewById(R.id.tv_fen_xiang_zhuan);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);

            btn_video = itemView.findViewById(R.id.btn_video);
            btn_image = itemView.findViewById(R.id.btn_image);

            ll_video_image = itemView.findViewById(R.id.ll_video_image);

            rl_video_layout = itemView.findViewById(R.id.rl_video_layout);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);

            mAliyunVodPlayerView = itemView.findViewById(R.id.mSurfaceView);


        }


        /**
         * Sets up the video first, then the text fields, click forwarding and add-time line, and
         * finally the countdown phase. The visibility of the share count is set last because it
         * depends on isEnd from the phase choice.
         */
        private void setData(ProductDetailBean datum) {

            initVideo(datum);

            tv_product_title.setText(datum.getProduct_title());
            tv_fen_xiang.setText(datum.getProduct_click() + "次分享");

            String product_cxmoney = datum.getProduct_cxmoney();

            // Promotional price goes through PriceUtils.displayPrice with 10 as its second
            // argument, and the regular price below is drawn struck through beside it.
            tv_money.setText(PriceUtils.displayPrice(product_cxmoney, 10));
            tv_product_price.setText("￥" + datum.getProduct_money());
            tv_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_volume.setText("剩" + datum.getProduct_stock() + "件");

            // Changes the adapter-wide label, not only this view, so only a later setGuigeAttr
            // call replaces it.
            if (datum.getProduct_more() == 0) {
                guigeAttr = "默认规格 属性";
            }
            tv_select_guige_attr.setText(guigeAttr);
            String kuaidi = datum.getKuaidi();
            tv_pei_song.setText(kuaidi);

            ProductDetailBean.ShopBean shop = datum.getShop();
            if (shop != null) {
                String province_name = shop.getProvince_name();
                String city_name = shop.getCity_name();
                tv_location.setText(province_name + city_name);
            }
            // 分享赚
            int product_istc = datum.getProduct_istc();
            // The share reward line appears only when getProduct_istc() is exactly 1. Any other
            // value sets it to GONE, so it takes no space.
            if (1 == product_istc) {
                tv_fen_xiang_zhuan.setVisibility(View.VISIBLE);

                // 构造器模式
                CharSequence displayPrice2 = SpannableStringUtils.getBuilder("分享奖")
                        .append("￥" + datum.getProduct_lirun())
                        .create();
                tv_fen_xiang_zhuan.setText(displayPrice2);

            } else {
                tv_fen_xiang_zhuan.setVisibility(View.GONE);
            }

            // Both the spec row and the share count pass the clicked view itself, so the owner
            // tells them apart by view id. The listener is read at click time, and clicks while it
            // is null are dropped.
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });

            tv_fen_xiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });

            if (fromNewest) {
                tv_addtime.setVisibility(View.VISIBLE);
                // The add time is stored in seconds; multiplying by 1000L makes the milliseconds
                // product a long.
                tv_addtime.setText("上新时间：" + RxTimeTool.milliseconds2String3(datum.getProduct_addtime() * 1000L));
            } else {
                tv_addtime.setVisibility(View.GONE);
            }

            long product_starttime = datum.getProduct_starttime();
            long product_endtime = datum.getProduct_endtime();

            // Start and end come in seconds and are turned into milliseconds to compare with
            // System.currentTimeMillis().
            long product_starttime_ = product_starttime * 1000;
            long product_endtime_ = product_endtime * 1000;

            long currentTimeMillis = System.currentTimeMillis();
            // There are three phases: before the start it counts down to the start, after the end
            // it hides the timer views and shows the ended view, and otherwise it counts down to
            // the end. A current time equal to the start or end lands in the last branch; at the
            // end this gives a remaining time of 0.
            if (currentTimeMillis < product_starttime_) { //  还没有开始
                tv_status.setText("距离开始还有");
                initTimer(tv_day, flashSaleTimer, product_starttime_ - currentTimeMillis);
                // initTimer only creates the timer, so it is started here; timer is the adapter's
                // field that initTimer just replaced.
                timer.start();
                isEnd = false;
            } else if (currentTimeMillis > product_endtime_) {
                tv_status.setVisibility(View.GONE);
                tv_day.setVisibility(View.GONE);
                flashSaleTimer.setVisibility(View.GONE);
                isEnd = true;
                tv_end.setVisibility(View.VISIBLE);
            } else {
                tv_status.setText("距离结束还有");
                initTimer(tv_day, flashSaleTimer, product_endtime_ - currentTimeMillis);
                timer.start();
                isEnd = false;
            }

            tv_fen_xiang.setVisibility(isEnd ? View.GONE : View.VISIBLE);


        }


        /**
         * With a non-empty URL, the first such bind shows the player and the video/image toggle,
         * hides the banner and prepares playback, while later binds leave those views as they are.
         * An empty or null URL hides the player and toggle and shows the banner.
         */
        public void initVideo(ProductDetailBean datum) {
            String video = datum.getVideo();



            if (!TextUtils.isEmpty(video)) {

                if (isFirst) {
                    rl_video_layout.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    ll_video_image.setVisibility(View.VISIBLE);
                    btn_video.setSelected(true);
                    btn_image.setSelected(false);

                    initAliVcPlayer(video);

                    btn_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button shows one of player or banner and sets the checked state
                            // of both, leaving exactly one checked.
                            btn_video.setChecked(true);
                            btn_image.setChecked(false);
                            rl_video_layout.setVisibility(View.VISIBLE);
                            banner.setVisibility(View.GONE);
                        }
                    });

                    btn_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn_video.setChecked(false);
                            btn_image.setChecked(true);
                            rl_video_layout.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                        }
                    });

                }
                // Cleared outside the inner check, so every bind that has a video sets it false.
                isFirst = false;
            } else {
                ll_video_image.setVisibility(View.GONE);
                rl_video_layout.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }
        }



        /**
         * Loads the URL as a local source with crop-to-fill scaling and auto-play, wires the start
         * button and player callbacks, and forwards the host activity's resume, pause, stop and
         * destroy events to the player. The context must be a ZeroTiYanProductDetailActivity,
         * because it is cast to register that lifecycle listener.
         */
        private void initAliVcPlayer(String video) {
            // These are static fields, so the values are shared by every reader of PlayParameter,
            // and the most recent call wins.
            PlayParameter.PLAY_PARAM_URL = video;
            PlayParameter.PLAY_PARAM_TYPE = "localSource";

            AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            asb.setSource(video);

            AliyunLocalSource build = asb.build();
            mAliyunVodPlayerView.setLocalSource(build);
            mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // With auto-play on, the first-frame callback below pauses and shows the start button,
            // leaving a still preview; tapping the button calls rePlay and hides it again.
            mAliyunVodPlayerView.setAutoPlay(true);

            // 点击播放
            iv_video_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAliyunVodPlayerView.rePlay();
                    iv_video_start.setVisibility(View.GONE);
                }
            });


            // 1. 设置一系列的回调接口并做相应操作
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
            // shouZhen limits the pause to the first frame this holder ever shows, so later
            // replays run without stopping.
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    if (!shouZhen) {
                        mAliyunVodPlayerView.pause();
                        iv_video_start.setVisibility(View.VISIBLE);
                    }
                    shouZhen = true;
                }
            });

            // Errors and completion both bring back the start button, so tapping it calls rePlay
            // again.
            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    iv_video_start.setVisibility(View.VISIBLE);
                }
            });

            mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    iv_video_start.setVisibility(View.VISIBLE);
                }
            });
            mAliyunVodPlayerView.setOnStoppedListener(new IAliyunVodPlayer.OnStoppedListener() {
                @Override
                public void onStopped() {
                }
            });


            // 2. 对接生命周期
            ((ZeroTiYanProductDetailActivity) context).setOnLiveCycleListener(new MallProductDetailActivity.OnLiveCycleListener() {
                @Override
                public void myResume() {
                    mAliyunVodPlayerView.onResume();
                }

                @Override
                public void myPause() {
                    mAliyunVodPlayerView.pause();
                }

                @Override
                public void myStop() {
                    mAliyunVodPlayerView.onStop();
                }

                @Override
                public void myDestory() {
                    mAliyunVodPlayerView.onDestroy();
                }
            });

        }


    }

    /*
     * 设置回调接口
     */

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Read by the click handlers in ViewHolder.setData; while it is null, those clicks are
     * ignored.
     */
    OnChildClickListener onChildClickListener;

    /**
     * Always one header row, however many beans data holds.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
