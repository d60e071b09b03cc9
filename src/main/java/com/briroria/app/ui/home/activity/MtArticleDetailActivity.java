/*
 * Shows one article with its paged comments, and lets the user post comments and like them.
 * refreshData starts two independent requests: getDetail fills the header and the WebView, and
 * getPingLun loads page 1 of the comments. Load-more appends later pages through the shared page
 * and isRefresh fields. A successful comment or like calls refreshData, so the whole screen
 * reloads. A SoftKeyBroadManager on boot_view reports keyboard changes, and the activity scrolls
 * boot_view so ll_scroll_to_view stays above the keyboard.
 */
package com.briroria.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.MtArticleDetail;
import com.briroria.app.bean.MtPingLun;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SoftKeyBroadManager;
import com.briroria.app.utils.SoftKeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MtArticleDetailActivity extends MyBaseActivity implements SoftKeyBroadManager.SoftKeyboardStateListener {

    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_little_title)
    TextView tvLittleTitle;
    @BindView(R.id.tv_article_time)
    TextView tvArticleTime;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_ping_lun)
    EditText et_ping_lun;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.boot_view)
    View boot_view;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.ll_scroll_to_view)
    LinearLayout ll_scroll_to_view;


    /**
     * Article id from the "id" extra, 0 when missing. It is sent as "code" with the detail,
     * comment-list and new-comment requests.
     */
    private int id;
    /**
     * Read from preferences, 0 when nothing is stored; sent as "ucode" when posting a comment or a
     * like.
     */
    private int user_id;
    /**
     * 1-based comment page number. Load-more raises it before sending, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    /**
     * Created in initListener and deregistered in onDestroy, so onDestroy relies on initListener
     * having run first.
     */
    private SoftKeyBroadManager mManager;
    private List<MtPingLun> commnetData;
    private MyAdapter adapterComment;
    /**
     * True makes the comment response replace the list; false makes it append. The flag is set
     * just before each comment request.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_five_star_article_detail;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(titleLayout)
                .init();
    }

    @Override
    public void initView() {
        titleBarTitle.setText("文章详情");
        id = getIntent().getIntExtra("id", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);
        initWebView();
        initRecyclerView();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void initData() {
        //请求网络 展示数据
        boolean networkAvailable = HttpUtils.isNetworkAvailable(this);
        if (networkAvailable) {

            refreshData();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void initListener() {
        // The manager watches boot_view's size to detect the keyboard and calls
        // onSoftKeyboardOpened or onSoftKeyboardClosed.
        mManager = new SoftKeyBroadManager(boot_view);
        mManager.addSoftKeyboardStateListener(MtArticleDetailActivity.this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads both the article and page 1 of the comments, not only the list.
                refreshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isRefresh = false;
                getPingLun();
            }
        });
        titleBarBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }


    private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        // JavaScript must be on for the onload script that getDetail puts in front of the article
        // HTML, which resizes the images.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commnetData = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own, so scrolling is left to
        // the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);

        adapterComment = new MyAdapter(R.layout.item_comment_layout, commnetData);
        recyclerView.setAdapter(adapterComment);
    }

    /**
     * page and isRefresh are set before getPingLun, because the request reads page when it builds
     * its parameters and the callback reads isRefresh. The detail request does not use either
     * field.
     */
    public void refreshData() {
        getDetail();
        isRefresh = true;
        page = 1;
        getPingLun();


    }

    private void getPingLun() {
        Map<String, String> pingLun = new HashMap<>();
        pingLun.put("page", String.valueOf(page));
        pingLun.put("code", String.valueOf(id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_STAR_ARTICLE_PING_LUN, pingLun, new IRequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // This comment callback is the only one that ends the refresh animation; the
                // detail request never touches it.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int errorCode = json.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = json.getString("result");
                        List<MtPingLun> tempData = mGson.fromJson(result, new TypeToken<List<MtPingLun>>() {
                        }.getType());
                        // A refresh replaces the old comments; a load-more adds the new page after
                        // them.
                        if (isRefresh) {
                            commnetData.clear();
                        }
                        commnetData.addAll(tempData);
                        adapterComment.notifyDataSetChanged();

                    } else {
                        // On a server error, both refresh and load-more leave the list as it is
                        // and only show errorMsg.
                        String errorMsg = json.getString("errorMsg");
                        Toast.makeText(MtArticleDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // For example, a load-more that moved page from 3 to 4 and then failed puts page
                // back to 3, so the next load-more asks for 4 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Loads the article header and body. onFailure is empty, so a failed load leaves whatever was
     * shown before.
     */
    private void getDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_STAR_ARTICLE_DETIAL, params, new IRequestCallback() {
            @Override
            public void onSuccess(String responseBody) {

                try {
                    JSONObject json = new JSONObject(responseBody);
                    int errorCode = json.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = json.getString("result");

                        MtArticleDetail data = mGson.fromJson(result, MtArticleDetail.class);

                        if (data != null) {
                            tv_title.setText(data.getMtsxinfo_title());
                            //文章时间
                            long mtsxinfo_addtime = data.getMtsxinfo_addtime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // The timestamp is multiplied by 1000 and handed to Date as
                            // milliseconds; for example, 86400 becomes 86,400,000. The date is
                            // formatted in the device's default time zone.
                            tvArticleTime.setText(sdf.format(new Date(mtsxinfo_addtime * 1000)));

                            //加载网页
                            String mtsxinfo_text = data.getMtsxinfo_text();

                            // After the page loads, this script sets every img to 100% width and
                            // auto height so images fit the view's width. It runs only because
                            // JavaScript is enabled in initWebView.
                            String webData = "<script type='text/javascript'> window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){" +
                                    "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                                    "}}</script>";

                            // The script is put in front of the article HTML. A null base URL
                            // means relative links in the article resolve against no site.
                            webView.loadDataWithBaseURL(null, webData + mtsxinfo_text, "text/html", "UTF-8", null);
                            Glide.with(MtArticleDetailActivity.this).load(data.getUser_portrait()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(ivIcon);
                            tvLittleTitle.setText(data.getUser_nickname());

                        }

                    } else {
                        String errorMsg = json.getString("errorMsg");
                        Toast.makeText(MtArticleDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    @Override
    public void processClick(View v) {
        switch (v.getId()) {

            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_commit:
                // Trimmed first, so input of only spaces counts as empty and no request is sent.
                String content = et_ping_lun.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(MtArticleDetailActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                    return;
                }
                pingLun(content);
                // The field is cleared and the keyboard hidden straight away, without waiting for
                // the post to finish; the text is not put back if the post fails.
                et_ping_lun.setText("");
                SoftKeyboardUtils.hideSoftKeyboard(MtArticleDetailActivity.this);


                break;
        }
    }

    /**
     * Ignores keyboardHeightInPx and measures the gap between the root view's height and the
     * bottom of the visible frame instead.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        //当父容器高度变化时执行
        Rect r = new Rect();
        boot_view.getWindowVisibleDisplayFrame(r);
        int screenHeight = boot_view.getRootView().getHeight();
//输入法的高度
        int heightDifference = screenHeight - r.bottom;
        // For example, with a root height of 2000 and a visible bottom of 1200, the gap is 800. If
        // ll_scroll_to_view's top is at 1500 and its height is 100, the scroll is 1500 + 100 −
        // 1200 = 400, which lifts its bottom edge to the visible bottom.
        if (heightDifference > 100) {
            int[] a = new int[2];
            ll_scroll_to_view.getLocationInWindow(a);
            int scrollHeight = a[1] + ll_scroll_to_view.getHeight() - r.bottom;
            boot_view.scrollTo(0, scrollHeight);
        }else {
            // A gap of 100 or less resets the scroll, just as closing the keyboard does.
            boot_view.scrollTo(0, 0);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        boot_view.scrollTo(0, 0);
    }

    /**
     * Binds one comment: author, date, like count, text and avatar, plus the like button.
     */
    class MyAdapter extends BaseQuickAdapter<MtPingLun, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<MtPingLun> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MtPingLun item) {
            CircleImageView ivIcon = helper.getView(R.id.iv_icon);
            helper.setText(R.id.tv_li_de, item.getUser_nickname());
            //文章时间
            long mtsxinfopj_addtime = item.getMtsxinfopj_addtime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Comment timestamps get the same ×1000 conversion to milliseconds as the article
            // time.
            helper.setText(R.id.tv_article_time, sdf.format(new Date(mtsxinfopj_addtime * 1000)));
            // Adding the count to "" turns it into text, so setText gets a string and not an int.
            helper.setText(R.id.tv_dian_zan, "" + item.getMtsxinfopj_zan());
            helper.setText(R.id.tv_content, item.getMtsxinfopj_text());
            Glide.with(MtArticleDetailActivity.this).load(item.getUser_portrait()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(ivIcon);

            TextView tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            // The listener is set again on every bind and replaces the old one. The position is
            // read at click time, so it matches the row as it is when tapped.
            tv_dian_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = helper.getAdapterPosition();
                    dianZan(item.getMtsxinfopj_id(), pos);
                }
            });

        }
    }


    /**
     * Sends a like for comment code on behalf of user_id. On success it calls refreshData, which
     * reloads the article and page 1 of the comments. Failures are ignored.
     */
    public void dianZan(int code, final int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(code));
        params.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.ADD_ARTICLE_ZAN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int errorCode = json.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = json.getString("result");
                        refreshData();
                        Toast.makeText(MtArticleDetailActivity.this, "" + json.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        String errorMsg = json.getString("errorMsg");
                        Toast.makeText(MtArticleDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });


    }

    /**
     * Posts a new comment on this article with POST. On success refreshData reloads page 1 so the
     * new comment can appear. On a server error errorMsg is shown; a network failure is ignored.
     */
    public void pingLun(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(id));
        params.put("ucode", String.valueOf(user_id));
        params.put("text", content);
        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_ARTICLE_PING_LUN, params, new IRequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int errorCode = json.getInt("errorCode");
                    if (200 == errorCode) {
                        String result = json.getString("result");
                        refreshData();
                    } else {
                        String errorMsg = json.getString("errorMsg");
                        Toast.makeText(MtArticleDetailActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    /**
     * Entry point for this screen; the "id" key must match the one initView reads.
     */
    public static void actionActivity(Context context, int id) {
        Intent intent = new Intent(context, MtArticleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
