/*
 * Shows one mall category as a single scrolling list: a row of sub-categories on top and a paged
 * two-column product grid below, both filled from network requests keyed by the type string set
 * through setPassData. initView binds the views, builds the two vlayout adapters and wires the
 * listeners; initData then sends the product and sub-category requests. Pull-to-refresh resets
 * page to 1 and sets isRefresh so the product callback replaces the list. Load-more advances page
 * and appends, moving page back when the request fails. Taps open a third-level list or a detail
 * screen chosen by product type.
 */
package com.briroria.app.ui.common.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.MallTypeBean;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity;
import com.briroria.app.ui.mall.adapter.MallTwoClassAdapter;
import com.briroria.app.ui.mall.adapter.MallTwoProductsAdapter;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.ToastUtil;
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

public class MallContentTwoFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private VirtualLayoutManager layoutManager;
    /**
     * Backing list for the sub-category row; getTwoClass fills it in place, and the menu click
     * listener reads it to resolve a tapped index.
     */
    private List<MallTypeBean> adapterData_two_cllass;
    private MallTwoClassAdapter adapter_twoMenu;
    /**
     * Backing list for the product grid; load-more appends to it, refresh clears it first, and the
     * grid's click listener indexes into it.
     */
    private List<ProductBean> adapterData_all;
    private MallTwoProductsAdapter adapter_all_products;
    /**
     * One-based page number sent with the product request; onRefresh resets it to 1 and onLoadMore
     * increments it before the request goes out.
     */
    private int page = 1;

    Gson mGson;
    /**
     * Category code sent as "code" for sub-categories and as "type" for products; it is empty
     * until setPassData is called, so it has to be set before initData runs.
     */
    private String type = "";
    /**
     * Read only in getAllProducts, where a rejected response shows errorMsg in a toast only when
     * this is 1 or more.
     */
    private int position;
    private MainViewModel mainViewModel;
    /**
     * True for a pull-to-refresh, false for load-more; it decides whether the product callback
     * clears the list and whether a failed request may move page back.
     */
    private boolean isRefresh;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public MallContentTwoFragment setPassData(String tabIndex, int checkPosition) {
        this.type = tabIndex;
        this.position = checkPosition;

        return this;
    }

    @Override
    public View initView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_mall_two_content_layout, null);
        // Binding has to happen before initRecyclerView and initListener, because both use
        // recyclerView and smartRefreshLayout.
        unbinder = ButterKnife.bind(this, convertView);
        mGson = new Gson();
        // initRecyclerView creates the adapters, so it has to run before initListener attaches
        // click listeners to them.
        initRecyclerView();
        initListener();

        return convertView;
    }

    private void initRecyclerView() {
        // The DelegateAdapter is built on this same VirtualLayoutManager instance, which lays out
        // each sub-adapter with its own LayoutHelper.
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    private void initLayoutAdapters() {
        adapterData_two_cllass = new ArrayList<>();
        adapter_twoMenu = new MallTwoClassAdapter(new LinearLayoutHelper(), mContext, adapterData_two_cllass);

        adapterData_all = new ArrayList<>();
        adapter_all_products = new MallTwoProductsAdapter(new GridLayoutHelper(2), mContext, adapterData_all);

        // The order of this list is the on-screen order: the linear sub-category block comes
        // first, then the two-column product grid from GridLayoutHelper(2).
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter_twoMenu);
        adapters.add(adapter_all_products);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        // With no network only a toast is shown and no request is sent; the lists stay empty until
        // a pull-to-refresh.
        if (HttpUtils.isNetworkAvailable(mContext)) {
            getAllProducts();
            getTwoClass();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取二级分类
     */
    private void getTwoClass() {
        Map<String, String> params = new HashMap<>();
        params.put("code", type);
        params.put("count", "10");// 商城分类列表个数

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_SECOND_CLASS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only errorCode 200 updates the row, and the new list replaces the old one
                    // through clear and then addAll.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        List<MallTypeBean> datas_firstClass = mGson.fromJson(result,
                                new TypeToken<List<MallTypeBean>>() {
                                }.getType());
                        if (adapterData_two_cllass.size() > 0) {
                            adapterData_two_cllass.clear();
                        }
                        adapterData_two_cllass.addAll(datas_firstClass);
                        adapter_twoMenu.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 获取所有商品
     */
    private void getAllProducts() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", type);
        params.put("state", "1");

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_ALL_PRODUCTS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // unbind in onDestroyView sets smartRefreshLayout to null, so a response that
                // arrives after the view is gone skips resetting the refresh state.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        List<ProductBean> data_temp = mGson.fromJson(result,
                                new TypeToken<List<ProductBean>>() {
                                }.getType());
                        // A refresh drops the old products before adding page 1, while the first
                        // load and load-more append. Example: two pages of 10 give 20 rows, and a
                        // refresh brings the list back to the 10 rows from page 1.
                        if (isRefresh && null != adapterData_all && adapterData_all.size() > 0) {
                            adapterData_all.clear();
                        }
                        if (data_temp != null) {
                            adapterData_all.addAll(data_temp);
                        }
                        adapter_all_products.notifyDataSetChanged();
                    } else {
                        // A rejected load-more undoes its page++, so the next load-more asks for
                        // the same page again. For example, page 3 is rejected, page drops back to
                        // 2, and the next pull requests 3 again. Refreshes and page 1 are left as
                        // they are.
                        if (!isRefresh && page > 1) page--;
                        if (position >= 1) {
                            ToastUtil.showLong(mContext, jsonObject.getString("errorMsg") + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Same rollback as for a rejected response, so a failed load-more does not skip a
                // page.
                if (!isRefresh && page > 1) page--;
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    protected void initListener() {
        adapter_twoMenu.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int posi) {
                MallTypeBean bean = adapterData_two_cllass.get(posi);
                // The tapped sub-category's classify_id is passed as a string to open its product
                // list.
                MallThirdProductListActivity.actionActivity(mContext, String.valueOf(bean.getClassify_id()));
            }
        });

        adapter_all_products.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductBean detailBean = adapterData_all.get(position);

                // This local type is the product's numeric type and shadows the type field. Value
                // 0 opens MallProductDetailActivity, 1 PtProductDetailActivity, 2
                // FlashSaleDetailActivity and 3 ZeroTiYanProductDetailActivity, and the last two
                // also get the type as a string. Any other value does nothing.
                int type = detailBean.getProduct_type();
                int product_id = detailBean.getProduct_id();

                if (type == 0) {
                    MallProductDetailActivity.actionActivity(mContext, product_id);
                } else if (1 == type) {
                    PtProductDetailActivity.actionActivity(mContext, product_id);
                } else if (2 == type) {
                    FlashSaleDetailActivity.actionActivity(mContext, product_id, "2");
                } else if (3 == type) {
                    ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3");
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads both the products from page 1 and the sub-category row.
                page = 1;
                isRefresh = true;
                getAllProducts();
                getTwoClass();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only products; page is advanced first and moved back in the
                // callback if the request fails.
                page++;
                isRefresh = false;
                getAllProducts();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is why the request callbacks check
        // smartRefreshLayout for null.
        if (unbinder != null) unbinder.unbind();
    }

}
