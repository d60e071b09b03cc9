/*
 * Lists the products of one order that are still waiting for a review; the order id comes from the
 * intent. The list is loaded in onResume and on pull-to-refresh, not in initData, so it is fetched
 * again each time the screen comes back into view. getDataList sends the order id. With errorCode
 * 200 it replaces adapterData with the parsed list. With any other code it clears the list and
 * shows the server's message. Tapping a row opens AddEvaluateActivity with that row's bean.
 */
package com.briroria.app.ui.mine.activity;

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
import com.briroria.app.bean.EvaluateListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评价商品
 */
public class WaitEvaluateActivity extends MyBaseActivity {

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
    private MyAdapter adapter;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(WaitEvaluateActivity.this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_evaluate_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("待评价商品");
        // Falls back to 0 if the extra is missing; actionActivity always sets it.
        order_id = getIntent().getIntExtra("order_id", 0);
        adapterData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on adapterData, which getDataList later clears and refills.
        adapter = new MyAdapter(R.layout.item_wait_evaluate_layout, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after initView, so rows that were
        // reviewed on another screen leave the list when the user comes back.
        if (HttpUtils.isNetworkAvailable(this)) {
            getDataList();
        } else {
            Toast.makeText(WaitEvaluateActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {

    }

    private int order_id;
    List<EvaluateListBean> adapterData;

    private void getDataList() {

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(order_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_WAIT_PING_JIA_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the refresh spinner is stopped, since this screen has no load-more.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        // "result" is read as a JSON array string and turned into a typed list
                        // through the TypeToken.
                        List<EvaluateListBean> evaluateListBeans = mGson.fromJson(result, new TypeToken<List<EvaluateListBean>>() {
                        }.getType());
                        // Each load replaces the list completely: with 3 rows shown and 2
                        // returned, 2 remain.
                        if (null != adapterData) {
                            adapterData.clear();
                        }
                        // If Gson returns null, for example for a "null" result, the list is left
                        // empty.
                        if (evaluateListBeans != null) {
                            adapterData.addAll(evaluateListBeans);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On an error code the old rows are cleared so they do not stay on screen.
                        if (null != adapterData) {
                            adapterData.clear();
                        }
                        // The adapter keeps adapterData as its list, so later loads and item
                        // clicks use the same list that is shown.
                        adapter.notifyDataSetChanged();
                        // If errorMsg is absent, the JSONException is thrown after the list has
                        // been cleared, so no toast is shown.
                        String msg = jsonObject.getString("errorMsg");
                        Toast.makeText(WaitEvaluateActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A parse error that happens before the clear leaves the current rows in
                    // place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into adapterData.
                EvaluateListBean evaluateListBean = adapterData.get(position);
                AddEvaluateActivity.actionActivity(WaitEvaluateActivity.this, evaluateListBean);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the same order; there is no paging.
                getDataList();
            }
        });
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    class MyAdapter extends BaseQuickAdapter<EvaluateListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<EvaluateListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateListBean item) {
            ImageView ivTitle = helper.getView(R.id.tv_product_icon);
            // The image URL is API.IMAGE_BOOT followed by the product's picture path, and
            // default_image is shown if loading fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(ivTitle);
            helper.setText(R.id.tv_product_title, item.getProduct_title());
            helper.setText(R.id.tv_product_price, item.getOrderpro_money());
            // A specs value of 0 shows the default label; any other value shows specs name and
            // attribute name joined by ";", for example "Red;XL".
            helper.setText(R.id.tv_guige_attr, 0 == item.getOrderpro_specs() ? "默认规格" : item.getSpecs_name() + ";" + item.getAttribute_name());
            // A count of 2 shows as "x2".
            helper.setText(R.id.tv_produt_num, "x" + item.getOrderpro_count());
        }
    }


    public static void actionActivity(Context context, int order_id) {
        Intent intent = new Intent(context, WaitEvaluateActivity.class);
        // Stores the order id under the same key that initView reads.
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }
}
