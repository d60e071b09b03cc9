/*
 * Shows a paged, pull-to-refresh list of stores for the user id kept in preferences, where tapping
 * a row opens that store's detail screen and its cancel button removes the entry and reloads. A
 * pull-down, each onResume with network and each successful removal all set page to 1 and
 * isRefresh to true before calling getProducts, so the response replaces the list. A load-more
 * advances page and appends instead. The page and isRefresh fields are shared between the
 * listeners and the asynchronous callbacks. Each callback reads them when the response arrives,
 * not when the request was sent. getProducts relies on initView having bound the views and created
 * adapterData.
 */
package com.briroria.app.ui.mine.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.briroria.app.bean.SCStoreBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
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

/**
 * The views bound here are nulled by the view binding's unbind, which is why the callbacks check
 * smartRefreshLayout before using it.
 */
public class SCStoreFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    private List<SCStoreBean> adapterData;
    private MyAdapter adapter;
    /**
     * 1-based page number sent as the "page" parameter; only load-more moves it past 1.
     */
    private int page = 1;
    /**
     * True means the next successful response clears adapterData before adding rows; false means
     * it appends.
     */
    private boolean isRefresh;
    /**
     * Sent as "code" when listing and as "ucode" when removing; it is 0 when nothing was stored
     * under "user_id".
     */
    private int user_id;
    LoadingDialog loadingDialog;

    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_my_shoucang_store_layout, null);
        unbinder = ButterKnife.bind(this, view);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        // The cast requires the hosting context to be an Activity, otherwise it throws
        // ClassCastException here.
        loadingDialog = new LoadingDialog((Activity) mContext);
        initRecyclerView();
        initListener();
        return view;
    }

    private void initRecyclerView() {
        // Adds 10dp above the first row only and 10dp below every row, so rows are separated by
        // 10dp rather than 20dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DialogUtils.dp2px(getContext(), 10);
                }
                outRect.bottom = DialogUtils.dp2px(getContext(), 10);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // getProducts edits this list and then calls notifyDataSetChanged on the adapter built
        // from it.
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_my_shoucang_store, adapterData);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting both together makes the response treated as a replacement of the whole
                // list.
                page = 1;
                isRefresh = true;
                getProducts();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and is rolled back on failure, so a
                // failed load-more asks for that page again on the next attempt.
                page++;
                isRefresh = false;
                getProducts();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a connection no request is made; the toast is shown and the current rows stay as
        // they are.
        if (HttpUtils.isNetworkAvailable(mContext)) {
            page = 1;
            isRefresh = true;
            getProducts();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a GET with "code" = user_id and "page" = page; the reply is JSON with "errorCode",
     * "result" (a JSON array of SCStoreBean) and "errorMsg".
     */
    private void getProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_SHOU_CANG_STORE, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Both indicators are stopped because the callback does not know whether a refresh
                // or a load-more started the request.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    int errorCode = object.getInt("errorCode");
                    // Example: a refresh returning 10 stores leaves 10 rows; a following load-more
                    // for page 2 returning 10 more leaves 20.
                    if (200 == errorCode) {
                        String result = object.getString("result");
                        List<SCStoreBean> list = mGson.fromJson(result, new TypeToken<List<SCStoreBean>>() {
                        }.getType());
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply on refresh empties the list without a message; on
                        // load-more the rows are kept and errorMsg is shown.
                        if (isRefresh) {
                            adapterData.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A refresh needs no rollback because it has already set page back to 1.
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
        super.initData();
    }

    /**
     * Posts "code" = the id from the row, "ucode" = user_id and "type". On errorCode 200 it shows
     * errorMsg and reloads from page 1 so the removed row disappears; any other code only shows
     * errorMsg.
     */
    public void deleteShouCang(int productId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(productId));
        map.put("ucode", String.valueOf(user_id));
        map.put("type", type);
        RequestFactory.getRequestManager(getLifecycle()).post(API.DELETE_SHOUCANG, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int errorCode = object.getInt("errorCode");
                    if (200 == errorCode) {
                        // The value is discarded, but a missing "result" key throws JSONException
                        // and so skips the toast and the reload.
                        object.getString("result");
                        Toast.makeText(mContext, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        page = 1;
                        isRefresh = true;
                        getProducts();
                    } else {
                        Toast.makeText(mContext, "" + object.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure here gives no feedback and leaves the list unchanged.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }


    /**
     * Binds one SCStoreBean per row: image, name, a cancel button and a tap on the row.
     */
    class MyAdapter extends BaseQuickAdapter<SCStoreBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<SCStoreBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SCStoreBean item) {
            LinearLayout itemLayout = helper.getView(R.id.ll_item_layout);
            ImageView imageIcon = helper.getView(R.id.tv_product_icon);
            // The image URL is API.IMAGE_BOOT followed by the bean's portrait path; on a load
            // error the default drawable is shown.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getShop_portrait()).error(R.drawable.default_image).into(imageIcon);
            helper.setText(R.id.tv_product_title, item.getShop_name());

            // Listeners are set on every bind so a recycled row acts on the item it currently
            // shows.
            helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal uses getScshop_id with type "1", while opening the detail screen
                    // below uses getShop_id.
                    int scproduct_id = item.getScshop_id();
                    deleteShouCang(scproduct_id, "1");
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int product_id = item.getShop_id();
                    StoreDetailActivity.actionActivity(mContext, product_id);
                }
            });
        }
    }

}
