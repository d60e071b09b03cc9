/*
 * Shows a paged list of records for the user id stored in preferences, with pull-to-refresh and
 * load-more. initView reads the id and login flag and attaches the adapter to adapterData.
 * initData then sends the first request for page 1. getTuiGuang posts the user code and the
 * current page. On success its callback either replaces or appends adapterData and then notifies
 * the adapter. The page and isRefresh fields are shared between the two listeners and the
 * callbacks, so each listener sets both before it calls getTuiGuang.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.BalanceBean;
import com.briroria.app.bean.TuiGuangBean;
import com.briroria.app.bean.TuiguanResponse;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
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

/**
 * 推广记录
 */
public class TuiGuangActivity extends MyBaseActivity {

    /**
     * The view fields below are filled by TuiGuangActivity_ViewBinding from the layout that
     * getLayoutId returns, and that class sets them back to null on unbind.
     */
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
     * Defaults to 0 when no id is stored, and is sent as the "code" parameter by both requests.
     */
    private int user_id;
    private MyAdapter adapter;

    @Override
    public void initImmersionBar() {
        // The base setup runs first, then the title layout gets status-bar padding and the status
        // bar gets dark text.
        super.initImmersionBar();
        ImmersionBar.with(TuiGuangActivity.this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tuiguang_layout;
    }

    @Override
    public void initView() {
        user_id = PrefUtils.getInt(TuiGuangActivity.this, "user_id", 0);
        boolean isLogined = PrefUtils.getBoolean(TuiGuangActivity.this, "isLogined", false);
        // A user who is not logged in is sent to the login screen and this one is closed, yet the
        // rest of initView still runs on this instance.
        if (!isLogined) {
            LoginActivity.actionActivity(this);
            finish();
        }
        titleBarTitle.setText("推广记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        // Later loads change the rows by mutating adapterData and calling notifyDataSetChanged,
        // not by giving the adapter a new list.
        adapter = new MyAdapter(R.layout.item_my_tuiguang_list2, adapterData);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 头部view
     */
    private View getHeaderView() {
        // Inflates the header and stores its two text views in the fields that getMyAsset writes
        // to.
        View view = LayoutInflater.from(TuiGuangActivity.this).inflate(R.layout.header_tui_guang_layout, null);
        tv_shou_yi = view.findViewById(R.id.tv_shou_yi);
        tv_ti_xian = view.findViewById(R.id.tv_ti_xian);
        return view;
    }


    @Override
    public void initData() {
        // With no network only a toast appears and no request is sent, so the list stays empty
        // until the user pulls to refresh.
        if (HttpUtils.isNetworkAvailable(this)) {
            // isRefresh is set so that the first result replaces the list; page still holds its
            // initial value of 1.
            isRefresh = true;
            getTuiGuang();
        } else {
            Toast.makeText(TuiGuangActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * page starts at 1, is reset to 1 by refresh and is raised by one on each load-more; isRefresh
     * tells the callback whether to replace or append.
     */
    private List<TuiGuangBean> adapterData;
    private int page = 1;
    //是否刷新
    private boolean isRefresh;

    //推广记录
    private void getTuiGuang() {

        Map<String, String> params = new HashMap<>();
        // For example, user_id 42 on the second page sends code=42 and page=2.
        params.put("code", String.valueOf(user_id));
        params.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_TUI_GUANG_NOTE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {

                // Both spinners are stopped whichever gesture started the request; the null check
                // covers a callback that arrives after unbind has cleared the field.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                Gson gson = new Gson();
                TuiguanResponse userResponse = gson.fromJson(response, TuiguanResponse.class);

                // 200 is the only errorCode treated as success, and only then are result.data and
                // the list touched.
                if (userResponse.errorCode == 200) {

                    List<TuiGuangBean> refreshList = userResponse.result.data;

                    // Worked case: 10 rows are shown and the next page returns 10, so load-more
                    // leaves 20 rows while refresh leaves 10.
                    if (isRefresh) {
                        // An empty refresh shows a toast and still clears the old rows, so the
                        // list ends up empty.
                        if (refreshList.isEmpty()) {
                            Toast.makeText(TuiGuangActivity.this, "当前无数据", Toast.LENGTH_SHORT).show();
                        }
                        adapterData.clear();
                    }

                    adapterData.addAll(refreshList);

                    adapter.notifyDataSetChanged();


                } else {
                    String msg = userResponse.errorMsg;
                    // Only a load-more above page 1 is rolled back: if load-more moved page from 2
                    // to 3 and the server answers with an error, page returns to 2 and the next
                    // load-more asks for 3 again.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    // Prefixing "" turns a null errorMsg into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(TuiGuangActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the spinners stop and a load-more page is rolled back, so the same
                // page is asked for next time.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (!isRefresh && page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Resetting page to 1 and setting isRefresh makes the callback clear the old rows
                // and not append to them.
                isRefresh = true;
                getTuiGuang();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request moves it back.
                page++;
                // isRefresh false makes a successful callback append the new page to the rows
                // already shown.
                isRefresh = false;
                getTuiGuang();
            }
        });
    }

    /**
     * Header text views; they are null until getHeaderView runs.
     */
    private TextView tv_shou_yi;
    private TextView tv_ti_xian;

    /**
     * 获取我的资产
     */
    private void getMyAsset() {
        // Sends the user code and, on errorCode 200, reads "result" as a string, parses it into a
        // BalanceBean and shows user_money and fanxian in the header views.
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.SHUA_XIN_MY_ASSETS, params, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        BalanceBean balanceBean = mGson.fromJson(result, BalanceBean.class);
                        tv_shou_yi.setText("" + balanceBean.getUser_money());
                        tv_ti_xian.setText("" + balanceBean.getFanxian());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    @Override
    public void processClick(View view) {
        // The back button closes the screen.
        if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    /**
     * Each row shows the record's time and text and its amount with a "+" in front, so a
     * balance_money of 5 shows as "+5".
     */
    class MyAdapter extends BaseQuickAdapter<TuiGuangBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<TuiGuangBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TuiGuangBean item) {
            helper.setText(R.id.tv_date, item.getBalance_time());
            helper.setText(R.id.tv_story_title, item.getBalance_text());
            helper.setText(R.id.tv_money, "+" + item.getBalance_money());
        }
    }

    public static void actionActivity(Context context) {
        // No extras are passed; the screen takes the user id from preferences.
        Intent intent = new Intent(context, TuiGuangActivity.class);
        context.startActivity(intent);
    }
}
