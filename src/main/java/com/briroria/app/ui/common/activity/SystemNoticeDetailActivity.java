/*
 * Shows one system notice, chosen by an integer code that actionActivity puts into the launch
 * intent under the extra key "code". initView reads that code. initData checks the network and
 * then calls getNoticeDetail, so the code must already have been read by then. getNoticeDetail
 * sends the code as a GET parameter. When the reply's errorCode is 200, it uses mGson to turn the
 * "result" JSON into a SystemNotice, which fills the image, title, content and publish time.
 * Tapping the image opens ImagePreviewActivity with the same URL.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.SystemNotice;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNoticeDetailActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private int code;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("查看消息");
        // A missing extra falls back to 0, which is then sent to the server as the code.
        code = getIntent().getIntExtra("code", 0);
    }

    @Override
    public void initData() {
        // With no network only a toast is shown; no request is made and the views keep their
        // layout contents.
        if (HttpUtils.isNetworkAvailable(this)) {
            getNoticeDetail();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getNoticeDetail() {
        Map<String, String> map = new HashMap<>();
        // The int code is sent as its decimal string form, for example 42 becomes "42".
        map.put("code", String.valueOf(code));
        // The request manager is given this activity's lifecycle, and the callback below runs with
        // the server's raw response string.
        RequestFactory
                .getRequestManager(getLifecycle())
                .get(API.GET_GONG_GAO_DETAIL, map, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // getInt throws JSONException if "errorCode" is missing or not
                            // numeric; the catch below handles that.
                            int errorCode = object.getInt("errorCode");
                            if (200 == errorCode) {
                                String resultStr = object.getString("result");

                                // The "result" field is read as a string and then parsed a second
                                // time, this time by Gson into the SystemNotice bean.
                                SystemNotice systemNotice = mGson.fromJson(resultStr, SystemNotice.class);
                                // The image URL is API.IMAGE_BOOT followed by the notice's image
                                // path. default_image is shown while loading and again if the load
                                // fails.
                                Glide
                                        .with(SystemNoticeDetailActivity.this)
                                        .load(API.IMAGE_BOOT + systemNotice.getNotice_img())
                                        .error(R.drawable.default_image)
                                        .placeholder(R.drawable.default_image)
                                        .into(ivImage);

                                // The preview listener is only attached after a successful reply,
                                // so the image cannot be tapped before the notice has loaded.
                                ivImage.setOnClickListener(view -> ImagePreviewActivity.go(SystemNoticeDetailActivity.this, API.IMAGE_BOOT + systemNotice.getNotice_img()));

                                tvTitle.setText(systemNotice.getNotice_title());

                                tvContent.setText(systemNotice.getNotice_info());

                                long notice_addtime = systemNotice.getNotice_addtime();
                                // notice_addtime is taken as seconds and multiplied by 1000 to get
                                // the milliseconds Date expects; for example 60 becomes 60000 ms.
                                // Because the value is a long, the multiplication cannot overflow
                                // int. The format uses the device's default time zone.
                                String times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(notice_addtime * 1000));
                                tvTime.setText("发布日期：" + times);
                            } else {
                                Toast.makeText(SystemNoticeDetailActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the screen keeps its layout
                            // defaults.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // The back area closes the screen; every other view id is ignored.
            case R.id.title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for callers. The code passed here is the one that initView reads back.
     */
    public static void actionActivity(Context context, int code) {
        Intent intent = new Intent(context, SystemNoticeDetailActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notice_detail;
    }
}
