/*
 * Shows the signed-in user's saved products as a paged list with pull-to-refresh and load-more.
 * getProducts reads the shared page and isRefresh fields to replace or append rows in adapterData.
 * onResume, pull-to-refresh and a successful delete reload from page 1, while load-more moves to
 * the next page. Tapping a row opens the detail screen chosen by the product's type, and the
 * cancel button posts a delete and then reloads. initView must run first because it binds the
 * views and builds the list and adapter.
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
import com.briroria.app.bean.SCProductBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.HttpUtils;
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

public class SCProductFragment extends BaseFragment {
    @BindView(R.id.rv_recycler)
    RecyclerView recyclerView;
    /**
     * Handle from ButterKnife.bind in initView; its unbind sets both bound views to null, which is
     * why the callbacks check smartRefreshLayout for null.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page number sent as "page". It is reset to 1 for full reloads and increased by one
     * per load-more.
     */
    private int page = 1;
    /**
     * Read when a response arrives to choose between replacing and appending rows. It is shared,
     * so a newer request changes how an older pending response is applied.
     */
    private boolean isRefresh;
    /**
     * Changed in place and followed by notifyDataSetChanged, so this must remain the list the
     * adapter was built with.
     */
    private List<SCProductBean> adapterData;
    private MyAdapter adapter;
    /**
     * From preferences with 0 when absent. It is sent as "code" for the list and as "ucode" for
     * deletion.
     */
    private int user_id;
    LoadingDialog loadingDialog;
    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_my_shoucang_layout,null);
        // Must run before initRecyclerView and initListener, which dereference the bound views.
        unbinder = ButterKnife.bind(this, view);
        user_id = PrefUtils.getInt(mContext,"user_id", 0);
        loadingDialog =new LoadingDialog((Activity) mContext);
        initRecyclerView();
        initListener();
        return view;
    }

    private void initRecyclerView() {
        // Adds 10dp above the first row only and 10dp below every row, giving a 10dp gap between
        // rows and 10dp margins at both ends.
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
        adapter = new MyAdapter(R.layout.item_my_shoucang, adapterData);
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
                // The page number is restored if this request fails, so the next load-more asks
                // for the same page again.
                page++;
                isRefresh = false;
                getProducts();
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
     * Requests one page of saved products for user_id. Both indicators are finished on success and
     * on failure, whichever gesture started the load.
     */
    private void getProducts() {

        Map<String ,String > map = new HashMap<>();
        map.put("code",String.valueOf(user_id));
        map.put("page",String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SHOU_CANG_PRODUCT, map,new IRequestCallback(){
            @Override
            public void onSuccess(String response) {
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (200 ==json.getInt("errorCode")) {
                        String result = json.getString("result");
                        List<SCProductBean> list = mGson.fromJson(result, new TypeToken<List<SCProductBean>>() {
                        }.getType());
                        // For example, with 10 rows shown and 8 returned, a refresh leaves 8 rows
                        // and a load-more leaves 18.
                        if (isRefresh)
                            adapterData.clear();
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply empties the list on a refresh but keeps the rows and
                        // shows errorMsg on a load-more.
                        if (isRefresh) {
                            adapterData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, json.getString("errorMsg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only load-more requests are rolled back here, for example a failed page 2
                // returns page to 1. Refresh requests already use page 1.
                if (!isRefresh) {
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
     * Posts the entry code, user id and type. On errorCode 200 it shows the server's errorMsg and
     * reloads from page 1. Other codes only show the toast, and a transport failure is ignored.
     */
    public void deleteShouCang(int code,String type) {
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
                        // The value is discarded, but a missing "result" throws and skips the
                        // toast and reload.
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

    class MyAdapter extends BaseQuickAdapter<SCProductBean, BaseViewHolder>{

        public MyAdapter(int layoutResId, @Nullable List<SCProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SCProductBean item) {
            LinearLayout itemLayout = helper.getView(R.id.ll_item_layout);
            ImageView productIcon = helper.getView(R.id.tv_product_icon);
            // Only an error image is set here, so the view keeps whatever it showed before until
            // the new image loads.
            Glide.with(mContext).load(API.IMAGE_BOOT+item.getProduct_picture()).error(R.drawable.default_image).into(productIcon);
            helper.setText(R.id.tv_product_title, item.getProduct_title());
            // Prefixes the amount with the full-width currency sign U+FFE5.
            helper.setText(R.id.tv_product_price, "\uffe5"+item.getProduct_cxmoney());
            helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int scproduct_id = item.getScproduct_id();
                    // Products are deleted with type "0"; the live list uses "2".
                    deleteShouCang(scproduct_id, "0");
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 0 to 3 each open a different detail screen. The flash-sale and
                    // zero-price screens also receive the type as a string, and any other type
                    // makes the tap do nothing.
                    int product_type = item.getProduct_type();
                    int product_id = item.getProduct_id();
                    if (product_type == 0) {//美集商品
                        MallProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (1 == product_type) {//拼团商品
                        PtProductDetailActivity.actionActivity(mContext, product_id);
                    } else if (2 == product_type) {//RMB抢购
                        FlashSaleDetailActivity.actionActivity(mContext, product_id,"2");
                    } else if (3 == product_type) {//零元体验
                        ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id,"3");
                    }
                }
            });
        }
    }

}
