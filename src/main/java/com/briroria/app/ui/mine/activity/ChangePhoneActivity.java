/*
 * Lets a logged-in user replace their phone number after confirming it with an SMS code. initView
 * inflates one form into llLayout, keeps its two input fields, and wires a get-code button and a
 * submit button. The get-code button starts a shared countdown timer and requests an SMS; submit
 * sends the user id, new number and code. Both server replies go through resolveJson, which uses a
 * request constant to choose what success means. A loading dialog is shown before each request and
 * dismissed in both its success and failure callbacks.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * These two constants tag which request a response belongs to, so resolveJson can pick the
     * matching success branch.
     */
    private static final int SEND_MOBILE_SMS = 100;
    private static final int CHANGE_MOBILE = 200;
    private String type;
    private int user_id;

    /**
     * Created in initTimer and started by the get-code button; setLayoutView must build it before
     * any click can reach timer.start().
     */
    private CountDownTimer timer;

    /**
     * Assigned in setLayoutView; commitResult and the CHANGE_MOBILE success branch read them
     * later, so the form must be inflated before either runs.
     */
    private EditText etPhoneNumber;
    private EditText etPhoneCode02;
    LoadingDialog loadingDialog;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)//解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_layout;
    }

    @Override
    public void initView() {
        // The dialog is created before anything else so that every later request can show it.
        loadingDialog = new LoadingDialog(this);
        titleBarTitle.setText("修改手机号");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // finish does not end this method, so the form is still inflated and wired for this run.
        if (!PrefUtils.getBoolean(ChangePhoneActivity.this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            this.finish();
        }
        type = getIntent().getStringExtra("type");
        setLayoutView();
    }

    private void setLayoutView() {
                // Inflated without a parent, so MATCH_PARENT layout params are set by hand before
                // the view is added to llLayout.
                View view02 = LayoutInflater.from(this).inflate(R.layout.activity_change_phone_02, null);
                LinearLayout.LayoutParams params02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view02.setLayoutParams(params02);
                TextView tvPhone = view02.findViewById(R.id.tv_phone);
                // Shows the currently stored number, or an empty line if none is stored.
                tvPhone.setText(PrefUtils.getString(this,"user_mobile",""));
                etPhoneNumber = view02.findViewById(R.id.et_phone_number);
                etPhoneCode02 = view02.findViewById(R.id.et_phone_code);
                TextView tvGetPhoneCode02 = view02.findViewById(R.id.tv_get_phone_code);
                Button btnCommit02 = view02.findViewById(R.id.btn_commit);
                // The timer is built around this label before the click listener that starts it is
                // attached.
                initTimer(tvGetPhoneCode02);
                tvGetPhoneCode02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNumber = etPhoneNumber.getText().toString().trim();
                        // An empty number only shows a toast; the countdown is not started and no
                        // request is sent.
                        if (TextUtils.isEmpty(phoneNumber)) {
                            Toast.makeText(ChangePhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            // The label is disabled and the countdown started before the request,
                            // so repeat taps are blocked while the SMS request is pending.
                            tvGetPhoneCode02.setEnabled(false);
                            timer.start();
                            getPhoneCode(phoneNumber);
                        }
                    }
                });
                btnCommit02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commitResult();
                    }
                });
                llLayout.addView(view02);
    }

    /**
     * Checks the number first and then the code, giving each its own toast; only when both are
     * non-empty does it show the dialog and submit.
     */
    private void commitResult() {
        String phoneCode = etPhoneCode02.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(ChangePhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(phoneCode)) {
                Toast.makeText(ChangePhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                //确认提交修改手机号
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                Map<String, String> map = new HashMap<>();
                // The user id goes under "code", and the new number and SMS code under "mobile"
                // and "verify".
                map.put("code", String.valueOf(user_id));
                map.put("mobile", phoneNumber);
                map.put("verify", phoneCode);
                RequestFactory.getRequestManager(this.getLifecycle()).post(API.CHANGE_MOBILE, map, new IRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        resolveJson(response, CHANGE_MOBILE);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
          return;
        }
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }


    private void getPhoneCode(String phoneNumber) {
        // The network check comes before the dialog is shown, so no dialog is left open when the
        // request is skipped.
        if (!HttpUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        RequestFactory.getRequestManager(this.getLifecycle()).post(API.SEND_MOBILE_SMS, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response, SEND_MOBILE_SMS);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the server reply; errorCode 200 runs the branch for the given request tag, any other
     * code shows errorMsg, and a JSON error is only logged.
     */
    private void resolveJson(String response, int type) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode) {
                // org.json's getString throws when "result" is missing, so a 200 reply without it
                // drops into the catch and shows nothing.
                String data = jsonObject.getString("result");
                switch (type) {
                    case SEND_MOBILE_SMS:
                        /**
                         * 获取验证码之后
                         */
                        Toast.makeText(ChangePhoneActivity.this, "已发送", Toast.LENGTH_SHORT).show();
                        break;
                    case CHANGE_MOBILE:
                        // On success the new number becomes the stored one, the server's errorMsg
                        // is shown as the message and the screen closes.
                        PrefUtils.setString(this, "user_mobile", etPhoneNumber.getText().toString().trim());
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(ChangePhoneActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        finish();
                        /**
                         * 确认修改手机号之后
                         */
                        break;
                }
            } else {
                // Failures of both requests share this branch, so a wrong code or a failed SMS
                // send both show only the server's text.
                String errorMsg = jsonObject.getString("errorMsg");
                Toast.makeText(ChangePhoneActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置60s计时
     */
    public void initTimer(TextView textView) {
        // Built with 1000 * 60 = 60000 and 1000; onTick divides the remaining milliseconds by
        // 1000, so 59000 left shows "59s重新获取".
        timer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s" + "重新获取");
                // The label stays disabled on every tick so it cannot be tapped during the
                // countdown.
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends the label is enabled again and gets its original text
                // back, allowing a new code request.
                textView.setEnabled(true);
                textView.setText("获取验证码");
            }

        };

    }


    /**
     * Puts the caller's type string into the "type" extra, which initView reads back into the type
     * field.
     */
    public static void actionActivity(Context context, String type) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
