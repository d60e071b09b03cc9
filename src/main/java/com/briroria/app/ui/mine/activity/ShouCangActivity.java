/*
 * Shows the user's favourites in three swipeable tabs (商品, 店铺, 直播), each backed by its own
 * fragment. initView reads the starting tab from the intent, builds the fragment list and pager
 * adapter, then builds a MagicIndicator tab bar linked to the same ViewPager. The tab bar gets its
 * titles and count from the list that the adapter uses, so the order of titles and fragments
 * decides which page each tab shows. Clicks reach processClick, which ignores rapid repeats.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.mine.fragment.SCLiveFragment;
import com.briroria.app.ui.mine.fragment.SCProductFragment;
import com.briroria.app.ui.mine.fragment.SCStoreFragment;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.RxTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * function  我的收藏 收藏3个
 */

public class ShouCangActivity extends MyBaseActivity {

    /**
     * Filled by ShouCangActivity_ViewBinding. findRequiredViewAsType throws if an id is missing.
     */
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    //适配器
    private FragmentVpAdapter mVpAdapter;
    //存放fragment集合
    private List<Fragment> mFragments;
    /**
     * Parallel to mFragments: the title at index i labels the fragment at index i.
     */
    private List<String> mTitles;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Index of the tab to show first. 0, 1 and 2 match the order in initFragment.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shou_cang_layout;
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBarTitle.setText("我的收藏");
        // actionActivity adds no "type" extra, so a screen opened through it starts on index 0,
        // the 商品 tab.
        type = getIntent().getIntExtra("type", 0);
        // initFragment has to run first, because the navigator adapter reads mTitles and
        // setCurrentItem needs the pager adapter to be set.
        initFragment();
        initIndicator();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 tabs if the navigator asks before mTitles exists.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the page is swiped.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTitles.get(index));
                // getDimension returns pixels, and the value goes through px2dp before
                // setTextSize, whose default unit is scaled pixels.
                titleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_14)));
                titleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.main_color_FC5F78));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击切换
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title uses the same accent colour as the selected
                // text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_67));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });

        //将 MagicIndicator 与 ViewPager 捆绑
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the highlight follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // ViewPager clamps an index outside its range. For example, type 2 opens 直播, and 5 also
        // lands on the last tab.
        mViewPager.setCurrentItem(type);


    }

    private void initFragment() {
        //初始化fragment
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        //我的收藏
        mFragments.add(new SCProductFragment());
        mFragments.add(new SCStoreFragment());
        mFragments.add(new SCLiveFragment());
        //标题设置
        mTitles.add("商品");
        mTitles.add("店铺");
        mTitles.add("直播");
        // The adapter receives both lists, so adding a tab means adding a fragment and a title at
        // the same position.
        mVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mVpAdapter);

    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // When RxTool.isFastClick(600) returns true, the click is swallowed and only a toast is
        // shown.
        if (RxTool.isFastClick(600)) {
            Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.title_bar_back:
                    finish();
                    break;

            }
        }
    }

    /**
     * Starts the screen without a "type" extra.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, ShouCangActivity.class);
        context.startActivity(intent);
    }
}
