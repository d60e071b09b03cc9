/*
 * Shows one mall product's detail screen and drives the flow from choosing a spec/attribute pair
 * to the cart or a direct order. On start it loads the product detail and its spec/attribute
 * lists, with both requests running at once. The detail response fills four stacked sections (top,
 * reviews, recommendations, web detail) and supplies the shop id, and only after that does the
 * recommendation list for the shop load. A bottom dialog reads and writes shared fields (selected
 * spec/attribute ids and names, available count, chosen quantity, price), and the two inner chip
 * adapters and getKunCun update those same fields. resolveJson dispatches every response except
 * the stock lookup by a local request code.
 */
package com.briroria.app.ui.mall.activity;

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

import androidx.annotation.NonNull;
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
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.adapter.ProductDetailLikeAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailPingJiaAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailTopAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailWebAdapter;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import io.rong.imkit.RongIM;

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
 * 商品详情页面
 */

public class MallProductDetailActivity extends MyBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Built on this activity in initRecyclerView and used to construct the DelegateAdapter, so it
     * must exist before initLayoutAdapters runs.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Holds the four section adapters in the order top, reviews, recommendations and web detail.
     * notifyDataSetChanged on it redraws every section at once.
     */
    private DelegateAdapter delegateAdapter;
    private ProductDetailTopAdapter adapter_top;

    /**
     * Running sum of vertical scroll deltas in pixels. While it is at or below the 200dp threshold
     * it is kept from going negative, and it sets how opaque the title bar is.
     */
    private int scrollY = 0;
    /**
     * Still empty when the web section is built. The web adapter gets its content later through
     * refreshData with the detail's product info.
     */
    String url = "";// H5页面地址
    /**
     * Local tags passed to resolveJson so it can pick the parsing branch for each response. They
     * are never sent to the server.
     */
    private static final int GET_MALL_PRODUCT_DETAIL = 100;//获取商品详情
    private static final int GET_MALL_RECOMMEND_LIST = 200;//获取为你推荐列表
    private static final int PRODUCT_SHOUCANG = 300;//商品收藏
    private static final int GET_GUI_GE_SHU_XING = 400;//获取规格属性
    private static final int ADD_TO_CART = 500;//添加商品到购物车
    private static final int ADD_NEW_ORDER = 600;//提交订单
    private static final int SET_SHOP_COLLECT = 600;//商户收藏和取消收藏
    /**
     * Product id from the launching intent, 0 if the extra is missing. It is sent as "code" in the
     * detail, spec, favorite, cart and stock requests.
     */
    private int productID;
    private ProductDetailPingJiaAdapter adapter_pinagjia;//评价Adapter
    private ProductDetailLikeAdapter adapter_like;//你可能喜欢的 Adapter
    private ProductDetailWebAdapter adapter_web_detail; //webview的Adapter

    /**
     * Recommendation paging: page starts at 1, refreshLikeList resets it to 1, and count is the
     * page size sent with each request.
     */
    private int page = 1;
    private int count = 10;
    private List<ProductBean> adapterData_like;//你可能喜欢的 data
    private ProductDetailBean detail;//商品详情实体类
    private List<ProductDetailBean> adapterData_detail;//商品详情 data
    /**
     * Set by refreshLikeList and by load-more. resolveJson clears the recommendation list before
     * appending only when it is true, and a failed request rolls page back only when it is false.
     */
    private boolean isRefresh;//刷新为true 否则为加载更多
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Quantity kept across dialog openings. The minus button holds it at 1 or more, and the plus
     * button and getKunCun cap it at multiple_count.
     */
    private int selectNum = 1;// 选择的购买的数量

    /**
     * The product_* fields are copied from the detail response in resolveJson and stay at their
     * defaults until that response arrives.
     */
    private int product_shopid; //商品对应的商户id
    /**
     * 0 makes the dialog hide the spec/attribute chooser and skip spec validation. 1 shows the
     * chooser and requires a spec, an attribute and stock before confirming.
     */
    private int product_more;// 0 单一   1 多种
    private int product_stock;
    private String product_cxmoney;//点点价
    private String product_picture;//商品图片
    private int product_id;

    /**
     * These dialog views are reassigned each time setViewContent binds a dialog, so getKunCun and
     * the chip adapters always write into the most recently bound dialog.
     */
    private TextView tv_price;//商品价格
    private TextView tv_kucun;//商品库存
    private TextView tv_confirm;//确认按钮
    private TextView tv_guigeshuxing; //规格属性
    /**
     * Taken from the detail's shop object. getLikeList does nothing while it is 0, so
     * recommendations can only load after the detail has loaded.
     */
    private int shop_id;
    /**
     * Passed as a string to start the private chat. It stays 0 until the detail loads.
     */
    private int shop_user;//会话接口用户id
    private String shop_name;//会话接口用户name
    /**
     * Summary of the current spec/attribute choice. It is rebuilt when the dialog opens and on
     * each chip click, and confirming a type 1 dialog pushes it into the top section.
     */
    String guigeAtttsStr = "";
    /**
     * Share code from the intent, null when the launcher did not pass one. It is added to the cart
     * request only when it is non-empty.
     */
    private String tcode = "";
    /**
     * Logged-in user id from preferences, 0 if none is stored. It is sent as "ucode" with detail,
     * favorite, cart and shop-collect requests.
     */
    private int ucode;
    private TextView tv_select_num;//存储选择的数量

    LoadingDialog loadingDialog;

    @BindView(R.id.cb_shoucang_product)
    CheckBox cb_shoucang_product;

    @BindView(R.id.tv_shoucang_title)
    TextView tv_shoucang_title;//收藏--取消收藏 title

    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    @BindView(R.id.tv_to_home)
    TextView tvToHome;

    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;//加入购物车

    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;//立即购买

    @BindView(R.id.title_bar_left_text)
    TextView titleBarLeftText;//返回按钮

    @BindView(R.id.title)
    TextView title;//标题--商品详情

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;//顶部返回


    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    /**
     * Optional single listener. Each lifecycle override below forwards to it only when it is set.
     */
    OnLiveCycleListener onLiveCycleListener;

    /**
     * 规格属性
     */
    private MyGuiGeAdapter adapterGuige;

    /**
     * 分类属性
     */
    private MyAttrAdapter adapterAttr;

    /**
     * 规格属性集合
     */
    private SpecsAttrBean specsAttrBean;

    /**
     * 0 means no spec has been chosen. Together with attribute_id, it gates the confirm button for
     * multi-spec products and triggers the stock lookup.
     */
    private int specs_id;//规格id
    private int attribute_id;//属性id
    private String specs_name;//规格name
    private String attribute_name;//属性name
    // 可以 选择的商品的个数
    private int multiple_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for ShareEvent delivery to onShareEvent. onDestroy removes the registration,
        // so an instance that has been destroyed no longer receives events.
        EventBus.getDefault().register(this);
    }

    /**
     * A share updates the click count locally and redraws the list without asking the server. It
     * is ignored until detail has been loaded.
     */
    @Subscribe
    public void onShareEvent(ShareEvent event){
        if (detail == null) {
            return;
        }
        int clickCount = detail.getProduct_click();
        clickCount++;
        detail.setProduct_click(clickCount);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void initImmersionBar() {
        // Pads title_layout below the status bar and switches the status bar icons to dark so they
        // stay visible over the light title area.
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarView(status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent. Every request keyed by product then uses 0.
        productID = getIntent().getIntExtra("productID",0);
        tcode = getIntent().getStringExtra("tcode");
        ucode = PrefUtils.getInt(this, "user_id", 0);
        // When the user is not logged in this opens login and calls finish. finish only schedules
        // the close, so the setup below still runs for this instance.
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {//是否登录
           LoginActivity.actionActivity(this);
           finish();
        }
        title.setText("商品详情");
        // A single loading dialog is shared by the spec, favorite, cart and shop-collect requests.
        // Each request dismisses it on both success and failure.
        loadingDialog = new LoadingDialog(this);
        initRecyclerView();
        // Fades the title bar in as the list scrolls. The bar starts fully transparent, set at the
        // end of initView. With a threshold of 200dp, scrolling half of it gives alpha 127.5, cast
        // to 127, and a title alpha of 0.5. Past the threshold alpha stays 255.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int threshold = SmartUtil.dp2px(200);
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                float alpha = 255f;
                if (scrollY <= threshold) {
                    if (scrollY < 0){
                        scrollY = 0;
                    }
                    // Scales 0..threshold to 0..255; scrollY*255f keeps the division in floating
                    // point so small scrolls don't round to 0.
                    alpha = scrollY* 255f / threshold;
                }
                // mutate() gives the background its own drawable state, so the alpha change
                // doesn't spread to other views sharing the same drawable.
                title_layout.getBackground().mutate().setAlpha((int) alpha);//0-255
                float titleAlpha = alpha/255f;
                Logger.d("yx--","透明度比例"+titleAlpha);
                Logger.d("yx--","scrollY"+scrollY);
                title.setAlpha(titleAlpha);

                // Past the halfway alpha the back button switches to the black icon. Below it, the
                // circle icon is used and fades out as the bar fades in.
                if (alpha > 128){
                    titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_black));
                    titleBarLeftText.setAlpha(alpha);
                }else {
                    // Copied into a final local because the anonymous Runnable can only capture
                    // effectively final values. The circle-icon update is posted to run after this
                    // callback returns.
                    final float finalAlpha = alpha;
                    titleBarLeftText.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_circle));
                            titleBarLeftText.setAlpha(255 - finalAlpha);
                        }
                    });
                }

            }
        });
        //给标题布局 的背景设置透明度
        title_layout.getBackground().mutate().setAlpha(0);
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    private void initLayoutAdapters() {
        adapterData_detail = new ArrayList<>();
        // The top and review sections share adapterData_detail, so adding the loaded detail there
        // feeds both. fromNewest defaults to false when the extra is missing.
        adapter_top = new ProductDetailTopAdapter(new LinearLayoutHelper(), this, adapterData_detail,1,getIntent().getBooleanExtra("fromNewest",false));

        adapter_pinagjia = new ProductDetailPingJiaAdapter(new LinearLayoutHelper(), this, adapterData_detail);
        adapterData_like = new ArrayList<>();

        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter_like = new ProductDetailLikeAdapter(helper, this, adapterData_like);

        // Built with the still-empty url. Its real content arrives later through refreshData.
        adapter_web_detail = new ProductDetailWebAdapter(new LinearLayoutHelper(), this, url);
        //往适配器集合里面添加适配器
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The order of these adds is the order the sections appear on screen.
        adapters.add(adapter_top);
        adapters.add(adapter_pinagjia);
        adapters.add(adapter_like);
        adapters.add(adapter_web_detail);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // Both startup requests fire only when a network is available. Otherwise a toast is shown,
        // nothing loads, and nothing retries here.
        if (HttpUtils.isNetworkAvailable(this)){
            // The detail and spec requests run concurrently, so the spec data may arrive before or
            // after the detail.
            getProductDetail();
            getGuiGeShuXing();
        }else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restarts paging at page 1 and marks the load as a refresh so the response replaces the list.
     * It runs after the detail loads and on pull-to-refresh.
     */
    public void refreshLikeList(){
        page = 1;
        isRefresh = true;
        getLikeList();
    }

    /* 获取规格 ，属性集合*/
    private void getGuiGeShuXing() {

        // The spec request shows the loading dialog, while the detail request does not.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("code",String.valueOf(productID));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GUI_GE_SHU_XING, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The spec result is only stored here. It takes effect the next time a dialog is
                // bound for a multi-spec product.
                resolveJson(response,GET_GUI_GE_SHU_XING);
            }
            @Override
            public void onFailure(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /* 获取商品详情*/
    private void getProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("code",String.valueOf(productID));
        // Sends the user id along with the product id. The response's isShoucang flag then sets
        // the favorite checkbox.
        map.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PRODUCT_DETAIL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response,GET_MALL_PRODUCT_DETAIL);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /* 获取你可能喜欢的 列表*/
    private void getLikeList() {
        // shop_id only becomes non-zero from the detail response, so a call made before that sends
        // no request.
        if (shop_id != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("page",String.valueOf(page));
            map.put("count",String.valueOf(count));
            map.put("shopid",String.valueOf(shop_id));
            RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_RECOMMEND_LIST, map, new IRequestCallback() {
                @Override
                public void onSuccess(String response) {
                    // Both finish calls run because the same request serves pull-to-refresh and
                    // load-more. Whichever gesture is active stops its spinner.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    resolveJson(response,GET_MALL_RECOMMEND_LIST);
                }

                @Override
                public void onFailure(Throwable t) {
                    // Only load-more rolls back. For example, a failed request for page 3 returns
                    // page to 2, so the next load-more asks for page 3 again.
                    if (!isRefresh) {
                        page--;
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                }
            });
        }
    }

    /* 商品收藏*/
    private void setShouCang() {
        // Sends a favorite toggle for this product and user. The checkbox has already flipped on
        // click, and resolveJson later sets the title text from that checkbox state.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("code",String.valueOf(productID));
        map.put("ucode",String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.PRODUCT_SHOUCANG, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The CollectGoodEvent below is posted after every successful HTTP response, even
                // when resolveJson found a non-200 errorCode.
                resolveJson(response,PRODUCT_SHOUCANG);
                //通知商品收藏状态变化
                EventBus.getDefault().post(new CollectGoodEvent());
            }

            @Override
            public void onFailure(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /* 加入购物车*/
    private void addToCart() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // Cart parameters. For single-spec products the spec and attribute ids are never set by
        // the chips, so they go out as 0. The quantity is the current selectNum.
        map.put("code",String.valueOf(productID));
        map.put("ucode",String.valueOf(ucode));
        map.put("specs",String.valueOf(specs_id));
        map.put("attrid",String.valueOf(attribute_id));
        map.put("shopid",String.valueOf(product_shopid));
        map.put("count",String.valueOf(selectNum));
        //如果有分享人时，传递分享码
        if(!TextUtils.isEmpty(tcode))
        map.put("tcode",tcode);
        // A network failure shows the toast below, and a non-200 errorCode gets the same toast
        // from resolveJson.
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_TO_CART, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response,ADD_TO_CART);
            }

            @Override
            public void onFailure(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(MallProductDetailActivity.this,"加入购物车失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* 商户收藏 和 取消收藏*/
    private void setShopCollect() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // Uses the product's shop id as "code". The server's reply message is shown as a toast by
        // resolveJson.
        map.put("code",String.valueOf(product_shopid));
        map.put("ucode",String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.SET_SHOP_COLLECT, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response,SET_SHOP_COLLECT);
            }

            @Override
            public void onFailure(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the shared envelope: errorCode, result and errorMsg. Only errorCode 200 reaches the
     * per-request switch. Otherwise only a cart request shows a failure toast. A JSON parse error
     * is printed and leaves the UI unchanged.
     */
    private void resolveJson(String response, final int code) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode) {
                // The result is read as a string and then parsed by Gson into the type each branch
                // needs.
                String result = jsonObject.getString("result");
                switch (code) {
                    case GET_MALL_PRODUCT_DETAIL://获取商品详情
                        detail = mGson.fromJson(result,ProductDetailBean.class);
                        if (detail != null) {
                            if (adapterData_detail != null) {
                                // Clearing before adding keeps at most one entry, the current
                                // detail, in the list shared by the top and review sections.
                                adapterData_detail.clear();
                            }
                            adapterData_detail.add(detail);
                            delegateAdapter.notifyDataSetChanged();
                            // Hands the detail's product info to the web section, which had no
                            // content until now.
                            adapter_web_detail.refreshData(detail.getProduct_info());

                            // The favorite checkbox mirrors the server's flag each time the detail
                            // loads.
                            if (detail.isShoucang()) {
                                cb_shoucang_product.setChecked(true);
                            }else {
                                cb_shoucang_product.setChecked(false);
                            }

                            product_stock = detail.getProduct_stock();
                            // Until a spec/attribute pair is chosen and its stock is fetched, the
                            // total product stock is the limit for quantity and for enabling
                            // confirm.
                            multiple_count = product_stock;//初次可以选择的数量和库存数量一致

                            product_cxmoney = detail.getProduct_cxmoney();
                            product_picture = detail.getProduct_picture();
                            product_shopid = detail.getProduct_shopid();
                            product_more = detail.getProduct_more();
                            // product_id comes from the response, unlike productID from the
                            // intent. Sharing uses this one.
                            product_id = detail.getProduct_id();

                            ProductDetailBean.ShopBean shop = detail.getShop();
                            // These shop fields feed the recommendation request, the chat button
                            // and the dialog.
                            shop_id = shop.getShop_id();
                            shop_user = shop.getShop_user();
                            shop_name = shop.getShop_name();

                            //商品详情数据返回成功 请求你可能喜欢的
                            refreshLikeList();
                        }
                        // When Gson yields null the detail branch is skipped entirely, so no
                        // recommendations are requested.
                        break;
                    case GET_MALL_RECOMMEND_LIST://获取为你推荐列表
                        List<ProductBean> data = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // A refresh (including the first load) replaces the list, and load-more
                        // appends to it.
                        if (isRefresh) {//下拉刷新 或第一次进入
                            if (adapterData_like != null) {
                                adapterData_like.clear();
                            }
                        }
                        adapterData_like.addAll(data);
                        adapter_like.notifyDataSetChanged();
                        break;
                    case PRODUCT_SHOUCANG://商品收藏
                        // Shows the server's message. The checkbox was already toggled by the
                        // click that sent the request, so the title follows that state.
                        Toast.makeText(this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        if (cb_shoucang_product.isChecked()) {
                            tv_shoucang_title.setText("已收藏");
                        }else {
                            tv_shoucang_title.setText("收藏");
                        }
                        break;
                    case GET_GUI_GE_SHU_XING://获取规格属性
                        // Stored only. The chip lists are built from it in setViewContent, so data
                        // that arrives while a dialog is open appears the next time a dialog is
                        // bound.
                        specsAttrBean = mGson.fromJson(result, SpecsAttrBean.class);

                        break;
                    case ADD_TO_CART://添加商品到购物车
                        Toast.makeText(this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                        break;
                    case SET_SHOP_COLLECT://商户收藏和取消收藏
                        Toast.makeText(this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                        break;
                }
            } else {
                // Of all requests, only adding to the cart tells the user about a non-200 result.
                if (code == ADD_TO_CART) {
                    Toast.makeText(this, "加入购物车失败", Toast.LENGTH_SHORT).show();
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Registers the activity itself as the click listener for the title back button and the
        // five bottom bar views.
        titleBarBack.setOnClickListener(this);
        tvToHome.setOnClickListener(this);
        cb_shoucang_product.setOnClickListener(this);
        tvKefu.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);

        //设置顶部监听回调
        adapter_top.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select:
                        // For single-spec products the selector row does nothing. Multi-spec
                        // products open the dialog in spec-only mode.
                        if (product_more != 0) {//如果多种的  弹出选择规格属性对话框
                            showBuyDialog(1);
                        }
                        break;
                    case R.id.tv_fen_xiang:
                        // Shares with type "2" and the product id from the detail response, which
                        // is 0 before the detail loads.
                        ShareActivity.actionActivity(MallProductDetailActivity.this,"2",product_id);//商品分享
                        break;
                }
            }
        });

        //设置评价 监听回调
        adapter_pinagjia.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_see_all:
                            // Opens all reviews using the intent's product id. The store button
                            // opens the shop page using the detail's shop id.
                            AllPinglunActivity2.actionActivity(MallProductDetailActivity.this,productID);
                            break;
                        case R.id.tv_jindian:
                            StoreDetailActivity.actionActivity(MallProductDetailActivity.this,product_shopid);
                            break;
                    }
            }
        });

        //点击你可能喜欢的 商品 按商品类型跳转到对应的详情页
        adapter_like.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Routes by product type: 0 opens another instance of this screen, 1, 2 and 3 open
                // their own detail screens, and any other value does nothing.
                ProductBean bean = adapterData_like.get(position);
                int product_type = bean.getProduct_type();
                int id = bean.getProduct_id();
                if (0 == product_type){
                    MallProductDetailActivity.actionActivity(MallProductDetailActivity.this,id);
                }else if (1 == product_type){
                    PtProductDetailActivity.actionActivity(MallProductDetailActivity.this, id);
                }else if (2 == product_type){
                    FlashSaleDetailActivity.actionActivity(MallProductDetailActivity.this, id, "2");
                }else if (3 == product_type){
                    ZeroTiYanProductDetailActivity.actionActivity(MallProductDetailActivity.this, id, "3");
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the recommendation list, not the product detail or
                // spec data.
                refreshLikeList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request and moves back if it fails, and
                // refreshLikeList resets it to 1.
                page++;
                isRefresh = false;
                getLikeList();
            }
        });
    }

    @Override
    public void processClick(View v) {
        // A click that RxTool.isFastClick(600) flags as too soon after the last one only shows a
        // toast and runs no action.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要频繁点击", Toast.LENGTH_SHORT).show();
        }else{
            switch (v.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;
                case R.id.tv_to_home:
                    // Opens the main screen, posts GoHomeEvent for other listeners, then closes
                    // this screen.
                    MainActivity.actionActivity(this);
                    EventBus.getDefault().post(new GoHomeEvent());
                    finish();
                    break;
                case R.id.cb_shoucang_product://商品收藏
                    setShouCang();
                    break;
                case R.id.tv_kefu:
                    // Starts a chat with the shop's user id. Before the detail loads this uses id
                    // 0 and a null name.
                    RongIM.getInstance().startPrivateChat(MallProductDetailActivity.this, String.valueOf(shop_user), shop_name);
                    break;
                case R.id.tv_add_cart:
                    showBuyDialog(2);
                    break;
                case R.id.tv_buy_now:
                    showBuyDialog(3);
                    break;
            }
        }
    }

    /**
     * 弹出选择对话框
     *
     * @param type 1.选择规格 2.加入购物车 3.立即购买
     */
    private void showBuyDialog(int type) {
        // Service products (mold 1) can't go to the cart. Spec-only and buy-now dialogs still open
        // for them.
        if (type == 2){
            if (adapterData_detail!=null && adapterData_detail.size() > 0) {
                if (adapterData_detail.get(0).getProduct_mold() == 1) {
                    ToastUtil.showShort(this,"服务商品不可以加入购物车");
                    return;
                }
            }
        }
        // Opens the shared bottom dialog. Its convert callback calls setViewContent whenever the
        // dialog view is built, passing the mode so confirm knows which action to take.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_buy_cart_canshu)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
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

    /*
     * 设置 dialog 内容布局
     * */
    private void setViewContent(ViewHolder holder, final BaseNiceDialog dialog, final int type) {
        // Binds one dialog instance. It writes its views into activity fields and reads the shared
        // selection state, so values chosen in an earlier dialog are shown again.
        final LinearLayout guigeAttrLayout = holder.getView(R.id.ll_guige_attr_layout);
        ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = holder.getView(R.id.rl_close);

        tv_price = holder.getView(R.id.tv_price);
        tv_kucun = holder.getView(R.id.tv_kucun);
        tv_confirm = holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = holder.getView(R.id.tv_guigeshuxing);
        RecyclerView rv_guige = holder.getView(R.id.recycler_guige);
        RecyclerView rv_shuxing = holder.getView(R.id.recycler_shuxing);

        TextView tv_min = holder.getView(R.id.tv_min);
        TextView tv_add = holder.getView(R.id.tv_add);
        tv_select_num = holder.getView(R.id.tv_select_num);

        // Shows the total product stock. getKunCun replaces this text with the stock for a pair
        // once one is chosen in this dialog.
        tv_kucun.setText("库存" + product_stock + "件");
        //如果是服务商品不显示库存
        tv_kucun.setVisibility(adapterData_detail.size() > 0 && adapterData_detail.get(0).getProduct_mold()==1?View.GONE:View.VISIBLE);
        //显示商品价格
        tv_price.setText(PriceUtils.displayPrice2(product_cxmoney,10));

        // Image URLs are the API image root plus the detail's picture path. The default image
        // covers both the loading and the error state.
        Glide.with(this)
                .load(API.IMAGE_BOOT + product_picture)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(iv_product_icon);

        // Single-spec products hide the chooser, using INVISIBLE so the layout keeps its space,
        // and can confirm at once.
        if (product_more == 0) {
            guigeAttrLayout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
        }else if (1 == product_more) {
            guigeAttrLayout.setVisibility(View.VISIBLE);

            // Confirm stays disabled until a spec and an attribute are both chosen and the last
            // known available count is above 0.
            if (specs_id == 0 ||
                    attribute_id == 0 ||
                    multiple_count == 0) {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
            }else {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
            }

            // The chip lists are rebuilt on each open from the stored beans. Their select flags
            // live on the beans, so an earlier choice shows checked again.
            if (specsAttrBean != null) {
                rv_guige.setLayoutManager(getFlowLayoutMannger());
                rv_shuxing.setLayoutManager(getFlowLayoutMannger());
                 adapterGuige = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getSpecs());
                 adapterAttr = new MyAttrAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getAttr());
                rv_guige.setAdapter(adapterGuige);
                rv_shuxing.setAdapter(adapterAttr);
            }
        }
        // For example, with spec "A" and attribute "B" already chosen the text reads "已选择 A;B".
        // Single-spec products always show the default text.
        if(1 == product_more) {
            if (TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name)) {
                guigeAtttsStr = "请选择规格属性";
            } else {
                guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
            }
        }else {
            guigeAtttsStr = "默认规格 属性";
        }
        tv_guigeshuxing.setText(guigeAtttsStr);
        // Shows the quantity carried over from earlier dialogs or getKunCun clamping.
        tv_select_num.setText(selectNum + "");
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below 1. A selectNum of 0, left by a zero-stock lookup, is
                // raised back to 1 here.
                if (selectNum > 1) {
                    selectNum--;
                } else {
                    selectNum = 1;
                }
                tv_select_num.setText(selectNum + "");//设置选择的件数
            }
        });


        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is capped by multiple_count. With 3 available and 3 selected, 4 becomes 3.
                // With 0 available, the quantity is held at 1.
                selectNum++;
                if (multiple_count == 0){
                    selectNum = 1;
                }else if (selectNum > multiple_count) {
                    selectNum = multiple_count;
                }
                tv_select_num.setText(selectNum + "");//设置选择的件数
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
                // For multi-spec products, a missing spec, a missing attribute or no stock stops
                // confirm with a toast and keeps the dialog open.
                if (product_more == 1) {//多规格下单
                    if (specs_id == 0) {
                        Toast.makeText(MallProductDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (attribute_id == 0) {
                        Toast.makeText(MallProductDetailActivity.this, "请选择属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (multiple_count == 0) {
                        Toast.makeText(MallProductDetailActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                //1.选择规格 2.加入购物车 3.立即购买
                if (type == 1) {
                    // Spec-only mode just writes the summary text into the top section and closes.
                    adapter_top.setGuigeAttr(guigeAtttsStr);
                    dialog.dismiss();
                }else if(type == 2){
                    // The cart request runs with the current fields. The dialog closes before the
                    // response arrives.
                    addToCart();
                    dialog.dismiss();
                }else if(type == 3){// 判断是否有商品详情数据
                    // Buy now needs the loaded detail. Without it, confirm does nothing and the
                    // dialog stays open.
                    if (adapterData_detail != null && adapterData_detail.size()>0) {
                        ProductDetailBean productDetailBean = adapterData_detail.get(0);
                        ProductDetailBean.ShopBean shopBean = productDetailBean.getShop();
                        // Builds the two-entry list the order screen expects: a shop group row
                        // first, then the product row linked to it as its parent.
                        List<MyCartListBean> orderGoodsList = new ArrayList<>();
                        MyCartListBean groupBean = new MyCartListBean();
                        groupBean.setGroup(true);
                        groupBean.setSelect(true);
                        groupBean.setShop_id(shopBean.getShop_id());
                        groupBean.setShop_name(shopBean.getShop_name());
                        groupBean.setShop_hbrain(shopBean.getShop_hbrain());
                        groupBean.setShop_portrait(shopBean.getShop_portrait());

                        MyCartListBean childBean = new MyCartListBean();
                        childBean.setSelect(true);
                        childBean.setParent(groupBean);//设置分组bean
                        childBean.setCart_shopid(productDetailBean.getProduct_shopid());//商品所属商家id
                        childBean.setProduct_id(productDetailBean.getProduct_id());//商品id
                        childBean.setProduct_title(productDetailBean.getProduct_title());//商品标题
                        childBean.setProduct_picture(productDetailBean.getProduct_picture());//商品图片
                        childBean.setProduct_stock(productDetailBean.getProduct_stock());//(原)商品数量 库存
                        // Uses product_cxmoney rather than the detail's price, so a price for a
                        // pair fetched by getKunCun carries into the order.
                        childBean.setProduct_cxmoney(product_cxmoney);//商品推荐金额
                        childBean.setProduct_more(productDetailBean.getProduct_more());//规格属性判断
                        childBean.setCart_specs(specs_id);//规格id
                        childBean.setSpecs_name(specs_name);//规格name
                        childBean.setCart_attrid(attribute_id);//属性id
                        childBean.setAttribute_name(attribute_name);//属性name
                        childBean.setCart_count(selectNum);//加入购物车--的默认商品数量
                        childBean.setProduct_integral(productDetailBean.getProduct_integral());

                        orderGoodsList.add(groupBean);
                        orderGoodsList.add(childBean);

                        // Ordinary products (mold 0) go to the regular confirm screen. Service
                        // products go to the other confirm screen, and the service type chooses
                        // which launcher overload is called.
                        if (productDetailBean.getProduct_mold() == 0) {
                            ConfirmOrderActivity.actionActivity(MallProductDetailActivity.this, mGson.toJson(orderGoodsList),"","1");
                        }else {
                            if (productDetailBean.getProduct_fuwutype() == 0) {
                                PtConfirmOrderActivity.actionActivity(MallProductDetailActivity.this, mGson.toJson(orderGoodsList),0,"1",0);
                            }else {
                                PtConfirmOrderActivity.actionActivity(MallProductDetailActivity.this, mGson.toJson(orderGoodsList),0,"1");
                            }
                        }
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    /* 流式布局 */
    private FlexboxLayoutManager getFlowLayoutMannger() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(MallProductDetailActivity.this);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        // Rows wrap and start from the left, so the spec and attribute chips flow into as many
        // lines as they need.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    /**
     * Each launcher overload sets productID. Only the second adds a share code and only the third
     * adds the newest flag, so the other extras keep their defaults.
     */
    public static void actionActivity(Context activity, int productID) {
        Intent intent = new Intent(activity, MallProductDetailActivity.class);
        intent.putExtra("productID",productID);
        activity.startActivity(intent);
    }
    public static void actionActivity(Context activity, int productID,String tcode) {
        Intent intent = new Intent(activity, MallProductDetailActivity.class);
        intent.putExtra("productID",productID);
        intent.putExtra("tcode",tcode);
        activity.startActivity(intent);
    }

    public static void actionActivity(Context activity, int productID, boolean fromNewest) {
        Intent intent = new Intent(activity, MallProductDetailActivity.class);
        intent.putExtra("productID",productID);
        intent.putExtra("fromNewest",fromNewest);
        activity.startActivity(intent);
    }

    /**
     * Single-select chips for specs. A click marks its bean selected and clears the others,
     * records the spec id and name in the activity, rebuilds the summary, and fetches stock once
     * an attribute is also chosen.
     */
    class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {
        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(int layoutResId, @Nullable List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            // Keeps its own reference to the list it was given so the click handler can clear the
            // other beans' select flags.
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final SpecsAttrBean.SpecsBean item) {
            if (item != null) {
                // The adapter position captured at bind time identifies the clicked bean, so the
                // loop below leaves it selected.
                final int position = helper.getAdapterPosition();
                CheckBox cb = helper.getView(R.id.cb_guige_shuxing);
                cb.setText(item.getSpecs_name());

                if (item.isSelect()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);

                        // Clears every other bean so at most one spec stays selected. For example,
                        // clicking the chip at position 2 of 4 unselects positions 0, 1 and 3.
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }

                        // A full redraw makes every chip's checked state match its bean's flag
                        // again.
                        MyGuiGeAdapter.this.notifyDataSetChanged();
                        //设置选中的 规格 规格id 和 名字
                        specs_id = item.getSpecs_id();
                        specs_name = item.getSpecs_name();
                        if (TextUtils.isEmpty(attribute_name)) {
                            guigeAtttsStr = "已选择 " + specs_name;
                        }else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }

                        tv_guigeshuxing.setText(guigeAtttsStr);

                        //当规格id 不为空 和 属性 id 不为空 调用获取库存接口

                        if (attribute_id != 0 && specs_id != 0) {
                            // The stock lookup waits for both ids. The first click on only one
                            // side updates the summary but sends no request.
                            getKunCun(specs_id, attribute_id);
                        }

                    }
                });
            }
        }
    }

    /**
     * Mirrors MyGuiGeAdapter for attributes. A click sets attribute_id and attribute_name,
     * rebuilds the summary with the spec first, and fetches stock once a spec is also chosen.
     */
    class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {

        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(int layoutResId, @Nullable List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final SpecsAttrBean.AttrBean item) {
            if (item != null) {
                final int position = helper.getAdapterPosition();
                CheckBox cb = helper.getView(R.id.cb_guige_shuxing);
                cb.setText(item.getAttribute_name());

                if (item.isSelect()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);

                        // Leaves only the clicked attribute selected, the same way the spec
                        // adapter does.
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }

                        MyAttrAdapter.this.notifyDataSetChanged();
                        //设置选中的 分类 分类id 和 名字
                        attribute_id = item.getAttribute_id();
                        attribute_name = item.getAttribute_name();

                        if (TextUtils.isEmpty(specs_name)) {
                            guigeAtttsStr = "已选择 " + attribute_name;
                        }else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }

                        tv_guigeshuxing.setText(guigeAtttsStr);

                        //当规格id 不为空 和 属性 id 不为空 调用获取库存接口

                        if (attribute_id != 0 && specs_id != 0) {
                            // Uses the activity's current specs_id, which may have been chosen in
                            // an earlier dialog.
                            getKunCun(specs_id, attribute_id);
                        }
                    }
                });

            }
        }
    }

    /**
     * 获取库存的方法
     */
    public void getKunCun(int specs_id, int attribute_id) {
        // Looks up the stock and price for one spec/attribute pair of this product. It reads no
        // shared state beyond productID and writes the result into the last bound dialog's views.
        Map<String,String> map = new HashMap<>();
        map.put("code",String.valueOf(productID));
        map.put("specs",String.valueOf(specs_id));
        map.put("attr",String.valueOf(attribute_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_KU_CUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {

                        String result = jsonObject.getString("result");
                        KuCunData kuCunData = mGson.fromJson(result, KuCunData.class);
                        // The available count for this pair replaces the earlier limit, which was
                        // the total stock or the previous pair's count.
                        multiple_count = kuCunData.getMultiple_count();
                        if (multiple_count == 0) {
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
                        }else {
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
                        }
                        // Replaces the price kept for the product, so the next dialog and a
                        // buy-now order use this pair's price.
                        product_cxmoney = kuCunData.getMultiple_money();//存储当前规格属性配置推荐价格
                        //同步价格 和 库存
                        tv_price.setText(PriceUtils.displayPrice2(product_cxmoney,10));
                        // Syncs the dialog's stock text with the count for this pair.
                        tv_kucun.setText("库存" + multiple_count + "件");

                        // When the stock returned for a spec/attribute pair is below the chosen
                        // count, the count is clamped down. For example, 5 selected with a stock
                        // of 3 becomes 3. A stock of 0 sets the count to 0, below the usual
                        // minimum of 1; a later pair with stock raises it back to 1.
                        if (selectNum > multiple_count) {
                            selectNum = multiple_count;
                            tv_select_num.setText(selectNum + "");//设置选择的件数
                        } else if (selectNum < 1 && multiple_count > 0) {
                            selectNum = 1;
                            tv_select_num.setText(selectNum + "");//设置选择的件数
                        }

                    } else {
                        // On a non-200 reply the pair counts as unavailable. Confirm is disabled
                        // and the price and stock texts are set to fixed values.
                        multiple_count = 0;
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
                        tv_price.setText("\uffe50");
                        tv_kucun.setText("库存0件");
                    }
                } catch (JSONException e) {
                    // A malformed reply is printed and leaves the earlier stock, price and button
                    // state in place. Network failures below are ignored the same way.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLiveCycleListener != null) {
            // The lifecycle overrides forward resume, pause, stop and destroy to the optional
            // listener, each after the superclass call.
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
        // Removes the EventBus registration made in onCreate, so a closed screen stops receiving
        // ShareEvent.
        EventBus.getDefault().unregister(this);
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myDestory();
        }
    }

    /**
     * Holds a single listener. A new call replaces the previous one, and passing null stops
     * forwarding.
     */
    public void setOnLiveCycleListener(OnLiveCycleListener onSelectedCallback) {
        this.onLiveCycleListener = onSelectedCallback;
    }

    @Override
    public int getLayoutId() {
        // Layout for the whole screen. It contains the list, the refresh layout, the title bar and
        // the bottom action bar bound above.
        return R.layout.activity_mall_product_detail_layout;
    }
    /**
     * Callbacks named after the activity lifecycle methods. An implementer receives them in the
     * order the activity's own callbacks run.
     */
    public interface OnLiveCycleListener{

        void myResume();
        void myPause();
        void myStop();
        void myDestory();

    }
}
