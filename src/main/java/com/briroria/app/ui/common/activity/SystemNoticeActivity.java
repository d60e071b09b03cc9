/*
 * Shows a paged list of system notices fetched from API.GET_GONG_GAO_LIST, with pull-to-refresh
 * and load-more. The fields page and isRefresh are shared state: each trigger sets them and then
 * calls getSystemMsg. That method's callback either replaces the rows on a refresh or appends them
 * on a load-more, and on a failed load-more it rolls page back. Tapping a row opens the detail
 * screen for that notice's id. initListener needs the adapter that initView creates, so initView
 * must run first.
 */
package com.briroria.app.ui.common.activity;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.SystemNotice;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.HttpUtils;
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

public class SystemNoticeActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows shown by the adapter come from this list; the success callback edits it and then calls
     * notifyDataSetChanged.
     */
    private List<SystemNotice> adapterData;
    private MyAdapter adapter;
    /**
     * Page number counted from 1 and sent as the "page" query parameter.
     */
    private int page = 1;
    /**
     * True for the first load and for pull-to-refresh, which replace the rows. False for
     * load-more, which appends rows and rolls page back on failure.
     */
    private boolean isRefresh;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("消息通知");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_system_notice_list, adapterData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With no network only a toast is shown, and the list stays empty until the user pulls to
        // refresh.
        if(HttpUtils.isNetworkAvailable(this)){
            page = 1;
            isRefresh = true;
            getSystemMsg();
        }else {
            Toast.makeText(this,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    private void getSystemMsg() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("page",page+"");
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_GONG_GAO_LIST, paramsMap, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The views may already be unbound when the response arrives, hence the null
                // check. Both spinners are stopped whichever action started the request.
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
               try {
                   JSONObject jsonObject = new JSONObject(result);
                   int errorCode = jsonObject.getInt("errorCode");
                   // The body is used only when errorCode is 200, for example {errorCode:200,
                   // result:[...]} fills the list. Any other code shows errorMsg as a toast and
                   // leaves the rows unchanged.
                   if(200 == errorCode){
                       String data = jsonObject.getString("result");
                       Gson gson = new Gson();
                       // The anonymous TypeToken subclass keeps the List element type at runtime,
                       // so Gson builds SystemNotice objects rather than generic maps.
                       List<SystemNotice> list = gson.fromJson(data,new TypeToken<List<SystemNotice>>(){}.getType());
                       // A refresh clears first, so page 1 replaces the old rows; a load-more
                       // keeps them and appends.
                       if(isRefresh){
                           adapterData.clear();
                       }
                       // fromJson can return null, so only a non-null list is added, but the
                       // adapter is notified either way.
                       if(list != null){
                           adapterData.addAll(list);
                       }
                       adapter.notifyDataSetChanged();
                   }else {
                       String errorMsg = jsonObject.getString("errorMsg");
                       Toast.makeText(SystemNoticeActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                   }
               } catch (JSONException e) {
                   // A malformed body is only printed; the rows and page stay as they were.
                   e.printStackTrace();
               }
            }

            @Override
            public void onFailure(Throwable t) {
                // For example, with page at 3 after a load-more, a failure sets it back to 2. A
                // refresh failure needs no rollback because page is already 1.
                if(!isRefresh){
                    page -= 1;
                }
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initListener() {

        titleBarBack.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getSystemMsg();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page goes up before the request and is rolled back in onFailure, so after a
                // failed request the same page is asked for again next time.
                page += 1;
                isRefresh = false;
                getSystemMsg();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as the index into adapterData, the list this adapter
                // was built on.
                SystemNotice systemNotice = adapterData.get(position);
                SystemNoticeDetailActivity.actionActivity(SystemNoticeActivity.this,systemNotice.getNotice_id());
            }
        });

    }

    @Override
    public void processClick(View v) {
        // Handles the back area, which initListener registers with this activity as its listener.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notice_list;
    }

    public static void actionActivity(Context context){
        context.startActivity(new Intent(context, SystemNoticeActivity.class));
    }

    /**
     * Binds one notice per row: its title, and its add time formatted as a date.
     */
    class MyAdapter extends BaseQuickAdapter<SystemNotice, BaseViewHolder>{

        public MyAdapter(int layoutResId, List<SystemNotice> data) {
            super(layoutResId,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotice systemNotice) {
            long notice_addtime = systemNotice.getNotice_addtime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // notice_addtime is in seconds and Date takes milliseconds, so for example 1 becomes
            // 1000 ms. It is formatted in the device's default time zone.
            String date = format.format(new Date(notice_addtime*1000));
            helper.setText(R.id.tv_title,systemNotice.getNotice_title())
            .setText(R.id.tv_time_and_date,date);
        }
    }
}
