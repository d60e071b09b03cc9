/*
 * Shows one article: reads its numeric id from the launching intent, fetches the record for that
 * id when the network is up, and fills the title, description, date, cover image and HTML body
 * from the reply. initView stores the id and prepares the WebView, initData starts the request,
 * and the success callback hands the raw JSON to resolveJson, which checks errorCode before
 * parsing. Tapping the cover opens a preview of the same image URL, and the back button closes the
 * screen.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ClassContentBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.ImagePreviewActivity;
import com.briroria.app.utils.HttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情
 */
public class MzArticleDetailActivity extends MyBaseActivity {

    /**
     * Tag passed to resolveJson so it knows which reply it is parsing; this screen only ever
     * passes this one value.
     */
    private static final int GET_COURSE_INFO = 100;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;//大title
    @BindView(R.id.tv_desc)
    TextView tv_desc;//描述
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;//图片
    @BindView(R.id.tv_article_time)
    TextView tvArticleTime;//文章时间
    @BindView(R.id.web_view)
    WebView webView;


    private int id;
    //文章id

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();

    }

    @Override
    public void initView() {
        titleBarTitle.setText("文章详情");
        // Defaults to 0 when the intent carries no "id" extra; the value is later sent to the
        // server as the "code" parameter.
        id = getIntent().getIntExtra("id", 0);

        initWebView();

    }

    private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Links clicked inside the body load in this same WebView; returning true tells the
        // WebView the URL has been handled, so no outside browser is launched.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Offline, only a toast is shown and the views keep their layout defaults; nothing retries
        // later.
        if (HttpUtils.isNetworkAvailable(this)) {
            getDetail();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_COURSE_INFO, map, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                resolveJson(json, GET_COURSE_INFO);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void resolveJson(String json, int requestCode) {
        try {
            JSONObject jb = new JSONObject(json);
            int errorCode = jb.getInt("errorCode");
            // Only errorCode 200 counts as success; any other code shows the server's errorMsg,
            // and a missing key in either branch throws JSONException, which is caught and
            // printed.
            if (200 == errorCode) {
                String result = jb.getString("result");
                if (requestCode == GET_COURSE_INFO) {
                    ClassContentBean.ListBean info = mGson.fromJson(result, ClassContentBean.ListBean.class);
                    if (info != null) {
                        tvBigTitle.setText(info.getKetang_title());
                        tv_desc.setText(info.getKetang_describe());
                        // The added time arrives in whole seconds and is scaled to milliseconds
                        // for Date, e.g. 90 becomes 90000 ms; the value must read as a decimal
                        // integer for parseLong.
                        long ketang_addtime = Long.parseLong(info.getKetang_addtime() + "");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(new Date(ketang_addtime * 1000));
                        tvArticleTime.setText(format);
                        String ketang_info = info.getKetang_info();
                        // The prepended script runs once the page loads and stretches every img to
                        // the full view width with proportional height, so wide pictures in the
                        // body do not overflow.
                        String web_data="<script type='text/javascript'> " +
                                "window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                                "</script>"+ketang_info;
                        // Passes the UTF-8 encoding so Chinese text displays
                        // correctly.
                        webView.loadDataWithBaseURL(null, web_data, "text/html", "UTF-8", null);
                        // The default image covers both the loading gap and a failed load; the
                        // relative image path is appended to the API.IMAGE_BOOT prefix.
                        Glide.with(this).load(API.IMAGE_BOOT + info.getKetang_image())
                                .error(R.drawable.default_image)
                                .placeholder(R.drawable.default_image)
                                .into(ivIcon);
                        // The preview listener is attached only after a successful parse and
                        // reuses the same full URL given to Glide.
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImagePreviewActivity.go(MzArticleDetailActivity.this, API.IMAGE_BOOT + info.getKetang_image());
                            }
                        });
                    }
                }
            } else {
                String errorMsg = jb.getString("errorMsg");
                Toast.makeText(this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * 启动Activity的方法
     *
     * @param context
     * @param id
     */
    public static void actionActivity(Context context, int id) {
        // The extra key must match the "id" read in initView, or the screen falls back to id 0.
        Intent intent = new Intent(context, MzArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail_layout;
    }
}
