/*
 * Shows a detail page for an item looked up by the "id" intent extra. initView inflates a header
 * view and makes it the header of a FreeShopListAdapter list, then calls getDetails. getDetails
 * posts that code plus the cached location to API.HOME_NEW_DETAILS and, on a 200 result, fills the
 * header's shop info, image banner, title, price and HTML body, and loads the shop list into the
 * adapter. The shop_id taken from the response is kept in a field so later header taps can open
 * that store's page.
 */
package com.briroria.app.ui.home.activity

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.briroria.app.R
import com.briroria.app.apiresult.FreeDetailsResult
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.bean.ShopDataItem
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.common.adapter.ImageBannerAdapter
import com.briroria.app.ui.home.adapter.FreeShopListAdapter
import com.briroria.app.ui.views.LoadingDialog
import com.briroria.app.utils.CacheKey
import com.briroria.app.utils.ImageLoadUtils
import com.briroria.app.utils.JsonUtil
import com.briroria.app.utils.MoneyUtils
import com.briroria.app.utils.PrefUtils
import com.briroria.app.utils.TextUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class FreeNewDetailsActivity : MyBaseActivity() {
    /**
     * Holds 0 until a response with shop_info arrives, so a shop_layout tap before then passes 0
     * to StoreDetailActivity.
     */
    var shop_id = 0
    var id = ""


    /**
     * Inflated once in initView; every view getDetails fills is looked up inside this header, not
     * in the activity layout.
     */
    private lateinit var headerView: View
    var gson = Gson()
    private lateinit var loadingDialog: LoadingDialog

    private lateinit var shopAdapter: FreeShopListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_free_new_details
    }

    override fun initView() {
        id = intent.getStringExtra("id").toString()
        findViewById<RelativeLayout>(R.id.title_bar_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_bar_title).text = "详情"

        var mInflaterss = LayoutInflater.from(context)
        // Inflated with a null parent because the adapter, not a ViewGroup here, attaches it as
        // the list header.
        headerView = mInflaterss.inflate(R.layout.header_free_details_view, null)

        loadingDialog = LoadingDialog(this)
        shopAdapter = FreeShopListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.details_recyclerView).layoutManager = LinearLayoutManager(context)
        shopAdapter.setHeaderView(headerView)
        findViewById<RecyclerView>(R.id.details_recyclerView).adapter = shopAdapter
        // The position is passed straight to getItem, and the force-unwrap throws if no item is
        // returned for it.
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            var shop: ShopDataItem?
            shop = shopAdapter.getItem(position)!!
            StoreDetailActivity.actionActivity(context,shop.shop_id)
        }

        // Runs last, after the header and adapter are in place, because the response handler
        // writes into both.
        getDetails()
    }

    override fun initListener() {
    }

    fun getDetails(){
        var hashMap = HashMap<String, String>()
        hashMap.put("code",id)
        // When no location has been cached, lat and lng are both sent as "0".
        hashMap.put("lat",PrefUtils.getString(context, CacheKey.LOCATION_LAT,"0"))
        hashMap.put("lng",PrefUtils.getString(context, CacheKey.LOCATION_LNG,"0"))
        // The request manager is built from the activity lifecycle, so the callback is tied to
        // this screen's lifecycle.
        RequestFactory.getRequestManager(lifecycle).post(API.HOME_NEW_DETAILS,hashMap,object :
            IRequestCallback {
            override fun onSuccess(response: String) {
                val obj: FreeDetailsResult? = JsonUtil.parseJsonToBean(response, FreeDetailsResult::class.java)
                // Any other errorCode, or unparseable JSON, leaves the header empty; the loading
                // dialog is still dismissed below.
                if(obj != null && obj.errorCode == 200){
                    try{
                        if(obj.result.shop_info != null){
                            shop_id = obj.result.shop_info.shop_id
                            Glide.with(context).load(ImageLoadUtils.getImageUrl(obj.result.shop_info.shop_portrait)).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(headerView.findViewById<RoundedImageView>(R.id.shop_img))
                            headerView.findViewById<TextView>(R.id.shop_name).text = (TextUtil.setTextStr(obj.result.shop_info.shop_name))
                        }
                        // The banner is only set up when there is at least one image; otherwise it
                        // is left unconfigured.
                        if(obj.result.image != null && obj.result.image.size>0){
                            var imgUrlList = ArrayList<String>()
                            // Copies each img_url in order, e.g. three images give indices 0 to 2
                            // and a three-entry URL list.
                            for(i in 0..obj.result.image.size-1) {
                                imgUrlList.add(obj.result.image.get(i).img_url)
                            }
                            headerView.findViewById<Banner<String,ImageBannerAdapter>>(R.id.details_banner).indicator = CircleIndicator(context);
                            headerView.findViewById<Banner<String,ImageBannerAdapter>>(R.id.details_banner).setAdapter(ImageBannerAdapter(context, imgUrlList));
                        }
                        headerView.findViewById<TextView>(R.id.details_title_tv1).text = (TextUtil.setTextStr(obj.result.new_title))
                        headerView.findViewById<TextView>(R.id.shop_price).text = (MoneyUtils.getYMoney(obj.result.new_money))
                        headerView.findViewById<TextView>(R.id.shop_describtion).text = (TextUtil.setTextStr(obj.result.new_title))
                        // Called after the price text is set, passing the same TextView to
                        // MoneyUtils.setLine.
                        MoneyUtils.setLine(headerView.findViewById<TextView>(R.id.shop_price))
                        // Html.fromHtml parses new_info as HTML markup, so its tags are rendered
                        // rather than shown as text.
                        headerView.findViewById<TextView>(R.id.shop_web_tv).text = (Html.fromHtml(obj.result.new_info))

                        // Replaces the adapter data with the response's shop list; the header
                        // stays attached.
                        shopAdapter.setNewData(obj.result.shop_list)
                    }catch (e:Exception){

                    }
                }
                // The dialog is dismissed only if it is showing, here and in onFailure.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }

            override fun onFailure(e: Throwable?) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })
    }

    override fun initData() {
    }

    override fun processClick(v: View?) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById<LinearLayout>(R.id.title_layout)).statusBarDarkFont(true).init()
    }

    /**
     * Dispatches header taps by view id; ids other than the two below do nothing, as does a null
     * view.
     */
    fun onclick(view: View?){
        when(view?.id){
            R.id.to_receive_tv->{
                VipOpenActivity.actionActivity(this)
            }
            R.id.shop_layout->{
                StoreDetailActivity.actionActivity(context,shop_id)
            }
        }
    }
}
