/*
 * Builds the home screen as a RecyclerView driven by VirtualLayoutManager, where a DelegateAdapter
 * stacks banner, menu, floating and activity sections, each filled from its own list. initView
 * sets up the list and watches the activity-scoped MainViewModel for the chosen city, and initData
 * requests banners and menus when the network is up. Every response is a JSON string whose
 * errorCode must be 200 before its result is parsed. Pull-to-refresh resets paging and reissues
 * the home requests, while load-more advances pageIndex. Taps route to product, login, live,
 * video, web or city-picker screens, and an EventBus event shows or hides the gift image.
 */
package com.briroria.app.ui.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseImmersionFragment;
import com.briroria.app.bean.GiftBottomEvent;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.bean.HomeLiveListBean;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.bean.LiveListBean;
import com.briroria.app.bean.MyCityBean;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.bean.VideoListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.ConversationListActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity;
import com.briroria.app.ui.common.activity.VideoDetailActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.HaoDianActivity;
import com.briroria.app.ui.home.activity.MeiRongActivity2;
import com.briroria.app.ui.home.activity.MeiZhuanActivity;
import com.briroria.app.ui.home.activity.MeitiActivity2;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.home.activity.XinRenActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.home.adapter.BannerAdapter;
import com.briroria.app.ui.home.adapter.HomeActiveAdapter;
import com.briroria.app.ui.home.adapter.HomeFloatAdapter;
import com.briroria.app.ui.home.adapter.HomeLiveAdapter;
import com.briroria.app.ui.home.adapter.HomeMenuAdapter;
import com.briroria.app.ui.home.adapter.VideoLiveAdapter;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity;
import com.briroria.app.ui.views.cityselect.CityListSelectDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.CacheKey;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxDeviceTool;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.RxTool;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseImmersionFragment {
    /**
     * Request codes passed to resolveJson, where they act as switch case labels choosing how a
     * successful result is parsed, so they must stay distinct compile-time constants.
     */
    public static final int GET_INDEX_IMAGE = 100;
    public static final int GET_INDEX_CLASS = 200;
    public static final int GET_INDEX_SHOP_LIST = 300;
    public static final int GET_INDEX_LIVE_LIST = 400;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Gift image: GiftBottomEvent controls whether it is visible, and its click opens the VIP
     * screen or login, depending on the user_id read in onResume.
     */
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Taken from the host activity's ViewModel store rather than the fragment's, so the location
     * LiveData outlives this fragment and is the same object anything else in the activity gets.
     */
    private MainViewModel mainViewModel;

    private VirtualLayoutManager layoutManager;

    /**
     * Each list is passed to its adapter's constructor and is afterwards only cleared and
     * refilled, never reassigned, with notifyDataSetChanged called after each change.
     */
    private List<HomeImageResult.ListBean> adapterData_homeBanner;
    private List<HomeMenuBean> adapterData_homeMenu;
    /**
     * Holds at most one HomeImageResult, because resolveJson clears it before every add.
     */
    private List<HomeImageResult> adapterData_homeActive;
    private List<HomeLiveListBean> adapterData_live;
    private List<VideoListBean> adapterData_videos;

    private BannerAdapter adapter_homeBanner;
    private HomeMenuAdapter adapter_homeMenu;
    private HomeActiveAdapter adapter_homeActive;
    private HomeLiveAdapter adapter_homeLive;
    private VideoLiveAdapter adapter_homevideo;
    /**
     * Built with a null HomeImageResult, then gets each new image response through refreshData;
     * any tap on it opens the shade popup.
     */
    private HomeFloatAdapter adapter_homeFloat;
    /**
     * Sent as the 'page' parameter of the shop-list requests; starts at 1, reset to 1 on refresh
     * and raised by one per load-more. Example: after a refresh two load-mores ask for pages 2 and
     * 3, and if the page-3 request fails the value drops back to 2.
     */
    private int pageIndex = 1;

    /**
     * True after a pull-to-refresh and false after a load-more; getMoreShopList's failure path
     * rolls pageIndex back only while it is false.
     */
    private boolean isRefresh;
    /**
     * Created in initView and shared by every response parser, so no response can be parsed before
     * initView has run.
     */
    Gson mGson;
    /**
     * Popup advert from the latest image response; while it is still null, tapping the popup image
     * only dismisses the dialog.
     */
    private HomeImageResult.ShadeBean shade;
    /**
     * Still null when initLayoutAdapters builds the float adapter, and replaced by each successful
     * image response.
     */
    private HomeImageResult homeImageResult;
    /**
     * Reloaded on every resume, with 0 meaning no user; read by the gift click and sent as 'ucode'
     * when a live play URL is requested.
     */
    private int user_id;
    /**
     * API.IMAGE_BOOT joined with the shade image path; showDialog loads it, and it stays null
     * until the first image response.
     */
    private String dialogImageUrl;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册订阅者
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGiftBottomEvent(GiftBottomEvent event) {
        if (event.show) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected void initView() {
        mGson = new Gson();
        initRecyclerView();
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // Uses the fragment as lifecycle owner; only a non-null bean with a non-empty city name
        // changes the label, so a null or blank value keeps the text already shown.
        mainViewModel.getLocationInfo().observe(this, new Observer<MyCityBean>() {
            @Override
            public void onChanged(MyCityBean listBeans) {
                if (listBeans != null) {
                    String city_name = listBeans.getCity_name();
                    if (!TextUtils.isEmpty(city_name)) {
                        tv_location.setText(city_name);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so a login or logout in another screen is seen here; the
        // lambda reads the field when tapped, not the value at the time it was set.
        user_id = PrefUtils.getInt(mActivity, "user_id", 0);
        iv.setOnClickListener(v -> {
            if (user_id != 0) {
                VipOpenActivity.actionActivity(getActivity());
            } else {
                LoginActivity.actionActivity(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        boolean networkAvailable = HttpUtils.isNetworkAvailable(mActivity);
        if (networkAvailable) {
            getHomeImages();
            getHomeMenus();
            if (PrefUtils.getInt(getActivity(), CacheKey.USER_ID, 0) > 0) {
                getVideoList();
            }
        } else {
            Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initListener() {
        // Routing follows the tapped position, not any field of the item: positions 0 to 4 each
        // open a fixed screen and position 5 or above falls to the default branch. Positions at or
        // beyond the list size are ignored.
        adapter_homeMenu.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapterData_homeMenu != null && adapterData_homeMenu.size() > position) {
                    HomeMenuBean homeMenuBean = adapterData_homeMenu.get(position);
                    switch (position) {
                        case 0:
                            //美容
                            MeiRongActivity2.actionActivity(mActivity, homeMenuBean.getClassify_id(), homeMenuBean.getClassify_name());
                            break;
                        case 1:
                            //美体
                            if (PrefUtils.getBoolean(getContext(), "isLogined", false)) {
                                startActivity(new Intent(mActivity, MeitiActivity2.class).putExtra("classify_name", homeMenuBean.getClassify_name()));
                            } else {
                                LoginActivity.actionActivity(getContext());
                            }
                            break;
                        case 2:
                            MallThirdProductListActivity.actionActivity(getActivity(), "5", homeMenuBean.getClassify_name());
                            break;
                        case 3:
                            if (PrefUtils.getBoolean(getContext(), "isLogined", false)) {
                                VipOpenActivity.actionActivity(mActivity);
                            } else {
                                LoginActivity.actionActivity(getContext());
                            }
                            break;
                        case 4:
                            MeiZhuanActivity.actionActivity(mActivity, homeMenuBean.getClassify_id());
                            break;
                        default:
                            //好店
                            HaoDianActivity.actionActivity(mActivity, 3);
                            break;
                    }
                }
            }
        });
        adapter_homeLive.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A second tap within 800 ms is rejected with a toast, so a double tap does not
                // start two play-URL requests.
                boolean fastClick = RxTool.isFastClick(800);
                if (fastClick) {
                    Toast.makeText(mActivity, "请不要重复点击", Toast.LENGTH_SHORT).show();
                    return;
                }
                HomeLiveListBean homeLiveListBean = adapterData_live.get(position);
                // The item's fields are copied into a LiveListBean, though getLivePlayUrl reads
                // only its livelist id.
                LiveListBean liveListBean = new LiveListBean();
                liveListBean.setLivelist_id(homeLiveListBean.getLivelist_id());
                liveListBean.setLivelist_liveid(homeLiveListBean.getLivelist_liveid());
                liveListBean.setLivelist_type(homeLiveListBean.getLivelist_type());
                liveListBean.setLive_state(homeLiveListBean.getLive_state());
                liveListBean.setLivelist_end(homeLiveListBean.getLivelist_end());
                liveListBean.setLivelist_num(homeLiveListBean.getLivelist_num());
                liveListBean.setLive_name(homeLiveListBean.getLive_name());
                liveListBean.setLive_portrait(homeLiveListBean.getLive_portrait());
                liveListBean.setLive_fengmian(homeLiveListBean.getLive_fengmian());
                liveListBean.setLive_state(homeLiveListBean.getLive_state());
                getLivePlayUrl(liveListBean);
            }
        });
        adapter_homevideo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same 800 ms guard as the live list, but without a toast.
                boolean fastClick = RxTool.isFastClick(800);
                if (fastClick) {
                    return;
                }
                if (adapterData_videos != null && adapterData_videos.size() > 0) {
                    // The list is only checked for being non-empty; the video screen is opened by
                    // the item's video_id.
                    VideoListBean videoListBean = adapterData_videos.get(position);
                    VideoDetailActivity.actionActivity(mActivity, videoListBean.getVideo_id());
                }
            }
        });
        adapter_homeFloat.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tap on the floating section, at any position, opens the shade popup.
                showDialog();
            }
        });
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationListActivity.actionActivity(mActivity);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.actionActivity(mActivity, "");
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging restarts at 1 and isRefresh is set so that a load-more failure arriving
                // later does not decrement the reset page. The five requests run independently;
                // the refresh spinner is closed by whichever of the shop-list and video callbacks
                // returns first, even if the image, menu or live responses are still pending.
                pageIndex = 1;
                isRefresh = true;
                getHomeShopList();
                getHomeImages();
                getHomeMenus();
                getVideoList();
                getLiveList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back on failure, so a
                // failed load-more asks for that page again on the next attempt.
                pageIndex++;
                isRefresh = false;
                // Load-more fetches only the shop list; the other sections are not requested
                // again.
                getMoreShopList();
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city dialog is given the full screen height, a half dim and bottom
                // placement, and it opens from the bottom.
                int screenHeight = RxDeviceTool.getScreenHeight(mActivity);
                CityListSelectDialog cityDialog = CityListSelectDialog.newInstance("1");
                cityDialog.setDimAmount(0.5f)
                        .setShowBottom(true)
                        .setMargin(0)
                        .setHeight(screenHeight)
                        .setAnimStyle(R.style.DefaultAnimation)
                        .show(mActivity.getSupportFragmentManager());
                cityDialog.setOnCityItemClickListener(new CityListSelectDialog.OnCityItemClickListener() {
                    @Override
                    public void onClick(MyCityBean bean) {
                        // Setting the ViewModel value triggers the initView observer, which shows
                        // the city name. The id stored under 'cityID' is what both shop-list
                        // requests send as 'city'. No section is reloaded here, so the new city
                        // takes effect from the next refresh or load-more.
                        mainViewModel.setLocationInfo(bean);
                        PrefUtils.setInt(mActivity, "cityID", bean.getCity_id());
                        cityDialog.dismiss();
                    }
                });
            }
        });

        // Routing depends on advert_type: 0 treats advert_url as a numeric id and picks a detail
        // screen by advert_class, 1 picks an in-app screen by advert_title, and any other type
        // opens advert_url in the web browser.
        adapter_homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (adapterData_homeBanner != null && adapterData_homeBanner.size() > position) {
                        try {
                            HomeImageResult.ListBean listBean = adapterData_homeBanner.get(position);
                            String advert_url = listBean.getAdvert_url();
                            String advert_class = listBean.getAdvert_class();
                            int advert_type = listBean.getAdvert_type();
                            if (advert_type == 0) {
                                int tag;
                                // The id is parsed before the class is checked, so a non-numeric
                                // advert_url throws NumberFormatException, which the catch below
                                // absorbs, and nothing opens. Example: advert_url '42' with
                                // advert_class '1' gives tag 1 and opens PtProductDetailActivity
                                // with id 42.
                                int id = Integer.parseInt(advert_url);
                                switch (advert_class) {
                                    case "0":
                                        tag = 0;
                                        break;
                                    case "1":
                                        tag = 1;
                                        break;
                                    case "2":
                                        tag = 2;
                                        break;
                                    case "3":
                                        tag = 3;
                                        break;
                                    default:
                                        tag = -1;
                                        break;
                                }
                                // Tag -1, from an unknown advert_class, matches no case, so the
                                // tap has no effect.
                                switch (tag) {
                                    case 0:
                                        MallProductDetailActivity.actionActivity(mActivity, id);
                                        break;
                                    case 1:
                                        PtProductDetailActivity.actionActivity(mActivity, id);
                                        break;
                                    case 2:
                                        FlashSaleDetailActivity.actionActivity(mActivity, id, "2");
                                        break;
                                    case 3:
                                        ZeroTiYanProductDetailActivity.actionActivity(mActivity, id, "3");
                                        break;
                                }
                            } else if (1 == advert_type) {
                                // 按广告标题决定跳转页面
                                int tag;
                                String advert_title = listBean.getAdvert_title();
                                // Titles must match exactly. Tags 0 and 1 both open
                                // XinRenActivity, and any other title gives -1 and does nothing.
                                switch (advert_title) {
                                    case "默认":
                                        tag = 0;
                                        break;
                                    case "第二张":
                                        tag = 2;
                                        break;
                                    case "第三张":
                                        tag = 3;
                                        break;
                                    case "第四张":
                                        tag = 1;
                                        break;
                                    default:
                                        tag = -1;
                                        break;
                                }
                                switch (tag) {
                                    case 0:
                                    case 1:
                                        XinRenActivity.actionActivity(mActivity);
                                        break;
                                    case 2:
                                        PaiPaiZhuanActivity.actionActivity(mActivity);
                                        break;
                                    case 3:
                                        VipOpenActivity.actionActivity(mActivity);
                                        break;
                                }
                            } else {
                                // An empty URL leaves the tap without effect instead of opening a
                                // blank web page.
                                if (advert_url.isEmpty()) {
                                    return;
                                }
                                WebBrowseActivity.actionActivity(mActivity, advert_url, listBean.getAdvert_title());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a play address for the live list id, sent as 'code', with the current user_id as
     * 'ucode' (0 when nobody is logged in). On errorCode 200 the 'result' string and the id go to
     * LiveVideoPlayerActivity, and any other code shows the server's errorMsg. Bad JSON and
     * network failures end without any message.
     */
    private void getLivePlayUrl(LiveListBean liveListBean) {
        int livelist_id = liveListBean.getLivelist_id();
        Map<String, String> liveMap = new HashMap<>();
        liveMap.put("code", String.valueOf(livelist_id));
        liveMap.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_PLAY_URL
                , liveMap
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int errorCode = jsonObject.getInt("errorCode");
                            // Success is judged by errorCode in the body, not by the HTTP status.
                            if (200 == errorCode) {
                                String result = jsonObject.getString("result");
                                LiveVideoPlayerActivity.actionActivity(mActivity, result, String.valueOf(livelist_id));
                            } else {
                                String errorMsg = jsonObject.getString("errorMsg");
                                Toast.makeText(mActivity, "" + errorMsg, Toast.LENGTH_SHORT).show();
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

    /**
     * Asks for page pageIndex of the shop list for the stored city, sending 0 when no city has
     * been picked. The load-more spinner is closed before parsing, so it stops even when the body
     * is not valid JSON.
     */
    private void getMoreShopList() {
        int cityID = PrefUtils.getInt(mActivity, "cityID", 0);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("city", String.valueOf(cityID));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INDEX_SHOP_LIST
                , params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Guards against a callback that arrives while smartRefreshLayout is null.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (200 == errorCode) {
                                String result = jsonObject.getString("result");

                                List<StoreListBean> storeListBeans = mGson.fromJson(result, new TypeToken<List<StoreListBean>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Only a load-more failure rolls the page back. If a refresh ran in
                        // between, isRefresh is true and pageIndex stays at the 1 the refresh set.
                        // Example: a failed request for page 3 leaves pageIndex at 2.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * A success goes to resolveJson under GET_INDEX_IMAGE. Failures are ignored, so the banner,
     * activity and float sections keep what they already show.
     */
    private void getHomeImages() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INDEX_IMAGE
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        resolveJson(s, GET_INDEX_IMAGE);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * A success goes to resolveJson under GET_INDEX_CLASS. On failure the menu keeps its current
     * items.
     */
    private void getHomeMenus() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INDEX_CLASS
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        resolveJson(s, GET_INDEX_CLASS);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Called from refresh right after pageIndex is set to 1, so it always asks for the first page
     * of the stored city. Both success and failure close the refresh and load-more spinners first,
     * so they stop whatever the outcome.
     */
    private void getHomeShopList() {
        int cityID = PrefUtils.getInt(mActivity, "cityID", 0);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("city", String.valueOf(cityID));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INDEX_SHOP_LIST
                , params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        resolveJson(s, GET_INDEX_SHOP_LIST);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取直播数据
     */
    private void getLiveList() {
        // Passes a successful body to resolveJson under GET_INDEX_LIVE_LIST; failures are ignored.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INDEX_LIVE_LIST
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        resolveJson(s, GET_INDEX_LIVE_LIST);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    private void getVideoList() {
        Map<String, String> params = new HashMap<>();
        // Cached coordinates default to the string '0' when none were saved, and the user id
        // defaults to 0.
        params.put("lat", PrefUtils.getString(getActivity(), CacheKey.LOCATION_LAT, "0"));
        params.put("lng", PrefUtils.getString(getActivity(), CacheKey.LOCATION_LNG, "0"));
        params.put("user_id", String.valueOf(PrefUtils.getInt(getActivity(), CacheKey.USER_ID, 0)));
        RequestFactory.getRequestManager(getLifecycle()).get(API.HOME_PACKE_NEW
                , params
                , new IRequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Like getHomeShopList, both callbacks close both spinners, so either
                        // request can end a refresh.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (200 == errorCode) {
                                String result = jsonObject.getString("result");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Every section gets its own LinearLayoutHelper except the float section. The DelegateAdapter
     * shows adapters in list order: banner, menu, float, then activity. The live and video
     * adapters are built here as well, since initListener sets listeners on them.
     */
    private void initLayoutAdapters() {
        adapterData_homeBanner = new ArrayList<>();
        adapter_homeBanner = new BannerAdapter(new LinearLayoutHelper(), mActivity, adapterData_homeBanner);

        adapterData_homeMenu = new ArrayList<>();
        adapter_homeMenu = new HomeMenuAdapter(new LinearLayoutHelper(), mActivity, adapterData_homeMenu);

        adapterData_homeActive = new ArrayList<>();
        adapter_homeActive = new HomeActiveAdapter(new LinearLayoutHelper(), mActivity, adapterData_homeActive);

        adapterData_live = new ArrayList<>();
        adapter_homeLive = new HomeLiveAdapter(new LinearLayoutHelper(), mActivity, adapterData_live);

        adapterData_videos = new ArrayList<>();
        adapter_homevideo = new VideoLiveAdapter(new LinearLayoutHelper(), mActivity, adapterData_videos);

        FloatLayoutHelper floatLayoutHelper = new FloatLayoutHelper();
        // The float item starts at x 0 and at the y value returned by getScreenHeights.
        floatLayoutHelper.setDefaultLocation(0, RxDeviceTool.getScreenHeights(mActivity));
        // homeImageResult is still null at this point, so the float adapter starts empty until
        // resolveJson hands it data through refreshData.
        adapter_homeFloat = new HomeFloatAdapter(floatLayoutHelper, mActivity, homeImageResult);

        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(adapter_homeBanner);
        adapterList.add(adapter_homeMenu);
        adapterList.add(adapter_homeFloat);
        adapterList.add(adapter_homeActive);
        // Must be built with the same layoutManager that initRecyclerView has just set on the
        // RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Every endpoint wraps its data as errorCode plus result. Only errorCode 200 is handled, and
     * result is read as a string and handed to Gson. Any exception, whether a missing key, bad
     * JSON or a Gson error, is printed and the affected sections keep their old content.
     */
    private void resolveJson(String s, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode) {
                String result = jsonObject.getString("result");
                switch (requestCode) {
                    case GET_INDEX_IMAGE:
                        // One HomeImageResult feeds three sections: the activity list holds that
                        // single object, the banners take its list, and the float adapter and
                        // popup take its shade.
                        homeImageResult = mGson.fromJson(result, HomeImageResult.class);
                        if (homeImageResult != null) {
                            if (adapterData_homeActive != null && adapterData_homeActive.size() > 0) {
                                adapterData_homeActive.clear();
                            }
                            adapterData_homeActive.add(homeImageResult);
                            adapter_homeActive.notifyDataSetChanged();

                            List<HomeImageResult.ListBean> list = homeImageResult.getList();
                            // An empty or missing banner list keeps the old banners instead of
                            // clearing them; for example, a response with an empty list leaves
                            // three earlier banners showing.
                            if (list != null && list.size() > 0) {
                                if (adapterData_homeBanner != null && adapterData_homeBanner.size() > 0) {
                                    adapterData_homeBanner.clear();
                                }
                                adapterData_homeBanner.addAll(list);
                                adapter_homeBanner.notifyDataSetChanged();
                            }
                            // The shade is read only after the activity and banner updates. A
                            // response without a shade still refreshes those two sections, and the
                            // NullPointerException that follows is caught below, leaving the float
                            // adapter and popup with their previous values.
                            dialogImageUrl = API.IMAGE_BOOT + homeImageResult.getShade().getAdvert_img();
                            shade = homeImageResult.getShade();
                            adapter_homeFloat.refreshData(homeImageResult);
                            adapter_homeFloat.notifyDataSetChanged();
                        }
                        break;
                    case GET_INDEX_CLASS:
                        List<HomeMenuBean> homeMenuBeanList = mGson.fromJson(result, new TypeToken<List<HomeMenuBean>>() {
                        }.getType());
                        // The same keep-old-on-empty rule applies. Menu taps route by position, so
                        // the order of this list decides which screen each item opens.
                        if (homeMenuBeanList != null && homeMenuBeanList.size() > 0) {
                            if (adapterData_homeMenu != null && adapterData_homeMenu.size() > 0) {
                                adapterData_homeMenu.clear();
                            }
                            adapterData_homeMenu.addAll(homeMenuBeanList);
                            adapter_homeMenu.notifyDataSetChanged();
                        }
                        break;
                    case GET_INDEX_SHOP_LIST:
                        break;
                    case GET_INDEX_LIVE_LIST:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout manager has to be created and set before initLayoutAdapters, because the
     * DelegateAdapter is built around it.
     */
    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * Shows a centered popup from ad_layout with the shade image loaded by Glide over a
     * placeholder, a 0.8 dim, and cancel on an outside tap. The close icon and the image both
     * dismiss it; the image also routes by the shade before dismissing.
     */
    public void showDialog() {
        // getDimension returns pixels, which px2dp converts to the dp number used as the dialog
        // margin.
        int px2dp = RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_40));
        //show dialog
        NiceDialog.init()
                .setLayoutId(R.layout.ad_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //进行相关View操作的回调
                        ImageView ivClose = holder.getView(R.id.close);
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (shade != null) {
                                    String advert_url = shade.getAdvert_url();
                                    // advert_type is turned into a string for the switch. Example:
                                    // type 0 with advert_url '15' opens MallProductDetailActivity
                                    // for product 15, and type 1 opens the URL in
                                    // WebBrowseActivity. Any other type only dismisses the dialog,
                                    // which happens after the switch in every case.
                                    switch (String.valueOf(shade.getAdvert_type())) {
                                        case "0":
                                            int pid = Integer.parseInt(advert_url);
                                            MallProductDetailActivity.actionActivity(mActivity, pid);
                                            break;
                                        case "1":
                                            WebBrowseActivity.actionActivity(mActivity, advert_url, shade.getAdvert_title());
                                            break;
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // Glide gets mActivity as its context, so the load follows the activity's
                        // lifecycle rather than the dialog's.
                        Glide.with(mActivity)
                                .load(dialogImageUrl)
                                .placeholder(R.drawable.default_image)
                                .into(iv_image);
                    }
                })
                .setMargin(px2dp)
                .setPosition(Gravity.CENTER)
                .setDimAmount(0.8f)      //调节灰色背景透明度
                .setOutCancel(true)     //点击dialog外是否可取消
                .show(getFragmentManager());
    }

    /**
     * 手机屏幕大小数据
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;         // 屏幕宽（像素）
        int screenHeight = dm.heightPixels;       // 屏幕高（像素）
        float density = dm.density;             // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;         // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidthDip = (int) (screenWidth / density);  // 屏幕宽（dp）
        int screenHeightDip = (int) (screenHeight / density);// 屏幕高（dp）
        Log.d("h_bl", "屏幕宽度（像素）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（像素）：" + screenHeight);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidthDip);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeightDip);
    }
}
