/*
 * Drives a recharge screen for the signed-in user's coin balance: it loads the priced packages
 * into a three-column grid, shows the current coin balance, and lets the user either pick a
 * package or type an amount, then choose WeChat Pay or Alipay. Selection state lives in the fields
 * selectMoney (amount sent to the server) and payType (package id, 0 for a typed amount), which
 * the grid click listener and the text watcher keep mutually exclusive. Pressing the recharge
 * button posts an order to the matching endpoint and passes the server's result to JPay, which
 * reports success, error or cancel by toast. initListener uses the adapter built in initView, so
 * initView must run first.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AccountMoeny;
import com.briroria.app.bean.WxPayContent;
import com.briroria.app.bean.ZhiBoCoinBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.pay.JPay;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiBoBiActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_input_num)
    EditText etInputNum;
    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_chong_zhi)
    TextView tvChongZhi;
    @BindView(R.id.tv_coin_num)
    TextView tv_coin_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_wx_pay_layout)
    LinearLayout llWxPayLayout;
    @BindView(R.id.ll_ali_pay_layout)
    LinearLayout llAliPayLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Shown while an order request is in flight and dismissed in both the success and failure
     * callbacks, so a failed request never leaves it on screen.
     */
    LoadingDialog loadingDialog;


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhi_bo_bi_activity;
    }


    private int user_id;
    private String nick_name;
    private List<ZhiBoCoinBean> adapterData;
    private MyAdapter adapter;

    @Override
    public void initView() {
        titleBarTitle.setText("充值直播币");
        // Falls back to 0 when no id is stored, and that 0 is then sent as the user code in every
        // request.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        nick_name = PrefUtils.getString(this, "user_nickname", "");

        tv_name.setText("账户：" + nick_name);

        // Three columns with 15dp gaps; includeEdge also pads the outer edges, not only the space
        // between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int spanCount = 3;//每行3 个
        int spacing = SmartUtil.dp2px(15);//间距px
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        // The callbacks below change this list in place and then call notifyDataSetChanged, so the
        // grid redraws from it.
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_zhi_bo_bi_coin, adapterData);
        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        getTaoCan();
        getYuMoney();
    }

    /**
     * Fetches the package list and replaces the grid contents; any errorCode other than 200 only
     * shows the server's errorMsg and leaves the grid unchanged.
     */
    private void getTaoCan() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_ZHI_BO_BI_TAO_CAN, new IRequestCallback() {
            @Override
            public void onSuccess(String apiResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse);
                    if (200 != jsonObject.getInt("errorCode")) {
                        Toast.makeText(ZhiBoBiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = jsonObject.getString("result");
                    // The result field is itself a JSON array string, parsed here with Gson into
                    // package beans.
                    List<ZhiBoCoinBean> zhiBoCoinBeans = mGson.fromJson(result, new TypeToken<List<ZhiBoCoinBean>>() {
                    }.getType());
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                    adapterData.addAll(zhiBoCoinBeans);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Asks for the balance with the user id as the code parameter and writes user_coin into the
     * balance text view.
     */
    private void getYuMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.REFRESH_USER_YUE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String apiResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse);
                    if (200 != jsonObject.getInt("errorCode")) {
                        Toast.makeText(ZhiBoBiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = jsonObject.getString("result");
                    AccountMoeny accountMoeny = mGson.fromJson(result, AccountMoeny.class);
                    tv_coin_num.setText(""+accountMoeny.getUser_coin());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    /**
     * The amount string sent as count; it comes either from a package's coin_money or from
     * whatever the user typed.
     */
    private String selectMoney;

    @Override
    public void initListener() {
        // These listeners must be registered before the final performClick, which goes through
        // processClick so that the WeChat checkbox and both backgrounds are set together as the
        // default.
        titleBarBack.setOnClickListener(this);
        llWxPayLayout.setOnClickListener(this);
        llAliPayLayout.setOnClickListener(this);
        tvChongZhi.setOnClickListener(this);
        etInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty check matters: clicking a package clears this field, and without the
                // check that change would deselect the package just chosen and blank selectMoney.
                if (!TextUtils.isEmpty(s.toString())) {
                    for (ZhiBoCoinBean bean : adapterData) {
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    selectMoney = s.toString();
                    tvMoney.setText(selectMoney);
                    // A typed amount has no package, so 0 is sent as the package code.
                    payType = 0;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked position stays selected; for example clicking position 1 of
                // three sets flags false, true, false and copies that package's money and id.
                for (int i = 0; i < adapterData.size(); i++) {
                    ZhiBoCoinBean bean = adapterData.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                        selectMoney = bean.getCoin_money();
                        tvMoney.setText(selectMoney);
                        // Clearing the input fires afterTextChanged with an empty string, which
                        // the watcher ignores, so the package selection survives.
                        etInputNum.setText("");
                        payType = bean.getCoin_id();
                    } else {
                        bean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //默认选中微信支付
        llWxPayLayout.performClick();
    }


    class MyAdapter extends BaseQuickAdapter<ZhiBoCoinBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ZhiBoCoinBean> data) {
            super(layoutResId, data);
        }

        /**
         * Selected packages get the xz_cz background and the main accent colour on both texts; all
         * others get wxz_cz and the dark grey colour.
         */
        @Override
        protected void convert(BaseViewHolder helper, ZhiBoCoinBean item) {
            // This is the resource id for the coin-count text view. It is used for both the text
            // and the colour below, so the two must stay equal.
            helper.setText(R.id.tv_coin_num, "" + item.getCoin_num());
            helper.setText(R.id.tv_money, item.getCoin_money() + "元");
            RelativeLayout selectLayout = helper.getView(R.id.rl_select_layout);
            selectLayout.setBackgroundResource(item.isSelect() ? R.drawable.xz_cz : R.drawable.wxz_cz);
            helper.setTextColor(R.id.tv_coin_num, item.isSelect() ? getResources().getColor(R.color.main_color_FC5F78) : getResources().getColor(R.color.txt_333333));
            helper.setTextColor(R.id.tv_money, item.isSelect() ? getResources().getColor(R.color.main_color_FC5F78) : getResources().getColor(R.color.txt_333333));
        }
    }


    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_wx_pay_layout:
                cbWxPay.setChecked(true);
                cbAliPay.setChecked(false);
                llAliPayLayout.setBackgroundResource(R.drawable.zf_unselected);
                llWxPayLayout.setBackgroundResource(R.drawable.wx_selected);
                break;
            case R.id.ll_ali_pay_layout:
                llAliPayLayout.setBackgroundResource(R.drawable.zf_selected);
                llWxPayLayout.setBackgroundResource(R.drawable.wx_unselected);
                cbAliPay.setChecked(true);
                cbWxPay.setChecked(false);
                break;
            case R.id.tv_chong_zhi:
                // Blocks checkout when nothing was chosen or the amount is exactly the string 0.
                if (TextUtils.isEmpty(selectMoney) || "0".equals(selectMoney)) {
                    Toast.makeText(this, "请选择金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The WeChat checkbox decides the method; any state where it is unchecked falls
                // through to Alipay.
                if (cbWxPay.isChecked()) {
                    payOrder(1);
                } else {
                    payOrder(2);
                }
                break;
        }
    }

    /**
     * Package id sent as code; set by a grid click and reset to 0 when an amount is typed.
     */
    private int payType;//	商品ID

    /**
     * @param type 1:微信支付   2：支付宝支付
     */
    private void payOrder(final int type) {
        if (1 == type) {
            sendWxOrderPay();
        } else {
            sendAliOrderPay();
        }
    }


    /**
     * Posts the Alipay order with package id, user id and amount; on errorCode 200 the result
     * string is handed unchanged to aliPay as order info.
     */
    public void sendAliOrderPay() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        String url = API.ALI_ZHI_BO_BI_PAY;//URL地址
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(payType));//定额充值ID
        params.put("ucode", String.valueOf(user_id));//用户ID
        params.put("count", selectMoney);//充值金额

        RequestFactory.getRequestManager(getLifecycle()).post(url, params, new IRequestCallback() {
            @Override
            public void onSuccess(String apiResponse) {
                // Dismissed before parsing, so a malformed response still closes the dialog.
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        aliPay(result);
                    } else {
                        Toast.makeText(ZhiBoBiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts Alipay through JPay with the server-built order string and reports each outcome with
     * a toast.
     */
    public void aliPay(String orderinfo) {
        JPay.getIntance(this).toAliPay(orderinfo, new JPay.AliPayListener() {
            public void onPaySuccess() {
                Toast.makeText(ZhiBoBiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            public void onPayError(int error_code, String message) {
                Toast.makeText(ZhiBoBiActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT).show();
            }

            public void onPayCancel() {
                Toast.makeText(ZhiBoBiActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same request shape as the Alipay order, but posted to the WeChat endpoint.
     */
    public void sendWxOrderPay() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        String url = API.WX_ZHI_BO_BI_PAY;//URL地址
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(payType));//定额充值ID
        params.put("ucode", String.valueOf(user_id));//用户ID
        params.put("count", selectMoney);//充值金额
        RequestFactory.getRequestManager(getLifecycle()).post(url, params, new IRequestCallback() {
            @Override
            public void onSuccess(String apiResponse) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        // Here the result is a JSON object whose six fields are the parameters
                        // wxPay needs to start WeChat Pay.
                        WxPayContent wxPay = mGson.fromJson(result, WxPayContent.class);
                        wxPay(wxPay.getAppid(), wxPay.getPartnerid(), wxPay.getPrepayid(), wxPay.getNoncestr(), wxPay.getTimestamp(), wxPay.getSign());
                    } else {
                        Toast.makeText(ZhiBoBiActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });

    }


    /**
     * Passes the server-signed fields to JPay in the order appid, partnerid, prepayid, noncestr,
     * timestamp, sign; each outcome only shows a toast, and the balance is not refetched
     * afterwards.
     */
    public void wxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        JPay.getIntance(this).toWxPay(appid, partnerid, prepayid, noncestr, timestamp, sign, new JPay.WxPayListener() {
            public void onPaySuccess() {
                Toast.makeText(ZhiBoBiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            }

            public void onPayError(int error_code, String message) {
                Toast.makeText(ZhiBoBiActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT).show();
            }

            public void onPayCancel() {
                Toast.makeText(ZhiBoBiActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts this screen without extras; the user id and nickname are read from preferences in
     * initView instead.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, ZhiBoBiActivity.class);
        context.startActivity(intent);
    }
}
