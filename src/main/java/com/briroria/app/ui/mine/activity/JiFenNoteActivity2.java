/*
 * Shows the logged-in user's points-exchange history with refresh and load-more, in the same way
 * as JiFenNoteActivity and on the same layout. The listeners set page and isRefresh, and then
 * getNote sends the request. Its success callback clears the list on refresh and then appends the
 * parsed records. On a server error code it only shows the message and leaves page as it is. A
 * network failure during load-more rolls page back by one. Tapping a row opens JiFenProductDetail
 * for that record.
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
import com.briroria.app.bean.JiFenNote;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换记录
 */
public class JiFenNoteActivity2 extends MyBaseActivity {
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
     * Read in initView from preferences, defaulting to 0, and sent as "code" with every request.
     */
    private int user_id;
    /**
     * 1-based page of the latest request; refresh resets it to 1, and load-more raises it first.
     */
    private int page = 1;

    /**
     * Tells the shared callback whether to replace the list (refresh) or append to it (load-more).
     */
    private boolean isRefresh;
    private MyAdapter adapter;
    /**
     * The adapter wraps this very list, so edits followed by notifyDataSetChanged update the rows.
     */
    List<JiFenNote> adapterData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_fen_note;
    }

    @Override
    public void initImmersionBar() {
        // Fits the title layout below the status bar and uses dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("积分兑换记录");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        boolean isLogined = PrefUtils.getBoolean(this, "isLogined", false);
        if (!isLogined) {//没有登录
            //去登录界面登录
            LoginActivity.actionActivity(this);
            // finish() does not return, so the list setup below still runs before the screen
            // closes.
            finish();
        }
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_ji_fen_note, adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Offline, only a toast is shown and no request is sent until the user pulls to refresh.
        if (HttpUtils.isNetworkAvailable(this)) {
            page = 1;
            isRefresh = true;
            getNote();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    //获取积分兑换记录
    private void getNote() {
        // The user id goes under "code" and the current page under "page"; the activity's
        // Lifecycle is given to the request manager.
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_JIFEN_DUI_HUAN_NOTE, map, new IRequestCallback() {
            @Override
            public void onSuccess(String responseContent) {
                // One callback handles both modes, so both indicators are stopped; the null check
                // covers views cleared by unbind.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseContent);
                    int errorCode = jsonObject.getInt("errorCode");
                    // Only errorCode 200 is success; "result" holds a JSON array string that the
                    // base class's Gson turns into JiFenNote objects.
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        //解析数据
                        List<JiFenNote> data = mGson.fromJson(result, new TypeToken<List<JiFenNote>>() {
                        }.getType());
                        // Example: a refresh returning 8 records shows 8 rows; a load-more of page
                        // 2 returning 8 more shows 16.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // getString throws when errorMsg is absent, which falls into the catch
                        // below without a toast.
                        Toast.makeText(JiFenNoteActivity2.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the indicators have already been stopped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the indicators stop; on a failed load-more, page is moved back so
                // the same page is requested again.
                if (!isRefresh) {
                    // Example: a failed load-more of page 4 returns page to 3, so the next
                    // load-more asks for page 4 again.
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
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and replaces the list.
                page = 1;
                isRefresh = true;
                getNote();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent.
                page++;
                isRefresh = false;
                getNote();
            }
        });
        //给recyclerView每个item设置点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapterData directly, because the adapter renders that list.
                JiFenNote jiFenNote = adapterData.get(position);
                JiFenProductDetail.actionActivity(JiFenNoteActivity2.this, jiFenNote.getIntegral_id(), "2");
            }
        });
    }

    @Override
    public void processClick(View v) {
        // The back button is the only view registered with this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Launches the screen with no extras; the user id is read from preferences.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, JiFenNoteActivity2.class);
        context.startActivity(intent);
    }

    /**
     * Binds one exchange record per row of item_ji_fen_note.
     */
    class MyAdapter extends BaseQuickAdapter<JiFenNote, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<JiFenNote> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JiFenNote item) {
            ImageView icon = helper.getView(R.id.iv_icon);
            //加载图片
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getIntegral_image())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image).into(icon);
            helper.setText(R.id.tv_title,item.getIntegral_title());
            helper.setText(R.id.tv_money, "￥" + item.getIntegral_money());
            helper.setText(R.id.tv_count, "x" + item.getExchange_count());
            // Points total equals per-item points times count: 20 and 5 give "总价：100积分".
            helper.setText(R.id.tv_zongjia, "总价：" + item.getIntegral_count() * item.getExchange_count() + "积分");
            long exchange_time = item.getExchange_time();
            // The seconds value is multiplied by 1000 for Date's milliseconds; 3600 becomes
            // 3,600,000.
            Date date = new Date(exchange_time * 1000);
            // A new formatter per row, using the default time zone, prints year-month-day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
            helper.setText(R.id.tv_time, simpleDateFormat.format(date));
        }
    }
}
