/*
 * Lists newly added mall products in pages and opens the matching detail screen when one is
 * tapped. Pull-to-refresh and initData both go through refrsshData, which resets to page 1, while
 * pulling up advances the page; both then call getListData with the shared page, count and
 * isRefresh fields. resolveJson reads the reply, either replacing the list on a refresh or
 * appending to it on load-more, then redraws the adapter. isRefresh is read when the reply or
 * failure comes back, so it decides both how data is merged and whether the page number is rolled
 * back.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 店铺上新
 */
public class NewArrivalActivity extends MyBaseActivity {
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
     * The list handed to MyAdapter; every change to it is followed by notifyDataSetChanged so the
     * rows redraw.
     */
    List<ProductBean> adapterData;
    private MyAdapter adapter;

    /**
     * page starts at 1 and count fixes the page size at 10; both go to the server as string query
     * parameters.
     */
    private int page = 1;
    private int count = 10;

    /**
     * Request address set in initView and read by every getListData call.
     */
    private String url = "";
    /**
     * True for a refresh, false for load-more; set just before each request.
     */
    private boolean isRefresh;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("店铺上新");
        url = API.GET_MALL_NEW_PRODUCT;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<ProductBean>();
        adapter = new MyAdapter(adapterData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The bounds check ignores a click at a position the list no longer holds.
                if (adapterData != null && adapterData.size() > i) {
                    ProductBean productBean = adapterData.get(i);
                    int productType = productBean.getProduct_type();
                    int productId = productBean.getProduct_id();
                    // product_type picks the screen: 0 opens MallProductDetailActivity, 1
                    // PtProductDetailActivity, 2 FlashSaleDetailActivity and 3
                    // ZeroTiYanProductDetailActivity, each with the product id; any other type
                    // does nothing. Types 2 and 3 also pass the type as a string.
                    if (productType == 0) {
                        MallProductDetailActivity.actionActivity(NewArrivalActivity.this, productId);
                    } else if (1 == productType) {
                        PtProductDetailActivity.actionActivity(NewArrivalActivity.this, productId);
                    } else if (2 == productType) {
                        FlashSaleDetailActivity.actionActivity(NewArrivalActivity.this, productId, "2");
                    } else if (3 == productType) {
                        ZeroTiYanProductDetailActivity.actionActivity(NewArrivalActivity.this, productId, "3");
                    }
                }
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again if the request fails or
                // is skipped offline, so the next load-more retries that page.
                page++;
                isRefresh = false;
                getListData();
            }
        });
    }

    private void refrsshData() {
        // Resetting page to 1 and setting isRefresh before the request makes resolveJson clear the
        // old rows instead of appending.
        page = 1;
        isRefresh = true;
        getListData();
    }

    @Override
    public void initData() {
        refrsshData();

    }

    private void getListData() {
        // Offline, the same page rollback and spinner stop as a failed request run at once, plus a
        // toast.
        if (HttpUtils.isNetworkAvailable(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("count", String.valueOf(count));
            RequestFactory.getRequestManager(getLifecycle()).get(url, map, new IRequestCallback() {
                @Override
                public void onSuccess(String json) {
                    // The null check covers a reply arriving after unbind has cleared the bound
                    // views; both finish calls are made because the callback does not track which
                    // gesture started the request.
                    if (smartRefreshLayout != null) {

                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    // 100 is the tag resolveJson checks for the product list.
                    resolveJson(json, 100);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Only load-more raised the page; a refresh already set it to 1, and lowering
                    // it there would leave page at 0.
                    if (!isRefresh) {
                        page--;
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            if (!isRefresh) {
                page--;
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void resolveJson(String json, int requestCode) {
        try {
            JSONObject jb = new JSONObject(json);
            int errorCode = jb.getInt("errorCode");
            if (200 == errorCode) {
                String result = jb.getString("result");
                if (requestCode == 100) {
                    List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                    }.getType());
                    // A refresh empties the list before adding the new page, so the first page
                    // replaces earlier rows; load-more keeps them and appends.
                    if (isRefresh && adapterData != null) {
                        adapterData.clear();
                    }
                    // An empty JSON array or a null result from Gson adds nothing.
                    if (list != null) {
                        adapterData.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On a server error during a refresh the old rows are dropped rather than shown as
                // current; on load-more the rows already shown stay.
                if (isRefresh) {
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
                String errorMsg = jb.getString("errorMsg");
                Toast.makeText(this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * 启动Activity的方法
     *
     * @param context
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, NewArrivalActivity.class);
        context.startActivity(intent);
    }

    /********************************************
     * 数据适配器
     *********************************************/
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
        public MyAdapter(List<ProductBean> data) {
            super(R.layout.item_new_arrival_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean data) {
            // Each row shows the picture under the API.IMAGE_BOOT prefix, with the default image
            // while loading or on error, the brief as its title, and the added time.
            RoundImageView iv = helper.getView(R.id.iv);

            Glide.with(mContext).load(API.IMAGE_BOOT + data.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv);
            helper.setText(R.id.tv_title, data.getProduct_brief());
            // Date reads product_addtime as milliseconds since the epoch, and the formatter uses
            // the device's default time zone.
            helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(data.getProduct_addtime())));
            //自动调用TextView.setText()方法设置
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list_layout;
    }
}
