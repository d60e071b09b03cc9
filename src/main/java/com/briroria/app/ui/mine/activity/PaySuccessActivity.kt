/*
 * Shows a payment-success screen filled from the launching intent's "price", "order_number" and
 * "order_time" extras. The whole screen is set up in initView, and the other base-class hooks are
 * left empty. One button reads the "mold" extra to pick which order list to open, then closes this
 * screen.
 */
package com.briroria.app.ui.mine.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.ui.home.activity.PingtuanActivity

class PaySuccessActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initImmersionBar() {
        // statusBarView hands ImmersionBar the placeholder view to size to the status-bar height,
        // so the transparent title bar sits below it.
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(false)
            .statusBarView(findViewById<View>(R.id.status_bar_view) as View)
            .init()
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.title_layout).setBackgroundColor(resources.getColor(R.color.transparent))
        findViewById<TextView>(R.id.title_bar_title).text = "付款成功"
        findViewById<RelativeLayout>(R.id.title_bar_back).setOnClickListener { finish() }
        val price = intent.getStringExtra("price")
        // If the "price" extra is absent, getStringExtra returns null and the template renders it
        // as the text null after the currency sign.
        findViewById<TextView>(R.id.tv_price).text = "¥$price"

        val orderNumber = intent.getStringExtra("order_number")
        val orderTime = intent.getStringExtra("order_time")
        val mold = intent.getStringExtra("mold")

        findViewById<TextView>(R.id.tv_no).text = orderNumber
        findViewById<TextView>(R.id.tv_time).text = orderTime

        findViewById<TextView>(R.id.tv).setOnClickListener {
            // A "mold" of "0" opens MyOrderActivity and "1" opens MyServiceOrderActivity. Any
            // other value, including a missing extra, falls through to PingtuanActivity with 1.
            if (mold == "0") {
                MyOrderActivity.actionActivity(this, 0)
            } else if (mold == "1") {
                MyServiceOrderActivity.actionActivity(this, 0)
            } else {
                PingtuanActivity.action(this, 1)
            }
            // Finishing after starting the next screen means Back from that screen does not return
            // here.
            finish()
        }
    }


    override fun initData() {
    }

    override fun processClick(v: View?) {
    }

    override fun initListener() {
    }

}
