/*
 * Shows a paged product list whose title and endpoint are chosen by the "from" intent extra, and
 * opens a detail screen for a tapped item. A refresh resets the page to 1 and sets isRefresh so
 * that results replace adapterData. A load-more increments the page and clears isRefresh so that
 * results are appended. getListData checks connectivity, sends the page and passes the body to
 * resolveJson, which edits adapterData in place and notifies the adapter. The failure path and the
 * offline path both undo a load-more increment and stop the spinners.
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
import com.briroria.app.utils.RxTimeTool;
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

public class ProductListActivity extends MyBaseActivity {


    /**
     * Flag passed to resolveJson to select the list branch. It is the only flag used here.
     */
    private static final int USER_LIST_DATA = 100;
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
    private String from;
    /**
     * The same list instance is handed to MyAdapter, so resolveJson and the click handler read and
     * change the adapter's rows directly.
     */
    List<ProductBean> adapterData;
    private MyAdapter adapter;
    /**
     * True for page-1 loads, whose results replace the rows; false for load-more, whose results
     * are appended.
     */
    private boolean isRefresh;
    /**
     * count is sent only for from "3", as e.g. page=2&count=10.
     */
    private int page = 1, count = 10;
    private String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list_layout;
    }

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
        from = getIntent().getStringExtra("from");
        // from must be present, because a switch on a null String throws NullPointerException.
        switch (from) {
            case "1":
                titleBarTitle.setText("0元体验");
                url = API.GET_PRODUCT_TIYAN;
                break;
            case "2":
                titleBarTitle.setText("今日必拼");
                // Cases "2" and "4" share one endpoint and differ only in their title.
                url = API.GET_MALL_PIN_TUAN_PRODUCTS;
                break;
            case "3":
                titleBarTitle.setText("今日上新");
                url = API.GET_MALL_NEW_PRODUCT;
                break;
            case "4":
                titleBarTitle.setText("超值拼单");
                url = API.GET_MALL_PIN_TUAN_PRODUCTS;
                break;
            case "5":
                titleBarTitle.setText("超值秒杀");
                url = API.GET_MIAO_SHA_LIST;
                break;
            // Unknown values keep url as initialised and show a generic title.
            default:
                titleBarTitle.setText("商品列表");
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        adapterData = new ArrayList<>();
        // The adapter is given adapterData itself, not a copy.
        adapter = new MyAdapter(R.layout.item_product_list, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first page is requested directly, without going through the refresh listener.
        refrsshData();
    }

    private void refrsshData() {
        page = 1;
        isRefresh = true;
        getListData();
    }

    private void getListData() {
        if (HttpUtils.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            // Only the "3" list is sent a page size.
            if ("3".equals(from)){
                params.put("count", String.valueOf(count));
            }
            RequestFactory.getRequestManager(getLifecycle()).get(url, params, new IRequestCallback() {
                @Override
                public void onSuccess(String data) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    resolveJson(data, USER_LIST_DATA);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // This undoes the increment done in onLoadMore, e.g. page 3 back to 2. The
                    // page > 1 guard keeps the page at 1 or above.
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
            // When offline, no request is sent, so the spinners are finished and a load-more page
            // is undone here.
            if (!isRefresh && page > 1) {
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
            public void onRefresh(RefreshLayout refreshLayout) {
                refrsshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is rolled back if the request
                // fails.
                page++;
                isRefresh = false;
                getListData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap whose position is past the current rows, e.g. after a refresh
                // shrank the list.
                if (adapterData == null || adapterData.size() <= position) {
                    return;
                }
                ProductBean productBean = adapterData.get(position);
                // product_type picks the detail screen: 0 mall, 1 Pt, 2 flash sale with "2", 3
                // ZeroTiYan with "3"; other types do nothing. From list "3", each call gets an
                // extra true argument.
                int product_type = productBean.getProduct_type();
                int productId = productBean.getProduct_id();
                if (product_type == 0) {
                    if (from.equals("3")) {
                        MallProductDetailActivity.actionActivity(ProductListActivity.this, productId, true);
                    } else {
                        MallProductDetailActivity.actionActivity(ProductListActivity.this, productId);
                    }
                } else if (1 == product_type) {
                    if (from.equals("3")) {
                        PtProductDetailActivity.actionActivity(ProductListActivity.this, productId, true);
                    } else {
                        PtProductDetailActivity.actionActivity(ProductListActivity.this, productId);
                    }
                } else if (2 == product_type) {
                    if (from.equals("3")) {
                        FlashSaleDetailActivity.actionActivity(ProductListActivity.this, productId, "2", true);
                    } else {
                        FlashSaleDetailActivity.actionActivity(ProductListActivity.this, productId, "2");
                    }
                }else if (3 == product_type) {
                    if (from.equals("3")) {
                        ZeroTiYanProductDetailActivity.actionActivity(ProductListActivity.this, productId, "3", true);
                    } else {
                        ZeroTiYanProductDetailActivity.actionActivity(ProductListActivity.this, productId, "3");
                    }
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            // Fills one row; every row on a screen takes the same from branch, because from is
            // fixed per screen.
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_brief = helper.getView(R.id.tv_brief);
            TextView tv_price_now = helper.getView(R.id.tv_price_now);
            TextView tv_price_old = helper.getView(R.id.tv_price_old);
            TextView tv_together = helper.getView(R.id.tv_together);
            TextView tv_allready_num = helper.getView(R.id.tv_allready_num);
            TextView tv_addtime = helper.getView(R.id.tv_addtime);

            // The image URL is API.IMAGE_BOOT followed by the item's picture path. default_image
            // shows while loading and on error.
            Glide.with(ProductListActivity.this).load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_icon);

            tv_title.setText(item.getProduct_title());
            tv_brief.setText(item.getProduct_brief());
            tv_price_now.setText("￥" + item.getProduct_cxmoney());
            // The old price is built as a struck-through span.
            tv_price_old.setText(SpannableStringUtils.getBuilder("￥ ").append("" + item.getProduct_money()).setStrikethrough().create());

            // Button text depends on the list; "5" and unknown values set neither tv_together nor
            // tv_addtime.
            switch (from) {
                case "1":
                    if (1 == item.getProduct_leixing()) {
                        tv_together.setText("VIP专享");
                    } else {
                        tv_together.setText("抢");
                    }
                    break;
                case "2":
                case "4":
                    tv_together.setText("一起拼");
                    break;
                case "3":
                    tv_together.setText("购买");
                    // product_addtime is in seconds and is scaled to milliseconds before
                    // formatting, e.g. 1700 becomes 1700000; the L keeps the multiplication in
                    // long.
                    tv_addtime.setText("上新时间："+ RxTimeTool.milliseconds2String3(item.getProduct_addtime() * 1000L));
                    break;
            }
        }
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Parses the reply and updates the rows in place; any JSONException, including a missing key,
     * is only logged.
     */
    private void resolveJson(String data, int flag) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (200 == jsonObject.getInt("errorCode")) {
                String result = jsonObject.getString("result");
                if (flag == USER_LIST_DATA) {
                    List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                    }.getType());
                    // A refresh clears the old rows first so page 1 replaces them, while load-more
                    // keeps them and appends.
                    if (isRefresh && adapterData != null) {
                        adapterData.clear();
                    }
                    adapterData.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On an error reply, a refresh empties the list, while a load-more keeps the rows
                // already shown.
                if (isRefresh) {
                    if (adapterData != null) {
                        adapterData.clear();
                    }
                    adapter.notifyDataSetChanged();
                }

                // getString throws when errorMsg is absent, so in that case no toast appears.
                String error = jsonObject.getString("errorMsg");
                Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen with the from value that initView switches on.
     */
    public static void actionActivity(Context mContext, String from) {
        Intent intent = new Intent(mContext, ProductListActivity.class);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }
}
