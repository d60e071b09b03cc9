/*
 * Shows a course tab as a pull-to-refresh RecyclerView whose VirtualLayoutManager-backed
 * DelegateAdapter stacks a banner adapter above an item adapter. The tab index passed through
 * newInstance decides which banner group and which element of the content list are shown. On the
 * first resume, a banner request runs. Only when it reports errorCode 200 does it append the
 * banner and then request the content, so the banner sits above the items. Later refresh and
 * load-more gestures call only the content request, which swaps out the previous item adapter.
 */
package com.briroria.app.ui.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.BaseFragment
import com.briroria.app.bean.HomeImageResult
import com.briroria.app.bean.MZBannerModel
import com.briroria.app.bean.MeiZhuanResponse
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.home.adapter.MeiZhuanBannerAdapter
import com.briroria.app.ui.home.adapter.MeizhuanItemAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject

class MeiZhuanFragment : BaseFragment() {

    /**
     * Guards the one-time banner load in onResume. It is kept per instance, so a recreated
     * fragment loads the banner again.
     */
    private var isFirst: Boolean = true

    /**
     * Set in initView and shared by both request callbacks. The safe calls skip adapter updates if
     * it was never set.
     */
    private var delegateAdapter :DelegateAdapter?=null

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            getBanner()
            isFirst = false
        }

    }

    private lateinit var bannerAdapter: MeiZhuanBannerAdapter
    private lateinit var itemAdapter :MeizhuanItemAdapter

    companion object {
        @JvmStatic
        fun newInstance(position: Int): MeiZhuanFragment {
            val f = MeiZhuanFragment()
            val args = Bundle()
            args.putInt("position",position)
            f.arguments = args
            return f
        }
    }


    override fun initView(): View {
        val view = mInflater.inflate(R.layout.fragment_meizhuan_layout, null)
        val refresh: SmartRefreshLayout = view.findViewById(R.id.refreshLayout_meizhuan)

        refresh.setOnRefreshListener {
            // A pull refresh reloads only the content list; the banner added on the first load
            // stays in place.
            getData(false)
            refresh.finishRefresh()
        }
        refresh.setOnLoadMoreListener {
            getData(true)
            refresh.finishLoadMore()
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_meizhuan_layout)


        val layoutManager = VirtualLayoutManager(context!!)
        recyclerView.let {
            it.layoutManager = layoutManager
        }
        // The DelegateAdapter lays out its child adapters in the order they are added, so the
        // banner added first appears above the items.
        delegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.adapter = delegateAdapter


        return view

    }

    private fun getBanner() {
        RequestFactory.getRequestManager(lifecycle).get(API.GET_COURSE_BANNER, object : IRequestCallback {
            override fun onFailure(throwable: Throwable) {

            }

            override fun onSuccess(response: String) {
                val jsonobj = JSONObject(response)
                if (jsonobj.getString("errorCode") == "200") {
                    val bannerResponse = Gson().fromJson<MZBannerModel>(response, object : TypeToken<MZBannerModel>() {}.type)
                    // Position 0 shows the type1 banners and position 1 shows type2. Any other
                    // position, or missing arguments, adds no banner but still loads content
                    // below.
                    when (arguments?.getInt("position")) {
                        0 -> {
                            val type1 = bannerResponse.result.type1
                            if (type1.isNotEmpty()) {
                                val data = ArrayList<HomeImageResult.ListBean>()
                                data.addAll(bannerResponse.result.type1)
                                bannerAdapter = MeiZhuanBannerAdapter(context!!, data)
                                delegateAdapter?.addAdapter(bannerAdapter)
                                delegateAdapter?.notifyDataSetChanged()

                            }
                        }
                        1 -> {
                            val type2 = bannerResponse.result.type2
                            if (type2.isNotEmpty()) {
                                val data = ArrayList<HomeImageResult.ListBean>()
                                data.addAll(bannerResponse.result.type2)
                                bannerAdapter = MeiZhuanBannerAdapter(context!!, data)
                                delegateAdapter?.addAdapter(bannerAdapter)
                                delegateAdapter?.notifyDataSetChanged()
                            }
                        }
                    }


                    // Content is requested only after a successful banner response. If the banner
                    // call fails or returns another code, the list stays empty until the user
                    // refreshes.
                    getData(false)
                } else {
                    Toast.makeText(context, "" + jsonobj.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                }


            }

        })
    }

    private fun getData(isLoadMore: Boolean) {
        //TODO:是否加载更多
        RequestFactory.getRequestManager(lifecycle).get(API.GET_COURSE_CONTENT_LIST, object : IRequestCallback {
            override fun onFailure(throwable: Throwable) {

            }

            override fun onSuccess(response: String) {
                val jsonObj = JSONObject(response)
                if (jsonObj.getString("errorCode") == "200") {
                    val result = jsonObj.getString("result")
                    // The result field holds JSON array text, which is parsed into one
                    // MeiZhuanResponse per element.
                    val itemAdapterList = Gson().fromJson<List<MeiZhuanResponse>>(result, object : TypeToken<List<MeiZhuanResponse>>() {}.type)
                    if (itemAdapterList.isNotEmpty()) {

                        // The isInitialized check covers the first load, when no item adapter
                        // exists yet to remove.
                        if (this@MeiZhuanFragment::itemAdapter.isInitialized) {
                            delegateAdapter?.removeAdapter(itemAdapter)
                        }
                        // Picks the array element that matches the tab. Position 0 uses element 0
                        // and position 1 uses element 1. Anything else, including a null position,
                        // uses element 2; for example, position 2 reads itemAdapterList[2].list.
                        when (arguments?.getInt("position")) {
                            0 -> {
                                val itemList = itemAdapterList[0].list
                                // Each successful response replaces the item adapter added before.
                                itemAdapter = MeizhuanItemAdapter(itemList)
                                delegateAdapter?.addAdapter(itemAdapter)
                                delegateAdapter?.notifyDataSetChanged()
                            }
                            1 -> {
                                val itemList = itemAdapterList[1].list
                                itemAdapter = MeizhuanItemAdapter(itemList)
                                delegateAdapter?.addAdapter(itemAdapter)
                                delegateAdapter?.notifyDataSetChanged()
                            }
                            else ->{
                                val itemList = itemAdapterList[2].list
                                itemAdapter = MeizhuanItemAdapter(itemList)
                                delegateAdapter?.addAdapter(itemAdapter)
                                delegateAdapter?.notifyDataSetChanged()
                            }
                        }
                    }





                } else {
                    // Any other code shows the server's errorMsg as a toast and leaves the current
                    // item adapter in place.
                    Toast.makeText(activity, jsonObj.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                }


            }

        })
    }


}
