/*
 * Shows a two-tab red-pocket list: a ViewPager of RedPocketFragment pages with a MagicIndicator
 * tab strip above it. The titles list sets both the page count and the tab labels, so adding a
 * title adds a page and a tab together. Each page receives a "type" string from its index and the
 * "fromMine" flag forwarded from the launching intent. Tapping a tab changes the pager's current
 * item, and ViewPagerHelper.bind sends pager scroll and selection back to the indicator so both
 * stay aligned. The back button goes through processClick, which ignores rapid repeat taps.
 */
package com.briroria.app.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.briroria.RedPocketFragment
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.utils.RxImageTool
import com.briroria.app.utils.RxTool

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RedPocketActivity : MyBaseActivity() {

    /**
     * Order matters: index 0 becomes type "0" and index 1 becomes type "1" in getItem below.
     */
    private val titles = arrayListOf("未使用", "已使用")

    override fun getLayoutId(): Int {
        return R.layout.activity_redpocket_list
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar pads the title layout by the status-bar height so the red title background
        // extends under the status bar.
        ImmersionBar.with(this)
                .titleBar(findViewById<LinearLayout>(R.id.title_layout))
                .statusBarDarkFont(false)
                .init()
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        findViewById<TextView>(R.id.title_bar_title).text = "我的红包"
        // The activity itself is the listener, and processClick below matches this view's id to
        // finish.
        findViewById<RelativeLayout>(R.id.title_bar_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.title_layout).setBackgroundColor(resources.getColor(R.color.main_color_red))
        val vp = findViewById<ViewPager>(R.id.viewpager)
        // FragmentPagerAdapter on supportFragmentManager calls getItem only when a page's fragment
        // is needed. Each call builds a fresh fragment configured only through its arguments
        // bundle.
        vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                val f = RedPocketFragment()
                val bundle = Bundle()
                // Defaults to false when the launching intent carries no "fromMine" extra.
                bundle.putBoolean("fromMine",intent.getBooleanExtra("fromMine",false))
                // Only index 0 maps to "0" and every other index maps to "1"; with two titles that
                // is the second tab.
                bundle.putString("type", if(i==0){
                    "0"
                }else "1")
                f.arguments = bundle
                return f
            }

            override fun getCount(): Int = titles.size
        }

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = SimplePagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                // The pixel dimension is converted back to a dp-sized number because the textSize
                // setter expects scaled units, not pixels.
                colorTransitionPagerTitleView.textSize = RxImageTool.px2dp(resources.getDimension(R.dimen.dp_16)).toFloat()
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.txt_999999)
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.txt_333333)
                // The captured index selects the matching page, so tab order must match pager
                // order.
                colorTransitionPagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.viewpager).currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth below, not at the width
                // of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = resources.getDimension(R.dimen.dp_35)
                indicator.setColors(resources.getColor(R.color.indicator_red))
                return indicator
            }
        }

        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, findViewById(R.id.viewpager))
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun processClick(v: View?) {
        // When RxTool.isFastClick(600) reports a repeat tap, the click is dropped before any id
        // check.
        if (RxTool.isFastClick(600)) {
            return
        }
        if (v?.id == R.id.title_bar_back) {
            finish()
        }
    }
}
