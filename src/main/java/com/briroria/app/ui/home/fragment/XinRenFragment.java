/*
 * Shows a two-column grid of items fetched page by page from API.GET_XIN_REN_LIST, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. initView binds the views, builds
 * the grid and the adapter over the shared adapterData list, and installs the listeners. onResume
 * and the refresh listener reset page to 1 and set isRefresh, while load-more increments page and
 * clears isRefresh. getListData reads both fields when its response arrives: it clears the list on
 * a refresh and appends otherwise, and it rolls page back when a load-more fails. Tapping a card
 * or its tv_get view opens XinRenDetailActivity with that item's new_id.
 */
package com.briroria.app.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.XinRenListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.XinRenDetailActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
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

public class XinRenFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    /**
     * Backing list handed to MyAdapter. The fragment changes it in place and then calls
     * notifyDataSetChanged, so it relies on the adapter reading this same instance rather than a
     * new list.
     */
    List<XinRenListBean> adapterData;
    private MyAdapter adapter;
    /**
     * 1-based page number sent as the "page" query parameter. It is reset to 1 on refresh and
     * moved back by one when a load-more is rejected or fails.
     */
    private int page = 1;
    private int user_id;
    /**
     * Set through setPassData. Only the exact value "1" adds type=1 to the request; null or any
     * other value sends no type parameter.
     */
    private String type;

    /**
     * Returns this so it can be chained after construction. It has to be called before the first
     * request for the type filter to take effect.
     */
    public XinRenFragment setPassData(String isHome) {
        this.type = isHome;
        return this;
    }

    @Override
    public View initView() {
        View rootView = mInflater.inflate(R.layout.fragment_xin_ren_layout, null);
        // Binding has to run before recyclerView and smartRefreshLayout are used below, because
        // those fields are null until bound.
        unbinder = ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The 14dp spacing is converted to pixels for the decoration. The true flag also applies
        // that spacing around the outer edges of the two columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DialogUtils.dp2px(getContext(), 14.0F), true));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_xin_ren_list2, adapterData);
        recyclerView.setAdapter(adapter);

        initListener();

        return rootView;
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getListData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request is sent, and getListData's failure paths
                // undo it so a retry asks for the same page. For example, page 3 becomes 4, and a
                // failure sets it back to 3.
                page++;
                isRefresh = false;
                getListData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes adapterData directly because the adapter displays that same
                // list.
                XinRenListBean xinRenListBean = adapterData.get(position);
                XinRenDetailActivity.actionActivity(mContext, xinRenListBean.getNew_id());
            }
        });

    }

    /**
     * True while the pending request loads the first page. It decides whether results replace or
     * extend adapterData and whether page is rolled back on failure. The value is read when the
     * response arrives, so a newer refresh or load-more can change it first.
     */
    private boolean isRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1 and replaces the list. Without a network
        // only a toast is shown, and the current rows stay as they are.
        if (HttpUtils.isNetworkAvailable(mContext)) {
            page = 1;
            isRefresh = true;
            getListData();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The comparison is written constant-first, so a type that was never set (null) just
        // leaves the parameter out.
        if ("1".equals(type)) {
            params.put("type", "1");
        }
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_XIN_REN_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback can arrive after onDestroyView has nulled the bound fields, hence
                // the null check. Both finish calls are made because the same callback serves
                // refresh and load-more.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errorCode 200 counts as success. The "result" value is then parsed as a
                    // JSON array of XinRenListBean.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String str = jsonObject.getString("result");
                        List<XinRenListBean> list = mGson.fromJson(str, new TypeToken<List<XinRenListBean>>() {
                        }.getType());
                        // A refresh drops the old rows before adding the new page. A load-more
                        // appends, so an empty page adds nothing and the grid stays unchanged.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A rejected load-more gives its page number back so the next load-more
                        // asks for it again. A rejected refresh keeps page at 1.
                        if (!isRefresh) {
                            page--;
                        }
                        Toast.makeText(mContext, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key only logs the trace. The refresh
                    // indicators were already stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Same rollback as a rejected response: 4 goes back to 3 on a failed load-more,
                // while a failed refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the request callbacks check smartRefreshLayout
        // for null.
        unbinder.unbind();
    }

    class MyAdapter extends BaseQuickAdapter<XinRenListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<XinRenListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, XinRenListBean item) {
            // The image URL is API.IMAGE_BOOT with the item's new_img appended, and default_image
            // is shown if loading fails.
            ImageView imageView = helper.getView(R.id.iv_list_img);
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getNew_img())
                    .error(R.drawable.default_image)
                    .into(imageView);

            item.getNew_count();

            helper.setText(R.id.tv_list_title, item.getNew_title());
            helper.setText(R.id.tv_list_price, "\uffe5" + item.getNew_money());

            TextView tvGet = helper.getView(R.id.tv_get);
            // The listener is set again on every bind, so a recycled row always opens the item
            // currently shown in it, the same screen a tap on the whole card opens.
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinRenDetailActivity.actionActivity(mContext, item.getNew_id());
                }
            });
        }
    }

}
