/*
 * Lists articles in a vlayout linear section, each row showing the author's portrait, name, post
 * time, text, a three-column image grid and like and comment counts. Tapping a row or any of its
 * images opens MeitiPassageDetailActivity with the article id. Tapping the like count sends a
 * praise request and, on success, raises the count in the shared bean and redraws. Counting and
 * binding read _list, which setData replaces and addData extends in place.
 */
package com.briroria.app.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.briroria.app.R
import com.briroria.app.bean.MtArticleBean
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.home.activity.MeitiActivity2
import com.briroria.app.ui.home.activity.MeitiPassageDetailActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.item_meiti_passage.view.*

import org.json.JSONException
import org.json.JSONObject

class MeitiPassageAdapter : DelegateAdapter.Adapter<MeitiPassageAdapter.ViewHolder> {
  /**
   * Holds the constructor's list; setData repoints only _list, so after that this field no longer
   * follows what is shown.
   */
  val list: MutableList<MtArticleBean>
  /**
   * Nullable only by declaration; the constructor always sets it, and the null fallbacks below
   * give a count of zero or skip binding.
   */
  private var _list: MutableList<MtArticleBean>? = null

  constructor(list: MutableList<MtArticleBean>) : super() {
    this.list = list
    _list = list
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(
        R.layout.item_meiti_passage, parent, false
    )
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return _list?.size ?: 0
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    val layoutHelper = LinearLayoutHelper()

    return layoutHelper
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    _list?.let {
      Glide.with(holder.itemView.context).load(it[position].user_portrait)
          .placeholder(R.drawable.default_image).error(R.drawable.default_image)
          .into(holder.itemView.civ)
      holder.itemView.tv_name.text = it[position].user_nickname
      // mtsxinfo_addtime is in seconds, so times 1000 gives the milliseconds Date expects; the
      // text uses the device's default time zone.
      val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm").format(
          Date(it[position].mtsxinfo_addtime * 1000)
      )
      holder.itemView.tv_time.text = sdf
      holder.itemView.tv_content.text = it[position].mtsxinfo_text
      val imgs = it[position].mtsxinfo_image
      // mtsxinfo_image is one comma-separated string of image addresses, e.g. "a.jpg,b.jpg" gives
      // two cells.
      val mtsxinfo_image = imgs.split(",")
      // A fresh layout manager and ImageAdapter are set on every bind, because a recycled holder
      // may have shown another article before.
      holder.itemView.recycler_view.layoutManager = GridLayoutManager(
          holder.itemView.context, 3
      )
      val adapter = ImageAdapter(mtsxinfo_image)
      holder.itemView.recycler_view.adapter = adapter

      // any image opens the detail page of the whole article
      adapter.setOnItemClickListener { adapter, view, imagePosition ->
        holder.itemView.context.startActivity(
            Intent(
                holder.itemView.context, MeitiPassageDetailActivity::class.java
            ).putExtra(
                "id", _list?.get(position)?.mtsxinfo_id
            )
        )
      }

      if (mtsxinfo_image.isEmpty()) {
        holder.itemView.recycler_view.visibility = View.GONE
      } else {
        holder.itemView.recycler_view.visibility = View.VISIBLE
      }
      // is_zan equal to 1 shows the filled icon; any other value shows the empty one.
      holder.itemView.iv_zan.setImageResource(if (it[position].is_zan == 1) R.drawable.dianzan else R.drawable.dianzan_un)
      holder.itemView.tv_zan.text = "赞${it[position].mtsxinfo_zan}"
      holder.itemView.tv_pinglun.text = "评论${it[position].pjnum}"
      holder.itemView.tv_zan.setOnClickListener {
        // Passes the bean itself so a successful praise can raise its count in place.
        praise(_list!![position], holder.itemView.context)
      }
    }
    // The row listener reads _list at tap time, so it sees any setData or addData made after
    // binding.
    holder.itemView.setOnClickListener {
      holder.itemView.context.startActivity(
          Intent(holder.itemView.context, MeitiPassageDetailActivity::class.java).putExtra(
              "id", _list?.get(position)?.mtsxinfo_id
          )
      )
    }
  }

  /**
   * Sends the praise request for one article, with its id under the key "code". When errorCode is
   * 200 it adds one to mtsxinfo_zan and rebinds all rows; any other code only shows errorMsg.
   */
  private fun praise(mtArticleBean: MtArticleBean, context: Context) {
    val map = HashMap<String, String>()
    map["code"] = mtArticleBean.mtsxinfo_id.toString()
    // context must be a MeitiActivity2, whose lifecycle is handed to the request manager; any
    // other context throws on this cast.
    RequestFactory.getRequestManager((context as MeitiActivity2).lifecycle)
        .get(API.USER_TO_PRAISE, map, object : IRequestCallback {
          override fun onSuccess(response: String) {
            try {
              val jsonObject = JSONObject(response)
              if (200 == jsonObject.getInt("errorCode")) {
                val i = mtArticleBean.mtsxinfo_zan + 1
                mtArticleBean.mtsxinfo_zan = i
                notifyDataSetChanged()
                Toast.makeText(context, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
              } else {
                Toast.makeText(context, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
              }

            } catch (e: JSONException) {
              // Malformed responses are only logged, and the count stays as it was.
              e.printStackTrace()
            }
          }

          // Network failures are ignored, leaving the count unchanged and showing nothing.
          override fun onFailure(throwable: Throwable) {}
        })
  }

  fun setData(articleList: MutableList<MtArticleBean>) {
    _list = articleList
    notifyDataSetChanged()
  }

  fun addData(mutableList: List<MtArticleBean>) {
    // Appends in place, so the list passed to the constructor or to setData grows too; nothing is
    // added while _list is null.
    _list?.addAll(mutableList)
    notifyDataSetChanged()
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
