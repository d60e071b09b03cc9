/*
 * Shows a two-column grid of products for one category, loading them page by page from the mall
 * products endpoint. initView builds the grid over the shared adapterData list, and initData
 * fetches the first page. Pull-to-refresh resets the page, and load-more advances it, before
 * either one calls getListData. resolveJson then replaces the list or appends to it, depending on
 * the isRefresh flag set by whichever listener started the request. Tapping an item opens one of
 * four detail screens, chosen by the product's type.
 */
package com.briroria.app.ui.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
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
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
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

public class MallProductListActivity extends MyBaseActivity {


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
     * Category value read from the intent and sent as the "type" query parameter on every request.
     */
    private String cllass_id;
    private MyAdapter adapter;

    /**
     * The same list instance is owned by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; reassigning it would detach it from the grid.
     */
    List<ProductBean> adapterData;
    /**
     * True after pull-to-refresh and false after load-more; the callbacks read it to choose
     * between replacing and appending, and to decide whether to roll back the page. It starts
     * false, so the first load from initData appends to the still-empty list.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Offsets the title layout below the status bar and uses dark status bar icons.
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_product_list_layout;
    }

    @Override
    public void initView() {
        // The key must match the one written by actionActivity.
        cllass_id = getIntent().getStringExtra("cllass_id");
        titleBarTitle.setText("商品");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.mall_two_item_products_item, adapterData);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        getListData();
    }

    /**
     * Resets to page 1 and empties the grid at once, so stale items are not shown while the
     * request is in flight, then reloads.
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
        // With no network no request is made, so the refresh or load-more spinner is finished
        // here directly.
        if (HttpUtils.isNetworkAvailable(this)) {
            Map<String, String> map_params = new HashMap<>();
            map_params.put("page", String.valueOf(page));
            map_params.put("type", cllass_id);
            map_params.put("state", "2");
            // The request manager is tied to this activity's lifecycle; state is always "2" for
            // this list.
            RequestFactory.getRequestManager(getLifecycle())
                    .get(API.GET_MALL_ALL_PRODUCTS, map_params, new IRequestCallback() {
                        @Override
                        public void onSuccess(String content) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }

                            // 100 selects the product-list branch in resolveJson.
                            resolveJson(content, 100);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Only a failed load-more is undone; for example, page 3 fails and
                            // drops back to 2, so the next load-more asks for 3 again, while a
                            // failed page 1 stays at 1.
                            if (!isRefresh && page > 1) {
                                page = page - 1;
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    });
        } else {
            // Same rollback as the failure callback, because no request was sent.
            if (!isRefresh && page > 1) {
                page = page - 1;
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request and is rolled back if the request fails
                // or no network is available.
                page = page + 1;
                isRefresh = false;
                getListData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips taps on positions the list no longer holds.
                if (adapterData != null && adapterData.size() > position) {
                    ProductBean bean = adapterData.get(position);
                    int product_type = bean.getProduct_type();
                    int product_id = bean.getProduct_id();
                    // Types 0 to 3 each open their own detail screen, with the last two also
                    // passing the type as a string. Any other type does nothing.
                    if (product_type == 0) {
                        MallProductDetailActivity.actionActivity(MallProductListActivity.this, product_id);
                    } else if (1 == product_type) {
                        PtProductDetailActivity.actionActivity(MallProductListActivity.this, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(MallProductListActivity.this, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(MallProductListActivity.this, product_id, "3");
                    }

                }


            }
        });
    }


    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Expects a JSON envelope in which errorCode 200 means success and "result" holds a JSON array
     * of products. The code argument picks the branch, and only 100 is handled. A JSONException is
     * only logged and leaves the list as it was.
     */
    private void resolveJson(String content, int code) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (200 == jsonObject.getInt("errorCode")) {
                String result = jsonObject.getString("result");
                if (code == 100) {
                    List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                    }.getType());
                    // On refresh the new page replaces the old items; on load-more it is appended
                    // after them.
                    if (isRefresh && adapterData != null) {
                        adapterData.clear();
                    }
                    // A "null" result makes Gson return null; then nothing is added.
                    if (list != null) {
                        adapterData.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A non-200 response during refresh empties the grid rather than leaving the
                // previous category's items; during load-more the list is left unchanged.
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
     * Starts the screen with the category id stored under the key that initView reads.
     */
    public static void actionActivity(Context context, String id) {
        Intent intent = new Intent(context, MallProductListActivity.class);
        intent.putExtra("cllass_id", id);
        context.startActivity(intent);
    }

    /**
     * Inner class, so convert can pass the enclosing activity to Glide.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView product_icon = helper.getView(R.id.tv_product_icon);
            TextView product_name = helper.getView(R.id.tv_product_name);
            TextView cx_money = helper.getView(R.id.tv_cx_money);
            TextView old_money = helper.getView(R.id.tv_old_price);


            // The image URL is API.IMAGE_BOOT followed by the product's picture path; the default
            // image is shown while loading and on error.
            Glide.with(MallProductListActivity.this)
                    .load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(product_icon);

            product_name.setText(item.getProduct_title());
            cx_money.setText("￥" + item.getProduct_cxmoney());

            // The original price is built as "￥" plus the amount, with a strikethrough span, so it
            // reads as the crossed-out price next to the promotional one.
            Spannable spannable_old_price = SpannableStringUtils.getBuilder("￥")
                    .append("" + item.getProduct_money())
                    .setStrikethrough()
                    .create();

            old_money.setText(spannable_old_price);

        }
    }
}
