/*
 * Shows a web page in a WebView, with the URL and title taken from the launching intent.
 * JavaScript, DOM storage and a progress bar are set up. Page file inputs open the system content
 * chooser, and the picked URIs are handed back to the WebView in onActivityResult. A JavaScript
 * bridge named "android" lets the page claim an award through the server and then open
 * FlashSaleActivity, or close the screen. The back key walks the page history first, and onDestroy
 * takes the WebView down.
 */
package com.briroria.app.ui.common.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleActivity;
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBrowseActivity extends MyBaseActivity {
    /**
     * Request code that links the chooser launch to its result in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1100;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.webview_modle_browser)
    WebView mWebview;
    @BindView(R.id.progressBar1)
    ProgressBar pg1;
    private WebSettings mSettings;
    private String url;

    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();

    }

    private String title;
    /**
     * rid is taken only from the "rid" extra and is sent unchanged with the award request.
     */
    private String rid;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        rid = getIntent().getStringExtra("rid");

        titleBarTitle.setText(title);
        initWebView();
    }

    private void initWebView() {
        mSettings = mWebview.getSettings();
        // JavaScript is needed for the page itself and for the JsToAndroid bridge added below.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages are always loaded from the network, never from the HTTP cache.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setSavePassword(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // Mixed content settings exist only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mSettings.setDomStorageEnabled(true);
        mSettings.setDefaultTextEncodingName("utf-8");
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden once loading reaches 100; at any other value it is shown with
                // that progress.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }

            }

            //扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Single-URI callback, kept in uploadMessage and answered in onActivityResult.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Returning true means this activity now owns uploadMsg and must answer it once;
            // onActivityResultAboveL does that, with null on cancel.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

                uploadMessageAboveL = uploadMsg;
                openImageChooserActivity();
                return true;
            }

            private void openImageChooserActivity() {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted, despite the chooser's title.
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }
        };
        mWebview.setWebChromeClient(webChromeClient);
        mWebview.setWebViewClient(new WebViewClient());
        // Page scripts reach JsToAndroid as window.android; only its @JavascriptInterface methods
        // can be called.
        mWebview.addJavascriptInterface(new JsToAndroid(), "android");

    }

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    //上传文件回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Null when the user cancels or no intent comes back.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // A pending multi-URI callback is answered first; the single-URI path runs only when
            // that one is absent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so that a later result is not delivered to the same callback twice.
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel, which tells the WebView that no file was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData holds the URIs when several files are picked.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data URI, when present, replaces the clip list with a one-element
                // array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so that the next file input can store a new callback.
        uploadMessageAboveL = null;
    }

    @Override
    public void initData() {
        mWebview.loadUrl(url);
    }

    /**
     * Removes session cookies, then sets "web_cookie=<cookies>" for url. From API 21 on it uses
     * removeSessionCookies and flush; on older versions it uses the older removeSessionCookie and
     * CookieSyncManager sync.
     */
    public void setCookies(String url, String cookies) {
        String str = "web_cookie" + "=" + cookies;
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, str);

    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击手机上的返回键,返回上一层
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            // The back key moves back through page history; with no history left, it falls to the
            // default back handling.
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWebview) {
            // Loads a blank document and clears history, then detaches the view from its parent
            // before destroy(); mWebview is nulled so a second pass skips this block.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }

    }

    /**
     * Puts only url and title; rid is not set here.
     */
    public static void actionActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBrowseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browse;
    }

    /**
     * Methods called from page JavaScript; WebView runs them on a background thread, not the UI
     * thread.
     */
    public class JsToAndroid {
        @JavascriptInterface
        public void addAwardByRain(String data) {
            Log.e("body", data + "---");
            try {
                JSONObject json = new JSONObject(data);
                String type = json.optString("type"); // 0：领奖后跳转，其他：关闭
                String num = json.optString("num");
                if (type.equals("0")) {
                    // The stored user id, 0 if absent, is sent under the "code" key.
                    int user_id = PrefUtils.getInt(WebBrowseActivity.this, "user_id", 0);
                    Map<String, String> map = new HashMap<>();
                    map.put("code", String.valueOf(user_id));
                    map.put("rid", rid);
                    map.put("num", num);
                    RequestFactory.getRequestManager(getLifecycle()).get(API.ADD_AWARD_BY_RAIN, map, new IRequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String errorCode = jsonObject.optString("errorCode");
                                // optString turns a numeric 200 into "200", so both number and
                                // string codes match; any other code leaves the page open with no
                                // message.
                                if(errorCode.equals("200")){
                                    // After a successful claim, opens FlashSaleActivity and closes
                                    // this page.
                                    startActivity(new Intent(WebBrowseActivity.this,FlashSaleActivity.class));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                } else {
                    finish();
                }
            } catch (JSONException e) {
                // Bridge data that is not valid JSON is only logged.
                e.printStackTrace();
            }
        }
    }
}
