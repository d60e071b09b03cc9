/*
 * Shows a three-tab screen: a ViewPager2 that creates one MeiZhuanFragment per position, and a
 * MagicIndicator title strip above it. The pager adapter and the navigator each report a count of
 * 3, and each title is read from mTitles by index, so those three numbers must agree. Clicking a
 * title moves the pager. ViewPager2Helper.bind links the indicator to the pager's scrolling, so
 * swiping updates the selected title. Back finishes the activity. The category id from the intent
 * is read but not passed on to the pages.
 */
package com.briroria.app.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.home.fragment.MeiZhuanFragment;
import com.briroria.app.ui.views.ScaleTransitionPagerTitleView;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.ViewPager2Helper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * @Package: com.briroria.app.ui.home.activity
 * @ClassName: MeiZhuanActivity
 */
public class MeiZhuanActivity extends MyBaseActivity {
    private int classifyID;
    @BindView(R.id.titlebar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.titlebar_layout)
    LinearLayout titleLayout;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    /**
     * Tab titles are indexed by page position. Raising either count above the length of this array
     * makes getTitleView throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"美赚攻略", "视频教学", "图文教学"};

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        classifyID = getIntent().getIntExtra("classifyID", 0);

        viewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Each fragment receives only its position (0, 1 or 2), which fixes which tab
                // content it builds.
                return MeiZhuanFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width of the indicator instead of
        // letting the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setMinScale(0.8f);
                commonPagerTitleView.setText(mTitles[index]);
                // getDimension returns pixels. The value is converted with px2dp before it is
                // given as the text size.
                commonPagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_17)));
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_FC5F78));
                // index is final, so each title's listener keeps its own tab number. Tapping the
                // second title selects page 1.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager2.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_3));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Must come after setNavigator, so that pager scroll and selection events reach the
        // navigator that was just installed.
        ViewPager2Helper.bind(magicIndicator, viewPager2);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meizhuan_layout;
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
        }
    }

    /**
     * The caller supplies the category id, which initView reads back with a default of 0.
     */
    public static void actionActivity(Activity activity, int classifyID) {
        Intent intent = new Intent(activity, MeiZhuanActivity.class);
        intent.putExtra("classifyID", classifyID);
        activity.startActivity(intent);
    }


}
