/*
 * Shows the user's orders of one type as a paged list with pull-to-refresh and load-more, and
 * turns taps on an order's two buttons into actions chosen by the order's status code.
 * getOrderList sends user_id, type and page, then either replaces the rows (isRefresh true) or
 * appends them. onResume (when a network is available), pull-to-refresh and a cancel or receipt
 * confirmation answered with errorCode 200 each set page to 1 and isRefresh to true before calling
 * it. The page and isRefresh fields are shared by the listeners and the response callbacks, so
 * every caller sets both before a request.
 */
package com.briroria.app.ui.mine.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseLazyFragment;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.MyOrderListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.WaitEvaluateActivity;
import com.briroria.app.ui.mine.adapter.MyOrderListAdapter;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mInflater, mContext and mGson from BaseLazyFragment; mContext is cast to Activity and to
 * AppCompatActivity, so the host must be an AppCompatActivity.
 */
public class MyOrderFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Sent as the "type" parameter of every list request; setPassData has to run before the first
     * request or a null value goes into the map.
     */
    private String type;
    Unbinder unbinder;
    private List<MyOrderListBean> adapterData;
    private MyOrderListAdapter adapter;
    /**
     * One-based page number for the list request: reset to 1 for a reload, raised by one for
     * load-more.
     */
    private int page = 1;
    /**
     * Read once in initView with a default of 0; sent as "code" in list requests and as "ucode" in
     * cancel and receipt requests.
     */
    private int user_id;
    /**
     * Read when a list response arrives, not when it is sent: true makes a success replace
     * adapterData and an error response show emptyView; false makes a success append and a failure
     * roll page back.
     */
    private boolean isRefresh;
    LoadingDialog loadingDialog;
    private View emptyView;

    /**
     * Returns this so the call can be chained onto the constructor when the fragment is created.
     */
    public MyOrderFragment setPassData(String type) {
        this.type = type;
        return this;
    }

    @Override
    public View initView() {
        View inflate = mInflater.inflate(R.layout.fragment_my_order_layout, null);
        // Binding comes first because initRecyclerView and initListener use recyclerView and
        // smartRefreshLayout.
        unbinder = ButterKnife.bind(this, inflate);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        loadingDialog = new LoadingDialog((Activity)mContext);
        // initRecyclerView must precede initListener, which registers the child click listener on
        // adapter and would hit a null adapter otherwise.
        initRecyclerView();
        initListener();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_layout, null);
        return inflate;
    }

    private void initRecyclerView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.item_decoration5dp));
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // getOrderList clears and refills this same list object and then notifies the adapter, so
        // the field must keep pointing at the list given to the adapter.
        adapterData = new ArrayList<>();
        adapter = new MyOrderListAdapter(R.layout.item_fragment_my_order, adapterData);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A pull-to-refresh starts over at the first page and replaces all rows.
                page = 1;
                isRefresh = true;
                getOrderList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request is made, and it is rolled back if the
                // request fails.
                page++;
                isRefresh = false;
                getOrderList();
            }
        });
        // Any exception while handling a tap, such as a null shop for status 200 or in buyAgain,
        // is caught below and printed, so a malformed order does not crash the tap.
        adapter.setOnChildClicklistener(new MyOrderListAdapter.OnChildClicklistener() {
            @Override
            public void onChildClick(View view, MyOrderListBean currentBean, int status) {
                if (currentBean != null) {
                    try {
                        String orderCode = currentBean.getOrder_code();
                        String orderYfmoney = currentBean.getOrder_yfmoney();
                        int orderId = currentBean.getOrder_id();
                        MyOrderListBean.ShopBean shopBean = currentBean.getShop();
                        // the action depends on the clicked button and the order's status code
                        switch (view.getId()) {
                            case R.id.tv_todo_another: {
                                // Status 100 asks to cancel; 300 and 700 open a tracking page
                                // built from getOrder_danhao in WebBrowseActivity; any other
                                // status does nothing.
                                switch (status) {
                                    case 100:
                                        MyOrderFragment.this.cancelOrder(orderId);
                                        break;
                                    case 700:
                                    case 300:
                                        String randomUrl =
                                                "https://www.kuaidi100.com/chaxun?nu=" + currentBean.getOrder_danhao();
                                        WebBrowseActivity
                                                .actionActivity(MyOrderFragment.this.mContext, randomUrl, "查看物流");
                                        break;
                                }
                                break;
                            }
                            case R.id.tv_todo_next: {
                                // Status 100 pays, 200 opens a chat with the shop, 300 confirms
                                // receipt, 700 opens WaitEvaluateActivity, and 400, 500, 600 and
                                // 800 rebuild the order as a cart through buyAgain; other statuses
                                // do nothing.
                                switch (status) {
                                    case 100:
                                        MyOrderFragment.this.goToPay(orderCode, orderYfmoney);
                                        break;
                                    case 200: {
                                        int shopId = shopBean.getShop_user();
                                        String shopName = shopBean.getShop_name();
                                        // The chat target id is the shop's shop_user value as a
                                        // string, titled with shop_name.
                                        RongIM.getInstance()
                                                .startPrivateChat(MyOrderFragment.this.mContext,
                                                        String.valueOf(shopId), shopName);
                                        break;
                                    }
                                    case 300:
                                        MyOrderFragment.this.shouhuo(orderId);
                                        break;
                                    case 400:
                                        MyOrderFragment.this.buyAgain(currentBean);
                                        break;
                                    case 500:
                                        MyOrderFragment.this.buyAgain(currentBean);
                                        break;
                                    case 600:
                                        MyOrderFragment.this.buyAgain(currentBean);
                                        break;
                                    case 700:
                                        WaitEvaluateActivity
                                                .actionActivity(MyOrderFragment.this.mContext, currentBean.getOrder_id());
                                        break;
                                    case 800:
                                        MyOrderFragment.this.buyAgain(currentBean);
                                        break;
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Converts a past order into the flat cart format ConfirmOrderActivity reads: one group header
     * for the shop followed by one selected child per order line. For an order with two products,
     * data holds three entries, the header first and then the two children, each pointing to the
     * header as parent.
     */
    public void buyAgain(MyOrderListBean currentBean) {
        if (currentBean != null) {
            MyOrderListBean.ShopBean shopBean = currentBean.getShop();
            List<MyOrderListBean.ListBean> list = currentBean.getList();
            List<MyCartListBean> data = new ArrayList<>();
            // The header carries only shop fields and is marked both group and selected.
            MyCartListBean cartListBean = new MyCartListBean();
            cartListBean.setGroup(true);
            cartListBean.setSelect(true);
            cartListBean.setShop_id(shopBean.getShop_id());
            cartListBean.setShop_name(shopBean.getShop_name());
            cartListBean.setShop_portrait(shopBean.getShop_portrait());

            data.add(cartListBean);
            // Each order line keeps its product, spec, attribute and count; the price field takes
            // the line's orderpro_money value and stock is set to 0.
            for (MyOrderListBean.ListBean bean : list) {
                MyCartListBean myCartListBean = new MyCartListBean();
                myCartListBean.setSelect(true);
                myCartListBean.setParent(cartListBean);
                myCartListBean.setCart_shopid(shopBean.getShop_id());
                myCartListBean.setProduct_id(bean.getProduct_id());
                myCartListBean.setProduct_title(bean.getProduct_title());
                myCartListBean.setProduct_picture(bean.getProduct_picture());
                myCartListBean.setProduct_stock(0);
                myCartListBean.setProduct_cxmoney(bean.getOrderpro_money());

                myCartListBean.setCart_specs(bean.getOrderpro_specs());
                myCartListBean.setSpecs_name(bean.getSpecs_name());

                myCartListBean.setCart_attrid(bean.getOrderpro_attrid());
                myCartListBean.setAttribute_name(bean.getAttribute_name());

                myCartListBean.setCart_count(bean.getOrderpro_count());
                data.add(myCartListBean);
            }
            // The whole list is passed to the activity as a JSON string made by mGson.
            ConfirmOrderActivity
                    .actionActivity(mContext, mGson.toJson(data), "", "1");
        }
    }

    private void goToPay(String orderCode, String orderYfmoney) {
        // When RxTool.isFastClick(1000) returns true, a toast is shown and no payment screen
        // opens.
        if (RxTool.isFastClick(1000)) {
            Toast.makeText(mContext, "请不要重复点击", Toast.LENGTH_SHORT).show();
            return;
        }
        PayOrderActivity.actionActivity(mContext, orderCode, orderYfmoney, "child", "0");
    }

    public void cancelOrder(final int order_id) {
        // A confirm dialog guards the cancel request; the empty negative handler needs no dismiss
        // call because AlertDialog closes itself after any button click.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle("取消订单");
        builder.setMessage("确认取消订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quxiaodingdan(order_id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Sends the order id as "code" and the user id as "ucode". On errorCode 200 it reloads the
     * list from the first page.
     */
    private void quxiaodingdan(final int order_id) {
        // The null check matters only if initView has not run, since loadingDialog is set there.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(order_id));
        map.put("ucode", String.valueOf(user_id));
        // This request is tied to the host activity's lifecycle through the AppCompatActivity
        // cast, while shouhuo and getOrderList use the fragment's own lifecycle.
        RequestFactory.getRequestManager(((AppCompatActivity) mContext).getLifecycle())
                .get(API.QUXIAO_ORDER, map, new IRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Dismissing before parsing closes the loading dialog even when the
                        // response is not valid JSON.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errorCode = jsonObject.getInt("errorCode");
                            // Both branches show errorMsg; getString throws when the key is
                            // missing, and the catch below then prints the error with no toast and
                            // no reload.
                            if (200 == errorCode) {
                                String errorMsg = jsonObject.getString("errorMsg");
                                Toast.makeText(mContext, "" + errorMsg, Toast.LENGTH_SHORT)
                                        .show();
                                page = 1;
                                isRefresh = true;
                                getOrderList();
                            } else {
                                String errorMsg = jsonObject.getString("errorMsg");
                                Toast.makeText(mContext, "" + errorMsg, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only closes the loading dialog; no message is shown and
                        // the list is left as it was.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                    }
                });
    }

    /**
     * 确认收货
     */
    public void shouhuo(final int order_id) {
        // Nothing is sent until the positive button is pressed; the request then carries the order
        // id as "code" and user_id as "ucode".
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确认收货");
        builder.setMessage("是否确认收货？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                Map<String, String> map = new HashMap<>();
                map.put("code", String.valueOf(order_id));
                map.put("ucode", String.valueOf(user_id));
                RequestFactory.getRequestManager(getLifecycle())
                        .get(API.QUE_REN_SHOU_HUO, map, new IRequestCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int errorCode = jsonObject.getInt("errorCode");
                                    // Only errorCode 200 reloads from page 1 so the order's new
                                    // status shows; any other code just shows errorMsg.
                                    if (200 == errorCode) {
                                        String errorMsg = jsonObject.getString("errorMsg");
                                        Toast.makeText(mContext, "" + errorMsg, Toast.LENGTH_SHORT)
                                                .show();
                                        page = 1;
                                        isRefresh = true;
                                        getOrderList();
                                    } else {
                                        String errorMsg = jsonObject.getString("errorMsg");
                                        Toast.makeText(mContext, "" + errorMsg, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume, including after returning from the pay,
        // confirm-order or evaluate screens; with no network only a toast is shown and the rows
        // stay as they were.
        if (HttpUtils.isNetworkAvailable(mContext)) {
            page = 1;
            isRefresh = true;
            getOrderList();
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * With page at 1, a load-more sends page=2 and, on success, appends that page's orders after
     * the existing rows; if the request fails, page goes back to 1 so the next load-more asks for
     * page 2 again.
     */
    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(user_id));
        map.put("type", type);
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle())
                .get(API.GET_MY_ORDER_LIST, map, new IRequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errorCode = jsonObject.getInt("errorCode");
                            if (200 == errorCode) {
                                // onDestroyView's unbind sets smartRefreshLayout to null, so it is
                                // checked before every use in these callbacks.
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                    smartRefreshLayout.finishLoadMore();
                                }
                                String resultData = jsonObject.getString("result");
                                // The "result" value is parsed by mGson as a JSON array of
                                // MyOrderListBean; an empty array adds no rows.
                                List<MyOrderListBean> newData = mGson.fromJson(resultData,
                                        new TypeToken<List<MyOrderListBean>>() {
                                        }.getType());
                                // Clearing only on a refresh is what makes load-more pages
                                // accumulate in adapterData.
                                if (isRefresh) {
                                    adapterData.clear();
                                }
                                adapterData.addAll(newData);
                                adapter.notifyDataSetChanged();
                            } else {
                                // optString gives an empty string when errorMsg is missing, so
                                // this branch still reaches the indicator handling below.
                                String errorMsg = jsonObject.optString("errorMsg");
                                Toast.makeText(MyOrderFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT)
                                        .show();
                                if (smartRefreshLayout != null) {
                                    // Any non-200 response marks both refresh and load-more as
                                    // having no more data; only a refresh also empties the rows
                                    // and shows emptyView, so a failed load-more keeps the rows
                                    // already loaded.
                                    smartRefreshLayout.finishRefreshWithNoMoreData();
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    if (isRefresh) {
                                        adapterData.clear();
                                        adapter.setNewData(adapterData);
                                        adapter.setEmptyView(emptyView);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed refresh keeps page at 1 and leaves the current rows in place.
                        if (!isRefresh) {
                            page--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in initView, so it is null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
