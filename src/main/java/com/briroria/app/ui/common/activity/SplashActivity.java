/*
 * Decides at launch whether to show a privacy consent dialog, a four-page guide banner, or go
 * straight to MainActivity, based on two stored flags. Until "isAgreeXieyi" is stored as true,
 * onCreate shows only the dialog. Agreeing records consent, tells the AMap location and search
 * SDKs, and then takes the same branch onCreate would. Once consent exists, "isSplashShow" chooses
 * between jumping to MainActivity and showing the guide, whose enter or skip button sets that flag
 * so later launches skip it. initView must run before initListener, because the page listener
 * reads imageRes, which initView fills.
 */
package com.briroria.app.ui.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.briroria.app.R;
import com.briroria.app.net.API;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.GlideImageLoader;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {


    @BindView(R.id.tv_jump)
    TextView tvJump;
    List<Integer> imageRes;
    @BindView(R.id.banner)
    BGABanner mContentBanner;
    @BindView(R.id.tv_go_to_main)
    TextView tvGoToMain;

    /**
     * Read once in onCreate and reused by the dialog's agree button, so a value stored later while
     * this activity is alive is not seen here.
     */
    private boolean isSplashShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        ButterKnife.bind(this);
        isSplashShow = PrefUtils.getBoolean(this, "isSplashShow", false);
        // Three outcomes: not agreed shows the dialog; agreed with the guide already seen opens
        // MainActivity and finishes; agreed with the guide not yet seen builds the guide banner.
        if(PrefUtils.getBoolean(this, "isAgreeXieyi",  false)){
            if(isSplashShow){
                MainActivity.actionActivity(SplashActivity.this);
                // Finishing removes the splash screen from the back stack, so Back from
                // MainActivity does not return here.
                finish();
            }else {
                initView();
                initListener();
            }
        }else {
            showAgreddDialog();
        }

    }

    private void showAgreddDialog() {
        // The dialog is built from the agree_xie_yi layout; convertView fills its text and wires
        // the cancel and agree buttons, which are the only ways forward out of it.
        NiceDialog.init()
                .setLayoutId(R.layout.agree_xie_yi)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {


                        TextView tvXieyi = holder.getView(R.id.tv_xie_yi);
                        TextView cancel = holder.getView(R.id.cancel);
                        TextView ok = holder.getView(R.id.ok);
                        // LinkMovementMethod is what lets taps on ClickableSpan ranges fire;
                        // without it the two links below would be drawn but would not respond.
                        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
                        // The text is chained in order: the numbered permission and data-use
                        // points, then two link titles, each with its own click handler and colour
                        // #3895D3, joined by a connector, then a closing line asking the user to
                        // tap agree.
                        tvXieyi.setText(SpannableStringUtils.getBuilder("1.为给您提供发布服务，我们可能会申请手机存储权限、摄像头权限、麦克风权限；\n"
                                + "2.为了基于您所在的位置向你推荐内容，我们可能会申请您的位置权限；\n"
                                + "3.为了方便您与客服沟通，我们可能会申请您的拨打电话权限；\n" +
                                "4.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n"+
                                "5.您还可以访问、更正、删除您的个人信息。\n" +
                                "6.我们使用友盟三方SDK进行统计分析，需要唯一设备识别码以提供统计分析服务。\n" +
                                "你可通过阅读")
                                .append("《用户服务协议》")
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // The page address is built from API.BOOT plus a relative
                                        // path and opened in WebBrowseActivity with the title
                                        // shown for that page.
                                        String url = API.BOOT + "api/Treaty/user";
                                        WebBrowseActivity.actionActivity(SplashActivity.this,url,"服务协议");
                                    }
                                }).setForegroundColor(Color.parseColor("#3895D3"))
                                .append("和")
                                .append("《隐私政策》")
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        String url = API.BOOT + "api/Treaty/user";
                                        WebBrowseActivity.actionActivity(SplashActivity.this,url,"隐私政策");
                                    }
                                }).setForegroundColor(Color.parseColor("#3895D3"))
                                .append("了解详情。如您同意，请点击\"同意\"开始接受我们的服务。")
                                .create());

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining stores nothing, so the same dialog appears again on
                                // the next launch.
                                Toast.makeText(SplashActivity.this,"需要您同意后才能继续使用APP",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed first, and then the same guide-or-main
                                // branch that onCreate uses once consent exists is followed.
                                dialog.dismiss();
                                if(isSplashShow){
                                    MainActivity.actionActivity(SplashActivity.this);
                                    finish();
                                }else {
                                    initView();
                                    initListener();
                                }
                                // These four calls tell the AMap location and search SDKs that the
                                // privacy notice was shown and accepted. The stored flag below
                                // keeps the dialog from showing on later launches.
                                AMapLocationClient.updatePrivacyShow(SplashActivity.this,true,true);
                                AMapLocationClient.updatePrivacyAgree(SplashActivity.this,true);
                                ServiceSettings.updatePrivacyShow(SplashActivity.this,true,true);
                                ServiceSettings.updatePrivacyAgree(SplashActivity.this,true);
                                // "lastTime" is stamped with the current epoch milliseconds; the
                                // guide's enter or skip handler writes the same key.
                                PrefUtils.setLong(SplashActivity.this, "lastTime", System.currentTimeMillis());
                                PrefUtils.setBoolean(SplashActivity.this, "isAgreeXieyi",  true);
                                // "isAgreeCity" is reset to false on every agree tap; it is not
                                // read in this file.
                                PrefUtils.setBoolean(SplashActivity.this, "isAgreeCity",  false);
                            }
                        });

                    }
                })
                .setPosition(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .setMargin(30)
                .show(getSupportFragmentManager());
    }

    private void goToWebBrowser(String xieyiUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(xieyiUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Configures the process-wide ImagePicker singleton whenever this activity is destroyed,
        // and every finish() path above leads here.
        initImagePicker();
    }

    /**
     * Shows the skip label, switches to dark status-bar icons, and fills the banner with one
     * inflated page for each drawable in imageRes, four here.
     */
    public void initView() {
        tvJump.setVisibility(View.VISIBLE);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        imageRes = new ArrayList<>();
        imageRes.add(R.drawable.yindaoye01);
        imageRes.add(R.drawable.yindaoye02);
        imageRes.add(R.drawable.yindaoye03);
        imageRes.add(R.drawable.yindaoye04);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < imageRes.size(); i++) {
            // A new page view is inflated for every image because one view can only have a single
            // parent.
            View view = LayoutInflater.from(this).inflate(R.layout.splash_image_layout, null);
            ImageView imageView = view.findViewById(R.id.iv_image);
            imageView.setImageResource(imageRes.get(i));
            views.add(view);
        }
        mContentBanner.setData(views);
    }

    public void initListener() {
        // The enter and skip buttons both go to MainActivity and mark the guide as seen ("isSplashShow").
        mContentBanner.setEnterSkipViewIdAndDelegate(R.id.tv_go_to_main, R.id.tv_jump, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Setting "isSplashShow" here makes onCreate go straight to MainActivity on every
                // later launch.
                PrefUtils.setLong(SplashActivity.this, "lastTime", System.currentTimeMillis());
                PrefUtils.setBoolean(SplashActivity.this, "isSplashShow", true);
                MainActivity.actionActivity(SplashActivity.this);
                finish();
            }
        });
        mContentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the last page shows the enter button: with four images, position 3 makes it
                // visible and positions 0 to 2 hide it.
                if (position == imageRes.size() - 1) {
                    tvGoToMain.setVisibility(View.VISIBLE);
                } else {
                    tvGoToMain.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initImagePicker() {
        // Settings are written into the shared instance returned by getInstance, so they hold
        // wherever that picker is used afterwards.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(3);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

}
