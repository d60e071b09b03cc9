/*
 * Tab title for a MagicIndicator bar that scales with pager scrolling on top of the parent's
 * colour change. A title that is entering grows from mMinScale to full size, and one that is
 * leaving shrinks back.
 */
package com.briroria.app.ui.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 *
 *
 * 缩放的 PagerTitleView, 也可自己实现(不继承)IMeasurablePagerTitleView接口, 定制自己的 PagerTitleView。
 *
 * 内部是一个 ColorTransitionPagerTitleView
 *
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear growth: with mMinScale 0.75 and enterPercent 0.5, the scale is 0.75 + 0.25 × 0.5
        // = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);            // 改变View大小，从mMinScale 到 1
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 gives 1.0, 0.5 gives 0.875 and 1 gives 0.75.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);     // 改变View大小，从1 到 mMinScale，用于ViewPager切换时候的状态变换
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
