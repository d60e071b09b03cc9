/*
 * Shows stores returned by a keyword search in a pull-to-refresh list that loads page by page.
 * actionActivity puts the keyword in the "search" extra. initView builds the list over
 * adapterData, and initData loads page 1. The refresh and load-more listeners set page and
 * isRefresh and then call getListData, which sends keysearch, page and a fixed type to the search
 * endpoint. resolveJson parses the reply into StoreListBean items and either appends them or
 * replaces what is shown. Each store row holds a nested list of at most three products, and
 * tapping one opens a detail screen chosen by its product type.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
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

/**
 * 展示 search 到的店铺
 */
public class SearchStoretListActivity extends MyBaseActivity {

    @BindView(R.id.titleBar_Back)
    RelativeLayout titleBarBack;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_Layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The page number sent to the server. It starts at 1, rises by one on each load-more, is reset
     * to 1 by a refresh, and goes back down when a load-more fails or the device is offline.
     */
    private int page = 1;
    /**
     * True after a pull to refresh and false after a load-more, which is also its starting value.
     * It decides whether a reply replaces the list and whether a failure rolls page back.
     */
    private boolean isRefresh;
    /**
     * The same list instance backs the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<StoreListBean> adapterData;
    private MyAdapter adapter;

    private String search;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Null if the activity was started without the extra; it is sent to the server unchanged.
        search = getIntent().getStringExtra("search");
        titleBarTitle.setText("搜索结果");

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration5dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.search_item_store_list_layout, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getListData();
    }

    /**
     * Empties the shown list before the request is sent, so the old stores disappear even if page
     * 1 then fails to load.
     */
    private void refrsshData() {
        page = 1;
        isRefresh = true;
        if (adapterData != null && adapterData.size() > 0) {
            adapterData.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getListData();
    }

    private void getListData() {

        // When offline no request is made, so the refresh or load-more spinner is finished here.
        if (HttpUtils.isNetworkAvailable(this)) {

            Map<String, String> params = new HashMap<>();
            params.put("keysearch", search);
            params.put("page", String.valueOf(page));
            params.put("type", "2");

            // A single callback serves the first load, refresh and load-more, so both finish calls
            // run on every reply.
            RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SEARCH_LIST, params, new IRequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // The null check avoids a crash if the callback arrives after the bound view
                    // has been cleared.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    // 100 is the request code resolveJson switches on, and it is the only code it
                    // handles.
                    resolveJson(result, 100);
                }

                @Override
                public void onFailure(Throwable err) {
                    // For example, if a load-more raised page from 2 to 3 and the request fails,
                    // page returns to 2, so the next load-more asks for page 3 again. After a
                    // refresh page stays at 1.
                    if (!isRefresh && page > 1) {
                        page -= 1;
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            });

        } else {
            // Same rollback as on a failed request, since the load-more listener has already
            // raised page.
            if (!isRefresh && page > 1) {
                page -= 1;
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and rolled back on failure or when offline.
                isRefresh = false;
                page += 1;
                getListData();
            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_Back:
                finish();
                break;
        }
    }

    /**
     * Only an errorCode of 200 counts as success, and its "result" field is read as a JSON array
     * of stores. A null or empty array leaves the current items untouched, so an empty last page
     * simply stops growing the list. Any other errorCode clears the list on a refresh but keeps it
     * on a load-more. A malformed reply is logged and ignored, which also leaves the list
     * unchanged.
     */
    private void resolveJson(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (200 == object.getInt("errorCode")) {
                String result_json = object.getString("result");
                switch (requestCode) {
                    case 100:
                        List<StoreListBean> storeBean = mGson.fromJson(result_json, new TypeToken<List<StoreListBean>>() {
                        }.getType());
                        if (null != storeBean && 0 < storeBean.size()) {

                            // On a refresh the new page replaces whatever is shown; on a load-more
                            // it is appended.
                            if (isRefresh) {
                                if (adapterData != null && adapterData.size() > 0) {
                                    adapterData.clear();
                                }
                            }

                            adapterData.addAll(storeBean);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;

                }
            } else {
                if (isRefresh) {
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one store per row: logo, name, address, a button that opens the store, and a nested
     * list of its products.
     */
    class MyAdapter extends BaseQuickAdapter<StoreListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<StoreListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListBean item) {
            ImageView ivStoreLogo = helper.getView(R.id.iv_store_logo);
            TextView storeName = helper.getView(R.id.tv_store_name);
            TextView storeAddress = helper.getView(R.id.tv_store_address);
            TextView gotoStore = helper.getView(R.id.btn_goto_store);
            RecyclerView productList = helper.getView(R.id.product_list_recyclerview);


            storeName.setText(item.getShop_name());
            storeAddress.setText(item.getShop_address());
            // The logo URL is the image root joined with the shop's portrait path, and the default
            // image is shown while loading or on error.
            Glide.with(SearchStoretListActivity.this)
                    .load(API.IMAGE_BOOT + item.getShop_portrait())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivStoreLogo);

            List<StoreListBean.ProductBean> product = item.getProduct();
            if (null != product) {

                // Trims the store's own product list to its first three entries, removing from the
                // end so the remaining indexes stay valid. With five products, indexes 4 and then
                // 3 are removed, leaving 0 to 2. The bean itself is changed, so later binds see at
                // most three products.
                int size = product.size();
                if (size > 3) {
                    for (int i = product.size() - 1; i >= 3; i--) {
                        product.remove(i);
                    }
                }

                // A new nested adapter is created each time the row is bound.
                MyContentAdapter contentAdapter = new MyContentAdapter(R.layout.item_store_list_item2, product);
                productList.setAdapter(contentAdapter);
                contentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the trimmed list held by this row's adapter.
                        StoreListBean.ProductBean productBean = product.get(position);
                        int productType = productBean.getProduct_type();
                        int productId = productBean.getProduct_id();
                        // Product types 0 to 3 each open a different detail screen; any other type
                        // ignores the tap.
                        if (productType == 0) {
                            MallProductDetailActivity.actionActivity(SearchStoretListActivity.this, productId);
                        } else if (1 == productType) {
                            PtProductDetailActivity.actionActivity(SearchStoretListActivity.this, productId);
                        } else if (2 == productType) {
                            FlashSaleDetailActivity.actionActivity(SearchStoretListActivity.this, productId, "2");
                        } else if (3 == productType) {
                            ZeroTiYanProductDetailActivity.actionActivity(SearchStoretListActivity.this, productId, "3");
                        }
                    }
                });
            }
            gotoStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store id is read from the item when the button is clicked.
                    StoreDetailActivity.actionActivity(SearchStoretListActivity.this, item.getShop_id());
                }
            });

        }
    }


    /**
     * Shows one product's title and thumbnail inside a store row; it sets only an error image,
     * with no placeholder while loading.
     */
    class MyContentAdapter extends BaseQuickAdapter<StoreListBean.ProductBean, BaseViewHolder> {

        public MyContentAdapter(int layoutResId, List<StoreListBean.ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListBean.ProductBean item) {
            helper.setText(R.id.tv_product_name, item.getProduct_title());

            ImageView icon = helper.getView(R.id.iv_icon);
            Glide.with(mContext)
                    .load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .into(icon);
        }
    }


    /**
     * Starts this screen with the keyword stored in the "search" extra, which initView reads.
     */
    public static void actionActivity(Context context, String search) {
        Intent intent = new Intent(context, SearchStoretListActivity.class);
        intent.putExtra("search", search);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_store_list_layout;
    }
}
