/*
 * Shows a share poster for one of four share kinds chosen by the "type" extra, and lets the user
 * send it to a SHARE_MEDIA platform or save it to the gallery. initView reads the type and the
 * stored user id. initData then asks the server for the poster path, and the full address is kept
 * in imageUrl. The share buttons and the save dialog both read imageUrl, so neither does anything
 * useful until that request has succeeded. After a successful share of any type but "1",
 * shareListener reports the share to the server and posts a ShareEvent on the default EventBus.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ShareEvent;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.dialogview.ConfirmDialog;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.ScanUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.tv_share_weixin)
    TextView tvShareWeixin;
    @BindView(R.id.tv_share_pengyouquan)
    TextView tvSharePengyouquan;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qqkj)
    TextView tvShareQqkj;
    @BindView(R.id.tv_share_save)
    TextView tvShareSave;
    @BindView(R.id.iv_share_image)
    ImageView iv_share_image;
    /**
     * Spinner shown while the poster is fetched or saved. It is created in initView.
     */
    LoadingDialog loadingDialog;
    /**
     * Logged-in user's id from preferences, or 0 when none is stored.
     */
    private int user_id;
    /**
     * Share kind "1" to "4" from the launching intent. It picks the title, the poster endpoint,
     * the request keys and the type reported after a share.
     */
    private String type;
    /**
     * Id of the shared item for types "2" to "4". It stays 0 for type "1".
     */
    private int product_id;
    /**
     * Full poster address, set only when the poster request returns errorCode 200. While it is
     * null or empty, sharing shows a toast instead and saving is skipped.
     */
    private String imageUrl;
    @BindView(R.id.title_layout)
    LinearLayout  title_layout;
    @Override
    public  void initImmersionBar(){
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_share_layout;
    }

    @Override
    public void initView() {
        title_layout.setBackgroundColor(Color.parseColor("#4E1D93"));
        loadingDialog =new LoadingDialog(this);
        // The user id is read before the login check, so it is 0 when nothing was stored. A user
        // who is not logged in is sent to LoginActivity and this screen is asked to finish.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            finish();
        }
        type = getIntent().getStringExtra("type");
        //type =1 邀请好友
        //type =2 商品分享
        //type =3 直播分享
        if ("1".equals(type)) {
            titleBarTitle.setText("邀请好友");
            titlebarRightText.setText("邀请记录");
            // Only the invite kind shows the right title button, which opens ShareListActivity in
            // processClick.
            titleBarRight.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            titleBarTitle.setText("商品海报");
            product_id = getIntent().getIntExtra("product_id",0);
        } else if ("3".equals(type)) {
            titleBarTitle.setText("分享");
            product_id = getIntent().getIntExtra("product_id",0);
        } else if ("4".equals(type)) {
            titleBarTitle.setText("分享");
            product_id = getIntent().getIntExtra("product_id",0);
        }
    }
    @Override
    public void initData() {
        // Without a network the poster is not requested, so imageUrl stays unset and the share
        // buttons fall to the toast in startShare's else branch.
        if (HttpUtils.isNetworkAvailable(this)) {
            getHaiBao();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取海报
     */
    private void getHaiBao() {
        if (loadingDialog!=null){
            loadingDialog.show();
        }
        // Each type sends its share target as "code". Types 2 and 3 add the user as "user", type 4
        // adds it as "userId", and type 1 sends the user id itself as "code".
        Map<String, String> map = new HashMap<>();
        String url = "";
        if ("1".equals(type)) {
            url = API.GET_SHARE_HAI_BAO;
            map.put("code", String.valueOf(user_id));
        } else if ("2".equals(type)) {
            url = API.GET_SHARE_HAI_BAO_PRODUCT;
            map.put("code", String.valueOf(product_id));
            map.put("user", String.valueOf(user_id));
        } else if ("3".equals(type)) {
            url = API.LIVE_SHARE_HAI_BAO_NEW;
            map.put("code", String.valueOf(product_id));
            map.put("user", String.valueOf(user_id));
        }else if ("4".equals(type)) {
            url = API.VIDEO_SHARE_HAI_BAO;
            map.put("code", String.valueOf(product_id));
            map.put("userId", String.valueOf(user_id));
        }
        // The request manager is obtained with this activity's Lifecycle, and both callbacks
        // dismiss the spinner.
        RequestFactory.getRequestManager(getLifecycle()).get(url, map, new IRequestCallback() {
            @Override
            public void onSuccess(String s) {
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // If errorCode is not 200, the server's errorMsg is shown and imageUrl is left
                    // untouched. A body that is not JSON or lacks these keys is only logged.
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String imageAddr = jsonObject.getString("result");
                        // The server returns a path that is appended to API.BOOT. For example, a
                        // result of "/p/1.png" gives API.BOOT + "/p/1.png".
                        imageUrl = API.BOOT + imageAddr;
                        // Glide shows default_image if loading fails, but imageUrl is already set,
                        // so sharing and saving still use this address.
                        Glide.with(ShareActivity.this).load(imageUrl).error(R.drawable.default_image).into(iv_share_image);
                    } else {
                       Toast.makeText(ShareActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Toast.makeText(ShareActivity.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Back, the right title button, the save button and all share buttons route to
        // processClick.
        titleBarBack.setOnClickListener(this);
        tvShareWeixin.setOnClickListener(this);
        tvShareWeibo.setOnClickListener(this);
        tvSharePengyouquan.setOnClickListener(this);
        tvShareQq.setOnClickListener(this);
        tvShareQqkj.setOnClickListener(this);
        tvShareSave.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // Each share button passes its own SHARE_MEDIA constant to startShare.
            case R.id.tv_share_weixin:
                startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_pengyouquan:
                startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_weibo:
                startShare(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_qq:
                startShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qqkj:
                startShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.title_bar_right:
                ShareListActivity.actionActivity(this);
                break;
            case R.id.tv_share_save:
                // Saving asks for confirmation first. With no poster address, confirming just
                // closes the dialog.
                ConfirmDialog.newInstance("保存", "是否保存到本地？")
                        .setOnOkListener(new ConfirmDialog.OnClickListener() {
                            @Override
                            protected void onOk(BaseNiceDialog dialog) {
                                if (!TextUtils.isEmpty(imageUrl)){
                                    savePicture(imageUrl);
                                }
                                dialog.dismiss();
                            }
                            @Override
                            protected void onCancel(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setMargin(40)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * 保存图片
     */
    private void savePicture(String s) {
        if (loadingDialog!=null){
            loadingDialog.show();
        }
        // The poster is downloaded again as a Bitmap from its address rather than taken from the
        // ImageView.
        OkGo.<Bitmap>get(s)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        Bitmap bitmap = response.body();
                        // A null body saves nothing and shows no toast.
                        if (bitmap != null) {
                            ScanUtil.saveImageToGallery(getApplicationContext(), bitmap);
                            ToastUtils.showShort("保存成功");
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Receives share outcomes from the SDK. Only onResult contacts the server.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            // Invite shares are not counted.
            if(type.equals("1")){
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The reported type differs from the screen type: "2" sends "0", "3" sends "2", and
            // any other kind, such as "4", sends "1".
            if(type.equals("2")){
               map.put("type","0");
           }
          else if(type.equals("3")){
                map.put("type","2");
            }else{
                map.put("type","1");
            }
            map.put("pid", product_id+"");
            // Only a successful count request posts ShareEvent. A failure is ignored without a
            // message.
            RequestFactory.getRequestManager(getLifecycle()).get(API.SHARE_NUM, map, new IRequestCallback() {
                @Override
                public void onSuccess(String s) {
                    EventBus.getDefault().post(new ShareEvent());
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform's error message is appended to the toast text.
            Toast.makeText(ShareActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "分享取消", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    public void startShare(SHARE_MEDIA share_media) {
        // A share needs a poster address. The image is passed by URL with a fixed text and with
        // shareListener as the callback.
        if (!TextUtils.isEmpty(imageUrl)){
            UMImage image = new UMImage(this, imageUrl);//选择需要分享的图片
            new ShareAction(this)
                    .setPlatform(share_media)
                    .withText("欢迎加入")//分享的文本
                    .withMedia(image)
                    .setCallback(shareListener)//回调监听器
                    .share();
        }else {
            Toast.makeText(this,"图片下载失败",Toast.LENGTH_SHORT).show();
        }
    }

    //重写onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK can deliver the outcome to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the share screen. product_id is ignored when type is "1".
     */
    public static void actionActivity(Context context, String type, int product_id) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
    }

}
