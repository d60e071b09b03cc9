/*
 * Shows the amount of an order and takes payment through one of two channels, Wx or Ali.
 * actionActivity passes an order code, amount, an origin "from" and a "mold" value, which initView
 * reads. Tapping a channel row checks its box and unchecks the other; the pay button posts the
 * order code to an endpoint picked by "from" and hands the server's "result" to JPay. On success
 * PaySuccessActivity opens with the order number, price and mold, and every JPay outcome finishes
 * this screen.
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
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.pay.JPay;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.ll_ali_pay_layout)
    RelativeLayout llAliPayLayout;
    @BindView(R.id.ll_wx_pay_layout)
    RelativeLayout llWxPayLayout;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;

    /**
     * Expected to be "main" or "child"; both send methods pick their endpoint from it and keep an
     * empty URL for any other value.
     */
    private String from = "";
    private String orderCode;
    /**
     * Kept as the raw string: it is parsed only for display and forwarded unchanged to
     * PaySuccessActivity as "price".
     */
    private String payMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("支付");
        orderCode = getIntent().getStringExtra("orderCode");
        payMoney = getIntent().getStringExtra("payMoney");
        from = getIntent().getStringExtra("from");
        // BigDecimal throws on null or non-numeric text, so callers must pass a number string;
        // e.g. "12.50" shows as "￥12.5" because floatValue drops the trailing zero.
        tvPayMoney.setText("￥" + (new BigDecimal(payMoney)).floatValue());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvToPay.setOnClickListener(this);
        llAliPayLayout.setOnClickListener(this);
        llWxPayLayout.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        // Clicks that RxTool.isFastClick(600) reports as too soon after the last one are dropped,
        // so a double tap does not send two pay requests.
        if (!RxTool.isFastClick(600)) {
            switch (view.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;
                case R.id.tv_to_pay:
                    // Wx is checked first and wins if both boxes are checked; with neither checked
                    // a toast asks for a choice and nothing is sent.
                    if (cbWxPay.isChecked()) {
                        sendWxOrderPay();
                    } else if (cbAliPay.isChecked()) {
                        sendAliOrderPay();
                    } else {
                        Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_ali_pay_layout:
                    // Row clicks keep the two boxes exclusive and swap the row backgrounds to
                    // match.
                    cbWxPay.setChecked(false);
                    cbAliPay.setChecked(true);
                    llAliPayLayout.setBackgroundResource(R.drawable.zf_selected);
                    llWxPayLayout.setBackgroundResource(R.drawable.wx_unselected);
                    break;
                case R.id.ll_wx_pay_layout:
                    cbWxPay.setChecked(true);
                    cbAliPay.setChecked(false);
                    llAliPayLayout.setBackgroundResource(R.drawable.zf_unselected);
                    llWxPayLayout.setBackgroundResource(R.drawable.wx_selected);
                    break;
            }
        }
    }


    /**
     * 提交订单，调用支付宝支付接口
     */
    public void sendAliOrderPay() {
        // The server's "result" string is passed whole to aliPay; a non-200 code shows errorMsg,
        // and a request failure does nothing.
        String ALI_URL = "";
        if ("main".equals(from)) {
            ALI_URL = API.ALI_SEND_MAIN_ORDER_PAY;
        } else if ("child".equals(from)) {
            ALI_URL = API.ALI_SEND_SUB_ORDER_PAY;
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", orderCode);
        RequestFactory.getRequestManager(getLifecycle()).post(ALI_URL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");

                    if (200 == errorCode) {
                        String data = object.getString("result");
                        aliPay(data);
                    } else {
                        Toast.makeText(PayOrderActivity.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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
     * 支付宝支付
     */
    public void aliPay(String aliContent) {
        // All three listener outcomes finish this activity; only success opens PaySuccessActivity
        // first.
        JPay aliPayManger = JPay.getIntance(PayOrderActivity.this);
        aliPayManger.toAliPay(aliContent, new JPay.AliPayListener() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(PayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // mold is read again from the launching intent, since no field keeps it.
                startActivity(new Intent(PayOrderActivity.this, PaySuccessActivity.class)
                        .putExtra("order_number", orderCode)
                        .putExtra("price", payMoney)
                        .putExtra("mold", getIntent().getStringExtra("mold")));
                finish();
            }

            @Override
            public void onPayError(int code, String message) {
                Toast.makeText(PayOrderActivity.this, "支付失败>" + code + " " + message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onPayCancel() {
                Toast.makeText(PayOrderActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * 发送微信支付接口
     */
    public void sendWxOrderPay() {
        // Same endpoint rule as sendAliOrderPay, choosing between the Wx endpoints.
        String WX_URL = "";
        if ("main".equals(from)) {
            WX_URL = API.WX_SEND_MAIN_ORDER_PAY;
        } else if ("child".equals(from)) {
            WX_URL = API.WX_SEND_SUB_ORDER_PAY;
        }

        Map<String, String> map = new HashMap<>();
        map.put("code", orderCode);
        RequestFactory.getRequestManager(getLifecycle()).post(WX_URL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");

                    if (200 == errorCode) {
                        String data = object.getString("result");
                        // The "result" JSON is parsed into WxPayContent, and its six values go to
                        // wxPay in the order toWxPay takes them.
                        WxPayContent content = mGson.fromJson(data, WxPayContent.class);
                        wxPay(content.getAppid(), content.getPartnerid(), content.getPrepayid(), content.getNoncestr(), content.getTimestamp(), content.getSign());
                    } else {
                        Toast.makeText(PayOrderActivity.this, object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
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
     * 微信支付
     */
    public void wxPay(String app_id, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        JPay jPay = JPay.getIntance(PayOrderActivity.this);
        jPay.toWxPay(app_id, partnerid, prepayid, noncestr, timestamp, sign, new JPay.WxPayListener() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(PayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PayOrderActivity.this, PaySuccessActivity.class)
                        .putExtra("order_number", orderCode)
                        .putExtra("price", payMoney)
                        .putExtra("mold", getIntent().getStringExtra("mold")));
                finish();
            }

            @Override
            public void onPayError(int code, String message) {
                // Unlike the Ali path, a Wx error also opens MyOrderActivity with 0 before this
                // screen closes.
                MyOrderActivity.actionActivity(PayOrderActivity.this, 0);
                Toast.makeText(PayOrderActivity.this, "支付失败>" + code + " " + message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onPayCancel() {
                Toast.makeText(PayOrderActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * payMoney must be numeric text because initView parses it; mold is only carried through to
     * PaySuccessActivity.
     */
    public static void actionActivity(Context context, String orderCode, String payMoney, String from, String mold) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("from", from);
        intent.putExtra("mold", mold);
        context.startActivity(intent);
    }

}
