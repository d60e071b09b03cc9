/*
 * Lists the products of one task in a two-column grid, loaded page by page from the server.
 * getTask sends the task id and the current page. isRefresh decides whether the response replaces
 * the list or is appended to it, and a failed load-more moves page back. Tapping an item opens
 * PaiPaiProductDetailActivity with the item's profit string and remaining count. The task name
 * passed in sets both the title and the level icon of every row.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.PaiPaiProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.GridItemDecoration;
import com.briroria.app.utils.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍拍任务
 */
public class PaiPaiTaskActivity extends MyBaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    /**
     * Page numbers start at 1. A refresh resets to 1 and each load-more advances by one.
     */
    private int page = 1;
    private int id;
    /**
     * Starts false, so the first load from initData appends to the empty list.
     */
    private boolean isRefresh;
    private String taskName;
    /**
     * Shared with MyAdapter and read by the click handler, so positions index the same data the
     * grid shows.
     */
    List<PaiPaiProductBean> adapterData;
    private MyAdapter adapter;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_pai_task_layout;
    }

    @Override
    public void initView() {
        // Defaults to 0 when no task id was passed, and is sent as "code".
        id = getIntent().getIntExtra("id", 0);
        taskName = getIntent().getStringExtra("taskName");
        titleBarTitle.setText(taskName);
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_pai_task_product_layout2, adapterData);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Puts 12 dp spacing between grid cells.
        recyclerView.addItemDecoration(new GridItemDecoration(UIUtil.dip2px(this, 12), true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // When offline, no request is made and the list stays empty until a refresh.
        if (HttpUtils.isNetworkAvailable(this)) {
            getTask();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTask() {
        Map<String, String> map = new HashMap<>();
        // The server parameters are type fixed at "0", code set to the task id, and page set to
        // the current page.
        map.put("type", "0");
        map.put("code", String.valueOf(id));
        map.put("page", String.valueOf(page));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_PAI_PAI_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Both indicators are stopped because this one callback serves refresh and
                // load-more alike.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");
                        List<PaiPaiProductBean> list = mGson.fromJson(result, new TypeToken<List<PaiPaiProductBean>>() {
                        }.getType());
                        // A refresh replaces the list while load-more appends. For example, page 2
                        // adds its items after page 1's.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        // If the result parses to null, nothing is added.
                        if (list != null) {
                            adapterData.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // The rollback applies only to load-more and never takes page below 1; a
                        // refresh already sits at 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        Toast.makeText(PaiPaiTaskActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // Same rollback as the error-code branch, for transport failures.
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

        //下拉刷新上拉加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 and setting the flag together make the next response replace
                // the list.
                page = 1;
                isRefresh = true;
                getTask();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request and rolled back if the request fails,
                // so that page is requested again next time.
                page++;
                isRefresh = false;
                getTask();
            }
        });

        //点击进入商品详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapterData is the adapter's own list, so position maps directly to the tapped
                // item.
                PaiPaiProductBean bean = adapterData.get(position);
                String product_lirun = bean.getProduct_lirun();//利润
                int product_volume = bean.getProduct_volume();
                int product_stock = bean.getProduct_stock();
                // For example, stock 50 and volume 20 give 30 remaining.
                int num = product_stock - product_volume;//库存剩余数量
                PaiPaiProductDetailActivity.actionActivity(PaiPaiTaskActivity.this, bean.getProduct_id(), product_lirun, num);
            }
        });

    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    public static void actionActivity(Context context, int taskId, String taskName) {
        Intent intent = new Intent(context, PaiPaiTaskActivity.class);
        intent.putExtra("id", taskId);
        intent.putExtra("taskName", taskName);
        context.startActivity(intent);
    }

    /**
     * An inner class rather than a static one, so convert can read the activity's taskName.
     */
    class MyAdapter extends BaseQuickAdapter<PaiPaiProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<PaiPaiProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaiPaiProductBean item) {

            //load 图片
            ImageView imageView = helper.getView(R.id.iv_icon);
            // The picture path from the bean is appended to the API.IMAGE_BOOT prefix to form the
            // image URL.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).into(imageView);

            helper.setText(R.id.tv_title, item.getProduct_title());
            TextView textView = helper.getView(R.id.tv_sheng_yu);
            int product_volume = item.getProduct_volume();
            int product_stock = item.getProduct_stock();
            int num = product_stock - product_volume;

            RelativeLayout relative = helper.getView(R.id.rl_progress);
            // Rows are recycled, so old bars are removed first; without this, a reused row would
            // stack several bars.
            relative.removeAllViews();
            //增加
            View view = new View(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The bar width is the remaining fraction of the container's measured width. For
            // example, 30 of 50 at 400 px gives 240 px.
            int width = (int) (((float) num / product_stock) * relative.getMeasuredWidth());

            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            relative.addView(view);


            // The label shows the same remaining count as the bar.
            textView.setText("剩" + num + "单");
            helper.setText(R.id.tv_price_money, "￥" + item.getProduct_lirun());
            TextView tv_qiang_dan = helper.getView(R.id.tv_qiang_dan);

            // Only these three task names set an icon. Any other name leaves whatever image the
            // recycled row already had.
            switch (taskName) {
                case "黄金任务":
                    helper.setImageResource(R.id.iv_leavel, R.drawable.hj_icon);
                    break;
                case "白银任务":
                    helper.setImageResource(R.id.iv_leavel, R.drawable.by_icon);
                    break;
                case "钻石任务":
                    helper.setImageResource(R.id.iv_leavel, R.drawable.zs_icon);
                    break;
            }


        }
    }
}
