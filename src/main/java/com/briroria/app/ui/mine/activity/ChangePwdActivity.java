/*
 * Provides the screen where a signed-in user changes their password. A click on commit runs
 * changePassword, which reads the three fields and checks them in order. It then posts the stored
 * user id, the new password and the old password to the change-password endpoint. initView must
 * create the loading dialog before any request, because every callback dismisses it. A reply with
 * errorCode 200 shows the server's errorMsg and closes the screen. Any other code shows that
 * message and keeps the screen open.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_pwd_origin)
    EditText et_pwd_origin;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in initView, shown just before the POST and dismissed in both callbacks, so it stays
     * up until the request answers; the null checks cover a call made before initView.
     */
    LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password_layout2;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("修改密码");
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        // Both views share this activity as their click listener, and processClick tells them
        // apart by view id.
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }


    @Override
    public void processClick(View v) {
        // When RxTool.isFastClick(600) reports a repeat, the click is dropped with a toast before
        // the switch, so back and commit share one throttle.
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
            default:
        }
    }

    private void changePassword() {
        // All three inputs are trimmed, so surrounding spaces never reach the server and a field
        // holding only spaces counts as empty.
        String pwdOrigin = et_pwd_origin.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String pwdAgain = et_pwd_again.getText().toString().trim();
        // Fields are checked in screen order and the first empty one stops the flow, with that
        // field's own hint reused as the toast text.
        if (TextUtils.isEmpty(pwdOrigin)) {
            Toast.makeText(this, et_pwd_origin.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, et_pwd.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            Toast.makeText(this, et_pwd_again.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the new password is sent; its repeat exists solely for this comparison of the
        // trimmed values.
        if (!TextUtils.equals(pwd, pwdAgain)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // The id stored under "user_id" goes out as the "code" field; with nothing stored, the
        // default 0 is sent as the string "0".
        map.put("code", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        map.put("password", pwd);
        map.put("oldpassword", pwdOrigin);
        RequestFactory.getRequestManager(getLifecycle()).post(API.CHANGE_USER_PASSWORD,
                map,
                new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A reply that is not JSON, or that lacks errorCode or errorMsg, lands in
                        // the catch: the dialog is already dismissed, no toast appears and the
                        // screen stays open.
                        try {
                            JSONObject object = new JSONObject(result);
                            if (200 == object.getInt("errorCode")) {
                                object.getString("result");
                                Toast.makeText(
                                        ChangePwdActivity.this,
                                        "" + object.getString("errorMsg"),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(
                                        ChangePwdActivity.this,
                                        "" + object.getString("errorMsg"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure only dismisses the dialog, leaving the entered
                        // values in place for another commit.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Starts this screen with no extras, since all input comes from the user and from preferences.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Override
    public void initData() {
    }
}
