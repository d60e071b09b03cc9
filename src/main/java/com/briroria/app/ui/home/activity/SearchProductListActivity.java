/*
 * Shows product search results for a keyword passed in the "search" extra. initData loads page 1.
 * Pull-to-refresh empties the list and reloads from page 1, and load-more asks for the next page.
 * getListData checks the network, sends a GET request with the keyword, page and a fixed type, and
 * passes the response to resolveJson. resolveJson replaces or extends adapterData depending on
 * isRefresh. Tapping a row opens a detail screen chosen by the product's type.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.SpannableStringUtils;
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

public class SearchProductListActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * A 1-based page number. refrsshData resets it to 1, load-more raises it, and a failed or
     * offline load-more lowers it again.
     */
    private int page = 1;


    private MyAdapter adapter;
    /**
     * This is the list instance held by the adapter; it is only cleared or added to, and the
     * adapter is notified after each change.
     */
    List<ProductBean> adapterData;
    /**
     * Starts false, so the first load from initData appends to an empty list. Refresh sets it to
     * true and load-more sets it to false.
     */
    private boolean isRefresh;
    /**
     * Set from the "search" extra in initView; actionActivity always supplies it.
     */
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
        search = getIntent().getStringExtra("search");
        titleBarTitle.setText("搜索结果");
        // Rows are separated by a vertical divider drawn with the item_decoration5dp drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration5dp));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.search_item_product_list_layout, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first request uses page 1 with isRefresh still false.
        getListData();
    }

    /**
     * Clears the rows and notifies the adapter before the request, so old results disappear while
     * the reload is in progress. On success resolveJson clears the list again and then fills it.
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
        // When offline, no request is made; any refresh or load-more spinner started for this
        // call is finished, and a load-more page is rolled back.
        if (HttpUtils.isNetworkAvailable(this)) {
            Map<String, String> map = new HashMap<>();
            // "type" is always "1"; "keysearch" carries the keyword from the extra.
            map.put("keysearch", search);
            map.put("page", String.valueOf(page));
            map.put("type", "1");
            RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SEARCH_LIST, map, new IRequestCallback() {
                @Override
                public void onSuccess(String json) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    // 100 is the only request code resolveJson handles.
                    resolveJson(json, 100);
                }

                @Override
                public void onFailure(Throwable e) {
                    // Only a load-more past page 1 is undone. For example, a failed page 2 returns
                    // page to 1, so the next load-more asks for page 2 again.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            if (!isRefresh && page > 1) {
                page--;
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getListData();
            }
        });

        // The bounds check ignores taps on positions beyond the current data.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //跳转到产品详情页面
                if ((adapterData != null) && (adapterData.size() > i)) {
                    ProductBean productBean = adapterData.get(i);
                    int product_type = productBean.getProduct_type();
                    int product_id = productBean.getProduct_id();
                    // 0：商城商品、1：拼团、2：秒杀、3：0元体验
                    if (product_type == 0) {
                        MallProductDetailActivity.actionActivity(SearchProductListActivity.this, product_id);
                    } else if (1 == product_type) {
                        PtProductDetailActivity.actionActivity(SearchProductListActivity.this, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(SearchProductListActivity.this, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(SearchProductListActivity.this, product_id, "3");
                    }
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Parses a response for the given request code. With errorCode 200 and code 100, "result" is
     * read as a product array and either replaces the list (refresh) or is added to it
     * (load-more). With any other errorCode, a refresh empties the list, while a load-more keeps
     * the rows and does not step back the page. A JSON error changes nothing.
     */
    private void resolveJson(String json, int request) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode) {
                String result = jsonObject.getString("result");
                // Other request codes are accepted but do nothing.
                if (request == 100) {
                    List<ProductBean> list = mGson.fromJson(result,
                            new TypeToken<List<ProductBean>>() {
                            }.getType());
                    if (isRefresh) {
                        if (adapterData != null) {
                            adapterData.clear();
                        }
                    }
                    adapterData.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // Clearing the list on a failed refresh ensures results for an earlier query are
                // not left on screen.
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
     * Starts the screen with the keyword stored as the "search" extra, which initView reads.
     */
    public static void actionActivity(Context context, String key_word) {
        Intent intent = new Intent(context, SearchProductListActivity.class);
        intent.putExtra("search", key_word);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_product_list_layout;
    }

    /**
     * Binds one product row: picture, title, brief, current price, and the old price struck
     * through.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvTitle = helper.getView(io.rong.imkit.R.id.tv_title);
            TextView tvBrief = helper.getView(R.id.tv_brief);

            TextView tvPriceNow = helper.getView(R.id.tv_price_now);
            TextView tvPriceOld = helper.getView(R.id.tv_price_old);
            TextView tvAllreadyNum = helper.getView(R.id.tv_allready_num);
            Glide.with(SearchProductListActivity.this).load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivIcon);
            tvTitle.setText(item.getProduct_title());
            tvBrief.setText(item.getProduct_brief());
            // The current price comes from product_cxmoney and the old price from product_money.
            // For cxmoney 59 and money 99, the row shows "￥59" and a struck-through "￥ 99".
            tvPriceNow.setText("￥" + item.getProduct_cxmoney());
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("￥ ").append("" + item.getProduct_money()).setStrikethrough();
            tvPriceOld.setText(builder.create());
        }
    }

}
