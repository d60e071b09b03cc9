/*
 * Shows a group-buy product page and lets the user start a group, join one, or buy alone. On start
 * it requests the product detail and the product's spec and attribute options. The detail reply is
 * copied into fields and into one list that several vlayout sections share. A bottom dialog
 * collects spec, attribute and quantity, and re-queries stock and prices for each chosen pair. The
 * confirm button builds a shop-plus-product list and opens an order-confirmation screen.
 * initListener attaches listeners to the adapters that initView creates, so initView must run
 * first.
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
import com.briroria.app.ui.home.adapter.PtListShowAdapter;
import com.briroria.app.ui.mall.activity.AllPinglunActivity2;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.adapter.ProductDetailLikeAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailPingJiaAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailWebAdapter;
import com.briroria.app.ui.mall.adapter.PtDetailTopAdapter;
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

/**
 * Holds two kinds of state: fields copied from the detail reply, and selection fields written by
 * the dialog's option adapters and getKunCun. The dialog's confirm button reads both.
 */
public class PtProductDetailActivity extends MyBaseActivity {

    /**
     * Flags passed to resolveJson to pick which branch parses the shared {errorCode, result}
     * reply.
     */
    private static final int GET_MALL_PRODUCT_DETAIL=100;
    private static final int GET_MALL_RECOMMEND_LIST=200;
    private static final int PRODUCT_SHOUCANG=300;
    private static final int GET_GUI_GE_SHU_XING=400;
    private static final int SET_SHOP_COLLECT=600;
    @BindView(R.id.titleBarBack)
    RelativeLayout titleBarBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleBarLeftText)
    TextView titleBarLeftText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.tv_shoucang_title)
    TextView tv_shoucang_title;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.tv_to_home)
    TextView tvToHome;
    /**
     * Shared by the spec and collect requests; each one shows it before sending and dismisses it
     * on both success and failure.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_pin_tuan_now)
    TextView tvPinTuanNow;
    /**
     * Selected attribute; 0 means none is chosen yet, and the dialog refuses to confirm a
     * multi-spec product while it is 0.
     */
    private int attribute_id;
    private String attribute_name;
    private String specs_name;
    /**
     * Selected spec; 0 means none chosen. Like attribute_id, it lasts across dialog openings, so
     * the dialog reopens with the earlier choice.
     */
    private int specs_id;
    /**
     * Price used for types 1 and 2 in the dialog and for the group order. It starts from the
     * detail reply and is replaced by getKunCun with the chosen combination's price.
     */
    private String product_cxmoney;
    /**
     * Price for a single purchase (dialog type 3). It is also replaced by getKunCun once a
     * combination is chosen.
     */
    private String product_dmoney;
    private int ucode;
    /**
     * Stock for the current selection. It starts as product_stock, is replaced per combination by
     * getKunCun, and set to 0 when that query fails; 0 disables confirm and caps the quantity
     * buttons.
     */
    private int multiple_count;
    /**
     * Id read from the launching intent and sent as "code" in every request here. It differs from
     * product_id, which comes from the detail reply and is used for sharing.
     */
    private int productID;
    private ProductDetailBean detail;
    private List<ProductBean> adapterData_like;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private PtDetailTopAdapter adapter_top;
    private ProductDetailPingJiaAdapter adapter_pinagjia;
    private ProductDetailWebAdapter adapter_web_detail;
    private ProductDetailLikeAdapter adapter_like;
    /**
     * One list shared by the top, group-list and review sections. resolveJson keeps it at zero or
     * one element, and that element is read as get(0).
     */
    private List<ProductDetailBean> adapterData_detail;
    /**
     * Running sum of vertical scroll deltas; it drives the title bar's fade and is kept at 0 or
     * more.
     */
    private  int scrollY=0;
    /**
     * Empty when the web section is built; the section gets the real content later through
     * refreshData.
     */
    String url="";
    private String product_picture;
    private int product_stock;
    /**
     * Copied from the detail: 0 means a single default spec with no choices, and 1 means the user
     * must choose a spec and an attribute.
     */
    private int product_more;
    private int product_shopid;
    private String product_money;
    private SpecsAttrBean specsAttrBean;
    private int shop_id;
    private String shop_name;
    private int shop_user;
    private int product_id;
    /**
     * Set true on refresh and false on load-more; only the recommend branch of resolveJson reads
     * it, to decide whether to clear before appending.
     */
    private boolean isRefresh;
    private int page=1;
    private int count=10;
    /**
     * Quantity in the dialog. It starts at 1 and lasts across dialog openings; the plus and minus
     * buttons and the stock reply keep it within the stock.
     */
    private int selectNum=1;
    private PtListShowAdapter adapter_pin_tuan;
    /**
     * Group to join when ordering. It is 0 to start a new group, is read from the intent, is
     * cleared by the start-group button and is set when another user's group is tapped.
     */
    private int pid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_tuan_product_detail_layout;
    }

    /**
     * Registers for EventBus share events; onDestroy unregisters, so each registration is paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        // Ignored until the product detail has loaded. A share bumps the locally shown click count
        // without a server round trip.
        if (detail == null) {
            return;
        }
        int i = detail.getProduct_click() + 1;
        detail.setProduct_click(i);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(title_layout).statusBarView(status_bar_view).statusBarDarkFont(true).init();
    }

    /**
     * Reads the launch extras and the saved user id, then builds the list and the scroll-driven
     * title bar.
     */
    @Override
    public void initView() {
        productID = getIntent().getIntExtra("productID", 0);
        ucode = PrefUtils.getInt(this, "user_id", 0);
        boolean isLogined = PrefUtils.getBoolean(this, "isLogined", false);
        // Without a saved login flag it opens login and finishes. There is no return, so the rest
        // of the setup still runs in this call.
        if (!isLogined) {
            LoginActivity.actionActivity(this);
            finish();
        }
        title.setText("商品详情");
        loadingDialog = new LoadingDialog(this);
        initRecyclerView();
        //recyclerview滚动中事件的监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //修改bar的透明度，设置bar的标题
            int maxScrollY = SmartUtil.dp2px(200);


            //alpha 取值0~255，随滑动距离逐渐变化
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum can dip below 0 on overscroll; the
                // next check resets it to 0.
                scrollY = scrollY + dy;
                float alpha=0.0f;
                if (scrollY <=maxScrollY) {
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    // Linear ramp. For example, halfway through the 200dp range gives alpha 255 *
                    // 0.5 = 127.5 and a title alpha of 0.5. Past the range alpha stays at 255.
                    alpha = 255f * scrollY / maxScrollY;
                } else {
                    alpha = 255;
                }

                // mutate gives this view its own drawable state, so the alpha change does not
                // reach other views that share the same background resource.
                title_layout.getBackground().mutate().setAlpha((int) (alpha));
                float fl = alpha / 255;
                Logger.d("yx--", "透明度比例" + fl);
                Logger.d("yx--", "scrollY" + scrollY);
                title.setAlpha(fl);

                // Above half opacity the back icon switches to the plain black one; below it the
                // circled icon is shown and fades out as the bar fades in.
                if (alpha > 128f) {
                    titleBarLeftText.setBackgroundResource(R.drawable.icon_back_black);
                    titleBarLeftText.setAlpha((alpha));
                } else {
                    // Copied to a final local because the posted Runnable can capture only
                    // effectively final values.
                    float finalAlpha = alpha;
                    titleBarLeftText.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLeftText.setBackgroundResource(R.drawable.icon_back_circle);
                            titleBarLeftText.setAlpha((255 - finalAlpha));
                        }
                    });

                }
            }
        });
        // Starts fully transparent to match scrollY 0, before any scroll event arrives.
        title_layout.getBackground().mutate().setAlpha(0);
    }

    private void initRecyclerView() {
        // The layout manager is made first because initLayoutAdapters builds the DelegateAdapter
        // from it.
        layoutManager = new VirtualLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * Three sections share adapterData_detail, so resolveJson adds the detail once and one notify
     * refreshes them all. The list passed to setAdapters sets the on-screen order: top, group
     * list, reviews, web detail.
     */
    private void initLayoutAdapters() {
        adapterData_detail = new ArrayList<>();
        adapter_top = new PtDetailTopAdapter(new LinearLayoutHelper(), this, adapterData_detail,2,getIntent().getBooleanExtra("fromNewest",false));
        adapter_pin_tuan = new PtListShowAdapter(new LinearLayoutHelper(), this, adapterData_detail);
        adapter_pinagjia = new ProductDetailPingJiaAdapter(new LinearLayoutHelper(), this, adapterData_detail);
        adapter_web_detail = new ProductDetailWebAdapter(new LinearLayoutHelper(), this, url);
        adapterData_like = new ArrayList<>();
        // The recommend list keeps its own data list, which the recommend branch of resolveJson
        // fills and adapter_like's click handler reads by position.
        adapter_like = new ProductDetailLikeAdapter(new LinearLayoutHelper(), this, adapterData_like);

        List<DelegateAdapter.Adapter> adpaters = new LinkedList<>();
        adpaters.add(adapter_top);
        adpaters.add(adapter_pin_tuan);
        adpaters.add(adapter_pinagjia);
        adpaters.add(adapter_web_detail);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adpaters);
        recyclerview.setAdapter(delegateAdapter);
    }

    /**
     * Detail and spec requests run only when the network is up; otherwise a toast is shown and the
     * page stays empty. Both replies are asynchronous and can arrive in either order.
     */
    @Override
    public void initData() {
        if (HttpUtils.isNetworkAvailable(this)) {
            getProductDetail();
            page = 1;
            isRefresh = true;
            getLikeList();
            getGuiGeShuXing();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
        // Read even when offline. It is only used later, when the confirm button sends a group
        // order.
        pid = getIntent().getIntExtra("pid", 0);
    }

    /**
     * 获取规格属性数据
     * code	int	己选商品ID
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
     * 获取商品详情的接口
     * code int 商品id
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
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 结束刷新和加载更多
     */
    private void getLikeList() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

    }


    /**
     * 收藏
     * 参数
     * code	int	必填	商品ID
     * ucode	int	必填	用户ID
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
                EventBus.getDefault().post(new CollectGoodEvent());//收藏或取消收藏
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
     * 店铺收藏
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
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the {errorCode, result} envelope and acts only on errorCode 200. Other codes, and
     * replies that fail to parse, leave the state unchanged; parse errors are only printed.
     */
    private void resolveJson(String response, int flag) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errorCode"); //返回码
            if (200 == errorCode) {
                String result = jsonObject.getString("result"); //返回数据
                switch (flag) {

                    case GET_MALL_PRODUCT_DETAIL:
                        detail = mGson.fromJson(result, ProductDetailBean.class);
                        if (detail != null) {
                            // Clearing before the add keeps the shared list at exactly one detail,
                            // which setViewContent and the confirm handler read as get(0).
                            if (adapterData_detail != null) {
                                adapterData_detail.clear();
                            }
                            adapterData_detail.add(detail);
                            delegateAdapter.notifyDataSetChanged();
                            // Hands the product's rich-text info to the web section, which was
                            // built with an empty url.
                            adapter_web_detail.refreshData(detail.getProduct_info());
                            product_stock = detail.getProduct_stock();
                            // Until a combination is queried, the whole product's stock is the
                            // quantity cap.
                            multiple_count = product_stock;
                            product_cxmoney = detail.getProduct_cxmoney();
                            product_dmoney = detail.getProduct_dmoney();
                            product_picture = detail.getProduct_picture();
                            product_shopid = detail.getProduct_shopid();
                            product_more = detail.getProduct_more();
                            product_id = detail.getProduct_id();
                            product_money = detail.getProduct_money();
                            ProductDetailBean.ShopBean shop = detail.getShop();
                            // Shop id, owner and name are kept for chat; shop_user is the peer id
                            // passed to RongIM.
                            shop_id = shop.getShop_id();
                            shop_user = shop.getShop_user();
                            shop_name = shop.getShop_name();
                            // Both bottom buttons show their price on the first line and the
                            // action on the second.
                            tvBuyNow.setText("￥"+product_dmoney+"\n单独购买");
                            tvPinTuanNow.setText("￥"+product_cxmoney+"\n发起拼单");
                            // The server times are in seconds and are multiplied by 1000 to
                            // compare with System.currentTimeMillis. For example, a start of 1,000
                            // s becomes 1,000,000 ms.
                            long product_starttime = detail.getProduct_starttime();
                            long product_endtime = detail.getProduct_endtime() * 1000l;
                            long currentTimeMillis =System.currentTimeMillis();
                            // Before the start or after the end, the start-group button is grayed
                            // out and made unclickable; only inside the window does it get the
                            // main color and become clickable.
                            if (currentTimeMillis<product_starttime*1000l){
                                tvPinTuanNow.setBackgroundColor(getResources().getColor(R.color.gray_ad));
                                tvPinTuanNow.setClickable(false);
                            }else {
                                if (currentTimeMillis>product_endtime){
                                    tvPinTuanNow.setBackgroundColor(getResources().getColor(R.color.gray_ad));
                                    tvPinTuanNow.setClickable(false);
                                }else {
                                    tvPinTuanNow.setBackgroundColor(getResources().getColor(R.color.main_color_FC5F78));
                                    tvPinTuanNow.setClickable(true);
                                }

                            }
                        }

                        break;

                    case GET_GUI_GE_SHU_XING:
                        // Kept until the dialog opens; setViewContent builds the option adapters
                        // from its specs and attr lists.
                        specsAttrBean = mGson.fromJson(result, SpecsAttrBean.class);
                        break;

                    case GET_MALL_RECOMMEND_LIST:
                        List<ProductBean> listBeans = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // A refresh replaces the list; a load-more appends to what is already
                        // shown.
                        if (isRefresh) {
                            if (adapterData_like != null) {
                                adapterData_like.clear();
                            }
                        }
                        adapterData_like.addAll(listBeans);
                        adapter_like.notifyDataSetChanged();

                        break;
                    case PRODUCT_SHOUCANG://商品收藏

                        break;

                    case SET_SHOP_COLLECT://店铺收藏

                        // Shows the server's message, such as a collected or removed notice, only
                        // on the 200 path.
                        Toast.makeText(this, ""+jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                        break;

                    default:
                        break;


                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        tvToHome.setOnClickListener(this);
        tv_shoucang_title.setOnClickListener(this);
        tvPinTuanNow.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        adapter_top.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_select:
                        // The select row opens the dialog in type 1 (choose only) just for
                        // multi-spec products; for default-spec products it does nothing.
                        if (product_more!=0){
                            showBuyDialog(1);
                        }
                        break;
                    case R.id.tv_fen_xiang:

                        // Uses product_id from the detail reply, so it shares id 0 if the detail
                        // has not loaded.
                        ShareActivity.actionActivity(PtProductDetailActivity.this, "2",product_id);
                        break;
                }
            }
        });


        adapter_pinagjia.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v) {
                switch (v.getId()){
                    case R.id.tv_see_all:
                        AllPinglunActivity2.actionActivity(PtProductDetailActivity.this,productID);
                        break;
                    case R.id.tv_jindian:
                        StoreDetailActivity.actionActivity(PtProductDetailActivity.this,product_shopid);
                        break;
                    case R.id.tv_shoucang:
                        setShopCollect();
                        break;
                }
            }
        });

        adapter_like.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //点击跳转相关的商品详情
                ProductBean productBean = adapterData_like.get(position);
                int product_type = productBean.getProduct_type();
                int product_id = productBean.getProduct_id();
                // Routes by product_type to the matching detail screen: 0 to the mall screen, 1 to
                // this screen, 2 and 3 to screens that also receive the type as a string. Other
                // types do nothing.
                if (product_type == 0) {
                    MallProductDetailActivity.actionActivity(PtProductDetailActivity.this, product_id);
                } else if (1 == product_type) {
                    PtProductDetailActivity.actionActivity(PtProductDetailActivity.this, product_id);
                } else if (2 == product_type) {
                    FlashSaleDetailActivity.actionActivity(PtProductDetailActivity.this, product_id,"2");
                } else if (3 == product_type) {
                    ZeroTiYanProductDetailActivity.actionActivity(PtProductDetailActivity.this, product_id,"3");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page before getLikeList.
                page = 1;
                isRefresh = true;
                getLikeList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before getLikeList.
                page++;
                isRefresh = false;
                getLikeList();
            }
        });
        adapter_pin_tuan.setOnPinTuanClickListener(new PtListShowAdapter.OnPinTuanClickListener() {
            @Override
            public void onClick(ProductDetailBean.PtlistBean bean) {
                //自己发起的拼团进入拼团详情，否则参与该拼团
                String pintuan_uid = bean.getPintuan_uid();
                int user_id = PrefUtils.getInt(getApplicationContext(), "user_id", 0);
                // The saved user id is turned into a string to compare with pintuan_uid; for
                // example, user 42 matches "42".
                if (pintuan_uid.equals(""+user_id)){
                    PintuanDetailActivity.action(PtProductDetailActivity.this, ""+bean.getPintuan_pintuanid());
                }else {
                    pid = bean.getPintuan_pintuanid();
                    showBuyDialog(2);
                }
            }
        });
    }

    @Override
    public void processClick(View view) {
        // Clicks within 600 ms of the previous one are dropped with a toast, so a quick double tap
        // cannot open two dialogs or two screens.
        if (RxTool.isFastClick(600)){
            Toast.makeText(this, "请不要频繁点击", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.titleBarBack:
                finish();
                break;
            case R.id.tv_shoucang_title:
                // Opens a private chat with the shop owner. Before the detail loads, shop_user is
                // 0 and shop_name is null.
                RongIM.getInstance().startPrivateChat(this, String.valueOf(shop_user), shop_name);
                break;
            case R.id.tv_to_home:
                MainActivity.actionActivity(this);
                // Starts the main screen, then posts GoHomeEvent, then closes this page.
                EventBus.getDefault().post(new GoHomeEvent());
                finish();
                break;
            case R.id.tv_pin_tuan_now://发起拼单
                // Cleared so that starting your own group does not reuse the id of a group tapped
                // earlier.
                pid = 0;
                showBuyDialog(2);
                break;
            case R.id.tv_buy_now:
                showBuyDialog(3);
                break;
            default:
                break;
        }


    }

    /**
     * Current selection label. The option adapters rewrite it on every pick, and a type 1 confirm
     * copies it into the top section.
     */
    String guigeAtttsStr = "";

    /**
     * Type 1 only chooses options, type 2 places a group order and type 3 a single purchase.
     * buType keeps the type so that a later stock reply shows the matching price.
     */
    private void showBuyDialog(int type) {
        buType=type;
        NiceDialog.init().setLayoutId(R.layout.dialog_buy_cart_canshu).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                setViewContent(holder, dialog, type);
            }
        }).setMargin(0).setShowBottom(true).setDimAmount(0.8f).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(0).setOutCancel(true).show(getSupportFragmentManager());
    }

    private MyGuiGeAdapter adapterGuige;
    private MyAttrAdapter adapterAttr;
    /**
     * These point at the views of the most recently shown dialog, so the option adapters and
     * getKunCun can update it after setViewContent has run.
     */
    private TextView tv_price;
    private TextView tv_kucun;
    private TextView tv_confirm;
    private TextView tv_guigeshuxing;
    private TextView tv_select_num;


    private int buType;
    /**
     * Fills a newly inflated dialog from the current fields and wires its buttons. Selections,
     * quantity and prices carry over from earlier openings because they live in fields.
     */
    private void setViewContent(ViewHolder holder, BaseNiceDialog dialog, int type) {
        LinearLayout ll_guige_attr_layout = holder.getView(R.id.ll_guige_attr_layout);
        ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
        RelativeLayout rl_close = holder.getView(R.id.rl_close);
        tv_price = holder.getView(R.id.tv_price);
        tv_kucun = holder.getView(R.id.tv_kucun);
        tv_confirm = holder.getView(R.id.tv_confirm);
        tv_guigeshuxing = holder.getView(R.id.tv_guigeshuxing);
        RecyclerView recycler_guige = holder.getView(R.id.recycler_guige);
        RecyclerView recycler_attr = holder.getView(R.id.recycler_shuxing);
        TextView tv_min = holder.getView(R.id.tv_min);
        TextView tv_add = holder.getView(R.id.tv_add);
        tv_select_num = holder.getView(R.id.tv_select_num);

        // Shows the product-wide stock; a later stock reply replaces the text with the chosen
        // combination's stock.
        tv_kucun.setText("库存" + product_stock + "件");
        // Stock stays visible while the detail is not loaded. Stock is hidden for
        // product_mold 1.
        tv_kucun.setVisibility(!adapterData_detail.isEmpty() && adapterData_detail.get(0).getProduct_mold()==1?View.GONE:View.VISIBLE);

        //根据购买类型显示价格
        if (1 == type) {
            tv_price.setText("￥" + product_cxmoney);
        } else if (2 == type) {
            tv_price.setText("￥" + product_cxmoney);
        } else if (3 == type) {
            tv_price.setText("￥" + product_dmoney);
        }

        Glide.with(this).load(API.IMAGE_BOOT + product_picture).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_product_icon);
        if (product_more == 0) {//默认规格
            // INVISIBLE hides the option area but keeps its space, so the dialog's height does not
            // change with the product kind.
            ll_guige_attr_layout.setVisibility(View.INVISIBLE);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
        } else if (1 == product_more) {//多规格
            ll_guige_attr_layout.setVisibility(View.VISIBLE);
            // Confirm starts disabled until both a spec and an attribute are chosen and the stock
            // for them is nonzero.
            if (specs_id == 0 || attribute_id == 0 || multiple_count == 0) {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
            } else {
                tv_confirm.setEnabled(true);
                tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
            }
            if (specsAttrBean != null) {

                recycler_guige.setLayoutManager(getFlowLayoutMannger());
                recycler_attr.setLayoutManager(getFlowLayoutMannger());
                // New adapters on every opening, but over the same bean lists. The select flags
                // live in those beans, so earlier checks reappear.
                adapterGuige = new MyGuiGeAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getSpecs());
                adapterAttr = new MyAttrAdapter(R.layout.item_guige_shuxing_select, specsAttrBean.getAttr());

                recycler_guige.setAdapter(adapterGuige);
                recycler_attr.setAdapter(adapterAttr);
            }
        }

        if (1 == product_more) {
            // Multi-spec products show a prompt when nothing is chosen, otherwise the chosen spec
            // and attribute; default-spec products get a fixed label.
            if (TextUtils.isEmpty(specs_name) && TextUtils.isEmpty(attribute_name)) {
                guigeAtttsStr = "请选择规格属性";
            } else {
                guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
            }
        } else {
            guigeAtttsStr = "默认规格 属性";
        }

        tv_guigeshuxing.setText(guigeAtttsStr);
        tv_select_num.setText("" + selectNum);

        //减
        tv_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never goes below 1; pressing minus at 1 leaves it at 1.
                if (selectNum > 1) {
                    selectNum--;
                } else {
                    selectNum = 1;
                }
                tv_select_num.setText("" + selectNum);
            }
        });

        //加
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capped at the current stock. For example, with stock 3 and quantity 3, a press
                // gives 4, which is pulled back to 3. With stock 0 the quantity is reset to 1.
                selectNum++;
                //如果库存已经为0的情况下：
                if( multiple_count==0){
                    selectNum = 1;
                }else {
                    if (selectNum > multiple_count) {
                        selectNum = multiple_count;
                    }
                }
                tv_select_num.setText("" + selectNum);
            }
        });

        //关闭弹窗
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确定按钮
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only multi-spec products are checked: first the spec, then the attribute, then
                // the stock, each with its own message.
                if (product_more == 1) {
                    if (specs_id == 0) {
                        Toast.makeText(PtProductDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (attribute_id == 0) {
                        Toast.makeText(PtProductDetailActivity.this, "请选择属性", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (multiple_count == 0) {
                        Toast.makeText(PtProductDetailActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (type == 1) {//选择规格属性
                    // Type 1 does not order; it only writes the selection label into the top
                    // section and closes the dialog.
                    adapter_top.setGuigeAttr(guigeAtttsStr);
                    dialog.dismiss();
                }
                else if (type == 2) {//拼单
                    // Builds the two-entry list that the confirmation screen expects: a group
                    // entry with the shop, then the product entry linked to it through setParent.
                    // The list is serialized with Gson.
                    if (adapterData_detail != null && adapterData_detail.size() > 0) {
                        ProductDetailBean bean = adapterData_detail.get(0);

                        ProductDetailBean.ShopBean shop = bean.getShop();
                        List<MyCartListBean> selectList = new ArrayList<>();
                        MyCartListBean parent = new MyCartListBean();
                        parent.setGroup(true);
                        parent.setSelect(true);
                        //填充店铺数据
                        parent.setShop_id(shop.getShop_id());
                        parent.setShop_name(shop.getShop_name());
                        parent.setShop_portrait(shop.getShop_portrait());

                        MyCartListBean son = new MyCartListBean();

                        son.setSelect(true);
                        son.setParent(parent);
                        son.setCart_shopid(bean.getProduct_shopid());
                        son.setProduct_id(bean.getProduct_id());
                        son.setProduct_title(bean.getProduct_title());
                        son.setProduct_picture(bean.getProduct_picture());
                        son.setProduct_stock(bean.getProduct_stock());
                        // The group price goes into the product entry, and pid says whether to
                        // start a new group (0) or join one.
                        son.setProduct_cxmoney(product_cxmoney);
                        son.setProduct_more(bean.getProduct_more());
                        son.setCart_specs(specs_id);
                        son.setSpecs_name(specs_name);
                        son.setCart_attrid(attribute_id);
                        son.setAttribute_name(attribute_name);
                        son.setCart_count(selectNum);

                        selectList.add(parent);
                        selectList.add(son);
                        PtConfirmOrderActivity.actionActivity(PtProductDetailActivity.this, mGson.toJson(selectList),pid,"1");
                        dialog.dismiss();
                    }

                    // Closes the dialog even when the detail has not loaded and no order screen
                    // was opened.
                    dialog.dismiss();

                } else if (type == 3) {//立即购买
                    if (adapterData_detail != null && adapterData_detail.size() > 0) {
                        ProductDetailBean bean = adapterData_detail.get(0);

                        ProductDetailBean.ShopBean shop = bean.getShop();
                        List<MyCartListBean> selectList = new ArrayList<>();
                        MyCartListBean parent = new MyCartListBean();
                        parent.setGroup(true);
                        parent.setSelect(true);
                        //填充店铺数据
                        parent.setShop_id(shop.getShop_id());
                        parent.setShop_name(shop.getShop_name());
                        parent.setShop_portrait(shop.getShop_portrait());

                        MyCartListBean son = new MyCartListBean();

                        son.setSelect(true);
                        son.setParent(parent);
                        son.setCart_shopid(bean.getProduct_shopid());
                        son.setProduct_id(bean.getProduct_id());
                        son.setProduct_title(bean.getProduct_title());
                        son.setProduct_picture(bean.getProduct_picture());
                        son.setProduct_stock(bean.getProduct_stock());
                        // For a single purchase the single price is stored in the same price field
                        // the group order uses.
                        son.setProduct_cxmoney(product_dmoney);
                        son.setProduct_more(bean.getProduct_more());
                        son.setCart_specs(specs_id);
                        son.setSpecs_name(specs_name);
                        son.setCart_attrid(attribute_id);
                        son.setAttribute_name(attribute_name);
                        son.setCart_count(selectNum);

                        selectList.add(parent);
                        selectList.add(son);
                        //按商品类型进入不同的确认订单页
                        if (bean.getProduct_mold() == 0) {
                            ConfirmOrderActivity.actionActivity(PtProductDetailActivity.this, mGson.toJson(selectList), "", "4");
                        } else {
                            if (bean.getProduct_fuwutype() == 0) {
                                PtConfirmOrderActivity.actionActivity(PtProductDetailActivity.this, mGson.toJson(selectList),0,"4",0);
                            }else {
                                PtConfirmOrderActivity.actionActivity(PtProductDetailActivity.this, mGson.toJson(selectList),0,"4");
                            }

                        }
                        dialog.dismiss();
                    }

                }

            }
        });


    }


    /**
     * New flow layout for each call, because each RecyclerView needs its own layout manager: items
     * run left to right and wrap onto new rows.
     */
    private FlexboxLayoutManager getFlowLayoutMannger() {
        //正常的流式布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //方向 -左右
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //是否允许换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //所有的flexItem在主轴线上的对齐方式 - 左
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    /*规格选项的适配器*/
    public class MyGuiGeAdapter extends BaseQuickAdapter<SpecsAttrBean.SpecsBean, BaseViewHolder> {

        private List<SpecsAttrBean.SpecsBean> data;

        public MyGuiGeAdapter(int layoutResId, @Nullable List<SpecsAttrBean.SpecsBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.SpecsBean item) {
            if (item != null) {
                // Position is captured when the row is bound; the click uses it to clear every
                // other row, and notifyDataSetChanged then rebinds them all.
                int position = helper.getAdapterPosition();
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

                        //点击后，当前设置为选中，其他置为不选中
                        item.setSelect(true);

                        for (int i = 0; i < data.size(); i++) {
                            //不是当前点击的位置，设为未选中
                            if (i != position) {
                                SpecsAttrBean.SpecsBean specsShuXing = data.get(i);
                                specsShuXing.setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        //更新显示的数据

                        specs_id = item.getSpecs_id();
                        specs_name = item.getSpecs_name();
                        //如果属性为空
                        if (TextUtils.isEmpty(attribute_name)) {
                            guigeAtttsStr = "已选择 " + specs_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);

                        //规格和属性都已选择时查询库存
                        if (attribute_id != 0 && specs_id != 0) {
                            getKunCun(specs_id, attribute_id);
                        }

                    }
                });

            }
        }
    }


    /*属性选项的适配器*/
    public class MyAttrAdapter extends BaseQuickAdapter<SpecsAttrBean.AttrBean, BaseViewHolder> {

        private List<SpecsAttrBean.AttrBean> data;

        public MyAttrAdapter(int layoutResId, @Nullable List<SpecsAttrBean.AttrBean> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpecsAttrBean.AttrBean item) {
            if (item != null) {

                int position = helper.getAdapterPosition();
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
                        //当前设置为选中，其他置为不选中
                        item.setSelect(true);

                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                SpecsAttrBean.AttrBean specsAttrBean = data.get(i);
                                specsAttrBean.setSelect(false);
                            }
                        }
                        notifyDataSetChanged();

                        //记录选中的属性
                        attribute_id = item.getAttribute_id();
                        attribute_name = item.getAttribute_name();
                        if (TextUtils.isEmpty(specs_name)) {
                            guigeAtttsStr = "已选择 " + attribute_name;
                        } else {
                            guigeAtttsStr = "已选择 " + specs_name + ";" + attribute_name;
                        }
                        tv_guigeshuxing.setText(guigeAtttsStr);

                        //规格和属性都已选择时查询库存
                        if (attribute_id != 0 && specs_id != 0) {
                            getKunCun(specs_id, attribute_id);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取库存的接口
     *
     * @param specsId
     * @param attrId
     */
    public void getKunCun(int specsId, int attrId) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(productID));
        params.put("specs", String.valueOf(specsId));
        params.put("attr", String.valueOf(attrId));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_KU_CUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode"); //返回码
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result"); //返回数据
                        KuCunData kuCun = mGson.fromJson(result, KuCunData.class);
                        multiple_count = kuCun.getMultiple_count();
                        // Stock 0 disables confirm in the open dialog; any other stock enables it.
                        if (multiple_count == 0) {
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.txt_666666));
                        } else {
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackground(getResources().getDrawable(R.color.main_color_FC5F78));
                        }
                        // Both prices are replaced, so later orders and dialog openings use this
                        // combination's prices.
                        product_cxmoney = kuCun.getMultiple_money();
                        product_dmoney = kuCun.getMultiple_dmoney();
                        // Types 1 and 2 show the group price and type 3 the single price, as in
                        // setViewContent.
                        if (buType == 1) {//选择规格属性
                            tv_price.setText("￥" + product_cxmoney);
                        }
                        if (buType==2){//拼单
                            tv_price.setText("￥" + product_cxmoney);
                        }else if (buType==3){//单独购买

                            tv_price.setText("￥" + product_dmoney);
                        }

                        tv_kucun.setText("库存" + multiple_count + "件");
                        // A quantity chosen against the earlier, larger stock is pulled down to
                        // the new stock. For example, quantity 5 with stock 2 becomes 2. A quantity
                        // dropped to 0 by an empty combination goes back to 1 once one has stock.
                        if (selectNum > multiple_count) {
                            selectNum = multiple_count;
                            tv_select_num.setText("" + selectNum);

                        } else if (selectNum < 1 && multiple_count > 0) {
                            selectNum = 1;
                            tv_select_num.setText("" + selectNum);
                        }

                    } else {
                        // A non-200 reply treats the pair as out of stock and shows zero price and
                        // stock; the stored prices are not changed.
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


    /**
     * Forwards resume, pause, stop and destroy to a listener that outside code may set through
     * setOnLiveCycleListener; each call is skipped while it is null.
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
        // Ends the EventBus registration made in onCreate, and releases the group-list section's
        // own resources.
        EventBus.getDefault().unregister(this);
        if (adapter_pin_tuan != null) {
            adapter_pin_tuan.release();
        }
        if (onLiveCycleListener != null) {
            onLiveCycleListener.myDestory();
        }
    }

    /**
     * Uses the listener interface declared in MallProductDetailActivity, not the one nested in
     * this class.
     */
    MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener;

    public void setOnLiveCycleListener(MallProductDetailActivity.OnLiveCycleListener onLiveCycleListener) {
        this.onLiveCycleListener = onLiveCycleListener;
    }

    /**
     * Starts this screen with only the product id; fromNewest then reads false and pid reads 0.
     */
    public static void actionActivity(Context context, int productID) {
        Intent intent = new Intent(context, PtProductDetailActivity.class);
        intent.putExtra("productID", productID);
        context.startActivity(intent);
    }
    /**
     * Also passes fromNewest, which initLayoutAdapters hands to the top section.
     */
    public static void actionActivity(Context context, int productID,boolean fromNewest) {
        Intent intent = new Intent(context, PtProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("fromNewest", fromNewest);
        context.startActivity(intent);
    }
    /**
     * Also passes a group id, which initData reads into pid so that a group order can join that
     * group.
     */
    public static void actionActivity2(Context context, int productID, int pid) {
        Intent intent = new Intent(context, PtProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    //声明接口
    public interface OnLiveCycleListener {

        /**
         * One callback per lifecycle stage, named as in the calls made from onResume, onPause,
         * onStop and onDestroy.
         */
        void myDestory();

        void myPause();

        void myStop();

        void myResume();
    }
}
