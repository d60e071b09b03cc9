/*
 * Shows a screen that lists products and then articles in one RecyclerView. The list is built with
 * a VirtualLayoutManager and a single DelegateAdapter that holds four sub-adapters: a title, the
 * product adapter, a second title, and the article adapter. initView wires pull-to-refresh and
 * load-more to initData, requests an automatic refresh, and fetches the product list once. The
 * page and loadMore fields are shared by the listeners, praiseEvent and the article callback, so
 * they decide which page is requested and whether the results replace or extend the article list.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.briroria.app.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.bean.MtArticleBean
import com.briroria.app.bean.PraiseEvent
import com.briroria.app.bean.ProductBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.home.adapter.MeitiGoodAdapter
import com.briroria.app.ui.home.adapter.MeitiPassageAdapter
import com.briroria.app.ui.home.adapter.MeitiTitleAdapter
import com.briroria.app.utils.PrefUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MeitiActivity2 : MyBaseActivity() {

    /**
     * 1-based page of articles. Load-more increments it, and refresh or praise resets it to 1. A
     * failed load-more decrements it again so the next attempt asks for the same page: page 3
     * fails, so it goes back to 2, and the next load-more requests 3 again.
     */
    private var page = 1
    /**
     * Read when the article response arrives: false replaces the adapter's data, true appends to
     * it. It also decides whether onFailure rolls page back.
     */
    private var loadMore = false

    private lateinit var meitiPassageAdapter: MeitiPassageAdapter
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var goodAdapter: MeitiGoodAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; without this, praiseEvent is never delivered.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A praise event reloads the articles from the first page, replacing the list.
     */
    @Subscribe
    fun praiseEvent(event: PraiseEvent) {
        page = 1
        loadMore = false
        initData()
    }


    override fun initView() {
        findViewById<TextView>(R.id.title_bar_title).text =intent.getStringExtra("classify_name")

        // Resetting loadMore makes the callback call setData, so old pages are dropped instead of
        // kept.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1
            loadMore = false
            initData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // page is advanced before the request is sent; onFailure in initData undoes this if
            // the request fails.
            page += 1
            loadMore = true
            initData()
        }
        // Starts a refresh on the layout, which runs the refresh listener above and loads page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        val layoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        // Sub-adapters are shown in the order they are added.
        delegateAdapter = DelegateAdapter(layoutManager)


        // The click handler passed to the title is empty, so tapping it does nothing.
        delegateAdapter.addAdapter(MeitiTitleAdapter("美体商品") {

        })
        goodAdapter = MeitiGoodAdapter(arrayListOf(), this)
        delegateAdapter.addAdapter(goodAdapter)
        delegateAdapter.addAdapter(MeitiTitleAdapter("美体论坛") {

        })
        meitiPassageAdapter = MeitiPassageAdapter(arrayListOf())
        delegateAdapter.addAdapter(meitiPassageAdapter)


        findViewById<RecyclerView>(R.id.recyclerview).adapter = delegateAdapter
        
        findViewById<TextView>(R.id.tv).setOnClickListener {
            startActivity(Intent(this@MeitiActivity2,DistributeMeitiActivity::class.java))
        }

        // Products are fetched only here; refresh and load-more re-request articles only.
        getGoodList()
    }


    /**
     * Requests page 1 of products with fixed state and type filters. On errorCode 200 it parses
     * "result" into ProductBean items and replaces goodAdapter's data; otherwise it shows
     * errorMsg. onFailure does nothing.
     */
    fun getGoodList() {
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["state"] = "1"
        params["type"] = "64"
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MALL_ALL_PRODUCTS, params, object : IRequestCallback {
            override fun onSuccess(result: String) {
                val jsonObj = JSONObject(result)
                // optInt yields 0 when errorCode is absent, so a response without it is handled as
                // an error and shows errorMsg.
                if (jsonObj.optInt("errorCode") == 200) {
                    val strResult = jsonObj.optString("result")
                    val typeToken = object : TypeToken<ArrayList<ProductBean>>() {}.type

                    val list = mGson.fromJson<ArrayList<ProductBean>>(
                        strResult, typeToken
                    )
                    goodAdapter.setData(list)
                } else {
                    Toast.makeText(applicationContext, jsonObj.optString("errorMsg"), Toast.LENGTH_SHORT)
                        .show()
                }
                // Finishes both indicators because this response may arrive while the automatic
                // refresh is still showing.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }

            override fun onFailure(throwable: Throwable) {

            }

        })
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
    }

    /**
     * Requests 10 articles for the current page. The ucode is the stored user id, or 0 when none
     * is stored.
     */
    override fun initData() {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["count"] = "10"
        params["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()
        RequestFactory.getRequestManager(lifecycle).get(API.GET_STAR_ARTICLE_LIST, params, object : IRequestCallback {
            override fun onSuccess(result: String) {
                val jsonObj = JSONObject(result)
                if (jsonObj.optInt("errorCode") == 200) {
                    val strResult = jsonObj.optString("result")
                    val typeToken = object : TypeToken<ArrayList<MtArticleBean>>() {}.type

                    val list = mGson.fromJson<ArrayList<MtArticleBean>>(
                        strResult, typeToken
                    )
                    // Example: refresh gets page 1 and calls setData with 10 items; a load-more
                    // gets page 2 and addData makes 20.
                    if (!loadMore) {
                        meitiPassageAdapter.setData(list)
                    } else {
                        meitiPassageAdapter.addData(list)
                    }
                } else {
                    // A non-200 code leaves page as advanced; only onFailure rolls it back.
                    Toast.makeText(applicationContext, jsonObj.optString("errorMsg"), Toast.LENGTH_SHORT)
                        .show()
                }
                // These are reached on a parsed response. onFailure also stops the refresh or
                // load-more indicator.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }

            override fun onFailure(throwable: Throwable) {
                if (loadMore) {
                    page -= 1
                }
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_meiti_layout
    }

    override fun processClick(view: View) {

    }

}
