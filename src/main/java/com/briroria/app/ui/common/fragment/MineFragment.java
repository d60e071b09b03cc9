/*
 * Drives a screen made of a pull-to-refresh list, laid out with vlayout, under a toolbar that
 * fades in as the list scrolls. initView sets up the refresh and scroll listeners, then
 * initRecyclerView and initLayoutAdapters attach a VirtualLayoutManager and a DelegateAdapter that
 * holds the content adapter. The scroll listener keeps a running vertical offset in scrollY. From
 * it, the listener sets the toolbar alpha, the status-bar font style, the title colour and the
 * settings icon. initListener reads adapter_like and tvSetting, so it needs initView to have run
 * first. Taps on the settings view and on product items open the matching activities.
 */
package com.briroria.app.ui.common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.adapter.ProductDetailLikeAdapter;
import com.briroria.app.ui.mine.activity.SettingActivity;
import com.briroria.app.ui.mine.adapter.MineContentAdapter;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseImmersionFragment implements View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_setting)
    RelativeLayout tvSetting;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Built in initRecyclerView. The recycler view and the DelegateAdapter share this same
     * manager, which the vlayout delegate needs in order to place each sub-adapter's rows.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Supplies the content rows. onResume rebinds them each time the fragment comes back to the
     * foreground.
     */
    private MineContentAdapter adapter_content;
    private ProductDetailLikeAdapter adapter_like;
    /**
     * The same list instance is passed to adapter_like. The item-click handler indexes into it
     * with the adapter position, so the two must stay in step.
     */
    private List<ProductBean> adapterData_like;
    private boolean isRefresh;
    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * Kept as a float so that scrollY / h below is a float division. With an int, any offset below
     * h would divide to 0 and the toolbar would stay fully transparent.
     */
    private float scrollY=0;
    private int page = 1;
    private int count = 10;


    /**
     * Sets the starting status-bar look: light (non-dark) icons, tied to statusBarView. This
     * matches the transparent-toolbar state that the scroll listener restores while the offset is
     * below 100dp.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected void initView() {
        // The refresh gesture loads nothing here. It only ends the refresh animation after a 1000
        // ms delay.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fade distance: 100dp converted to pixels once, when the listener is created.
            int h = SmartUtil.dp2px(100);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;//累加y值
                // Below h, the alpha grows linearly with the offset. For example, when scrollY is
                // h/2, (0.5 * 255) casts to 127. From h onward, the else branch pins it at 255.
                if (scrollY < h) {
                    // mutate() gives this view its own drawable state, so the alpha change does
                    // not leak into other views that load the same background resource.
                    toolbar.getBackground().mutate().setAlpha((int) ((scrollY / h) * 255));
                    // While the toolbar is mostly transparent, the status bar keeps light icons
                    // and the title and settings icon are white, so they stay readable over the
                    // content behind them.
                    ImmersionBar.with(getActivity())
                            .keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .statusBarView(statusBarView)
                            .init();
                    title.setTextColor(getResources().getColor(R.color.white));
                    // Requires the first child of tv_setting to be a TextView. Any other view type
                    // makes this cast throw on the first scroll event.
                    TextView tvSettingChild = (TextView) tvSetting.getChildAt(0);
                    tvSettingChild.setBackgroundResource(R.drawable.setting_icon);

                } else {
                    // Once the list has scrolled 100dp or more, the toolbar is opaque, the status
                    // bar switches to dark icons, and the title and icon turn dark.
                    toolbar.getBackground().mutate().setAlpha(255);
                    ImmersionBar.with(getActivity())
                            .keyboardEnable(false)
                            .statusBarDarkFont(true)
                            .statusBarView(statusBarView)
                            .init();
                    title.setTextColor(getResources().getColor(R.color.txt_333333));
                    TextView tvSettingChild = (TextView) tvSetting.getChildAt(0);
                    tvSettingChild.setBackgroundResource(R.drawable.setting_icon_black);
                }

            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(mActivity);
        recyclerview.setLayoutManager(layoutManager);
        initLayoutAdapters();
    }

    /**
     * Wraps each section in its own LinearLayoutHelper so that vlayout stacks them vertically.
     */
    private void initLayoutAdapters() {
        //内容
        adapter_content = new MineContentAdapter(new LinearLayoutHelper(), mActivity);


        adapterData_like = new ArrayList<>();
        adapter_like = new ProductDetailLikeAdapter(new LinearLayoutHelper(), mActivity, adapterData_like);
        // The delegate list holds adapter_content alone. The DelegateAdapter shows its
        // sub-adapters in list order.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter_content);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerview.setAdapter(delegateAdapter);
    }


    @Override
    protected void initData() {

    }

    /**
     * Rebinds the content rows on every resume so they reflect changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // adapter_content is set only once initView has run. Until then, the guard skips the
        // rebind.
        if (adapter_content != null) {
            adapter_content.notifyDataSetChanged();
        }
    }

    /**
     * 获取商品列表
     */
    private void getLikeList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_RECOMMEND_LIST, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");
                    if (200 == errorCode) {
                        String mResult = object.getString("result");
                        List<ProductBean> data = new Gson().fromJson(mResult,
                                new TypeToken<List<ProductBean>>() {
                                }.getType());
                        if (isRefresh && adapterData_like != null) {
                            adapterData_like.clear();
                        }
                        adapterData_like.addAll(data);
                        adapter_like.notifyDataSetChanged();
                    } else {
                        if (isRefresh && adapterData_like != null) {
                            adapterData_like.clear();
                        }
                        adapter_like.notifyDataSetChanged();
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
     * Layout resource for this fragment. It must contain the five views bound by
     * MineFragment_ViewBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initListener() {
        // Routes settings taps to onClick, which applies the fast-click check.
        tvSetting.setOnClickListener(this);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // Needs adapter_like, which initLayoutAdapters creates, so this must run after initView.
        adapter_like.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductBean productBean = adapterData_like.get(position);
                int product_type = productBean.getProduct_type();
                int product_id = productBean.getProduct_id();
                // Maps product_type to a detail screen: 0 opens the mall detail, 1 the Pt detail,
                // 2 the flash-sale detail and 3 the ZeroTiYan detail. The last two also pass the
                // type as a string. Any other type does nothing.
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
    }

    @Override
    public void onClick(View v) {
        // When RxTool.isFastClick(600) reports true, a short toast asks the user not to tap
        // repeatedly and no navigation happens. Otherwise, a tap on tv_setting opens
        // SettingActivity.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(mActivity, "请不要重复点击", Toast.LENGTH_SHORT).show();
        }else {
            if (v.getId() == R.id.tv_setting) {
                SettingActivity.actionActivity(mActivity);
            }
        }
    }
}
