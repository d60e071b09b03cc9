/*
 * Shows the detail of one product for a shooting task as a vertical list made of two sections: a
 * top section built from a one-element list of ProductDetailBean, and a web section built from the
 * product's info string. Both sections are chained through a DelegateAdapter on a
 * VirtualLayoutManager. The caller passes productID, lirun and num through actionActivity extras.
 * getProductDetail fetches the detail on initData and again on each pull-to-refresh. A successful
 * response refills the shared list, refreshes both sections and stores product_id, which the shoot
 * button passes to the upload screen once storage permission is granted.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.PaiPaiProductDetailTopAdapter;
import com.briroria.app.ui.mall.adapter.ProductDetailWebAdapter;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍拍-拍摄详情
 */
public class PaiPaiProductDetailActivity extends MyBaseActivity {


    /**
     * These bound views are filled in by PaiPaiProductDetailActivity_ViewBinding and are set to
     * null again when it unbinds.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar_left_text)
    TextView titleBarLeftText;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.btn_pai_she)
    TextView btn_pai_she;

    //数据

    private int scrollY = 0;

    /**
     * The same manager instance is handed to the DelegateAdapter, which needs it to lay out each
     * child adapter's section.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * This exact list object is shared with adapter_top, so it is cleared and refilled in place
     * rather than replaced. After a successful response it holds exactly one bean.
     */
    private List<ProductDetailBean> adapterData_detail;
    private PaiPaiProductDetailTopAdapter adapter_top;
    private ProductDetailWebAdapter adapter_web_detail;
    /**
     * Read from preferences, defaulting to 0 when absent, and sent to the server as "ucode".
     */
    private int user_id;
    /**
     * The id received from the caller and sent as "code". It is distinct from product_id, which
     * comes from the server response.
     */
    private int productID;
    String url = "";
    /**
     * Stays 0 until a detail response succeeds. It is the id handed to the upload screen.
     */
    private int product_id;
    /**
     * lirun and num are taken unchanged from the launching intent and only forwarded to the top
     * adapter.
     */
    private String lirun;
    private int num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_pai_product_detail;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(title_layout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        // Defaults to 0 when the caller did not supply the extra.
        productID = getIntent().getIntExtra("productID", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        lirun = getIntent().getStringExtra("lirun");
        num = getIntent().getIntExtra("num", 0);

        // When the stored login flag is false, the login screen is opened and this activity is
        // finished.
        boolean isLogin = PrefUtils.getBoolean(this, "isLogined", false);
        if (!isLogin) {
            LoginActivity.actionActivity(this);
            finish();
        }
        title.setText("商品详情");
        //初始化recyclerview
        initRecyclerView();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The scroll distance, 200 dp converted to pixels, over which the title bar fades from
            // transparent to opaque.
            int maxScrollY = SmartUtil.dp2px(200);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the per-event deltas, so scrollY is the total vertical offset since
                // the list was created, not a value read back from the view.
                scrollY += dy;

                float alpha;
                final float finalAlpha;
                // For example, at density 3 maxScrollY is 600 px, so scrollY 300 gives alpha 127.5
                // and anything past 600 is clamped to 255.
                if (scrollY <= maxScrollY) {
                    alpha = scrollY * 255f / maxScrollY;
                } else {
                    alpha = 255;
                }
                finalAlpha = alpha;
                // mutate() keeps this alpha change from leaking into other views that share the
                // same background drawable.
                title_layout.getBackground().mutate().setAlpha((int) alpha);
                // View alpha uses 0 to 1, so the 0 to 255 value is scaled down here.
                title.setAlpha(alpha / 255);

                //渐变返回按钮
                if (alpha > 128) {
                    // Past roughly half opacity, the back button switches to the black icon.
                    titleBarLeftText.setBackground(PaiPaiProductDetailActivity.this.getResources().getDrawable(R.drawable.icon_back_black));
                    titleBarLeftText.setAlpha(alpha);
                } else {
                    // The lower branch runs in a posted Runnable, which is why it reads the
                    // effectively final copy finalAlpha instead of alpha.
                    titleBarLeftText.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLeftText.setBackground(PaiPaiProductDetailActivity.this.getResources().getDrawable(R.drawable.icon_back_circle));
                            titleBarLeftText.setAlpha(255 - finalAlpha);
                        }
                    });
                }

            }
        });

        // The title bar starts fully transparent before any scrolling happens.
        title_layout.getBackground().mutate().setAlpha(0);


    }

    private void initRecyclerView() {
        //实例化
        layoutManager = new VirtualLayoutManager(this);
        // The layout manager must be set before initLayoutAdapters builds the DelegateAdapter
        // around it.
        recyclerview.setLayoutManager(layoutManager);
        //初始化adapter
        initLayoutAdapters();
    }

    /**
     * 初始化adapter
     */
    private void initLayoutAdapters() {

        //商品详情适配器
        adapterData_detail = new ArrayList<>();
        LinearLayoutHelper adapter_helper_detail = new LinearLayoutHelper();
        // The top adapter gets the same list reference as adapterData_detail. notifyDataSetChanged
        // after a refill is what makes new data appear.
        adapter_top = new PaiPaiProductDetailTopAdapter(adapter_helper_detail, PaiPaiProductDetailActivity.this, adapterData_detail,lirun,num);

        //网页适配器
        adapter_web_detail = new ProductDetailWebAdapter(new LinearLayoutHelper(), PaiPaiProductDetailActivity.this, url, false);

        // The order in this list is the on-screen order: the top section first, then the web
        // section.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        adapters.add(adapter_top);
        adapters.add(adapter_web_detail);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);

    }

    @Override
    public void initData() {

        //获取商品详情
        getProductDetail();

    }

    @Override
    public void initListener() {
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh simply repeats the single detail request; this screen has no paging.
                getProductDetail();
            }
        });

        // Both clicks are routed to processClick.
        titleBarBack.setOnClickListener(this);
        btn_pai_she.setOnClickListener(this);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.btn_pai_she:
                // Asks for the STORAGE permission group. On grant, the upload screen opens with
                // product_id, which is still 0 if no detail response has succeeded yet.
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PaiPaiUploadVideoActivity.actionActivity(PaiPaiProductDetailActivity.this, product_id);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtil.showShort(PaiPaiProductDetailActivity.this, "请允许权限");
                            }
                        })
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                // When a rationale is due, the request is simply repeated without
                                // showing extra UI.
                                shouldRequest.again(true);
                            }
                        })
                        .request();
                break;
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();
    }


    /**
     * 获取商品详情
     */
    private void getProductDetail() {

        // Depends on productID and user_id, which are set in initView, so initView must run before
        // any request.
        Map<String, String> map = new HashMap<>();
        map.put("code", productID + "");
        map.put("ucode", user_id + "");

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_PRODUCT_DETAIL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The refresh indicator is stopped on both success and failure, so a pull never
                // stays spinning.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // errorCode 200 means success; any other value shows errorMsg. A missing key
                    // throws JSONException, which is only printed and leaves the screen unchanged.
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = jsonObject.getString("result");

                        // A null bean leaves the current display untouched.
                        ProductDetailBean productDetailBean = mGson.fromJson(result, ProductDetailBean.class);
                        if (productDetailBean != null) {
                            if (adapterData_detail != null) {
                                // Clearing before adding keeps the list at one item across
                                // repeated refreshes.
                                adapterData_detail.clear();
                            }
                            adapterData_detail.add(productDetailBean);
                            adapter_top.notifyDataSetChanged();
                            // The web section receives the product info string directly, not the
                            // bean.
                            adapter_web_detail.refreshData(productDetailBean.getProduct_info());

                            // Remembered for the shoot button in processClick.
                            product_id = productDetailBean.getProduct_id();
                        }
                    } else {
                        Toast.makeText(PaiPaiProductDetailActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * The extra keys written here must match those read in initView.
     */
    public static void actionActivity(Context context, int productID, String lirun, int num) {
        Intent intent = new Intent(context, PaiPaiProductDetailActivity.class);
        intent.putExtra("productID", productID);
        intent.putExtra("lirun", lirun);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }
}
