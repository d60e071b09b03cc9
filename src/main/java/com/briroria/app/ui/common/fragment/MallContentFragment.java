/*
 * Builds a shop home screen as one scrolling list of six stacked sections: banner, brands, new
 * products, group-buy, flash sale and all products. Each section has its own adapter and backing
 * list. initView binds the views, observes the shared location data, builds the adapters and
 * attaches listeners. initData then sends one GET per section, and every successful response goes
 * through resolveJson, which uses a request-type constant to pick the list to refill and the
 * adapter to notify. Pull-to-refresh re-requests sections and resets paging, load-more appends
 * further pages of all products, and item clicks open a detail screen chosen by the item's type.
 */
package com.briroria.app.ui.common.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.BrandListBean;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.bean.MyCityBean;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PinPaiProductListActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.adapter.MallBannerAdapter;
import com.briroria.app.ui.mall.adapter.MallBrandAdapter;
import com.briroria.app.ui.mall.adapter.MallGroupBillAdapter;
import com.briroria.app.ui.mall.adapter.MallMiaoShaAdapter;
import com.briroria.app.ui.mall.adapter.MallProductsAdapter;
import com.briroria.app.ui.mall.adapter.MallTodayAdapter;
import com.briroria.app.ui.views.cityselect.CityListSelectDialog;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxDeviceTool;
import com.briroria.app.viewmodel.MainViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:商城fragment容器
 */
public class MallContentFragment extends BaseFragment {

    /**
     * These request-type keys are passed to resolveJson to choose which section a response
     * updates. Only their distinctness matters, since they are not request parameters.
     */
    public static final int GET_MALL_BANNER = 100;                  //获取商城轮播图
    public static final int GET_MALL_BRAND_LIST = 200;             //获取热门品牌列表
    public static final int GET_MALL_NEW_PRODUCT = 300;           //获取新品尝鲜
    public static final int GET_MALL_PIN_TUAN_PRODUCTS = 400;    //获取拼团
    public static final int GET_MALL_ALL_PRODUCTS = 500;        //获取所有商品
    public static final int GET_MIAO_SHA_LIST = 600;          //获取秒杀列表

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView, where unbinding nulls the
     * four bound views.
     */
    Unbinder unbinder;
    /**
     * Replaced with a new instance on every resolveJson call.
     */
    Gson mGson;
    /**
     * Obtained from the host activity's ViewModel store, so the location it carries is shared with
     * anything else using the same activity's MainViewModel.
     */
    private MainViewModel mainViewModel;
    @BindView(R.id.tv_location)
    TextView tv_location;        //定位
    @BindView(R.id.tv_search)
    TextView tvSearch;          //搜索
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;    //展示商城的recyclerview

    /**
     * Each section has an adapter and a list. resolveJson changes these same list objects in place
     * and then notifies the matching adapter; the list fields are assigned only in
     * initLayoutAdapters.
     */
    private VirtualLayoutManager layoutManager;
    private MallBannerAdapter adapter_mall_banner;
    private List<HomeImageResult.ListBean> adapterData_banner;
    private MallBrandAdapter adapter_brand_menu;
    private List<BrandListBean> adapterData_brand;
    private MallProductsAdapter adapter_all_products;
    private List<ProductBean> adapterData_all;
    private MallMiaoShaAdapter adapter_miao_sha;
    private List<ProductBean> adapterData_miaosha;
    private MallGroupBillAdapter adapter_pin_products;
    private List<ProductBean> adapterData_pin;
    private MallTodayAdapter adapter_new_products;
    private List<ProductBean> adapterData_new;
    /**
     * Page of the all-products feed last requested. It starts at 1, is reset to 1 on refresh, is
     * raised by load-more and is lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Sent only with the brand list request; the all-products request sends just the page number.
     */
    private int count = 10;//每页数量
    /**
     * Tells resolveJson whether an all-products response replaces the list (true) or is appended
     * to it (false). It is set before each getAllProducts call from refresh or load-more, and is
     * still false for the first load from initData.
     */
    private boolean isRefresh;//是否是刷新调用的接口
    /**
     * Holds the value given to setPassData. Inside resolveJson the parameter of the same name
     * shadows this field.
     */
    private String type = "";

    public MallContentFragment() {

    }

    /**
     * Stores the type on this instance and returns that same instance, so the call can be chained
     * after construction.
     */
    public MallContentFragment setPassData(String type) {
        MallContentFragment contentFragment = this;
        contentFragment.type = type;
        return contentFragment;
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mall_content_layout, null);
        // Binding must happen before initRecyclerView and initListener, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // Observed with this fragment as lifecycle owner. A null city or an empty city name leaves
        // the current label unchanged. Picking a city in the dialog set up in initListener is what
        // feeds this observer.
        mainViewModel.getLocationInfo().observe(this, new Observer<MyCityBean>() {
            @Override
            public void onChanged(MyCityBean myCityBean) {
                if (myCityBean != null) {
                    String cityName = myCityBean.getCity_name();
                    if (!TextUtils.isEmpty(cityName)) {
                        tv_location.setText(cityName);
                    }
                }
            }
        });
        // The adapters must exist before initListener attaches click listeners to them.
        initRecyclerView();
        initListener();
        return view;
    }

    /**
     * @description 初始化RecyclerView
     */
    private void initRecyclerView() {
        // VirtualLayoutManager lets one RecyclerView show several adapters, each laid out by its
        // own helper.
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * @description 创建布局adapter
     */
    private void initLayoutAdapters() {
        // Each section starts with an empty list and a LinearLayoutHelper of its own; no helper
        // instance is shared between adapters.
        adapterData_banner = new ArrayList<>();
        adapter_mall_banner = new MallBannerAdapter(new LinearLayoutHelper(), mContext, adapterData_banner);

        adapterData_brand = new ArrayList<>();
        adapter_brand_menu = new MallBrandAdapter(new LinearLayoutHelper(), mContext, adapterData_brand);

        adapterData_new = new ArrayList<>();
        adapter_new_products = new MallTodayAdapter(new LinearLayoutHelper(), mContext, adapterData_new);

        adapterData_pin = new ArrayList<>();
        adapter_pin_products = new MallGroupBillAdapter(new LinearLayoutHelper(), mContext, adapterData_pin);

        adapterData_miaosha = new ArrayList<>();
        adapter_miao_sha = new MallMiaoShaAdapter(new LinearLayoutHelper(), mContext, adapterData_miaosha);


        adapterData_all = new ArrayList<>();
        adapter_all_products = new MallProductsAdapter(new LinearLayoutHelper(), mContext, adapterData_all);

        //合并布局
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        // The order of adding is the top-to-bottom order of sections on screen, which puts all
        // products, the section that grows with paging, last.
        list.add(adapter_mall_banner);
        list.add(adapter_brand_menu);
        list.add(adapter_new_products);
        list.add(adapter_pin_products);
        list.add(adapter_miao_sha);
        list.add(adapter_all_products);

        // The DelegateAdapter is built with the same layout manager that was set on the
        // RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(list);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // When offline, only a toast is shown and no section is requested. Pull-to-refresh can
        // still request sections later, because its listener is already attached.
        if (HttpUtils.isNetworkAvailable(mContext)) {
            // The six requests are independent and may complete in any order; each response
            // updates only its own section.
            getBanner();
            getBrandList();
            getNewProduct();
            getPinTuanProduct();
            getAllProducts();
            getMiaoSha();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @description 获取商城轮播图
     */
    private void getBanner() {
        // When this request fails, the banner keeps whatever it showed before.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_BANNER, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_MALL_BANNER);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @description 获取品牌列表
     */
    private void getBrandList() {
        // Always asks for the first page of brands, with count as the page size, so page 1 and
        // count 10.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("count", String.valueOf(count));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_BRAND_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_MALL_BRAND_LIST);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @description 获取新品尝鲜
     */
    private void getNewProduct() {
        // Only the first three new products are requested.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("count", "3");

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_NEW_PRODUCT, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_MALL_NEW_PRODUCT);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @description 获取拼团商品
     */
    private void getPinTuanProduct() {
        // Only page 1 is requested, and no count parameter is sent.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PIN_TUAN_PRODUCTS, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_MALL_PIN_TUAN_PRODUCTS);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @description 获取秒杀商品
     */
    private void getMiaoSha() {
        // Called only from initData; the refresh listener does not call this method.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MIAO_SHA_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_MIAO_SHA_LIST);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * @description 获取所有商品
     */
    private void getAllProducts() {
        // Reads the shared page field, so callers must set page and isRefresh before calling.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_ALL_PRODUCTS, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Both indicators are finished whichever one started the call. The null check
                // covers a response that arrives after onDestroyView has unbound the layout.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                resolveJson(result, GET_MALL_ALL_PRODUCTS);
            }

            @Override
            public void onFailure(Throwable e) {
                // Undoes the load-more increment so the same page is asked for next time. For
                // example, a failed page 3 sets page back to 2, and the next load-more requests 3
                // again. Refresh failures and page 1 are left as they are.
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
     * Parses the response envelope. Only when errorCode equals 200 does it read the result string
     * and deserialise it with Gson into the list type for the given section. Text that is not a
     * JSON object, or a missing errorCode or result, raises JSONException, which is only printed,
     * so no section changes. Any other errorCode is ignored without notice.
     */
    private void resolveJson(String result, int type) {
        mGson = new Gson();
        try {
            JSONObject object = new JSONObject(result);
            int error_code = object.getInt("errorCode");
            if (200 == error_code) {
                String data = object.getString("result");
                switch (type) {
                    case GET_MALL_BANNER:
                        List<HomeImageResult.ListBean> bannerBeans = mGson.fromJson(data, new TypeToken<List<HomeImageResult.ListBean>>() {
                        }.getType());
                        // Banner and brand lists are replaced only when the response holds at
                        // least one item. An empty or null list keeps the previous items on
                        // screen.
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            if (adapterData_banner != null && adapterData_banner.size() > 0) {
                                adapterData_banner.clear();
                            }
                            adapterData_banner.addAll(bannerBeans);
                            adapter_mall_banner.notifyDataSetChanged();
                        }
                        break;
                    case GET_MALL_BRAND_LIST:
                        List<BrandListBean> brandBeans = mGson.fromJson(data, new TypeToken<List<BrandListBean>>() {
                        }.getType());
                        if (brandBeans != null && brandBeans.size() > 0) {
                            if (adapterData_brand != null && adapterData_brand.size() > 0) {
                                adapterData_brand.clear();
                            }
                            adapterData_brand.addAll(brandBeans);
                            adapter_brand_menu.notifyDataSetChanged();
                        }
                        break;
                    case GET_MALL_NEW_PRODUCT:
                        List<ProductBean> productBeans = mGson.fromJson(data, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // New products, group-buy and flash sale are cleared on every successful
                        // response, so an empty result empties that section.
                        if (adapterData_new != null) {
                            adapterData_new.clear();
                        }
                        if (productBeans != null) {
                            adapterData_new.addAll(productBeans);
                        }
                        // The adapter is notified even when nothing came back, so the cleared
                        // section redraws empty.
                        adapter_new_products.notifyDataSetChanged();
                        break;
                    case GET_MALL_PIN_TUAN_PRODUCTS:
                        List<ProductBean> groupBills = mGson.fromJson(data, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        if (adapterData_pin != null && adapterData_pin.size() > 0) {
                            adapterData_pin.clear();
                        }
                        if (groupBills != null) {
                            adapterData_pin.addAll(groupBills);
                        }
                        adapter_pin_products.notifyDataSetChanged();

                        break;
                    case GET_MALL_ALL_PRODUCTS:
                        List<ProductBean> productBeans2 = mGson.fromJson(data, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // Refresh replaces the feed and load-more appends to it. For example,
                        // after page 1 with 10 items, a load-more returning 10 leaves 20 items,
                        // while a refresh returning 10 leaves 10.
                        if (isRefresh) {//是刷新更新数据
                            if (adapterData_all != null && adapterData_all.size() > 0) {
                                adapterData_all.clear();
                            }
                        }
                        if (productBeans2 != null) {
                            adapterData_all.addAll(productBeans2);
                        }
                        adapter_all_products.notifyDataSetChanged();
                        break;
                    case GET_MIAO_SHA_LIST:
                        List<ProductBean> productBeans3 = mGson.fromJson(data, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        if (adapterData_miaosha != null && adapterData_miaosha.size() > 0) {
                            adapterData_miaosha.clear();
                        }
                        if (productBeans3 != null) {
                            adapterData_miaosha.addAll(productBeans3);
                        }
                        adapter_miao_sha.notifyDataSetChanged();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 事件监听
     */
    protected void initListener() {
        // Each list click listener checks the position against the list size before reading it, so
        // a position past the end of the current list is ignored.
        adapter_brand_menu.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_brand != null && adapterData_brand.size() > position) {
                    BrandListBean brandListBean = adapterData_brand.get(position);
                    int brand_id = brandListBean.getBrand_id();
                    String brand_name = brandListBean.getBrand_name();
                    PinPaiProductListActivity.actionActivity(mContext, brand_id, brand_name);
                }

            }
        });
        adapter_new_products.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_new != null && adapterData_new.size() > position) {
                    ProductBean productBean = adapterData_new.get(position);
                    int product_type = productBean.getProduct_type();  //商品类型
                    int product_id = productBean.getProduct_id();
                    // product_type picks the detail screen: 0 and 1 as commented, while 2 and 3
                    // open their screens with the same number passed as a string. Any other value
                    // opens nothing.
                    if (product_type == 0) {
                        //商品详情页
                        MallProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (1 == product_type) {
                        //拼团详情页
                        PtProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(mContext, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3");
                    }
                }
            }
        });
        // The group-buy, flash-sale and all-products listeners below repeat the new-products
        // routing, each on its own list.
        adapter_pin_products.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_pin != null && adapterData_pin.size() > position) {
                    ProductBean productBean = adapterData_pin.get(position);
                    int product_type = productBean.getProduct_type();  //商品类型
                    int product_id = productBean.getProduct_id();
                    if (product_type == 0) {
                        //商品详情页
                        MallProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (1 == product_type) {
                        //拼团详情页
                        PtProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(mContext, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3");
                    }
                }
            }
        });
        adapter_miao_sha.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_miaosha != null && adapterData_miaosha.size() > position) {
                    ProductBean productBean = adapterData_miaosha.get(position);
                    int product_type = productBean.getProduct_type();  //商品类型
                    int product_id = productBean.getProduct_id();
                    if (product_type == 0) {
                        //商品详情页
                        MallProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (1 == product_type) {
                        //拼团详情页
                        PtProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(mContext, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3");
                    }
                }
            }
        });
        adapter_all_products.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_all != null && adapterData_all.size() > position) {
                    ProductBean productBean = adapterData_all.get(position);
                    int product_type = productBean.getProduct_type();  //商品类型
                    int product_id = productBean.getProduct_id();
                    if (product_type == 0) {
                        //商品详情页
                        MallProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (1 == product_type) {
                        //拼团详情页
                        PtProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(mContext, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3");
                    }
                }
            }
        });

        //跳转到搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.actionActivity(mContext, "");
            }
        });
        //选择城市
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the full screen height and shown from the bottom over a
                // half-dimmed background. mContext must be an AppCompatActivity for the cast to
                // succeed.
                int screenHeight = RxDeviceTool.getScreenHeight(mContext);
                CityListSelectDialog cityDialog = CityListSelectDialog.newInstance("1");
                cityDialog.setDimAmount(0.5f)
                        .setShowBottom(true)
                        .setMargin(0)
                        .setHeight(screenHeight)
                        .setAnimStyle(R.style.DefaultAnimation)
                        .show(((AppCompatActivity) mContext).getSupportFragmentManager());

                // Picking a city updates the shared ViewModel, which drives the observer from
                // initView to relabel tv_location. It also saves the city id under the cityID
                // preference and closes the dialog.
                cityDialog.setOnCityItemClickListener(new CityListSelectDialog.OnCityItemClickListener() {
                    @Override
                    public void onClick(MyCityBean myCityBean) {
                        //传递数据
                        mainViewModel.setLocationInfo(myCityBean);
                        //存入sharePref
                        PrefUtils.setInt(mContext, "cityID", myCityBean.getCity_id());
                        //dismiss弹窗
                        cityDialog.dismiss();
                    }
                });
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh re-requests banner, brands, new and group-buy products, then restarts
                // the all-products feed at page 1 in replace mode. The flash-sale list is not
                // requested and keeps its items. Only getAllProducts finishes the refresh
                // indicator.
                getBanner();
                getBrandList();
                getNewProduct();
                getPinTuanProduct();
                // page and isRefresh are set before getAllProducts, because it reads page when
                // building the request and resolveJson reads isRefresh when the response arrives.
                page = 1;
                isRefresh = true;
                getAllProducts();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page in append mode; getAllProducts undoes the increment if
                // the load fails.
                page++;
                isRefresh = false;
                getAllProducts();
            }
        });
        adapter_mall_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    HomeImageResult.ListBean listBean = adapterData_banner.get(position);
                    String advert_url = listBean.getAdvert_url();//advert_url链接地址 或者商品id或者拼团/品牌id
                    String advert_class = listBean.getAdvert_class();
                    int advert_type = listBean.getAdvert_type();  //0是跳转(商品，拼团，品牌)，1是网页
                    if (advert_type == 0) {
                        // For advert_type 0, advert_url holds a numeric id, so "125" becomes 125.
                        // A non-numeric value throws NumberFormatException, which is caught below,
                        // and nothing opens.
                        int toWhere = Integer.parseInt(advert_url);
                        // advert_class selects the screen as commented on each case; any other
                        // class opens nothing.
                        switch (advert_class) {
                            case "0": //普通商品
                                MallProductDetailActivity.actionActivity(mContext, toWhere);
                                break;
                            case "1": //拼团
                                PtProductDetailActivity.actionActivity(mContext, toWhere);
                                break;
                            case "2": //限时抢购
                                FlashSaleDetailActivity.actionActivity(mContext, toWhere, "2");
                                break;
                            case "3": //零体验
                                ZeroTiYanProductDetailActivity.actionActivity(mContext, toWhere, "3");
                                break;
                        }
                    } else if (1 == advert_type) {
                        // advert_type 1 passes advert_url and the advert title to
                        // WebBrowseActivity. Any other advert_type does nothing.
                        WebBrowseActivity.actionActivity(mContext, advert_url, listBean.getAdvert_title());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which is why getAllProducts checks smartRefreshLayout
        // before finishing it.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
