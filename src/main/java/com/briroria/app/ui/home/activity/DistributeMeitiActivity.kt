/*
 * Lets the user write text, attach up to three pictures and post them. On submit the text is
 * checked and a loading dialog is shown. With no pictures, commit is called with an empty string.
 * Otherwise the compressed image files are uploaded first, and the server's "result" string is
 * passed on to commit. commit sends the user id, the image string and the text, and closes the
 * screen on success. The picker only receives its picks because onActivityResult forwards them to
 * it.
 */
package com.briroria.app.ui.home.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.views.LoadingDialog
import com.briroria.app.utils.PrefUtils
import com.briroria.app.utils.ToastUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_distribute_meiti.*

import org.json.JSONObject

class DistributeMeitiActivity : MyBaseActivity() {
    /**
     * Replaced by each selection the picker reports. It starts empty, so submitting without
     * picking goes straight to commit("").
     */
    private var selectList: List<LocalMedia> = ArrayList()
    /**
     * Assigned in initView; the click handler and every callback use it, so initView must run
     * before any of them.
     */
    lateinit var loadingDialog: LoadingDialog
    override fun getLayoutId(): Int {
        return R.layout.activity_distribute_meiti
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun processClick(v: View) {

    }

    override fun initView() {
        title_bar_back.setOnClickListener { finish() }
        title_bar_title.text = "发布论坛"
        loadingDialog = LoadingDialog(this)
        picture_select_view.setMaxImgCount(3)
        picture_select_view.setType(100)
        picture_select_view.initPicker(this)
        picture_select_view.setOnSelectListener { list -> selectList = list }
        tv.setOnClickListener {
            // Blank or whitespace-only text stops the submission before the dialog appears, and
            // the field's hint is shown as the toast.
            if (et.text.toString().trim().isEmpty()) {
                ToastUtil.showShort(applicationContext, et.hint.toString())
                return@setOnClickListener
            }

            loadingDialog.show()
            if (selectList.isEmpty()) {
                commit("")
            } else {
                val mutableListOf = mutableListOf<File>()
                // Each file comes from compressPath. All of them go in one multipart post under
                // the "file[]" field.
                selectList.forEach { mutableListOf.add(File(it.compressPath)) }
                RequestFactory.getRequestManager(lifecycle).post(API.UPLOAD_FILE,null,"file[]",mutableListOf, object : IRequestCallback{
                    override fun onSuccess(response: String) {
                        JSONObject(response).let {
                            // Only errorCode 200 continues to commit, and the raw "result" string
                            // is passed unchanged as the image parameter.
                            if (it.optInt("errorCode") == 200) {
                                val result = it.optString("result")
                                commit(result)
                            } else {
                                if (loadingDialog.isShowing) loadingDialog.dismiss()
                                ToastUtil.showShort(applicationContext, it.optString("errorMsg"))
                            }
                        }
                    }

                    // A network failure only closes the dialog, shows no message and leaves the
                    // screen open for another try.
                    override fun onFailure(throwable: Throwable) {
                        if (loadingDialog.isShowing) loadingDialog.dismiss()
                    }

                })


            }
        }
    }

    fun commit(result: String) {
        val param = hashMapOf<String, String>()
        // The stored user id is sent as "code" and falls back to 0 when nothing is saved.
        param["code"] = PrefUtils.getInt(this, "user_id", 0).toString()
        param["image"] = result
        param["text"] = et.text.toString().trim()

        RequestFactory.getRequestManager(lifecycle).post(API.ADD_SHAPING_NEWS,param,object : IRequestCallback {
            override fun onSuccess(response: String) {
                JSONObject(response).let {
                    // Any errorCode other than 200 closes the loading dialog, shows the server
                    // message and keeps the screen open.
                    if (it.optInt("errorCode") == 200) {
                        // On 200 the server's errorMsg is shown as the success text, and then the
                        // dialog closes before the screen finishes.
                        Toast.makeText(this@DistributeMeitiActivity,""+it.getString("errorMsg"),Toast.LENGTH_SHORT).show()
                        if (loadingDialog.isShowing) loadingDialog.dismiss()
                        finish()  ////关闭
                    } else {
                        if (loadingDialog.isShowing) loadingDialog.dismiss()
                        ToastUtil.showShort(applicationContext, it.optString("errorMsg"))
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands picker results to the selector view, which then reports the selection through the
        // listener set in initView.
        picture_select_view.setOnActivityResult(requestCode, resultCode, data)
    }

    override fun initImmersionBar() {
        // Places title_layout below the status bar and switches the status-bar icons to dark.
        ImmersionBar.with(this).titleBar(title_layout).statusBarDarkFont(true).init()
    }
}
