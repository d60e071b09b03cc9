/*
 * Shows the live sessions of the user_id stored in preferences in two lists, both filled from one
 * paged GET_LIVE_SHAP_LIST response: a horizontal strip of weikaishi items and a two-column grid
 * of yijieshu items. onResume, pull-to-refresh and load-more all go through getLiveShap, and they
 * share the page and isRefresh fields that decide whether a response replaces or extends the
 * lists. Each response also replaces liveinfo. A strip button fetches a push URL and opens
 * LivePushActivity, and a grid tap fetches a play URL and opens the player. The right title-bar
 * button checks live permission and routes to session creation or room settings.
 */
package com.briroria.app.ui.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LiveRoomBean;
import com.briroria.app.bean.LiveShapBean;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.live.livepush.LivePushActivity;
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

import kr.co.namee.permissiongen.PermissionGen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播场次
 */
public class LiveShapActivity extends MyBaseActivity {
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
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_weikaishi)
    RecyclerView recyclerWeikaishi;
    @BindView(R.id.recycler_yijieshu)
    RecyclerView recyclerYijieshu;

    /**
     * Holds only the arrays from the most recent response; the accumulated rows the adapters draw
     * from are kept in adapterData_wks and adapterData_yjs.
     */
    private List<LiveShapBean.WeikaishiBean> weikaishi;
    /**
     * The same list is handed to WksAdapter's constructor, so getLiveShap changes what the strip
     * shows by clearing or appending here and then calling notifyDataSetChanged.
     */
    private List<LiveShapBean.WeikaishiBean> adapterData_wks;
    private List<LiveShapBean.YijieshuBean> yijieshu;
    private List<LiveShapBean.YijieshuBean> adapterData_yjs;
    /**
     * Read once in initView with a default of 0, and sent as code or ucode in every request this
     * screen makes.
     */
    private int user_id;
    LoadingDialog loadingDialog;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        // Storage, location, camera and microphone permissions are requested each time the view is
        // set up, before the login check.
        getPermession();
        titleBarTitle.setText("我的直播");
        titleBarRight.setVisibility(View.VISIBLE);
        titlebarRightText.setText("创建直播");
        user_id = PrefUtils.getInt(this, "user_id", 0);
        // finish() does not return from initView, so the dialog and the lists below are still
        // created when the login screen is opened.
        if (!PrefUtils.getBoolean(LiveShapActivity.this, "isLogined", false)) {
            LoginActivity.actionActivity(LiveShapActivity.this);
            finish();
        }
        loadingDialog = new LoadingDialog(this);
        // This creates adapter_wks, which initListener dereferences to attach the strip's click
        // handler.
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerWeikaishi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerWeikaishi.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first card gets a 15dp left inset, while every card gets 15dp on its
                // right, so the strip starts 15dp in and neighbouring cards sit 15dp apart instead
                // of 30dp.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.left = DialogUtils.dp2px(getApplicationContext(), 15);
                else
                    outRect.left = 0;
                outRect.right = DialogUtils.dp2px(getApplicationContext(), 15);
            }
        });
        adapterData_wks = new ArrayList<>();
        adapter_wks = new WksAdapter(R.layout.item_live_shap_wks, adapterData_wks);
        recyclerWeikaishi.setAdapter(adapter_wks);

        recyclerYijieshu.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerYijieshu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions fall in the left column of the two-span grid and odd ones
                // in the right. Outer edges get 15dp and each inner edge 4.75dp, which gives a
                // 9.5dp gap between the columns to match the 9.5dp gap between rows.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = DialogUtils.dp2px(getApplicationContext(), 15);
                    outRect.right = DialogUtils.dp2px(getApplicationContext(), 4.75f);
                } else {
                    outRect.left = DialogUtils.dp2px(getApplicationContext(), 4.75f);
                    outRect.right = DialogUtils.dp2px(getApplicationContext(), 15);
                }
                outRect.bottom = DialogUtils.dp2px(getApplicationContext(), 9.5f);
            }
        });
        adapterData_yjs = new ArrayList<>();
        adapter_yjs = new YjsAdapter(R.layout.item_live_shap_yjs, adapterData_yjs);
        // A grid tap looks up the item at that position and asks the server for its play URL; the
        // player is opened only from that response.
        adapter_yjs.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveShapBean.YijieshuBean item = adapter_yjs.getItem(position);
                getLivePlayUrl(item.getLivelist_id());
            }
        });
        recyclerYijieshu.setAdapter(adapter_yjs);
    }

    /**
     * Sends the session id as code and the user id as ucode. On errorCode 200 the result string is
     * the play URL, passed with the session id to LiveVideoPlayerActivity; any other code shows
     * errorMsg. A malformed body or a network failure only prints a stack trace or does nothing.
     */
    private void getLivePlayUrl(final int livelist_id) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(livelist_id));//直播场次ID
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_PLAY_URL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String livePlayUrl = jsonObject.getString("result");
                        LiveVideoPlayerActivity.actionActivity(LiveShapActivity.this,livePlayUrl, String.valueOf(livelist_id));
                    } else {
                        Toast.makeText(LiveShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private WksAdapter adapter_wks;
    private YjsAdapter adapter_yjs;
    /**
     * Replaced by every successful list response and null until the first one arrives. Both
     * adapters, the strip's item click and the push screen read whatever value was stored last.
     */
    private LiveShapBean.LiveinfoBean liveinfo;

    /**
     * Binds a weikaishi item: its start time, cover and title, plus a start button wired to
     * getLivePushUrl for that item's id.
     */
    class WksAdapter extends BaseQuickAdapter<LiveShapBean.WeikaishiBean, BaseViewHolder> {

        public WksAdapter(int layoutResId, @Nullable List<LiveShapBean.WeikaishiBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveShapBean.WeikaishiBean item) {
            // livelist_start is treated as seconds. Holding it in a long makes sec * 1000 a 64-bit
            // product, so 3,000,000 s becomes 3,000,000,000 ms without wrapping past the int limit
            // of 2,147,483,647.
            long sec = item.getLivelist_start();
            // A new formatter is built for each bind, using the device's default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date(sec * 1000));
            helper.setText(R.id.tv_start_time, time);
            // The title is written only after some response has supplied liveinfo. Until then
            // setText is skipped, and the row keeps whatever text its view already holds.
            if (liveinfo != null)
                helper.setText(R.id.tv_room_title, item.getLivelist_title());
            TextView view = helper.getView(R.id.btn_start_live);
            // The listener captures this bind's item, so a recycled row starts the session it
            // currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int liveId = item.getLivelist_id();
                    getLivePushUrl(String.valueOf(liveId));
                }
            });
            ImageView image = helper.getView(R.id.image);
            // IMAGE_BOOT is prefixed to the stored cover path; if loading fails, Glide shows
            // default_image.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getLivelist_fengmian()).error(R.drawable.default_image).into(image);
        }
    }

    /**
     * Binds a yijieshu grid cell with the same liveinfo-gated title and the same cover loading;
     * taps are handled by the listener set in initRecyclerView.
     */
    class YjsAdapter extends BaseQuickAdapter<LiveShapBean.YijieshuBean, BaseViewHolder> {
        public YjsAdapter(int layoutResId, @Nullable List<LiveShapBean.YijieshuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveShapBean.YijieshuBean item) {
            if (liveinfo != null)
                helper.setText(R.id.tv_room_title, item.getLivelist_title());
            ImageView image = helper.getView(R.id.image);
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getLivelist_fengmian()).error(R.drawable.default_image).into(image);
        }
    }

    /**
     * One-based page number sent with the list request. isRefresh tells the response handler
     * whether to clear both lists before appending.
     */
    int page = 1;
    boolean isRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, so the lists are fetched again after
        // coming back from any screen opened here. Without a network, only a toast is shown and
        // the old rows stay.
        if (HttpUtils.isNetworkAvailable(this)) {
            page = 1;
            isRefresh = true;
            getLiveShap();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getLiveShap() {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));//用户ID
        params.put("page", String.valueOf(page));//页数
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_SHAP_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String res) {
                // Both indicators are stopped before parsing, so neither spinner is left running
                // on an error code or bad JSON. The null check covers a response that arrives
                // after the bound views were cleared.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String json = jsonObject.getString("result");
                        LiveShapBean liveRoomBean = mGson.fromJson(json, LiveShapBean.class);
                        // If the result lacks these arrays, they come back null and nothing is
                        // added for them.
                        weikaishi = liveRoomBean.getWeikaishi();
                        yijieshu = liveRoomBean.getYijieshu();
                        liveinfo = liveRoomBean.getLiveinfo();
                        // A refresh replaces the rows, while a load-more appends the new page
                        // after the rows already shown; for example, page 2's items follow page
                        // 1's.
                        if (isRefresh) {
                            adapterData_wks.clear();
                            adapterData_yjs.clear();
                        }
                        if (weikaishi != null) {
                            adapterData_wks.addAll(weikaishi);
                        }
                        // Each adapter is notified even when its array was absent, which is how a
                        // refresh that returns no items ends up showing an empty list.
                        adapter_wks.notifyDataSetChanged();
                        if (yijieshu != null) {
                            adapterData_yjs.addAll(yijieshu);
                        }
                        adapter_yjs.notifyDataSetChanged();
                    } else {
                        Toast.makeText(LiveShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The page > 1 guard keeps the counter at 1 or above; a failed refresh leaves page
                // at 1 and the lists untouched.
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
    public int getLayoutId() {
        return R.layout.activity_live_changci_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both title-bar views use this activity as their click listener.
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and marks the next response as a replacement
                // of both lists.
                page = 1;
                isRefresh = true;
                getLiveShap();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request and is rolled back on failure, so a
                // failed load-more asks for that page again next time.
                page++;
                isRefresh = false;
                getLiveShap();
            }
        });
        // A tap on any strip row within range opens room settings with the most recent liveinfo,
        // not with the tapped item. The size check ignores positions past the current list.
        adapter_wks.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapterData_wks != null && adapterData_wks.size() > position) {
                    LiveRoomSettinActivity.actionActivity(LiveShapActivity.this, liveinfo);
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
        // While RxTool.isFastClick(800) reports a repeated click, only a toast is shown and
        // neither title-bar action runs.
        if (RxTool.isFastClick(800)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;
                case R.id.title_bar_right:
                    checkLiveAuth();
                    break;
            }
        }
    }

    private void getPermession() {
        // Request code 105 tags this permission request so that its result can be matched.
        PermissionGen.with(this).addRequestCode(105)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                ).request();
    }

    /**
     * 检查是否有开直播权限
     */
    private void checkLiveAuth() {
        // The dialog is dismissed first in both callbacks, so it closes whether the request
        // succeeds, returns an error code or fails.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(user_id));//用户ID
        RequestFactory.getRequestManager(getLifecycle()).get(API.CHECK_LIVE_AUTH, params, new IRequestCallback() {
            @Override
            public void onSuccess(String res) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("errorCode");
                    // On 200 the result parses as a LiveRoomBean, whose live_id opens the
                    // create-session screen. Code 1004 opens room settings with a null liveinfo,
                    // and 1002 or any other code shows errorMsg.
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        LiveRoomBean liveRoomBean1 = mGson.fromJson(result, LiveRoomBean.class);
                        int liveId = liveRoomBean1.getLive_id();
                        LiveCreateShapActivity.actionActivity(LiveShapActivity.this, liveId);
                    } else if (1002 == code) {
                        Toast.makeText(LiveShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    } else if (1004 == code) {
                        //暂无直播间，去设置
                        LiveRoomSettinActivity.actionActivity(LiveShapActivity.this,null);
                    } else {
                        Toast.makeText(LiveShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Starts this screen with no extras; everything it shows is loaded in onResume.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, LiveShapActivity.class));
    }

    /**
     * 获取直播推流
     */
    private void getLivePushUrl(final String shapId) {
        // Sends the session id as code and the user id as ucode. On 200 the result is the push
        // URL, which is logged and then passed with the current liveinfo and the session id to
        // LivePushActivity; other codes show errorMsg.
        Map<String, String> params = new HashMap<>();
        params.put("code", shapId);//直播场次ID
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_PUSH_URL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        Log.e("getRequestManager", result + "===\n" + liveinfo + "===\n" + shapId);
                        LivePushActivity.actionActivity(LiveShapActivity.this, result, liveinfo, shapId);
                    } else {
                        Toast.makeText(LiveShapActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
