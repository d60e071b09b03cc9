/*
 * Shows one pintuan detail screen as stacked sections on a DelegateAdapter backed by a
 * VirtualLayoutManager. The screen's automatic refresh first fetches the detail for the "ptid"
 * intent extra. Only when that reply has error code 200 are the top, middle and bottom sections
 * added, after which the paged product list and the specification attributes are requested. Later
 * refreshes reset to page 1 and reload only the list, and load-more advances the page and appends.
 * The refresh listener and the request callbacks share the loadMore flag, the page counter and
 * isFirst.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.PintuanDetailBean;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.bean.SpecsAttrBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.adapter.PintuanBottomAdapter;
import com.briroria.app.ui.home.adapter.PintuanMidAdapter;
import com.briroria.app.ui.home.adapter.PintuanTopAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PintuanDetailActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout title_bar_back;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    private DelegateAdapter delegateAdapter;
    /**
     * Specification attributes from the second request, handed to the middle adapter when they
     * arrive.
     */
    private SpecsAttrBean pecsAttrBean;
    /**
     * Built empty in initView so it already exists when the detail arrives. getData adds it as the
     * last section and getList fills it.
     */
    private PintuanBottomAdapter bottomAdapter;
    private PintuanMidAdapter pintuanMidAdapter;
    /**
     * True while the pending list request came from load-more, so success appends and failure
     * rolls the page back. A refresh sets it false so that success replaces the rows instead.
     */
    private boolean loadMore = false;
    /**
     * Stays true until the detail has loaded, so the section adapters get added exactly once.
     */
    private boolean isFirst = true;
    /**
     * One-based page number sent with the list request.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pintuan_detail;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        title_bar_title.setText("拼团详情");
        // One listener serves both gestures. Both set loadMore before any request is made, because
        // the callbacks read it later.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and onFailure undoes it while loadMore is
                // set, so a failed page 3 falls back to 2.
                page++;
                loadMore = true;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMore = false;
                // Until the detail loads, a refresh loads the detail header; later refreshes only reload the list
                if (isFirst){
                    getData();
                }else {
                    page = 1;
                    getList();
                }
            }
        });
        // The same layout manager is given to the DelegateAdapter so that each added section is
        // laid out by that manager.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recycler_view.setAdapter(delegateAdapter);
        bottomAdapter = new PintuanBottomAdapter(new ArrayList<ProductBean>());

    }

    private void getData() {
        String ptid = getIntent().getStringExtra("ptid");
        Map<String,String> map = new HashMap<>();
        map.put("ptid",ptid);
        RequestFactory.getRequestManager(getLifecycle()).get(API.ORDER_PTINFO, map, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The spinner is stopped before parsing, so it ends even when the body cannot be
                // parsed.
                refreshLayout.finishRefresh();
                try {
                    Gson gson = new Gson();
                    PintuanDetailBean detailBean = gson.fromJson(data,PintuanDetailBean.class);
                    // Any other code leaves the sections unadded and isFirst true, so the next
                    // pull-to-refresh asks for the detail again.
                    if (detailBean.errorCode == 200) {
                        PintuanDetailBean.Result result = detailBean.result;
                        // The order of addAdapter calls is the on-screen order: top, then middle,
                        // then the product list.
                        delegateAdapter.addAdapter(new PintuanTopAdapter(result));
                        pintuanMidAdapter = new PintuanMidAdapter(PintuanDetailActivity.this,detailBean);
                        delegateAdapter.addAdapter(pintuanMidAdapter);
                        delegateAdapter.addAdapter(bottomAdapter);
                        // Cleared only after the sections are added, so later refreshes go to
                        // getList and never add the sections twice.
                        isFirst = false;
                        getList();
                        // This runs after pintuanMidAdapter is assigned, because the attribute
                        // callback calls setAttrBean on it.
                        getGuiGeShuXing(result);
                    }
                }catch (Exception e){
                    // If parsing or building the sections throws, the body is read again as plain
                    // JSON only to toast its errorMsg; optString does not throw on a missing key.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        ToastUtils.showShort(jsonObject.optString("errorMsg"));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                // The view field is checked because unbind can null it before a late callback
                // arrives.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort("加载失败");
            }
        });
    }

    private void getGuiGeShuXing(PintuanDetailBean.Result result) {
        Map<String,String> map = new HashMap<>();
        // The product id from the detail's pinfo is sent under the key "code".
        map.put("code",String.valueOf(result.pinfo.getProduct_id()));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GUI_GE_SHU_XING, map, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The body is parsed as a Gson JsonObject and only its "result" member is mapped
                // to SpecsAttrBean, using the inherited mGson.
                pecsAttrBean = mGson.fromJson(mGson.fromJson(data, com.google.gson.JsonObject.class).get("result"), SpecsAttrBean.class);
                pintuanMidAdapter.setAttrBean(pecsAttrBean);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void getList() {
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The list type is always "1" on this screen.
        map.put("type", "1");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PIN_TUAN_PRODUCTS, map, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Both spinners are stopped, because this callback serves refresh and load-more
                // alike.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt throws JSONException when errorCode is absent, and the catch below
                    // only logs it.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        List<ProductBean> list = mGson.fromJson(result, new TypeToken<List<ProductBean>>() {
                        }.getType());
                        // With loadMore the new page is appended, otherwise it replaces the list,
                        // e.g. a refresh after three pages leaves only page 1.
                        if (loadMore) {
                            bottomAdapter.addData(list);
                        } else {
                            bottomAdapter.setNewData(list);
                        }
                    } else {
                        String error = jsonObject.getString("errorMsg");
                        Toast.makeText(PintuanDetailActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed load-more asks for the same page again next time.
                if (loadMore){
                    page--;
                }
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, and because isFirst is still true this is what first loads
        // the detail.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        title_bar_back.setOnClickListener(this);
    }

    /**
     * Starts this screen with the pintuan id that getData reads back from the "ptid" extra.
     */
    public static void action(Context context,String ptid){
        context.startActivity(new Intent(context,PintuanDetailActivity.class)
        .putExtra("ptid",ptid));
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // pintuanMidAdapter exists only after a successful detail load, hence the null check.
        if (pintuanMidAdapter != null) {
            pintuanMidAdapter.cancel();
        }
        super.onDestroy();
    }
}
