/*
 * Resets a forgotten password using an SMS code. The user enters a phone number and taps the code
 * button. That disables the button, starts a 60-second countdown and posts the number to the SMS
 * endpoint. The commit button then posts phone, code and new password to the reset endpoint. Both
 * requests show the loading dialog and dismiss it in either callback. errorCode 200 is treated as
 * success and any other code shows the server's errorMsg; only a successful reset closes the
 * screen.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.RxTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends MyBaseActivity {


    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in initView and shared by both requests; dismissed in every success and failure
     * callback.
     */
    LoadingDialog loadingDialog;
    /**
     * Built once by initTimer and restarted on each code request; its onFinish is what re-enables
     * the code button.
     */
    private CountDownTimer timer;
    /**
     * Holds the number captured by the code click for getPhoneCode, which takes no arguments;
     * changePassword reads the field again into its own local variable instead.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password_layout;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text, with titleLayout handed to ImmersionBar as the title bar, so this
        // relies on the views already being bound.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(titleLayout)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("忘记密码");
        loadingDialog = new LoadingDialog(this);
        // The timer must exist before any click, because the code-button branch calls
        // timer.start() without a null check.
        initTimer();
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvGetPhoneCode.setOnClickListener(this);
    }


    @Override
    public void processClick(View v) {
        // When RxTool.isFastClick(600) reports a repeat, the click is dropped before the switch,
        // so all three buttons share this throttle.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                changePassword();
                break;
            case R.id.tv_get_phone_code:
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled and the countdown started before the request is sent. No
                // second code request can begin until onFinish re-enables it, whatever the network
                // check or the reply turns out to be.
                tvGetPhoneCode.setEnabled(false);
                timer.start();
                getPhoneCode();
                break;
            default:
        }
    }

    private void changePassword() {
        // Inputs are trimmed and checked in the order phone, code, password, and the first empty
        // one stops with its own prompt; no format check is made on the number or code.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // The SMS code travels as "verify" next to "mobile" and "password".
        map.put("mobile", phone);
        map.put("verify", phoneCode);
        map.put("password", password);
        RequestFactory.getRequestManager(getLifecycle()).post(API.FORGET_USER_PASSWORD,
                map,
                new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            // On 200 the server's errorMsg is shown and finish() leaves the
                            // screen; otherwise the same message is shown and the inputs stay for
                            // a retry.
                            if (200 == object.getInt("errorCode")) {
                                object.getString("result");
                                Toast.makeText(
                                        ForgetPwdActivity.this,
                                        "" + object.getString("errorMsg"),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(
                                        ForgetPwdActivity.this,
                                        "" + object.getString("errorMsg"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void getPhoneCode() {
        // Without a network the request is skipped with a toast, while the countdown started by
        // the click keeps running to its end.
        if (HttpUtils.isNetworkAvailable(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            RequestFactory.getRequestManager(getLifecycle()).post(API.SEND_MOBILE_SMS,
                    map,
                    new IRequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            try {
                                JSONObject object = new JSONObject(result);
                                // On 200 a fixed sent-notice is shown and the screen stays open so
                                // the user can type the code.
                                if (200 == object.getInt("errorCode")) {
                                    Toast.makeText(
                                            ForgetPwdActivity.this,
                                            "已发送",
                                            Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(
                                            ForgetPwdActivity.this,
                                            "" + object.getString("errorMsg"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            Toast.makeText(ForgetPwdActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    public void initTimer() {
        // 60000 ms in total with 1000 ms ticks; onTick shows remaining whole seconds by integer
        // division, so 59999 ms left reads as 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetPhoneCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
                tvGetPhoneCode.setTextColor(Color.parseColor("#8B8B8B"));
            }

            @Override
            public void onFinish() {
                // Restores the idle label and colour and re-enables the button, the only place
                // that undoes the disable made by the code click.
                tvGetPhoneCode.setEnabled(true);
                tvGetPhoneCode.setText("获取验证码");
                tvGetPhoneCode.setTextColor(getResources().getColor(R.color.txt_333333));
            }
        };
    }

    /**
     * Starts this screen with no extras; the phone number is typed in by the user.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    public void initData() {
    }
}
