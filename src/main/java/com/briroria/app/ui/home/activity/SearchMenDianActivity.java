/*
 * Lets the user search stores by city and keyword, then open a store or one of its products. On
 * start the device is located, and the city name is turned into a city id by a server lookup while
 * the label shows the name. The user can also pick a city from a bottom dialog. The search button,
 * pull-to-refresh and load-more all call getListData, which posts the city id, keyword and page.
 * The shared page and isRefresh fields tell the response callbacks whether to replace or extend
 * adapterData. Each store row shows up to three products in a nested list.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.MyCityBean;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.cityselect.CityListSelectDialog;
import com.briroria.app.utils.RxDeviceTool;
import com.briroria.app.utils.location.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMenDianActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_input_text)
    EditText etInputText;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    LoadingDialog loadingDialog;
    /**
     * A 1-based page number sent to the server. Search and refresh reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    private MyAdapter adapter;
    /**
     * This is the same list instance the adapter displays, so getListData changes it in place and
     * then notifies the adapter instead of replacing it.
     */
    private List<StoreListBean> adapterData;
    /**
     * Stays 0 until getCityID or the city dialog sets it, so a search made before then sends "0"
     * as the city.
     */
    private int city_id;
    private LocationUtil locationUtil;//定位工具类
    /**
     * True for search and refresh, false for load-more. The response callbacks read it to choose
     * between clearing and appending, and to decide whether a failed request rolls the page back.
     */
    private boolean isRefresh;

    /**
     * Starts the screen with no extras; city and keyword come only from location, the dialog and
     * the input field.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, SearchMenDianActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_men_dian_cha_xun;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("门店查询");
        locationUtil = LocationUtil.getInstance();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        // The adapter wraps adapterData directly rather than a copy.
        adapter = new MyAdapter(R.layout.item_men_dian_list_layout, adapterData);
        recyclerView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // No store list is requested here. Location only fills in city_id and the city label, so
        // results first appear after a search or a pull-to-refresh.
        initLocation();
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, and isRefresh makes a successful response
                // replace the list rather than extend it.
                page = 1;
                isRefresh = true;
                getListData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and rolled back on failure, so after
                // a failed load-more the next attempt asks for the same page again.
                page++;
                isRefresh = false;
                getListData();
            }
        });

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_search:
                // The loading dialog is shown only for a button search. Both callbacks dismiss it,
                // so dismissing after a refresh or load-more does nothing visible.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                page = 1;
                isRefresh = true;
                getListData();
                break;
            case R.id.tv_location:
                // The full screen height is used as the dialog's height.
                int recyclerHeight = RxDeviceTool.getScreenHeight(this);
                final CityListSelectDialog cityDialog = CityListSelectDialog.newInstance("1");
                cityDialog.setDimAmount(0.5f)            // 设置背景色透明度
                        .setShowBottom(true)              // 设置是否底部显示
                        .setMargin(0) // 设置左/右边距
                        .setHeight(recyclerHeight)                         // 设置高度
                        .setAnimStyle(R.style.DefaultAnimation) // 设置显示隐藏动画
                        .show(getSupportFragmentManager());
                // The listener is attached after show(). Picking a city only updates city_id and
                // the label; it does not run a new search, so the choice takes effect on the next
                // search, refresh or load-more.
                cityDialog.setOnCityItemClickListener(new CityListSelectDialog.OnCityItemClickListener() {
                    @Override
                    public void onClick(MyCityBean myCityBean) {
                        city_id = myCityBean.getCity_id();
                        String city_name = myCityBean.getCity_name();
                        tvLocation.setText(city_name);
                        cityDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Reads the keyword at call time, trimmed, so an empty field sends an empty "key". Load-more
     * therefore uses whatever text is in the field now, not the text used for page 1.
     */
    private void getListData() {
        String key_word = etInputText.getText().toString().trim();
        final Map<String, String> map = new HashMap<>();
        map.put("city", String.valueOf(city_id));
        map.put("key", key_word);
        map.put("page", String.valueOf(page));
        // The request manager is tied to this activity's lifecycle.
        RequestFactory.getRequestManager(getLifecycle()).post(API.MEN_DIAN_CHA_XUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                // Both spinners are finished whichever one started the request; finishing an idle
                // one has no effect. The null check covers views that are already unbound.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    // Success is signalled by errorCode 200 inside the JSON body. "result" then
                    // holds a JSON array of stores that Gson reads into StoreListBean objects.
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        List<StoreListBean> list = mGson.fromJson(result,
                                new TypeToken<List<StoreListBean>>() {
                                }.getType());
                        // For example, a search replaces the old rows with page 1, while a
                        // load-more for page 2 adds its rows after those of page 1.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();

                    } else {
                        // On a server error, a load-more page is stepped back (a failed page 3
                        // returns page to 2), while a search or refresh leaves the current rows on
                        // screen.
                        if (!isRefresh) {
                            page--;
                        }
                        Toast.makeText(SearchMenDianActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // For a search or refresh the page stays at 1; only a load-more is undone.
                if (!isRefresh) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(SearchMenDianActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers the location listener first and then starts locating, so the first fix already
     * reaches the listener.
     */
    public void initLocation() {
        AMapLocationClientOption signInOption = locationUtil.getSignInOption();
        locationUtil.init(this, signInOption, new LocationUtil.OnLocationListener() {
            @Override
            public void onLocation(int i, AMapLocation aMapLocation) {
                // Callbacks whose first argument is anything other than 1 are ignored.
                if (i == 1) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功之后
                        String city = aMapLocation.getCity();
                        // The lookup runs asynchronously. The label below is set at once, but
                        // city_id changes only when the server answers.
                        getCityID(city);
                        tvLocation.setText(aMapLocation.getCity());
                    } else {
                        // A failed fix is retried every 2 seconds with no limit while the
                        // screen is open; a retry that comes due after it is destroyed does
                        // nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed()) {
                                    locationUtil.startLocation();
                                }
                            }
                        }, 2000);
                    }
                }
            }
        });
        locationUtil.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared client would otherwise keep this screen's listener and go on locating.
        if (null != locationUtil) {
            locationUtil.destroyLocation();
        }
    }

    /**
     * Turns a city name into a server city id with a GET request. Only errorCode 200 updates
     * city_id; any other code, a parse error or a network failure leaves the previous value in
     * place.
     */
    private void getCityID(String city_name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", city_name);
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CITY_ID, map, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        // "result" is read as text and parsed again, because it carries a JSON
                        // object that holds city_id.
                        JSONObject jsonObject1 = new JSONObject(result);
                        city_id = jsonObject1.getInt("city_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Binds one store row: name, address, logo, a nested list of its products, and a button that
     * opens the store.
     */
    class MyAdapter extends BaseQuickAdapter<StoreListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<StoreListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StoreListBean item) {
            TextView btn = helper.getView(R.id.btn_goto_store);
            TextView tvStoreName = helper.getView(R.id.tv_store_name);
            TextView tvStoreAddress = helper.getView(R.id.tv_store_address);
            ImageView ivStoreLogo = helper.getView(R.id.iv_store_logo);
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            //商家列表的适配器
            tvStoreName.setText(item.getShop_name());
            tvStoreAddress.setText(item.getShop_address());
            // The image URL is API.IMAGE_BOOT followed by the shop's relative picture path; the
            // default image is shown if loading fails.
            Glide.with(SearchMenDianActivity.this).load(API.IMAGE_BOOT + item.getShop_portrait())
                    .error(R.drawable.default_image)
                    .into(ivStoreLogo);

            final List<StoreListBean.ProductBean> product = item.getProduct();
            //显示3条
            if (product != null) {
                // The item's own product list is cut down in place to its first three entries,
                // removing from the end down to index 3. For five products, indices 4 and then 3
                // are removed. A later rebind of the same item finds at most three and removes
                // nothing.
                if (product.size() > 3) {
                    for (int i = product.size() - 1; i >= 3; i--) {
                        product.remove(i);
                    }
                }
                // A new child adapter is built on every bind, so a recycled row never keeps
                // another store's products.
                MyChildAdapter childAdapter = new MyChildAdapter(R.layout.item_store_list_item2, product);
                recyclerView.setAdapter(childAdapter);
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        //跳转到详情
                        StoreListBean.ProductBean productBean = product.get(i);
                        int product_type = productBean.getProduct_type();
                        int product_id = productBean.getProduct_id();
                        // 0：商城商品、1：拼团、2：秒杀、3：0元体验
                        if (product_type == 0) {
                            MallProductDetailActivity.actionActivity(SearchMenDianActivity.this, product_id);
                        } else if (1 == product_type) {
                            PtProductDetailActivity.actionActivity(SearchMenDianActivity.this, product_id);
                        } else if (2 == product_type) {
                            // The flash sale and zero-cost screens also receive the type as a
                            // string, "2" or "3".
                            FlashSaleDetailActivity.actionActivity(SearchMenDianActivity.this, product_id, "2");
                        } else if (3 == product_type) {
                            ZeroTiYanProductDetailActivity.actionActivity(SearchMenDianActivity.this, product_id, "3");
                        }
                    }
                });
            }
            // The click listener is replaced on each bind, so it always opens the store of the
            // item currently shown.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去往门店主页
                    StoreDetailActivity.actionActivity(SearchMenDianActivity.this, item.getShop_id());
                }
            });
        }

    }

    /**
     * Binds one product inside a store row: its title and its picture, loaded from API.IMAGE_BOOT
     * plus the picture path, with the default image on failure.
     */
    class MyChildAdapter extends BaseQuickAdapter<StoreListBean.ProductBean, BaseViewHolder> {

        public MyChildAdapter(int layoutResId, List<StoreListBean.ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListBean.ProductBean item) {
            helper.setText(R.id.tv_product_name, item.getProduct_title());
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .into(ivIcon);
        }
    }
}
