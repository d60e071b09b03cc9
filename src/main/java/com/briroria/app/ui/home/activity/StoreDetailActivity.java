/*
 * Shows one store's page: a header with name, address, average spend, logo, banner, star rating
 * and a store favourite box, above a two-column, paged grid of the store's products. initView
 * reads the user id and store code and builds the grid, and initData then sends the detail request
 * and the first product page. Every JSON response goes through resolveJson, which uses a request
 * tag to decide which part of the screen to fill. Paging state (page, isRefresh) is shared by the
 * refresh and load-more listeners, getProductList and resolveJson. Product taps open a detail
 * screen chosen by product type; chat, phone and map use the fields filled from the detail
 * response.
 */
package com.briroria.app.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.CollectGoodEvent;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.bean.StoreDetailBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.permission.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 店铺详情
 */
public class StoreDetailActivity extends MyBaseActivity {

    /**
     * Tags passed to resolveJson so that one parser can tell which request a response belongs to;
     * they are never sent to the server.
     */
    private static final int GET_STORE_DETAIL=100;
    private static final int GET_SHOP_PRODUCT_LIST = 200;
    private static final int SET_SHOP_COLLECT=300;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page number sent with each product list request; refresh resets it to 1 and
     * load-more raises it before the request.
     */
    private int page=1;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_store_logo)
    RoundImageView ivStoreLogo;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.cb1)
    CheckBox cb1;

    @BindView(R.id.cb2)
    CheckBox cb2;

    @BindView(R.id.cb3)
    CheckBox cb3;

    @BindView(R.id.cb4)
    CheckBox cb4;

    @BindView(R.id.cb5)
    CheckBox cb5;

    @BindView(R.id.cb_shoucang)
    CheckBox cbShoucang;//是否收藏

    /**
     * The five rating boxes in order, so index i is star i+1; resolveJson checks a prefix of this
     * list.
     */
    private List<CheckBox> starList;

    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_take_phone)//打电话
            ImageView iv_take_phone;

    /**
     * Wraps the same list object as adapterData, so changing that list and then calling a notify
     * method redraws the grid.
     */
    private MyAdapter adapter;

    private List<ProductBean> adapterData;

    /**
     * Store id taken from the "storeCode" extra, 0 when absent; sent as "code" with the detail,
     * list and store favourite requests.
     */
    private int storeCode;

    /**
     * True while the current list request replaces the grid (first load, refresh, event reload)
     * and false for load-more; resolveJson and the failure rollback read it.
     */
    private boolean isRefresh;

    /**
     * Coordinates kept as strings from the detail response and parsed to doubles only when the
     * address is tapped; null until that response arrives.
     */
    private String shop_lat;

    private String shop_lng;

    private String shop_name;

    private String  shop_address;

    private String shop_mobile;


    @BindView(R.id.btn_liao_tian)
    LinearLayout btn_liao_tian;

    @BindView(R.id.tv_average)
    TextView tv_average;

    /**
     * Chat target id from the detail response; it stays 0 until that response is parsed.
     */
    private int shop_user;

    /**
     * Logged-in user id from preferences, 0 if none is stored; sent as "ucode" so the server can
     * report this user's favourite flags.
     */
    private int uCode;

    /**
     * Asks ImmersionBar for dark status bar icons, which suit a light background at the top.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to this activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Any CollectGoodEvent on the default bus reloads page 1 and replaces the grid, so favourite
     * marks changed on another screen show here.
     */
    @Subscribe
    public void onCollectGoodEvent(CollectGoodEvent event){
        page=1;
        isRefresh=true;
        getProductList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail_layout;
    }


    /**
     * Runs the login check, reads the ids and builds the grid; initRecyclerView must come before
     * initListener, which attaches a click listener to the adapter.
     */
    @Override
    public void initView() {
        uCode = PrefUtils.getInt(this, "user_id", 0);

        // Without the stored login flag it opens LoginActivity and finishes this screen; the rest
        // of this method still runs in the same call.
        if (!PrefUtils.getBoolean(this, "isLogined", false)){//没有登录
            LoginActivity.actionActivity(this);
            finish();
        }

        storeCode=getIntent().getIntExtra("storeCode",0);

        initRecyclerView();

        // Filled after the views are bound, so the list holds the real boxes cb1 to cb5 in rating
        // order.
        starList=new ArrayList<>();
        starList.add(cb1);
        starList.add(cb2);
        starList.add(cb3);
        starList.add(cb4);
        starList.add(cb5);
    }



    private  void initRecyclerView(){
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, notifyItemChanged redraws a card in place rather than
        // cross-fading it when a favourite icon flips.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With d as the value dp2px returns for 7, a left-column card gets 2d on the left
                // and d on the right, and a right-column card gets 0 on the left and 2d on the
                // right. The result is a 2d margin at both outer edges and d between the columns;
                // for example d = 14 px gives 28, 14 and 28.
                int dimension = DialogUtils.dp2px(getApplicationContext(), 7);
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();//获取当前的itemView的列数
                outRect.top = dimension;
                if (spanIndex == 0) {
                    outRect.left = dimension * 2;
                    outRect.right = dimension;
                } else {
                    outRect.right = dimension * 2;
                    outRect.left = 0;
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);

        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_store_product_list, adapterData);
        recyclerView.setAdapter(adapter);
        //点击收藏
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = (ProductBean) adapter.getItem(position);
                setShouCang(productBean,position);
            }
        });
    }

    /**
     * 商品收藏
     * @param productBean
     * @param position
     */
    private void setShouCang(ProductBean productBean,int position) {
        // Sends the same POST whether the product is being favourited or unfavourited. On
        // errorCode 200 the local flag is flipped, 0 becoming 1 and anything else 0, and that
        // single row is redrawn.
        Map<String, String> params = new HashMap<>();
        params.put("code",String.valueOf(productBean.getProduct_id()));
        params.put("ucode",String.valueOf(uCode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.PRODUCT_SHOUCANG, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode=jsonObject.getInt("errorCode");
                    if (errorCode==200){
                        Toast.makeText(StoreDetailActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                        // The flag changes only after the server accepts, so a rejected request
                        // leaves the icon as it was; position is the one captured at click time.
                        if (productBean.getShoucang()==0){//没有收藏过
                            productBean.setShoucang(1);
                            adapter.notifyItemChanged(position);
                        }else{
                            productBean.setShoucang(0);
                            adapter.notifyItemChanged(position);
                        }
                    }else{
                        Toast.makeText(StoreDetailActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows nothing and changes no state.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Replaces the banner's indicator and adapter each time it is called; it runs once for each
     * successful detail response.
     */
    private void initBanner(Banner banner,List<String> imageUrls){
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageBannerAdapter(context, imageUrls));
    }

    /**
     * Without a network it shows a toast and sends nothing. With one, the detail and page-1
     * requests are sent together, and their responses may arrive in either order.
     */
    @Override
    public void initData() {
        if (HttpUtils.isNetworkAvailable(this)){
            getStoreDetail();
            page=1;
            isRefresh=true;
            getProductList();
        }else{
            Toast.makeText(this,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the current page and store and user ids. The response is handled in resolveJson under
     * GET_SHOP_PRODUCT_LIST, which either replaces or appends rows depending on isRefresh.
     */
    private void getProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(storeCode));
        params.put("page", String.valueOf(page));
        params.put("ucode",String.valueOf(uCode));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SHOP_PRODUCT_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Both indicators are finished whatever started the load, because this one method
                // serves refresh, load-more and the event reload.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                resolveJson(response, GET_SHOP_PRODUCT_LIST);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only a failed load-more is undone; for example page 2 moves to 3 in onLoadMore,
                // the request fails, and page goes back to 2 so the next load-more asks for page 3
                // again.
                if (!isRefresh && page > 1) {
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
     * Response is handled in resolveJson under GET_STORE_DETAIL; a failure leaves the header empty
     * and the shop fields null.
     */
    private void getStoreDetail() {
            Map<String, String> params = new HashMap<>();
            params.put("code", String.valueOf(storeCode));
            params.put("ucode",String.valueOf(uCode));
            RequestFactory.getRequestManager(getLifecycle()).get(API.GET_STORE_DETAIL, params, new IRequestCallback() {
                @Override
                public void onSuccess(String response) {
                    resolveJson(response, GET_STORE_DETAIL);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
    }


    /**
     * 设置店铺收藏状态
     */
    private void setShopCollect() {
        // The same request is sent for both states of the box; resolveJson only shows the server's
        // errorMsg and never sets the box itself.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(storeCode));
        params.put("ucode",String.valueOf(uCode));
        RequestFactory.getRequestManager(getLifecycle()).post(API.SET_SHOP_COLLECT, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, SET_SHOP_COLLECT);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * Reads "result" only when errorCode is 200. A JSONException at any step, such as a missing
     * key or malformed text, is printed and ends the method, leaving the screen as it was.
     */
    private void resolveJson(String response,int whichApi){
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode){
                String result = jsonObject.getString("result");
                switch (whichApi){
                    case GET_SHOP_PRODUCT_LIST:
                        // mGson comes from the base activity; the TypeToken keeps the element type
                        // so each entry becomes a ProductBean.
                        List<ProductBean> productBeanList = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // A refresh replaces the rows, even with an empty page; an empty page on
                        // load-more past the last page keeps the rows already shown.
                        if (isRefresh&&adapterData!=null){
                            adapterData.clear();
                        }
                        if (productBeanList!=null&&productBeanList.size()>0){
                            adapterData.addAll(productBeanList);
                        }
                        // A full redraw is needed because rows may have been both cleared and
                        // added.
                        adapter.notifyDataSetChanged();
                        break;
                    case GET_STORE_DETAIL:
                        StoreDetailBean storeDetailBean = mGson.fromJson(result, StoreDetailBean.class);
                        if (storeDetailBean!=null){
                            shop_user = storeDetailBean.getShop_user();
                            shop_name = storeDetailBean.getShop_name();
                            shop_mobile = storeDetailBean.getShop_mobile();
                            shop_lat = storeDetailBean.getShop_lat();
                            shop_lng = storeDetailBean.getShop_lng();
                            // The box follows the server's flag here; clicks later toggle it
                            // locally.
                            boolean shoucang = storeDetailBean.isShoucang();
                            if (shoucang){
                                cbShoucang.setChecked(true);
                            }else{
                                cbShoucang.setChecked(false);
                            }

                            shop_address = storeDetailBean.getShop_address();
                            tvStoreAddress.setText(shop_address);
                            tvStoreName.setText(shop_name);

                            // The average spend is shown as a fixed label and a yuan sign followed
                            // by getRenjun() as returned.
                            tv_average.setText("人均消费："+"¥"+storeDetailBean.getRenjun());
                            // Image paths in the response are relative and are prefixed with
                            // API.IMAGE_BOOT; the default image shows while loading and on error.
                            Glide.with(this)
                                    .load(API.IMAGE_BOOT + storeDetailBean.getShop_portrait())
                                    .error(R.drawable.default_image)
                                    .placeholder(R.drawable.default_image)
                                    .into(ivStoreLogo);
                            List<StoreDetailBean.BannerBean> bannerList = storeDetailBean.getBanner();
                            List<String> imageUrls=new ArrayList<>();
                            for (StoreDetailBean.BannerBean bannerBean:bannerList) {
                                String imageUrl = API.IMAGE_BOOT + bannerBean.getBanner_url();
                                imageUrls.add(imageUrl);
                            }
                            initBanner(banner,imageUrls);

                            // Only a rating from 1 to 5 checks boxes, namely the first pingfen of
                            // them; 3 checks cb1 to cb3. A value of 0, a negative value or one
                            // above 5 checks none, and no box is ever unchecked here.
                            int pingfen = storeDetailBean.getPingfen();//评分
                            if (pingfen>0&&pingfen<=5){
                                for (int i = 0; i < pingfen; i++) {
                                    starList.get(i).setChecked(true);
                                }
                            }
                        }
                        break;
                    // Shows the server's errorMsg for a store favourite request on success as
                    // well.
                    case SET_SHOP_COLLECT:
                        Toast.makeText(StoreDetailActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                        break;
                }
            }else{
                // A non-200 reply to a refresh empties the grid, while one to a load-more keeps
                // the rows already shown; a non-200 detail reply changes nothing.
                switch (whichApi) {
                    case GET_SHOP_PRODUCT_LIST:
                        if (isRefresh) {
                            if (adapterData!=null){
                                adapterData.clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case SET_SHOP_COLLECT:
                        Toast.makeText(StoreDetailActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // A pull resets paging and replaces the grid.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                isRefresh=true;
                getProductList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request and is rolled back if the request fails.
                page++;
                isRefresh=false;
                getProductList();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // By the time this runs the CheckBox has already toggled itself, so isChecked gives the
        // new state; both branches send the same request.
        cbShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbShoucang.isChecked()) {
                    setShopCollect();
                } else {
                    setShopCollect();
                }
            }
        });

        // adapterData is the list the adapter shows, so position indexes it directly.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = adapterData.get(position);
                int product_type = productBean.getProduct_type();
                int code = productBean.getProduct_id();//商品code
                // Types 0 to 3 each open their own detail screen; types 2 and 3 also pass the type
                // as a string. Any other type does nothing.
                if (product_type==0){//普通商品
                    MallProductDetailActivity.actionActivity(StoreDetailActivity.this,code);
                }else if (1 == product_type){//拼团
                    PtProductDetailActivity.actionActivity(StoreDetailActivity.this, code);
                }else if (2 == product_type){//秒优惠
                    FlashSaleDetailActivity.actionActivity(StoreDetailActivity.this, code, "2");
                }else if (3 == product_type){//0元体验
                    ZeroTiYanProductDetailActivity.actionActivity(StoreDetailActivity.this, code, "3");
                }
            }
        });

        btn_liao_tian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a RongIM private chat with shop_user as the target id and shop_name as the
                // title, both taken from the detail response.
                RongIM.getInstance().startPrivateChat(StoreDetailActivity.this, String.valueOf(shop_user), shop_name);
            }
        });

        iv_take_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils permissionUtils = new PermissionUtils(StoreDetailActivity.this);
                // With CALL_PHONE granted it asks for confirmation through callPhone; otherwise
                // this tap only requests the permission and places no call.
                if (permissionUtils.isHasPermission(Manifest.permission.CALL_PHONE)) {
                    callPhone(shop_mobile);
                } else {
                    permissionUtils.requestPermission(Manifest.permission.CALL_PHONE);
                }
            }
        });

        // Registers the activity itself as the address view's click listener; processClick handles
        // it.
        tvStoreAddress.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // When RxTool.isFastClick(600) returns true the tap is dropped and a toast is shown
        // instead.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要频繁点击", Toast.LENGTH_SHORT).show();
        } else {
            if (v.getId() == R.id.tv_store_address){
                // Until the detail response has arrived there are no coordinates, so the tap does
                // nothing; parseDouble throws if the coordinates are not numeric.
                if (shop_lat == null || shop_lng == null) {
                    return;
                }
                MapShowActivity.actionActivity(this,Double.parseDouble(shop_lat),Double.parseDouble(shop_lng),shop_name,shop_address);
            }
        }
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by tapping outside or pressing back.
     * Pressing the positive button starts ACTION_CALL with a "tel:" URI built from number, which
     * calls the number directly without opening the dialer first.
     */
    private void callPhone(final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("是否呼叫联系人");
        builder.setCancelable(false);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                // The permission is checked again at the moment of calling, because ACTION_CALL
                // without CALL_PHONE makes startActivity throw a SecurityException; if it is
                // missing, the dialog just closes.
                if (ActivityCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    /**
     * Inner class so convert can use the activity as the Glide context; rows come from
     * adapterData.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView iv_product_icon = helper.getView(R.id.tv_product_icon);
            helper.setText(R.id.tv_product_name, item.getProduct_title())
                    .setText(R.id.tv_dingjin, "¥" + item.getProduct_cxmoney());
            // A shoucang of 0 shows the unselected icon and any other value the selected one,
            // matching how setShouCang flips the flag.
            helper.setImageResource(R.id.iv_sc, item.getShoucang()==0? R.drawable.good_sc_unselected:R.drawable.good_sc_selected);
            Glide.with(StoreDetailActivity.this)
                    .load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_product_icon);
            // Registers iv_sc for child clicks, which are routed to the listener set in
            // initRecyclerView.
            helper.addOnClickListener(R.id.iv_sc);
        }
    }

    /**
     * Puts the id under the same "storeCode" key that initView reads; without a store id the
     * screen requests store 0.
     */
    public static void actionActivity(Context context, int storeCode) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("storeCode",storeCode);
        context.startActivity(intent);
    }
}
