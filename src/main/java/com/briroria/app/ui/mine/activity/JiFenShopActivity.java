/*
 * Shows the points shop: a two-column grid of point-priced products under a header that holds an
 * advert banner, the user's point balance and a link to the exchange rules. initData fetches the
 * banner and page 1 of products. Pull-to-refresh reloads page 1 and load-more asks for the next
 * page, with pageIndex and isRefresh shared between the listeners and the response handling. Both
 * responses go through resolveJson, told apart by a tag constant. The balance is fetched again on
 * every onResume, and tapping a product opens its detail screen.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.BalanceBean;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.bean.IntegralProduct;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.home.activity.XinRenActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城
 */

public class JiFenShopActivity extends MyBaseActivity {

    /**
     * Tags passed to resolveJson to select how a response's result array is parsed.
     */
    private static final int GET_JIFEN_BANNER = 100;
    private static final int GET_JIFEN_PRODUCT_LIST = 200;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title_container)
    LinearLayout titleLayout;
    /**
     * One-based page number sent as "page"; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int pageIndex = 1;
    /**
     * Sent as "count", the number of products asked for per page.
     */
    private int pageSize = 10;
    /**
     * Backing list of the adapter: a refresh clears it and each page is appended, so it must stay
     * the same instance the adapter was built with.
     */
    private List<IntegralProduct> adapterData;
    private MyAdapter adapter;
    /**
     * True while the request in flight reloads from page 1, false for load-more; resolveJson and
     * the failure handler both read it.
     */
    private boolean isRefresh = false;
    /**
     * tv_jifen, tv_dui_huan_note and banner live in the header view and are set by setHeader, not
     * by view binding.
     */
    private TextView tv_jifen;
    private TextView tv_dui_huan_note;
    private Banner banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen_shop_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("积分商城");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_jifen_products, adapterData);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);

                // Position 0 is the header added by setHeader and gets no offset. Products start
                // at 1, so odd positions are the left column: position 1 gets 14dp left and 7dp
                // right, and position 2 gets 7dp left and 14dp right. That gives 14dp outer edges
                // and a 14dp gap between columns, with 14dp below every product.
                if (childAdapterPosition > 0) {
                    if (childAdapterPosition % 2 == 1) {
                        //单数
                        outRect.left = DialogUtils.dp2px(getApplicationContext(), 14);
                        outRect.right = DialogUtils.dp2px(getApplicationContext(), 7);
                    } else {
                        //偶数
                        outRect.left = DialogUtils.dp2px(getApplicationContext(), 7);
                        outRect.right = DialogUtils.dp2px(getApplicationContext(), 14);
                    }
                    outRect.bottom = DialogUtils.dp2px(getApplicationContext(), 14);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        //添加头布局
        setHeader();
    }

    /**
     * Inflates the header, keeps its banner and text views in fields and adds it to the adapter,
     * so it must run after the adapter exists, which initRecyclerView ensures.
     */
    private void setHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.jiefen_header_view, null);
        banner = view.findViewById(R.id.banner);
        tv_jifen = view.findViewById(R.id.tv_ji_fen);
        tv_dui_huan_note = view.findViewById(R.id.tv_dui_huan_note);
        adapter.addHeaderView(view);
        tv_dui_huan_note.setOnClickListener(this);
    }

    /**
     * On a click, the ad list that resolveJson stored in the banner's tag is looked up. Its order
     * matches the image list, so the click position indexes the same ad.
     */
    private void initBanner(Banner banner, List<String> list) {
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageBannerAdapter(context, list));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                List<HomeImageResult.ListBean> tag = (List<HomeImageResult.ListBean>) banner.getTag();
                HomeImageResult.ListBean bean = tag.get(position);

                String advert_url = bean.getAdvert_url();
                String advert_class = bean.getAdvert_class();
                int advert_type = bean.getAdvert_type();

                // advert_type 0 is a product ad: advert_url holds the numeric product id, and
                // advert_class "0" to "3" picks MallProductDetailActivity,
                // PtProductDetailActivity, FlashSaleDetailActivity or
                // ZeroTiYanProductDetailActivity. Any other class leaves type at -1 and nothing
                // opens.
                if (advert_type == 0) {
                    //0 商品
                    int productId = Integer.parseInt(advert_url);
                    int type = -1;
                    switch (advert_class) {
                        case "0":
                            type = 0;
                            break;

                        case "1":
                            type = 1;
                            break;

                        case "2":
                            type = 2;
                            break;

                        case "3":
                            type = 3;
                            break;
                    }
                    switch (type) {
                        case 0:
                            MallProductDetailActivity.actionActivity(JiFenShopActivity.this, productId);
                            break;

                        case 1:
                            PtProductDetailActivity.actionActivity(JiFenShopActivity.this, productId);
                            break;

                        case 2:
                            // The class value is passed on again as a string here and in the next
                            // case.
                            FlashSaleDetailActivity.actionActivity(JiFenShopActivity.this, productId, "2");
                            break;

                        case 3:
                            ZeroTiYanProductDetailActivity.actionActivity(JiFenShopActivity.this, productId, "3");
                            break;
                    }
                } else if (1 == advert_type) {
                    String advert_title = bean.getAdvert_title();
                    int type = -1;
                    switch (advert_title) {
                        case "默认":
                            type = 0;
                            break;

                        case "第二张":
                            type = 2;
                            break;

                        case "第三张":
                            type = 3;
                            break;

                        case "第四张":
                            type = 1;
                            break;
                    }

                    switch (type) {
                        case 0:
                        case 1:
                            XinRenActivity.actionActivity(JiFenShopActivity.this);
                            break;

                        case 2:
                            PaiPaiZhuanActivity.actionActivity(JiFenShopActivity.this);
                            break;

                        case 3:
                            VipOpenActivity.actionActivity(JiFenShopActivity.this);
                            break;
                    }
                }

                //其他类型打开网页，跳转URL为空时不处理
                else {
                    if (advert_url.isEmpty()) {
                        return;
                    }
                    WebBrowseActivity.actionActivity(JiFenShopActivity.this, advert_url, bean.getAdvert_title());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without network only a toast is shown; the banner is not requested again later, while
        // pull-to-refresh can still load products.
        if (HttpUtils.isNetworkAvailable(this)) {

            getBanner();
            // Same reset as a pull-to-refresh, so the first response replaces the list instead of
            // appending to it.
            pageIndex = 1;
            isRefresh = true;
            getProductList();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the balance each time the screen returns to the foreground, so a balance changed
     * elsewhere shows when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyAsset();
    }

    /**
     * Sends the stored user_id, 0 when none is stored, as "code". On errorCode 200 it parses
     * result as BalanceBean and shows user_integral in the header; other codes and failed requests
     * leave the text unchanged.
     */
    private void getMyAsset() {
        Map map = new HashMap();
        map.put("code", "" + PrefUtils.getInt(this, "user_id", 0));
        RequestFactory.getRequestManager(getLifecycle()).get(API.SHUA_XIN_MY_ASSETS, map, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");

                        BalanceBean balanceBean = mGson.fromJson(result, BalanceBean.class);
                        tv_jifen.setText("" + balanceBean.getUser_integral());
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

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);

        /** 下拉刷新 */
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 and marked as a refresh, so resolveJson clears the old items.
                pageIndex = 1;
                isRefresh = true;
                getProductList();
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onFailure lowers it again so the next attempt asks
                // for the same page.
                pageIndex++;
                isRefresh = false;
                getProductList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntegralProduct product = adapterData.get(position);
                JiFenProductDetail.actionActivity(JiFenShopActivity.this, product.getIntegral_id(), "1");
            }
        });
    }

    @Override
    public void processClick(View view) {
        // Both clicks arrive here because this activity is their listener: the title back button
        // from initListener and the exchange-note text from setHeader.
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;

            case R.id.tv_dui_huan_note:
                JiFenNoteActivity.actionActivity(this);
                break;

        }
    }

    /**
     * The result is parsed in resolveJson; a failed request leaves the banner without images.
     */
    private void getBanner() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_JIFEN_BANNER, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                resolveJson(json, GET_JIFEN_BANNER);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Requests page pageIndex with pageSize items. Both response paths stop the refresh and
     * load-more indicators, whichever one was running.
     */
    private void getProductList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("count", String.valueOf(pageSize));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_JIFEN_PRODUCT_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                // The null check covers a callback that arrives after unbind has cleared the bound
                // views.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                resolveJson(json, GET_JIFEN_PRODUCT_LIST);
            }

            @Override
            public void onFailure(Throwable t) {
                // Example: with pages 1 and 2 loaded, load-more sets pageIndex to 3; on failure it
                // drops back to 2, so the next load-more asks for 3 again. A refresh stays at 1.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Reads the common envelope and handles only errorCode 200, then parses result according to
     * tag. Other codes do nothing, and a JSONException is only printed.
     */
    private void resolveJson(String json, int tag) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (200 == jsonObject.getInt("errorCode")) {
                String result = jsonObject.getString("result");
                switch (tag) {
                    case GET_JIFEN_BANNER:
                        List<HomeImageResult.ListBean> resiltBeans = mGson.fromJson(result, new TypeToken<List<HomeImageResult.ListBean>>() {
                        }.getType());
                        // A null or empty ad list leaves the banner unconfigured.
                        if (resiltBeans != null && resiltBeans.size() > 0) {
                            List<String> images = new ArrayList<>();
                            for (HomeImageResult.ListBean bean : resiltBeans) {
                                // Each advert_img path is joined to API.IMAGE_BOOT, and the images
                                // keep the order of the beans.
                                images.add(API.IMAGE_BOOT + bean.getAdvert_img());
                            }

                            //点击轮播图时从tag中取出对应的数据
                            banner.setTag(resiltBeans);
                            initBanner(banner, images);
                        }

                        break;
                    case GET_JIFEN_PRODUCT_LIST:

                        List<IntegralProduct> list = mGson.fromJson(result, new TypeToken<List<IntegralProduct>>() {
                        }.getType());
                        // A refresh clears the list even when the page is empty, so no old items
                        // stay visible; an empty load-more page leaves the list unchanged.
                        if (isRefresh && adapterData != null) {
                            adapterData.clear();
                        }
                        // A null or empty page adds nothing; notifyDataSetChanged redraws after
                        // either a clear or an append.
                        if (list != null && list.size() > 0) {
                            adapterData.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, JiFenShopActivity.class));
    }

    /**
     * Binds each IntegralProduct to an item_jifen_products row: image, title and price in 美花币.
     */
    class MyAdapter extends BaseQuickAdapter<IntegralProduct, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<IntegralProduct> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegralProduct item) {
            // A null item returns early, so the row keeps whatever it showed before.
            if (item == null) {
                return;
            }
            String integral_image = item.getIntegral_image();
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // The image URL is API.IMAGE_BOOT plus the product's image path; default_image shows
            // while loading and on error.
            Glide.with(JiFenShopActivity.this)
                    .load(API.IMAGE_BOOT + integral_image)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_icon);

            //商品名称
            helper.setText(R.id.tv_title, item.getIntegral_title());

            //兑换金额
            helper.setText(R.id.tv_money, item.getIntegral_count() + "美花币");
        }
    }
}
