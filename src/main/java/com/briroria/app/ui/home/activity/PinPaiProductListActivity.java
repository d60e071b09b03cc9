/*
 * Shows a paged list of one brand's products, with the brand id and name taken from intent extras,
 * and opens a detail screen chosen by each product's type when a row is tapped. initView reads the
 * extras and builds the adapter over the adapterData list. initData and pull-to-refresh reset to
 * page 1 through refrsshData, while load-more advances page and clears isRefresh before calling
 * getListData. getListData sends page and the brand id to a GET request whose success reply goes
 * to resolveJson, which replaces or appends to adapterData depending on isRefresh. The page
 * counter and isRefresh flag are shared by every request path, so both must be set before
 * getListData runs.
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
import androidx.annotation.Nullable;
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

public class PinPaiProductListActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_View)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the "brand_id" extra, 0 when the extra is missing, and sent as the "code" request
     * parameter.
     */
    private int brand_id;
    private String brand_name;

    /**
     * The list the adapter was built over; resolveJson changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<ProductBean> adapterData;
    /**
     * True for a page-1 reload and false for load-more; it decides whether a reply clears the list
     * and whether a failure rolls page back.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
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
    public void initView() {

        brand_id = getIntent().getIntExtra("brand_id", 0);
        brand_name = getIntent().getStringExtra("brand_name");
        titleBarTitle.setText(brand_name);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_pin_pai_product_list, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        refrsshData();

    }

    /**
     * Page is reset to 1 and isRefresh set before the request, so the reply replaces the list
     * instead of appending to it.
     */
    private void refrsshData() {
        page = 1;
        isRefresh = true;
        getListData();
    }

    private void getListData() {
        // When offline, no request is made; the spinners are finished and a toast is shown.
        boolean networkAvailable = HttpUtils.isNetworkAvailable(this);
        if (networkAvailable) {
            // For example, page 3 of brand 12 is sent as page=3 and code=12.
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("page", String.valueOf(page));
            stringMap.put("code", String.valueOf(brand_id));
            RequestFactory
                    .getRequestManager(getLifecycle())
                    .get(API.GET_PIN_PAI_PRODUCT, stringMap, new IRequestCallback() {
                        @Override
                        public void onSuccess(String result) {

                            // The binding's unbind sets this field to null, so a reply that
                            // arrives afterwards must not touch it.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }

                            // 100 selects the only branch resolveJson handles, the product-list
                            // parse.
                            resolveJson(result, 100);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // For example, if page 3 fails it drops back to 2, so the next
                            // load-more asks for 3 again; a refresh keeps page at 1.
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
            // Same rollback as a failed request, so the offline case leaves page where it was
            // before the load-more.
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

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                refrsshData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载更多
                // The page is advanced before the request and is rolled back on failure or on
                // an error code, so a retry asks for the same page again.
                page++;
                isRefresh = false;
                getListData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The size check ignores a click on a position the list no longer holds, for
                // example after a refresh emptied it.
                if (adapterData != null && adapterData.size() > position) {
                    ProductBean productsBean = adapterData.get(position);
                    // A product_type outside 0 to 3 matches no branch, so the click does nothing.
                    int product_type = productsBean.getProduct_type();
                    int product_id = productsBean.getProduct_id();
                    if (product_type == 0) {//0 正常产品
                        MallProductDetailActivity.actionActivity(PinPaiProductListActivity.this, product_id);
                    } else if (1 == product_type) {//1拼团产品
                        PtProductDetailActivity.actionActivity(PinPaiProductListActivity.this, product_id);
                    } else if (2 == product_type) {//2爆品
                        FlashSaleDetailActivity.actionActivity(PinPaiProductListActivity.this, product_id, "2");
                    } else if (3 == product_type) {//3免费试用
                        ZeroTiYanProductDetailActivity.actionActivity(PinPaiProductListActivity.this, product_id, "3");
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
     * Expects a JSON object with an int "errorCode", where 200 means success, plus "result" on
     * success or "errorMsg" otherwise. Only type 100 is parsed. A JSONException, such as a
     * non-JSON body or a missing key, is printed and leaves the list and page unchanged. The
     * spinners were already stopped in onSuccess, so no branch here stops them.
     */
    private void resolveJson(String result, int type) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.getInt("errorCode");

            if (200 == errorCode) {
                String resultStr = jsonObject.getString("result");
                if (type == 100) {
                    // If "result" is the literal null, Gson returns null and nothing is added.
                    List<ProductBean> tempProductList = mGson.fromJson(resultStr, new TypeToken<List<ProductBean>>() {
                    }.getType());
                    // Refresh replaces and load-more appends: a 10-item page 1 followed by a
                    // 10-item page 2 leaves 20 rows.
                    if (isRefresh && adapterData != null) {
                        adapterData.clear();
                    }
                    if (tempProductList != null) {
                        adapterData.addAll(tempProductList);
                    }
                    // Runs even when nothing was added, so an empty refresh reply shows an empty
                    // list.
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A refresh that gets an error code empties the list so rows from before are not
                // left on screen, while a load-more only moves page back.
                if (isRefresh) {
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    page--;
                }

                // A reply without "errorMsg" throws here, after the list was already cleared, and
                // then shows no toast.
                String errorMsg = jsonObject.getString("errorMsg");
                Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds each ProductBean to one row of item_pin_pai_product_list.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ProductBean bean) {

            ImageView iv_icon = holder.getView(R.id.iv_icon);
            TextView tv_title = holder.getView(R.id.tv_title);

            TextView tv_content_one = holder.getView(R.id.tv_content_one);

            TextView tv_price_now = holder.getView(R.id.tv_price_now);
            TextView tv_price_old = holder.getView(R.id.tv_price_old);

            TextView tv_together = holder.getView(R.id.tv_together);
            TextView tv_allready_num = holder.getView(R.id.tv_allready_num);

            // The image URL is API.IMAGE_BOOT followed by the product's picture path;
            // default_image shows while it loads and if loading fails.
            Glide.with(PinPaiProductListActivity.this).load(API.IMAGE_BOOT + bean.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_icon);
            tv_title.setText(bean.getProduct_title());
            tv_content_one.setText(bean.getProduct_brief());

            // The current price is product_cxmoney, and the struck-through old price below it is
            // product_money.
            tv_price_now.setText("￥" + bean.getProduct_cxmoney());


            tv_price_old.setText(SpannableStringUtils.getBuilder("￥ ")
                    .append("" + bean.getProduct_money()).setStrikethrough()
                    .create());

            // The button label is the same for every row.
            tv_together.setText("购买");

        }
    }

    /**
     * Puts the two extras that initView reads under the same keys, "brand_id" and "brand_name".
     */
    public static void actionActivity(Context context, int brand_id, String brand_name) {
        Intent intent = new Intent(context, PinPaiProductListActivity.class);
        intent.putExtra("brand_id", brand_id);
        intent.putExtra("brand_name", brand_name);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_pai_product_list_layout;
    }
}
