/*
 * Shows a paged coupon list fetched from API.GET_QUAN_LIST, filtered by a state taken from the
 * fragment's "position" argument. initView wires the refresh layout, list and spacing, and
 * onResume triggers the first fetch once. getData sends the stored user id, current page and
 * state. On success it replaces or appends the adapter data, and advances page only when rows came
 * back. Refresh resets page to 1 first, load-more reuses page as it stands, and finishRefresh
 * closes the open header or footer after every response.
 */
package com.briroria.app.ui.mine.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.BaseFragment
import com.briroria.app.bean.QuanBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.mine.adapter.CouponAdapter
import com.briroria.app.ui.views.nicedialog.DialogUtils
import com.briroria.app.utils.PrefUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject

class TicketFragment : BaseFragment() {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var listAdapter: CouponAdapter
    /**
     * Lets onResume fetch only on the first resume, so later resumes keep the loaded list.
     */
    private var isFirst = true
    override fun initView(): View? {
        val view = mInflater.inflate(R.layout.fragment_redpocket, null)
        refreshLayout = view.findViewById(R.id.smart_refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        // Refresh restarts at page 1 and replaces the list; load-more requests the current page,
        // which getData has already moved past the last page that returned rows.
        refreshLayout.setOnRefreshListener {
            page = 1
            getData(false)
        }
        refreshLayout.setOnLoadMoreListener {
            getData(true)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first row gets a 13dp top gap and every row a 13dp bottom gap, so all rows
                // are spaced 13dp apart with the same gap above the first.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DialogUtils.dp2px(context, 13f)
                } else {
                    outRect.top = 0
                }
                outRect.bottom = DialogUtils.dp2px(context, 13f)
            }
        })
        listAdapter = CouponAdapter(ArrayList())
        recyclerView.adapter = listAdapter
        listAdapter.setOnItemChildClickListener { adapter, view, position -> {} }
        // Shown only when a first or refresh fetch gets a non-200 errorCode.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null)
        return view
    }

    /**
     * Next page to request; starts at 1 and grows by one per non-empty response, e.g. after pages
     * 1 and 2 return rows it is 3.
     */
    private var page = 1
    private lateinit var emptyView: View
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            getData(false)
            isFirst = false
        }
    }

    private fun getData(isLoadMore: Boolean) {
        val user_id = PrefUtils.getInt(activity, "user_id", 0)
        val position = arguments?.getInt("position") ?: 0
        val map = mapOf(
            "code" to user_id.toString(),
            "page" to page.toString(),
            "state" to position.toString()
        )

        RequestFactory.getRequestManager(this.lifecycle).get(API.GET_QUAN_LIST, map, object : IRequestCallback {
            override fun onSuccess(msg: String?) {
                // Runs before parsing so the header or footer animation closes whatever the
                // response holds.
                finishRefresh()
                val jsonObject = JSONObject(msg)
                when (jsonObject.getInt("errorCode")) {
                    200 -> {
                        val datas = jsonObject.getString("result")
                        val list = Gson().fromJson<List<QuanBean>>(datas, object : TypeToken<List<QuanBean?>?>() {}.type)
                        // An empty page turns load-more off until a later fetch returns rows
                        // again.
                        if (!list.isEmpty()) {
                            page++
                            refreshLayout.setEnableLoadMore(true)
                        } else {
                            refreshLayout.setEnableLoadMore(false)
                        }
                        if (isLoadMore) {
                            listAdapter.addData(list)
                        } else {
                            listAdapter.setNewData(list)
                        }
                    }
                    else -> {
                        // A failed load-more keeps the rows already shown and only shows the
                        // toast.
                        if (!isLoadMore) {
                            listAdapter.setEmptyView(emptyView)
                        }
                        Toast.makeText(activity, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(t: Throwable?) {
                // 网络请求错误
                finishRefresh()
            }

        })
    }


    /**
     * The header is closed when a refresh is open and the footer when a load-more is open, since
     * either gesture may have started the request.
     */
    private fun finishRefresh() {
        if (refreshLayout.state.isOpening) {
            if ((refreshLayout.state.isHeader)) {
                refreshLayout.finishRefresh()
            }
        }
        if (refreshLayout.state.isOpening) {
            if (refreshLayout.state.isFooter) {
                refreshLayout.finishLoadMore()
            }
        }
    }
}
