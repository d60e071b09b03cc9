/*
 * Shows a category's stores as one scrolling list made of four delegate adapters: a banner, a
 * sub-category menu, a sort/filter bar and a paged store list. initView builds the adapters and
 * starts location updates, and initData sends the banner, menu and first-page store requests.
 * Every successful response goes through resolveJson, where a type tag picks which backing list to
 * replace or extend. The store request reads shared fields (page, isRefresh, volume, score, grade,
 * isNear and the last known coordinates), and the refresh, load-more and filter listeners set
 * these before calling it. initListener relies on the adapters that initView creates.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.ConversationListActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.home.adapter.BannerAdapter;
import com.briroria.app.ui.home.adapter.HaoDianFilterAdapter;
import com.briroria.app.ui.home.adapter.HaoDianStoreAdapter;
import com.briroria.app.ui.home.adapter.MenuAdapter;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.location.LocationUtil;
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

public class HaoDianActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back) RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title) TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text) TextView titlebarRightText;
    @BindView(R.id.title_bar_right) RelativeLayout titleBarRight;
    @BindView(R.id.title_layout) LinearLayout titleLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;

    private static final String TAG = "HaoDianActivity";

    private VirtualLayoutManager layoutManager;

    /**
     * Adapters hold these exact list instances, and resolveJson edits them in place before
     * notifyDataSetChanged, so the references must not be reassigned once initLayoutAdapters has
     * run.
     */
    private List<HomeImageResult.ListBean> adapterData_homeBanner;
    private List<HomeMenuBean> adapterData_menu;
    private List<StoreListBean> storeData;

    private BannerAdapter adapter_homeBanner;
    private MenuAdapter adapter_menu;
    private HaoDianFilterAdapter adapter_filter;
    private HaoDianStoreAdapter adapter_haodain_store;

    /**
     * Sent as cid only by the menu request. The store request always sends cid "0".
     */
    private int classifyID;
    /**
     * page is 1-based and is reset to 1 on every refresh. volume is the sales sort value chosen in
     * the filter bar.
     */
    private int page = 1, volume;
    /**
     * Sort values from the filter bar, sent unchanged with each store request. All three are 0
     * after the "nearby" filter.
     */
    private int score, grade;
    /**
     * isNear adds the coordinates to the store request. isRefresh decides whether a response
     * replaces or appends rows, and whether a failure rolls page back.
     */
    private boolean isNear, isRefresh;
    /**
     * Both stay 0.0 until the first successful fix, so a nearby request sent before then carries
     * 0.0, 0.0.
     */
    private double latitude, longitude;   // 当前地址纬度、经度
    private LocationUtil locationUtil;

    /**
     * Type tags passed to resolveJson to pick a parsing branch. They must stay distinct because
     * they are switch cases.
     */
    public static final int GET_HAO_DIAN_BANNER = 0x64 ,GET_CLASS_TWO_LIST = 0xc8, GET_HAO_DIAN_SHIP_LIST = 0x12c;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar offset the title layout for the status bar.
        ImmersionBar.with(this).titleBar(titleLayout).init();
    }

    @Override
    public void initView() {
        titlebarRightText.setBackground(getResources().getDrawable(R.drawable.message_white));
        titleBarTitle.setText("口碑好店");
        titleBarRight.setVisibility(View.VISIBLE);

        // Falls back to 0 when the intent has no extra. actionActivity always supplies one.
        classifyID = getIntent().getIntExtra("classifyID", 0);

        initRecyclerView();

        locationUtil = LocationUtil.getInstance();
        initLocation();
    }

    /**
     * Stores each successful fix in latitude and longitude. A fix does not reload the list by
     * itself; the new coordinates are used on the next store request.
     */
    public void initLocation() { // 定位初始化
        AMapLocationClientOption option = locationUtil.getSignInOption();
        locationUtil.init(this, option, new LocationUtil.OnLocationListener() {  // 初始化定位
            @Override
            public void onLocation(int status, AMapLocation location) {
                // Results with any other status are ignored and get no retry.
                if (status == 1) {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = location.getLatitude();//获取纬度
                        longitude = location.getLongitude();//获取经度

                    } else {
                        // 定位失败时 2 秒后重试
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                locationUtil.startLocation();
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Started only after init has registered the listener, so the first result reaches it.
        locationUtil.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // locationUtil is only assigned in initView, hence the null check.
        if (null != locationUtil) {
            locationUtil.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationUtil) {
            locationUtil.destroyLocation();
        }
    }

    private void initRecyclerView() {
        // DelegateAdapter needs a VirtualLayoutManager, and the same instance is passed to it in
        // initLayoutAdapters.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration10dp));
        recyclerView.addItemDecoration(decoration);
        initLayoutAdapters();
    }

    /**
     * Each section gets its own LinearLayoutHelper. The order added to the list below sets the
     * on-screen order: banner, menu, filter bar, stores.
     */
    private void initLayoutAdapters() { //设置布局适配器
        //图片
        adapterData_homeBanner = new ArrayList<>();
        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter_homeBanner = new BannerAdapter(helper, this, adapterData_homeBanner);

        //菜单
        adapterData_menu = new ArrayList<>();
        LinearLayoutHelper helper2 = new LinearLayoutHelper();
        adapter_menu = new MenuAdapter(helper2, this, adapterData_menu,4);

        //过滤
        LinearLayoutHelper helper4 = new LinearLayoutHelper();
        adapter_filter = new HaoDianFilterAdapter(helper4, this);

        //商户列表
        storeData = new ArrayList<>();
        LinearLayoutHelper helper6 = new LinearLayoutHelper();
        adapter_haodain_store = new HaoDianStoreAdapter(helper6, this, storeData);

        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        list.add(adapter_homeBanner);
        list.add(adapter_menu);
        list.add(adapter_filter);
        list.add(adapter_haodain_store);

        // Built on the layoutManager set on the RecyclerView in initRecyclerView, which must run
        // first.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(list);
        recyclerView.setAdapter(delegateAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_haodian_layout;
    }

    @Override
    public void initData() {
        // When offline, none of the three requests is sent. Pull-to-refresh later reloads only the
        // store list, not the banner or menu.
        if (HttpUtils.isNetworkAvailable(this)) {
            getBanner();
            getMenus();
            // Replace mode, so the first response fills the list from page 1.
            page = 1;
            isRefresh = true;
            getStoreList();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests the sub-categories of classifyID. Failures are ignored, so the menu simply stays
     * empty.
     */
    private void getMenus() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(classifyID));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CLASS_TWO_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result,GET_CLASS_TWO_LIST);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Takes no parameters. A failure leaves the banner section empty.
     */
    private void getBanner() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_HAO_DIAN_BANNER, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                resolveJson(result, GET_HAO_DIAN_BANNER);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    private void getStoreList() {
        // City id comes from preferences and defaults to 0 when none was stored.
        int cityID = PrefUtils.getInt(HaoDianActivity.this, "cityID", 0);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("cid", "0");
        params.put("city", String.valueOf(cityID));
        params.put("volume", String.valueOf(volume));//销量排序
        params.put("score", String.valueOf(score));//评分排序
        params.put("grade", String.valueOf(grade));//等级排序
        // Only nearby mode adds coordinates. The three sort values are still sent, all 0 in that
        // mode.
        if (isNear) {
            //附近
            params.put("lon", String.valueOf(longitude));
            params.put("lat", String.valueOf(latitude));
        }

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_HAO_DIAN_SHIP_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // unbind sets the bound views to null, so this is checked first. Both indicators
                // are finished because either a refresh or a load-more may have started this
                // request.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                resolveJson(result, GET_HAO_DIAN_SHIP_LIST);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed refresh keeps page at 1 and leaves the rows already shown unchanged.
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
     * Expects an envelope with errorCode and result. Only code 200 is accepted, and result is then
     * parsed with Gson into the list type that the tag selects. A missing key or malformed JSON
     * raises JSONException, which is only printed, so the lists stay as they were.
     */
    private void resolveJson(String result, int type) {
        try {
            JSONObject object = new JSONObject(result);
            if (200 == object.getInt("errorCode")) {
                String resultData = object.getString("result");
                switch (type) {
                    case GET_HAO_DIAN_BANNER:
                        List<HomeImageResult.ListBean> listBeans = mGson.fromJson(resultData, new TypeToken<List<HomeImageResult.ListBean>>() {
                        }.getType());
                        // Banner and menu are replaced only by a non-empty list. An empty response
                        // keeps the items already shown.
                        if (listBeans != null && listBeans.size() > 0) {
                            if (adapterData_homeBanner != null && adapterData_homeBanner.size() > 0) {
                                adapterData_homeBanner.clear();
                            }
                            adapterData_homeBanner.addAll(listBeans);
                            adapter_homeBanner.notifyDataSetChanged();
                        }
                        break;
                    case GET_CLASS_TWO_LIST:
                        List<HomeMenuBean> list = mGson.fromJson(resultData, new TypeToken<List<HomeMenuBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            if (adapterData_menu != null && adapterData_menu.size() > 0) {
                                adapterData_menu.clear();
                            }
                            adapterData_menu.addAll(list);
                            adapter_menu.notifyDataSetChanged();
                        }
                        break;
                    case GET_HAO_DIAN_SHIP_LIST:
                        List<StoreListBean> event = mGson.fromJson(resultData, new TypeToken<List<StoreListBean>>() {
                        }.getType());
                        // Rows are cleared on every refresh, so a filter with no stores shows none;
                        // load-more appends the page to the existing rows.
                        if (isRefresh && storeData != null && storeData.size() > 0) {
                            storeData.clear();
                        }
                        // On load-more an empty page appends nothing, but the adapter is still
                        // notified.
                        if (event != null && event.size() > 0) {
                            storeData.addAll(event);
                        }
                        adapter_haodain_store.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            } else {
                // Any other code shows the server's errorMsg and leaves all lists untouched.
                Toast.makeText(this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
        adapter_menu.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into adapterData_menu, so the
                // menu adapter's positions must match that list.
                HomeMenuBean bean = adapterData_menu.get(position);
                String cid = String.valueOf(bean.getClassify_id());
                String cid_title = bean.getClassify_name();
                StoreListActivity.actionActivity(HaoDianActivity.this, cid,cid_title);
            }
        });

        // Pull-to-refresh reloads only the store list, from page 1, keeping the current sort or
        // nearby choice.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request and is rolled back on failure, so a
                // failed load-more asks for that page again on the next attempt.
                page++;
                isRefresh = false;
                getStoreList();
            }
        });
        // Keys "1" to "3" set one sort value and leave the other two as they were, so sorts
        // combine. For example, picking sales with seq 2 and then rating with seq 1 sends
        // volume=2, score=1, grade=0. Key "4" clears all three and turns on nearby mode. Any other
        // key refreshes with the state unchanged.
        adapter_filter.setOnChildClickListener(new HaoDianFilterAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(String key, int seq) {
                if ("1".equals(key)) {//销量排行
                    volume = seq;
                    isNear = false;
                } else if ("2".equals(key)) {//评分高低排行
                    score = seq;
                    isNear = false;
                } else if ("3".equals(key)) {//等级排行
                    grade = seq;
                    isNear = false;
                } else if ("4".equals(key)) {//附近
                    volume = 0;
                    score = 0;
                    grade = 0;
                    isNear = true;
                }
                refreshList();
            }
        });

        // Type 0 treats advert_url as a product id, and advert_class picks the detail screen. Type
        // 1 opens advert_url in the web view. Other types, and class keys outside "0" to "3", do
        // nothing.
        adapter_homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    HomeImageResult.ListBean bean = adapterData_homeBanner.get(position);
                    String url = bean.getAdvert_url();
                    String class_key = bean.getAdvert_class();
                    int adType = bean.getAdvert_type();
                    if (adType == 0) { //广告为商品
                        // A non-numeric url throws NumberFormatException here, which the catch
                        // below turns into an ignored click.
                        int class_id = Integer.parseInt(url);//商品ID
                        switch (class_key) {
                            case "0"://商城商品
                                MallProductDetailActivity.actionActivity(HaoDianActivity.this, class_id);
                                break;
                            case "1"://拼团商品
                                PtProductDetailActivity.actionActivity(HaoDianActivity.this, class_id);
                                break;
                            case "2": //抢购商品
                                FlashSaleDetailActivity.actionActivity(HaoDianActivity.this, class_id,"2");
                                break;
                            case "3": //0元体验商品
                                ZeroTiYanProductDetailActivity.actionActivity(HaoDianActivity.this, class_id,"3");
                        }
                    } else if (1 == adType) {//按照广告左跳转网页
                        // An empty url is ignored instead of opening a blank page.
                        if (url.isEmpty()) {
                            return;
                        }
                        WebBrowseActivity.actionActivity(HaoDianActivity.this, url, bean.getAdvert_title());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Starts again from page 1 in replace mode, so the old rows are cleared once a successful
     * response arrives.
     */
    public void refreshList() {
        page = 1;
        isRefresh = true;
        getStoreList();
    }

    @Override
    public void processClick(View v) {
        // Handles the two title-bar views registered in initListener: back closes the screen and
        // the right button opens the conversation list.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_bar_right:
                ConversationListActivity.actionActivity(this);
                break;
        }
    }
    /**
     * The only launcher shown, and it always puts classifyID into the intent.
     */
    public static void actionActivity(Activity activity, int classifyID){
        Intent intent = new Intent(activity, HaoDianActivity.class);
        intent.putExtra("classifyID",classifyID);
        activity.startActivity(intent);
    }
}
