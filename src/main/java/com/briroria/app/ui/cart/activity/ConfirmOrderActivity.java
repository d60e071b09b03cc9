/*
 * Shows an order confirmation screen for cart items passed in as JSON, groups them by shop, and
 * submits the order. initView parses the items and sets up the list. initData builds the per-shop
 * groups and goods totals, adds the address header (only when an address is needed) and the red
 * pocket footer, then fetches the default address. Choosing an address, either the server's
 * default or one returned to onActivityResult, triggers a freight request whose per-shop amounts
 * are stored on the shop rows. A red pocket arrives through EventBus and lowers the eligible goods
 * total; endTotalMoney, recomputed after each step, decides whether submission leads to payment or
 * straight to the order list.
 */
package com.briroria.app.ui.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.AddressListBean;
import com.briroria.app.bean.CommitOrderJsonBean;
import com.briroria.app.bean.KuaiDiBean;
import com.briroria.app.bean.KuaiDiMoney;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.RedPocketListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.adapter.ConfirmOrderAdapter;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.RedPocketActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.ArithUtil;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the running totals (goods, freight, applied discount, final amount) in fields because
 * network callbacks and the red pocket event update them at different times, and each one
 * recomputes the shown total from the latest values.
 */
@SuppressWarnings("unchecked")
public class ConfirmOrderActivity extends MyBaseActivity {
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
    ConstraintLayout cl_address;
    LoadingDialog loadingDialog;
    /**
     * Flat list from the intent JSON that mixes shop rows and item rows; onRedPocketEvent tells
     * them apart by a null parent, initData by isGroup(). It stays null if the JSON fails to
     * parse.
     */
    private List<MyCartListBean> allProducts;
    /**
     * One inner list per shop holding that shop's selected items; the freight reply and the order
     * payload are matched to these lists by index.
     */
    private List<List<MyCartListBean>> adapterData;
    private ConfirmOrderAdapter adapter;

    private int product_fuwutype;//0表示不需要地址，其它值表示需要地址
    private int address_id;//选择的默认地址ID
    private int user_id;
    /**
     * Item count and goods total over the selected items, summed once in initData; freight and
     * discounts are never folded into them.
     */
    int totalNum = 0;
    float totalMoney = 0;
    private String from;
    /**
     * Sum of the freight amounts from the latest freight reply, reset to 0 before each new sum.
     */
    private float totalKuaidi;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_default_address;
    RelativeLayout rl_add;
    /**
     * Optional code from the intent; it is sent with the order only when it is neither null nor
     * empty.
     */
    private String tcode="";
    /**
     * Id of the chosen red pocket; it stays empty until one is picked, and is only sent with the
     * order once set.
     */
    private String award_id="";
    /**
     * Face value of the chosen red pocket as text; the starting "0.00" means initData applies no
     * reduction.
     */
    private String redpocketPrice="0.00";
    /**
     * Final payable amount shown at the bottom and handed to the payment screen; a value of 0
     * skips payment after submission.
     */
    private float endTotalMoney;
    /**
     * Part of the red pocket value actually applied, at most the eligible goods total, so the
     * freight recalculation can subtract the same amount.
     */
    private float redpocketDiscount;
    private TextView tv_redpocket;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so red pocket events reach this screen
        // for its whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Recomputes the total for a chosen red pocket. Selected items whose shop_hbrain is "0.00" go
     * into otherTotalMoney and the rest into profitTotalMoney, and only profitTotalMoney is
     * reduced. Example: eligible 50, ineligible 10, red pocket 20 and freight 8 give 30 + 8 + 10 =
     * 48. With a red pocket of 80 the eligible part clamps to 0 and the applied discount is 50.
     */
    @Subscribe
    public void onRedPocketEvent(RedPocketListBean redPocketListBean) {
        award_id = redPocketListBean.getId();

        float profitTotalMoney = 0.0f;//                可以使用红包的
        float otherTotalMoney = 0.0f;//                不可以使用红包的
        for (MyCartListBean product : allProducts) {
            // Rows without a parent are treated as shop rows: they only show a warning when the
            // shop disallows red pockets, and they never add to the sums.
            if (product.getParent() == null) {
                //如果禁用，表明红包不能使用
                String shop_hbrain = product.getShop_hbrain();
                if (shop_hbrain.equals("0.00")) {
                    ToastUtils.showShort(product.getShop_name() + "不能使用红包");
                }
                continue;
            } else if (product.isSelect()) {
                String shop_hbrain = product.getShop_hbrain();
                if (shop_hbrain.equals("0.00")) {//                    不可以使用红包的商品
                    float cxPrice = Float.parseFloat(product.getProduct_cxmoney());
                    otherTotalMoney += product.getCart_count() * cxPrice;
                } else {
                    float cxPrice = Float.parseFloat(product.getProduct_cxmoney());
                    profitTotalMoney += product.getCart_count() * cxPrice;
                }
            }
        }
        redpocketPrice = redPocketListBean.getSummoney();
        tv_redpocket.setText("-¥" + redpocketPrice);
        // Clamps at 0 so a red pocket larger than the eligible goods cannot make that part
        // negative.
        float allTotalMoney = profitTotalMoney - Float.parseFloat(redpocketPrice) < 0 ? 0 : profitTotalMoney - Float.parseFloat(redpocketPrice);
        redpocketDiscount = profitTotalMoney - allTotalMoney;
        endTotalMoney = allTotalMoney + totalKuaidi + otherTotalMoney;
        tvTotalMoney.setText("￥" + ArithUtil.money2points(endTotalMoney));

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        titleBarTitle.setText("确认订单");
        // User id from preferences, defaulting to 0; it is sent as "code" both when loading the
        // default address and when submitting.
        user_id = PrefUtils.getInt(this, "user_id", 0);
        tcode = getIntent().getStringExtra("tcode");
        from = getIntent().getStringExtra("from");
        boolean logined = PrefUtils.getBoolean(this, "isLogined", false);
        // finish() does not leave this method, so the rest of the setup still runs before the
        // screen closes.
        if (!logined) {
            LoginActivity.actionActivity(this);
            finish();
        }
        String json = getIntent().getStringExtra("json");
        // On malformed JSON the stack trace is printed and allProducts stays null, which initData
        // checks before grouping.
        try {
            allProducts = mGson.fromJson(json, new TypeToken<List<MyCartListBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Defaults to -1 when the extra is absent, as with the four-argument actionActivity; only
        // 0 skips the address, so -1 still needs one.
        product_fuwutype = getIntent().getIntExtra("product_fuwutype", -1);
        adapterData = new ArrayList<>();
        adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, adapterData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }

    private void addHeaderLayout() {
        // Header with the recipient, phone and address rows; its views are kept in fields because
        // getDefaultAddress and onActivityResult fill them in later.
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_order_header_layout, null, false);
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_default_address = view.findViewById(R.id.tv_default_address);
        tv_default_address.setText("添加收货地址");
        rl_add = view.findViewById(R.id.rl_add);
        cl_address = view.findViewById(R.id.cl_address);
        // Tapping anywhere on the header opens address management, passing "1".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转看是从哪个页面跳过来的
                ControllAddressActivity.actionActivity(ConfirmOrderActivity.this, "1");
            }
        });
        adapter.addHeaderView(view);
    }

    @Override
    public void initData() {
        try {
            //处理数据，把所有符合条件的数据放在一起
            if (allProducts != null) {
                List<List<MyCartListBean>> data = new ArrayList<>();
                // For every shop row, scans the whole list for selected item rows whose
                // cart_shopid equals that shop's id, so grouping takes time quadratic in the list
                // size. Example: a shop with items of count 2 at 10.5 and count 1 at 5 adds one
                // group, 3 to totalNum and 26 to totalMoney.
                for (MyCartListBean oneProduct : allProducts) {
                    if (oneProduct.isGroup()) {
                        int shop_id = oneProduct.getShop_id();
                        List<MyCartListBean> dataMapList = new ArrayList<>();
                        for (MyCartListBean product : allProducts) {
                            if (!product.isGroup() && product.isSelect()) {
                                int cart_count = product.getCart_count();//数量
                                int cart_shopid = product.getCart_shopid();//属于哪个商家
                                if (cart_shopid == shop_id) {
                                    dataMapList.add(product);
                                    totalNum += cart_count;
                                    float productPrice = Float.parseFloat(product.getProduct_cxmoney());
                                    totalMoney += cart_count * productPrice;
                                }
                            }
                        }
                        // Shops with no selected items get no group, so every inner list holds at
                        // least one item, which the later reads of index 0 rely on.
                        if (dataMapList.size() > 0) {
                            data.add(dataMapList);
                        }
                    }
                }
                adapterData.addAll(data);
                adapter.notifyDataSetChanged();
            }
            //加载头布局
            if (product_fuwutype != 0) {
                // Has to come before getDefaultAddress below, whose callback writes to the
                // header's views.
                addHeaderLayout();
            }
            //加载尾布局
            addFooterView();
            tvTotalCount.setText("共" + totalNum + "件商品");
            // With the starting "0.00" red pocket price this equals totalMoney; the clamp keeps
            // the total at 0 or above.
            float allTotalMoney = totalMoney - new BigDecimal(redpocketPrice).floatValue() < 0 ? 0 : totalMoney - new BigDecimal(redpocketPrice).floatValue();
            endTotalMoney = allTotalMoney;
            tvTotalMoney.setText("￥" + ArithUtil.money2points(endTotalMoney));
            // Freight is only fetched through the address lookup, so orders that need no address
            // show the goods total only.
            if (product_fuwutype != 0) {
                // 获取默认地址
                getDefaultAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFooterView() {
        // Footer holding the red pocket row; tv_redpocket is set here, before any red pocket can
        // be chosen, because onRedPocketEvent writes to it.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_confirm_order_layout, null);
        adapter.addFooterView(footerView);
        View rl_redpocket = footerView.findViewById(R.id.rl_redpocket);
        // Opens the red pocket list without expecting an activity result; a chosen
        // RedPocketListBean is handled by onRedPocketEvent.
        rl_redpocket.setOnClickListener(v -> {
            startActivity(new Intent(this, RedPocketActivity.class));
        });
        tv_redpocket = footerView.findViewById(R.id.tv_redpocket);
        tv_redpocket.setTextColor(getResources().getColor(R.color.txt_333333));
    }

    /**
     * Asks the server for freight per shop. It builds one KuaiDiBean per group, with the shop id
     * from the first item's parent and an id/count entry for each item, and posts them as "goods"
     * JSON along with the address id (0 when there is none). Each amount in the reply is stored on
     * the shop row at the same index. It does nothing when there are no groups.
     */
    private void getKuaiDiFei(int address_id) {
        if (adapterData != null && adapterData.size() > 0) {
            List<KuaiDiBean> data = new ArrayList<>();
            for (int i = 0; i < adapterData.size(); i++) {
                KuaiDiBean bean = new KuaiDiBean();
                List<MyCartListBean> myCartListBeans = adapterData.get(i);
                List<KuaiDiBean.ListBean> list = new ArrayList<>();
                for (int j = 0; j < myCartListBeans.size(); j++) {
                    MyCartListBean myCartListBean = myCartListBeans.get(j);
                    if (j == 0) {
                        MyCartListBean parent = myCartListBean.getParent();
                        int shop_id = parent.getShop_id();
                        bean.setShopId(shop_id);
                    }
                    KuaiDiBean.ListBean listBean = new KuaiDiBean.ListBean();
                    listBean.setId(myCartListBean.getProduct_id());
                    listBean.setCount(myCartListBean.getCart_count());
                    list.add(listBean);
                }
                bean.setList(list);
                data.add(bean);
            }
            //获取获取快递费的接口
            String goods = mGson.toJson(data);
            Map<String, String> body = new HashMap<>();
            body.put("goods", goods);
            body.put("address", String.valueOf(address_id));
            RequestFactory.getRequestManager(getLifecycle()).post(API.GET_KUAI_DI_FEI, body, new IRequestCallback() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.getInt("errorCode");
                        if (200 == errorCode) {
                            String data = jsonObject.getString("result");
                            List<KuaiDiMoney> kuaiDiMoneyList = mGson.fromJson(data, new TypeToken<List<KuaiDiMoney>>() {
                            }.getType());
                            //先把总的快递费设置为0
                            totalKuaidi = 0;
                            //把快递费保存到item里面，在显示时显示出来
                            for (int i = 0; i < adapterData.size(); i++) {
                                List<MyCartListBean> myCartListBeans = adapterData.get(i);
                                MyCartListBean myCartListBean0 = myCartListBeans.get(0);
                                MyCartListBean parent = myCartListBean0.getParent();
                                // A reply shorter than the group list leaves the remaining shops'
                                // freight unchanged and out of totalKuaidi.
                                if (kuaiDiMoneyList != null && kuaiDiMoneyList.size() > i) {
                                    KuaiDiMoney kuaiDiMoney = kuaiDiMoneyList.get(i);
                                    float kuaidi = kuaiDiMoney.getKuaidi();
                                    parent.setKuaidifei(kuaidi);
                                    totalKuaidi += kuaidi;
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // As in the red pocket handler, the discount only reduces the eligible
                            // goods and freight is added after it.
                            float allTotalMoney = totalMoney - redpocketDiscount < 0 ? totalKuaidi : totalMoney - redpocketDiscount + totalKuaidi;
                            endTotalMoney = allTotalMoney;
                            tvTotalMoney.setText("￥" + ArithUtil.money2points(endTotalMoney));
                        } else {
                            // A non-200 reply shows the server's message and leaves the previous
                            // freight and total in place.
                            String errorMsg = jsonObject.getString("errorMsg");
                            Toast.makeText(ConfirmOrderActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Network failures are ignored, leaving freight and total as they were.
                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    //获取默认地址
    private void getDefaultAddress() {
        // Loads the user's default address. A 200 reply fills the header and fetches freight for
        // that address; any other code fetches freight with address 0 and shows the add-address
        // prompt.
        Map<String, String> body = new HashMap<>();
        body.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_DEFAULT_ADDRESS, body, new IRequestCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        rl_add.setVisibility(View.GONE);
                        cl_address.setVisibility(View.VISIBLE);
                        String addressDataStr = jsonObject.getString("result");
                        AddressListBean addressListBean = mGson.fromJson(addressDataStr, AddressListBean.class);
                        // Kept for submission; processClick refuses to submit while this is 0 and
                        // the order needs an address.
                        address_id = addressListBean.getAddress_id();
                        //适配收货地址
                        String provinceStr = addressListBean.getProvince_name();
                        String cityStr = addressListBean.getCity_name();
                        String areaStr = addressListBean.getCountry_name();
                        tv_default_address.setText("收货地址：" + provinceStr + cityStr + areaStr);
                        String nameStr = addressListBean.getAddress_username();
                        String phoneNum = addressListBean.getAddress_mobile();
                        tv_name.setText("收货人：" + nameStr);
                        tv_phone.setText(phoneNum);
                        getKuaiDiFei(address_id);
                    } else {
                        // Freight is still requested, with address id 0, while address_id stays 0,
                        // so submission is blocked until an address is chosen.
                        getKuaiDiFei(0);
                        rl_add.setVisibility(View.VISIBLE);
                        cl_address.setVisibility(View.GONE);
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

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        // When RxTool.isFastClick(800) reports a repeat tap, the click is dropped with a toast
        // before any action runs.
        if (RxTool.isFastClick(800)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_commit:
                //判断是虚拟还是实物，如果是虚拟，就不用判断地址
                if (product_fuwutype != 0) {
                    // Any product_fuwutype other than 0, including the -1 default, needs an
                    // address id before submission.
                    if (address_id == 0) {
                        Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                addNewOrder();
                break;
        }
    }

    //添加新订单
    private void addNewOrder() {
        // The dialog stays up until the request returns; both callbacks dismiss it before doing
        // anything else.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        List<CommitOrderJsonBean> dataArray = new ArrayList<>();
        // Builds one CommitOrderJsonBean per shop group, in adapterData order; each item
        // contributes its id, count, specs and attribute id.
        for (List<MyCartListBean> myCartListBeans : adapterData) {
            CommitOrderJsonBean bigBean = new CommitOrderJsonBean();
            List<CommitOrderJsonBean.ListBean> list = new ArrayList<>();
            for (int i = 0; i < myCartListBeans.size(); i++) {
                MyCartListBean myCartListBean = myCartListBeans.get(i);
                //打包商品信息
                CommitOrderJsonBean.ListBean bean = new CommitOrderJsonBean.ListBean();
                bean.setId(myCartListBean.getProduct_id());
                bean.setCount(myCartListBean.getCart_count());
                bean.setSpecs(myCartListBean.getCart_specs());
                bean.setAttr(myCartListBean.getCart_attrid());
                list.add(bean);
                // The shop id and the buyer's remark are read once per group, from the first
                // item's parent.
                if (i == 0) {
                    MyCartListBean parent = myCartListBean.getParent();
                    int shop_id = parent.getShop_id();
                    bigBean.setShopId(shop_id);
                    String buyRemark = parent.getBuyRemark();
                    bigBean.setLiuyan(buyRemark);
                }
            }
            bigBean.setList(list);
            dataArray.add(bigBean);
        }
        //打包成json
        String goodsJson = mGson.toJson(dataArray);
        Map<String, String> body = new HashMap<>();
        body.put("code", String.valueOf(user_id));
        body.put("goods", goodsJson);
        // An empty address for orders that need none, otherwise the selected address id.
        body.put("address", product_fuwutype == 0 ? "" : String.valueOf(address_id));
        if (!TextUtils.isEmpty(tcode)) {
            body.put("tcode", tcode);
        }
        if(!TextUtils.equals(award_id,"")){
            body.put("award_id", award_id);
        }
        Log.e("body",body.toString());
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_NEW_ORDER, body, new IRequestCallback() {

            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        // On success the reply's result object supplies the order code and mold,
                        // both passed on to the payment screen.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        String order_code = jsonObject1.optString("code");
                        String mold = jsonObject1.optString("mold");
                        Toast.makeText(ConfirmOrderActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        // A zero total, for example a red pocket covering all eligible goods with
                        // no freight and no ineligible goods, skips payment and opens the order
                        // list.
                        if (endTotalMoney == 0) {
                            //如果是0，就直接进入全部订单
                            MyOrderActivity.actionActivity(ConfirmOrderActivity.this, 0);
                        } else {
                            PayOrderActivity.actionActivity(ConfirmOrderActivity.this, order_code, ArithUtil.money2points(endTotalMoney), "main", mold);
                        }
                        finish();
                    } else if (1009 == errorCode) {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(ConfirmOrderActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        VipOpenActivity.actionActivity(ConfirmOrderActivity.this);
                    } else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(ConfirmOrderActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // The failure path dismisses the dialog as well, then shows a generic
                // submission-failed toast.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(ConfirmOrderActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK carries a serializable AddressListBean under
        // "addressListBean". The header switches from the add prompt to the address card, and
        // freight is recalculated for the new address.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            rl_add.setVisibility(View.GONE);
            cl_address.setVisibility(View.VISIBLE);
            AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("addressListBean");
            address_id = addressListBean.getAddress_id();
            String provinceStr = addressListBean.getProvince_name();
            String cityStr = addressListBean.getCity_name();
            String areaStr = addressListBean.getCountry_name();
            tv_default_address.setText("" + provinceStr + cityStr + areaStr);
            String nameStr = addressListBean.getAddress_username();
            String phoneNum = addressListBean.getAddress_mobile();
            tv_name.setText("收货人：" + nameStr);
            tv_phone.setText(phoneNum);
            getKuaiDiFei(address_id);
        }
    }

    /**
     * Omits product_fuwutype, so the screen treats the order as needing an address.
     */
    public static void actionActivity(Context context, String json, String tcode, String from) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("tcode", tcode);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Passing 0 as product_fuwutype hides the address header and lets the order be submitted
     * without an address.
     */
    public static void actionActivity(Context context, String json, String tcode, String from, int product_fuwutype) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("tcode", tcode);
        intent.putExtra("from", from);
        intent.putExtra("product_fuwutype", product_fuwutype);
        context.startActivity(intent);
    }
}
