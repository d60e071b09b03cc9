/*
 * Supplies a vlayout section made of one row that holds a ViewPager carousel of home-page adverts.
 * onBindViewHolder sizes the pager, sets its spacing and page transformer, and hands it a
 * MyAdpater over the same advert list. MyAdpater inflates one page per advert, loads its image
 * with Glide and, on tap, routes by advert_type and then by advert_class or advert_title to a
 * product, campaign or web page. Both classes read the list given to the constructor, and nothing
 * here replaces it later.
 */
package com.briroria.app.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.briroria.app.R
import com.briroria.app.bean.HomeImageResult
import com.briroria.app.net.API
import com.briroria.app.ui.common.activity.PaiPaiZhuanActivity
import com.briroria.app.ui.common.activity.WebBrowseActivity
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity
import com.briroria.app.ui.home.activity.PtProductDetailActivity
import com.briroria.app.ui.home.activity.VipOpenActivity
import com.briroria.app.ui.home.activity.XinRenActivity
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity
import com.briroria.app.ui.mall.activity.MallProductDetailActivity
import com.briroria.app.ui.views.nicedialog.DialogUtils
import com.briroria.app.utils.ZoomOutPageTransformer

import kotlinx.android.synthetic.main.item_meizhuan_banner_layout.view.*
import kotlinx.android.synthetic.main.meizhuan_banner_item_layout.view.*

class MeiZhuanBannerAdapter(
    context: Context,
    list: List<HomeImageResult.ListBean>
) :
    DelegateAdapter.Adapter<MeiZhuanBannerAdapter.ViewHolder>() {
    // Kept for the dp-to-pixel conversions in onBindViewHolder and passed on to the pager adapter.
    private var ctx: Context = context
    private var _list: List<HomeImageResult.ListBean> = ArrayList()

    init {
        _list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_meizhuan_banner_layout, parent, false
        )
        return ViewHolder(view)
    }

    // A plain linear helper is enough because getItemCount reports a single row.
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        return layoutHelper
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The pager is a fixed 290 by 317 dp box, vertically centred and inset 14 dp from the
        // left, leaving room on its right for the next page's edge.
        val params = RelativeLayout.LayoutParams(
            DialogUtils.dp2px(ctx, 290f),
            DialogUtils.dp2px(ctx, 317f)
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.leftMargin = DialogUtils.dp2px(ctx, 14f)
        holder.itemView.vp.layoutParams = params
        holder.itemView.vp.pageMargin = DialogUtils.dp2px(ctx, 10f)
        // Keeping as many offscreen pages as there are adverts keeps every page alive once built,
        // e.g. three adverts give a limit of three, so none is rebuilt while swiping.
        holder.itemView.vp.setOffscreenPageLimit(_list.size)
        // A new pager adapter is made on each bind, so the pages reflect _list as it is at bind
        // time.
        holder.itemView.vp.adapter = MyAdpater(ctx, _list)
        // Turning off clipping on both the pager and its parent lets neighbouring pages, spaced 10
        // dp apart, draw outside the pager's bounds.
        holder.itemView.vp.clipChildren = false
        holder.itemView.rl_container.clipChildren = false

        // The transformer is applied to each page as it scrolls; true asks ViewPager to draw the
        // pages in reverse order.
        holder.itemView.vp.setPageTransformer(true, ZoomOutPageTransformer())
    }

    // The whole carousel is one item, however many adverts there are.
    override fun getItemCount(): Int {
        return 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Builds each carousel page on demand; the page view itself is returned as its key, which is
    // what isViewFromObject relies on.
    class MyAdpater(ctx: Context, _list: List<HomeImageResult.ListBean>) : PagerAdapter() {
        private var context = ctx
        private var list = _list
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context)
                .inflate(
                    R.layout.meizhuan_banner_item_layout, container, false
                )
            // Image paths are relative and are appended to API.IMAGE_BOOT before loading.
            view.tv_title.text = list[position].advert_title
            Glide.with(context).load(API.IMAGE_BOOT + list[position].advert_img)
                .into(view.iv)
            view.tv_subtitle.text = list[position].advert_content
            // ViewPager does not attach the page itself, so it is added here and removed again in
            // destroyItem.
            container.addView(view)
            view.setOnClickListener {
                // position is captured per page, so each listener reads the advert its own page
                // was built for.
                val bean = list[position]
                val advert_url = bean.advert_url
                val advert_class = bean.advert_class
                val advert_type = bean.advert_type
                // advert_type 0 opens a product page, 1 a page chosen by the banner title, anything else a web page
                if (advert_type == 0) {
                    // For product adverts advert_url holds the product id; toInt throws if it is
                    // not a whole number.
                    val productId = advert_url.toInt()
                    // advert_class picks the detail screen, and a class outside "0" to "3" makes
                    // the tap do nothing; the flash-sale and zero-price screens also receive the
                    // class string itself.
                    when (advert_class) {
                        "0" -> {
                            //普通商城
                            MallProductDetailActivity.actionActivity(
                                context,
                                productId
                            )
                        }
                        "1" -> {
                            //平台商品
                            PtProductDetailActivity.actionActivity(context, productId)
                        }
                        "2" -> {
                            //今日秒杀
                            FlashSaleDetailActivity.actionActivity(
                                context,
                                productId,
                                "2"
                            )
                        }
                        "3" -> {
                            //零元体验
                            ZeroTiYanProductDetailActivity.actionActivity(
                                context,
                                productId,
                                "3"
                            )
                        }
                    }
                } else if (1 == advert_type) {
                    // Here the exact title text selects the screen and unmatched titles open
                    // VipOpenActivity; that branch casts context to Activity, so a non-Activity
                    // context throws there.
                    when (bean.advert_title) {
                        "默认" -> {
                            XinRenActivity.actionActivity(context)
                        }
                        "第二张" -> {
                            PaiPaiZhuanActivity.actionActivity(context as Activity?)
                        }
                        "第四张" -> {
                            XinRenActivity.actionActivity(context)
                        }
                        else -> {
                            VipOpenActivity.actionActivity(context as Activity)
                        }
                    }
                } else {
                    // Web adverts without a URL ignore the tap rather than open an empty browser
                    // page.
                    if (advert_url.isEmpty())
                        return@setOnClickListener

                    WebBrowseActivity.actionActivity(
                        context as Activity?,
                        advert_url,
                        bean.advert_title
                    )
                }
            }
            return view
        }

        /**
         * instantiateItem returns the page view as its key, so a page matches only its own view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Undoes the addView done in instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
