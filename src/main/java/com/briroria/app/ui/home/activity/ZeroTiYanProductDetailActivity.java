/*
 * Shows a detail page for one product id taken from the launching intent and lets the user open a
 * purchase dialog for a free-trial order. On start it requests the product detail and the spec and
 * attribute lists, and stops the pull-to-refresh indicators. Each response goes through
 * resolveJson, which fills shared fields such as detail, product_stock, product_more and
 * specsAttrBean. The header, review and web-content adapters sit in one DelegateAdapter, and the
 * first two share the adapterData_detail list. The buy dialog reads those fields, its spec pickers
 * write specs_id and attribute_id, and a complete pick calls getKunCun to refresh stock, price and
 * quantity; initListener uses the adapters built in initView, so it must run after it.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.CollectGoodEvent;
import com.briroria.app.bean.GoHomeEvent;
import com.briroria.app.bean.KuCunData;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.bean.ShareEvent;
import com.briroria.app.bean.SpecsAttrBean;
import com.briroria.app.interfaces.OnChildClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.adapter.ZeroProductDetailTopAdapter;
import com.briroria.app.ui.mall.activity.AllPinglunActivity2;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.adapter.ProductDetailLikeAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailPingJiaAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailWebAdapter;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus from onCreate to onDestroy, so onShareEvent can update the header's
 * click count while the page exists.
 */
public class ZeroTiYanProductDetailActivity extends MyBaseActivity {

    /**
     * Request tags passed to resolveJson so one parser can pick the branch for each response; the
     * values only need to differ from each other.
     */
    private static final int GET_MALL_PRODUCT_DETAIL = 100;
    private static final int GET_MALL_RECOMMEND_LIST = 200;
    private static final int PRODUCT_SHOUCANG = 300;
    private static final int GET_GUI_GE_SHU_XING = 400;
    private static final int SET_SHOP_COLLECT = 600;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_left_text)
    TextView titleBarLeftText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ZeroProductDetailTopAdapter adapter_top;
    private ProductDetailLikeAdapter adapter_like;

    private ProductDetailPingJiaAdapter adapter_pinagjia;
    private ProductDetailWebAdapter adapter_web_detail;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Running sum of vertical scroll in pixels; clamped to 0 only while it is at or below the fade
     * distance.
     */
    private int scrollY = 0;

    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    @BindView(R.id.cb_shoucang_product)
    CheckBox cb_shoucang_product;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_shoucang_title)
    TextView tv_shoucang_title;

    String url = "";

    /**
     * Holds at most one entry, the loaded detail; the header and review adapters are built on this
     * same list object, so clearing and adding here changes what both show after
     * notifyDataSetChanged.
     */
    private List<ProductDetailBean> adapterData_detail;
    private List<ProductBean> adapterData_like;

    /**
     * Read from the intent extra productID, 0 if absent; sent as code in every request of this
     * page.
     */
    private int productID;
    /**
     * User id read from preferences, 0 when not stored; sent as ucode.
     */
    private int ucode;
    private String type;

    /**
     * True for page 1, so the next GET_MALL_RECOMMEND_LIST result replaces adapterData_like
     * instead of appending to it.
     */
    private boolean isRefresh;
    private int page = 1;
    private int count = 10;

    /**
     * Null until the detail request succeeds; onShareEvent returns early while it is null.
     */
    private ProductDetailBean detail;// 商品详情

    /**
     * Quantity put into the order; starts at 1 and is changed only by the stock cap in getKunCun.
     */
    private int selectNum = 1;

    LoadingDialog loadingDialog;

    // 规格属性
    private SpecsAttrBean specsAttrBean;
    /**
     * specs_id and attribute_id stay 0 until the user picks one in the dialog; 0 is what the
     * confirm checks use to block ordering.
     */
    private int specs_id;
    private String specs_name;
    private int attribute_id;
    private String attribute_name;
    /**
     * Stock of the current spec and attribute pair. resolveJson seeds it with the whole product
     * stock, so it is non-zero before any pick, and getKunCun replaces it after each complete
     * pick.
     */
    private int multiple_count;
    /**
     * Copied from the detail: 0 hides the spec picker and enables confirm at once, 1 shows the
     * picker and requires a spec, an attribute and stock.
     */
    private int product_more;

    /**
     * Label of the current pick; also handed to the header adapter when the dialog was opened with
     * type 1.
     */
    String guigeAtttsStr = "";
    /**
     * Views of the most recently built dialog, reassigned in setViewContent so the pickers and
     * getKunCun write to the dialog that is open.
     */
    private TextView tv_guigeshuxing;
    private TextView tv_price;
    private TextView tv_kucun;
    private TextView tv_confirm;

    /**
     * Rebuilt each time the dialog opens, on the lists held inside specsAttrBean.
     */
    private MyGuiGeAdapter adapterGuige;
    private MyAttrAdapter adapterAttr;

    /**
     * Price text, stock and picture path copied from the detail for the dialog header.
     */
    private String product_cxmoney;
    private int product_stock;
    private TextView tv_select_num;
    private String product_picture;

    /**
     * Filled from the detail; used by the shop page link and the shop collect request, and 0
     * before that.
     */
    private int product_shopid;// 当前商品所属店铺ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onShareEvent only receives events while
        // registered.
        EventBus.getDefault().register(this); //注册
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        // Ignored until the detail has loaded. Each event adds one to the click count shown in
        // the header.
        if (detail == null) {
            return;
        }
        int product_click = detail.getProduct_click();
        detail.setProduct_click(++product_click);
        // Redraws every section, since the header reads the click count from the same detail
        // object held in adapterData_detail.
        delegateAdapter.notifyDataSetChanged();
    }
    @Override
    public void initImmersionBar() {
        // Places title_layout under the status bar, using status_bar_view for that space and dark
        // status icons.
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarView(status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // productID and type come from the extras written by actionActivity.
        productID = getIntent().getIntExtra("productID", 0);
        ucode = PrefUtils.getInt(this, "user_id", 0);
        type = getIntent().getStringExtra("type");

        // finish() does not return, so the rest of setup still runs before the activity closes.
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            finish();
        }
        title.setText("商品详情");
        loadingDialog = new LoadingDialog(this);

        initRecyclerView();

        // Fades the title bar in over the first maxScrollHeight pixels of scroll and swaps the
        // back icon once the fade passes about half.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //最大滑动距离
            int maxScrollHeight = SmartUtil.dp2px(200);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is built from dy deltas rather than read from the list, so it relies on
                // receiving every scroll event.
                scrollY += dy;

                float alpha = 255;
                float alpha2 = 0;
                // Example: if 200dp is 600px and scrollY is 300, alpha2 = 300*255/600 = 127.5, the
                // background alpha becomes 127 and the title alpha 0.5; 127.5 is not above 128, so
                // the circled back icon is used.
                if (scrollY > maxScrollHeight) {
                    alpha2 = 255;
                    //滑动距离超过最大值时，标题栏完全不透明
                    title_layout.getBackground().mutate().setAlpha((int) alpha2);
                } else {
                    // Clamped only here, since anything above the maximum is already fully opaque.
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    alpha2 = (float) (scrollY * 255) / maxScrollHeight;
                    //滑动距离在 0 到最大值之间时（0-255）逐渐显示出来
                    title_layout.getBackground().mutate().setAlpha((int) alpha2);
                }
                //使用alpha值显示标题
                float alpha3 = alpha2 / alpha;
                Logger.d("yx--", "透明度比例" + alpha3);
                Logger.d("yx--", "scrollY" + scrollY);
                // alpha3 maps alpha2 from 0..255 into the 0..1 range that View.setAlpha takes.
                title.setAlpha(alpha3);
                if (alpha2 > 128) {// 恢复回来
                    titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_black));
                    titleBarLeftText.setAlpha(alpha2);
                } else {
                    float finalAlpha4 = alpha2;
                    // The circled icon is applied in a posted Runnable, so it runs after the
                    // current scroll callback returns.
                    titleBarLeftText.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_circle));
                            titleBarLeftText.setAlpha(255 - finalAlpha4);
                        }
                    });
                }
            }
        });
        // 设置titlebar 默认透明
        title_layout.getBackground().mutate().setAlpha(0);

    }

    private void initRecyclerView() {
        // initLayoutAdapters passes this manager to DelegateAdapter, so it must exist before that
        // call.
        layoutManager = new VirtualLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

        initLayoutAdapters();
    }

    private void initLayoutAdapters() {
        adapterData_detail = new ArrayList<>();
        // The header adapter gets fromNewest from the intent, false when the extra is missing.
        adapter_top = new ZeroProductDetailTopAdapter(new LinearLayoutHelper(), this, adapterData_detail,getIntent().getBooleanExtra("fromNewest",false));

        adapter_pinagjia = new ProductDetailPingJiaAdapter(new LinearLayoutHelper(), this, adapterData_detail);
        // Starts from the url field; the content is replaced with detail.getProduct_info() through
        // refreshData once the detail arrives.
        adapter_web_detail = new ProductDetailWebAdapter(new LinearLayoutHelper(), this, url);
        adapterData_like = new ArrayList<>();
        adapter_like = new ProductDetailLikeAdapter(new LinearLayoutHelper(), this, adapterData_like);

        // The order of this list is the order of the sections on screen: header, reviews, then
        // detail content.
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(adapter_top);  // 头部
        adapterList.add(adapter_pinagjia); // 评价
        adapterList.add(adapter_web_detail); // 详情内容

        // The delegate merges the three sections into the single RecyclerView through the shared
        // layout manager.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);

        recyclerview.setAdapter(delegateAdapter);

    }

    /**
     * 获取数据
     */
    @Override
    public void initData() {
        // When offline, all loads are skipped, only a toast is shown and nothing retries.
        if (HttpUtils.isNetworkAvailable(this)) {
            getProductDetail();

            // page and isRefresh are reset before getLikeList, the same as a pull-to-refresh.
            page = 1;
            isRefresh = true;
            getLikeList();

            // 商品规格属性
            getGuiGeShuXing();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the spec and attribute lists for productID. The parsed result is kept in
     * specsAttrBean and read when the buy dialog is next built, so a dialog opened before this
     * returns shows no pickers.
     */
    private void getGuiGeShuXing() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("code",String.valueOf(productID));

        // Among the requests started by initData, only this one shows the loading dialog, and it
        // is dismissed on both success and failure.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GUI_GE_SHU_XING, map, new IRequestCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(jsonStr, GET_GUI_GE_SHU_XING);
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
     * Requests the detail with the user id; failures are ignored, so detail stays null and the
     * fields copied from it keep their defaults.
     */
    private void getProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(productID));
        map.put("ucode", String.valueOf(ucode));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PRODUCT_DETAIL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                resolveJson(jsonStr, GET_MALL_PRODUCT_DETAIL);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Stops the pull layout's refresh and load-more indicators; it sends no request and reads
     * neither page nor isRefresh.
     */
    private void getLikeList() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    // 收藏
    private void setShouCang() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Posts product id and user id; the page reflects the outcome through the checkbox, which
        // the click toggled before this request was sent.
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(productID));
        map.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.PRODUCT_SHOUCANG, map, new IRequestCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // resolveJson runs first; CollectGoodEvent is posted after it whatever errorCode
                // the response carried.
                resolveJson(jsonStr, PRODUCT_SHOUCANG);

                // 通知收藏状态已变化
                EventBus.getDefault().post(new CollectGoodEvent());
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // 店铺收藏
    private void setShopCollect() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // Uses product_shopid, which stays 0 until the detail has loaded.
        map.put("code", String.valueOf(product_shopid));
        map.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.SET_SHOP_COLLECT, map, new IRequestCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(jsonStr, SET_SHOP_COLLECT);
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
     * Single parser for every request here: a response whose errorCode is not 200 is dropped
     * without a message, and malformed JSON only prints a stack trace. The result field is read as
     * a string and parsed per tag.
     */
    private void resolveJson(String body, int type) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // getInt throws JSONException when errorCode is missing or not a number, which lands
            // in the catch below.
            int errorCode = jsonObject.getInt("errorCode");

            if (200 == errorCode) {
                String result = jsonObject.getString("result");
                switch (type) {
                    case GET_MALL_PRODUCT_DETAIL:// 商品详情

                        detail = mGson.fromJson(result, ProductDetailBean.class);
                        if (detail != null) {
                            // Clearing before adding keeps the list at one entry when the detail
                            // is loaded again.
                            if (adapterData_detail != null) {
                                adapterData_detail.clear();
                            }
                            adapterData_detail.add(detail);
                            delegateAdapter.notifyDataSetChanged();
                            adapter_web_detail.refreshData(detail.getProduct_info());

                            // The checkbox starts from the server's flag; later clicks toggle it
                            // locally.
                            if (detail.isShoucang()) {
                                cb_shoucang_product.setChecked(true);
                            } else {// 未收藏状态
                                cb_shoucang_product.setChecked(false);
                            }

                            // multiple_count starts as the whole stock, so a single-spec product
                            // can be ordered without any stock lookup.
                            multiple_count = detail.getProduct_stock();
                            product_stock = detail.getProduct_stock();

                            product_cxmoney = detail.getProduct_cxmoney();

                            product_picture = detail.getProduct_picture();

                            product_shopid = detail.getProduct_shopid();

                            product_more = detail.getProduct_more();
                            // product_id is the id from the response body and is what both share
                            // actions pass; productID from the intent is what requests send.
                            product_id = detail.getProduct_id();


                            tvBuyNow.setText("免费体验");

                            // Start and end are multiplied by 1000, so they are read as seconds
                            // and compared with the clock in milliseconds. Example: start 100 and
                            // end 200 give 100000 and 200000 ms; at 150000 ms the button is red
                            // and clickable, before or after that window it is gray and not
                            // clickable.
                            long product_starttime = detail.getProduct_starttime();
                            long product_endtime = detail.getProduct_endtime() * 1000L;
                            long currentTimeMillis = System.currentTimeMillis();
                            if(currentTimeMillis < product_starttime*1000L){
                                tvBuyNow.setBackgroundColor(getResources().getColor(R.color.gray1));
                                tvBuyNow.setClickable(false);
                            }else{
                                if(currentTimeMillis > product_endtime){
                                    tvBuyNow.setBackgroundColor(getResources().getColor(R.color.gray1));
                                    tvBuyNow.setClickable(false);
                                }else{
                                    tvBuyNow.setBackgroundColor(getResources().getColor(R.color.text_red));
                                    tvBuyNow.setClickable(true);
                                }
                            }
                        }
                        break;
                    case GET_MALL_RECOMMEND_LIST:
                        // The TypeToken keeps the generic element type so Gson builds ProductBean
                        // items.
                        List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // On a refresh the list is replaced; on load-more the new page is
                        // appended.
                        if (isRefresh) {
                            if (adapterData_like != null) {
                                adapterData_like.clear();
                            }
                        }
                        adapterData_like.addAll(list);
                        adapter_like.notifyDataSetChanged();

                        break;
                    case PRODUCT_SHOUCANG:
                        // errorMsg is shown as received, then the label follows the checkbox
                        // state.
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        if (cb_shoucang_product.isChecked()) {
                            tv_shoucang_title.setText("已收藏");
                        } else {
                            tv_shoucang_title.setText("收藏");
                        }

                        break;
                    case GET_GUI_GE_SHU_XING:
                        // Only stored; it takes effect when the dialog is next built.
                        specsAttrBean = mGson.fromJson(result, SpecsAttrBean.class);
                        break;
                    case SET_SHOP_COLLECT:
                        String errorMsg2 = jsonObject.getString("errorMsg");
                        Toast.makeText(this, "" + errorMsg2, Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件监听
     */
    @Override
    public void initListener() {
        // The activity itself is the click listener for these views; processClick switches on
        // their ids.
        titleBarBack.setOnClickListener(this);
        tvToHome.setOnClickListener(this);
        cb_shoucang_product.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        // ll_select opens the dialog in pick-only mode, and only when product_more is not 0.
        adapter_top.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_select:
                        if (product_more != 0) {
                            showBuyDialog(1);
                        }
                        break;
                    case R.id.tv_fen_xiang:
                        ShareActivity.actionActivity(ZeroTiYanProductDetailActivity.this, "2", product_id);
                        break;
                }
            }
        });

        adapter_pinagjia.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_see_all:
                        AllPinglunActivity2.actionActivity(ZeroTiYanProductDetailActivity.this, productID);
                        break;

                    // 进店
                    case R.id.tv_jindian:
                        // product_shopid is 0 until the detail arrives.
                        StoreDetailActivity.actionActivity(ZeroTiYanProductDetailActivity.this, product_shopid);
                        break;
                    case R.id.tv_shoucang:
                        setShopCollect();
                        break;
                }
            }
        });

        // Opens the detail page that matches product_type 0 to 3; any other type does nothing.
        // Type 3 opens this same activity again as a new screen.
        adapter_like.setOnItemClickListener(new com.briroria.app.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductBean productBean = adapterData_like.get(position);
                int product_type = productBean.getProduct_type();
                int productId = productBean.getProduct_id();
                if (product_type == 0) {// 商城商品
                    MallProductDetailActivity.actionActivity(ZeroTiYanProductDetailActivity.this, productId);
                } else if (1 == product_type) {// 拼团商品
                    PtProductDetailActivity.actionActivity(ZeroTiYanProductDetailActivity.this, productId);
                } else if (2 == product_type) {// 限时抢购商品
                    FlashSaleDetailActivity.actionActivity(ZeroTiYanProductDetailActivity.this, productId, "2");
                }else if (3 == product_type){// 零元体验商品

                    ZeroTiYanProductDetailActivity.actionActivity(ZeroTiYanProductDetailActivity.this,productId,"3");
                }

            }
        });

        // Both pulls go through getLikeList, with page 1 for refresh and the next page for
        // load-more.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getLikeList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getLikeList();
            }
        });


    }

    @Override
    public void processClick(View v) {
        // A click that RxTool.isFastClick(600) flags is dropped with a toast, whichever view it
        // came from.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要频繁点击", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.tv_share:
                    ShareActivity.actionActivity(ZeroTiYanProductDetailActivity.this, "2", product_id);
                    break;
                case R.id.title_bar_back:
                    finish();
                    break;
                case R.id.tv_to_home:
                    // Starts MainActivity, posts GoHomeEvent for any subscribers, then closes this
                    // page.
                    MainActivity.actionActivity(this);
                    EventBus.getDefault().post(new GoHomeEvent());
                    finish();
                    break;
                case R.id.cb_shoucang_product:
                    setShouCang();
                    break;

                case R.id.tv_buy_now:
                    // Opens the dialog in buy mode, which builds the order list on confirm.
                    showBuyDialog(3);
                    break;

            }
        }
    }


    // 1 选择规格  2 加入购物车  3 立即购买
    private void showBuyDialog(int type) {
        // Each show inflates a new layout and calls setViewContent with the type, so views and
        // listeners are rebuilt every time.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_buy_cart_canshu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        setViewContent(holder, dialog, type);
                    }
                })
                .setMargin(0)
                .setShowBottom(true)
                .setDimAmount(0.8f)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(0)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Fills the dialog from the fields set by resolveJson and getKunCun and wires its buttons;
     * type decides what confirm does.
     */
    private void setViewContent(final ViewHolder holder, final BaseNiceDialog dialog, final int type) {

        LinearLayout ll_guige_attr_layout = (LinearLayout) holder.getView(R.id.ll_guige_attr_layout);

        ImageView iv_product_icon = (ImageView) holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = (RelativeLayout) holder.getView(R.id.rl_close);
        tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_kucun = (TextView) holder.getView(R.id.tv_kucun);
        tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = (TextView) holder.getView(R.id.tv_guigeshuxing);

        RecyclerView recyclerViewGuigeShuxing1 = (RecyclerView) holder.getView(R.id.recycler_guige);
        RecyclerView recyclerViewGuigeShuxing2 = (RecyclerView) holder.getView(R.id.recycler_shuxing);

        TextView tv_min = (TextView) holder.getView(R.id.tv_min);// 减号
        TextView tv_add = (TextView) holder.getView(R.id.tv_add);// 加号
        tv_select_num = (TextView) holder.getView(R.id.tv_select_num);


        // product_stock is the whole product stock from the detail; getKunCun overwrites this text
        // with the stock of the picked pair.
        tv_kucun.setText("库存" + product_stock + "件");
        // Stock is hidden when product_mold is 1; it stays visible while the detail is not loaded.
        tv_kucun.setVisibility(!adapterData_detail.isEmpty() && adapterData_detail.get(0).getProduct_mold() == 1 ? View.GONE : View.VISIBLE);
        tv_price.setText("￥" + product_cxmoney);

        // product_picture is a path appended to API.IMAGE_BOOT; a failed load shows default_image.
        Glide.with(this).load(API.IMAGE_BOOT + product_picture).error(R.drawable.default_image).into(iv_product_icon);


        // Confirm starts enabled for single-spec products, and for multi-spec ones only when a
        // spec, an attribute and stock are all present.
        if (0 == product_more) {
            ll_guige_attr_layout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
        } else if (1 == product_more) {
            ll_guige_attr_layout.setVisibility(View.VISIBLE);

            if (0 == specs_id || 0 == attribute_id || 0 == multiple_count) {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));

            } else {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
            }

            // New adapters are built on the same bean lists each time, so select flags set in an
            // earlier dialog show as checked again.
            if (specsAttrBean != null) {
                recyclerViewGuigeShuxing1.setLayoutManager(getFlowLayoutMannger());
                recyclerViewGuigeShuxing2.setLayoutManager(getFlowLayoutMannger());

                adapterGuige = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getSpecs());
                adapterAttr = new MyAttrAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getAttr());

                recyclerViewGuigeShuxing1.setAdapter(adapterGuige);
                recyclerViewGuigeShuxing2.setAdapter(adapterAttr);
            }

        }

        // Multi-spec products show the current pick or a prompt; all other values of product_more
        // get a fixed label.
        if (1 == product_more) {// 多规格
            if (TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name)) {
                guigeAtttsStr = "请选择规格属性";
            } else {
                guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
            }
        } else {
            guigeAtttsStr = "默认规格 属性";
        }
        tv_guigeshuxing.setText(guigeAtttsStr);

        tv_select_num.setText(selectNum + "");

        // num - 的点击事件
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_select_num.setText(selectNum + "");
            }
        });

        // num + 的点击事件
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_select_num.setText(selectNum + "");
            }
        });

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order, so a missing spec is reported before a missing
                // attribute or zero stock.
                if (1 == product_more) {// 多规格商品
                    if (0 == specs_id) {
                        Toast.makeText(ZeroTiYanProductDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (0 == attribute_id) {
                        Toast.makeText(ZeroTiYanProductDetailActivity.this, "请选择属性", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (0 == multiple_count) {
                        Toast.makeText(ZeroTiYanProductDetailActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Type 1 copies the label to the header, type 2 only closes, type 3 builds the
                // order.
                if (type == 1) {
                    adapter_top.setGuigeAttr(guigeAtttsStr);
                    dialog.dismiss();
                } else if (type == 2) {
                    dialog.dismiss();
                } else if (type == 3) {

                    // With no detail loaded nothing happens and the dialog stays open.
                    if (adapterData_detail != null && adapterData_detail.size() > 0) {
                        ProductDetailBean productDetailBean = adapterData_detail.get(0);
                        ProductDetailBean.ShopBean shop = productDetailBean.getShop();

                        List<MyCartListBean> list_ = new ArrayList<>();

                        // The first entry is a selected group row holding the shop; the second is
                        // the selected product row with b1 as its parent, carrying the pick and
                        // selectNum.
                        MyCartListBean b1 = new MyCartListBean();
                        b1.setGroup(true);
                        b1.setSelect(true);
                        b1.setShop_id(shop.getShop_id());
                        b1.setShop_name(shop.getShop_name());
                        b1.setShop_portrait(shop.getShop_portrait());

                        MyCartListBean b2 = new MyCartListBean();
                        b2.setSelect(true);

                        b2.setParent(b1);

                        b2.setCart_shopid(productDetailBean.getProduct_shopid());
                        b2.setProduct_id(productDetailBean.getProduct_id());
                        b2.setProduct_title(productDetailBean.getProduct_title());
                        b2.setProduct_picture(productDetailBean.getProduct_picture());

                        b2.setProduct_stock(productDetailBean.getProduct_stock());
                        // getProduct_cxmoney returns the last price from getKunCun, which wrote it
                        // into this bean.
                        b2.setProduct_cxmoney(productDetailBean.getProduct_cxmoney());

                        b2.setProduct_more(productDetailBean.getProduct_more());
                        b2.setCart_specs(specs_id);
                        b2.setSpecs_name(specs_name);
                        b2.setCart_attrid(attribute_id);
                        b2.setAttribute_name(attribute_name);

                        // selectNum only drops below 1 after a lookup reported no stock, and the
                        // multiple_count check above then stops this path for multi-spec products.
                        b2.setCart_count(selectNum);

                        list_.add(b1);
                        list_.add(b2);
                        // product_mold 0 goes to ConfirmOrderActivity; other values go to
                        // PtConfirmOrderActivity, with the extra trailing 0 only when
                        // product_fuwutype is 0.
                        if(productDetailBean.getProduct_mold() == 0){
                            ConfirmOrderActivity.actionActivity(ZeroTiYanProductDetailActivity.this, mGson.toJson(list_), "", "3");
                        }else{
                            if (0 == productDetailBean.getProduct_fuwutype()) {
                                PtConfirmOrderActivity.actionActivity(ZeroTiYanProductDetailActivity.this, mGson.toJson(list_), 0, "3", 0);
                            } else {
                                PtConfirmOrderActivity.actionActivity(ZeroTiYanProductDetailActivity.this, mGson.toJson(list_), 0, "3");
                            }
                        }

                        dialog.dismiss();
                    }

                }
            }
        });

    }

    /**
     * A new manager is made for each list because a RecyclerView layout manager can be attached to
     * only one RecyclerView at a time.
     */
    private FlexboxLayoutManager getFlowLayoutMannger() {
        //设置主轴排列方式
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Items flow left to right and wrap onto new rows, aligned to the start.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    /**
     * Starts the page for productID; fromNewest is not set and reads as false in
     * initLayoutAdapters.
     */
    public static void actionActivity(Context context, int productID, String type) {
        Intent intent = new Intent(context, ZeroTiYanProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above plus fromNewest, which initLayoutAdapters passes to the header
     * adapter.
     */
    public static void actionActivity(Context context, int productID, String type,boolean fromNewest ) {
        Intent intent = new Intent(context, ZeroTiYanProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("type", type);
        intent.putExtra("fromNewest",fromNewest);
        context.startActivity(intent);
    }

    /**
     * Single-choice list of specs: a click marks its item, clears every other item's flag and
     * stores the spec in the activity fields.
     */
    class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {

        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(int layoutResId, @Nullable List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            this.data = data;

        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.SpecsBean item) {
            if (item != null) {
                // The position is captured at bind time; notifyDataSetChanged rebinds all rows, so
                // each listener holds a current position after a selection.
                int layoutPosition = helper.getAdapterPosition();
                CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
                checkBox.setText(item.getSpecs_name());
                if (item.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);
                        // Example: with three specs and the second clicked, items 0 and 2 are
                        // cleared and item 1 stays selected.
                        for (int i = 0; i < data.size(); i++) {
                            if (i != layoutPosition) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        // Spec id and name are stored on the activity, so they survive closing and
                        // reopening the dialog.
                        specs_id = item.getSpecs_id();
                        specs_name = item.getSpecs_name();
                        if (TextUtils.isEmpty(attribute_name)) {
                            guigeAtttsStr = "已选择 " + specs_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);
                        // Stock is looked up only once both ids are non-zero, so picking a spec
                        // first just updates the label.
                        if (0 != attribute_id && 0 != specs_id) {
                            getKunCun(specs_id, attribute_id);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same single-choice scheme as MyGuiGeAdapter, writing attribute_id and attribute_name.
     */
    class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {
        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(int layoutResId, @Nullable List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.AttrBean item) {
            if (item != null) {
                int layoutPosition = helper.getAdapterPosition();
                CheckBox checkBox = helper.getView(R.id.cb_guige_shuxing);
                checkBox.setText(item.getAttribute_name());
                if (item.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != layoutPosition) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        attribute_id = item.getAttribute_id();
                        attribute_name = item.getAttribute_name();

                        if (TextUtils.isEmpty(specs_name)) {
                            guigeAtttsStr = "已选择 " + attribute_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);

                        // Same guard as for specs: a lookup runs only when a spec has already been
                        // chosen.
                        if (0 != attribute_id && 0 != specs_id) {
                            getKunCun(specs_id, attribute_id);
                        }

                    }
                });

            }
        }
    }


    /**
     * Fetches stock and price for one spec and attribute pair and applies them to the open
     * dialog's views; a failed request leaves the dialog unchanged.
     */
    public void getKunCun(int specs, int attribute_id) {

        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(productID));
        map.put("specs", String.valueOf(specs));// 规格ID
        map.put("attr", String.valueOf(attribute_id));// 属性ID

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_KU_CUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        KuCunData kuCunData = mGson.fromJson(result, KuCunData.class);

                        // A stock of 0 disables confirm, matching the check in the dialog's
                        // confirm click.
                        multiple_count = kuCunData.getMultiple_count();
                        if (multiple_count == 0) {// 没有库存了 不能点击
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));

                        } else {
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
                        }
                        tv_price.setText("￥" + kuCunData.getMultiple_money());
                        tv_kucun.setText("库存" + multiple_count + "件");
                        // Caps the chosen quantity to the new stock. Example: with 5 chosen and 3
                        // in stock, selectNum becomes 3. With 0 in stock it becomes 0, and back to 1
                        // once a combination with stock is picked.
                        if(selectNum >multiple_count){
                            selectNum = multiple_count;
                            tv_select_num.setText(selectNum+"");
                        } else if (selectNum < 1 && multiple_count > 0) {
                            selectNum = 1;
                            tv_select_num.setText(selectNum+"");
                        }

                        // Writing the price into the detail bean makes the type 3 order list carry
                        // the price of the picked pair.
                        if (adapterData_detail != null && adapterData_detail.size() > 0) {
                            adapterData_detail.get(0).setProduct_cxmoney(kuCunData.getMultiple_money());
                        }

                    } else {// 没有库存了 不能点击
                        // Any non-200 code is handled as no stock: confirm is disabled and price
                        // and stock show zero.
                        multiple_count = 0;
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
                        tv_price.setText("￥0");
                        tv_kucun.setText("库存0件");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zero_tiyan_product_detail_layout;
    }

    /**
     * Each lifecycle step is forwarded to the registered listener, if any.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate; the header adapter is released before the listener's
        // destroy callback runs.
        EventBus.getDefault().unregister(this);  //反注册EventBus
        if (adapter_top != null) {
            adapter_top.release();
        }
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myDestory();
        }
    }


    /**
     * The field below is typed with the interface declared in MallProductDetailActivity, so a
     * listener passed to setOnLiveCycleListener implements that one.
     */
    public interface OnLiveCycleListener {
        void myResume();

        void myPause();

        void myStop();

        void myDestory();

    }

    MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener;

    public void setOnLiveCycleListener(MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener) {
        this.onLiveCycleListener = onLiveCycleListener;
    }

    /**
     * Set from the detail response and passed to ShareActivity; 0 until the detail has loaded.
     */
    private int product_id;
}
