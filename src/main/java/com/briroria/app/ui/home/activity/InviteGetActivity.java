/*
 * Shows a paged list of invite giveaway items that the user loads with pull-to-refresh and
 * load-more. initData and the two SmartRefreshLayout listeners set page and isRefresh and then
 * call getListData. Its callback either replaces or extends adapterData, the same list MyAdapter
 * renders, and then notifies the adapter. Because page and isRefresh are read when the answer
 * arrives, they must be set before getListData is called. Tapping a row or its claim button opens
 * InviteGetDetail with that item's gratis id, and the share button opens ShareActivity.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.InviteListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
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
import org.raphets.roundimageview.RoundImageView;

/**
 * 邀请必得
 */
public class InviteGetActivity extends MyBaseActivity {


    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page to request, starting at 1. A refresh resets it to 1, a load-more advances it
     * before the request, and a rejected load-more steps it back.
     */
    private int page = 1;

    //适配器
    private MyAdapter adapter;
    /**
     * Backing list handed to MyAdapter in initView. The response callback changes it in place and
     * then calls notifyDataSetChanged, so it must stay the same instance; item clicks also index
     * into it by adapter position.
     */
    List<InviteListBean> adapterData;


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("邀请必得");

        recyclerView.setLayoutManager(new LinearLayoutManager(InviteGetActivity.this));

        //实例化适配器
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_invite_list, adapterData);
        //绑定数据
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Only the first page is requested on open. Without a network the list stays empty until
        // the user pulls to refresh.
        if (HttpUtils.isNetworkAvailable(InviteGetActivity.this)) {
            page = 1;
            isRefresh = true;
            getListData();
        } else {
            Toast.makeText(InviteGetActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 邀请商品列表
     */
    private void getListData() {
        // The only parameter is the page number: "1" on open or refresh, then "2" and "3" after
        // two load-more gestures.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_INVITE_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                // The null check covers a callback that arrives after unbind has cleared the bound
                // view. Both finish calls run whichever gesture started the request.
                if (smartRefreshLayout != null) {
                    //刷新数据
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorCode = jsonObject.getInt("errorCode");
                    // Success is a 200 in the body's errorCode, not the HTTP status. The list sits
                    // under "result" as a JSON array string, which Gson turns into beans.
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        List<InviteListBean> temp = mGson.fromJson(result, new TypeToken<List<InviteListBean>>() {
                        }.getType());

                        // A refresh replaces the rows, while a load-more appends them, e.g. 10
                        // shown rows plus a page of 10 gives 20. A null parse leaves the existing
                        // rows in place.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        if (temp != null) {
                            adapterData.addAll(temp);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A rejected load-more undoes the ++page, e.g. page 4 is rejected and
                        // drops back to 3, so the next load-more asks for 4 again. A rejected
                        // refresh keeps page at 1.
                        if (!isRefresh) {
                            --page;
                        }
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(InviteGetActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // The spinners are stopped on failure too, or the layout would stay in its loading
                // state. A failed load-more rolls the page number back so it is asked for again.
                if (!isRefresh) {
                    --page;
                }
                if (smartRefreshLayout != null) {
                    //刷新数据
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                getListData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ++page;
                isRefresh = false;
                getListData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into adapterData because the adapter was built over
                // that same list.
                InviteListBean invite = adapterData.get(position);

                // The item's gratis id travels as the detail screen's "product_id" extra.
                InviteGetDetail.actionActivity(InviteGetActivity.this, invite.getGratis_id());
            }
        });
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }


    /**
     * Static entry point. It needs no extras because the list loads from page 1 on its own.
     */
    public static void actionActivity(Context mContext) {
        Intent intent = new Intent(mContext, InviteGetActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_get_layout;
    }


    /**
     * True while the pending request is a refresh. Both callbacks read it to choose between
     * clearing and appending, and to decide whether to roll page back.
     */
    private boolean isRefresh;

    //适配器
    class MyAdapter extends BaseQuickAdapter<InviteListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<InviteListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one InviteListBean row. The image path is appended to API.IMAGE_BOOT, and Glide
         * falls back to default_image on error.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, InviteListBean item) {
            RoundImageView iv_icon = helper.getView(R.id.iv_icon);
            Glide.with(InviteGetActivity.this)
                    .load(API.IMAGE_BOOT + item.getGratis_img())
                    .error(R.drawable.default_image)
                    .into(iv_icon);

            helper.setText(R.id.tv_ren_shu, "邀请" + item.getGratis_renshu() + "人即可免费领取");
            helper.setText(R.id.tv_product_title, item.getGratis_title());
            helper.setText(R.id.tv_money, "￥" + item.getGratis_money());
            helper.setText(R.id.tv_count, "赠送份数：" + item.getGratis_count() + "份");


            // Copied to a local so both click listeners capture this row's id. The listeners are
            // set again on every bind, so a recycled holder does not keep the previous row's id.
            int gratis_id = item.getGratis_id();
            helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareActivity.actionActivity(InviteGetActivity.this, "2",gratis_id);
                }
            });
            TextView btn_get = helper.getView(R.id.btn_get);
            btn_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The claim button opens the same detail screen as tapping the row.
                    InviteGetDetail.actionActivity(InviteGetActivity.this, gratis_id);
                }
            });
        }
    }
}
