/*
 * Shows a flash-sale product's detail screen and leads the user from it into ordering. A
 * VirtualLayoutManager list stacks three adapters: the top info area, recommended products and the
 * web detail. initView reads the intent and sets up the list and the fading title bar, and
 * initData sends the detail, recommendation and spec requests. Every response passes through
 * resolveJson, which picks its branch by request code and fills shared fields (stock, price, shop,
 * spec flag) that the click handlers and the bottom buy dialog read later. Spec and attribute
 * chips in the two inner adapters store the user's choice and trigger a stock query that updates
 * the open dialog.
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
import com.briroria.app.ui.home.adapter.FlashSaleDetailMidAdapter;
import com.briroria.app.ui.home.adapter.FlashSaleDetailTopAdapter;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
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

public class FlashSaleDetailActivity extends MyBaseActivity {


    @BindView(R.id.title_bar_left_text)
    TextView titleBarLeftText;
    @BindView(R.id.cb_shoucang_product)
    CheckBox cb_shoucang_product;
    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    @BindView(R.id.tv_shoucang_title)
    TextView tv_shoucang_title;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Rebound to the current dialog's views each time setViewContent runs, and written later by
     * getKunCun; both stay null until the buy dialog has been shown once.
     */
    private TextView tv_kucun;
    private TextView tv_price;
    /**
     * Set only through setOnLiveCycleListener and typed as MallProductDetailActivity's interface;
     * the lifecycle overrides below check it for null before forwarding.
     */
    MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener;
    /**
     * Empty when the web adapter is built; the real detail content arrives later through
     * adapter_web_detail.refreshData in resolveJson.
     */
    String url = "";
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    //适配器数据源
    private FlashSaleDetailTopAdapter adapter_top;
    private FlashSaleDetailMidAdapter adapter_mid;
    private ProductDetailWebAdapter adapter_web_detail;


    LoadingDialog loadingDialog;
    private boolean isRefresh;
    /**
     * Running total of vertical scroll deltas that drives the title bar fade; the scroll listener
     * clamps it at 0 only while it is at or below the fade height.
     */
    private int scrollY = 0;
    /**
     * Read from the intent with a default of 0 and sent as "code" in the detail, spec, favourite
     * and stock requests. This differs from product_id, which comes from the detail response.
     */
    private int productID;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<ProductDetailBean> adapterData_detail;
    private List<ProductBean> adapterData_like;
    private MyGuiGeAdapter adapterGuige;
    private MyAttrAdapter adapterAttr;
    /**
     * User id from preferences (default 0), sent as "ucode" with the detail and favourite
     * requests.
     */
    private int ucode;
    /**
     * Request codes; each network callback passes one to resolveJson, which uses it only to choose
     * its switch branch.
     */
    private static final int GET_MALL_PRODUCT_DETAIL = 100;
    private static final int GET_MALL_RECOMMEND_LIST = 200;
    private static final int PRODUCT_SHOUCANG = 300;
    private static final int GET_GUI_GE_SHU_XING = 400;
    private static final int SET_SHOP_COLLECT = 600;
    /**
     * Intent extra that picks the buy button label after the detail loads: "2" shows the price
     * with the flash-sale label, "3" shows the free-trial label, and any other value leaves the
     * layout's text. showBuyDialog's parameter of the same name shadows it.
     */
    private String type;
    private SpecsAttrBean specsAttrBean;
    /**
     * Summary of the chosen spec and attribute. It is shown in the dialog and pushed into the top
     * adapter when a mode-1 dialog is confirmed.
     */
    String guigeAtttsStr = "";
    /**
     * A spec id of 0 (and likewise an attribute id of 0) means nothing is chosen yet. The confirm
     * button, the confirm validation and the stock lookup all test for 0.
     */
    private int specs_id;
    private String specs_name;
    private int attribute_id;
    private String attribute_name;
    /**
     * Total stock from the detail response. multiple_count starts equal to it and is then replaced
     * by the stock of the chosen spec and attribute pair.
     */
    private int product_stock;
    private String product_cxmoney;
    private String product_picture;
    private int product_shopid;
    /**
     * Spec flag from the detail: 0 means no choice is needed, 1 means a spec and an attribute must
     * both be picked. The ll_select click opens the dialog only when it is non-zero.
     */
    private int product_more;
    private int product_id;
    private int shop_user;
    private String shop_name;
    private int multiple_count;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; while registered, every
        // ShareEvent reloads the product detail.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        //刷新数据
        getProductDetail();
    }

    @Override
    public void initView() {
        // A missing extra leaves productID at 0, and the requests then go out with code "0".
        productID = getIntent().getIntExtra("productID", 0);
        ucode = PrefUtils.getInt(this, "user_id", 0);
        type = getIntent().getStringExtra("type");
        // When not logged in this opens login and finishes, but there is no return, so the rest of
        // initView still runs on the finishing activity.
        if (!PrefUtils.getBoolean(this, "isLogined", false)) {
            LoginActivity.actionActivity(this);
            finish();
        }
        title.setText("商品详情");
        loadingDialog = new LoadingDialog(this);
        initRecyclerView();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fade distance: 200dp converted to pixels, over which the title bar goes from fully
            // transparent to opaque.
            int h = SmartUtil.dp2px(200);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Worked example with h = 600px: scrollY 300 gives alpha 127.5, the background
                // alpha becomes 127 and the title alpha 0.5. Since 127.5 is not above 128, the
                // circular back icon is posted with alpha 127.5.
                scrollY += dy;
                float alpha;
                // scrollY is clamped only on this branch, so it can grow past h without limit.
                // Scrolling back up must then cancel the excess before the fade starts again.
                if (scrollY <= h) {
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    alpha = (255f * scrollY) / h;
                }else {
                    alpha=255f;
                }
                // mutate() gives this view its own drawable state, so changing the alpha does not
                // change other users of the same background drawable.
                title_layout.getBackground().mutate().setAlpha((int) alpha);
                float myAlphal = alpha / 255f;
                Logger.d("yx--" , "透明度比例"+myAlphal);
                Logger.d("yx--" , "scrollY"+scrollY);
                title.setAlpha(myAlphal);
                // Above the midpoint (128 of 255) the back button switches to the dark icon for
                // the opaque bar; otherwise the circular icon is set in a posted runnable.
                if (alpha > 128) {
                    //alpha大于128，背景设置为黑色
                    titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_black));
                    titleBarLeftText.setAlpha(alpha);
                } else {
                    //alpha小于128，背景设置为圆形返回图标
                    titleBarLeftText.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLeftText.setBackground(getResources().getDrawable(R.drawable.icon_back_circle));
                            titleBarLeftText.setAlpha(255f - alpha);
                        }
                    });
                }
            }
        });
        // Starts fully transparent to match scrollY 0, before any scroll event has run.
        title_layout.getBackground().mutate().setAlpha(0);
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * The top and mid adapters are given adapterData_detail and adapterData_like, and resolveJson
     * later changes these same lists in place. Replacing the lists instead of mutating them would
     * cut the adapters off from new data.
     */
    private void initLayoutAdapters() {
        adapterData_detail = new ArrayList<>();
        adapterData_like = new ArrayList<>();
        //顶部banner item
        adapter_top = new FlashSaleDetailTopAdapter(new LinearLayoutHelper(), this, adapterData_detail ,getIntent().getBooleanExtra("fromNewest",false));
        //您可能喜欢的商品 item
        adapter_mid = new FlashSaleDetailMidAdapter(this, adapterData_like);
        //详情 Web item
        adapter_web_detail = new ProductDetailWebAdapter(new LinearLayoutHelper(), this, url);

        // The order of this list sets the on-screen order: top info, then recommendations, then
        // the web detail.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter_top);
        adapters.add(adapter_mid);
        adapters.add(adapter_web_detail);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
    }


    @Override
    public void initData() {
        // The three requests run independently and their callbacks can arrive in any order. page
        // and isRefresh are set before getLikeList so that the first page replaces the list rather
        // than appending to it.
        if (HttpUtils.isNetworkAvailable(this)) {
            getProductDetail();
            page = 1;
            isRefresh = true;
            getLikeList();
            getGuiGeShuXing();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the spec and attribute options behind a loading dialog. On success it stores
     * specsAttrBean and posts CollectGoodEvent. The buy dialog builds its chip lists only once
     * specsAttrBean is non-null.
     */
    private void getGuiGeShuXing() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(productID));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GUI_GE_SHU_XING, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response, GET_GUI_GE_SHU_XING);
                EventBus.getDefault().post(new CollectGoodEvent());
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the product and user ids without a loading dialog, and failures are dropped. It is
     * called from initData and again on every ShareEvent.
     */
    private void getProductDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(productID));
        params.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PRODUCT_DETAIL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, GET_MALL_PRODUCT_DETAIL);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Stops any running refresh or load-more animation both before sending and when the result
     * comes back. The page and count fields define the request window.
     */
    private void getLikeList() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_RECOMMEND_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                resolveJson(response, GET_MALL_RECOMMEND_LIST);
            }

            @Override
            public void onFailure(Throwable error) {
                // Rolls back a failed load-more so the next pull retries the same page; for
                // example page 3 fails and page returns to 2. A failed refresh keeps page at 1.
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

    /**
     * Sent after the checkbox has already flipped from the click. On a 200 response resolveJson
     * sets the label from the checkbox's current state; on failure the checkbox keeps its flipped
     * state.
     */
    private void setShouCang() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(productID));
        params.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.PRODUCT_SHOUCANG, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response, PRODUCT_SHOUCANG);
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uses product_shopid from the last detail response, which stays 0 until that response
     * arrives.
     */
    private void setShopCollect() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(product_shopid));
        params.put("ucode", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.SET_SHOP_COLLECT, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                resolveJson(response, SET_SHOP_COLLECT);
            }

            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only an envelope with errorCode 200 is acted on. Its "result" string is deserialized
     * according to requestCode. Other error codes do nothing, and a JSONException is printed and
     * dropped.
     */
    private void resolveJson(String response, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (200 == jsonObject.getInt("errorCode")) {
                String result = jsonObject.getString("result");
                switch (requestCode) {
                    case GET_MALL_PRODUCT_DETAIL://详情
                        ProductDetailBean productDetailBean = mGson.fromJson(result, ProductDetailBean.class);
                        if (productDetailBean != null) {
                            // Clearing before adding keeps the detail list at exactly one bean.
                            // Index 0 is what the dialog, the stock lookup and the order
                            // confirmation read.
                            if (adapterData_detail != null) {
                                adapterData_detail.clear();
                            }
                            adapterData_detail.add(productDetailBean);
                            delegateAdapter.notifyDataSetChanged();
                            //加载详情
                            adapter_web_detail.refreshData(productDetailBean.getProduct_info());

                            if (productDetailBean.isShoucang()) {
                                cb_shoucang_product.setChecked(true);
                            } else {
                                cb_shoucang_product.setChecked(false);
                            }
                            // Requires the response to contain a shop object. shop_user and
                            // shop_name feed the customer-service chat.
                            shop_user = productDetailBean.getShop().getShop_user();
                            shop_name = productDetailBean.getShop().getShop_name();
                            product_stock = productDetailBean.getProduct_stock();
                            // Every detail reload, including one triggered by ShareEvent, resets
                            // multiple_count to the overall stock and drops any per-combination
                            // count.
                            multiple_count = product_stock;
                            product_cxmoney = productDetailBean.getProduct_cxmoney();
                            product_picture = productDetailBean.getProduct_picture();
                            product_shopid = productDetailBean.getProduct_shopid();
                            product_more = productDetailBean.getProduct_more();
                            product_id = productDetailBean.getProduct_id();
                            if ("2".equals(type)) {
                                tvBuyNow.setText("￥" + product_cxmoney + " 限时秒杀");

                            } else if ("3".equals(type)) {
                                tvBuyNow.setText("￥0.0 免费体验");
                            }
                            //时间控制
                            long product_starttime=productDetailBean.getProduct_starttime();  //活动开始时间
                            // Start and end times arrive in seconds and are multiplied by 1000 to
                            // compare with System.currentTimeMillis(). For example an end of 100
                            // becomes 100000 ms. A current time equal to the end still falls in
                            // the active branch.
                            long product_endtime = 1000L * productDetailBean.getProduct_endtime();//活动结束时间
                            long currentTimeMillis = System.currentTimeMillis();//当前时间
                            if (currentTimeMillis < product_starttime*1000) {
                                //活动没开始
                                tvBuyNow.setBackgroundColor(getResources().getColor(R.color.gray_ad));
                                tvBuyNow.setClickable(false);
                            } else if (currentTimeMillis>product_endtime) {
                                // 活动结束
                                tvBuyNow.setBackgroundColor(getResources().getColor(R.color.gray_ad));
                                tvBuyNow.setClickable(false);
                            } else {
                                // 活动开始
                                tvBuyNow.setBackgroundColor(getResources().getColor(R.color.text_red));
                                tvBuyNow.setClickable(true);
                            }
                        }
                        break;
                    case GET_MALL_RECOMMEND_LIST://列表
                        // A TypeToken is needed because Gson cannot infer the element type of a
                        // generic List. isRefresh decides between replacing the list (refresh,
                        // first page) and appending to it (load more).
                        List<ProductBean> likeProductList = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        if (isRefresh && adapterData_like != null) {
                            adapterData_like.clear();
                        }
                        adapterData_like.addAll(likeProductList);
                        adapter_mid.notifyDataSetChanged();
                        break;
                    case PRODUCT_SHOUCANG://收藏
                        // Shows the server's errorMsg as given, then sets the label from the
                        // checkbox state.
                        Toast.makeText(FlashSaleDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        if (cb_shoucang_product.isChecked()) {
                            tv_shoucang_title.setText("已收藏");
                        } else {
                            tv_shoucang_title.setText("收藏");
                        }
                        break;
                    case GET_GUI_GE_SHU_XING:
                        // Stored for the next time the dialog is built; it does not touch any
                        // dialog that is already open.
                        specsAttrBean = mGson.fromJson(result, SpecsAttrBean.class);
                        break;
                    case SET_SHOP_COLLECT:
                        Toast.makeText(FlashSaleDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Each of these views routes its clicks to processClick.
        titleBarBack.setOnClickListener(this);
        tvToHome.setOnClickListener(this);
        cb_shoucang_product.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        //item点击
        adapter_top.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view) {
                switch (view.getId()) {
                    // Opens the dialog in mode 1, which only updates the summary in the top
                    // adapter. Products without specs (product_more 0) ignore this click.
                    case R.id.ll_select:  //选择规格属性
                        if (product_more != 0) {
                            showBuyDialog(1);
                        }
                        break;
                    case R.id.tv_fen_xiang: //分享

                        // Uses product_id from the detail response, which is still 0 if the detail
                        // has not loaded.
                        ShareActivity.actionActivity(FlashSaleDetailActivity.this, "2", product_id);
                        break;
                }
            }
        });
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getLikeList();
            }
        });
        //加载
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
    public void processClick(View view) {
        // When RxTool.isFastClick(600) reports a rapid repeat, the click is dropped with a toast
        // and no action runs.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要频繁点击", Toast.LENGTH_SHORT).show();
        } else {
            switch (view.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;
                case R.id.cb_shoucang_product://收藏
                    setShouCang();
                    break;
                case R.id.tv_to_home://到首页
                    MainActivity.actionActivity(this);
                    // Starts MainActivity, posts GoHomeEvent for subscribers, then closes this
                    // screen.
                    EventBus.getDefault().post(new GoHomeEvent());
                    finish();
                    break;
                case R.id.tv_buy_now://立即购买
                    // Always opens mode 3. Products with specs must therefore pick them in this
                    // dialog before the order screen opens.
                    showBuyDialog(3);
                    break;
                case R.id.tv_kefu://客服
                    // Opens a private chat with shop_user as the target id. Before the detail
                    // arrives, this sends "0" and a null name.
                    RongIM.getInstance().startPrivateChat(FlashSaleDetailActivity.this, String.valueOf(shop_user), shop_name);
                    break;
            }
        }
    }

    /**
     * The int parameter is the dialog mode (1, 2 or 3) passed through to setViewContent, and it
     * shadows the String field type. The dialog sits at the bottom, spans the full width and is
     * closed by touching outside.
     */
    private void showBuyDialog(int type) {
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
     * @param holder
     * @param dialog
     * @param type   1代表 更改规格 2 代表关闭弹窗（不处理点击事件） 3 代表跳转确认订单
     */
    private void setViewContent(ViewHolder holder, final BaseNiceDialog dialog, int type) {
        // Runs whenever the dialog converts its view. It reassigns the tv_price, tv_kucun,
        // tv_confirm, tv_guigeshuxing and tv_select_num fields to this dialog's views, so a later
        // getKunCun updates the dialog that is currently open.
        LinearLayout ll_guige_attr_layout = holder.getView(R.id.ll_guige_attr_layout);
        ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = holder.getView(R.id.rl_close);
        tv_price = holder.getView(R.id.tv_price);
        tv_kucun = holder.getView(R.id.tv_kucun);
        tv_confirm = holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = holder.getView(R.id.tv_guigeshuxing);
        RecyclerView recycler_guige = holder.getView(R.id.recycler_guige);
        RecyclerView recycler_shuxing = holder.getView(R.id.recycler_shuxing);

        TextView tv_min = holder.getView(R.id.tv_min);
        TextView tv_add = holder.getView(R.id.tv_add);
        tv_select_num = holder.getView(R.id.tv_select_num);
        // Shows product_stock, the overall stock, even if an earlier stock lookup changed
        // multiple_count.
        tv_kucun.setText("库存" + product_stock + "件");
        // Stock is hidden for mold 1 products. This reads index 0; until the detail response has
        // arrived the stock stays visible.
        tv_kucun.setVisibility(!adapterData_detail.isEmpty() && adapterData_detail.get(0).getProduct_mold() == 1 ? View.GONE : View.VISIBLE);
        // Uses the product_cxmoney field set by the detail response. getKunCun changes only the
        // price stored in the detail bean.
        tv_price.setText("￥" + product_cxmoney);
        Glide.with(this)
                .load(API.IMAGE_BOOT + product_picture)
                .error(R.drawable.default_image)
                .into(iv_product_icon);
        // product_more 0 hides the choice area and enables confirm. For 1, confirm is enabled only
        // with a spec, an attribute and a non-zero count. Any other value matches neither branch,
        // and the button keeps its layout state.
        if (0 == product_more) {
            ll_guige_attr_layout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
        } else if (1 == product_more) {
            ll_guige_attr_layout.setVisibility(View.VISIBLE);
            if (specs_id == 0 || attribute_id == 0 || multiple_count == 0) {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));

            } else {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
            }
            // New chip adapters are built on every open. The selection flags live on the beans
            // inside specsAttrBean, so earlier picks show as checked when the dialog reopens.
            if (specsAttrBean != null) {
                //规格
                recycler_guige.setLayoutManager(getFlowLayoutMannger());
                //属性
                recycler_shuxing.setLayoutManager(getFlowLayoutMannger());
                adapterGuige = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getSpecs());
                adapterAttr = new MyAttrAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getAttr());
                recycler_guige.setAdapter(adapterGuige);
                recycler_shuxing.setAdapter(adapterAttr);
            }
        }
        if (1 == product_more) {

            // The summary uses the prompt only when both names are empty. If just one is set,
            // string concatenation prints the other as "null", for example "已选择 Red;null".
            if (TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name)) {
                guigeAtttsStr = "请选择规格属性";
            } else {
                guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
            }

        } else {
            guigeAtttsStr = "默认规格 属性";
        }

        tv_guigeshuxing.setText(guigeAtttsStr);

        // Shows the current quantity, which starts at 1 and is otherwise changed only by the
        // clamping in getKunCun.
        tv_select_num.setText(selectNum + "");
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_select_num.setText(selectNum + "");
            }
        });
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

        // Rechecks the choices when confirm is clicked, in the order spec, then attribute, then
        // stock. The first missing one shows its own toast and stops.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product_more == 1) {
                    if (specs_id == 0) {
                        Toast.makeText(FlashSaleDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (attribute_id == 0) {
                        Toast.makeText(FlashSaleDetailActivity.this, "请选择属性", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (multiple_count == 0) {
                        Toast.makeText(FlashSaleDetailActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Mode 1 pushes the summary into the top adapter, mode 2 only closes, and mode 3
                // builds the order and opens a confirmation screen.
                if (type == 1) {
                    adapter_top.setGuigeAttr(guigeAtttsStr);
                    dialog.dismiss();
                } else if (type == 2) {

                    dialog.dismiss();
                } else if(type==3){
                    //跳转确认订单页
                    if (adapterData_detail != null && adapterData_detail.size() > 0) {
                        ProductDetailBean productDetailBean = adapterData_detail.get(0);
                        ProductDetailBean.ShopBean shop = productDetailBean.getShop();
                        List<MyCartListBean> selectdatas = new ArrayList<>();
                        //待提交的
                        MyCartListBean parentBean = new MyCartListBean();
                        parentBean.setGroup(true);
                        parentBean.setSelect(true);
                        parentBean.setShop_id(shop.getShop_id());
                        parentBean.setShop_name(shop.getShop_name());
                        parentBean.setShop_portrait(shop.getShop_portrait());

                        MyCartListBean myCartListBean = new MyCartListBean();
                        myCartListBean.setSelect(true);
                        myCartListBean.setParent(parentBean);
                        myCartListBean.setCart_shopid(productDetailBean.getProduct_shopid());//店铺ID
                        myCartListBean.setProduct_id(productDetailBean.getProduct_id());//商品id
                        myCartListBean.setProduct_title(productDetailBean.getProduct_title());//商品标题
                        myCartListBean.setProduct_picture(productDetailBean.getProduct_picture());//商品图片
                        myCartListBean.setProduct_stock(productDetailBean.getProduct_stock());//库存
                        // Reads the bean's price, which getKunCun overwrites with the chosen
                        // combination's price. The order therefore carries the price of the chosen
                        // spec and attribute.
                        myCartListBean.setProduct_cxmoney(productDetailBean.getProduct_cxmoney());//价格
                        myCartListBean.setProduct_more(productDetailBean.getProduct_more());//是否有规格
                        myCartListBean.setCart_specs(specs_id);//规格ID
                        myCartListBean.setSpecs_name(specs_name);//规格name
                        myCartListBean.setCart_attrid(attribute_id);//属性ID
                        myCartListBean.setAttribute_name(attribute_name);//属性NAME
                        myCartListBean.setCart_count(selectNum);//数量
                        selectdatas.add(parentBean);
                        selectdatas.add(myCartListBean);
                        // Product mold 0 goes to ConfirmOrderActivity. Other molds go to
                        // PtConfirmOrderActivity, using the five-argument overload when fuwutype
                        // is 0 and the four-argument one otherwise.
                        if(productDetailBean.getProduct_mold()==0){
                            ConfirmOrderActivity.actionActivity(FlashSaleDetailActivity.this, mGson.toJson(selectdatas),"","3");
                        }else{
                            if(productDetailBean.getProduct_fuwutype()==0){
                                PtConfirmOrderActivity.actionActivity(FlashSaleDetailActivity.this,mGson.toJson(selectdatas),0,"3",0);
                            }else {
                                PtConfirmOrderActivity.actionActivity(FlashSaleDetailActivity.this,mGson.toJson(selectdatas),0,"3");
                            }
                        }
                        dialog.dismiss();

                    }

                }
            }
        });

    }

    /**
     * Lays the chips out in rows that wrap onto new lines and are aligned to the start edge.
     */
    private FlexboxLayoutManager getFlowLayoutMannger() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_sale_product_detail_layout;
    }


    /**
     * Starts the screen with the product id and type mode; fromNewest is left absent, and the top
     * adapter then reads it as false.
     */
    public static void actionActivity(Context context, int productID, String type) {
        Intent intent = new Intent(context, FlashSaleDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Same as above, but also sets fromNewest, which initLayoutAdapters passes to the top adapter.
     */
    public static void actionActivity(Context context, int productID, String type,boolean isFromNewest) {
        Intent intent = new Intent(context, FlashSaleDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("type", type);
        intent.putExtra("fromNewest", isFromNewest);
        context.startActivity(intent);
    }
    /**
     * Each lifecycle override calls super first, then forwards to the optional listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (onLiveCycleListener != null)
            onLiveCycleListener.myResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLiveCycleListener != null)
            onLiveCycleListener.myPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLiveCycleListener != null)
            onLiveCycleListener.myStop();
    }

    /**
     * Releases the top adapter, unregisters from EventBus so no further ShareEvent reaches this
     * instance, and notifies the listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter_top != null) {
            adapter_top.release();
        }
        EventBus.getDefault().unregister(this);
        if (onLiveCycleListener != null)
            onLiveCycleListener.myDestory();
    }

    public interface OnLiveCycleListener {
        public void myResume();

        public void myPause();

        public void myStop();

        public void myDestory();
    }

    /**
     * Accepts MallProductDetailActivity's listener type, the same type as the field; passing null
     * stops the forwarding.
     */
    public void setOnLiveCycleListener(MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener) {
        this.onLiveCycleListener = onLiveCycleListener;
    }

    /**
     * Recommendation paging: count is the page size and page is the 1-based current page. Both are
     * changed by refresh and load-more before getLikeList reads them.
     */
    private int count = 10;
    private int page = 1;
    /**
     * Quantity sent as the cart count. It starts at 1, and getKunCun clamps it to the available
     * stock.
     */
    private int selectNum = 1;
    /**
     * Views inside the buy dialog, assigned in setViewContent and null until the dialog has been
     * shown.
     */
    private TextView tv_guigeshuxing;
    private TextView tv_select_num;
    private TextView tv_confirm;


    /**
     * Single-choice chips over the spec list, with the selection stored in each SpecsBean. A click
     * marks one item, clears the rest, stores its id and name in the activity and refreshes the
     * summary.
     */
    class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {
        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(int layoutResId, List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.SpecsBean item) {
            if (item != null) {
                // The position is captured at bind time and used to clear the other items. This
                // works because the list is not changed while the dialog is open.
                int position = helper.getAdapterPosition();
                CheckBox cb_guige_shuxing = helper.getView(R.id.cb_guige_shuxing);
                cb_guige_shuxing.setText(item.getSpecs_name());
                if (item.isSelect()) {
                    cb_guige_shuxing.setChecked(true);
                } else {
                    cb_guige_shuxing.setChecked(false);
                }
                cb_guige_shuxing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);
                        // For example, with three specs and index 1 clicked, items 0 and 2 are
                        // cleared and item 1 stays selected.
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        specs_id = item.getSpecs_id();
                        specs_name = item.getSpecs_name();
                        if (TextUtils.isEmpty(attribute_name)) {
                            guigeAtttsStr = "已选择 " + specs_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);
                        // The stock and price lookup runs only once both an attribute and a spec
                        // are non-zero; picking the first of the two just updates the summary.
                        if (attribute_id!=0&&specs_id!=0) {
                            getKunCun(specs_id,attribute_id);
                        }
                    }
                });
            }
        }
    }
    /**
     * 查询所选规格属性的库存和价格
     */
    public void getKunCun(int specsId,int attrId){
        // Looks up the stock and price of the chosen pair. It updates multiple_count, the confirm
        // button and the dialog's price and stock, clamps the quantity, and writes the price into
        // the detail bean. Request failures are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(productID));
        params.put("specs", String.valueOf(specsId));
        params.put("attr", String.valueOf(attrId));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_KU_CUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        KuCunData kuCunData = mGson.fromJson(result, KuCunData.class);
                        multiple_count = kuCunData.getMultiple_count();
                        if(multiple_count ==0){
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));

                        }else{
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.text_pink));
                        }
                        tv_price.setText("￥"+kuCunData.getMultiple_money());
                        tv_kucun.setText("库存"+multiple_count+"件");
                        // Keeps the quantity within the stock. For example, quantity 3 with stock
                        // 2 becomes 2, and quantity 1 with stock 0 becomes 0. Quantity 0 with
                        // stock 5 goes back to 1.
                        if(selectNum>multiple_count){
                            selectNum=multiple_count;
                            tv_select_num.setText(selectNum+"");
                        }else if(selectNum<1 && multiple_count>0){
                            selectNum=1;
                            tv_select_num.setText(selectNum+"");
                        }
                        //更改详情中的金额
                        if (adapterData_detail != null && adapterData_detail.size() > 0) {
                            ProductDetailBean productDetailBean = adapterData_detail.get(0);
                            productDetailBean.setProduct_cxmoney(kuCunData.getMultiple_money());
                        }

                    }else{
                        //库存异常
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
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Same single-choice behaviour as the spec adapter, but it stores attribute_id and
     * attribute_name. It also triggers the stock lookup once both ids are non-zero.
     */
    class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {
        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(int layoutResId, List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.AttrBean item) {
            if (item != null) {
                int position = helper.getAdapterPosition();
                CheckBox cb_guige_shuxing = helper.getView(R.id.cb_guige_shuxing);
                cb_guige_shuxing.setText(item.getAttribute_name());
                if (item.isSelect()) {
                    cb_guige_shuxing.setChecked(true);
                } else {
                    cb_guige_shuxing.setChecked(false);
                }
                cb_guige_shuxing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                data.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        // Writes the activity-wide choice fields that setViewContent, the confirm
                        // check and the order builder read.
                        attribute_id = item.getAttribute_id();
                        attribute_name = item.getAttribute_name();
                        if (TextUtils.isEmpty(specs_name)) {
                            guigeAtttsStr = "已选择 " + attribute_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);
                        if (attribute_id!=0&&specs_id!=0) {
                            getKunCun(specs_id,attribute_id);
                        }
                    }
                });
            }
        }
    }
}
