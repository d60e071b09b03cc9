/*
 * Shows a user's orders as six tabs, with a MagicIndicator tab strip kept in step with a
 * ViewPager2. Each tab is a MyOrderFragment given a status string from "0" to "5". initView reads
 * the "type" extra and then calls initFragment before initIndicator. That order matters because
 * the navigator's adapter and setOffscreenPageLimit both read mTitles, which stays null until
 * initFragment fills it. The "type" index picks the starting tab, so actionActivity(context, 2)
 * opens the third tab. The back button in the title bar ends the screen through processClick.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.ui.common.adapter.FragmentVpAdapter;
import com.briroria.app.ui.mine.fragment.MyOrderFragment;
import com.briroria.app.utils.RxImageTool;
import com.briroria.app.utils.ViewPager2Helper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager2)
    ViewPager2 mViewPager;

    private FragmentVpAdapter mVpAdapter;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Page position to show first, from the "type" extra with a default of 0. It indexes mTitles
     * rather than naming a fragment status string. The two happen to agree here because the
     * fragment at position i gets the string of i.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_layout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The title layout is passed to titleBar so it is kept clear of the status bar, and dark
        // status bar icons are requested.
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("我的订单");

        type = this.getIntent().getIntExtra("type", 0);

        initFragment();

        initIndicator();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip width evenly instead of scrolling, so all
        // six sit side by side.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null list, although initView fills mTitles before this
                // navigator is attached.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_14)));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_red));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index; the pager is bound to
                        // the indicator below, so the underline follows.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setColors(getResources().getColor(R.color.main_color_red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // A limit equal to the page count keeps all six pages created, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        ViewPager2Helper.bind(magicIndicator, mViewPager);

        // This runs after the adapter is set and the indicator is bound, so the chosen tab is both
        // shown and highlighted. ViewPager2 clamps an index outside 0 to 5 into the valid range.
        mViewPager.setCurrentItem(type);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // The fragment at position i gets the status string of i. The titles below must be added
        // in the same order so that title i labels page i.
        mFragments.add(new MyOrderFragment().setPassData("0"));
        mFragments.add(new MyOrderFragment().setPassData("1"));
        mFragments.add(new MyOrderFragment().setPassData("2"));
        mFragments.add(new MyOrderFragment().setPassData("3"));
        mFragments.add(new MyOrderFragment().setPassData("4"));
        mFragments.add(new MyOrderFragment().setPassData("5"));
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待发货");
        mTitles.add("待收货");
        mTitles.add("待评价");
        mTitles.add("退款");

        // The adapter returns the prebuilt instances from mFragments by position but takes its
        // count from mTitles, so the two lists must stay the same length.
        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mTitles.size();
            }
        });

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
     * Starts this screen with the tab index to open first, which initView reads back as type.
     */
    public static void actionActivity(Context context, int type) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
