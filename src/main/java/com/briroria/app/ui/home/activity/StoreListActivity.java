/*
 * initView builds a VirtualLayoutManager and a DelegateAdapter holding one StoreListAdapter over
 * storeData, and initData loads page 1. Pull-down and pull-up set page and call getStoreList
 * again. Each reply clears storeData on page 1 or appends to it, then notifies the adapter. The
 * cid and title come from the extras written by actionActivity, and the city comes from the stored
 * "cityID" preference.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.adapter.StoreListAdapter;
import com.briroria.app.utils.PrefUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stores of one second-level category of the good-stores screen, in the user's chosen city,
 * ten per page.
 */
public class StoreListActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Category id from the intent, sent as the cid query parameter with every page.
     */
    private String cid;
    /**
     * 1-based page of the current request; onLoadMore raises it before requesting and onFailure
     * rolls it back.
     */
    private int page = 1;
    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<StoreListBean> storeData = new ArrayList<>();
    private StoreListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list_layout;
    }

    @Override
    public void initImmersionBar() {
        // Pads titleLayout below the status bar and switches the status-bar text to a dark colour.
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        cid = getIntent().getStringExtra("cid");
        titleBarTitle.setText(getIntent().getStringExtra("cidTitle"));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The adapter holds storeData itself, so whatever clear and addAll leave in that list is
        // what it shows.
        adapter = new StoreListAdapter(new LinearLayoutHelper(), this, storeData);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        getStoreList();
    }

    private void getStoreList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("cid", cid);
        // A missing cityID preference is sent as "0".
        params.put("city", String.valueOf(PrefUtils.getInt(this, "cityID", 0)));
        // volume, score and grade are always sent as "0"; nothing on this screen changes them.
        params.put("volume", "0");
        params.put("score", "0");
        params.put("grade", "0");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_HAO_DIAN_SHIP_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Both finish calls run whichever gesture started the load, so the spinner stops
                // before parsing and stays stopped even if parsing throws.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other errorCode shows errorMsg in a toast and leaves the list as it was.
                    if (200 == jsonObject.getInt("errorCode")) {
                        List<StoreListBean> list = mGson.fromJson(jsonObject.getString("result"), new TypeToken<List<StoreListBean>>() {
                        }.getType());
                        // The first page replaces the list, later pages are appended.
                        if (page == 1) {
                            storeData.clear();
                        }
                        storeData.addAll(list);
                        // Redraws the whole list. For example, a second page of 10 on top of 10
                        // shown gives 20 rows.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(StoreListActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes the increment from onLoadMore, so the next pull-up asks for the same page
                // again. A failed page 3 leaves page at 2, and a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace storeData instead of appending to it.
                page = 1;
                getStoreList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getStoreList();
            }
        });
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * cid and cidTitle become the extras that initView reads.
     */
    public static void actionActivity(Context context, String cid, String cidTitle) {
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("cidTitle", cidTitle);
        context.startActivity(intent);
    }
}
