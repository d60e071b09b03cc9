/*
 * Shows a paged flash-sale list inside a SmartRefreshLayout. Pull-to-refresh loads page 1 and
 * replaces the list, and load-more moves to the next page and appends to it. Both go through
 * getData, which reads the shared page and loadMore fields, so these must be set before each call.
 * On failure the page counter is rolled back for load-more. Both loading indicators are always
 * stopped when a response or failure arrives.
 */
package com.briroria.app.ui.home.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.BaseFragment
import com.briroria.app.bean.BaseResult
import com.briroria.app.bean.FlashItem
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity
import com.briroria.app.ui.home.adapter.FlashAdapter
import com.briroria.app.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmStatic

class FlashSaleFragment : BaseFragment() {

    private lateinit var adapter: FlashAdapter
    /**
     * True while a load-more request is running, and tells getData whether to append or replace.
     */
    var loadMore = false
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page of the next request, starting at 1.
     */
    var page = 1


    override fun initView(): View {
        val view: View


        val layoutInflater = LayoutInflater.from(context)
        view = layoutInflater.inflate(R.layout.fragment_flash_sale, null)

        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        // A refresh resets to page 1 and switches to replace mode.
        refreshLayout.setOnRefreshListener {
            loadMore = false
            page = 1
            getData()
        }
        // Load-more moves the page forward before the request. onFailure moves it back if the
        // request fails.
        refreshLayout.setOnLoadMoreListener {
            loadMore = true
            page++
            getData()
        }
        // The listeners are set first, so the refresh started here goes through the refresh
        // listener and getData.
        refreshLayout.autoRefresh()

        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        adapter = FlashAdapter(arrayListOf())
        rv.adapter = adapter

        // A tap opens the detail screen for the tapped row's product_id, with the fixed argument
        // "2".
        adapter.setOnItemClickListener { _, _, position ->
            FlashSaleDetailActivity.actionActivity(getActivity(), adapter.data[position].product_id, "2")
        }

        return view
    }


    fun getData() {
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()

        // Sends a GET to the flash-sale list endpoint with only the current page as a parameter.
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MIAO_SHA_LIST, params
        , object : IRequestCallback {
                override fun onSuccess(response: String) {
                    val result = Gson().fromJson<BaseResult<List<FlashItem>>>(response
                        , object : TypeToken<BaseResult<List<FlashItem>>>() {}.type)

                    // Only errorCode 200 counts as success. Any other code shows errorMsg in a
                    // toast and leaves the list unchanged.
                    when(result.errorCode) {
                        200 -> {
                            // Load-more appends the page to the existing rows, while a refresh
                            // replaces them all.
                            if (loadMore) {
                                adapter.addData(result.result as List<FlashItem>)
                            } else {
                                adapter.setNewData(result.result as List<FlashItem>)
                            }
                        }
                        else -> {
                            ToastUtil.showShort(activity, result.errorMsg)
                        }
                    }

                    // Both indicators are finished, because this callback does not know whether a
                    // refresh or a load-more started the request.
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }

                override fun onFailure(throwable: Throwable?) {
                    // This undoes the increment from load-more. For example, if page 3 fails, page
                    // goes back to 2, so the next load-more requests 3 again.
                    if (loadMore) {
                        page--
                    }
                    // If the throwable or its message is null, orEmpty gives an empty toast text.
                    ToastUtil.showShort(activity, throwable?.message.orEmpty())
                    refreshLayout.finishLoadMore()
                    refreshLayout.finishRefresh()
                }

            })
    }

    /**
     * Creates a fragment with no arguments. All of its state starts from the field defaults.
     */
    companion object {
        @JvmStatic
        fun instance(): FlashSaleFragment {
            return FlashSaleFragment()
        }
    }
}
