/*
 * Shows a paged list of products and hands the tapped one back to the caller. refrsshData resets
 * to page 1 and clears the rows, while load-more increments page; both go through getListData. The
 * isRefresh flag decides whether a response replaces the rows or is appended to them. Tapping a
 * row returns that ProductBean under "bean" with RESULT_OK and closes the screen. The caller is
 * expected to start it with actionActivity, which uses startActivityForResult.
 */
package com.briroria.app.ui.common.activity;

import android.app.Activity;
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
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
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
 * 直播间选择商品界面
 */
public class LiveSelectProductActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * True for a pull-to-refresh or the first load, and false for load-more. It is read when a
     * response or failure arrives.
     */
    private boolean isRefresh;
    /**
     * The 1-based page number sent as "page".
     */
    private int page = 1;
    /**
     * This list is the adapter's backing list. It is changed in place and then
     * notifyDataSetChanged is called.
     */
    List<ProductBean> adapterData;
    private MyAdapter adapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_select_product_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("商品选择");

        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration10dp));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_live_product_list, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refrsshData();
    }

    private void refrsshData() {
        page = 1;
        isRefresh = true;
        // Old rows are cleared before the request, so a refresh shows an empty list until page 1
        // arrives.
        if (adapterData != null && adapterData.size() > 0) {
            adapterData.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getListData();
    }

    private void getListData() {
        // Without a network no request is made, so a running refresh or load-more spinner is
        // finished straight away.
        if (HttpUtils.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            RequestFactory.getRequestManager(getLifecycle())
                    .get(API.GET_LIVE_SELECT_PRODUCT, params, new IRequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Both spinners are finished whichever one started, because one
                            // callback serves refresh and load-more.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                            try {
                                JSONObject object = new JSONObject(result);
                                int errorCode = object.getInt("errorCode");
                                if (200 == errorCode) {
                                    String resultData = object.getString("result");
                                    // If the result list comes back null, nothing is added.
                                    List<ProductBean> listData = mGson.fromJson(resultData, new TypeToken<List<ProductBean>>() {
                                    }.getType());
                                    // On a refresh the response replaces the rows; on load-more it
                                    // is appended after them.
                                    if (isRefresh) {
                                        if (adapterData != null) {
                                            adapterData.clear();
                                        }
                                    }
                                    if (listData != null) {
                                        adapterData.addAll(listData);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(LiveSelectProductActivity.this, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A refresh is never rolled back, because page is already 1. A failed
                            // load-more of page 3 sets page back to 2.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The flag is cleared before the request so the response is appended, not used to
                // replace the rows.
                isRefresh = false;
                // The page is increased before the request and is rolled back when it fails or
                // no network is available, so the next load-more asks for that page again.
                page++;
                getListData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapterData directly, because it is the adapter's own list.
                ProductBean bean = adapterData.get(position);
                Intent intent = new Intent();
                intent.putExtra("bean",bean);
                setResult(RESULT_OK,intent);
                finish();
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
     * Binds each product's image (relative path prefixed with API.IMAGE_BOOT, default image on
     * load or error), its title, and getProduct_cxmoney shown after a ￥ sign.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView productTitle = helper.getView(R.id.tv_product_title);
            TextView productPrice = helper.getView(R.id.tv_product_price);

            Glide.with(LiveSelectProductActivity.this).load(API.IMAGE_BOOT + item.getProduct_picture()).
                    error(R.drawable.default_image).placeholder(R.drawable.default_image).into(ivIcon);
            productTitle.setText(item.getProduct_title());
            productPrice.setText("￥" + item.getProduct_cxmoney());
        }
    }

    /**
     * Needs an Activity, because the product is returned through startActivityForResult. The
     * caller receives requestCode back in its onActivityResult.
     */
    public static void actionActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, LiveSelectProductActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

}
