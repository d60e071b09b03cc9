/*
 * Flow for buying a membership level. actionActivity passes levelId and levelBzj as extras, and
 * initView reads them into the title and price. The two pay rows act as a radio pair over the
 * check boxes. The pay button needs one box checked and then calls sendOrder. sendOrder posts to
 * the WeChat or Alipay endpoint and, on a 200 reply, hands the order to JPay with the shared
 * payListener. Every pay outcome reported to that listener shows a toast and closes the screen.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.WxPayContent;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.pay.JPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys one membership level (level_id) for its yearly price (level_bzj) with WeChat Pay or
 * Alipay. The server creates the order and answers with what the pay service needs; the result
 * comes from the pay service, and VipOpenActivity reloads the user's level when it resumes.
 */
public class PayVIPOrderActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Changed only by the row taps below. It is read only when the pay button is pressed.
     */
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.ll_wx_pay_layout)
    RelativeLayout llWxPayLayout;
    @BindView(R.id.ll_ali_pay_layout)
    RelativeLayout llAliPayLayout;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;

    /**
     * Read from the "levelId" extra in initView and sent unchanged as the order's code. It is null
     * if the screen was started without that extra.
     */
    private String levelId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_vip_order_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("开通会员");
        levelId = getIntent().getStringExtra("levelId");
        // The price string is shown as passed, after a yuan sign. For levelBzj "198" the text is
        // "￥198". Only the server sets the amount charged, since the price is not sent with the
        // order.
        tvPayMoney.setText("￥" + getIntent().getStringExtra("levelBzj"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        llWxPayLayout.setOnClickListener(this);
        llAliPayLayout.setOnClickListener(this);
        tvToPay.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        // A second tap within 600 ms is ignored so one tap starts one payment.
        if (RxTool.isFastClick(600)) {
            return;
        }
        // This runs only if the fast-click check let the tap through, so back and row taps are
        // throttled too.
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // Each row checks its own box and unchecks the other, so row taps never leave both
            // checked.
            case R.id.ll_wx_pay_layout:
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                break;
            case R.id.ll_ali_pay_layout:
                cbWxPay.setChecked(false);
                cbAliPay.setChecked(true);
                break;
            case R.id.tv_to_pay:
                if (cbWxPay.isChecked() || cbAliPay.isChecked()) {
                    // WeChat wins whenever its box is checked. If both were somehow checked, wx
                    // would still be true.
                    sendOrder(cbWxPay.isChecked());
                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Creates the membership order; its result is the WeChat order (WxPayContent) or the Alipay
     * order string, handed to JPay.
     */
    private void sendOrder(final boolean wx) {
        Map<String, String> params = new HashMap<>();
        // code carries the level id and ucode the stored user id, which defaults to 0 when none is
        // stored.
        params.put("code", levelId);
        params.put("ucode", String.valueOf(PrefUtils.getInt(this, "user_id", 0)));
        // One callback serves both endpoints. The final wx parameter tells it how to read the
        // result.
        RequestFactory.getRequestManager(getLifecycle()).post(wx ? API.WX_VIP_PAY : API.ALI_VIP_PAY, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any errorCode other than 200 only shows errorMsg. The screen stays open, so
                    // the user can tap pay again.
                    if (200 != jsonObject.getInt("errorCode")) {
                        Toast.makeText(PayVIPOrderActivity.this, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    } else if (wx) {
                        // For WeChat the result is a JSON object. Its six fields are passed to
                        // toWxPay in the order appid, partnerid, prepayid, noncestr, timestamp,
                        // sign.
                        WxPayContent c = mGson.fromJson(jsonObject.getString("result"), WxPayContent.class);
                        JPay.getIntance(PayVIPOrderActivity.this).toWxPay(c.getAppid(), c.getPartnerid(), c.getPrepayid(),
                                c.getNoncestr(), c.getTimestamp(), c.getSign(), payListener);
                    } else {
                        // For Alipay the result is used as one order string, with no parsing.
                        JPay.getIntance(PayVIPOrderActivity.this).toAliPay(jsonObject.getString("result"), payListener);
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
     * One instance implements both JPay listener types and serves whichever service was chosen.
     */
    private final PayListener payListener = new PayListener();

    /**
     * Both pay services report through the same three calls; every outcome closes the screen.
     */
    private class PayListener implements JPay.WxPayListener, JPay.AliPayListener {
        @Override
        public void onPaySuccess() {
            Toast.makeText(PayVIPOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onPayError(int code, String message) {
            // The code and message from the pay service are shown after the label. Code 2 with
            // message "x" shows "支付失败>2 x".
            Toast.makeText(PayVIPOrderActivity.this, "支付失败>" + code + " " + message, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onPayCancel() {
            Toast.makeText(PayVIPOrderActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Both values are passed as strings. levelBzj is used only for display.
     */
    public static void actionActivity(Context context, String levelId, String levelBzj) {
        Intent intent = new Intent(context, PayVIPOrderActivity.class);
        intent.putExtra("levelId", levelId);
        intent.putExtra("levelBzj", levelBzj);
        context.startActivity(intent);
    }
}
