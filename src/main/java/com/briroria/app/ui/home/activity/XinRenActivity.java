/*
 * Shows a new-user gift page with two tabs. Each tab is a XinRenFragment given the pass data "0"
 * or "1"; a ViewPager pages between them and a MagicIndicator title strip switches them. initView
 * must build the fragments and titles before the indicator, because the navigator adapter reads
 * mTitles for its count and labels. mTitles and mFragments share one index order: position 0 is
 * the "任选区" tab backed by the "0" fragment, and position 1 is "全选区" backed by "1". The indicator
 * is bound to the pager, so swipes and title taps select the same page.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.home.fragment.XinRenFragment;
import com.briroria.app.utils.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class XinRenActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title)
    LinearLayout titleLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private FragmentVpAdapter mVpAdapter;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Index of the page selected once the indicator has been bound to the pager.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xin_ren_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    public void initView() {
        titleBarTitle.setText("新人礼包");
        initFragment();
        initIndicator();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of laying
        // them out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while mTitles is null, so the navigator builds no titles if it is
                // queried before initFragment has run.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                // getDimension returns pixels, which RxImageTool.px2dp converts before the value
                // is passed to setTextSize.
                simplePagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_14)));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_FC5F78));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener keeps its own position and
                        // jumps the pager to that tab.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_3));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_84));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scroll and selection events, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Set after binding so the indicator also shows the starting page as selected.
        mViewPager.setCurrentItem(type);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        XinRenFragment xinRenFragment=new XinRenFragment();
        // setPassData's return value is what goes into the list, and the pager shows it for the
        // first tab.
        mFragments.add(xinRenFragment.setPassData("0"));
        XinRenFragment xinRenFragment1=new XinRenFragment();
        mFragments.add(xinRenFragment1.setPassData("1"));
        mTitles.add("任选区");
        mTitles.add("全选区");
        // The adapter takes titles and fragments as parallel lists, so they must keep the same
        // length and order.
        mVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mVpAdapter);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }

    }

    /**
     * Starts the page without extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, XinRenActivity.class);
        context.startActivity(intent);
    }
}
