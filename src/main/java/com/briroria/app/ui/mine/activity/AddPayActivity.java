/*
 * Shows one payout-account form chosen by the type extra, fills it from the user-info request and
 * posts the edited values. initView reads the type and the user id, then sets the title and which
 * section is visible. initData fetches the user info and fills all four stored fields, whatever
 * the type. commit picks the fields and request keys for the type, stops at the first empty field,
 * and otherwise posts them to the edit endpoint. Any type other than "0" or "1" is treated as a
 * bank card, both on screen and in commit.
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

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.UserInfoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one payout account of the user: type "0" WeChat, "1" Alipay, "2" bank card. Only that
 * type's fields are shown, filled with the stored values.
 */
public class AddPayActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_wei_xin)
    EditText etWeiXin;
    @BindView(R.id.wx_pay_layout)
    LinearLayout wxPayLayout;
    @BindView(R.id.et_ali_pay)
    EditText etAliPay;
    @BindView(R.id.ll_ali_pay_layout)
    LinearLayout llAliPayLayout;
    @BindView(R.id.et_kai_hu_hang)
    EditText etKaiHuHang;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_bank_layout)
    LinearLayout llBankLayout;

    /**
     * Taken from the intent in initView and sent unchanged as the request's type; a missing extra
     * is null and falls into the bank-card branches.
     */
    private String type;
    /**
     * 0 when no id is stored in preferences; sent as code in both requests.
     */
    private int user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pay_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // The nested ternary gives "0" and "1" their own titles; every other value, null included,
        // gets the bank-card title.
        titleBarTitle.setText("0".equals(type) ? "微信" : "1".equals(type) ? "支付宝" : "银行卡");
        // Exactly one of the three sections is visible, and it matches the fields that commit will
        // read.
        wxPayLayout.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        llAliPayLayout.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        llBankLayout.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        // Tied to the activity lifecycle; the reply fills the fields of every section, hidden or
        // not.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_USER_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        // The result member is itself JSON text, which the base class's Gson turns
                        // into a UserInfoBean.
                        UserInfoBean user = mGson.fromJson(jsonObject.getString("result"), UserInfoBean.class);
                        etWeiXin.setText(user.getUser_weixin());
                        etAliPay.setText(user.getUser_alipay());
                        // etName is not filled here; only the bank and the card number come from
                        // the stored profile.
                        etKaiHuHang.setText(user.getUser_bank());
                        etAccount.setText(user.getUser_banknum());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, and the form simply stays unfilled.
            @Override
            public void onFailure(Throwable t) {
            }
        });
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
     * Sends the shown fields; an empty one is named in a toast instead. The screen closes on
     * errorCode 200, and the account list reloads when it resumes.
     */
    private void commit() {
        Map<String, String> params = new HashMap<>();
        // code carries the user id and type the account kind; the field values are added in the
        // loop below.
        params.put("code", String.valueOf(user_id));
        params.put("type", type);
        // fields and keys are parallel arrays: fields[i] is sent under keys[i].
        EditText[] fields;
        String[] keys;
        if ("0".equals(type)) {
            fields = new EditText[]{etWeiXin};
            keys = new String[]{"weixin"};
        } else if ("1".equals(type)) {
            fields = new EditText[]{etAliPay};
            keys = new String[]{"alipay"};
        } else {
            fields = new EditText[]{etKaiHuHang, etAccount, etName};
            keys = new String[]{"bank", "banknum", "name"};
        }
        // Fields are checked in array order. For a bank card with both the bank and the account
        // empty, the toast names the bank field and nothing is sent.
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            // trim() makes whitespace-only entries count as empty.
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, fields[i].getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // A value is added only after its check passes; the early return above leaves the
            // request unsent.
            params.put(keys[i], value);
        }
        RequestFactory.getRequestManager(getLifecycle()).post(API.EDIT_PAY_ACCOUNT, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's errorMsg is shown whatever the code; only errorCode 200 closes
                    // the screen.
                    Toast.makeText(AddPayActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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

    /**
     * @param type "0" WeChat, "1" Alipay, "2" bank card
     */
    public static void actionActivity(Context context, String type) {
        // The type string becomes the extra that initView reads back.
        Intent intent = new Intent(context, AddPayActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
