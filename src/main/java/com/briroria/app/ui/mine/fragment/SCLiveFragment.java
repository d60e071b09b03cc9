/*
 * Shows the signed-in user's saved live-stream entries as a paged list with pull-to-refresh and
 * load-more. Every load goes through getProducts, which reads the shared page and isRefresh fields
 * when its response arrives to decide whether to replace or append rows in adapterData. onResume,
 * pull-to-refresh and a successful delete all reset to page 1 in refresh mode, while load-more
 * moves to the next page in append mode. Tapping a row that is live fetches a play URL and opens
 * the player. The cancel button posts a delete and then reloads from page 1.
 */
package com.briroria.app.ui.mine.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.SCLiveBean;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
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

public class SCLiveFragment extends BaseFragment {
    @BindView(R.id.rv_recycler)
    RecyclerView recyclerView;
    /**
     * Handle returned by ButterKnife.bind in initView; its unbind sets recyclerView and
     * smartRefreshLayout to null, which is why the response callbacks check smartRefreshLayout for
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent as "page". It is reset to 1 for every full reload and increased
     * by one for each load-more.
     */
    private int page = 1;
    /**
     * True when the pending response should replace the list and false when it should be appended.
     * Because it is one shared field, starting a new request changes how a still-pending older
     * response is applied.
     */
    private boolean isRefresh;
    /**
     * Changed in place and followed by notifyDataSetChanged instead of being passed to the adapter
     * again, so this must stay the list the adapter was built with.
     */
    private List<SCLiveBean> adapterData;
    private MyAdapter adapter;
    /**
     * Read from preferences with 0 when absent. It is sent as "code" for the list request and as
     * "ucode" for the play-URL and delete requests.
     */
    private int user_id;
    LoadingDialog loadingDialog;
    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_my_shoucang_live_layout,null);
        // Binding must come before initRecyclerView and initListener, because both dereference the
        // bound recyclerView and smartRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        user_id = PrefUtils.getInt(mContext,"user_id", 0);
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        loadingDialog =new LoadingDialog((Activity) mContext);
        initRecyclerView();
        initListener();
        return view;
    }

    private void initRecyclerView() {
        // Adds 10dp above the first row only and 10dp below every row. Consecutive rows are
        // therefore 10dp apart, not 20, and the list has equal 10dp margins at the top and bottom.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DialogUtils.dp2px(getContext(), 10);
                }
                outRect.bottom=DialogUtils.dp2px(getContext(), 10);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_my_shoucang_live, adapterData);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getProducts();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the request and rolled back if the request fails, so
                // a failed load-more asks for that page again on the next attempt.
                page++;
                isRefresh = false;
                getProducts();
            }
        });
    }
    /**
     * Sends the stream code and the user id. When errorCode is 200, the "result" string goes to
     * LiveVideoPlayerActivity together with the same code. Any other errorCode shows the server's
     * errorMsg, and a malformed body is only logged, so the user then sees nothing.
     */
    private void getLivePlayUrl(int code) {
        Map<String ,String > map = new HashMap<>();
        map.put("code",String.valueOf(code));
        map.put("ucode",String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_PLAY_URL, map,new IRequestCallback(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (200 ==json.getInt("errorCode")) {
                        String result = json.getString("result");
                        LiveVideoPlayerActivity.actionActivity(mContext,result, String.valueOf(code) );
                    } else {
                        Toast.makeText(mContext, json.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Reached on a transport failure as opposed to a server error code, and shows a
                // fixed short toast.
                Toast.makeText(mContext, "获取播放地址失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        if (HttpUtils.isNetworkAvailable(mContext)) {
            page = 1;
            isRefresh = true;
            getProducts();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one page of saved live entries for user_id. Both finish calls are made on success
     * and on failure, whichever gesture started the load, so neither refresh nor load-more
     * indicator is left spinning.
     */
    private void getProducts() {

        Map<String ,String > map = new HashMap<>();
        map.put("code",String.valueOf(user_id));
        map.put("page",String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SHOU_CANG_LIVES, map,new IRequestCallback(){
            @Override
            public void onSuccess(String response) {
                // The view can be unbound before the response arrives, so it is only touched while
                // still set.
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (200 ==json.getInt("errorCode")) {
                        String result = json.getString("result");
                        // If "result" is JSON null, Gson returns null and addAll throws
                        // NullPointerException. The broad catch below absorbs that, and the list
                        // is left unchanged.
                        List<SCLiveBean> list = mGson.fromJson(result, new TypeToken<List<SCLiveBean>>() {
                        }.getType());
                        // For example, with 10 rows shown and 5 returned, a refresh ends with 5
                        // rows and a load-more ends with 15.
                        if (isRefresh)
                            adapterData.clear();
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a refresh, a non-200 reply empties the list, so the screen shows no
                        // rows. On a load-more it keeps the loaded rows and shows errorMsg
                        // instead.
                        if (isRefresh) {
                            adapterData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, json.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The page > 1 guard keeps page at 1 or more. For example, a failed load-more of
                // page 3 leaves page at 2, so the next load-more asks for 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }
    /**
     * Posts the entry code, user id and type. On errorCode 200 it shows the server's errorMsg as
     * the confirmation toast and reloads from page 1. Any other code only shows the toast, and a
     * transport failure is ignored.
     */
    public void deleteShouCang(int code, String type) {
        Map<String ,String > map = new HashMap<>();
        map.put("code",String.valueOf(code));
        map.put("ucode",String.valueOf(user_id));
        map.put("type",type);
        RequestFactory.getRequestManager(getLifecycle()).post(API.DELETE_SHOUCANG, map,new IRequestCallback(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (200 ==json.getInt("errorCode")) {
                        // The value is discarded. getString throws when "result" is absent, which
                        // jumps to the catch and skips both the toast and the reload.
                        json.getString("result");
                        Toast.makeText(mContext, json.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                        page = 1;
                        isRefresh = true;
                        getProducts();
                    } else {
                        Toast.makeText(mContext, json.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Inner class, so its click handlers can call the fragment's deleteShouCang and getLivePlayUrl
     * directly.
     */
    class MyAdapter extends BaseQuickAdapter<SCLiveBean, BaseViewHolder>{

        public MyAdapter(int layoutResId, @Nullable List<SCLiveBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SCLiveBean item) {
            LinearLayout itemLayout = helper.getView(R.id.ll_item_layout);
            ImageView productIcon = helper.getView(R.id.tv_product_icon);
            Glide.with(mContext).load(API.IMAGE_BOOT+item.getLive_portrait()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(productIcon);
            helper.setText(R.id.tv_product_title, item.getLive_name());
            // The add time is in seconds since the epoch. Multiplying by 1000L makes it
            // milliseconds in long arithmetic, for example 1 becomes 1000 ms, and it is formatted
            // in the device's default time zone.
            long addTime = item.getSclive_addtime();
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdr.format(new Date(addTime * 1000L));
            helper.setText(R.id.tv_live_time,time);
            helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sclive_id = item.getSclive_id();
                    // The type "2" is what live entries send for deletion; the product list sends
                    // "0".
                    deleteShouCang(sclive_id, "2");
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When RxTool.isFastClick(600) reports a repeat tap, a toast is shown and no
                    // second play-URL request starts.
                    if (RxTool.isFastClick(600)) {
                        Toast.makeText(mContext, "请不要重复点击", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only state 1 leads to a play-URL request, which uses livelist_id, while
                    // deletion uses sclive_id. Any other state only shows a toast.
                    if (1 == item.getState()) {
                        getLivePlayUrl(item.getLivelist_id());
                    } else {
                        Toast.makeText(mContext, "该主播暂未开启直播", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
