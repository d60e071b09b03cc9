/*
 * Lists the mall's group-buy products in pages and opens a product's detail screen when a row is
 * tapped. The first onResume calls autoRefresh, which fires onRefresh. Refresh and load more both
 * set page and the loadMore flag before calling getListData. getListData checks the network, sends
 * the page number and passes the reply to resolveJson, which replaces the list on refresh or
 * appends to it on load more.
 */
package com.briroria.app.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpaceItemDecoration;
import com.briroria.app.utils.SpannableStringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PingtuanShopFragment extends BaseFragment {
    /**
     * Ensures the automatic refresh happens only on the first resume.
     */
    private boolean isFirst = true;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShopAdapter shopAdapter;
    /**
     * Page sent with the next request: 1 after a refresh and raised before each load more.
     */
    private int page = 1;
    /**
     * Tells the reply handler whether to append or replace; the field is read when the reply
     * arrives.
     */
    private boolean loadMore = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            // autoRefresh goes through the onRefresh callback, so the first load takes the same
            // page-1 path as a pull.
            refreshLayout.autoRefresh();
            isFirst = false;
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_list_layout, null);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed or offline load-more rolls it
                // back, so the next attempt requests the same page again.
                page++;
                loadMore = true;
                getListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadMore = false;
                getListData();
            }
        });
        recyclerView = view.findViewById(R.id.rv_data_list);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 15, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopAdapter = new ShopAdapter(new ArrayList<>());
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product id comes from the adapter's current data at the tapped position.
                int productId = shopAdapter.getItem(position).getProduct_id();
                PtProductDetailActivity.actionActivity(getActivity(), productId);
            }
        });
        return view;
    }

    private void getListData() {
        // When offline no request is made and the refresh layout is finished straight away.
        if (HttpUtils.isNetworkAvailable(getContext())) {
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PIN_TUAN_PRODUCTS, map, new IRequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // The spinners stop before the body is parsed, so a reply that fails to parse
                    // still ends the refresh.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    resolveJson(result, loadMore);
                }

                @Override
                public void onFailure(Throwable e) {
                    // The page > 1 check keeps page from dropping below 1; e.g. a failed load of
                    // page 3 sets it back to 2.
                    if (loadMore && page > 1) {
                        page--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            if (loadMore && page > 1) {
                page--;
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void resolveJson(String result, boolean isLoadMore) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only errorCode 200 is parsed; any other code shows the server's errorMsg and leaves
            // the list unchanged.
            if (200 == obj.getInt("errorCode")) {
                // The result field holds the product array as JSON text, which Gson turns into a
                // List<ProductBean> through the TypeToken's generic type.
                String jsonResult = obj.getString("result");
                Type productBeanTypes = new TypeToken<List<ProductBean>>() {
                }.getType();
                List<ProductBean> productBeanList = mGson.fromJson(jsonResult, productBeanTypes);
                // Load more appends the new page; a refresh replaces everything shown.
                if (isLoadMore) {
                    shopAdapter.addData(productBeanList);
                } else {
                    shopAdapter.setNewData(productBeanList);
                }
            } else {
                Toast.makeText(getActivity(), "" + obj.getString("errorMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing field is only logged, and the list stays as it was.
            e.printStackTrace();
        }
    }

    class ShopAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
        public ShopAdapter(List<ProductBean> list) {
            super(R.layout.item_pingtuan_shop, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            // The picture path is joined to API.IMAGE_BOOT, and the default image shows if loading
            // fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into((ImageView) helper.getView(R.id.iv_product_img));
            // Shows the title, the promotional price, the original price struck through by a span
            // after a full-width yen sign, the number already bought in groups and the group size.
            helper.setText(R.id.tv_title, item.getProduct_title())
                    .setText(R.id.tv_price, PriceUtils.displayPrice(item.getProduct_cxmoney(), 10))
                    .setText(R.id.tv_price_old, SpannableStringUtils.getBuilder("￥").append("" + item.getProduct_money()).setStrikethrough().create())
                    .setText(R.id.tv_already_pin, "已拼团" + item.getProduct_volume() + "件")
                    .setText(R.id.tv_person_pin, item.getProduct_ptnum() + "人拼");
        }
    }
}
