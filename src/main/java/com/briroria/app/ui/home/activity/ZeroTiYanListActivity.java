/*
 * Shows a paged list of trial products and opens a product's detail page when a row is tapped.
 * initData loads page 1. Pull-to-refresh reloads page 1 and replaces the list, while load-more
 * asks for the next page and appends it. The fields page and isRefresh are set before each request
 * and read in its callback and in resolveJson, which uses isRefresh to decide whether rows are
 * cleared first. Every request path, online or not, finishes both the refresh and the load-more
 * indicators.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PriceUtils;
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

public class ZeroTiYanListActivity extends MyBaseActivity{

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
     * The same list instance is handed to the adapter, so rows are changed by mutating it and
     * calling notifyDataSetChanged. Replacing the list object would detach it from the adapter.
     */
    List<ProductBean> adapterData;
    private MyAdapter adapter;

    /**
     * True for a page-1 reload and false for load-more. It decides whether the rows are replaced
     * or appended, and whether a failure lowers page.
     */
    private boolean isRefresh;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int page = 1;
    private int count = 10;

    /**
     * Endpoint for the list, set in initView before the first request.
     */
    private String url = "";

    @Override
    public void initImmersionBar(){
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("0元体验");
        url = API.GET_PRODUCT_TIYAN;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_zero_tiyan_list, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refrsshData();
    }

    /**
     * Resets page to 1 and marks the load as a refresh, so resolveJson clears the old rows before
     * adding the new ones.
     */
    private void refrsshData(){
        page = 1;
        isRefresh = true;
        getListData();
    }

    private void getListData(){
        // With no network the request is skipped, and the refresh and load-more indicators are
        // finished on that path.
        if (HttpUtils.isNetworkAvailable(this)){
            Map<String,String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            // Only the page number is sent as a parameter.
            RequestFactory.getRequestManager(getLifecycle()).get(url, params, new IRequestCallback() {

                @Override
                public void onSuccess(String response) {
                    // smartRefreshLayout is null once the binding is unbound, hence the check
                    // before the indicators are finished.
                    if(smartRefreshLayout != null){
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    // 100 selects the product-list branch of resolveJson.
                    resolveJson(response, 100);
                }

                @Override
                public void onFailure(Throwable error) {
                    if (!isRefresh){
                        page--;
                    }
                    if(smartRefreshLayout != null){
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            });
        }else {
            if (!isRefresh){
                page--;
            }
            if(smartRefreshLayout != null){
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
                // The page is raised before the request and lowered again on failure, so a failed
                // load-more retries that page on the next try.
                page ++;
                isRefresh = false;
                getListData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The index is checked against the list size before use, so a tap on a position no
                // longer in the list is ignored.
                if (adapterData != null && adapterData.size() > i){
                    ProductBean bean = adapterData.get(i);
                    bean.getProduct_type();
                    int id = bean.getProduct_id();
                    // Opens the detail page with the product id and the fixed string "3".
                    ZeroTiYanProductDetailActivity.actionActivity(ZeroTiYanListActivity.this, id, "3");
                }
            }

        });
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Parses a list response. On errorCode 200 with warnType 100, the result array becomes
     * ProductBean objects. A refresh clears the list first, so a first page of 10 shows 10 rows,
     * and a following load-more of 10 raises it to 20. Any other warnType leaves the list
     * unchanged. On another errorCode, a refresh empties the list while a load-more keeps its
     * rows, and errorMsg is shown.
     */
    private void resolveJson(String response,int warnType) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode){
                String result = jsonObject.getString("result");
                if (warnType == 100){
                    List<ProductBean> productBeanList = mGson.fromJson(result, new TypeToken<List<ProductBean>>(){
                    }.getType());
                    if (isRefresh && adapterData != null){
                        adapterData.clear();
                    }
                    adapterData.addAll(productBeanList);
                    adapter.notifyDataSetChanged();
                }
            }else {
                if (isRefresh){
                    if (adapterData != null){
                        adapterData.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each ProductBean to an item_zero_tiyan_list row: sold count, picture, title, brief,
     * current price and struck-through old price.
     */
    class MyAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            TextView tvPriceNow = helper.getView(R.id.tv_price_now);
            TextView tvOldPrice = helper.getView(R.id.tv_old_price);
            TextView tvTogether = helper.getView(R.id.tv_together);
            TextView tvAllreadyNum = helper.getView(R.id.tv_allready_num);

            tvAllreadyNum.setText("已抢" + item.getProduct_volume() + "件");

            // The picture URL is API.IMAGE_BOOT plus the product path. default_image shows while
            // the picture loads and when loading fails.
            Glide.with(ZeroTiYanListActivity.this)
                    .load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivIcon);

            tvTitle.setText(item.getProduct_title());
            tvDesc.setText(item.getProduct_brief());

            tvPriceNow.setText(PriceUtils.displayPrice(item.getProduct_cxmoney(), 9));
            // setFlags replaces every paint flag, so anti-aliasing is set together with the
            // strike-through to keep the text smooth.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldPrice.setText("¥" + item.getProduct_money());
        }
    }

    /**
     * Starts the list screen; it takes no extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, ZeroTiYanListActivity.class);
        context.startActivity(intent);
    }

}
