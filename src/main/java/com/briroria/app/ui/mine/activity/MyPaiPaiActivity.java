/*
 * Lists the signed-in user's uploaded videos in a paged, pull-to-refresh RecyclerView. Each row
 * can be edited, deleted or opened, and the title-bar button opens PaiPaiZhuanActivity to upload.
 * Every onResume reloads page 1, so coming back from the edit, upload or detail screen shows fresh
 * data; load-more requests the next page and appends it. The fields page and isRefresh are shared
 * by refreshData, the load-more listener and the callback in getDataList, which reads isRefresh
 * when the reply arrives to decide between replacing and appending. Deleting asks for
 * confirmation, calls the delete endpoint and reloads page 1 on success.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.briroria.app.bean.PaiPaiVideoBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity;
import com.briroria.app.ui.common.activity.VideoDetailActivity;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.dialogview.ConfirmDialog;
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

public class MyPaiPaiActivity extends MyBaseActivity {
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
    @BindView(R.id.titlebar_right_text)
    TextView titlebarRightText;
    @BindView(R.id.title_bar_right)
    RelativeLayout titleBarRight;

    /**
     * Backing list held by the adapter. getDataList clears or extends it in place and then
     * notifies the adapter, so it has to stay the same list object.
     */
    private List<PaiPaiVideoBean> adapterData;
    private MyAdapter adapter;
    /**
     * Read from preferences with a default of 0. It is sent as "code" when listing and as "ucode"
     * when deleting.
     */
    private int user_id;
    /**
     * 1-based number of the page last requested. refreshData resets it to 1 and the load-more
     * listener raises it.
     */
    private int page = 1;
    /**
     * True while the pending request is a reload from page 1, which tells the callback to clear
     * the rows first; false for load-more.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pai_pai;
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
        titleBarTitle.setText("我的拍拍赚");

        initRecyclerView();

        user_id = PrefUtils.getInt(this, "user_id", 0);

        titlebarRightText.setText("上传视频");
        titleBarRight.setVisibility(View.VISIBLE);

    }

    private void initRecyclerView() {
        // Draws the item_decoration5dp drawable between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration5dp));
        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_fragment_my_paipai, adapterData);
        recyclerView.setAdapter(adapter);
    }

    class MyAdapter extends BaseQuickAdapter<PaiPaiVideoBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<PaiPaiVideoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PaiPaiVideoBean item) {
            TextView btnEdit = helper.getView(R.id.btnEdit);
            TextView btnDelete = helper.getView(R.id.btnDelete);
            ImageView ivIcon = helper.getView(R.id.tv_video_icon);
            TextView tvTitle = helper.getView(R.id.tv_video_title);
            View llItemLayout = helper.getView(R.id.ll_item_layout);


            Glide.with(mContext).load(API.IMAGE_BOOT + item.getVideo_fengmian()).error(R.drawable.default_image).into(ivIcon);
            tvTitle.setText(item.getVideo_title());

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen for this item; the list reloads in onResume when the
                    // user returns.
                    PaiPaiEditVideoActivity.actionActivity(mContext, item);
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance("删除", "确认要删除在这个宝贝吗？", "确定", "取消");

                    dialog.setMargin(40);
                    // Only the OK branch deletes; both branches dismiss the dialog.
                    dialog.setOnOkListener(new ConfirmDialog.OnClickListener() {
                                @Override
                                protected void onOk(BaseNiceDialog dialog) {
                                    // The null check skips the request but still lets the dialog
                                    // close.
                                    if (item != null) {
                                        int video_id = item.getVideo_id();
                                        deleteVideo(video_id);
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                protected void onCancel(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show(getSupportFragmentManager());
                }
            });

            llItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoDetailActivity.actionActivity(MyPaiPaiActivity.this, item.getVideo_id());
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the foreground, including the first start,
        // which is why initData loads nothing.
        refreshData();
    }

    private void refreshData() {
        // Resets to page 1 and marks a reload so the callback replaces the rows instead of
        // appending to them.
        page = 1;
        isRefresh = true;
        getDataList();
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        // The user id goes under the key "code" and the page number as a decimal string, so page 3
        // is sent as "3".
        params.put("code", String.valueOf(user_id));
        params.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle())
                .get(API.GET_MY_PAI_PAI_VIDEO_LIST, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // Stops both the pull and the load-more spinners whatever the outcome. The
                        // null check covers a reply that arrives after the views are unbound.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only errorCode 200 counts as success; on success, "result" is parsed
                            // by Gson into a list of PaiPaiVideoBean.
                            if (200 == jsonObject.getInt("errorCode")) {

                                String result = jsonObject.getString("result");

                                List<PaiPaiVideoBean> videoBeanList = mGson.fromJson(result, new TypeToken<List<PaiPaiVideoBean>>() {
                                }.getType());

                                // A reload drops the old rows first, while load-more appends, so
                                // page 2's rows follow page 1's.
                                if (isRefresh) {
                                    adapterData.clear();
                                }

                                // A null result leaves the data as it is (empty after a reload),
                                // but the adapter is still notified.
                                if (videoBeanList != null) {
                                    adapterData.addAll(videoBeanList);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // For a non-200 reply, a reload empties the list, while a
                                // load-more lowers page so the next attempt requests the same page
                                // again. The server's errorMsg is shown in both cases.
                                if (isRefresh) {
                                    adapterData.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    page--;
                                }
                                Toast.makeText(MyPaiPaiActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply or a missing key only logs. Rows and page stay as
                            // they were, and the spinners were already stopped above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a network failure, a load-more gets the same page step-back as a
                        // non-200 reply, but a reload keeps the rows already shown.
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
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both title-bar buttons use this activity as their listener; processClick picks the
        // action by view id.
        titleBarBack.setOnClickListener(this);
        titleBarRight.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down runs the same page-1 reload as onResume.
                refreshData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and rolled back if the
                // request fails or returns a non-200 code.
                page++;
                isRefresh = false;
                getDataList();
            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // The right-hand title button, labelled for uploading, opens PaiPaiZhuanActivity.
            case R.id.title_bar_right:
                PaiPaiZhuanActivity.actionActivity(this);
                break;
        }
    }

    /**
     * Sends video_id as "code" and the user id as "ucode". On errorCode 200 the list reloads from
     * page 1 and the server's message is shown; otherwise only the message appears, and a network
     * failure does nothing.
     */
    private void deleteVideo(int video_id) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(video_id));
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.DELETE_VIDEO_MY_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (200 == jsonObject.getInt("errorCode")) {
                        refreshData();
                        Toast.makeText(MyPaiPaiActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyPaiPaiActivity.this, jsonObject.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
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

    /**
     * Needs no extras because the user id is read from preferences.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, MyPaiPaiActivity.class);
        context.startActivity(intent);
    }

}
