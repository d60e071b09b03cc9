/*
 * Shows a paged list of items for the class id passed in the launching Intent, with
 * pull-to-refresh and load-more. initData and both refresh gestures go through getListData, which
 * sends the shared page value. The response handler then reads the shared isRefresh flag to decide
 * whether the result replaces or extends adapterData, the list the adapter renders. A tap on an
 * item looks up that same list by position and opens the article detail screen. actionActivity
 * packs the class_id and title extras that initView reads back.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.briroria.app.bean.ClassContentBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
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

public class MeiZhuanMoreActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;//返回
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;//标题
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based page number sent with every request. Load-more raises it before sending, and
     * onFailure lowers it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Set before each request and read when the response arrives: true replaces the list, false
     * appends to it. All requests share this one field, so the value set most recently is the one
     * every pending callback sees.
     */
    private boolean isRefresh;
    private MyAdapter adapter;
    private int class_id;
    /**
     * The same list instance is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<ClassContentBean.ListBean> adapterData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mei_zhuan_see_more;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void initView() {
        // Falls back to 0 when the extra is missing; the value is sent to the server as "cid".
        class_id = getIntent().getIntExtra("class_id", 0);
        String title = getIntent().getStringExtra("title");
        titleBarTitle.setText(title);
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_mei_zhuan_more_list, adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load always starts at page 1 in replace mode.
        page = 1;
        isRefresh = true;
        getListData();
    }

    private void getListData() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(class_id));
        params.put("page", String.valueOf(page));
        // Passing getLifecycle() ties the request to this activity's lifecycle.
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIST_DATA_INFO, params, new IRequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // Both the refresh and the load-more animations are ended, whichever gesture
                // started the call. The null check covers views already cleared by the binding's
                // unbind.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int errorCode = json.getInt("errorCode");
                    // Only errorCode 200 counts as success; "result" holds a JSON array that Gson
                    // turns into beans.
                    if (200 == errorCode) {
                        String result = json.getString("result");
                        List<ClassContentBean.ListBean> tempData = mGson.fromJson(result, new TypeToken<List<ClassContentBean.ListBean>>() {
                        }.getType());
                        // For example, a refresh that returns 10 items leaves exactly those 10,
                        // and a following page-2 load of 10 more leaves 20.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(tempData);
                        adapter.notifyDataSetChanged();
                    } else {
                        // When the server reports an error, a refresh empties the list so no old
                        // rows remain. A load-more keeps the rows and shows the server's errorMsg
                        // instead.
                        if (isRefresh) {
                            adapterData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            String errorMsg = json.getString("errorMsg");
                            Toast.makeText(MeiZhuanMoreActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the list and page stay as they were, and
                    // the animations were already ended above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // For example, a load-more that moved page from 2 to 3 and then failed puts page
                // back to 2. A failed refresh keeps page at 1.
                if (!isRefresh && page > 1) {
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
                // Page is raised before the request so getListData sends the next page number.
                page++;
                isRefresh = false;
                getListData();
            }
        });
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapterData directly, because the adapter displays exactly
                // that list.
                ClassContentBean.ListBean listBean = adapterData.get(position);
                int ketang_id = listBean.getKetang_id();
                MzArticleDetailActivity.actionActivity(MeiZhuanMoreActivity.this, ketang_id);
            }
        });


    }

    @Override
    public void processClick(View v) {
        // Only the back button is registered with this handler, in initListener.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }


    /**
     * Binds one bean to the item layout: image, title and description.
     */
    class MyAdapter extends BaseQuickAdapter<ClassContentBean.ListBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<ClassContentBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassContentBean.ListBean item) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // The full image URL is API.IMAGE_BOOT followed by the item's image path;
            // default_image is shown if loading fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getKetang_image()).error(R.drawable.default_image).into(iv_icon);
            helper.setText(io.rong.imkit.R.id.tv_title, item.getKetang_title());
            helper.setText(R.id.tv_desc, item.getKetang_describe());
        }
    }

    /**
     * Entry point for this screen; the extra keys must match the ones initView reads.
     */
    public static void actionActivity(Context context, int class_id, String title) {
        Intent intent = new Intent(context, MeiZhuanMoreActivity.class);
        intent.putExtra("class_id", class_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
