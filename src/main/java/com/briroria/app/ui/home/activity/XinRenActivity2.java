/*
 * Lists new-user gift items from API.GET_XIN_REN_LIST in a two-column grid with pull-to-refresh
 * and load-more. Tapping an item's card or its get button opens XinRenDetailActivity for that
 * item's id. All loading goes through getData, which sends the current page and type and then
 * either replaces the list (refresh) or appends to it (load more). page is state shared by the
 * refresh listener, the load-more listener and the response callback. Items show only when the
 * JSON response has errorCode 200 and a result array; any other code shows errorMsg in a toast.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.XinRenListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XinRenActivity2 extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title)
    LinearLayout titleLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private MyAdapter adapter;
    /**
     * The 1-based page most recently asked for; refresh resets it to 1 and load-more moves it
     * forward.
     */
    public int page = 1;
    /**
     * Sent as the type parameter of every request; nothing in this class assigns another value.
     */
    private String type = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_xin_ren_layout2;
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
        titleBarTitle.setText("新人礼包");
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so a refresh fetches page 1 even after several
                // load-more pages.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request is sent and is rolled back
                // on failure or an error code, so the next load-more asks for that page again.
                page++;
                getData(false);
            }
        });

        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with a 14dp gap converted to pixels; the true flag also puts that gap on the
        // outer edges of the grid.
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, DialogUtils.dp2px(this,14), true));
        // Starts with an empty list; getData fills it.
        adapter = new MyAdapter(R.layout.item_xin_ren_list2, new ArrayList<XinRenListBean>());
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                XinRenListBean item = (XinRenListBean) helper.getItem(position);
                XinRenDetailActivity.actionActivity(XinRenActivity2.this, item.getNew_id());
            }
        });

    }

    @Override
    public void initData() {
        getData(true);
    }

    /**
     * isRefresh decides whether the results replace or extend the list, and whether page is
     * stepped back when a load fails.
     */
    private void getData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // Example: after two load-mores page is 3, so the query carries page "3" and type "0".
        map.put("page", String.valueOf(page));
        map.put("type", type);
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_XIN_REN_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The views may already be unbound when the callback runs, hence the null check.
                // Both finish calls are made because the callback does not know which gesture
                // started the load.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject response = new JSONObject(result);
                    int errorCode = response.getInt("errorCode");
                    // On 200, the result field is parsed with Gson into a list of XinRenListBean.
                    if (200 == errorCode) {
                        String resultResult = response.getString("result");
                        List<XinRenListBean> xinRenListBeans = mGson.fromJson(resultResult, new TypeToken<List<XinRenListBean>>() {
                        }.getType());
                        if (isRefresh) {
                            // Clearing and then setting the new list means a refresh drops every
                            // earlier page.
                            adapter.setNewData(null);
                            adapter.setNewData(xinRenListBeans);
                        } else {
                            // addData appends after the current items, so page 2 follows page 1 in
                            // the grid.
                            adapter.addData(xinRenListBeans);
                        }
                    } else {
                        // A refresh needs no step back because it always asks for page 1; for
                        // example, a failed load of page 3 leaves page at 2.
                        if (!isRefresh) {
                            page--;
                        }
                        // getString throws if errorMsg is absent; the catch below handles that,
                        // and no toast is shown.
                        String error_message = response.getString("errorMsg");
                        Toast.makeText(XinRenActivity2.this, error_message + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing field is only printed, and the list is left as
                    // it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The same step-back rule applies when the request itself fails, so the next
                // load-more asks for the same page again.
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
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }

    }

    /**
     * Starts the page without extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, XinRenActivity2.class);
        context.startActivity(intent);
    }

    /**
     * Binds each XinRenListBean to an item_xin_ren_list2 card.
     */
    class MyAdapter extends BaseQuickAdapter<XinRenListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<XinRenListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final XinRenListBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            // The image URL is API.IMAGE_BOOT followed by the bean's image path; default_image is
            // shown if the load fails.
            RequestBuilder<Drawable> builder1 = Glide.with(mContext)
                    .load(API.IMAGE_BOOT + item.getNew_img())
                    .error(R.drawable.default_image);
            builder1.into(iv_pic);
            item.getNew_count();

            helper.setText(R.id.tv_shop_name, item.getNew_title());
            // The amount is shown after a full-width yen sign.
            helper.setText(R.id.tv_youhui, "￥" + item.getNew_money());
            TextView tv_get = helper.getView(R.id.tv_get);
            // A new listener is set on every bind, replacing the old one on a recycled card. The
            // button opens the same detail screen as tapping the card, using the adapter's
            // mContext.
            tv_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinRenDetailActivity.actionActivity(mContext, item.getNew_id());
                }
            });
        }
    }
}
