/*
 * Builds a home screen from one RecyclerView whose adapter carries a header view above a paged
 * product list. The header holds a banner, a horizontal classify row, a free-package list, an
 * advert switcher and three image tiles. initView wires the adapters and click routes, then starts
 * the image, classify and product requests, plus a user-role check when the login flag and a
 * cached latitude are present. Each request callback passes the raw JSON to resolveJson with a
 * numeric type that picks the parser and the views to update. The role check (type 5) chains into
 * either the role gift request (type 6) or the free package request (type 3), and both fill the
 * same free list.
 */
package com.briroria.app.ui.common.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.apiresult.BaseDataResult
import com.briroria.app.apiresult.HomeActivityImgResult
import com.briroria.app.apiresult.HomeFreeResult
import com.briroria.app.apiresult.HomeGoodsResult
import com.briroria.app.apiresult.HomeKingKongResult
import com.briroria.app.apiresult.HomeUserRoleGiftResult
import com.briroria.app.apiresult.HomeUserRoleResult
import com.briroria.app.base.BaseImmersionFragment
import com.briroria.app.bean.GiftBottomEvent
import com.briroria.app.bean.HomeBannerItem
import com.briroria.app.bean.HomeFreePackItem
import com.briroria.app.bean.HomeGoodsItem
import com.briroria.app.bean.HomeKingkongItem
import com.briroria.app.eventbus.LoginEvent
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.common.activity.ConversationListActivity
import com.briroria.app.ui.common.activity.LoginActivity
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity
import com.briroria.app.ui.common.activity.WebBrowseActivity
import com.briroria.app.ui.common.adapter.ImageNetAdapter
import com.briroria.app.ui.home.activity.FlashSaleActivity
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity
import com.briroria.app.ui.home.activity.FreeNewDetailsActivity
import com.briroria.app.ui.home.activity.HaoDianActivity
import com.briroria.app.ui.home.activity.InviteGetActivity
import com.briroria.app.ui.home.activity.MeiRongActivity2
import com.briroria.app.ui.home.activity.MeiZhuanActivity
import com.briroria.app.ui.home.activity.MeitiActivity2
import com.briroria.app.ui.home.activity.PingtuanActivity
import com.briroria.app.ui.home.activity.ProductListActivity
import com.briroria.app.ui.home.activity.PtProductDetailActivity
import com.briroria.app.ui.home.activity.SearchActivity
import com.briroria.app.ui.home.activity.VipOpenActivity
import com.briroria.app.ui.home.activity.XinRenActivity
import com.briroria.app.ui.home.activity.ZeroTiYanListActivity
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity
import com.briroria.app.ui.home.adapter.HomeFreeAdapter
import com.briroria.app.ui.home.adapter.HomeKingkongAdapter
import com.briroria.app.ui.home.adapter.HomeListAdapter
import com.briroria.app.ui.mall.activity.MallProductDetailActivity
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity
import com.briroria.app.ui.views.advertswitcher.jd.JDAdvert
import com.briroria.app.ui.views.advertswitcher.jd.JDAdvertAdapter
import com.briroria.app.utils.CacheKey
import com.briroria.app.utils.HttpUtils
import com.briroria.app.utils.ImageLoadUtils
import com.briroria.app.utils.JsonUtil
import com.briroria.app.utils.PrefUtils
import com.briroria.app.utils.RxTool
import com.briroria.app.viewmodel.MainViewModel
import com.youth.banner.indicator.CircleIndicator

import kotlinx.android.synthetic.main.fragment_home_new_layout.*
import kotlinx.android.synthetic.main.header_home_view.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.youth.banner.listener.OnBannerListener

/**
 * Serves as its own click listener for the toolbar views and header tiles, so onClick routes every
 * one of them by view id.
 */
class HomeNewFragment : BaseImmersionFragment(), View.OnClickListener {

    /**
     * Comes from the host activity's ViewModel scope, so the location LiveData observed here is
     * the one held by that activity's MainViewModel.
     */
    private var mainViewModel: MainViewModel? = null
    /**
     * Replaced by a new adapter each time setBannerData runs on a successful image response.
     */
    private lateinit var bannerAdapter: ImageNetAdapter
    /**
     * Inflated once in initView and installed as the list adapter's header. Every header widget is
     * reached through it, so it must be assigned before any request callback, click or onDestroy
     * touches it.
     */
    private lateinit var headerView: View
    private lateinit var kingKongAdapter: HomeKingkongAdapter
    private lateinit var freeAdapter: HomeFreeAdapter
    private lateinit var listAdapter: HomeListAdapter
    var mGson = Gson()
    /**
     * Current product page, starting at 1. Refresh resets it, and resolveJson type 4 checks page
     * == 1 to choose between replacing and appending list data.
     */
    var page = 1
    /**
     * True only after the last successful product response held a non-empty list, and the
     * load-more listener checks it before asking for another page.
     */
    var isCanRefresh = false
    /**
     * Read from preferences in initView, with 0 when nothing is stored, and re-read on each
     * home_img click.
     */
    public var user_id = 0

    override fun getLayoutId(): Int = R.layout.fragment_home_new_layout

    /**
     * White status bar with dark icons to match the white page; keyboardEnable(false) leaves the
     * layout unchanged when the soft keyboard opens.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init()
    }

    /**
     * Order matters: the header and all adapters are built before any request starts, because the
     * request callbacks write straight into them. EventBus registration here is paired with
     * unregistering in onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        user_id = PrefUtils.getInt(mActivity, CacheKey.USER_ID, 0)
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
        // Observed with this fragment as lifecycle owner. Only a non-empty city name replaces the
        // location label, so a null item or a blank name keeps the previous text.
        mainViewModel?.getLocationInfo()!!.observe(this, Observer { item ->
            if (item != null) {
                val cityname = item.city_name
                if (!TextUtils.isEmpty(cityname)) {
                    home_location_tv.text = cityname
                }
            }
        })
        // Inflated without a parent; it joins the hierarchy only once listAdapter receives it as
        // its header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_home_view, null)
        headerView.home_classify_recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        kingKongAdapter = HomeKingkongAdapter(mutableListOf<HomeKingkongItem>())
        headerView.home_classify_recyclerView.adapter = kingKongAdapter
        // Routing depends on the position, not on the classify id. Position 0 opens
        // MeiRongActivity2 with id and name; 1 and 3 need the "isLogined" flag and otherwise open
        // login; 2 opens the third-party list with type "5"; 4 opens MeiZhuanActivity; any
        // position from 5 up opens HaoDianActivity with 3. If the server reorders the items, their
        // destinations change.
        kingKongAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, p ->
            val item = kingKongAdapter.getItem(p)!!
            when (p) {
                0 -> {
                    MeiRongActivity2.actionActivity(mActivity, item.classify_id, item.classify_name)
                }
                1 -> {
                    if (PrefUtils.getBoolean(context, "isLogined", false))
                        startActivity(Intent(mActivity, MeitiActivity2::class.java)
                                .putExtra("classify_name", item.classify_name))
                    else
                        LoginActivity.actionActivity(context)
                }
                2 -> {
                    MallThirdProductListActivity.actionActivity(activity, "5", item.classify_name)
                }
                3 -> {
                    if (PrefUtils.getBoolean(context, "isLogined", false))
                        VipOpenActivity.actionActivity(mActivity)
                    else
                        LoginActivity.actionActivity(context)
                }
                4 -> {
                    MeiZhuanActivity.actionActivity(mActivity, item.classify_id)
                }
                else -> {
                    HaoDianActivity.actionActivity(mActivity, 3)
                }
            }
        }
//免费套餐
        freeAdapter = HomeFreeAdapter(mutableListOf<HomeFreePackItem>())
        headerView.header_free_recyvlerView.layoutManager = LinearLayoutManager(activity)
        headerView.header_free_recyvlerView.adapter = freeAdapter
        // Each free package row opens its detail page, passing the item's new_id under the extra
        // key "id".
        freeAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, p ->
            val item = freeAdapter.getItem(p)!!
            activity!!.startActivity(Intent(activity, FreeNewDetailsActivity::class.java).putExtra("id", item.new_id))
        }

        listAdapter = HomeListAdapter(mutableListOf<HomeGoodsItem>())
        listAdapter.setHeaderView(headerView)
        home_recyclerview.layoutManager = LinearLayoutManager(activity)
        home_recyclerview.adapter = listAdapter
        // Routes by product_type: 0 opens mall detail, 1 opens PtProductDetailActivity, 2 opens
        // flash-sale detail with "2", and 3 opens ZeroTiYan detail with "3". Any other type does
        // nothing.
        listAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position)!!
            when (item.product_type) {
                0 -> {
                    MallProductDetailActivity.actionActivity(activity, item.product_id)
                }
                1 -> {
                    PtProductDetailActivity.actionActivity(activity, item.product_id)
                }
                2 -> {
                    FlashSaleDetailActivity.actionActivity(activity, item.product_id, "2")
                }
                3 -> {
                    ZeroTiYanProductDetailActivity.actionActivity(activity, item.product_id, "3")
                }
            }
        }
        // Load-more stays off until a product response shows a non-empty page (see resolveJson
        // type 4).
        home_smartRefreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reruns the same requests as the first load, and getListData(0) sends the
        // product list back to page 1. Only the product-list and free-package callbacks finish the
        // refresh indicator.
        home_smartRefreshLayout.setOnRefreshListener {
            getHomeImages()
            getHomeMenus()
            // The role check runs only when the login flag is true and the cached latitude differs
            // from the default "0". A logged-in user with no cached location gets no free-package
            // request, and the free list keeps whatever it showed before.
            if (PrefUtils.getBoolean(home_smartRefreshLayout.context, "isLogined", false) &&
                    PrefUtils.getString(activity, CacheKey.LOCATION_LAT, "0") != "0") {//登录时获取免费套餐
                getHomeCheckUserRole()
            }
            getListData(0)
        }
        // A load-more gesture requests the next page only while isCanRefresh is true.
        home_smartRefreshLayout.setOnLoadMoreListener {
            if (isCanRefresh)
                getListData(1)
        }
        home_search_tv.setOnClickListener(this)
        home_message_tv.setOnClickListener(this)
        home_img.setOnClickListener(this)
        // The header tiles, the shortcut groups and the advert switcher all route through this
        // fragment's onClick.
        headerView!!.home_left_img1.setOnClickListener(this)
        headerView!!.home_right_img1.setOnClickListener(this)
        headerView!!.home_right_img2.setOnClickListener(this)
        headerView!!.header_group.setOnClickListener(this)
        headerView!!.header_limit.setOnClickListener(this)
        headerView!!.header_newest.setOnClickListener(this)
        headerView!!.header_advertSwicher.setOnClickListener(this)
        // The first load runs only when the network is available. Otherwise a toast is shown and
        // nothing is requested, which leaves pull-to-refresh as the way to load.
        if (HttpUtils.isNetworkAvailable(mActivity)) {
            getHomeImages()
            getHomeMenus()
            if (PrefUtils.getBoolean(context, "isLogined", false) &&
                    PrefUtils.getString(activity, CacheKey.LOCATION_LAT, "0") != "0")
                getHomeCheckUserRole()
            getListData(0)
        } else
            Toast.makeText(mActivity, "请检查网络", Toast.LENGTH_SHORT).show()
    }

    override fun initData() {}
    override fun initListener() {}

    /**
     * Shows or hides the floating home_img according to event.show. With no threadMode given,
     * EventBus delivers on the poster's thread, so this view change relies on the event being
     * posted from the main thread.
     */
    @Subscribe
    fun onGiftBottomEvent(event: GiftBottomEvent) {
        if (event.show) {
            home_img.visibility = View.VISIBLE
        } else {
            home_img.visibility = View.GONE
        }
    }

    /**
     * State 0 (login) runs the role check without the location condition that initView and refresh
     * apply. State 1 (logout) only hides the free list, and any other state is ignored.
     */
    @Subscribe
    fun onLoginEventEvent(event: LoginEvent) {
        when (event.state) {
            0 -> { //登录成功获取优惠礼包
                getHomeCheckUserRole()
            }
            1 -> {//退出登录
                headerView.header_free_recyvlerView.visibility = View.GONE
            }
        }
    }

    /**
     * Failures are ignored, so the banner, switcher and tiles keep their previous content.
     */
    private fun getHomeImages() {
        RequestFactory.getRequestManager(lifecycle).get(API.GET_INDEX_IMAGE, object : IRequestCallback {
            override fun onSuccess(response: String) {
                resolveJson(response, 1)
            }

            override fun onFailure(t: Throwable) {

            }

        })
    }

    /**
     * Sends the stored user id, or "0" when none is stored. The response goes to resolveJson type
     * 5, which picks the next request.
     */
    private fun getHomeCheckUserRole() {
        val params = mutableMapOf<String, String>()
        params["user_id"] = PrefUtils.getInt(activity, CacheKey.USER_ID, 0).toString()
        RequestFactory.getRequestManager(lifecycle).post(API.HOME_CHECKUSERROLE, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                resolveJson(response, 5)
            }

            override fun onFailure(t: Throwable?) {

            }
        })
    }

    /**
     * Reached only from the role check when is_boss is not "0". Latitude and longitude fall back
     * to "0" when they are not cached.
     */
    private fun getHomeUserRoleGift() {
        val params = mutableMapOf<String, String>()
        params["user_id"] = PrefUtils.getInt(activity, CacheKey.USER_ID, 0).toString()
        params["lat"] = PrefUtils.getString(activity, CacheKey.LOCATION_LAT, "0")
        params["lng"] = PrefUtils.getString(activity, CacheKey.LOCATION_LNG, "0")
        RequestFactory.getRequestManager(lifecycle).post(API.HOME_USERROLEGIFT, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                resolveJson(response, 6)
            }

            override fun onFailure(t: Throwable?) {

            }
        })
    }

    private fun getHomeMenus() {
        RequestFactory.getRequestManager(lifecycle).get(API.GET_INDEX_CLASS, object : IRequestCallback {
            override fun onSuccess(response: String) {
                resolveJson(response, 2)
            }

            override fun onFailure(t: Throwable) {

            }
        })
    }

    /**
     * Finishes both the refresh and the load-more indicators on success and on failure, so a
     * refresh that ends here does not keep spinning.
     */
    private fun getFreeList() {
        val params = mutableMapOf<String, String>()
        val lat = PrefUtils.getString(activity, CacheKey.LOCATION_LAT, "0")
        params["lat"] = lat
        val lng = PrefUtils.getString(activity, CacheKey.LOCATION_LNG, "0")
        params["lng"] = lng
        params["user_id"] = PrefUtils.getInt(activity, CacheKey.USER_ID, 0).toString()
        RequestFactory.getRequestManager(lifecycle).post(API.HOME_PACKE_NEW, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                home_smartRefreshLayout.finishRefresh()
                home_smartRefreshLayout.finishLoadMore()
                resolveJson(response, 3)
            }

            override fun onFailure(t: Throwable) {
                home_smartRefreshLayout.finishRefresh()
                home_smartRefreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * type 0 resets to page 1 (refresh); any other value advances one page. page is bumped before
     * the request and moved back if it fails, so a failed load-more asks for that page again.
     */
    private fun getListData(type: Int) {
        if (type == 0)
            page = 1
        else
            page++
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        params["type"] = "5"
        params["state"] = "2"
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MALL_ALL_PRODUCTS, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                home_smartRefreshLayout.finishRefresh()
                home_smartRefreshLayout.finishLoadMore()
                resolveJson(response, 4)
            }

            override fun onFailure(t: Throwable) {
                if (type != 0)
                    page--
                home_smartRefreshLayout.finishRefresh()
                home_smartRefreshLayout.finishLoadMore()
            }
        })
    }


    /**
     * Type codes are 1 for images, 2 for classify, 3 for free package, 4 for product list, 5 for
     * role check and 6 for role gift. A branch applies data only when errorCode is 200. Each
     * branch catches and drops any Exception, so a malformed body or a missing field leaves the
     * views as they were.
     */
    private fun resolveJson(json: String, type: Int) {
        when (type) {
            1 -> try {
                val bean = JsonUtil.parseJsonToBean(json, HomeActivityImgResult::class.java)
                if (bean.errorCode == 200) {
                    // The whole image block depends on a non-empty banner list. When that list is
                    // empty, the switcher and the three tiles are not updated either.
                    if (bean.result != null && bean.result.list != null && bean.result.list.size > 0) {
                        val bannerList = bean.result.list
                        setBannerData(bannerList)
                        val list_manage = mutableListOf<JDAdvert>()
                        if (bean.result.manage != null)
                            if (bean.result.manage.size > 0) {
                                // One JDAdvert is built per manage entry from its new_id and
                                // new_title. The switcher is restarted only when there is at least
                                // one entry.
                                for (i in 0..(bean.result.manage.size - 1))
                                    list_manage.add(JDAdvert(bean.result.manage[i].new_id, bean.result.manage[i].new_title))
                                headerView!!.header_advertSwicher.setAdapter(JDAdvertAdapter(context, list_manage))
                                headerView!!.header_advertSwicher.start()
                            }


                        // Each tile is loaded on its own and shows default_image if the load
                        // fails; a null entry leaves that tile unchanged.
                        if (bean.result.tiyan != null) {
                            Glide.with(mActivity).load(ImageLoadUtils.getImageUrl(bean.result.tiyan.advert_img))
                                    .error(R.drawable.default_image).into(headerView!!.home_right_img1)
                        }
                        if (bean.result.xinren != null) {
                            Glide.with(mActivity).load(ImageLoadUtils.getImageUrl(bean.result.xinren.advert_img))
                                    .error(R.drawable.default_image).into(headerView!!.home_left_img1)
                        }
                        if (bean.result.bipin != null) {
                            Glide.with(mActivity).load(ImageLoadUtils.getImageUrl(bean.result.bipin.advert_img))
                                    .error(R.drawable.default_image).into(headerView!!.home_right_img2)
                        }
                        if (bean.result.shade != null) {

                        }
                    }
                }
            } catch (e: Exception) {
            }
            2 -> try {
                val bean = JsonUtil.parseJsonToBean(json, HomeKingKongResult::class.java)
                if (bean.errorCode == 200) {
                    // Replaces the classify row as a whole; the click routing above then applies
                    // to the new positions.
                    kingKongAdapter.setNewData(bean.result)
                }
            } catch (e: Exception) {
            }

            5 -> {
                try {
                    // Logs the raw role-check response at error level under the tag "freeResult".
                    Log.e("freeResult", json)
                    val bean = JsonUtil.parseJsonToBean(json, HomeUserRoleResult::class.java)
                    if (bean.errorCode == 200) {
                        // Any is_boss value other than exactly "0" leads to the role gift request;
                        // "0" leads to the free package request. Both results fill freeAdapter.
                        if (!bean.result.is_boss.equals("0")) {
                            getHomeUserRoleGift()
                        } else {
                            getFreeList()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            6 -> {
                try {
                    val bean = JsonUtil.parseJsonToBean(json, HomeUserRoleGiftResult::class.java)
                    if (bean.errorCode == 200) {
                        // The gift list replaces the free list and makes it visible; a non-200
                        // code hides it.
                        freeAdapter.setNewData(bean.result.list)
                        headerView!!.header_free_recyvlerView.visibility = View.VISIBLE
                    } else
                        headerView!!.header_free_recyvlerView.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
            3 -> try {
                val bean = JsonUtil.parseJsonToBean(json, HomeFreeResult::class.java)
                if (bean.errorCode == 200) {
                    // The single pack is wrapped in a one-item list. A null result or pack throws
                    // inside the try, so the list and its visibility stay as they were.
                    val list = mutableListOf<HomeFreePackItem>()
                    list.add(bean!!.result!!.pack!!)
                    freeAdapter.setNewData(list)
                    headerView!!.header_free_recyvlerView.visibility = View.VISIBLE
                } else
                    headerView!!.header_free_recyvlerView.visibility = View.GONE
            } catch (e: Exception) {
            }
            4 -> {
                try {
                    // The response is first parsed as BaseDataResult to read errorCode. The typed
                    // HomeGoodsResult parse of the same JSON runs only when the code is 200.
                    val bean = JsonUtil.parseJsonToBean(json, BaseDataResult::class.java)
                    if (bean.errorCode == 200) {
                        val bean = JsonUtil.parseJsonToBean(json, HomeGoodsResult::class.java)
                        // The end of the list is detected only by an empty page. Example: page 3
                        // returns 10 items, so load-more stays on; page 4 returns 0 items, so
                        // load-more turns off and nothing is appended.
                        if (bean.result.size > 0) {
                            isCanRefresh = true
                            home_smartRefreshLayout.setEnableLoadMore(true)
                        } else {
                            isCanRefresh = false
                            home_smartRefreshLayout.setEnableLoadMore(false)
                        }
                        // Page 1, whether from refresh or first load, replaces the list; later
                        // pages are appended.
                        if (page == 1) {
                            listAdapter.setNewData(bean!!.result)
                        } else {
                            listAdapter.addData(bean.result)
                        }
                    } else {
                        // A non-200 code turns load-more off. The indicators were already finished
                        // in onSuccess, so finishing them again here has no further effect on the
                        // outcome.
                        isCanRefresh = false
                        home_smartRefreshLayout.setEnableLoadMore(false)
                        home_smartRefreshLayout.finishRefresh()
                        home_smartRefreshLayout.finishLoadMore()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds a fresh adapter and indicator on every call. The click listener captures this
     * bannerList, so a banner position maps onto the list being shown.
     */
    fun setBannerData(bannerList: List<HomeBannerItem>) {
        bannerAdapter = ImageNetAdapter(activity, bannerList)
        headerView.home_banner.setIndicator(CircleIndicator(activity))
        headerView.home_banner.setAdapter(bannerAdapter)
        headerView.home_banner.setOnBannerListener(OnBannerListener { data, position ->
            val mData = bannerList.get(position)
            // advert_type 0 treats advert_url as a numeric product id and routes by advert_class
            // the same way list items route by product_type. Type 1 matches advert_title against
            // fixed strings, and any other title does nothing. Any other type opens advert_url in
            // the web browser unless the URL is empty.
            when (mData.advert_type) {
                0 -> {
                    val id = mData.advert_url.toInt()
                    when (mData.advert_class) {

                        "0" ->
                            MallProductDetailActivity.actionActivity(mActivity, id)
                        "2" -> {
                            FlashSaleDetailActivity.actionActivity(mActivity, id, "2")
                        }
                        "3" -> {
                            ZeroTiYanProductDetailActivity.actionActivity(mActivity, id, "3")
                        }
                        "1" -> {
                            PtProductDetailActivity.actionActivity(mActivity, id)
                        }
                    }
                }
                1 -> {
                    when (mData.advert_title) {
                        "第二张" -> {
                            PaiPaiZhuanActivity.actionActivity(mActivity)
                        }
                        "第三张" -> {
                            VipOpenActivity.actionActivity(mActivity)
                        }
                        "第四张", "默认" -> {
                            XinRenActivity.actionActivity(mActivity)
                        }
                    }
                }
                else -> {
                    if (TextUtils.isEmpty(mData.advert_url)) return@OnBannerListener
                    WebBrowseActivity.actionActivity(mActivity, mData.advert_url, mData.advert_title)
                }
            }
        })
    }

    /**
     * Clicks are routed by view id. The three header shortcuts open their screen only when
     * RxTool.isFastClick(500) returns false.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.home_search_tv -> {
                SearchActivity.actionActivity(mActivity, "")
            }

            R.id.home_message_tv -> {
                ConversationListActivity.actionActivity(mActivity)
            }
            R.id.header_group -> {
                if (!RxTool.isFastClick(500))
                    PingtuanActivity.action(activity, 0)
            }
            R.id.header_limit -> {
                if (!RxTool.isFastClick(500))
                    activity!!.startActivity(Intent(activity, FlashSaleActivity::class.java))
            }
            R.id.header_newest -> {
                if (!RxTool.isFastClick(500))
                    ProductListActivity.actionActivity(activity, "3")
            }

            // The advert switcher and the left tile open the same screen.
            R.id.header_advertSwicher, R.id.home_left_img1 -> {
                XinRenActivity.actionActivity(activity)
            }
            R.id.home_right_img1 -> {
                ZeroTiYanListActivity.actionActivity(activity)
            }
            R.id.home_right_img2 -> {
                InviteGetActivity.actionActivity(activity)
            }
            R.id.home_img -> {
                // user_id is re-read on each click, so a login or logout after initView is seen
                // here.
                user_id = PrefUtils.getInt(mActivity, CacheKey.USER_ID, 0)
                if (user_id != 0) {
                    VipOpenActivity.actionActivity(activity)
                } else
                    LoginActivity.actionActivity(activity)
            }
        }
    }

    /**
     * Stops the advert switcher before the base teardown, and unregisters from EventBus so no
     * event reaches this fragment after it is destroyed.
     */
    override fun onDestroy() {
        headerView.header_advertSwicher.stop()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
