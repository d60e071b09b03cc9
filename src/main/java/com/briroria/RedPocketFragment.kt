/*
 * Shows a paged list of red pocket award records from API.GET_AWARD_BY_RAIN_LIST, with
 * pull-to-refresh and load-more. initView builds the list, adapter and refresh listeners, and both
 * listeners call initData, which sends the current page, the stored user id and the "type"
 * argument. The page and loadMore fields are shared between those listeners and the response
 * callback. A non-empty response advances page, and an empty one turns load-more off until the
 * next refresh.
 */
package com.briroria

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.BaseFragment
import com.briroria.app.bean.RedPocketListBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.mine.adapter.RedPocketAdapter
import com.briroria.app.utils.PrefUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.LinkedHashMap
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.json.JSONObject

class RedPocketFragment : BaseFragment() {

    private lateinit var smartRefreshLayout: SmartRefreshLayout

    private lateinit var mAdapter: RedPocketAdapter

    private var loadMore = false

    private var page = 1

    private lateinit var emptyView: View

    override fun initView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_redpocket, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_coupon_layout)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first item gets 10dp on top and every item gets 10dp below, so the list has
                // 10dp at its top edge and between each pair of items.
                outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
                    UIUtil.dip2px(context, 10.0)
                } else {
                    0
                }
                outRect.bottom = UIUtil.dip2px(context, 10.0)
            }
        })
        // The "fromMine" flag is passed through as a nullable Boolean and is null when the
        // fragment has no arguments.
        mAdapter = RedPocketAdapter(R.layout.item_redpocket_layout, mutableListOf(), arguments?.getBoolean("fromMine", false))
        recyclerView.adapter = mAdapter

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout)
        // Refresh restarts at page 1 and turns load-more back on, since an earlier empty page may
        // have disabled it.
        smartRefreshLayout.setOnRefreshListener {
            loadMore = false
            page = 1
            smartRefreshLayout.setEnableLoadMore(true)
            initData()
        }
        // Load-more reuses page, which already points past the last loaded page: after page 1
        // loads, page is 2, so the next load-more asks for page 2.
        smartRefreshLayout.setOnLoadMoreListener {
            loadMore = true
            initData()
        }

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null)
        return view
    }

    override fun initData() {
        val type = arguments?.getString("type")
        // Falls back to 0 when no user id is stored.
        val userId = PrefUtils.getInt(context, "user_id", 0)
        val params = LinkedHashMap<String, String>()
        params["code"] = userId.toString()
        params["page"] = page.toString()
        // Throws NullPointerException if the fragment was created without a "type" argument.
        params["type"] = type!!
        RequestFactory.getRequestManager(lifecycle).get(API.GET_AWARD_BY_RAIN_LIST, params, object : IRequestCallback {
            override fun onSuccess(data: String?) {
                val json = JSONObject(data)
                // The status is compared as a string, so a numeric or missing errorCode goes to
                // the error branch.
                if (json.optString("errorCode") == "200") {
                    val result = json.optString("result")
                    // Parses the "result" string as a JSON array into a list of RedPocketListBean.
                    val list: List<RedPocketListBean> = mGson.fromJson(result, object : TypeToken<List<RedPocketListBean>>() {}.type)
                    if (loadMore) {
                        if (list.isEmpty()) {
                            // An empty page ends paging and leaves page unchanged.
                            smartRefreshLayout.setEnableLoadMore(false)
                        } else {
                            page++
                            mAdapter.addData(list)
                        }
                    } else {
                        if (list.isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false)
                            // Clears any old rows so that the empty view shows.
                            mAdapter.setNewData(null)
                            mAdapter.emptyView = emptyView
                        } else {
                            page++
                            mAdapter.setNewData(list)
                        }
                    }
                } else {
                    // On an error, the empty view is set only for a refresh, so rows already
                    // loaded stay visible after a failed load-more.
                    if (!loadMore) {
                        mAdapter.emptyView = emptyView
                    }
                }
                // Both finish calls run, because either a refresh or a load-more may be in
                // progress.
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.finishRefresh()
            }

            // A failed request is handled like a non-200 response.
            override fun onFailure(throwable: Throwable?) {
                if (!loadMore) {
                    mAdapter.emptyView = emptyView
                }
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.finishRefresh()
            }
        })
    }

}
