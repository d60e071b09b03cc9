/*
 * Shows one of two paged record lists in a RecyclerView, chosen by the type string passed in
 * through setPassData. initView inflates the layout, binds the views and builds the adapter that
 * matches the type. initData then sends the matching GET request with the stored user id and page
 * number. Each callback stops the refresh and load-more indicators, parses the JSON envelope, adds
 * rows to the backing list the adapter shares and redraws. Because the adapter is picked from
 * type, setPassData has to run before initView.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.FanXianBean;
import com.briroria.app.bean.ZhiBoBiBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.PrefUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FanXianFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from preferences in initView, defaulting to 0 when no id is stored, and sent as the
     * "code" request parameter.
     */
    private int user_id;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * When true, a successful response clears the backing list before adding rows; when false, new
     * rows are appended.
     */
    private boolean isRefresh;

    Unbinder unbinder;
    /**
     * Sent as the "page" parameter; it starts at 1 and nothing in this class changes it.
     */
    int page = 1;
    private List<FanXianBean> adapterData_fx;
    private FXAdapter adapterFx;
    private ZBBAdapter adapterZbb;
    private List<ZhiBoBiBean> adapterData_zbb;
    private String type;//1.返现 2.直播币记录

    public FanXianFragment() {
    }

    /**
     * Returns this so the call can be chained onto the constructor; type is read later by
     * initRecyclerView and initData.
     */
    public FanXianFragment setPassData(String passData) {
        this.type = passData;
        return this;
    }

    @Override
    public View initView() {
        View inflate = mInflater.inflate(R.layout.fragment_assets_layout, null);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        // Binding has to happen before initRecyclerView, because it fills recyclerView and
        // smartRefreshLayout; unbinder keeps the handle that clears them.
        unbinder = ButterKnife.bind(this, inflate);
        initListener();
        initRecyclerView();
        return inflate;
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Any type other than "1", including null, gets the ZhiBoBi adapter, although only "2"
        // later loads data for it.
        if ("1".equals(type)) {
            adapterData_fx = new ArrayList<>();
            // The adapter holds the same list instance the request callbacks change, so adding to
            // it and calling notifyDataSetChanged updates the rows.
            adapterFx = new FXAdapter(R.layout.item_my_assets, adapterData_fx);
            recyclerView.setAdapter(adapterFx);
        } else {
            adapterData_zbb = new ArrayList<>();
            adapterZbb = new ZBBAdapter(R.layout.item_my_assets, adapterData_zbb);
            recyclerView.setAdapter(adapterZbb);
        }
    }

    class ZBBAdapter extends BaseQuickAdapter<ZhiBoBiBean, BaseViewHolder> {

        public ZBBAdapter(int layoutResId, List<ZhiBoBiBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiBoBiBean item) {
            // If any step throws, the rest of that row's fields stay unset and nothing is
            // reported.
            try {
                long time = item.getLivestream_time();
                // Times arrive in seconds and Date takes milliseconds, so for example 90 becomes
                // 90000.
                Date date = new Date(time * 1000);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                helper.setText(R.id.tv_time, format.format(date));
                helper.setText(R.id.tv_title, item.getLivestream_info());
                // Concatenating with "" turns the values into Strings whatever type the getters
                // return.
                helper.setText(R.id.tv_sub_title, item.getLivestream_id() + "");
                helper.setText(R.id.tv_money, item.getLivestream_count() + "");
            } catch (Exception e) {
            }
        }
    }

    class FXAdapter extends BaseQuickAdapter<FanXianBean, BaseViewHolder> {

        public FXAdapter(int layoutResId, List<FanXianBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FanXianBean item) {
            try {
                long time = item.getBalance_time();
                Date date = new Date(time * 1000);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                helper.setText(R.id.tv_time, format.format(date));
                helper.setText(R.id.tv_title, item.getBalance_text());
                // Rows in this list never set tv_sub_title.
                helper.setText(R.id.tv_money, item.getBalance_money());
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        // A type that is neither "1" nor "2" sends no request.
        if ("1".equals(type)) {
            getFanXian();
        } else if ("2".equals(type)) {
            getZhiBoBi();
        }
    }

    //获取返现列表
    private void getFanXian() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_FANXIAN_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The indicators are stopped before parsing so they end even when the body is
                // malformed; the null check covers a response that arrives after the views were
                // unbound.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // Only errorCode 200 counts as success; any other code shows errorMsg in a
                    // toast. A missing errorCode, result or errorMsg raises JSONException, which
                    // the catch below prints.
                    if (200 == object.getInt("errorCode")) {
                        String dataString = object.getString("result");
                        Type datatype = new TypeToken<List<FanXianBean>>() {
                        }.getType();
                        // If "result" decodes to JSON null, data is null and nothing is added.
                        List<FanXianBean> data = mGson.fromJson(dataString, datatype);
                        if (isRefresh) {
                            adapterData_fx.clear();
                        }
                        if (data != null) {
                            adapterData_fx.addAll(data);
                        }
                        adapterFx.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed request only ends the indicators; the list keeps its rows and no
                // message is shown.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    //获取直播币记录
    public void getZhiBoBi() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(this.getLifecycle()).get(API.GET_ZHI_BO_BI_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (200 == object.getInt("errorCode")) {
                        String dataString = object.getString("result");
                        Type datatype = new TypeToken<List<ZhiBoBiBean>>() {
                        }.getType();
                        // As with the first list, a null decode adds no rows, but the adapter is
                        // still told to redraw.
                        List<ZhiBoBiBean> data = mGson.fromJson(dataString, datatype);
                        if (isRefresh) {
                            adapterData_zbb.clear();
                        }
                        if (data != null) {
                            adapterData_zbb.addAll(data);
                        }
                        adapterZbb.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Empty; it is called from initView before the adapter is set up.
     */
    private void initListener() {

    }
}
