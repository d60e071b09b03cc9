/*
 * Shows the service-order list screen as five swipeable tabs. Each tab is a MyServiceOrderFragment
 * given its own pass-data value, with a MagicIndicator title strip above the ViewPager.
 * actionActivity starts the screen and carries the opening tab index in the "type" extra. initView
 * reads that index, builds the fragment and title lists and installs the pager adapter, then
 * builds the strip, binds it to the pager and jumps to the requested tab. The strip step relies on
 * the lists and adapter already existing. The title bar's back button closes the screen.
 */
package com.briroria.app.ui.mine.activity;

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
import com.briroria.app.ui.mine.fragment.MyServiceOrderFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyServiceOrderActivity extends MyBaseActivity {
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Pages for the pager, kept in the same order as mTitles so that entry i of each describes tab
     * i.
     */
    private List<Fragment> mFragments;

    private FragmentVpAdapter mVpAdapter;
    /**
     * Tab labels read by both the pager adapter and the navigator adapter; its size sets how many
     * titles the strip shows.
     */
    private List<String> mTitles;
    /**
     * Opening tab index taken from the intent; it is 0, the first tab, when the extra is absent.
     */
    private int type;


    @Override
    public void initImmersionBar() {
        // Runs the base setup first; ImmersionBar then fits titleLayout under the status bar and
        // switches the status bar icons to dark for a light background.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_layout2;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        titleBarTitle.setText("服务订单");
        // Must be read before initIndicator, which uses it to select the opening tab.
        type = getIntent().getIntExtra("type",0);
        // Order matters: initFragment fills mTitles and installs the pager adapter that the
        // navigator and ViewPagerHelper.bind rely on.
        initFragment();
        initIndicator();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode spreads the titles across the strip's width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a call before initFragment has filled the list; once it has, this
                // yields five titles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                // getDimension returns pixels, while setTextSize(float) reads its argument as
                // scaled pixels, so the value is converted by RxImageTool.px2dp before use.
                simplePagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_14)));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.txt_333333));
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pages scroll.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color_red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener keeps its own tab position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Underline sized from dimension resources and drawn in the same red as the
                // selected title.
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setColors(getResources().getColor(R.color.main_color_red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and selection callbacks to the strip, so a swipe moves the
        // underline and recolors the titles.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // ViewPager clamps an out-of-range index. A type of 7 lands on the last tab (index 4), and
        // a negative type lands on the first.
        mViewPager.setCurrentItem(type);
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Pass-data values skip "2", so tab index and value match only for the first two tabs:
        // index 2 gets "3" and index 4 gets "5".
        mFragments.add(new MyServiceOrderFragment().setPassData("0"));
        mFragments.add(new MyServiceOrderFragment().setPassData("1"));
        mFragments.add(new MyServiceOrderFragment().setPassData("3"));
        mFragments.add(new MyServiceOrderFragment().setPassData("4"));
        mFragments.add(new MyServiceOrderFragment().setPassData("5"));

        // Titles must stay in step with the fragments above, because the adapter pairs the two
        // lists by position.
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待服务");

        mTitles.add("已服务");
        mTitles.add("退款");
        mVpAdapter = new FragmentVpAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(mVpAdapter);
    }

    @Override
    public void initListener() {
        // Only the back button gets a listener here; processClick below checks its id.
        titleBarBack.setOnClickListener(this);
    }


    @Override
    public void processClick(View v) {
        // Any other id is ignored.
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }
    /**
     * Starter for callers: i becomes the "type" extra and so the opening tab index, where 0 to 4
     * map to the five tabs.
     */
    public static void actionActivity(Context context,int i) {
        Intent intent = new Intent(context, MyServiceOrderActivity.class);
        intent.putExtra("type",i);
        context.startActivity(intent);
    }

}
