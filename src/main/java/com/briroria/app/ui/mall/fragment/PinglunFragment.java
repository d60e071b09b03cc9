/*
 * getInstance stores the tab and product id as arguments. initView inflates the layout, binds the
 * views, attaches a PinglunAdapter over adapterData and wires pull-to-refresh, and initData
 * requests page 1. getDataList sends productId as code and tab as type along with the current
 * page, then replaces or extends adapterData. The page counter moves forward before a load-more
 * request and back after a failed one.
 */
package com.briroria.app.ui.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.PinglunListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.mall.adapter.PinglunAdapter;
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
 * One tab of a product's reviews: tab 0 lists all reviews, tab 1 only those with pictures, ten
 * per page.
 */
public class PinglunFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 1-based page of the last request; onRefresh resets it and onLoadMore raises it.
     */
    private int page = 1;
    /**
     * The same list object the adapter holds, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<PinglunListBean> adapterData = new ArrayList<>();
    private PinglunAdapter adapter;

    /**
     * Use this instead of the constructor: getDataList reads both values from the arguments, and
     * getArguments() is null without them.
     */
    public static Fragment getInstance(int tab, int productId) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putInt("productId", productId);
        PinglunFragment fragment = new PinglunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the layout params on the root in XML are not applied.
        View view = mInflater.inflate(R.layout.fragment_pinglun_layout, null);
        // Fills smartRefreshLayout and recyclerView, which are null before this line.
        ButterKnife.bind(this, view);
        adapter = new PinglunAdapter(adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getDataList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getDataList();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        getDataList();
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        // Both values fall back to 0 if the arguments lack them.
        params.put("code", String.valueOf(getArguments().getInt("productId")));
        params.put("type", String.valueOf(getArguments().getInt("tab")));
        params.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PRODUCT_PING_LUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any other errorCode stops the loaders and leaves the list as it was.
                    if (200 == jsonObject.getInt("errorCode")) {
                        List<PinglunListBean> list = mGson.fromJson(jsonObject.getString("result"), new TypeToken<List<PinglunListBean>>() {
                        }.getType());
                        // The first page replaces the list, later pages are appended.
                        if (page == 1) {
                            adapterData.clear();
                        }
                        adapterData.addAll(list);
                        // For example, a second page of 10 on top of 10 shown gives 20 rows.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes onLoadMore's increment, so the next pull-up retries the same page; page 1
                // is left at 1.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
