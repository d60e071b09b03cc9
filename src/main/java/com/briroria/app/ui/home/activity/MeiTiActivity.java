/*
 * Builds a body-shaping page as one vertical RecyclerView made of four stacked sections: banner, a
 * four-entry menu, a single image and up to five articles, joined by vlayout's DelegateAdapter.
 * Each section owns a list that the activity shares by reference with its adapter, so responses
 * are written into that list and then the adapter is notified. initView must run before
 * initListener, because initView creates the adapters that initListener attaches click handlers
 * to. initData sends four independent GET requests that all report back through resolveJson. The
 * click handlers read the same lists to decide where to navigate.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.CommonIconBean;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.bean.MtArticleBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.ConversationListActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.home.adapter.BannerAdapter;
import com.briroria.app.ui.home.adapter.FiveStarAdapter;
import com.briroria.app.ui.home.adapter.MeiTiImageShowAdapter;
import com.briroria.app.ui.home.adapter.MenuAdapter;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package: com.briroria.app.ui.home.activity
 * @ClassName: MeiTiActivity
 * @Description: 美体塑形
 */
public class MeiTiActivity extends MyBaseActivity {
    /**
     * These request codes tag each response so that resolveJson knows which section to fill. They
     * are never sent to the server.
     */
    private static final int GET_MTSX_BANNER = 100;
    private static final int GET_CLASS_TWO_LIST = 200;
    private static final int GET_SCDZ_IMAGE = 300;
    private static final int GET_STAR_ARTICLE_LIST = 400;
    /**
     * The category id passed in by actionActivity. It is sent as "cid" when the menu entries are
     * requested.
     */
    private int classifyID;
    @BindView(R.id.titlebar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.titlebar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.titlebar_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VirtualLayoutManager layoutManager;

    private List<HomeImageResult.ListBean> adapterData_homeBanner;
    private BannerAdapter adapter_homeBanner;

    private List<HomeMenuBean> adapterData_menu;
    private MenuAdapter adapter_menu;

    private List<CommonIconBean> adapterData_image;
    private MeiTiImageShowAdapter adapter_image;

    private List<MtArticleBean> adapterData_star;
    private FiveStarAdapter adapter_five_star;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .init();
    }

    @Override
    public void initView() {
        // Shows the message icon in the right slot of the title bar. processClick maps a tap on
        // that slot to the conversation list.
        titlebarRightText.setBackground(getResources().getDrawable(R.drawable.message_white));
        titleBarRight.setVisibility(View.VISIBLE);
        titleBarTitle.setText("美体塑形");

        // When the extra is absent the id falls back to 0, and the menu request is then sent with
        // cid=0.
        classifyID = getIntent().getIntExtra("classifyID", 0);

        initRecyclerView();
    }

    private void initRecyclerView() {
        //初始化VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        // One 10dp divider drawable is drawn between the vertical items of every section.
        itemDecoration.setDrawable(ContextCompat.getDrawable(MeiTiActivity.this, R.drawable.item_decoration10dp));
        recyclerView.addItemDecoration(itemDecoration);

        initLayoutAdapters();
    }

    /**
     * Creates every list before its adapter and keeps the list reference, so later addAll or clear
     * calls on these fields change what the adapter shows.
     */
    private void initLayoutAdapters() {
        //轮播banner
        adapterData_homeBanner = new ArrayList<>();
        adapter_homeBanner = new BannerAdapter(new LinearLayoutHelper(), MeiTiActivity.this,
                adapterData_homeBanner);

        //四个入口
        adapterData_menu = new ArrayList<>();
        adapter_menu = new MenuAdapter(new LinearLayoutHelper(), MeiTiActivity.this,
                adapterData_menu, 4);

        //图片
        adapterData_image = new ArrayList<>();
        adapter_image = new MeiTiImageShowAdapter(new LinearLayoutHelper(),
                MeiTiActivity.this, adapterData_image);

        //五星文章
        adapterData_star = new ArrayList<>();
        adapter_five_star = new FiveStarAdapter(new LinearLayoutHelper(), MeiTiActivity.this, adapterData_star);

        // The order of insertion sets the on-screen order from top to bottom: banner, menu, image,
        // then articles.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter_homeBanner);
        adapters.add(adapter_menu);
        adapters.add(adapter_image);
        adapters.add(adapter_five_star);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // When no network is available, only a toast is shown and no request is sent, so every
        // section stays empty until the page is opened again.
        if (HttpUtils.isNetworkAvailable(this)) {
            getBanner();
            getMenus();
            getShowImage();
            getFiveStarArticle();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the first page with a page size of 5, so the article section shows at most five
     * entries. The failure callback is empty, so errors leave the section as it was.
     */
    private void getFiveStarArticle() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("count", "5");
        // The request manager is bound to this activity's Lifecycle.
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_STAR_ARTICLE_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, GET_STAR_ARTICLE_LIST);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getBanner() {
        // The banner request sends no parameters. Its response is routed to resolveJson with the
        // banner code.
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_MTSX_BANNER, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, GET_MTSX_BANNER);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getMenus() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(classifyID));
        // Only this request depends on classifyID.
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_CLASS_TWO_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, GET_CLASS_TWO_LIST);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getShowImage() {
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_SCDZ_IMAGE, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                resolveJson(response, GET_SCDZ_IMAGE);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Parses the common envelope first: errorCode 200 means success, and the "result" string is
     * then decoded by the inherited mGson according to type. A body that is not JSON, or that
     * lacks errorCode, or that lacks result, raises JSONException. That exception is only printed,
     * so the page keeps its current content.
     */
    private void resolveJson(String response, int type) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (200 == jsonObject.getInt("errorCode")) {
                String result = jsonObject.getString("result");

                switch (type) {
                    case GET_MTSX_BANNER:
                        List<HomeImageResult.ListBean> homeBannerData = mGson.fromJson(result,
                                new TypeToken<List<HomeImageResult.ListBean>>() {
                                }.getType());
                        // A null or empty banner list keeps the old banners rather than blanking
                        // the section. For example, a result of "[]" changes nothing.
                        if (null != homeBannerData && homeBannerData.size() > 0) {
                            if (adapterData_homeBanner != null && adapterData_homeBanner.size() > 0) {
                                adapterData_homeBanner.clear();
                            }
                            adapterData_homeBanner.addAll(homeBannerData);
                            adapter_homeBanner.notifyDataSetChanged();
                        }
                        break;

                    case GET_CLASS_TWO_LIST:
                        // Decodes the menu with the same rule as the banner: old entries are
                        // replaced only when the new list is non-empty.
                        List<HomeMenuBean> menusData = mGson.fromJson(result, new TypeToken<List<HomeMenuBean>>() {
                        }.getType());
                        //增加数据
                        if (null != menusData && menusData.size() > 0) {
                            if (adapterData_menu != null && adapterData_menu.size() > 0) {
                                adapterData_menu.clear();
                            }
                            adapterData_menu.addAll(menusData);
                            adapter_menu.notifyDataSetChanged();
                        }
                        break;

                    case GET_SCDZ_IMAGE:
                        // Here the result is a single object, not an array. It is wrapped as the
                        // only element of the image list, so the section always holds at most one
                        // item.
                        CommonIconBean image = mGson.fromJson(result, CommonIconBean.class);
                        if (null != image) {
                            if (adapterData_image != null) {
                                adapterData_image.clear();
                            }
                            adapterData_image.add(image);
                            adapter_image.notifyDataSetChanged();
                        }
                        break;

                    case GET_STAR_ARTICLE_LIST:
                        List<MtArticleBean> data = mGson.fromJson(result, new TypeToken<List<MtArticleBean>>() {
                        }.getType());
                        // Unlike the other sections, this list is cleared first. A null result
                        // therefore empties the article section, and an empty array does the same.
                        adapterData_star.clear();
                        if (null != data) {
                            adapterData_star.addAll(data);
                        }
                        adapter_five_star.notifyDataSetChanged();
                        break;
                }
            } else {
                // A non-200 answer shows errorMsg as a toast for the banner, menu and image
                // requests only. An error on the article list gives no message.
                if (type == GET_MTSX_BANNER || type == GET_CLASS_TWO_LIST || type == GET_SCDZ_IMAGE) {
                    Toast.makeText(this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meiti_layout;
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        // Positions 1 to 3 open store search, store recruitment and a web page. Position 0, or any
        // other position, does nothing.
        adapter_menu.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 1:
                        SearchMenDianActivity.actionActivity(MeiTiActivity.this);
                        break;
                    case 2:
                        StoreZhaoMuActivity.actionActivity(MeiTiActivity.this);
                        break;
                    case 3:
                        // The page URL is built from the API.BOOT base plus a fixed relative path.
                        String url = API.BOOT + "v1/shougou.html";
                        WebBrowseActivity.actionActivity(MeiTiActivity.this, url, "首购福利");
                        break;
                }
            }
        });
        adapter_five_star.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into adapterData_star. It must
                // therefore fall within that list's current size.
                MtArticleBean item = adapterData_star.get(position);
                MtArticleDetailActivity.actionActivity(MeiTiActivity.this, item.getMtsxinfo_id());
            }
        });
        titleBarRight.setOnClickListener(this);

        adapter_homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // advert_type picks the action: 0 means a product and 1 means a link. For a
                // product, advert_url holds the numeric product id and advert_class picks which
                // detail screen opens. Example: type 0, class "1", url "42" opens
                // PtProductDetailActivity with id 42.
                try {
                    //点击事件，类型 0：商品，1：链接
                    HomeImageResult.ListBean item = adapterData_homeBanner.get(position);
                    String advert_url = item.getAdvert_url();
                    String advert_class = item.getAdvert_class();
                    int imageType = item.getAdvert_type();
                    if (imageType == 0) {//0：商品
                        // The id is parsed before advert_class is checked. A non-numeric
                        // advert_url therefore throws NumberFormatException, which is caught
                        // below, and nothing opens.
                        int productId = Integer.parseInt(advert_url);
                        switch (advert_class) {
                            case "0"://商城
                                MallProductDetailActivity.actionActivity(MeiTiActivity.this, productId);
                                break;
                            case "1"://平台
                                PtProductDetailActivity.actionActivity(MeiTiActivity.this, productId);
                                break;
                            case "2"://秒杀
                                // The flash-sale and zero-price screens also receive the class
                                // code as a string, "2" or "3".
                                FlashSaleDetailActivity.actionActivity(MeiTiActivity.this, productId, "2");
                                break;
                            case "3"://0元体验
                                ZeroTiYanProductDetailActivity.actionActivity(MeiTiActivity.this, productId, "3");
                                break;
                        }
                    } else if (1 == imageType) {//1：链接
                        WebBrowseActivity.actionActivity(MeiTiActivity.this, advert_url, item.getAdvert_title());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
        // Only the back button and the right title-bar slot are registered with this activity as
        // their click listener.
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.title_bar_right:
                ConversationListActivity.actionActivity(this);
                break;
        }
    }

    /**
     * Starts this screen with the category id that initView reads back under the "classifyID" key.
     */
    public static void actionActivity(Activity activity, int classifyID) {
        Intent intent = new Intent(activity, MeiTiActivity.class);
        intent.putExtra("classifyID", classifyID);
        activity.startActivity(intent);
    }
}
