/*
 * Lists products for a category tag in a single column, using a VirtualLayoutManager with one
 * DelegateAdapter section. The tag and an optional title come from the intent. initData and
 * pull-to-refresh both reset to page 1 with isRefresh true, while load-more advances the page.
 * getAllProducts replaces the list on refresh and appends otherwise, and shows the server's error
 * message when errorCode is not 200. Tapping an item routes by product type to one of four detail
 * screens.
 */
package com.briroria.app.ui.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.adapter.MallTwoProductsAdapter;
import com.briroria.app.utils.ToastUtil;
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

public class MallThirdProductListActivity extends MyBaseActivity {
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
     * Shared between the RecyclerView and the DelegateAdapter, which must use the same manager.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Backing list for the single section; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<ProductBean> adapterData_all;
    private MallTwoProductsAdapter adapter_all_products;


    private int page = 1;
    private String type;
    /**
     * Decides whether a response replaces the list and whether a failure rolls back the page.
     */
    private boolean isRefresh;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_three_product_list_layout;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        // The one-argument actionActivity sets no title, so the default title is used then.
        titleBarTitle.setText(title == null ? "商品" : title);
        initRecyclerView();
    }


    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * Only one section is registered, laid out linearly; more adapters added to the list would
     * stack as further sections in that order.
     */
    private void initLayoutAdapters() {
        adapterData_all = new ArrayList<>();
        adapter_all_products = new MallTwoProductsAdapter(new LinearLayoutHelper(), this, adapterData_all);

        //创建adapters
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter_all_products);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // Unlike the grid screen, isRefresh starts true here, so the first response replaces the
        // list instead of appending to it.
        page = 1;
        isRefresh = true;
        getAllProducts();
        //三级分类
        getThreeClass();

    }

    @Override
    public void initListener() {

        titleBarBack.setOnClickListener(this);
        adapter_all_products.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ProductBean bean = adapterData_all.get(position);
                int product_type = bean.getProduct_type();
                int product_id = bean.getProduct_id();
                // Types 0 to 3 each open their own detail screen, with the last two passing the
                // type as a string; other types are ignored.
                if (product_type == 0) {
                    MallProductDetailActivity.actionActivity(MallThirdProductListActivity.this, product_id);
                } else if (1 == product_type) {
                    PtProductDetailActivity.actionActivity(MallThirdProductListActivity.this, product_id);
                } else if (2 == product_type) {
                    FlashSaleDetailActivity.actionActivity(MallThirdProductListActivity.this, product_id, "2");
                } else if (3 == product_type) {
                    ZeroTiYanProductDetailActivity.actionActivity(MallThirdProductListActivity.this, product_id, "3");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is not cleared up front, so old items stay visible until the new first
                // page replaces them.
                page = 1;
                isRefresh = true;
                getAllProducts();
                //三级分类
                getThreeClass();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more bumps the page first, and a failed request undoes it.
                page = page + 1;
                isRefresh = false;
                getAllProducts();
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


    private void getAllProducts() {
        Map<String, String> map_params = new HashMap<>();
        map_params.put("page", String.valueOf(page));
        map_params.put("type", type);
        map_params.put("state", "2");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_ALL_PRODUCTS, map_params, new IRequestCallback() {
            @Override
            public void onSuccess(String content) {
                // Spinners are stopped before parsing, so a malformed body still ends the refresh
                // or load-more animation.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // Only a refresh clears existing items; a load-more response is appended
                        // to them.
                        if (isRefresh && adapterData_all != null && adapterData_all.size() > 0) {
                            adapterData_all.clear();
                        }
                        adapterData_all.addAll(list);
                        adapter_all_products.notifyDataSetChanged();

                    } else {
                        // Shows the server's errorMsg; if that field is missing, getString throws
                        // and the exception is only logged.
                        ToastUtil.showLong(MallThirdProductListActivity.this, "" + jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only a failed load-more is undone; for example, page 4 fails and returns to 3.
                if (!isRefresh && page > 1) {
                    page = page - 1;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Starts the screen with the category tag stored as "type", which is later sent as the
     * request's type parameter.
     */
    public static void actionActivity(Context context, String tag) {
        Intent intentThreeProduct = new Intent(context, MallThirdProductListActivity.class);
        intentThreeProduct.putExtra("type", tag);
        context.startActivity(intentThreeProduct);
    }

    /**
     * Same as the overload above, plus a title shown in the title bar.
     */
    public static void actionActivity(Context context, String tag, String title) {
        Intent intentThreeProduct = new Intent(context, MallThirdProductListActivity.class);
        intentThreeProduct.putExtra("type", tag);
        intentThreeProduct.putExtra("title", title);
        context.startActivity(intentThreeProduct);
    }


    private void getThreeClass() {
    }
}
