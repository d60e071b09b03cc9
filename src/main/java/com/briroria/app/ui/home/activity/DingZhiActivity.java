/*
 * Collects a name, gender, phone number and free-text requirement and posts them as a custom-order
 * request, but only for VIP users. Every onResume fetches the user's profile and stores its VIP
 * flag in user_vip. The commit button checks the three text fields, then either posts through
 * dingzhi or opens the VIP purchase screen. The code extra passed to actionActivity travels
 * unchanged into the post, and two checkboxes act as a gender choice with at most one checked.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DingZhiActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cb_nv)
    CheckBox cbNv;
    @BindView(R.id.cb_nan)
    CheckBox cbNan;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yao_qiu)
    EditText etYaoQiu;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    LoadingDialog loadingDialog;
    /**
     * VIP flag from the last successful profile fetch; it stays 0 until a response with errorCode
     * 200 arrives, so a commit before that opens the VIP screen.
     */
    private int user_vip;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ding_zhi_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("身材定制");
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume lets a user who just bought VIP on VipOpenActivity commit on
        // return without reopening this screen.
        getUserInfo();
    }

    /**
     * Sends the stored user id as the code parameter; a failure, a non-200 code or an unparsable
     * body leaves user_vip as it was.
     */
    private void getUserInfo() {
        int user_id = PrefUtils.getInt(this, "user_id", 0);
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(DingZhiActivity.this.getLifecycle()).get(API.GET_USER_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String json = jsonObject.getString("result");
                        UserInfoBean userInfoBean = mGson.fromJson(json, UserInfoBean.class);
                        user_vip = userInfoBean.getUser_vip();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        cbNan.setOnClickListener(this);
        cbNv.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                // Fields are trimmed, so input made only of spaces counts as empty. They are
                // checked in the order name, phone, requirement, and the first empty one shows a
                // toast and stops the commit.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String yao_qiu = etYaoQiu.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(yao_qiu)) {
                    Toast.makeText(this, "请输入要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == user_vip) {
                    dingzhi(name, phone, yao_qiu);
                } else {
                    //非vip用户，直接跳转vip开通页面
                    VipOpenActivity.actionActivity(this);
                }
                break;
            case R.id.cb_nan:
                // Checking one box unchecks the other; unchecking a box leaves both clear, which
                // the code allows.
                if (cbNan.isChecked()) {
                    cbNv.setChecked(false);
                }
                break;
            case R.id.cb_nv:
                if (cbNv.isChecked()) {
                    cbNan.setChecked(false);
                }
                break;
        }
    }

    private void dingzhi(String name, String phone, String yao_qiu) {
        if (null != loadingDialog) loadingDialog.show();
        int user_id = PrefUtils.getInt(this, "user_id", 0);
        // Gender is 1 when the cbNv box is checked and 0 otherwise, including when neither box is
        // checked.
        String sex = cbNv.isChecked() ? "1" : "0";
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("ucode", "" + user_id);
        params.put("sex", sex);
        params.put("mobile", phone);
        params.put("text", yao_qiu);
        // Forwarded as given to actionActivity; getStringExtra yields null if the activity was
        // started without that extra.
        params.put("code", getIntent().getStringExtra("code"));
        RequestFactory.getRequestManager(DingZhiActivity.this.getLifecycle()).post(API.COMMIT_DING_ZHHI, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is dismissed in both callbacks, so it closes whatever the
                // outcome.
                if (null != loadingDialog) loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's errorMsg is shown either way; only code 200 closes the screen,
                    // and otherwise the user stays on the form to retry.
                    if (200 == jsonObject.getInt("errorCode")) {
                        Toast.makeText(DingZhiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(DingZhiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != loadingDialog) loadingDialog.dismiss();
            }
        });

    }

    /**
     * Entry point for this screen; code is stored as an intent extra and later sent with the
     * order.
     */
    public static void actionActivity(Context context, String code) {
        Intent intent = new Intent(context, DingZhiActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
}
