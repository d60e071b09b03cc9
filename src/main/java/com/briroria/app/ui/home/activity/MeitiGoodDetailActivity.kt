/*
 * Shows one product's details, chosen by the int "id" extra (0 when absent). initData starts three
 * independent requests: product detail fills the banner, name and share count; a count request
 * fills the consult text; user info sets user_vip. user_vip gates the consult and share taps,
 * where 0 opens the VIP screen and any other value opens DingZhiActivity or ShareActivity. A
 * ShareEvent received over EventBus, which is registered in onCreate and unregistered in
 * onDestroy, re-requests the detail so the share count is refreshed.
 */
package com.briroria.app.ui.home.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.bean.BaseResult
import com.briroria.app.bean.ProductDetailBean
import com.briroria.app.bean.ShareEvent
import com.briroria.app.bean.UserInfoBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.common.adapter.ImageBannerAdapter
import com.briroria.app.utils.mainColor
import com.briroria.app.utils.PrefUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MeitiGoodDetailActivity : MyBaseActivity() {
    /**
     * Starts at 0 and changes only when getUserInfo parses a 200 response. Until then, or if that
     * request fails, both gated taps open the VIP screen.
     */
    private var user_vip = 0

    override fun initView() {
        findViewById<TextView>(R.id.title_bar_title).text = "美体商品详情"
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<LinearLayout>(R.id.title_layout))
            .statusBarDarkFont(true)
            .init()
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.title_bar_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_zixun).setOnClickListener {
            // user_vip is read at tap time, so a user-info response that arrives late still takes
            // effect.
            if (user_vip == 0) {
                VipOpenActivity.actionActivity(this)
            } else {
                val id = intent.getIntExtra("id", 0)
                DingZhiActivity.actionActivity(this, id.toString())
            }
        }
    }

    /**
     * The three requests are not ordered, and their responses may arrive in any order.
     */
    override fun initData() {
        getProductDetail()
        getNum()
        getUserInfo()
    }

    private fun getUserInfo() {
        // The stored user id, 0 if none, is sent as "code".
        val int = PrefUtils.getInt(this, "user_id", 0)
        val map = HashMap<String, String>()
        map["code"] = int.toString()
        RequestFactory.getRequestManager(lifecycle).get(API.GET_USER_INFO, map, object : IRequestCallback {
            override fun onSuccess(result: String) {
                // getInt and getString throw when a key is missing, so this try keeps a bad
                // response from escaping; user_vip then keeps its previous value.
                try {
                    val jsonObject = JSONObject(result)
                    if (200 == jsonObject.getInt("errorCode")) {
                        val strResult = jsonObject.getString("result")
                        val mUserInfoBean = mGson.fromJson(strResult, UserInfoBean::class.java)
                        user_vip = mUserInfoBean.user_vip
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(throwable: Throwable) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun shareEvent(event: ShareEvent) {
        getProductDetail()
    }

    private fun getNum() {
        val map = mutableMapOf("code" to intent.getIntExtra("id", 0).toString())
        RequestFactory.getRequestManager(lifecycle).get(API.GET_NUM, map, object : IRequestCallback {
            override fun onSuccess(result: String) {
                val jsonObj = JSONObject(result)
                if (jsonObj.optInt("errorCode") == 200) {
                    // Passes 2 and the text length minus 5, which bracket the count between the
                    // two-character prefix and the five-character suffix. For result "12" the text
                    // is 9 characters long, giving 2 and 4.
                    mainColor(
                        findViewById<TextView>(R.id.tv_num),
                        "已有" + jsonObj.optString("result") + "人免费咨询",
                        2,
                        ("已有" + jsonObj.optString("result") + "人免费咨询").length - 5
                    )
                }
            }

            override fun onFailure(throwable: Throwable) {
            }

        })
    }

    private fun getProductDetail() {
        val id = intent.getIntExtra("id", 0)
        val params = HashMap<String, String>()
        params["code"] = id.toString()
        params["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MALL_PRODUCT_DETAIL, params, object : IRequestCallback {
            override fun onSuccess(result: String) {
                // The whole response is parsed into BaseResult without checking the error code.
                // The result and its image list are used once the result is present.
                val typeToken =
                    object : TypeToken<BaseResult<ProductDetailBean>>() {}.type
                val mBaseResult: BaseResult<ProductDetailBean> = Gson().fromJson(
                    result,
                    typeToken
                )
                // Returning here leaves every view unchanged, including the share click handler.
                if (mBaseResult.result == null) return

                val imageList = arrayListOf<String>()
                // The main product picture comes first, then each entry of image; every path gets
                // the API.IMAGE_BOOT prefix.
                imageList.add(API.IMAGE_BOOT + mBaseResult.result.product_picture)
                for (imageBean in mBaseResult.result.image) {
                    imageList.add(API.IMAGE_BOOT + imageBean.image_url)
                }


                // Each detail response sets a new indicator and a new adapter, so a ShareEvent
                // rebuilds the banner.
                findViewById<Banner<String, ImageBannerAdapter>>(R.id.meiti_banner).indicator =
                    CircleIndicator(context)
                findViewById<Banner<String, ImageBannerAdapter>>(R.id.meiti_banner).setAdapter(
                    ImageBannerAdapter(
                        context,
                        imageList
                    )
                )

                //美体名称
                findViewById<TextView>(R.id.tv_name).text = mBaseResult.result.product_title
                //分享次数
                findViewById<TextView>(R.id.tv_fen_xiang).text =
                    mBaseResult.result.product_click.toString() + "次分享"

                // Reattached on each detail load; id is the same extra used for this request.
                findViewById<TextView>(R.id.tv_fen_xiang).setOnClickListener {
                    if (user_vip == 0) {
                        VipOpenActivity.actionActivity(this@MeitiGoodDetailActivity)
                    } else {
                        ShareActivity.actionActivity(
                            this@MeitiGoodDetailActivity,
                            "2",
                            id
                        )
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {

            }

        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_meiti_good_detail_layout
    }

    override fun processClick(view: View) {

    }

}
