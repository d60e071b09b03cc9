/*
 * Hosts a FlashSaleFragment in the fl container under a title bar with a back button. All of the
 * screen's content comes from that fragment, and the other lifecycle hooks do nothing.
 */
package com.briroria.app.ui.home.activity

import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.ui.home.fragment.FlashSaleFragment

import kotlinx.android.synthetic.main.activity_flash_sale_layout.*

class FlashSaleActivity : MyBaseActivity() {

    override fun initView() {
        title_bar_title.text = "限时秒杀"
        title_bar_back.setOnClickListener { finish() }
        // replace swaps whatever fl holds for a new fragment instance each time initView runs.
        supportFragmentManager.beginTransaction().replace(R.id.fl,FlashSaleFragment.instance()).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_flash_sale_layout
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun processClick(v: View) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(title_layout).statusBarDarkFont(true).init()
    }
}
