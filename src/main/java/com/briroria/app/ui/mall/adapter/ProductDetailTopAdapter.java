/*
 * Renders the single header block of a product detail screen inside a vlayout DelegateAdapter. The
 * block holds an image banner, an optional video player with video/image toggles, and the
 * product's title, price, points, sales, delivery, location, spec label, share-earn amount and
 * optional listing time. Only the first bean in the list is bound, and getItemCount always reports
 * one row. The ViewHolder reads adapter state directly: guigeAttr for the spec label, isFirst so
 * the player is set up once, fromNewest for the time row, and type, which decides which activity
 * the context is cast to so player lifecycle calls reach the player. Clicks on the spec row and on
 * the share count go to the OnChildClickListener.
 */
package com.briroria.app.ui.mall.adapter;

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
import com.briroria.app.utils.RxTimeTool;
import com.briroria.app.utils.SpannableStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情的topAdapter
 */

public class ProductDetailTopAdapter extends DelegateAdapter.Adapter<ProductDetailTopAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<ProductDetailBean> data;
    OnChildClickListener onChildClickListener;
    private int type;
    /**
     * Spec label text shown in tv_select_guige_attr. It starts as the selection prompt and is
     * replaced by setGuigeAttr, or by the default-spec text when the product has a single spec.
     */
    private String guigeAttr = "请选择规格 属性";
    /**
     * Kept on the adapter, not per holder: once a bind with a non-empty video has run, later binds
     * skip the video setup entirely.
     */
    private boolean isFirst = true;
    private boolean fromNewest = false;

    /**
     * When type is 1 the context must be a MallProductDetailActivity, and when it is 2 a
     * PtProductDetailActivity, because initAliVcPlayer casts it. fromNewest turns on the
     * listing-time row.
     */
    public ProductDetailTopAdapter(LayoutHelper layoutHelper, Context mContext, List<ProductDetailBean> mHeaderData, int type, boolean fromNewest) {
        this.layoutHelper = layoutHelper;
        this.context = mContext;
        this.data = mHeaderData;
        this.type = type;
        this.fromNewest = fromNewest;
    }

    /**
     * Stores the chosen spec text and rebinds the row. The rebind also rebuilds the banner
     * adapter, since onBindViewHolder calls initBanner every time.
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
        View view = LayoutInflater.from(context).inflate(R.layout.product_detail_top_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // With no data the inflated row keeps its layout defaults, because getItemCount still
        // returns 1.
        if (null == data || data.size() <= 0) {
            return;
        }
        ProductDetailBean bean = data.get(0);
        if (bean == null) {
            return;
        }

        // 图片轮播
        String picture = bean.getProduct_picture();
        List<ProductDetailBean.ImageBean> imageBeans = bean.getImage();


        // The main picture gets the API.IMAGE_BOOT prefix, while gallery URLs are used as given.
        // For example, picture "a.jpg" plus two images gives three entries, with IMAGE_BOOT +
        // "a.jpg" first. A null picture still adds an entry, ending in the text "null" through
        // Java string concatenation.
        List<String> urlList = new ArrayList<>();
        urlList.add(API.IMAGE_BOOT + picture);

        if (imageBeans != null) {
            for (ProductDetailBean.ImageBean imageBean : imageBeans) {
                String image_url = imageBean.getImage_url();
                urlList.add(image_url);
            }
        }
        initBanner(holder.banner, urlList);

        // 标题等数据展示
        holder.setData(bean);

    }

    /**
     * Installs a fresh indicator and ImageBannerAdapter on each call, so every rebind replaces the
     * banner's pages with the current list.
     */
    private void initBanner(Banner banner, List<String> urlList) {

        banner.setIndicator(new CircleIndicator(context));
        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(context, urlList);
        banner.setAdapter(bannerAdapter);

    }

    public void setOnChildClickListener(OnChildClickListener mOnItemClickListener) {
        this.onChildClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        MyAliyunVodPlayerView mAliyunVodPlayerView;
        TextView tv_product_title, tv_fen_xiang, tv_money, tv_integral, tv_volume, tv_pei_song, tv_location;
        LinearLayout ll_select;
        TextView tv_select_guige_attr, tv_fen_xiang_zhuan;
        CheckBox btn_video, btn_image;
        LinearLayout ll_video_image;
        RelativeLayout rl_video_layout;
        ImageView iv_video_start;
        TextView tv_addtime;
        /**
         * Per-holder flag set by the first-frame callback, so the player pauses only on the first
         * frame it renders.
         */
        private boolean shouZhen;

        public ViewHolder(View itemView) {
            super(itemView);

            banner = (Banner) itemView.findViewById(R.id.banner);
            mAliyunVodPlayerView = (MyAliyunVodPlayerView) itemView.findViewById(R.id.mSurfaceView);
            tv_product_title = (TextView) itemView.findViewById(R.id.tv_product_title);
            tv_fen_xiang = (TextView) itemView.findViewById(R.id.tv_fen_xiang);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_pei_song = (TextView) itemView.findViewById(R.id.tv_pei_song);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            ll_select = (LinearLayout) itemView.findViewById(R.id.ll_select);
            tv_select_guige_attr = (TextView) itemView.findViewById(R.id.tv_select_guige_attr);
            tv_fen_xiang_zhuan = (TextView) itemView.findViewById(R.id.tv_fen_xiang_zhuan);

            btn_video = (CheckBox) itemView.findViewById(R.id.btn_video);
            btn_image = (CheckBox) itemView.findViewById(R.id.btn_image);
            ll_video_image = (LinearLayout) itemView.findViewById(R.id.ll_video_image);
            rl_video_layout = itemView.findViewById(R.id.rl_video_layout);

            iv_video_start = itemView.findViewById(R.id.iv_video_start);
            tv_addtime = itemView.findViewById(R.id.tv_addtime);

        }

        /**
         * Fills every text field from the bean on each bind and re-attaches the two click
         * listeners. They forward the clicked view itself, so one OnChildClickListener can tell
         * the spec row from the share count.
         */
        private void setData(ProductDetailBean mHeaderDatum) {
            initVideo(mHeaderDatum);

            tv_product_title.setText(mHeaderDatum.getProduct_title());
            tv_fen_xiang.setText(mHeaderDatum.getProduct_click() + "次分享");
            tv_money.setText("￥" + mHeaderDatum.getProduct_cxmoney());
            // Hidden when points are 0, but the text is set either way.
            tv_integral.setVisibility(mHeaderDatum.getProduct_integral() == 0 ? View.GONE : View.VISIBLE);
            tv_integral.setText("消耗积分：" + mHeaderDatum.getProduct_integral());
            tv_volume.setText("已有" + mHeaderDatum.getProduct_volume() + "人下单");

            // 规格属性文字
            int isMore = mHeaderDatum.getProduct_more();  //0  代表默认规格    1 多种规格
            // product_more 0 means a single default spec. This writes the adapter field itself, so
            // the default label stays until setGuigeAttr sets a new one.
            if (isMore == 0) {
                guigeAttr = "默认规格 属性";
            }
            tv_select_guige_attr.setText(guigeAttr);


            String kuaidi = mHeaderDatum.getKuaidi();
            tv_pei_song.setText(kuaidi);
            ProductDetailBean.ShopBean shop = mHeaderDatum.getShop();
            // Province and city are joined with no separator. With no shop, the previous text is
            // left in place.
            if (shop != null) {
                String province_name = shop.getProvince_name();
                String city_name = shop.getCity_name();
                tv_location.setText(province_name + city_name);

            }


            int product_istc = mHeaderDatum.getProduct_istc();
            // Only product_istc 1 shows the share-earn line, with the whole string, profit amount
            // included, coloured #FE3217 through the span.
            if (product_istc == 1) {
                tv_fen_xiang_zhuan.setVisibility(View.VISIBLE);
                // 设置 分享赚的 金额
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("分享赚 ￥" + mHeaderDatum.getProduct_lirun())
                        .setForegroundColor(Color.parseColor("#FE3217"))
                        .create();
                tv_fen_xiang_zhuan.setText(builder);
            } else {
                tv_fen_xiang_zhuan.setVisibility(View.GONE);
            }

            if (fromNewest) {
                tv_addtime.setVisibility(View.VISIBLE);
                // The add time is in seconds and is converted to milliseconds. The 1000L literal
                // keeps the multiplication in long arithmetic: for example, 3,000,000 s times 1000
                // is 3,000,000,000, above int's maximum of 2,147,483,647.
                String milliseconds2String3 = RxTimeTool.milliseconds2String3(mHeaderDatum.getProduct_addtime() * 1000L);
                tv_addtime.setText("上新时间：" + milliseconds2String3);
            } else {
                tv_addtime.setVisibility(View.GONE);
            }


            // 规格选择
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(view);
                    }
                }
            });

            tv_fen_xiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(view);
                    }
                }
            });
        }

        /**
         * With a video URL, the first bind shows the toggle bar and video area, hides the banner,
         * starts the player and wires the toggles. Later binds only clear isFirst again and leave
         * the views as they are. Without a video, the toggles and video area are hidden and only
         * the banner shows.
         */
        public void initVideo(ProductDetailBean mHeaderDatum) {
            String video = mHeaderDatum.getVideo();
            if (!TextUtils.isEmpty(video)) {
                if (isFirst) {
                    ll_video_image.setVisibility(View.VISIBLE);
                    rl_video_layout.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    btn_video.setSelected(true);
                    btn_image.setSelected(false);
                    initAliVcPlayer(video);
                    btn_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The two CheckBoxes act as a pair: each tap checks one, unchecks the
                            // other and swaps which of the video area and banner is visible.
                            btn_video.setChecked(true);
                            btn_image.setChecked(false);
                            rl_video_layout.setVisibility(View.VISIBLE);
                            banner.setVisibility(View.GONE);
                        }
                    });

                    btn_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            btn_video.setChecked(false);
                            btn_image.setChecked(true);
                            rl_video_layout.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                        }
                    });
                }
                isFirst = false;
            } else {
                ll_video_image.setVisibility(View.GONE);

                rl_video_layout.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);

            }
        }

        /**
         * Points the player at the URL as a local source, with crop-to-fill scaling and autoplay.
         * It also installs the callbacks that show or hide the play button iv_video_start.
         */
        private void initAliVcPlayer(String video) {
            // 使用本地源
            PlayParameter.PLAY_PARAM_URL = video;
            PlayParameter.PLAY_PARAM_TYPE = "localSource";
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(video);
            AliyunLocalSource mAliyunLocalSource = alsb.build();
            mAliyunVodPlayerView.setLocalSource(mAliyunLocalSource);

            mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mAliyunVodPlayerView.setAutoPlay(true);
            iv_video_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the play button replays from the start and hides the button. Because
                    // shouZhen is already true, the replay's first frame does not pause again.
                    mAliyunVodPlayerView.rePlay();
                    iv_video_start.setVisibility(View.GONE);
                }
            });
            mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {

                }
            });

            // 第一次出现首帧时暂停并显示播放按钮
            mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    // Autoplay renders the first frame and then pauses, so the video looks loaded
                    // but waits for a tap. Trace: first frame arrives, the player is paused, the
                    // button is shown and the flag is set; later first frames keep playing.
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
                    // Errors and completion both bring the play button back, so a tap can start
                    // the video again through rePlay.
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


            // Forwards the host activity's lifecycle to the player through a listener the activity
            // holds. Type 1 casts to MallProductDetailActivity and type 2 to
            // PtProductDetailActivity, both using the Mall listener interface. Any other type
            // registers nothing, and the player then gets no resume, pause, stop or destroy calls.
            if (1 == type) {
                ((MallProductDetailActivity) context).setOnLiveCycleListener(new MallProductDetailActivity.OnLiveCycleListener() {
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
