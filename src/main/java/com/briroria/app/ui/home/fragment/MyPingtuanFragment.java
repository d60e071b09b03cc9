/*
 * Hosts the user's group-buy records as four swipeable tabs: all, in progress, success and failed.
 * Each tab is a MinePintuanSubFragment created for its position. A ViewPager2 holds the pages and
 * a MagicIndicator shows the titles. Title taps move the pager and ViewPager2Helper.bind ties the
 * indicator to the pager, so the title list and the adapter's item count must stay the same
 * length.
 */
package com.briroria.app.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyPingtuanFragment extends BaseFragment {
    /**
     * Tab titles in page order; index i labels the page built for position i.
     */
    private List<String> mTitles = new ArrayList<>();

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_pintuan, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager2 viewpager2 = view.findViewById(R.id.viewpager2);
        // Keeps up to four pages on each side of the current one, which covers all four tabs, so
        // each sub fragment's view is kept rather than rebuilt on swiping.
        viewpager2.setOffscreenPageLimit(4);
        viewpager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position doubles as the state filter that the sub fragment sends with its
                // request.
                return MinePintuanSubFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                // Fixed at four to match the four titles added below.
                return 4;
            }
        });
        MagicIndicator magicIndicator = view.findViewById(R.id.indicator);
        // Titles are rebuilt on each onViewCreated, so a recreated view keeps the same tab count.
        mTitles.clear();
        mTitles.add("全部");
        mTitles.add("进行中");
        mTitles.add("成功");
        mTitles.add("失败");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                // setTextSize takes scaled units, not pixels, so the pixel dimension goes through
                // RxImageTool.px2dp first.
                simplePagerTitleView.setTextSize(RxImageTool.px2dp(getResources().getDimension(R.dimen.dp_14)));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.txt_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.txt_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's own position, so a tap selects the page at the same
                        // position.
                        viewpager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_28));
                indicator.setColors(getResources().getColor(R.color.main_color_FC5F78));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator so swipes move the highlighted title too.
        ViewPager2Helper.bind(magicIndicator, viewpager2);
    }
}
