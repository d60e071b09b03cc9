/*
 * Shows a category screen with a horizontal row of sub-category tabs above a two-column grid of
 * stores that is loaded page by page from the server. initData requests the sub-categories, and
 * the first one returned becomes selected and triggers the first store query. Tab taps, the four
 * sort and filter toggles, pull-to-refresh and load-more all change shared query state
 * (classify_id, volume, score, grade, isNear, pageIndex, isRefresh) and then call getShopList,
 * whose reply either replaces or extends the store list. A location listener runs at the same time
 * and keeps the latest coordinates, which are sent only while the nearby toggle is on.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.ConversationListActivity;
import com.briroria.app.ui.home.adapter.MeiRongMenuAdapter;
import com.briroria.app.ui.home.adapter.MeiRongStoreAdapter;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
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

public class MeiRongActivity2 extends MyBaseActivity {
    /**
     * Tags passed to resolveJson to choose how the "result" array is parsed.
     */
    private static final int GET_CLASS_TWO_LIST = 200;
    private static final int GET_LIFE_SHOP_LIST = 300;

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_menu)
    RecyclerView recycler_view_menu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_sale_num)
    TextView tv_sale_num;
    @BindView(R.id.tv_evalute)
    TextView tv_evalute;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_nearby)
    TextView tv_nearby;

    /**
     * ImmersionBar offsets titleLayout below the status bar and switches the status-bar icons to
     * dark.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    private MeiRongStoreAdapter adapter_meirongStore;
    private MeiRongMenuAdapter adapter_menu;
    private List<StoreListBean> adapterData_store;
    private List<HomeMenuBean> adapterData_menu;

    /**
     * Reads the extras written by actionActivity; a missing classifyID becomes 0, which getMenus
     * then sends as cid. initListener uses adapter_menu, which is created here, so this method
     * must run before it.
     */
    @Override
    public void initView() {
        titlebarRightText.setBackground(getResources().getDrawable(R.drawable.message_black));
        titleBarRight.setVisibility(View.VISIBLE);
        titleBarTitle.setText(getIntent().getStringExtra("classify_name"));
        classifyID = getIntent().getIntExtra("classifyID", 0);
        initRecyclerView();
        locationUtil = LocationUtil.getInstance();
        initLocation();
    }

    /**
     * The menu row scrolls horizontally. Stores use two columns with 14dp gaps, and
     * includeEdge=true also puts that gap on the outer edges.
     */
    private void initRecyclerView(){
        recycler_view_menu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DialogUtils.dp2px(this, 14F), true));
        initLayoutAdapters();
    }

    /**
     * Each adapter is given the same list object that the field holds. Later clear and addAll
     * calls on adapterData_* therefore change what is shown, as long as they are followed by
     * notifyDataSetChanged.
     */
    private void initLayoutAdapters(){
        adapterData_menu = new ArrayList<>();
        adapter_menu = new MeiRongMenuAdapter(R.layout.item_meirong_menu_layout,adapterData_menu);
        recycler_view_menu.setAdapter(adapter_menu);

        adapterData_store = new ArrayList<>();
        adapter_meirongStore = new MeiRongStoreAdapter(this,adapterData_store);
        recyclerView.setAdapter(adapter_meirongStore);
    }

    /**
     * pageIndex is 1-based. classify_id stays empty until the menu loads. volume, score and grade
     * are "0"/"1" flags sent to the server as they are. isRefresh tells the reply handler whether
     * to clear the list before adding.
     */
    private int pageIndex = 1;
    private int classifyID;
    private String classify_id = "";
    public String volume = "0";
    public String score = "0";
    public String grade = "0";
    public boolean isNear = false;
    private boolean isRefresh = true;

    /**
     * Both start at 0.0 and are overwritten by each successful fix.
     */
    private double latitude,longitude;
    private LocationUtil locationUtil;
    /**
     * init is called before startLocation because init supplies the option and the listener that
     * each result is delivered to.
     */
    public void initLocation(){
        AMapLocationClientOption signInOption = locationUtil.getSignInOption();
        locationUtil.init(this, signInOption, new LocationUtil.OnLocationListener() {
            @Override
            public void onLocation(int what, AMapLocation location) {
                // Only callbacks with what == 1 are handled. On a nonzero error code the request
                // is retried every 2 s with no cap until a fix succeeds or the screen is destroyed.
                if(1 == what){
                    // A new fix only updates the fields; the list is not reloaded until
                    // getShopList runs for some other reason.
                    if(location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    } else {
                        // retry the location request after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed runnable can fire after the screen has closed. This
                                // check stops it from restarting the client that onDestroy shut
                                // down.
                                if(!isDestroyed()){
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
     * With no network, a short toast is shown and nothing is requested, so both lists stay empty
     * until the user triggers a request.
     */
    @Override
    public void initData() {
        if(HttpUtils.isNetworkAvailable(this)){
            getMenus();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches one page with the current filters. An empty or null page clears the list on refresh,
     * and on load-more it changes nothing although pageIndex has still been advanced.
     */
    private void getShopList() {
        // The city id comes from preferences and is 0 if it was never stored.
        int cityID = PrefUtils.getInt(this, "cityID", 0);
        Map<String, String> map = new HashMap<>();
        // Example: on the second page with the sales toggle on and nearby off, the query is
        // page=2, cid=<selected tab>, city, volume=1, score=0, grade=0, with no lon or lat.
        map.put("page", String.valueOf(pageIndex));
        map.put("cid", classify_id);
        map.put("city", String.valueOf(cityID));
        map.put("volume", volume);
        map.put("score", score);
        map.put("grade", grade);
        if(isNear){
            map.put("lon", String.valueOf(longitude));
            map.put("lat", String.valueOf(latitude));
        }
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_HAO_DIAN_SHIP_LIST, map, new IRequestCallback() {
            @Override public void onSuccess(String result) {
                // Both finish calls run whichever gesture started the request. The null check is
                // there because unbind sets the bound views to null.
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // An errorCode of 200 means success; any other value shows errorMsg. A missing
                    // key raises JSONException, which is only logged, so the list stays as it was.
                    if (200 == object.getInt("errorCode")) {
                        String ss = object.getString("result");
                        List<StoreListBean> data = mGson.fromJson(ss, new TypeToken<List<StoreListBean>>(){}.getType());
                        // Cleared on every successful refresh, so a refresh that returns nothing
                        // shows an empty list.
                        if(isRefresh && adapterData_store != null && adapterData_store.size() > 0){
                            adapterData_store.clear();
                            adapter_meirongStore.notifyDataSetChanged();
                        }
                        // Stores are only appended here; on load-more they follow the rows already
                        // shown.
                        if(null != data && data.size() > 0){
                            adapterData_store.addAll(data);
                            adapter_meirongStore.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(MeiRongActivity2.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onFailure(Throwable throwable) {
                // A failed refresh keeps pageIndex at 1 and leaves the old rows on screen.
                if(!isRefresh && pageIndex > 1){
                    pageIndex = pageIndex - 1;
                }
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Failure is ignored, so a failed menu request leaves both the tabs and the stores empty.
     */
    private void getMenus() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(classifyID));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_CLASS_TWO_LIST, params, new IRequestCallback() {
            @Override public void onSuccess(String result) {
                resolveJson(result, GET_CLASS_TWO_LIST);
            }
            @Override public void onFailure(Throwable throwable) { }
        });
    }

    /**
     * Parses the common envelope, then uses what to pick the list type. The broad catch means a
     * Gson parse error is only logged and both lists stay unchanged.
     */
    private void resolveJson(String result,int what) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (200 == jsonObject.getInt("errorCode")) {
                String data = jsonObject.getString("result");
                switch (what) {
                    case GET_CLASS_TWO_LIST:
                        List<HomeMenuBean> volume_data = mGson.fromJson(data,new TypeToken<List<HomeMenuBean>>() {}.getType());
                        // An empty or null menu changes nothing, and no store query follows.
                        if(null != volume_data && volume_data.size() > 0){
                            if (adapterData_menu != null && adapterData_menu.size() > 0){
                                adapterData_menu.clear();
                            }
                            // The first tab is marked selected and its id drives the first store
                            // query. pageIndex and isRefresh still hold their starting values, 1
                            // and true.
                            volume_data.get(0).setSelect(true);
                            adapterData_menu.addAll(volume_data);
                            adapter_menu.notifyDataSetChanged();
                            classify_id = String.valueOf(volume_data.get(0).getClassify_id());
                            getShopList();
                        }
                        break;
                    // Replaces the whole store list in one step with no paging, and only when the
                    // reply is non-empty.
                    case GET_LIFE_SHOP_LIST:
                        List<StoreListBean> store_data = mGson.fromJson(data, new TypeToken<List<StoreListBean>>() {}.getType());
                        if(null != store_data && store_data.size() > 0){
                            if (adapterData_store != null && adapterData_store.size() > 0){
                                adapterData_store.clear();
                            }
                            adapterData_store.addAll(store_data);
                            adapter_meirongStore.notifyDataSetChanged();
                        }
                        break;
                }
            } else {
                Toast.makeText(this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public int getLayoutId() { return R.layout.activity_meirong2_layout; }

    /**
     * The back and message buttons route through processClick. Every other handler resets or
     * advances the paging state before calling getShopList.
     */
    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        adapter_menu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all flags are cleared before the tapped item is set.
                for(HomeMenuBean bean1 : adapter_menu.getData()){
                    bean1.setSelect(false);
                }
                adapter_menu.getItem(position).setSelect(true);
                adapter_menu.notifyDataSetChanged();
                // Switching tabs keeps the current sort and nearby flags but restarts at page 1
                // with isRefresh set, so the reply replaces the list.
                classify_id = String.valueOf(adapter_menu.getItem(position).getClassify_id());
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });

        // Toggles volume between "0" and "1". Example: the first tap sends volume=1 and shows the
        // up arrow, and the second tap sends 0 with the down arrow. setBounds is required because
        // setCompoundDrawables draws using the drawable's existing bounds.
        tv_sale_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(volume.equals("0")){
                    volume = "1";
                    Drawable img_down = getResources().getDrawable(R.drawable.up_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_sale_num.setCompoundDrawables(null,null,img_down,null);
                } else {
                    volume = "0";
                    Drawable img_down = getResources().getDrawable(R.drawable.down_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_sale_num.setCompoundDrawables(null,null,img_down,null);
                }
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });

        // Same toggle as the sales one, applied to score.
        tv_evalute.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(score.equals("0")){
                    score = "1";
                    Drawable img_down = getResources().getDrawable(R.drawable.up_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_evalute.setCompoundDrawables(null,null,img_down,null);
                } else {
                    score = "0";
                    Drawable img_down = getResources().getDrawable(R.drawable.down_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_evalute.setCompoundDrawables(null,null,img_down,null);
                }
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });

        // Same toggle again, applied to grade.
        tv_level.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(grade.equals("0")){
                    grade = "1";
                    Drawable img_down = getResources().getDrawable(R.drawable.up_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_level.setCompoundDrawables(null,null,img_down,null);
                } else {
                    grade = "0";
                    Drawable img_down = getResources().getDrawable(R.drawable.down_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_level.setCompoundDrawables(null,null,img_down,null);
                }
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });

        // Turning nearby on adds the last known lon and lat to each following query; turning it
        // off drops them.
        tv_nearby.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(!isNear){
                    isNear = true;
                    Drawable img_down = getResources().getDrawable(R.drawable.up_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_nearby.setCompoundDrawables(null,null,img_down,null);
                } else {
                    isNear = false;
                    Drawable img_down = getResources().getDrawable(R.drawable.down_arrow);
                    img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                    tv_nearby.setCompoundDrawables(null,null,img_down,null);
                }
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });

        // Pull-to-refresh reloads page 1 with the current tab and filters and clears the list when
        // the reply arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                getShopList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request and rolled back if the request
                // fails.
                pageIndex = pageIndex + 1;
                isRefresh = false;
                getShopList();
            }
        });
        // Goes to processClick, which opens the conversation list.
        titleBarRight.setOnClickListener(this);
    }

    /**
     * Both cases depend on the listeners set in initListener; any other id is ignored.
     */
    @Override
    public void processClick(View v) {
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
     * The extra keys here must match the ones read in initView; otherwise the title is null and
     * classifyID falls back to 0.
     */
    public static void actionActivity(Activity context,int classifyID,String classifyName){
        Intent intent = new Intent(context,MeiRongActivity2.class);
        intent.putExtra("classifyID",classifyID);
        intent.putExtra("classify_name",classifyName);
        context.startActivity(intent);
    }
}
