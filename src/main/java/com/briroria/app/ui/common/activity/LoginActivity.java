/*
 * Login screen that takes a phone number and password, or a third-party authorization through
 * UMShareAPI, and on success stores the returned user profile in preferences and opens
 * MainActivity. onCreate binds the views, hides the action bar and sets up the immersive status
 * bar. initView and initListener then route every clickable view to onClick. A password login runs
 * onClick → login → API.LOGIN_MOBILE, and a third-party login runs onClick → getPlatformInfo →
 * authListener.onComplete → isSignAuth → API.USER_AUTH. Both success paths end in saveUserInfo,
 * which finishes this activity, while an unregistered third-party account goes to SignUpActivity
 * with its authorization data.
 */
package com.briroria.app.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.bean.LoginBean;
import com.briroria.app.eventbus.LoginEvent;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mine.activity.ForgetPwdActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.location.LocationUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 登录页面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the Logger.d calls in authListener.onComplete.
     */
    private static final String TAG = "LoginActivity_";

    /**
     * ButterKnife.bind in onCreate fills these fields through LoginActivity_ViewBinding, so they
     * are null until that call and must not be touched before it.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login_weixin)
    TextView tvLoginWeixin;
    @BindView(R.id.tv_login_qq)
    TextView tvLoginQq;
    @BindView(R.id.tv_login_weibo)
    TextView tvLoginWeibo;

    /**
     * Title bar views: the back area finishes the screen, and the right-hand area is reused as the
     * register entry.
     */
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    /**
     * Created in onCreate and used by both request callbacks to turn the "result" JSON into a
     * LoginBean.
     */
    Gson mGson;
    /**
     * Shared by password login and third-party authorization; it is shown when either starts and
     * dismissed in their callbacks.
     */
    LoadingDialog loadingDialog;
    private LocationUtil locationUtil;

    /**
     * Holds the most recently created LoginActivity, assigned in initView.
     */
    public static Activity lgActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to run before initView and initListener, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        // The layout supplies its own title_layout, so the window's action bar is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Makes the status bar immersive, offsets titleLayout below it and switches to dark
        // status-bar icons.
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
        mGson = new Gson();
        initView();
        initListener();

    }

    public void initView() {
        lgActivity = this;
        loadingDialog = new LoadingDialog(this);

        // 设置顶部标题栏
        titleBarTitle.setVisibility(View.GONE);
        // The right-hand title slot becomes a "注册" (register) button, handled by the
        // title_bar_right case in onClick.
        titlebarRightText.setText("注册");
        titleBarRight.setVisibility(View.VISIBLE);


    }


    public void initListener() {
        // All seven views share this activity as their listener, so onClick tells them apart by
        // view id.
        btnLogin.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvLoginWeixin.setOnClickListener(this);
        tvLoginQq.setOnClickListener(this);
        tvLoginWeibo.setOnClickListener(this);
        titleBarBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // When RxTool.isFastClick(600) flags a repeat click, every view, back included, only shows
        // a "don't tap again" toast and does nothing else.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so input made only of spaces counts as empty and is
                // rejected below before any request is sent.
                String phone = etPhone.getText().toString().trim();
                String passwrod = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(passwrod)) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                login(phone, passwrod);
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right:
                // null and 0 open sign-up without third-party data; isSignAuth calls the same
                // method with the authorization map and a type of 1 to 3.
                SignUpActivity.actionActivity(LoginActivity.this,null,0);
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.actionActivity(LoginActivity.this);
                break;
            case R.id.tv_login_weixin:
                // Starts authorization for the chosen platform; the result comes back
                // asynchronously in authListener, which relies on the onActivityResult forwarding
                // below.
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_login_qq:
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_login_weibo:
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }


    /**
     * The offline check returns before the loading dialog is shown, so an offline tap leaves no
     * dialog open.
     */
    private void login(String phone, String pwdStr) {
        if (!HttpUtils.isNetworkAvailable(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Form parameters for the POST: the keys "mobile" and "password" carry the trimmed inputs
        // from onClick.
        Map<String, String> postParams = new HashMap<>();
        // 手机号
        postParams.put("mobile", phone);
        // 密码
        postParams.put("password", pwdStr);

        // 发起登陆请求
        RequestFactory.getRequestManager(getLifecycle()).post(API.LOGIN_MOBILE, postParams, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before parsing, so it closes on the success path, on the
                // server-error path and on a parse error alike.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errorCode 200 means success. For example, {"errorCode":200,"result":{...}}
                    // is parsed into a LoginBean, LoginEvent is posted on the default EventBus,
                    // and saveUserInfo stores the data and leaves the screen.
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 200) {
                        String resultJson = jsonObject.getString("result");
                        LoginBean loginBean = mGson.fromJson(resultJson, LoginBean.class);
                        EventBus.getDefault().post(new LoginEvent());
                        saveUserInfo(loginBean);
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        // If "errorMsg" is absent, getString throws JSONException, so the catch
                        // below runs and no toast appears.
                        Toast.makeText(LoginActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "errorCode" or "result" is only printed; the
                    // user sees nothing, and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                // On a network failure the dialog is only closed; no message is shown.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * 判断第三方授权登录是否有账号
     * @param resultMap 第三方授权登录返回
     * @param authType 1-微信认证登陆 2-QQ认证登陆 3-新浪微博认证登陆
     * 作用：判断是否已经绑定过手机，如果没有则需要登陆，绑定手机；如果绑定则直接登陆成功
     */
    private void isSignAuth(final Map<String, String> resultMap,final int authType) {
        // authListener has already dismissed the loading dialog before calling here, so this
        // offline return leaves nothing open.
        if (!HttpUtils.isNetworkAvailable(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the platform "uid" is sent, under the key "token"; the whole resultMap is kept for
        // SignUpActivity in case the account is unregistered.
        Map<String, String> postParams = new HashMap<>();
        // 微信、QQ、新浪都返回uid
        postParams.put("token", resultMap.get("uid"));

        RequestFactory.getRequestManager(getLifecycle()).post(API.USER_AUTH, postParams, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    // There are three outcomes: 200 logs in exactly as password login does; 1004
                    // opens SignUpActivity with resultMap and authType and keeps this screen open;
                    // any other code shows errorMsg as a toast.
                    if (200 == errorCode) { // 已注册
                        String resultJson = jsonObject.getString("result");
                        LoginBean loginBean = mGson.fromJson(resultJson, LoginBean.class);
                        EventBus.getDefault().post(new LoginEvent());
                        saveUserInfo(loginBean);

                    } else if (1004 == errorCode) { // 未注册
                        // 跳转到手机号填写页面
                        SignUpActivity.actionActivity(LoginActivity.this,resultMap,authType);

                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(LoginActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });

    }

    /**
     * Shared final step of both login paths: sets "isLogined" to true and copies each LoginBean
     * field to preferences under its own key.
     */
    private void saveUserInfo(LoginBean loginBean) {
        PrefUtils.setBoolean(LoginActivity.this, "isLogined", true);
        PrefUtils.setInt(LoginActivity.this, "user_id", loginBean.getUser_id());
        PrefUtils.setString(LoginActivity.this, "user_nickname", loginBean.getUser_nickname());
        PrefUtils.setString(LoginActivity.this, "user_mobile", loginBean.getUser_mobile());
        PrefUtils.setString(LoginActivity.this, "portrait", loginBean.getPortrait());
        PrefUtils.setString(LoginActivity.this, "user_portrait", loginBean.getUser_portrait());
        PrefUtils.setInt(LoginActivity.this, "user_coin", loginBean.getUser_coin());
        PrefUtils.setInt(LoginActivity.this, "user_integral", loginBean.getUser_integral());
        PrefUtils.setString(LoginActivity.this, "user_rytoken", loginBean.getUser_rytoken());
        PrefUtils.setInt(LoginActivity.this, "user_vip", loginBean.getUser_vip());
        PrefUtils.setString(LoginActivity.this, "user_dqtime", loginBean.getUser_dqtime());
        PrefUtils.setInt(LoginActivity.this, "user_level", loginBean.getUser_level());
        PrefUtils.setInt(LoginActivity.this, "user_type", loginBean.getUser_type());
        // All keys are written before MainActivity starts, and finish() removes the login screen,
        // so going back does not return here.
        MainActivity.actionActivity(this);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result of the other app's authorization screen to UMShareAPI, which is how
        // authListener gets called after the user returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save its own state into the bundle along with the activity's state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /**
     * 友盟第三方微信、新浪微博、QQ授权登陆回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Authorization start shows the dialog; onComplete, onError and onCancel each dismiss
            // it.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Logs the "uid", "name", "expiration" and "iconurl" entries of the returned map;
            // isSignAuth uses only "uid".
            Logger.d(TAG, "uid---" + data.get("uid"));
            Logger.d(TAG, "name---" + data.get("name"));
            Logger.d(TAG, "expiration---" + data.get("expiration"));
            Logger.d(TAG, "iconurl---" + data.get("iconurl"));

            // Maps the platform name to the authType that isSignAuth expects: WEIXIN → 1, QQ → 2,
            // SINA → 3. Any other platform is ignored after the dialog closes.
            if ("WEIXIN".equals(platform.toString())) {
                isSignAuth(data,1);
            } else if ("QQ".equals(platform.toString())) {
                isSignAuth(data,2);
            } else if ("SINA".equals(platform.toString())) {
                isSignAuth(data,3);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // getMessage() can be null, and then the toast reads "登录失败：null", because string
            // concatenation prints null that way.
            String errorMsg = t.getMessage();
            Log.e("onError", "登录失败：" + errorMsg);
            Toast.makeText(LoginActivity.this, "登录失败：" + errorMsg, Toast.LENGTH_LONG).show();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancelled authorization only closes the dialog; no request is made and no message
            // is shown.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };


    /**
     * Starts a new LoginActivity from the given Context with no extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
