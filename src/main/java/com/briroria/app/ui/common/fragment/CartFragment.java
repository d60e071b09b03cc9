/*
 * Shopping-cart screen that shows two lists in one RecyclerView: the user's cart, grouped by shop,
 * above a list of recommended products. On each resume it rereads the stored user id and requests
 * the cart. resolveJson flattens the reply into one list in which each shop header row is followed
 * by its item rows. The recommendations are requested once in initData and again on
 * pull-to-refresh, which also reloads the cart. Both lists are held by the fragment and shared by
 * instance with their adapters, so each is cleared and refilled in place. The edit label swaps the
 * total and checkout bar for a delete button. Checkout serializes the flattened list to JSON for
 * the order screen.
 */
package com.briroria.app.ui.common.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.BaseImmersionFragment;
import com.briroria.app.bean.CartListBean;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.adapter.CartListdAdapter;
import com.briroria.app.ui.cart.adapter.CartRecommendAdapter;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.Logger;
import com.briroria.app.utils.PrefUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends BaseImmersionFragment {
    /**
     * The title id comes from the imkit library's R class rather than the app's; the binding class
     * looks up the same id.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bianji)
    TextView tv_bianji;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_botom_layout)
    LinearLayout ll_botom_layout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The bottom-bar views are public, unlike the ones above; resolveJson greys out and relabels
     * tvJiesuan when the cart request returns an error code.
     */
    @BindView(R.id.cb_select_all)
    public CheckBox cbSelectAll;
    @BindView(R.id.tv_total_title)
    public TextView tvTotalTitle;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_yun_fei)
    public TextView tvYunFei;
    @BindView(R.id.tv_jiesuan)
    public TextView tvJiesuan;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.rl_heji_layout)
    public RelativeLayout rl_heji_layout;

    private VirtualLayoutManager layoutManager;
    /**
     * Flattened cart rows, shop headers and items mixed. This same instance is handed to
     * CartListdAdapter, so resolveJson clears and refills it and never replaces it.
     */
    private List<MyCartListBean> adapterData_list;
    /**
     * Recommended products, shared by instance with CartRecommendAdapter; the click listener
     * indexes it with the adapter position.
     */
    private List<ProductBean> adapterData_like;
    private CartListdAdapter adapter_list;
    private CartRecommendAdapter adapter_cart_recommend;

    /**
     * Request-type tag passed to resolveJson; its switch statements handle only this value.
     */
    private static final int GET_CART_LIST = 100;


    /**
     * Nothing in this class changes page or count, so every getLikeList call asks for the first
     * page of 10 items.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Stored user id, reread in every onResume; 0 means no stored user, and getCartList then sends
     * no request.
     */
    private int ucode;
    /**
     * Created in initView and reused both to parse the cart reply and to serialize the cart at
     * checkout.
     */
    Gson mGson;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_layout;
    }

    @Override
    protected void initView() {
        tvTitle.setText("购物车");
        mGson = new Gson();
        initRecyclerView();
    }

    /**
     * Recommendations load here and on pull-to-refresh only. The cart is reloaded on every
     * onResume instead, so it picks up changes made on other screens.
     */
    @Override
    protected void initData() {
        if (HttpUtils.isNetworkAvailable(mActivity)) {
            getLikeList();
        } else {
            Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before getCartList so that a stored id changed while the screen was away is used
        // for this request.
        ucode = PrefUtils.getInt(mActivity, "user_id", 0);
        if (HttpUtils.isNetworkAvailable(mActivity)) {
            getCartList();
        } else {
            Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.d("test", "true");
        } else {
            Logger.d("test", "false");
        }
    }

    private void initRecyclerView() {
        // The layout manager has to exist before initLayoutAdapters, because the DelegateAdapter
        // is built from it.
        layoutManager = new VirtualLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        initLayoutAdapters();
    }

    /**
     * The order in which adapters are added to the list sets their vertical order: cart rows
     * first, recommendations below. Both backing lists start empty and fill as the responses
     * arrive.
     */
    private void initLayoutAdapters() {
        adapterData_list = new ArrayList<>();
        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter_list = new CartListdAdapter(helper, mActivity, adapterData_list, CartFragment.this);

        adapterData_like = new ArrayList<>();
        adapter_cart_recommend = new CartRecommendAdapter(mActivity, adapterData_like);

        List<DelegateAdapter.Adapter> adapters_dpData = new LinkedList<>();
        adapters_dpData.add(adapter_list);
        adapters_dpData.add(adapter_cart_recommend);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters_dpData);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * With ucode 0 nothing is sent and the current rows stay. During a pull-to-refresh, only
     * getLikeList's callback then ends the refresh animation.
     */
    private void getCartList() {
        if (ucode == 0) return;
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(ucode));
        RequestFactory.getRequestManager(getLifecycle())
                .get(API.GET_CART_LIST, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The refresh is ended on both success and failure so the spinner never
                        // hangs. A failed request leaves the current cart rows unchanged.
                        smartRefreshLayout.finishRefresh();
                        resolveJson(json, GET_CART_LIST);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Handles a reply shaped as an errorCode plus a result: 200 means success, and any other code
     * empties the cart and disables checkout. A missing field or malformed JSON throws
     * JSONException, which is only printed, so the screen stays as it was.
     */
    private void resolveJson(String json, int requestType) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int errorCode = jsonObject.getInt("errorCode");
            if (200 == errorCode) {
                String result = jsonObject.getString("result");
                switch (requestType) {
                    case GET_CART_LIST:
                        // The TypeToken keeps the generic element type, so Gson builds
                        // CartListBean objects and not raw maps.
                        List<CartListBean> list = mGson.fromJson(result, new TypeToken<List<CartListBean>>() {
                        }.getType());
                        // A non-empty list shows the bottom bar. An empty or null list clears the
                        // rows but leaves the bar's visibility as it was.
                        if (list != null && list.size() > 0) {
                            ll_botom_layout.setVisibility(View.VISIBLE);
                            if (adapterData_list != null)
                                adapterData_list.clear();
                            // Each shop becomes one header row followed by its items. For example,
                            // shop A with two items and shop B with one give five rows: A, a1, a2,
                            // B, b1.
                            for (CartListBean bean : list) {
                                MyCartListBean myCartListBean = new MyCartListBean();
                                myCartListBean.setGroup(true);
                                myCartListBean.setCart_id(bean.getCart_id());
                                myCartListBean.setShop_id(bean.getShop_id());
                                myCartListBean.setShop_name(bean.getShop_name());
                                myCartListBean.setShop_portrait(bean.getShop_portrait());
                                myCartListBean.setShop_hbrain(bean.getShop_hbrain());
                                adapterData_list.add(myCartListBean);

                                // Each shop must carry a non-null item list. A null list throws
                                // NullPointerException, which the JSONException catch does not
                                // handle.
                                List<CartListBean.ListBean> childBeans = bean.getList();
                                for (CartListBean.ListBean child_bean : childBeans) {
                                    MyCartListBean mcBean = new MyCartListBean();
                                    mcBean.setGroup(false);
                                    mcBean.setCart_id(child_bean.getCart_id());
                                    mcBean.setCart_userid(child_bean.getCart_userid());
                                    mcBean.setCart_pid(child_bean.getCart_pid());
                                    mcBean.setCart_specs(child_bean.getCart_specs());
                                    mcBean.setCart_attrid(child_bean.getCart_attrid());
                                    mcBean.setCart_shopid(child_bean.getCart_shopid());
                                    mcBean.setCart_count(child_bean.getCart_count());
                                    mcBean.setCart_isdel(child_bean.getCart_isdel());
                                    mcBean.setProduct_id(child_bean.getProduct_id());
                                    mcBean.setProduct_title(child_bean.getProduct_title());
                                    mcBean.setProduct_picture(child_bean.getProduct_picture());
                                    mcBean.setProduct_more(child_bean.getProduct_more());
                                    mcBean.setProduct_cxmoney(child_bean.getProduct_cxmoney());
                                    mcBean.setProduct_stock(child_bean.getProduct_stock());
                                    mcBean.setSpecs_name(child_bean.getSpecs_name());
                                    mcBean.setAttribute_name(child_bean.getAttribute_name());
                                    mcBean.setProduct_integral(child_bean.getProduct_integral());
                                    // Each item copies the shop's hbrain value from its header and
                                    // keeps a reference to that header row through setParent.
                                    mcBean.setShop_hbrain(myCartListBean.getShop_hbrain());
                                    mcBean.setParent(myCartListBean);
                                    adapterData_list.add(mcBean);
                                }
                            }
                            // The adapter is given the rebuilt list and then asked for
                            // showTotalMoney, so the total follows the new rows.
                            adapter_list.refreshData(adapterData_list);
                            adapter_list.showTotalMoney();

                        } else {
                            if (adapter_list != null)
                                adapterData_list.clear();
                            adapter_list.notifyDataSetChanged();
                        }
                        break;
                }
            } else {
                // An error reply greys out the checkout button, disables it, labels it with a zero
                // count and empties the cart rows.
                switch (requestType) {
                    case GET_CART_LIST:
                        tvJiesuan.setBackground(mActivity.getResources().getDrawable(R.color.txt_999999));
                        tvJiesuan.setEnabled(false);
                        tvJiesuan.setText("结算(0)");
                        if (adapter_list != null)
                            adapterData_list.clear();
                        adapter_list.notifyDataSetChanged();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call replaces the recommendations instead of appending to them. Both finishRefresh and
     * finishLoadMore are called, and only when the refresh layout is still bound.
     */
    private void getLikeList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        RequestFactory.getRequestManager(getLifecycle())
                .get(API.GET_MALL_RECOMMEND_LIST, params, new IRequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int errorCode = jsonObject.getInt("errorCode");
                            // On success the result array replaces the list. Any other code
                            // empties it. Either way the adapter is notified.
                            if (200 == errorCode) {
                                String result = jsonObject.getString("result");
                                Gson gson = new Gson();
                                List<ProductBean> productBeans = gson.fromJson(result, new TypeToken<List<ProductBean>>() {
                                }.getType());
                                if (adapterData_like != null)
                                    adapterData_like.clear();
                                adapterData_like.addAll(productBeans);
                                adapter_cart_recommend.notifyDataSetChanged();
                            } else {
                                if (adapterData_like != null)
                                    adapterData_like.clear();
                                adapter_cart_recommend.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * The adapters and views used here must already exist, because initView builds them.
     */
    @Override
    protected void initListener() {
        adapter_cart_recommend.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The position is used directly as an index into adapterData_like.
                ProductBean bean = adapterData_like.get(pos);
                int product_type = bean.getProduct_type();
                int product_id = bean.getProduct_id();
                // Product type picks the detail screen: 0 mall, 1 Pt, 2 flash sale (also passed
                // "2"), 3 ZeroTiYan (also passed "3"). Any other type does nothing.
                if (product_type == 0) {
                    MallProductDetailActivity.actionActivity(mActivity, product_id);
                } else if (1 == product_type) {
                    PtProductDetailActivity.actionActivity(mActivity, product_id);
                } else if (2 == product_type) {
                    FlashSaleDetailActivity.actionActivity(mActivity, product_id, "2");
                } else if (3 == product_type) {
                    ZeroTiYanProductDetailActivity.actionActivity(mActivity, product_id, "3");
                }
            }
        });
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit state is kept only in the label text. When the trimmed text equals "编辑"
                // the screen enters edit mode and the label becomes "完成"; any other text switches
                // back.
                if ("编辑".equals(tv_bianji.getText().toString().trim())) {
                    tv_bianji.setText("完成");
                    // INVISIBLE keeps the space the total layout takes, while GONE removes the
                    // checkout button so the delete button can take its place.
                    rl_heji_layout.setVisibility(View.INVISIBLE);
                    tvJiesuan.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_bianji.setText("编辑");
                    rl_heji_layout.setVisibility(View.VISIBLE);
                    tvJiesuan.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.GONE);
                }
            }
        });
        tvJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole flattened list is serialized, header rows and every item whatever its
                // selection. An empty list opens nothing.
                if (adapterData_list.size() > 0) {
                    ConfirmOrderActivity.actionActivity(mActivity, mGson.toJson(adapterData_list), "", "2");
                }
            }
        });
        // A refresh reloads both lists. When no user id is stored, the cart part does nothing.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCartList();
                getLikeList();
            }
        });
    }

    /**
     * Returns true as soon as any item row (headers are skipped) is selected and has a cart shop
     * id equal to shopId; an empty list gives false. For example, with rows A(shop 5), a1(shop 5,
     * selected), the call gives true for 5 and false for 7.
     */
    public boolean isGroupHasProductSelected(List<MyCartListBean> allData, int shopId) {
        boolean hasSelectedChild = false;
        for (MyCartListBean bean : allData) {
            if (!bean.isGroup() && bean.isSelect()) {
                if (bean.getCart_shopid() == shopId) {
                    hasSelectedChild = true;
                    break;
                }
            }
        }

        return hasSelectedChild;
    }
}
