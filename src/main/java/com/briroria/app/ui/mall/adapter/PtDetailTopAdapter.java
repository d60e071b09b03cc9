/*
 * Renders the single header block of a product detail page inside a vlayout DelegateAdapter: an
 * image banner or an Aliyun video player, price, countdown, share and spec-selection rows.
 * onBindViewHolder reads only the first ProductDetailBean, builds the banner URL list, then hands
 * the bean to ViewHolder.setData, which first sets up the video and then fills the text views.
 * Adapter fields guigeAttr, isFirst, type and fromNewest are shared with the inner ViewHolder and
 * steer what each bind shows. Taps on the share and spec rows are forwarded to an
 * OnChildClickListener, and the player's lifecycle is tied to the host activity chosen by type.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.live.MyAliyunVodPlayerView;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.RxTimeTool;
import com.briroria.app.utils.SpannableStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtDetailTopAdapter extends DelegateAdapter.Adapter<PtDetailTopAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<ProductDetailBean> data;

    OnChildClickListener onChildClickListener;

    /**
     * Spec text shown in the selection row; replaced through setGuigeAttr, and overwritten during
     * binding when the product has only one spec.
     */
    private String guigeAttr = "请选择规格 属性";

    /**
     * Set on every bind from the group-buy window; true only once the current time is past the end
     * time.
     */
    private boolean isEnd;

    /**
     * Guards the one-time video setup in initVideo so that later rebinds do not reinitialise the
     * player or re-register its listeners.
     */
    private boolean isFirst = true;

    /**
     * Selects which host activity receives the player lifecycle listener: 1 and 2 are handled, any
     * other value registers none.
     */
    private int type;

    /**
     * When true, the bind shows the product's listing time; otherwise that row is removed from
     * layout.
     */
    private boolean fromNewest;

    public PtDetailTopAdapter(LayoutHelper layoutHelper, Context context, List<ProductDetailBean> data, int type, boolean fromNewest) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        this.type = type;
        this.fromNewest = fromNewest;
    }

    /**
     * notifyDataSetChanged rebinds the one item so the new text reaches tv_select_guige_attr; the
     * video is not re-created because isFirst is already false by then.
     */
    public void setGuigeAttr(String guigeAttr) {
        this.guigeAttr = guigeAttr;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is inflated per call; with an item count of 1 there is normally just one.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pt_detail_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first element of data is ever shown; an empty or null list leaves the inflated
        // layout unfilled.
        if (data != null && data.size() > 0) {
            ProductDetailBean bean = data.get(0);
            if (bean != null) {
                String product_picture = bean.getProduct_picture();
                List<ProductDetailBean.ImageBean> image = bean.getImage();
                List<String> urlList = new ArrayList<>();
                // The main picture always comes first, followed by any extra images, each prefixed
                // with API.IMAGE_BOOT; with no extra images the banner holds just the main
                // picture.
                urlList.add(API.IMAGE_BOOT + product_picture);
                if (image != null) {
                    for (ProductDetailBean.ImageBean imageBean : image) {
                        urlList.add(API.IMAGE_BOOT + imageBean.getImage_url());
                    }
                }
                initBanner(holder.banner, urlList);
                holder.setData(bean);
            }
        }
    }

    /**
     * A new indicator and a new adapter are set on every bind, so a rebind replaces the banner
     * contents in full.
     */
    private void initBanner(Banner banner, List<String> urlList) {
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageBannerAdapter(context, urlList));
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row: the whole header is a single item no matter how long data is.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox btn_video;

        CheckBox btn_image;

        LinearLayout ll_video_image;

        RelativeLayout rl_video_layout;

        Banner banner;

        //首帧：首帧到达时只暂停一次，之后置为true
        private boolean shouZhen;

        //SurfaceView播放器
        MyAliyunVodPlayerView mAliyunVodPlayerView;

        ImageView iv_video_start;

        TextView tv_product_title;
        TextView tv_money;
        TextView tv_addtime;
        TextView tv_fen_xiang;
        TextView tv_fen_xiang_zhuan;
        TextView tv_hour;
        TextView tv_num;
        TextView tv_old_price;
        TextView tv_volume;

        LinearLayout ll_select;

        TextView tv_select_guige_attr;

        public ViewHolder(View view) {
            super(view);

            banner = view.findViewById(R.id.banner);
            mAliyunVodPlayerView = view.findViewById(R.id.mSurfaceView);
            tv_product_title = view.findViewById(R.id.tv_product_title);
            tv_money = view.findViewById(R.id.tv_money);
            tv_addtime = view.findViewById(R.id.tv_addtime);
            tv_fen_xiang = view.findViewById(R.id.tv_fen_xiang);
            tv_fen_xiang_zhuan = view.findViewById(R.id.tv_fen_xiang_zhuan);
            tv_hour = view.findViewById(R.id.tv_hour);
            tv_num = view.findViewById(R.id.tv_num);
            tv_old_price = view.findViewById(R.id.tv_old_price);
            tv_volume = view.findViewById(R.id.tv_volume);
            ll_select = view.findViewById(R.id.ll_select);
            tv_select_guige_attr = view.findViewById(R.id.tv_select_guige_attr);
            btn_video = view.findViewById(R.id.btn_video);
            btn_image = view.findViewById(R.id.btn_image);
            ll_video_image = view.findViewById(R.id.ll_video_image);
            rl_video_layout = view.findViewById(R.id.rl_video_layout);
            iv_video_start = view.findViewById(R.id.iv_video_start);

        }

        /**
         * initVideo runs first so the banner/video visibility is settled before the text fields
         * are filled.
         */
        private void setData(ProductDetailBean bean) {
            initVideo(bean);
            tv_fen_xiang.setText("" + bean.getProduct_click() + "次分享");
            // Product end time is in seconds, so it is compared with the current time divided by
            // 1000.
            long endTime = bean.getProduct_endtime();
            long currentTime = System.currentTimeMillis() / 1000;
            long timeDifference = endTime - currentTime;
            long hour = timeDifference / 3600;
            long remain = timeDifference % 3600;
            //判断时差
            if (timeDifference > 0) {
                // Partial hours round up: 7201 s left gives hour 2, remain 1, shown as 3; exactly
                // 7200 s gives hour 2, remain 0, shown as 2.
                if (remain > 0) {
                    tv_hour.setText((hour + 1) + "小时后优惠结束");
                } else {
                    tv_hour.setText(hour + "小时后优惠结束");
                }
            } else {
                // A zero or negative difference means the offer has ended.
                tv_hour.setText("已结束");
            }

            tv_num.setText(bean.getProduct_ptnum());
            tv_product_title.setText(bean.getProduct_title());
            tv_old_price.setText("￥" + bean.getProduct_money());
            // Setting the flags replaces any flags the paint had, leaving strike-through plus
            // anti-aliasing for the original price.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_money.setText(PriceUtils.displayPrice(bean.getProduct_cxmoney(), 11));
            tv_volume.setText("已拼" + bean.getProduct_volume() + "件");
            // This writes the adapter field, so for single-spec products the default text wins on
            // every bind, even over a value set through setGuigeAttr.
            if (bean.getProduct_more() == 0) {
                guigeAttr = "默认规格 属性";
            }

            tv_select_guige_attr.setText(guigeAttr);

            // Only the value 1 shows the share-earnings row; any other value makes it INVISIBLE,
            // which still keeps its space.
            int product_istc = bean.getProduct_istc();
            if (product_istc == 1) {
                tv_fen_xiang_zhuan.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("分享赚 ￥" + bean.getProduct_lirun())
                        .setForegroundColor(Color.parseColor("#FE3217")).create();
                tv_fen_xiang_zhuan.setText(builder);
                tv_fen_xiang_zhuan.setVisibility(View.VISIBLE);
            } else {
                tv_fen_xiang_zhuan.setVisibility(View.INVISIBLE);
            }

            //是否是最新界面的,若是,需要显示产品上新时间
            if (fromNewest) {
                tv_addtime.setVisibility(View.VISIBLE);
                // The add time is stored in seconds and converted to milliseconds before
                // formatting.
                tv_addtime.setText("上新时间：" + RxTimeTool.milliseconds2String3(bean.getProduct_addtime() * 1000L));
            } else {
                tv_addtime.setVisibility(View.GONE);
            }

            //判断拼团是否结束
            long start = bean.getProduct_starttime();
            // Start and end are both in seconds and are scaled to milliseconds for comparison with
            // System.currentTimeMillis.
            long end = bean.getProduct_endtime() * 1000L;
            long currentTimeMillis = System.currentTimeMillis();
            // Before the start time the group is treated as not ended, the same as while it is
            // running; only a time after the end sets isEnd.
            if (currentTimeMillis < (start * 1000)) {
                isEnd = false;
            } else if (currentTimeMillis > end) {
                isEnd = true;
            } else {
                isEnd = false;
            }

            // The share row is hidden after the group-buy window closes.
            tv_fen_xiang.setVisibility(isEnd ? View.GONE : View.VISIBLE);

            tv_fen_xiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnChildClickListener may be called
                    // after binding.
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });

            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            });
        }

        /**
         * Without a video URL the switch buttons and video area are hidden and the banner shows;
         * with one, the video is set up only on the first bind.
         */
        public void initVideo(ProductDetailBean bean) {
            String video = bean.getVideo();
            if (!TextUtils.isEmpty(video)) {
                if (isFirst) {
                    ll_video_image.setVisibility(View.VISIBLE);
                    rl_video_layout.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    // The initial state uses setSelected while the click handlers use setChecked,
                    // so the two buttons are driven by two different flags.
                    btn_video.setSelected(true);
                    btn_image.setSelected(false);

                    initAliVcPlayer(video);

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

                // Cleared after any bind with a video, so a later bind with a different video URL
                // does not set up a new player.
                isFirst = false;

            } else {
                ll_video_image.setVisibility(View.GONE);
                rl_video_layout.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 初始化、设置阿里云播放器
         *
         * @param videoUrl 视频地址
         */
        private void initAliVcPlayer(String videoUrl) {
            // PlayParameter fields are static, so this setting is shared by every player that
            // reads them.
            PlayParameter.PLAY_PARAM_URL = videoUrl;
            PlayParameter.PLAY_PARAM_TYPE = "localSource";
            // 设置播放源
            AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            asb.setSource(videoUrl);
            com.aliyun.vodplayer.media.AliyunLocalSource aliyunLocalSource =
                    asb.build();

            mAliyunVodPlayerView.setLocalSource(aliyunLocalSource);

            // Scale-to-fit-with-cropping fills the view and may cut off edges of the video.
            mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            //autoplay为true，设置之后，会自动播放
            mAliyunVodPlayerView.setAutoPlay(true);

            // The start icon restarts playback through rePlay and hides itself; it is shown again
            // on first frame, error or completion.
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

            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    // Autoplay starts the video, and this first-frame pause makes it show its
                    // first frame with a start icon instead of playing right away.
                    if (!shouZhen) {
                        mAliyunVodPlayerView.pause();
                        iv_video_start.setVisibility(View.VISIBLE);
                    }
                    shouZhen = true;
                }
            });

            mAliyunVodPlayerView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    // On any error the start icon is shown so the user can try to play again.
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

            // The context must be a MallProductDetailActivity for type 1 and a
            // PtProductDetailActivity for type 2, or the cast throws ClassCastException.
            if (1 == type) {
                ((MallProductDetailActivity) context).setOnLiveCycleListener(new MallProductDetailActivity.OnLiveCycleListener() {
                    @Override
                    public void myResume() {
                        // Activity resume, pause, stop and destroy are passed to the player so
                        // playback follows the screen's lifecycle.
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
            } else if (2 == type) {
                ((PtProductDetailActivity) context).setOnLiveCycleListener(new MallProductDetailActivity.OnLiveCycleListener() {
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
}
