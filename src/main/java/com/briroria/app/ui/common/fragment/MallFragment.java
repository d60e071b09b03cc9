/*
 * Builds the mall screen as a left category list beside a vertical ViewPager2 that holds one
 * MallGridFragment per first-level category. initView sets up an empty LeftAdapter, and initData
 * fetches the categories. On success the same list feeds both the left adapter and initFragment,
 * so list index i and page i refer to the same category. A tap on the left list marks that item
 * selected and jumps to its page, and the page change callback marks the matching item selected.
 * LeftAdapter draws each row from its select flag.
 */
package com.briroria.app.ui.common.fragment;

import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.BaseImmersionFragment;
import com.briroria.app.bean.MallTypeBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends BaseImmersionFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private List<String> mTitles;
    private List<Fragment> mFragments;
    private LeftAdapter leftAdapter;
    Gson mGson;
    private FragmentVpAdapter mVpAdapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initView() {
        mGson = new Gson();
        // Starts empty so the RecyclerView has an adapter before the categories arrive;
        // getFirstLevel later replaces its data with setNewData.
        leftAdapter = new LeftAdapter(new ArrayList<>());
        recyclerView.setAdapter(leftAdapter);
    }

    @Override
    protected void initData() {
        if (HttpUtils.isNetworkAvailable(mActivity)) {
            getFirstLevel();
        } else {
            Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void getFirstLevel() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_MALL_FIRST_CLASS, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // With errorCode 200 the parsed list goes to both the left adapter and the
                    // pager; any other code only shows errorMsg in a toast.
                    if (200 == jsonObject.getInt("errorCode")) {
                        String result = jsonObject.getString("result");
                        List<MallTypeBean> briefBeans = mGson.fromJson(result,
                                new TypeToken<List<MallTypeBean>>() {
                                }.getType());
                        leftAdapter.setNewData(briefBeans);
                        initFragment(briefBeans);
                    } else {
                        Toast.makeText(mActivity, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private void initFragment(List<MallTypeBean> briefBeans) {
        final List<Fragment> fragments = new ArrayList<>();
        // One page fragment per category, in the same order as the left list, keyed by classify_id
        // as a string.
        for (MallTypeBean bean : briefBeans) {
            MallGridFragment homeFragment = MallGridFragment.instance(bean.getClassify_id() + "");
            fragments.add(homeFragment);
        }

        // 页面缓存
        viewPager2.setOffscreenPageLimit(fragments.isEmpty() ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : fragments.size());
        // 方向
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // 是否可以滑动
        viewPager2.setUserInputEnabled(false);
        // 设置适配器
        viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            // createFragment returns the prebuilt instances by index. With the offscreen limit set
            // to the page count, every page is kept around. An empty list falls back to the
            // default limit because ViewPager2 rejects a limit below 1.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        /**
         * 设置页面改变的回调
         */
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Clears every item's select flag and then sets the one at the selected page
                // index, so one row is highlighted. The page index matches the left list index
                // because both come from the same list.
                if (leftAdapter.getData() != null) {
                    for (MallTypeBean typeBean : leftAdapter.getData()) {
                        typeBean.setSelect(false);
                    }

                    leftAdapter.getItem(position).setSelect(true);
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        leftAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Selection is updated here as well as in onPageSelected; the page switch below, with
            // smooth scroll turned off, may run that callback and set the same flag again.
            for (MallTypeBean bean : leftAdapter.getData()) {
                bean.setSelect(false);
            }

            leftAdapter.getItem(position).setSelect(true);
            leftAdapter.notifyDataSetChanged();

            /**
             * 设置当前显示第几页，比如刚进来是第一页，我的索引是0，那我到底三页，应该设置索引为2
             */
            viewPager2.setCurrentItem(position, false);
        });

        // Opens the search screen with an empty string argument.
        tv_search.setOnClickListener(v -> SearchActivity.actionActivity(mActivity, ""));

    }

    @Override
    protected int getLayoutId() {
        // Layout for this fragment; it has to hold the three views that MallFragment_ViewBinding
        // looks up.
        return R.layout.fragment_mall_layout;
    }

    /**
     * Renders each category row. Colors and the indicator depend only on the item's select flag,
     * which the fragment changes before calling notifyDataSetChanged.
     */
    class LeftAdapter extends BaseQuickAdapter<MallTypeBean, BaseViewHolder> {

        public LeftAdapter(List<MallTypeBean> data) {
            super(R.layout.item_left_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallTypeBean item) {
            helper.setText(R.id.tv_name, item.getClassify_name());

            // The indicator's visibility follows isSelect. A selected row gets a white background
            // and main_color_FC5F78 text, and other rows get bg_gray and txt_6a.
            helper.setGone(R.id.view_indicator, item.isSelect());
            helper.setBackgroundColor(R.id.cl_bg, item.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.bg_gray));
            helper.setTextColor(R.id.tv_name, item.isSelect() ? mContext.getResources().getColor(R.color.main_color_FC5F78) : mContext.getResources().getColor(R.color.txt_6a));
        }
    }
}
