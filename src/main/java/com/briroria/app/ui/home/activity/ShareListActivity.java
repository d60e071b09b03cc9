/*
 * Lists the users invited by the logged-in user, page by page, with pull-to-refresh and load-more.
 * refreshData and the load-more listener both set page and isRefresh and then call getData. The
 * getData callback replaces or extends adapterData according to isRefresh. Each request sends the
 * page number and the user id as "code", and each row shows a nickname and a join date.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.InvestListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;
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

public class ShareListActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.rv_share_list)
    RecyclerView recyclerView;
    private MyAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<InvestListBean> adapterData;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * True when the current response should replace the list rather than extend it. In that case a
     * failure leaves page unchanged.
     */
    private boolean isRefresh;
    private int user_id;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_share_list_layout;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("邀请记录");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_invest_list, adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * Starts again from page 1. For example, after pages 1 and 2 are shown, a pull-down clears
     * both and shows only the new page 1.
     */
    public void refreshData() {
        page = 1;
        isRefresh = true;
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_YAO_QING_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String jsonResult = jsonObject.getString("result");
                        // The result array is parsed with mGson into InvestListBean items. A null
                        // list appends nothing, but a refresh still clears the old rows.
                        List<InvestListBean> tempList = mGson.fromJson(jsonResult, new TypeToken<List<InvestListBean>>() {
                        }.getType());
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        if (tempList != null) {
                            adapterData.addAll(tempList);
                        }
                        adapter.notifyDataSetChanged();


                    } else {
                        Toast.makeText(ShareListActivity.this,""+jsonObject.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                        // On an error code or bad JSON during load-more, page is stepped back so
                        // the same page is requested next time.
                        if (!isRefresh) {
                            page--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!isRefresh) {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures step the page back like the error paths above, but show no message.
                if (!isRefresh) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        // Pull-down always restarts at page 1 through refreshData.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again on failure, so a failed
                // page is asked for again on the next pull.
                page++;
                isRefresh = false;
                getData();
            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, ShareListActivity.class);
        context.startActivity(intent);
    }

    class MyAdapter extends BaseQuickAdapter<InvestListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<InvestListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvestListBean item) {
            helper.setText(R.id.tv_invest_name, item.getUser_nickname());
            long user_addtime = item.getUser_addtime();
            // A new formatter is made for each row, using the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // user_addtime holds seconds and is a long, so the product stays in long range. For
            // example, 86400 becomes 86400000 ms, shown as 1970-01-02 when the zone is UTC.
            Date date = new Date(user_addtime * 1000);
            helper.setText(R.id.tv_invest_time, format.format(date));
        }
    }
}
