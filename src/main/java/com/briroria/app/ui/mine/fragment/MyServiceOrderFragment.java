/*
 * Shows a pageable list of the user's service orders for one order type and lets the user act on
 * each order. onResume and the pull-to-refresh and load-more listeners all lead into getOrderList.
 * getOrderList uses the shared page and isRefresh fields to decide whether a response replaces or
 * extends adapterData, the list the adapter displays. Button taps on a row come back through the
 * adapter's child-click callback, which picks an action from the view id and a numeric code: pay,
 * cancel, confirm receipt, buy again, review, track shipping or show a QR code. Cancel and
 * confirm-receipt requests reload the list from page 1 when the server answers errorCode 200.
 */
package com.briroria.app.ui.mine.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.MyOrderListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.WaitEvaluateActivity;
import com.briroria.app.ui.mine.adapter.MyServiceOrderListAdapter;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.NiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewConvertListener;
import com.briroria.app.ui.views.nicedialog.ViewHolder;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Order type sent as the type request parameter; set it through setPassData before the
     * fragment resumes, since onResume issues the first request.
     */
    private String type;
    private MyServiceOrderListAdapter adapter;
    private List<MyOrderListBean> adapterData;
    /**
     * 1-based index of the last requested page; reset to 1 for every reload and moved by one for
     * load-more.
     */
    private int page = 1;
    /**
     * True when the current request should replace adapterData instead of appending to it; it also
     * decides whether a failed request rolls page back.
     */
    private boolean isRefresh;
    /**
     * Given to the adapter when a reload gets a non-200 answer.
     */
    private View emptyView;
    Unbinder unbinder;
    /**
     * Read from preferences in initView, 0 when no user_id is stored; sent as code or ucode in the
     * requests.
     */
    private int user_id;
    LoadingDialog loadingDialog;


    /**
     * Returns this so the call can be chained right after construction.
     */
    public MyServiceOrderFragment setPassData(String type) {
        this.type = type;
        return this;
    }


    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_my_order_layout, null);
        // Binding has to happen before initRecyclerView and initListener, which use the bound
        // recyclerView and smartRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        // The cast requires the fragment's context to be an Activity, otherwise a
        // ClassCastException is thrown here.
        loadingDialog = new LoadingDialog((Activity) mContext);
        initRecyclerView();
        // Runs after initRecyclerView because it registers a listener on the adapter created
        // there.
        initListener();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_layout, null);
        return view;
    }


    private void initRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.item_decoration5dp);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapterData = new ArrayList<>();
        // The adapter is handed adapterData itself, so getOrderList fills it by changing that list
        // in place and calling notifyDataSetChanged.
        adapter = new MyServiceOrderListAdapter(R.layout.item_fragment_my_order2, adapterData);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and flags the reply to replace the current
                // rows.
                page = 1;
                isRefresh = true;
                getOrderList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request and is rolled back on failure, so the
                // next load-more asks for the failed page again.
                page++;
                // With isRefresh false, a successful reply is appended and a failed one decrements
                // page.
                isRefresh = false;
                getOrderList();
            }
        });

        //按钮
        adapter.setOnChildClicklistener(new MyServiceOrderListAdapter.OnChildClicklistener() {
            // The value passed as position is matched against codes 100 to 800, and codes not
            // listed below do nothing. Any exception thrown by an action is caught and printed
            // here.
            @Override
            public void onChildClick(View v, MyOrderListBean data, int position) {
                if (data != null){
                    try {
                        String order_code = data.getOrder_code();//订单号
                        String order_yfmoney = data.getOrder_yfmoney();//实付款
                        int order_id = data.getOrder_id();//订单id
                        MyOrderListBean.ShopBean shop = data.getShop();
                        switch (v.getId()){
                            case R.id.tv_todo_next://下一步
                                // Codes 400, 500, 600 and 800 all reorder through buyAgain; 700
                                // opens the review screen for the order id.
                                switch (position){
                                    case 100:
                                        goToPay(order_code,order_yfmoney);//付款
                                        break;
                                    case 300:
                                        shouhuo(order_id);//确认收货
                                        break;
                                    case 400:
                                        buyAgain(data);//第二次购买
                                        break;
                                    case 500:
                                        buyAgain(data);//第二次购买
                                        break;
                                    case 600:
                                        buyAgain(data);//第二次购买
                                        break;
                                    case 700:
                                        WaitEvaluateActivity.actionActivity(mContext,data.getOrder_id());//去评价
                                        break;
                                    case 800:
                                        buyAgain(data);//第二次购买
                                        break;
                                }
                                break;
                            case R.id.tv_todo_another://取消订单或查看物流
                                // Code 100 offers cancellation; 300 and 700 open the tracking page
                                // in a web view, built from the order's carrier and
                                // tracking-number fields.
                                switch (position){
                                    case 100:
                                        cancelOrder(order_id);//取消订单
                                        break;
                                    case 700:
                                    case 300:
                                        String url = "https://www.kuaidi100.com/chaxun?com="+data.getOrder_kuaidi()+"&nu="+data.getOrder_danhao();
                                        WebBrowseActivity.actionActivity(mContext, url, "查看物流");
                                        break;
                                }
                                break;
                            default:
                               // Taps on any other view id act only for code 200, and the QR
                               // request is skipped when RxTool.isFastClick(500) returns true.
                               if (position == 200){//查看二维码
                                   if (!RxTool.isFastClick(500))
                                       showQrCodeDialog(order_id);
                               }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //显示二维码扫码弹窗
    private void showQrCodeDialog(int orderId) {
        // Fetches the QR image path for the order and, only on errorCode 200, shows it in a 230 dp
        // square dialog that closes on an outside touch.
        Map<String,String> map = new HashMap<>();
        map.put("order_id",""+orderId);
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_ORDER_QRCODE, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("errorCode") == 200){
                        final String qrcode = jsonObject.optJSONObject("result").optString("qrcode");
                        NiceDialog.init().setLayoutId(R.layout.qrcode_dialog_layout).setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                ImageView iv = holder.getView(R.id.iv);
                                // The image URL is API.IMAGE_BOOT followed by the qrcode path from
                                // the response's result object.
                                Glide.with(getActivity()).load(API.IMAGE_BOOT+qrcode)
                                        .placeholder(R.drawable.default_image)
                                        .into(iv);
                            }
                        }).setWidth(SmartUtil.dp2px(230)).setHeight(SmartUtil.dp2px(230)).setPosition(Gravity.CENTER).setDimAmount(0.8f)
                                .setOutCancel(true).show(getFragmentManager());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so no dialog appears.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    //再次购买
    public void buyAgain(MyOrderListBean data) {
        // Rebuilds the order as a cart selection: one group entry for the shop, then one child per
        // ordered item linked to that group, all marked selected. An order with two items gives a
        // three-entry list, which is serialised with mGson and passed to ConfirmOrderActivity. A
        // null order does nothing.
        if (data!=null){
            final MyOrderListBean.ShopBean shop = data.getShop();
            List<MyOrderListBean.ListBean> list = data.getList();
            List<MyCartListBean> cartList= new ArrayList<>();

            MyCartListBean parent = new MyCartListBean();
            parent.setGroup(true);
            parent.setSelect(true);
            parent.setShop_id(shop.getShop_id());
            parent.setShop_name(shop.getShop_name());
            parent.setShop_portrait(shop.getShop_portrait());
            cartList.add(parent);
            for (MyOrderListBean.ListBean bean:list){
                MyCartListBean child = new MyCartListBean();
                child.setSelect(true);
                child.setParent(parent);
                child.setCart_shopid(shop.getShop_id());
                child.setProduct_id(bean.getProduct_id());
                child.setProduct_title(bean.getProduct_title());
                child.setProduct_picture(bean.getProduct_picture());
                // Stock is set to 0, and the price field is filled from the order line's
                // orderpro_money.
                child.setProduct_stock(0);
                child.setProduct_cxmoney(bean.getOrderpro_money());
                child.setCart_specs(bean.getOrderpro_specs());
                child.setSpecs_name(bean.getSpecs_name());
                child.setCart_attrid(bean.getOrderpro_attrid());
                child.setAttribute_name(bean.getAttribute_name());
                child.setCart_count(bean.getOrderpro_count());
                cartList.add(child);
            }
            ConfirmOrderActivity.actionActivity(mContext,mGson.toJson(cartList),"","1");
        }
    }

    /**
     * 去支付
     * @param order_code 订单号
     * @param order_yfmoney 实付款
     */
    private void goToPay(String order_code,String order_yfmoney) {
        // When RxTool.isFastClick(1000) returns true only a toast is shown; otherwise the payment
        // screen opens with the order code and amount.
        if (RxTool.isFastClick(1000)){
            Toast.makeText(mContext,"请不要重复点击",Toast.LENGTH_SHORT).show();
        }else {
            PayOrderActivity.actionActivity(mContext,order_code,order_yfmoney,"child","1");
        }
    }


    /**
     * 取消订单对话框
     */
    public void cancelOrder(final int order_id) {
        // Only the ok button triggers quxiaodingdan; the cancel button and touches outside just
        // dismiss. mContext must be a FragmentActivity because the dialog is shown on its support
        // fragment manager.
        NiceDialog.init().setLayoutId(R.layout.cancel_order_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                RadioGroup rg_group = holder.getView(R.id.rg_group);
                TextView ok = holder.getView(R.id.ok);
                TextView cancel = holder.getView(R.id.cancel);
                rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quxiaodingdan(order_id);
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).setPosition(Gravity.CENTER).setDimAmount(0.5f).setMargin(40)
                .setOutCancel(true).show(((FragmentActivity) mContext).getSupportFragmentManager());
    }


    /**
     * Sends order_id as code and user_id as ucode with the loading dialog showing; the dialog is
     * dismissed on both success and failure before the response is parsed.
     */
    private void quxiaodingdan(int order_id) {
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
        Map<String,String> map = new HashMap();
        map.put("code",String.valueOf(order_id));
        map.put("ucode",String.valueOf(this.user_id));
        // This request is tied to the host activity's lifecycle, while the other requests use the
        // fragment's, so mContext must be an AppCompatActivity.
        RequestFactory.getRequestManager(((AppCompatActivity) mContext).getLifecycle()).get(API.QUXIAO_ORDER, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (200 == object.getInt("errorCode")) {
                        Toast.makeText(mContext,""+object.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                        // On success the list is reloaded from page 1 and replaced.
                        page = 1;
                        isRefresh = true;
                        getOrderList();
                    }else {
                        // Non-200 answers only show the server's errorMsg, and the list is left as
                        // it is.
                        Toast.makeText(mContext,""+object.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        });
    }


    //确定收货对话框
    public void shouhuo(final int order_id) {
        // Asks for confirmation first. Only the positive button sends the request, with the same
        // code and ucode parameters as quxiaodingdan, and a 200 answer reloads the list from page
        // 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确认收货");
        builder.setMessage("是否确认收货？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (loadingDialog != null){
                    loadingDialog.show();
                }
                Map<String,String> map = new HashMap();
                map.put("code",String.valueOf(order_id));
                map.put("ucode",String.valueOf(user_id));
                RequestFactory.getRequestManager(getLifecycle()).get(API.QUE_REN_SHOU_HUO, map, new IRequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (200 == object.getInt("errorCode")) {
                                Toast.makeText(mContext,""+object.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                                page = 1;
                                isRefresh = true;
                                getOrderList();
                            }else {
                                Toast.makeText(mContext,""+object.getString("errorMsg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                    }

                });
            }
        });
        // The negative button adds no action beyond the dialog closing.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the rows, which is also how the list gets its
        // first data, since initData adds nothing. Without a network only a toast is shown and the
        // current rows stay.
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

    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        // Sends user_id as code together with the order type and the current page.
        map.put("code", String.valueOf(user_id));
        map.put("type", type);
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MY_SERVICE_ORDER_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (200 == jsonObject.getInt("errorCode")) {
                        // smartRefreshLayout is null after onDestroyView unbinds the views, so a
                        // reply arriving later skips the indicator calls.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        String result = jsonObject.getString("result");
                        List<MyOrderListBean> list = mGson.fromJson(result, new TypeToken<List<MyOrderListBean>>() {
                        }.getType());

                        // With isRefresh the reply replaces the rows; otherwise it is appended.
                        // Example: after a refresh shows page 1, a load-more sets page 2 and adds
                        // its orders after the page-1 orders.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        adapterData.addAll(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        // Any non-200 answer ends both indicators in the no-more-data state, and
                        // on a reload the rows are also cleared and the empty view set. This
                        // happens only while the layout is still bound.
                        if (smartRefreshLayout != null){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (isRefresh){
                                // The backing list is cleared and stays the adapter's list, so
                                // later appends to adapterData are shown.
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
                // Only a failed load-more rolls page back, undoing the increment in onLoadMore;
                // for example, page 3 fails and page returns to 2. A failed reload keeps page at
                // 1.
                if (!isRefresh) {
                    page--;
                }
                if (smartRefreshLayout != null){
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets recyclerView and smartRefreshLayout to null, which is why the network
        // callbacks check smartRefreshLayout for null.
        if (unbinder != null) unbinder.unbind();
    }
}
