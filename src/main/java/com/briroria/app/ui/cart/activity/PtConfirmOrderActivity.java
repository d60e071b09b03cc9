/*
 * Shows the confirm-order screen for a group-buy order. initView reads the cart JSON and the
 * pin_tuan_id and product_fuwutype extras from the intent. initData groups the selected products
 * by shop and sums their count and price. When an address is needed, it also loads the default
 * address into a list header. That address response triggers a shipping-fee request, and the
 * returned fees are stored on each shop group's parent bean and added to the displayed total.
 * Submitting posts only the first product of the first group, then opens payment for that
 * product's price plus its shop's fee.
 */
package com.briroria.app.ui.cart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.bean.KuaiDiBean;
import com.briroria.app.bean.KuaiDiMoney;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.adapter.ConfirmOrderAdapter;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.ArithUtil;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PtConfirmOrderActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private ConfirmOrderAdapter adapter;
    /**
     * One inner list per shop, holding that shop's selected products in cart order. The adapter
     * renders this same list object, so adding to it and calling notifyDataSetChanged updates the
     * screen. getKuaiDiFei and pinTuanOrder index into it in this order.
     */
    private List<List<MyCartListBean>> adapterData;

    LoadingDialog loadingDialog;

    /**
     * Sum of cart_count over the selected products, filled once in initData.
     */
    int totalNum = 0;
    /**
     * Goods total only: the sum of cart_count × product_cxmoney. Shipping is added for display in
     * getKuaiDiFei, but this field never includes it.
     */
    float totalMoney = 0;
    private int user_id;
    private ConstraintLayout cl_address;
    private RelativeLayout rl_add;
    private TextView tv_default_address, tv_name, tv_phone;
    /**
     * Id of the chosen delivery address, where 0 means none and blocks submitting when an address
     * is required. It is set by the default-address response or by onActivityResult.
     */
    private int address_id;
    private List<MyCartListBean> allProducts;
    /**
     * pin_tuan_id is sent as "pid" on submit. A product_fuwutype of 0 means no address is needed:
     * no header, no address lookup, and an empty "address" param. The extra defaults to -1 when
     * the launching overload omits it, so that case requires an address.
     */
    private int pin_tuan_id, product_fuwutype;
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_tuan_confirm_order_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        titleBarTitle.setText("确认订单");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        pin_tuan_id = getIntent().getIntExtra("pin_tuan_id", 0);
        from = getIntent().getStringExtra("from");
        boolean isLogined = PrefUtils.getBoolean(this, "isLogined", false);
        if (!isLogined) {
            LoginActivity.actionActivity(this);
            finish();
        }
        // The JSON mixes group entries (isGroup) and product entries. Malformed JSON leaves
        // allProducts null, so initData shows no items and zero totals.
        String json = getIntent().getStringExtra("json");
        try {
            allProducts = mGson.fromJson(json, new TypeToken<List<MyCartListBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        product_fuwutype = getIntent().getIntExtra("product_fuwutype", -1);
        adapterData = new ArrayList<>();
        adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, adapterData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        //是否是拼团
        adapter.setIfPintuan(true);
    }

    /**
     * Inflates the address header and assigns the address views that getDefaultAddress and
     * onActivityResult write to. Tapping anywhere on it opens ControllAddressActivity, whose
     * result comes back through onActivityResult.
     */
    private void addHeaderLayout() {
        View header = LayoutInflater.from(this).inflate(R.layout.confirm_order_header_layout, null, false);
        cl_address = header.findViewById(R.id.cl_address);
        rl_add = header.findViewById(R.id.rl_add);
        tv_name = header.findViewById(R.id.tv_name);
        tv_phone = header.findViewById(R.id.tv_phone);
        tv_default_address = header.findViewById(R.id.tv_default_address);
        tv_default_address.setText("请选择地址");
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //管理地址
                ControllAddressActivity.actionActivity(PtConfirmOrderActivity.this, "1");
            }
        });
        adapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        // The lookup is sent before the list and header are built. Its callback uses
        // tv_default_address and adapterData, so it relies on the response arriving after this
        // method has filled both.
        if (product_fuwutype != 0) {
            getDefaultAddress();
        }
        if (allProducts != null) {
            List<List<MyCartListBean>> allData = new ArrayList<>();
            //获取所有shopId
            for (MyCartListBean myCartListBean : allProducts) {
                // For each group entry, this collects the selected non-group entries whose
                // cart_shopid matches the group's shop_id. Groups left with no selected products
                // are dropped. A shop id that appears in two group entries would have its products
                // collected and counted twice.
                if (myCartListBean.isGroup()) {
                    //获取该shop里面的所有product
                    int cart_shopid = myCartListBean.getShop_id();
                    List<MyCartListBean> thisShopProduct = new ArrayList<>();
                    for (MyCartListBean my : allProducts) {
                        if (!my.isGroup() && my.isSelect()) {
                            if (my.getCart_shopid() == cart_shopid) {
                                thisShopProduct.add(my);
                                final int cart_count = my.getCart_count();
                                totalNum += cart_count;
                                // Example: counts 2 at "3.5" and 1 at "4" give totalNum 3 and
                                // totalMoney 11.0, shown as "共3件商品" and "￥11.0". A price that is
                                // not a number throws NumberFormatException, which nothing here
                                // catches.
                                float product_money = Float.parseFloat(my.getProduct_cxmoney());
                                totalMoney += cart_count * product_money;
                            }
                        }
                    }
                    if (thisShopProduct.size() > 0) {
                        allData.add(thisShopProduct);
                    }
                }
            }
            adapterData.addAll(allData);
            adapter.notifyDataSetChanged();
        }
        if (product_fuwutype != 0) {
            addHeaderLayout();
        }
        tvTotalCount.setText("共" + totalNum + "件商品");
        tvTotalMoney.setText("￥" + totalMoney);

    }

    /**
     * Requests the user's default address, sending the user id as "code". On errorCode 200 it
     * fills the header and requests shipping with that address id. Otherwise it shows the
     * add-address row and requests shipping with address 0. A JSON error or a network failure
     * leaves the screen as it was.
     */
    private void getDefaultAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_DEFAULT_ADDRESS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == (code)) {
                        String result = jsonObject.getString("result");
                        AddressListBean addressListBean = mGson.fromJson(result, AddressListBean.class);
                        address_id = addressListBean.getAddress_id();
                        String province_name = addressListBean.getProvince_name();
                        String city_name = addressListBean.getCity_name();
                        String country_name = addressListBean.getCountry_name();
                        tv_default_address.setText(province_name + city_name + country_name);
                        String address_username = addressListBean.getAddress_username();
                        String address_mobile = addressListBean.getAddress_mobile();
                        tv_name.setText(address_username);
                        tv_phone.setText(address_mobile);
                        cl_address.setVisibility(View.VISIBLE);
                        rl_add.setVisibility(View.GONE);
                        getKuaiDiFei(address_id);
                    } else {
                        cl_address.setVisibility(View.GONE);
                        rl_add.setVisibility(View.VISIBLE);
                        getKuaiDiFei(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // Clicks that RxTool.isFastClick(800) reports as too quick are dropped with a toast. This
        // also stops a quick double tap from submitting the order twice.
        if (RxTool.isFastClick(800)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                // An address is required unless product_fuwutype is 0. An address_id of 0 means no
                // address was loaded or picked.
                if (product_fuwutype != 0) {
                    if (address_id == 0) {
                        Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                pinTuanOrder();
                break;
        }
    }

    /**
     * Posts one group-buy order built only from the first product of the first shop group, with
     * "quan" fixed at 0. With no groups the params stay empty and the request is still sent. The
     * loading dialog is dismissed on both success and failure.
     */
    private void pinTuanOrder() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();

        if (adapterData != null && adapterData.size() > 0) {
            List<MyCartListBean> product = adapterData.get(0);
            if (product != null && product.size() > 0) {
                MyCartListBean cart = product.get(0);
                String liuyan = cart.getBuyRemark();
                params.put("code", String.valueOf(cart.getProduct_id()));
                params.put("ucode", String.valueOf(user_id));
                params.put("specs", String.valueOf(cart.getCart_specs()));
                params.put("attr", String.valueOf(cart.getCart_attrid()));
                params.put("count", String.valueOf(cart.getCart_count()));
                params.put("pid", String.valueOf(pin_tuan_id));
                params.put("quan", "0");
                // Sends an empty string when no address is needed, otherwise the chosen id.
                params.put("address", product_fuwutype == 0 ? "" : String.valueOf(address_id));
                params.put("liuyan", liuyan);
            }
        }
        Log.e("param==", params.toString());

        RequestFactory.getRequestManager(getLifecycle()).post(API.COMMIT_PIN_TUAN_ORDER, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (code == 200) {
                        //订单编号
                        JSONObject optJSONObject = jsonObject.optJSONObject("result");
                        String order_code = optJSONObject.optString("code");
                        String mold = optJSONObject.optString("mold");
                        Toast.makeText(PtConfirmOrderActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        //支付
                        // Only the first product is ordered; it is paid with its shop's shipping fee.
                        MyCartListBean ordered = adapterData.get(0).get(0);
                        // Example: 2 at "3.5" with a stored shop fee of 6 gives 13.0, which is
                        // passed to PayOrderActivity after ArithUtil.money2points. The fee is
                        // whatever getKuaiDiFei last stored on the parent bean.
                        float payMoney = ordered.getCart_count() * Float.parseFloat(ordered.getProduct_cxmoney()) + ordered.getParent().getKuaidifei();
                        PayOrderActivity.actionActivity(PtConfirmOrderActivity.this, order_code, ArithUtil.money2points(payMoney), "main", mold);
                        finish();
                    } else {
                        // Code 1009 shows the server message and then opens VipOpenActivity. Any
                        // other non-200 code only shows the message.
                        if (1009 == code) {
                            Toast.makeText(PtConfirmOrderActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                            VipOpenActivity.actionActivity(PtConfirmOrderActivity.this);
                        } else {
                            Toast.makeText(PtConfirmOrderActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the address picked in ControllAddressActivity, read from the "addressListBean"
        // extra under request code 100. It writes to the header views, so it assumes the header
        // was added, which only happens when product_fuwutype isn't 0.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            rl_add.setVisibility(View.GONE);
            cl_address.setVisibility(View.VISIBLE);
            AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("addressListBean");
            address_id = addressListBean.getAddress_id();
            String province_name = addressListBean.getProvince_name();
            String city_name = addressListBean.getCity_name();
            String country_name = addressListBean.getCountry_name();
            tv_default_address.setText(province_name + city_name + country_name);
            String address_username = addressListBean.getAddress_username();
            String address_mobile = addressListBean.getAddress_mobile();
            tv_name.setText(address_username);
            tv_phone.setText(address_mobile);
        }
    }

    /**
     * Starts the screen without product_fuwutype, so initView reads -1 and an address is required.
     */
    public static void actionActivity(Context context, String json, int pinTuanId, String from) {
        Intent intent = new Intent(context, PtConfirmOrderActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("pin_tuan_id", pinTuanId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but passes product_fuwutype; a value of 0 skips the address step
     * entirely.
     */
    public static void actionActivity(Context context, String json, int pinTuanId, String from, int product_fuwutype) {
        Intent intent = new Intent(context, PtConfirmOrderActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("pin_tuan_id", pinTuanId);
        intent.putExtra("from", from);
        intent.putExtra("product_fuwutype", product_fuwutype);
        context.startActivity(intent);
    }
    /**
     * Builds one KuaiDiBean per shop group, holding the shop id from the first item's parent and
     * each product's id and count. It posts them as JSON "goods" along with the address id, then
     * matches the returned fee list to the groups by index. Each fee is stored on the group's
     * parent bean, where pinTuanOrder reads it, and is summed into the displayed total.
     */
    private void getKuaiDiFei(int addressId) {
        if (adapterData != null && adapterData.size() > 0) {
            List<KuaiDiBean> kuaiDiBeans = new ArrayList<>();
            for (int i = 0; i < adapterData.size(); i++) {
                KuaiDiBean kuaiDiBean = new KuaiDiBean();
                List<MyCartListBean> myCartListBeans = adapterData.get(i);
                List<KuaiDiBean.ListBean> list1 = new ArrayList<>();
                for (int j = 0; j < myCartListBeans.size(); j++) {
                    MyCartListBean myCartListBean = myCartListBeans.get(j);
                    if (j == 0) {
                        MyCartListBean parent = myCartListBean.getParent();
                        int shop_id = parent.getShop_id();
                        kuaiDiBean.setShopId(shop_id);
                    }
                    KuaiDiBean.ListBean listBean = new KuaiDiBean.ListBean();
                    listBean.setId(myCartListBean.getProduct_id());
                    listBean.setCount(myCartListBean.getCart_count());
                    list1.add(listBean);
                }
                kuaiDiBean.setList(list1);
                kuaiDiBeans.add(kuaiDiBean);
            }
            String products = mGson.toJson(kuaiDiBeans);
            Map<String, String> params = new HashMap<>();
            params.put("goods", products);
            params.put("address", String.valueOf(addressId));
            RequestFactory.getRequestManager(getLifecycle()).post(API.GET_KUAI_DI_FEI, params, new IRequestCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errorCode = jsonObject.getInt("errorCode");
                        if (200 == (errorCode)) {
                            String result = jsonObject.getString("result");
                            List<KuaiDiMoney> kuaiDiMoney = mGson.fromJson(result, new TypeToken<List<KuaiDiMoney>>() {
                            }.getType());
                            float allKuaiDi = 0;
                            for (int i = 0; i < adapterData.size(); i++) {
                                List<MyCartListBean> myCartListBeans = adapterData.get(i);
                                MyCartListBean parent = myCartListBeans.get(0).getParent();
                                // If the response is shorter than the group list, the remaining
                                // groups keep their stored fees and add nothing to the total.
                                if (kuaiDiMoney != null && kuaiDiMoney.size() > i) {
                                    float kuaidi = kuaiDiMoney.get(i).getKuaidi();
                                    parent.setKuaidifei(kuaidi);
                                    allKuaiDi += kuaidi;
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Example: a goods total of 11.0 with fees 6 and 0 gives 17.0,
                            // formatted by ArithUtil.money2points. Only the label changes;
                            // totalMoney keeps the goods-only sum.
                            float cxTotalMoney = totalMoney;
                            float finalMoney = cxTotalMoney + allKuaiDi;
                            tvTotalMoney.setText("￥" + ArithUtil.money2points(finalMoney));
                        } else {
                            Toast.makeText(PtConfirmOrderActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    }
}
