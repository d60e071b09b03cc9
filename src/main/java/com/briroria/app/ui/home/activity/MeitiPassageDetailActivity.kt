/*
 * Shows one body-shaping article above a paginated list of its replies, and lets the user like the
 * article, like a reply or post a new reply. Every request is keyed by the intent extra "id" plus
 * the stored "user_id" sent as ucode. initView builds the reply adapter and header view, and later
 * callbacks dereference both, so it must run before any request returns. initData starts an auto
 * refresh, which loads reply page 1 through the pingLun getter, and also loads the article through
 * detailHeader. That call fills the header and attaches it to the adapter. Likes and new replies
 * update the adapter in place instead of reloading the list.
 */
package com.briroria.app.ui.home.activity

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.briroria.app.R
import com.briroria.app.base.MyBaseActivity
import com.briroria.app.bean.MtArticleDetail
import com.briroria.app.bean.MtPingLun
import com.briroria.app.bean.PraiseEvent
import com.briroria.app.net.API
import com.briroria.app.net.interfaces.IRequestCallback
import com.briroria.app.net.manager.RequestFactory
import com.briroria.app.ui.common.activity.ImagePreviewActivity
import com.briroria.app.ui.home.adapter.ImageAdapter
import com.briroria.app.ui.home.adapter.MeitiReplyListAdapter
import com.briroria.app.ui.views.nicedialog.DialogUtils
import com.briroria.app.utils.PrefUtils
import com.briroria.app.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class MeitiPassageDetailActivity : MyBaseActivity() {
    /**
     * Next reply page to request. A refresh resets it to 1, and it only advances after a non-empty
     * page arrives, so an empty load-more asks for the same number again.
     */
    private var page = 1
    /**
     * Set just before each request. True makes the next reply result replace the list, false makes
     * it append. A response that arrives after a later gesture reads the newer value.
     */
    private var isRefresh: Boolean = false
    /**
     * Cleared on every errorCode 200 reply-page response and set on any other code.
     */
    private var isEnd: Boolean = false
    /**
     * Created in initView. Every request callback below uses it, so it must exist before any
     * response arrives.
     */
    internal lateinit var listAdapter: MeitiReplyListAdapter
    /**
     * Inflated in initHeaderView but added to the adapter only when the article detail loads
     * successfully. detailHeader and passagePraise dereference it with !!.
     */
    internal var headerView: View? = null
    private var footerView: View? = null
    /**
     * Three-column grid of the article's images inside the header; imageAdapter holds their
     * relative paths.
     */
    private var rv_pic: RecyclerView? = null
    private var imageAdapter: ImageAdapter? = null


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title layout below the status bar and switches status bar icons to dark.
        ImmersionBar.with(this).titleBar(findViewById<LinearLayout>(R.id.title_layout)).statusBarDarkFont(true).init();
    }

    override fun getLayoutId(): Int {
        return R.layout.acitivity_meiti_passage_detail
    }

    override fun initView() {
        (findViewById(R.id.title_bar_title) as TextView).text = "美体塑形详情"
        (findViewById(R.id.title_bar_back) as RelativeLayout).setOnClickListener { finish() }
        val refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout

        // Pull-down resets paging to page 1 and switches to replace mode before requesting.
        refreshLayout.setOnRefreshListener {
            page = 1
            isRefresh = true
            // Reading the pingLun property is what sends the request; its getter does the work and
            // returns Unit.
            pingLun
        }
        // Load-more keeps the current page number and switches to append mode.
        refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            pingLun
        }
        listAdapter = MeitiReplyListAdapter(ArrayList())
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_zan_count -> {
                    // getItem may return null, and the !! then throws. The flag is set before the
                    // request is sent, and praise sets it again on success.
                    val plID = listAdapter.getItem(position)
                    plID!!.is_zan = 1
                    praise(plID)
                }
                else -> {
                }
            }
        }
        (findViewById(R.id.recycler_view) as RecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Adds a 15dp gap above adapter position 0 only and a 15dp gap below every item. Once
            // the article header is attached, position 0 is that header.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.top = DialogUtils.dp2px(applicationContext, 15f)
                }
                outRect.bottom = DialogUtils.dp2px(applicationContext, 15f)
            }

        })
        (findViewById(R.id.recycler_view) as RecyclerView).adapter = listAdapter
        // The header is inflated here but not attached; detailHeader attaches it once the article
        // arrives.
        initHeaderView()
        initFooterView()
    }

    private fun initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.meiti_passage_detail_header_layout, null)
        rv_pic = headerView!!.findViewById(R.id.rv_pic)
        rv_pic!!.layoutManager = GridLayoutManager(this, 3)
        imageAdapter = ImageAdapter(ArrayList())
        rv_pic!!.adapter = imageAdapter
        // Opens a full preview for the tapped image. For example, a stored path "a.jpg" is sent as
        // API.IMAGE_BOOT followed by "a.jpg" under the "url" extra.
        imageAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@MeitiPassageDetailActivity, ImagePreviewActivity::class.java)
            startActivity(intent.putExtra("url", API.IMAGE_BOOT + imageAdapter!!.data[position]))
        }
    }

    private fun initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.meiti_passage_detail_footer, null)
    }

    override fun initListener() {
        (findViewById(R.id.tv_distribute) as TextView).setOnClickListener {
            val content = (findViewById(R.id.et_content) as EditText).text.toString().trim()
            // The text is trimmed first, so whitespace-only input is rejected with a prompt and no
            // request is made.
            if (content.isEmpty()) {
                ToastUtil.showShort(this@MeitiPassageDetailActivity, "请输入你想说的话")
                return@setOnClickListener
            }
            val code = intent.getIntExtra("id", 0)
            // Insertion order is kept, so the form goes out as ucode, code, text.
            val params = LinkedHashMap<String, String>()
            params.put("ucode", PrefUtils.getInt(this, "user_id", 0).toString())
            params.put("code", code.toString())
            params.put("text", content)
            // The input box is cleared as soon as the request is issued, not on success; onFailure
            // puts the text back.
            RequestFactory.getRequestManager(lifecycle)
                .post(API.ADD_SHAPING_TEXT, params, object : IRequestCallback {
                    override fun onSuccess(response: String?) {
                        try {
                            val result = JSONObject(response!!)
                            // The server message is shown whatever the error code is.
                            ToastUtil.showShort(this@MeitiPassageDetailActivity, result.get("errorMsg").toString())
                            val data = Gson().fromJson(result.optString("result"), MtPingLun::class.java)
                            // The new reply is inserted at the top of the list only when the code
                            // is 200 and "result" parses into an object. Otherwise the list is
                            // left unchanged.
                            if (200 == result.optInt("errorCode") && data != null) {
                                listAdapter.addData(0, data)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        ToastUtil.showShort(this@MeitiPassageDetailActivity, "发布失败，请重试")
                        (findViewById(R.id.et_content) as EditText).setText(content)
                    }

                })
            (findViewById(R.id.et_content) as EditText).setText("")
            (findViewById(R.id.et_content) as EditText).clearFocus()
        }
    }

    public override fun initData() {
        (findViewById(R.id.refreshLayout) as SmartRefreshLayout).autoRefresh()
        detailHeader
    }

    /**
     * Reading this property fetches the article detail. On errorCode 200 it fills the header's
     * avatar, name, time, text, like and reply counts and images, then adds the header to the
     * adapter.
     */
    private val detailHeader: Unit get() {
        val code = intent.getIntExtra("id", 0)
        val param = HashMap<String, String>()
        param["code"] = code.toString()
        param["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()

        RequestFactory.getRequestManager(lifecycle).get(API.GET_STAR_ARTICLE_DETIAL, param, object : IRequestCallback {
            override fun onSuccess(response: String?) {
                try {
                    val json = JSONObject(response)
                    val errorCode = json.getInt("errorCode")
                    if (200 == errorCode) {
                        val result = json.getString("result")
                        val mtArticleDetail = mGson.fromJson(result, MtArticleDetail::class.java)
                        if (mtArticleDetail != null) {
                            Glide.with(this@MeitiPassageDetailActivity).load(mtArticleDetail.user_portrait).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(headerView!!.findViewById(R.id.civ) as CircleImageView)
                            (headerView!!.findViewById(R.id.tv_name) as TextView).text = mtArticleDetail.user_nickname
                            // The add time is treated as seconds and multiplied by 1000 before
                            // formatting. For example, 60 becomes 60000 ms.
                            val timeDate = mtArticleDetail.mtsxinfo_addtime.toLong()
                            (headerView!!.findViewById(R.id.tv_time) as TextView).text = TimeUtils.millis2String(timeDate * 1000)
                            val content = mtArticleDetail.mtsxinfo_text
                            (headerView!!.findViewById(R.id.tv_content) as TextView).text = content
                            (headerView!!.findViewById(R.id.tv_praise) as TextView).text = "赞 " + mtArticleDetail.mtsxinfo_zan
                            (headerView!!.findViewById(R.id.tv_praise) as TextView).setCompoundDrawablesWithIntrinsicBounds(if (mtArticleDetail.is_zan == 1) resources.getDrawable(R.drawable.dianzan) else resources.getDrawable(R.drawable.dianzan_un), null, null, null)
                            (headerView!!.findViewById(R.id.tv_reply) as TextView).text = "评论 " + mtArticleDetail.pjnum
                            (headerView!!.findViewById(R.id.tv_praise) as TextView).setOnClickListener {
                                // 点赞
                                passagePraise(mtArticleDetail)
                            }
                            listAdapter.addHeaderView(headerView)

                            // An empty image string hides the grid. Otherwise the string is split
                            // on commas, so "a.jpg,b.jpg" gives two cells.
                            rv_pic!!.visibility = if (mtArticleDetail.mtsxinfo_image.length == 0) View.GONE else View.VISIBLE
                            val splitPic = mtArticleDetail.mtsxinfo_image.split(",")
                            imageAdapter!!.setNewData(splitPic)
                        }
                    } else {
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // A failed detail request is ignored, so the header is never attached and the list
            // shows replies only.
            override fun onFailure(throwable: Throwable?) {

            }
        })
    }

    /**
     * Likes the article by mtsxinfo_id. On errorCode 200 the label shows the loaded count plus
     * one, so "5" is shown as 6. The icon switches to liked, and a PraiseEvent is posted on the
     * default EventBus for any subscriber.
     */
    private fun passagePraise(mtArticleDetail: MtArticleDetail) {
        val params = HashMap<String, String>()
        params["code"] = mtArticleDetail.mtsxinfo_id.toString()
        params["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()
        RequestFactory.getRequestManager(lifecycle).get(API.USER_TO_PRAISE, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                try {
                    val jsonObject = JSONObject(response)
                    val errorCode = jsonObject.getInt("errorCode")
                    if (200 == errorCode) {//说明请求 网络 或数据 成功
                        // The count is parsed from the model string, not read from the label.
                        val parInt = mtArticleDetail.mtsxinfo_zan.toInt() + 1
                        (headerView!!.findViewById(R.id.tv_praise) as TextView).text = "赞 $parInt"
                        (headerView!!.findViewById(R.id.tv_praise) as TextView).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.dianzan), null, null, null)
                        listAdapter.notifyDataSetChanged()
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(PraiseEvent())// 发布消息（可以是任何类型的对象）
                    } else {
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(throwable: Throwable) {

            }
        })
    }

    /**
     * Reading this property requests one page of replies for the current page number and applies
     * it in replace or append mode, depending on isRefresh.
     */
    private val pingLun: Unit get() {
        val code = intent.getIntExtra("id", 0)
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["code"] = code.toString()
        params["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()
        RequestFactory.getRequestManager(lifecycle).get(API.GET_STAR_ARTICLE_PING_LUN, params, object : IRequestCallback {
            override fun onSuccess(response: String) {
                // Both the refresh and load-more indicators are stopped before parsing, whichever
                // one started the request, so a parse error still leaves no spinner running.
                if ((findViewById(R.id.refreshLayout) as SmartRefreshLayout) != null) {
                    (findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
                    (findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                }
                try {
                    val jsonObject = JSONObject(response)
                    val errorCode = jsonObject.getInt("errorCode")
                    if (200 == errorCode) {//说明请求 网络 或数据 成功
                        isEnd = false
                        val result = jsonObject.getString("result")
                        // A TypeToken is needed so Gson keeps the List<MtPingLun> element type.
                        val mtPingLunList = mGson.fromJson<List<MtPingLun>>(result, object : TypeToken<List<MtPingLun>>() {

                        }.type)
                        if (mtPingLunList.size > 0) {
                            // An empty page leaves the counter unchanged, so the next load-more
                            // asks for the same page.
                            page++
                        }
                        if (isRefresh) {
                            // In refresh mode the list is cleared, then filled with page 1.
                            listAdapter.setNewData(null)
                            listAdapter.setNewData(mtPingLunList)
                        } else {
                            listAdapter.addData(mtPingLunList)
                        }
                    } else {
                        // Any non-200 code marks the end and shows the server message; the list is
                        // left as it was.
                        isEnd = true
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // On failure only the indicators stop. page is unchanged, so a retry requests the same
            // page.
            override fun onFailure(throwable: Throwable) {
                if ((findViewById(R.id.refreshLayout) as SmartRefreshLayout) != null) {
                    (findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
                    (findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                }
            }
        })
    }

    /**
     * Likes a single reply by its mtsxinfopj_id. For a null argument, Kotlin's null toString sends
     * the text "null" as the code.
     */
    private fun praise(plID: MtPingLun?) {
        val param = HashMap<String, String>()
        param["code"] = plID?.mtsxinfopj_id.toString()
        param["ucode"] = PrefUtils.getInt(this, "user_id", 0).toString()
        RequestFactory.getRequestManager(lifecycle).get(API.ADD_ARTICLE_ZAN, param, object : IRequestCallback {
            override fun onSuccess(response: String) {
                try {
                    val json = JSONObject(response)
                    val errorCode = json.getInt("errorCode")
                    if (200 == errorCode) {//说明请求 网络 或数据 成功
                        // On success only the flag changes, no count is touched, and the whole
                        // list is redrawn so the reply shows as liked.
                        plID!!.is_zan = 1
                        listAdapter.notifyDataSetChanged()
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@MeitiPassageDetailActivity, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(throwable: Throwable) {

            }
        })
    }

    /**
     * Empty; every click in this screen is wired directly in initView, initHeaderView,
     * initListener or detailHeader.
     */
    public override fun processClick(v: View) {

    }

}
