/*
 * Renders the single header row of a product detail page from the first ProductDetailBean in data:
 * an image banner or video player, prices, a stock progress bar, share texts, the selected spec
 * text and a countdown to the sale's end. Adapter fields such as the timer, guigeAttr and isFirst
 * are shared with the inner ViewHolder, which reads and writes them in setData. setGuigeAttr
 * triggers a rebind to show a new spec, and release must be called when the page goes away so the
 * countdown stops. When the product has a video, the player's lifecycle is hooked to the hosting
 * activity, which must be a ZeroTiYanProductDetailActivity.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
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
import com.briroria.app.ui.views.live.MyAliyunVodPlayerView;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.RxTimeTool;
import com.briroria.app.utils.SpannableStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ZeroProductDetailTopAdapter extends DelegateAdapter.Adapter<ZeroProductDetailTopAdapter.ViewHolder> {

    /**
     * Holds at most one running countdown; initTimer cancels the previous one through release
     * before creating another.
     */
    private CountDownTimer timer;
    private Context context;
    private LayoutHelper layoutHelper;
    private List<ProductDetailBean> data;
    OnChildClickListener onChildClickListener;
    /**
     * Spec text shown in the selector until setGuigeAttr replaces it; setData overwrites it with
     * the default-spec text when the product has no spec options.
     */
    private String guigeAttr = "请选择规格 属性";
    /**
     * Adapter-wide flag, so the video player and its toggle buttons are set up only on the first
     * bind that finds a video.
     */
    private boolean isFirst = true;
    /**
     * When true, the listing time is shown; otherwise that line is hidden.
     */
    private boolean fromNewest = false;

    public ZeroProductDetailTopAdapter(LayoutHelper helper, Context context, List<ProductDetailBean> data, boolean fromNewest) {
        this.layoutHelper = helper;
        this.context = context;
        this.data = data;
        this.fromNewest = fromNewest;
    }


    /**
     * Stores the chosen spec text and rebinds the row, which calls setData again and so also
     * restarts the countdown.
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

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.zero_product_detail_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With null or empty data the row stays unbound; only element 0 is ever shown.
        if (null != data && data.size() > 0) {
            ProductDetailBean topBean = data.get(0);
            if (null != topBean) {
                String product_picture = topBean.getProduct_picture();
                List<ProductDetailBean.ImageBean> image = topBean.getImage();
                // The banner lists the main picture first, then each extra image, all prefixed
                // with API.IMAGE_BOOT; a main picture plus two extras gives three URLs.
                List<String> imgs = new ArrayList<>();
                imgs.add(API.IMAGE_BOOT + product_picture);
                if (null != image) {
                    for (ProductDetailBean.ImageBean bean : image) {
                        String imgUrl = bean.getImage_url();
                        imgs.add(API.IMAGE_BOOT + imgUrl);
                    }
                }
                initBanner(holder.banner, imgs);
                holder.setData(topBean);
            }
        }
    }

    /**
     * Stops the countdown, on a rebind before the next one starts and when the screen is torn
     * down.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds, but does not start, a one-second countdown that writes into textView; the caller
     * must call timer.start().
     */
    public void initTimer(final TextView textView, long sumCount) {
        release();
        //计时器
        timer = new CountDownTimer(sumCount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Splits the remaining time into units; for 90,061,000 ms this gives day 1,
                    // hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1, second 90061 - 86400 - 3600 -
                    // 60 = 1.
                    int day = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                    int hour = (int) (millisUntilFinished / (1000 * 60 * 60) - day * 24);
                    int minute = (int) (millisUntilFinished / (1000 * 60) - day * 24 * 60 - hour * 60);
                    int second = (int) (millisUntilFinished / (1000) - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);

                    // Each number is padded with spaces and given its own colour spans, with plain
                    // colons between, giving day : hour : minute : second.
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder("")
                            .append(day + " ").setForegroundColor(Color.parseColor("#FD7B89")).setBackgroundColor(Color.parseColor("#ffffff"))
                            .append(":").append(" " + hour + " ").setForegroundColor(Color.parseColor("#FD7B89")).setBackgroundColor(Color.parseColor("#ffffff"))
                            .append(":").append(" " + minute + " ").setForegroundColor(Color.parseColor("#FD7B89")).setBackgroundColor(Color.parseColor("#ffffff"))
                            .append(":").append(" " + second + " ").setForegroundColor(Color.parseColor("#FD7B89")).setBackgroundColor(Color.parseColor("#ffffff"))
                            .create();
                    textView.setText(spannableStringBuilder);
                } catch (Exception e) {
                    // A formatting error is only printed, so that tick leaves the previous text in
                    // place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Replaces the countdown with the ended label once the time runs out.
                textView.setText("已结束");
            }
        };
    }


    private void initBanner(Banner mBanner, List<String> list) {
        // The indicator and banner adapter are replaced on every bind with a fresh image list.
        mBanner.setIndicator(new CircleIndicator(context));
        mBanner.setAdapter(new ImageBannerAdapter(context, list));// 设置数据源
    }

    /**
     * One listener serves both the spec selector and the share count, and it receives the clicked
     * view, so the receiver tells them apart by that view.
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Always one row, the product header.
        return 1;
    }

    /**
     * Looks up all header views once; setData fills them on each bind and initVideo and
     * initAliVcPlayer manage the video area.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        TextView tv_product_title;
        TextView tv_addtime;
        TextView tv_fen_xiang;
        TextView tv_money;
        TextView tv_volume;
        TextView tv_pei_song;
        TextView tv_location;
        LinearLayout ll_select;
        TextView tv_select_guige_attr;
        CheckBox btn_video;
        CheckBox btn_image;
        LinearLayout ll_video_image;
        RelativeLayout rl_video_layout;
        ImageView iv_video_start;
        MyAliyunVodPlayerView mAliyunVodPlayerView;
        /**
         * Starts false and becomes true after the first frame, so only the first frame pauses the
         * player.
         */
        private boolean shouZhen;
        RelativeLayout rl_progress;
        View v_progress;
        TextView tv;
        TextView tv_count_down;
        TextView tv_fen_xiang_zhuan;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            tv_product_title = (TextView) itemView.findViewById(R.id.tv_product_title);
            tv_addtime = (TextView) itemView.findViewById(R.id.tv_addtime);
            tv_fen_xiang = (TextView) itemView.findViewById(R.id.tv_fen_xiang);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_pei_song = (TextView) itemView.findViewById(R.id.tv_pei_song);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            ll_select = (LinearLayout) itemView.findViewById(R.id.ll_select);
            tv_select_guige_attr = (TextView) itemView.findViewById(R.id.tv_select_guige_attr);
            btn_video = (CheckBox) itemView.findViewById(R.id.btn_video);
            btn_image = (CheckBox) itemView.findViewById(R.id.btn_image);
            ll_video_image = (LinearLayout) itemView.findViewById(R.id.ll_video_image);
            rl_video_layout = (RelativeLayout) itemView.findViewById(R.id.rl_video_layout);
            iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);
            mAliyunVodPlayerView = (MyAliyunVodPlayerView) itemView.findViewById(R.id.mSurfaceView);
            rl_progress = itemView.findViewById(R.id.rl_progress);
            v_progress = itemView.findViewById(R.id.v_progress);
            tv = itemView.findViewById(R.id.tv);
            tv_count_down = itemView.findViewById(R.id.tv_count_down);
            tv_fen_xiang_zhuan = itemView.findViewById(R.id.tv_fen_xiang_zhuan);
        }

        /**
         * Runs initVideo first so the banner or player visibility is settled before the text
         * fields are filled.
         */
        private void setData(final ProductDetailBean productDetailBean) {

            initVideo(productDetailBean);

            tv_product_title.setText(productDetailBean.getProduct_title());

            String product_chuanda = productDetailBean.getProduct_click() + "次分享";
            tv_fen_xiang.setText(product_chuanda);

            // Starts with the current price and then appends the ￥ list price; the proportion and
            // strikethrough calls follow that append.
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(productDetailBean.getProduct_cxmoney() + "")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .append("￥" + productDetailBean.getProduct_money()).setForegroundColor(Color.parseColor("#ffffff"))
                    .setProportion(0.45f)
                    .setStrikethrough()
                    .create();
            // product_stock is also used below as the denominator share of the progress bar.
            tv_money.setText(spannableStringBuilder);
            // product_stock is the remaining stock.
            tv_volume.setText("剩" + productDetailBean.getProduct_stock() + "件");
            // Width is the sold share of the bar, e.g. 30 sold and 90 left on a 400px bar gives
            // 100px. It is worked out once the bar is laid out, as its width is 0 before that.
            rl_progress.post(new Runnable() {
                @Override
                public void run() {
                    // Removing and re-adding v_progress with new layout params keeps it the only
                    // child of the bar on each bind.
                    rl_progress.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (1.0f * productDetailBean.getProduct_volume() / (productDetailBean.getProduct_stock() + productDetailBean.getProduct_volume()) * rl_progress.getMeasuredWidth()), RelativeLayout.LayoutParams.MATCH_PARENT);
                    v_progress.setLayoutParams(layoutParams);
                    rl_progress.addView(v_progress);
                }
            });

            if (fromNewest) {

                tv_addtime.setVisibility(View.VISIBLE);
                // Listing time is stored in seconds and multiplied by 1000L to get milliseconds
                // before formatting.
                tv_addtime.setText("上新时间：" + RxTimeTool.milliseconds2String3(productDetailBean.getProduct_addtime() * 1000L));
            } else {
                tv_addtime.setVisibility(View.GONE);
            }

            // The overwrite goes into the adapter field, so the default-spec text remains for
            // later binds of this adapter.
            if (productDetailBean.getProduct_more() == 0) {
                guigeAttr = "默认规格 属性";
            }
            tv_select_guige_attr.setText(guigeAttr);

            String pei_song = productDetailBean.getKuaidi();
            tv_pei_song.setText(pei_song);

            ProductDetailBean.ShopBean shop = productDetailBean.getShop();
            // Location is province name followed directly by city name; with no shop the previous
            // text is left as it is.
            if (null != shop) {
                String province_name = shop.getProvince_name();
                String city_name = shop.getCity_name();
                tv_location.setText(province_name + city_name);
            }

            // Only product_istc equal to 1 shows the share-earnings amount; INVISIBLE keeps the
            // view's space in the layout.
            if (1 == productDetailBean.getProduct_istc()) {
                tv_fen_xiang_zhuan.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder1 = SpannableStringUtils.getBuilder("分享赚").append("￥" + productDetailBean.getProduct_lirun()).create();
                tv_fen_xiang_zhuan.setText(spannableStringBuilder1);
            } else {
                tv_fen_xiang_zhuan.setVisibility(View.INVISIBLE);
            }
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onChildClickListener) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });
            tv_fen_xiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onChildClickListener) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });
            // Start and end times are in seconds; end is converted to milliseconds here, start in
            // the comparison below.
            long starttime = productDetailBean.getProduct_starttime();
            long endtime = productDetailBean.getProduct_endtime() * 1000L;
            long currentTimeMillis = System.currentTimeMillis();
            // Three cases: before start shows not-started and hides the countdown, after end shows
            // ended and hides it, otherwise counts down the remaining milliseconds.
            if (currentTimeMillis < starttime * 1000L) {
                //未开始
                tv.setText("未开始");
                tv_count_down.setVisibility(View.GONE);
            } else if (currentTimeMillis > endtime) {
                //已结束
                tv.setText("已结束");
                tv_count_down.setVisibility(View.GONE);
            } else {
                tv_count_down.setVisibility(View.VISIBLE);
                tv.setText("距离结束仅剩");
                // Remaining time in milliseconds; an end of 1,000,000 ms with the clock at 999,000
                // ms gives 1000 ms, a single tick.
                long l = endtime - currentTimeMillis;
                initTimer(tv_count_down, l);
                // initTimer has just replaced any earlier timer, so a rebind does not leave two
                // countdowns writing to the same view.
                timer.start();
            }

        }

        /**
         * With no video URL the toggle and player are hidden and the banner shown; with a video,
         * the player and toggle are set up only while isFirst is true.
         */
        public void initVideo(ProductDetailBean productDetailBean) {

            String video = productDetailBean.getVideo();
            if (!TextUtils.isEmpty(video)) {
                // The first bind with a video shows the player over the banner and marks the video
                // button as selected.
                if (isFirst) {
                    //有视频
                    rl_video_layout.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    ll_video_image.setVisibility(View.VISIBLE);
                    btn_video.setSelected(true);
                    btn_image.setSelected(false);
                    initAliVcPlayer(video);
                    // The two buttons swap their checked state and switch between the player and
                    // the banner.
                    btn_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Cleared after any bind with a video, so later rebinds keep the current player
                // and whichever view the user last chose.
                isFirst = false;
            } else {
                //没有视频
                ll_video_image.setVisibility(View.GONE);
                rl_video_layout.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Plays url as a local source, crop-to-fit and auto-started, and shows a start button
         * after the first frame, on error and on completion.
         */
        private void initAliVcPlayer(String url) {

            // These are static fields, so the URL and source type are shared with any other code
            // that reads PlayParameter.
            PlayParameter.PLAY_PARAM_URL = url;
            PlayParameter.PLAY_PARAM_TYPE = "localSource";

            //本地
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(url);
            AliyunLocalSource mLocalSource = alsb.build();
            mAliyunVodPlayerView.setLocalSource(mLocalSource);
            mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mAliyunVodPlayerView.setAutoPlay(true);
            iv_video_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAliyunVodPlayerView.rePlay();
                    iv_video_start.setVisibility(View.GONE);
                }
            });

            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });

            // Auto-play runs only until the first frame is drawn, then the player pauses and waits
            // for a tap on the start button.
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    if (!shouZhen) {
                        mAliyunVodPlayerView.pause();
                        iv_video_start.setVisibility(View.VISIBLE);
                    }

                    // Set after the check so later first-frame events, such as after rePlay, do
                    // not pause playback again.
                    shouZhen = true;
                }

            });

            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    // Errors and completion both bring back the start button, whose tap calls
                    // rePlay.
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

            ((ZeroTiYanProductDetailActivity) context).setOnLiveCycleListener(new MallProductDetailActivity.OnLiveCycleListener() {
                // Forwards each activity lifecycle callback to the player; the cast before this
                // listener throws ClassCastException if context is not a
                // ZeroTiYanProductDetailActivity.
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
}
