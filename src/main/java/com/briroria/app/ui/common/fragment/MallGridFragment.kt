/*
 * Shows one mall category's content, chosen by the "id" argument. On the first resume it asks for
 * second-level categories; an errorCode of 200 shows them as a three-column grid, and any other
 * code loads a paged product list instead. Whichever adapter the RecyclerView holds then decides
 * what pull-to-refresh and load-more do. The refresh listener sets page and loadMore, and getGoods
 * reads them to choose between building a new list and appending to the current one.
 */
package com.briroria.app.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.briroria.app.R
import com.briroria.app.base.BaseFragment
import com.briroria.app.bean.MallTypeBean
import com.briroria.app.bean.ProductBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity
import com.briroria.app.ui.home.activity.PtProductDetailActivity
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity
import com.briroria.app.ui.mall.activity.MallProductDetailActivity
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity
import com.briroria.app.ui.mall.adapter.MallTwoProductsAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class MallGridFragment : BaseFragment() {

    /**
     * This is the page number sent with the product request. It starts at 1 and goes back to 1 on
     * every refresh.
     */
    private var page = 1
    /**
     * Tells getGoods whether to append the reply or build a new list. Only onLoadMore sets it
     * true.
     */
    private var loadMore = false
    /**
     * Makes onResume load the categories only on the first resume, so coming back to the fragment
     * keeps what is already shown.
     */
    private var isFirst = true

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var menuAdapter: MenuAdapter
    private lateinit var listAdapter: MallTwoProductsAdapter


    companion object {
        @JvmStatic
        fun instance(id: String): MallGridFragment {
            val fragment = MallGridFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment

        }
    }

    override fun initView(): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_mall_grid_layout, null)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more applies only to the product list. While the category grid (or no
                // adapter) is shown, it just ends the spinner.
                if (recyclerView.adapter !is MallTwoProductsAdapter) {
                    refreshLayout.finishLoadMore()
                    return
                }
                // The page is advanced before the request and rolled back if that load-more fails
                // or gets a non-200 reply, so the same page is asked for on the next try.
                page++
                loadMore = true
                getGoods()
            }

            // Refresh turns load-more back on, undoing the switch-off that a non-200 product reply
            // applies.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadMore = false
                refreshLayout.setEnableLoadMore(true)
                // With the grid shown, refresh reloads the categories, and a non-200 reply there
                // falls through to the products again.
                if (recyclerView.adapter !is MallTwoProductsAdapter) {
                    refreshLayout.finishRefresh()
                    loadData()
                    return
                }
                getGoods()
            }
        })
        return view
    }

    private fun initGrid(list: List<MallTypeBean>) {
        // The layout manager and adapter are replaced on every call, so a refresh discards the
        // previous grid.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = MenuAdapter(ArrayList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            MallThirdProductListActivity.actionActivity(activity, item?.classify_id.toString())
        }
        menuAdapter = adapter
        menuAdapter.setNewData(list)
    }

    private fun initList(list: List<ProductBean>) {
        // This runs for each non-load-more reply. For example, page 1 after a refresh replaces the
        // old list as a whole.
        recyclerView.layoutManager = LinearLayoutManager(context)
        listAdapter = MallTwoProductsAdapter(LinearLayoutHelper(), context, list)
        listAdapter.setOnItemClickListener { view, position ->
            val productBean = list[position]
            val product_type = productBean.product_type
            val product_id = productBean.product_id
            // Any product_type other than 0 to 3 opens nothing.
            if (product_type == 0) {//表示商城
                MallProductDetailActivity.actionActivity(mContext, product_id)
            } else if (1 == product_type) {//表示拼团
                PtProductDetailActivity.actionActivity(mContext, product_id)
            } else if (2 == product_type) {//表示秒杀
                FlashSaleDetailActivity.actionActivity(mContext, product_id, "2")
            } else if (3 == product_type) {//表示零元体验
                ZeroTiYanProductDetailActivity.actionActivity(mContext, product_id, "3")
            }
        }
        recyclerView.adapter = listAdapter
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            loadData()
            isFirst = false
        }
    }

    private fun loadData() {
        val id = arguments?.getString("id")
        val hashMap = HashMap<String, String?>()
        // The !! throws NullPointerException when the arguments carry no "id", for example when
        // the fragment is built without instance().
        hashMap["code"] = id!!
        hashMap["count"] = "10"
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MALL_SECOND_CLASS, hashMap, object : IRequestCallback {
            override fun onSuccess(response: String) {
                try {
                    val jsonObject = JSONObject(response)
                    if (200 == jsonObject.getInt("errorCode")) {
                        val result = jsonObject.getString("result")
                        val list = mGson.fromJson<List<MallTypeBean>>(result, object : TypeToken<List<MallTypeBean?>?>() {}.type)
                        initGrid(list)
                    } else {
                        // no second-level categories: show the product list instead
                        page = 1
                        getGoods()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // A network failure leaves the view as it is. isFirst is already false, so only a
            // pull-to-refresh tries again.
            override fun onFailure(throwable: Throwable) {

            }
        })
    }

    private fun getGoods() {
        val hashMap = HashMap<String, String?>()
        hashMap["page"] = "$page"
        // The category id is sent as "type", and "state" is always "2".
        hashMap["type"] = arguments?.getString("id")
        hashMap["state"] = "2"
        RequestFactory.getRequestManager(lifecycle).get(API.GET_MALL_ALL_PRODUCTS, hashMap, object : IRequestCallback {
            override fun onSuccess(response: String?) {
                // Both spinners are stopped before parsing, so they end even when the reply cannot
                // be parsed.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                try {
                    val jsonObject = JSONObject(response)
                    if (200 == jsonObject.getInt("errorCode")) {
                        val result = jsonObject.getString("result")
                        val list = mGson.fromJson<List<ProductBean>>(result, object : TypeToken<List<ProductBean>>() {}.type)
                        // Trace: a refresh sends page 1 with loadMore false, so initList builds a
                        // new list; a later load-more sends page 2 with loadMore true, and the
                        // reply is appended.
                        if (!loadMore) {
                            initList(list)
                        } else {
                            listAdapter.addData(list)
                        }
                    } else {
                        // Any non-200 reply, including the end of the data, turns load-more off
                        // until the next refresh.
                        if (loadMore && page > 1) page--
                        refreshLayout.setEnableLoadMore(false)
                    }
                } catch (e: JSONException) {
                    // A parse error is only logged, and the spinners have already been stopped
                    // above.
                    e.printStackTrace()
                }
            }

            override fun onFailure(throwable: Throwable?) {
                throwable?.printStackTrace()
                // This is the same rollback as for a non-200 reply, but load-more stays enabled,
                // so the same page can be asked for again.
                if (loadMore && page > 1) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * Renders one category per grid cell: its name goes in tv and its icon in iv.
     */
    class MenuAdapter(data: List<MallTypeBean?>?) : BaseQuickAdapter<MallTypeBean, BaseViewHolder>(R.layout.item_menu_mall, data) {
        override fun convert(helper: BaseViewHolder?, item: MallTypeBean?) {
            helper?.setText(R.id.tv, item?.classify_name)

            val view = helper?.getView<ImageView>(R.id.iv)
            if (view != null)
                // The icon URL is API.IMAGE_BOOT with classify_ico appended, and Glide loads it
                // only once the ImageView has been found.
                Glide.with(mContext).load(API.IMAGE_BOOT + item?.classify_ico).into(view)
        }
    }

}
