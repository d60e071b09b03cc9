/*
 * Sends a complaint text and a contact number to API.ADD_REPORT. initView fills the number from
 * the stored user_mobile. Pressing the commit button runs commit(), which trims both fields and
 * stops on the first empty one. Otherwise it posts them with the stored user id. The server's
 * message is always shown, and the screen closes only on errorCode 200.
 */
package com.briroria.app.ui.mine.activity;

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
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complaint centre: the user describes the complaint and a contact number and sends them.
 */
public class ReportActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("投诉中心");
        // The stored mobile is used when there is one, and an empty field otherwise. The user can
        // still edit it before sending.
        etMobile.setText(PrefUtils.getString(this, "user_mobile", ""));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * The checks run in field order, so an empty complaint is reported before an empty number.
     */
    private void commit() {
        // Trimming means input made only of spaces counts as empty. The trimmed text is also what
        // gets sent.
        String text = etContent.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // The field's own hint becomes the toast, so the layout's hint text doubles as the
            // error message.
            Toast.makeText(this, etContent.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, etMobile.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The complaint is tied to the stored user id, sent as "0" when none is stored.
        params.put("code", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        params.put("text", text);
        params.put("mobile", mobile);
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_REPORT, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The toast appears for every parsed reply, success or not, so the server's
                    // wording is the only feedback.
                    Toast.makeText(ReportActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    // Only a 200 code closes the screen. On other codes the typed text stays, so
                    // the user can send again.
                    if (200 == jsonObject.getInt("errorCode")) {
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
    }
}
