/*
 * Shows a list of ten placeholder rows whose pull-to-refresh and load-more gestures only close
 * their indicators. initView binds the views, registers both gesture listeners, then fills
 * adapterData with "-----Group-----0" through "-----Group-----9" and attaches MyAdapter. Because
 * convert binds nothing, each row shows item_fragment_my_paipai exactly as inflated, whatever its
 * string.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyPaiPaiFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private String status;
    Unbinder unbinder;
    private List<String> adapterData;
    private MyAdapter adapter;

    /**
     * Stores status and returns this so the call can be chained onto the constructor.
     */
    public MyPaiPaiFragment setPassData(String status) {
        this.status = status;
        return this;
    }

    @Override
    public View initView() {
        View inflate = mInflater.inflate(R.layout.fragment_my_paipai_layout, null);
        unbinder = ButterKnife.bind(this, inflate);

        // The listeners may be set before initRecyclerView here because neither touches the
        // adapter; both need only smartRefreshLayout, which binding has just set.
        initListener();
        initRecyclerView();

        return inflate;
    }

    private void initRecyclerView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_decoration5dp));
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapterData = new ArrayList<>();
        initAdapterData();
        adapter = new MyAdapter(R.layout.item_fragment_my_paipai, adapterData);
        recyclerView.setAdapter(adapter);
    }

    private void initAdapterData() {
        // i runs from 0 to 9, so the list always starts with ten entries and nothing in this class
        // adds more.
        for (int i = 0; i < 10; i++) {
            adapterData.add("-----Group-----" + i);
        }
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Finishing both states at once stops whichever indicator is showing without
                // loading data or changing the list.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // There is no null check here, so this relies on initView having set unbinder.
        unbinder.unbind();
    }

    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
        }
    }
}
