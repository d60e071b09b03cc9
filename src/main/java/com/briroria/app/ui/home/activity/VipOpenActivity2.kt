/*
 * Shows the VIP screen: a title bar, three selectable cards, and a header that is filled with the
 * user's name, avatar and VIP status and opens ShareActivity with "1" and 0 when tapped. Card
 * selection has no field of its own. It lives only in which drawable each of the three ImageViews
 * shows. initData reads the stored user id and requests API.GET_USER_INFO through a request
 * manager given this activity's lifecycle. It then binds the parsed UserInfoBean to the header, or
 * toasts the server's errorMsg.
 */
package com.briroria.app.ui.home.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.bean.UserInfoBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.utils.PrefUtils

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONObject

class VipOpenActivity2 : MyBaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_open_vip_layout2
    }

    override fun initView() {
        val mTitle = findViewById<TextView>(R.id.title_bar_title)
        mTitle.text = "开通VIP"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val titleLayout: LinearLayout = findViewById(R.id.title_layout)
        // The title layout is passed to ImmersionBar as the title bar, so it is laid out below the
        // status bar, and the status-bar icons are drawn dark.
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init()
    }

    override fun initListener() {
        val backBtn = findViewById<RelativeLayout>(R.id.title_bar_back)
        backBtn.setOnClickListener {
            finish()
        }

        val hyLayout = findViewById<CardView>(R.id.cardView_hy)
        // initSelect must run before the selected drawable is set, or it would overwrite the
        // choice; after any card click exactly one icon shows its selected drawable.
        hyLayout.setOnClickListener {
            this.initSelect()
            val imageView = findViewById<ImageView>(R.id.iv_hy)
            imageView.setImageResource(R.drawable.huiyuan_select)
        }

        val dzLayout = findViewById<CardView>(R.id.cardView_dz)
        dzLayout.setOnClickListener {
            this@VipOpenActivity2.initSelect()
            val imageView = findViewById<ImageView>(R.id.iv_dz)
            imageView.setImageResource(R.drawable.dianzhang_select)
        }

        val jlLayout = findViewById<CardView>(R.id.cardView_jl)
        jlLayout.setOnClickListener {
            this@VipOpenActivity2.initSelect()
            val imageView = findViewById<ImageView>(R.id.iv_jl)
            imageView.setImageResource(R.drawable.jingli_select)
        }

        val headLayout = findViewById<RelativeLayout>(R.id.ll_vip_header)
        headLayout.setOnClickListener {
            ShareActivity.actionActivity(this, "1", 0)
        }

        val priceLayout = findViewById<RelativeLayout>(R.id.btn_open_vip)
        priceLayout.setOnClickListener {
        }
    }

    /**
     * Resets all three card icons to their unselected drawables; the next card click alone decides
     * which icon is marked.
     */
    fun initSelect() {
        val imageView1 = findViewById<ImageView>(R.id.iv_hy)
        imageView1.setImageResource(R.drawable.huiyuan)

        val imageView2 = findViewById<ImageView>(R.id.iv_dz)
        imageView2.setImageResource(R.drawable.dianzhang)

        val imageView3 = findViewById<ImageView>(R.id.iv_jl)
        imageView3.setImageResource(R.drawable.jingli)
    }

    override fun initData() {
        // With no stored user_id the default 0 is used, so the request is still sent with code
        // "0".
        val userId = PrefUtils.getInt(this, "user_id", 0)
        val params = HashMap<String, String>()
        params["code"] = userId.toString()
        RequestFactory.getRequestManager(lifecycle)
            .get(API.GET_USER_INFO, params, object : IRequestCallback {
                override fun onSuccess(jsonStr: String) {
                    try {
                        val respObj = JSONObject(jsonStr)
                        val code = respObj.getInt("errorCode")
                        // Only errorCode 200 counts as success; any other code shows errorMsg in a
                        // short toast and leaves the header unchanged.
                        if (200 == code) {
                            val `object` = respObj.getString("result")
                            // result is read as a string and then parsed by Gson; if result holds
                            // a JSON object, getString returns its JSON text.
                            val userInfo = mGson.fromJson(`object`, UserInfoBean::class.java)
                            val nickName = findViewById<TextView>(R.id.tv_name)
                            nickName.text = userInfo.user_nickname
                            val profile = findViewById<CircleImageView>(R.id.circle_icon)
                            Glide.with(this@VipOpenActivity2)
                                .load(userInfo.user_portrait)
                                .placeholder(R.drawable.default_image)
                                .into(profile)

                            // Only user_vip equal to 1 takes the VIP branch, e.g. level_name "A"
                            // and dqtime "T" show as "A(到期时间：T)"; any other value shows the
                            // not-yet-opened text.
                            if (1 == userInfo.user_vip) {
                                // vip用户
                                val level = userInfo.level_name
                                val dqTime = userInfo.dqtime
                                val desc = findViewById<TextView>(R.id.tv_desc)
                                desc.text = "$level(到期时间：$dqTime)"
                            } else {
                                val desc = findViewById<TextView>(R.id.tv_desc)
                                desc.text = "当前尚未开通VIP"
                            }
                        } else {
                            val msg = respObj.getString("errorMsg")
                            Toast.makeText(this@VipOpenActivity2, "" + msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(t: Throwable) {

                }
            })
    }

    override fun processClick(view: View) {

    }

}
