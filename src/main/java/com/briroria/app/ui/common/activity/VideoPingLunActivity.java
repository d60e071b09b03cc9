/*
 * Shows the comments for one video as a paged, pull-to-refresh list, and lets the user post a new
 * comment or like an existing one. initView reads video_id from the launching intent and user_id
 * from preferences, and builds the adapter over the shared adapterData list. Every load goes
 * through getPingLunList, which uses the page and isRefresh fields set beforehand by initData, the
 * refresh and load-more listeners, or a successful post. The response either replaces or extends
 * adapterData. Likes change the row in place, without a reload. Keyboard callbacks scroll
 * boot_view so that the input row stays above the keyboard.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.briroria.app.bean.VideoPingLun;
import com.briroria.app.bean.VideoPinglunEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the keyboard listener so that mManager, created in initListener, can call
 * onSoftKeyboardOpened and onSoftKeyboardClosed on this activity.
 */
public class VideoPingLunActivity extends MyBaseActivity implements SoftKeyBroadManager.SoftKeyboardStateListener {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private Myadapter adapter;
    @BindView(R.id.et_ping_lun)
    EditText etPingLun;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.boot_view)
    View boot_view;
    @BindView(R.id.ll_scroll_to_view)
    LinearLayout ll_scroll_to_view;
    /**
     * One-based page number for the next request; load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended after
     * the rows already shown.
     */
    private boolean isRefresh;
    /**
     * Stays 0 when the launching intent carries no "video_id" extra.
     */
    private int video_id;
    private int user_id;

    //软键盘状态变化监听以及软键盘高度计算的工具类。
    private SoftKeyBroadManager mManager;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).statusBarDarkFont(true).init();

    }

    @Override
    public void initView() {
        titleBarTitle.setText("评论");
        // Read from the extra that actionActivity writes; defaults to 0.
        video_id = getIntent().getIntExtra("video_id", 0);
        user_id = PrefUtils.getInt(this, "user_id", 0);

        // The list must exist before the adapter is built; the adapter and all callbacks share
        // this one instance, so changing it and then calling notifyDataSetChanged is how rows
        // update.
        adapterData = new ArrayList<>();
        adapter = new Myadapter(R.layout.item_video_ping_lun, adapterData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // When offline at start, only a toast is shown and the list stays empty until the user
        // pulls to refresh.
        if (HttpUtils.isNetworkAvailable(this)) {
            page = 1;
            isRefresh = true;
            getPingLunList();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends video_id, page and user_id as string query values through a request manager tied to
     * this activity's lifecycle.
     */
    private void getPingLunList() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));
        map.put("page", String.valueOf(page));
        map.put("ucode", String.valueOf(user_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_VIDEO_PING_LUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                // unbind nulls the bound fields, so the layout is checked first; both spinners are
                // stopped whichever gesture started the request.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    // Only errorCode 200 counts as success; any other code shows the server's
                    // errorMsg and leaves the list as it was.
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        List<VideoPingLun> videoPingLuns = mGson.fromJson(result, new TypeToken<List<VideoPingLun>>() {
                        }.getType());

                        // A refresh clears the rows before adding; a load-more keeps them, so page
                        // 2 with 10 items adds rows after those already shown.
                        if (isRefresh) {
                            if (null != adapterData) {
                                adapterData.clear();
                            }
                        }
                        adapterData.addAll(videoPingLuns);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VideoPingLunActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed is only logged; the spinners were already
                    // stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes the increment from onLoadMore so a retry asks for the same page: page 3
                // fails, page goes back to 2, and the next load-more asks for 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

        });
    }

    @Override
    public void initListener() {
        titleBarBack.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts over from the first page.
                page = 1;
                isRefresh = true;
                getPingLunList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure rolls it back.
                page++;
                isRefresh = false;
                getPingLunList();
            }
        });

        tvCommit.setOnClickListener(this);

        // Watches boot_view and reports keyboard open and close events to this activity.
        mManager = new SoftKeyBroadManager(boot_view);
        mManager.addSoftKeyboardStateListener(this);
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.tv_commit) {
            // Trimmed, so input made only of spaces counts as empty and is rejected.
            String info = etPingLun.getText().toString().trim();

            if (TextUtils.isEmpty(info)) {
                Toast.makeText(this, "请输入评论", Toast.LENGTH_SHORT).show();
                return;
            }
            pingLun(info);
            // The field is cleared and the keyboard hidden right away, without waiting for the
            // server's reply to the post.
            etPingLun.setText("");
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_ping_lun_layout;
    }

    /**
     * Binds one VideoPingLun to each row of item_video_ping_lun: name, time, like count, text,
     * avatar and like icon.
     */
    class Myadapter extends BaseQuickAdapter<VideoPingLun, BaseViewHolder> {
        public Myadapter(int layoutResId, List<VideoPingLun> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final VideoPingLun item) {
            CircleImageView iv_icon = helper.getView(R.id.iv_icon);
            helper.setText(R.id.tv_name, item.getUser_nickname());

            // addtime is in seconds and Date expects milliseconds, so it is multiplied by 1000 as
            // a long; for example, 1500 becomes 1,500,000 ms.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long videopjAddtime = item.getVideopj_addtime();
            helper.setText(R.id.tv_article_time, sdf.format(new Date(videopjAddtime * 1000)));
            helper.setText(R.id.tv_dian_zan, "" + item.getVideopj_dzcount());
            helper.setText(R.id.tv_ping_lun, item.getVideopj_info());

            // The same default drawable is shown while the avatar loads and when it fails to load.
            Glide.with(VideoPingLunActivity.this).load(item.getUser_portrait()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(iv_icon);

            TextView tvZan = helper.getView(R.id.tv_dian_zan);
            // An is_zan value of 1 selects the filled like icon; any other value selects the
            // outline icon.
            tvZan.setCompoundDrawablesWithIntrinsicBounds(item.getIs_zan() == 1 ? mContext.getDrawable(R.drawable.dianzan) : mContext.getDrawable(R.drawable.dianzan_un), null, null, null);

            tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the user taps, so it reflects where the row is
                    // now, not where it was when bound.
                    dianZan(item.getVideopj_id(), helper.getAdapterPosition());

                }
            });
        }
    }

    /**
     * Shared row list: created in initView, filled by getPingLunList and changed in place by
     * dianZan.
     */
    private List<VideoPingLun> adapterData;

    /**
     * Sends the comment id and user id. On success it adds one to the local like count and marks
     * the row liked, without fetching the list again.
     */
    private void dianZan(int videopj_id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(videopj_id));
        map.put("ucode", String.valueOf(user_id));

        RequestFactory.getRequestManager(getLifecycle()).get(API.VIDEO_PING_LUN_ZAN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        // pos is the adapter position captured when the like icon was tapped.
                        VideoPingLun videoPingLun = adapterData.get(pos);
                        // The count is raised locally by one, for example from 4 to 5.
                        videoPingLun.setVideopj_dzcount(videoPingLun.getVideopj_dzcount() + 1);
                        videoPingLun.setIs_zan(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VideoPingLunActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failed like requests are ignored; the row keeps its old state.
            @Override
            public void onFailure(Throwable t) {

            }

        });
    }


    /**
     * Ignores the height passed in and measures it again from the visible window frame of
     * boot_view.
     */
    @Override
    public void onSoftKeyboardOpened(int keybordHeight) {

        Rect r = new Rect();
        boot_view.getWindowVisibleDisplayFrame(r);
        View rootView = boot_view.getRootView();
        int screenHeight = rootView.getHeight();
        // Keyboard height is the root view height minus the bottom of the visible frame; for
        // example, 2000 − 1200 = 800.
        int keyboardHeight = screenHeight - r.bottom;
        // Gaps of 100 px or less are treated as keyboard hidden.
        if (keyboardHeight > 100) { // 说明键盘是弹出状态
            int[] location = new int[2];
            ll_scroll_to_view.getLocationInWindow(location);
            // How far the bottom of the input row lies below the visible frame; for example, y
            // 1800 + height 100 − bottom 1200 = 700, so it is scrolled up 700 px to sit at the
            // keyboard edge.
            int scrollHeight = (location[1] + ll_scroll_to_view.getHeight()) - r.bottom;
            boot_view.scrollTo(0, scrollHeight);
        } else { // 软件盘是隐藏状态
            boot_view.scrollTo(0, 0);
        }

    }

    @Override
    public void onSoftKeyboardClosed() {

        // Returns the content to its unscrolled position.
        boot_view.scrollTo(0,0);
    }

    /**
     * Posts the text for video_id as user_id. On success it reloads from page 1 and posts a
     * VideoPinglunEvent on the default EventBus for any other subscribers.
     */
    public void pingLun(String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(video_id));
        map.put("ucode", String.valueOf(user_id));
        map.put("text", msg);

        RequestFactory.getRequestManager(getLifecycle()).post(API.ADD_VIDEO_PING_LUN, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (200 == code) {
                        String result = jsonObject.getString("result");
                        // Resets the paging state so the whole list is rebuilt from the first
                        // page.
                        page = 1;
                        isRefresh = true;
                        getPingLunList();
                        EventBus.getDefault().post(new VideoPinglunEvent());
                    } else {
                        Toast.makeText(VideoPingLunActivity.this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

        });
    }

    /**
     * Starts the screen with only the video id; user_id comes from preferences instead.
     */
    public static void actionActivity(Context context, int videoId) {
        Intent intent = new Intent(context, VideoPingLunActivity.class);
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }
}
