/*
 * Shows a two-column grid of live entries under a header that holds a search field and an image
 * banner, loading pages from the server into a list that the adapter shares. initView must run
 * first, because it binds the views, creates adapterData and the adapter, adds the header and
 * registers the listeners. initData then fetches the banner, the first onResume loads page 1, and
 * pull-to-refresh or load-more call getLiveList, whose callback either clears the list or appends
 * to it depending on isRefresh. Tapping an entry asks the server for a play address and opens the
 * player with it, and type, set through setPassData, picks which list the server returns.
 */
package com.briroria.app.ui.common.fragment;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.LiveListBean;
import com.briroria.app.bean.MyBannerBean;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyAdapter adapter;
    private List<LiveListBean> adapterData;
    /**
     * Next page to request; it starts at 1 and is reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Set before each getLiveList call; true makes the success callback clear the list before
     * adding, while false appends and lets a failure roll the page back.
     */
    private boolean isRefresh;
    private Banner banner;
    private TextView tv_search;
    /**
     * Keeps onResume from reloading the list after the first time the fragment resumes.
     */
    private boolean isFirst = true;
    private int user_id;
    Unbinder unbinder;
    /**
     * Sent as the "type" query parameter of every list request.
     */
    private int type;

    /**
     * Returns this so the type can be set in the same expression that creates the fragment.
     */
    public LiveFragment setPassData(int passData) {
        this.type = passData;
        return this;
    }

    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_live_layout, null);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adapter position 0 is the header added in addHeader, so it gets no offsets; odd
        // positions get 15 dp on the left and 2 dp on the right, and even ones get the mirror, so
        // position 3 gets left 15 and right 2 while position 4 gets left 2 and right 15, and every
        // item gets 13 dp below.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    return;
                } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = DialogUtils.dp2px(mContext, 15);
                    outRect.right = DialogUtils.dp2px(mContext, 2);
                } else {
                    outRect.right = DialogUtils.dp2px(mContext, 15);
                    outRect.left = DialogUtils.dp2px(mContext, 2);
                }
                outRect.bottom = DialogUtils.dp2px(mContext, 13);
            }
        });
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_live_list_item, adapterData);
        recyclerView.setAdapter(adapter);
        // Read once when the view is built, with 0 when nothing is stored, and sent as "ucode"
        // when a play address is requested.
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        addHeader();
        initListener();
        return view;
    }

    private void addHeader() {
        // The header is inflated without a parent and handed to the adapter, so it scrolls with
        // the grid as adapter position 0.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.live_list_header_layout, null);
        tv_search = (TextView) headerView.findViewById(R.id.tv_search);
        banner = (Banner) headerView.findViewById(R.id.banner);
        adapter.addHeaderView(headerView);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击过快的处理
                if (RxTool.isFastClick(800)) {
                    return;
                }
                LiveListBean liveListBean = adapterData.get(position);
                getLivePlayUrl(liveListBean);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and marks the request so that the old items
                // are replaced, not appended.
                page = 1;
                isRefresh = true;
                getLiveList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request and is lowered again if the request
                // fails. A failed load-more therefore asks for that page again on the next try.
                page++;
                isRefresh = false;
                getLiveList();
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with an empty string as its argument.
                SearchActivity.actionActivity(mContext, "");
            }
        });
    }

    private void getLivePlayUrl(LiveListBean liveListBean) {
        int livelist_id = liveListBean.getLivelist_id();
        Map<String, String> map = new HashMap<>();
        // The entry's livelist_id goes as "code" and the stored user id as "ucode".
        map.put("code", String.valueOf(livelist_id));
        map.put("ucode", String.valueOf(user_id));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_PLAY_URL, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    // An errorCode of 200 means success, and the "result" string goes to the
                    // player together with the entry id; any other code shows the server's
                    // errorMsg as a toast, and a response that is not JSON or lacks these keys
                    // only prints the exception.
                    if (200 == errorCode){
                        String res = jsonObject.getString("result");
                        LiveVideoPlayerActivity.actionActivity(mContext, res, String.valueOf(livelist_id));
                    }else {
                        String errorMsg = jsonObject.getString("errorMsg");
                        Toast.makeText(mContext, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Gives the banner a circle indicator and an adapter over the list of image addresses.
     */
    private void initBanner(Banner banner, List<String> list) {
        ImageBannerAdapter imageBannerAdapter = new ImageBannerAdapter(mContext, list);
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setAdapter(imageBannerAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getBanner();
    }

    private void getBanner() {
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIVE_BANNER_IMAGE, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String res = jsonObject.getString("result");
                        // Only each entry's advert_img is kept, in server order, as the list the
                        // banner shows.
                        List<MyBannerBean> myBannerBeans = mGson.fromJson(res, new TypeToken<List<MyBannerBean>>() {
                        }.getType());
                        List<String> list = new ArrayList<>();
                        for (MyBannerBean myBannerBean : myBannerBeans) {
                            list.add(myBannerBean.getAdvert_img());
                        }
                        initBanner(banner, list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads page 1; later resumes keep the current list until the user
        // refreshes.
        if (isFirst) {
            page = 1;
            isRefresh = true;
            getLiveList();
            isFirst = false;
        }
    }

    private void getLiveList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        RequestFactory.getRequestManager(getLifecycle()).get(API.GET_LIST_BY_TYPE, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Both finish calls run whichever gesture started the request, and the null check
                // covers a response that arrives after onDestroyView has unbound the views.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (200 == errorCode) {
                        String res = jsonObject.getString("result");
                        List<LiveListBean> liveListBeans = mGson.fromJson(res, new TypeToken<List<LiveListBean>>() {
                        }.getType());
                        // On a refresh the old items are cleared even when the server returns a
                        // null list, which leaves the grid empty; on load-more a null list adds
                        // nothing.
                        if (isRefresh){
                            adapterData.clear();
                        }
                        if (liveListBeans != null) {
                            adapterData.addAll(liveListBeans);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The rollback applies only to load-more and never takes page below 1, so after a
                // failed refresh page stays 1.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both bound view fields to null, and the null checks in getLiveList's
        // callbacks rely on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fills one grid cell per LiveListBean in adapterData with the title, the count and a cover
     * image.
     */
    class MyAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<LiveListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveListBean item) {
            helper.setText(R.id.tv_video_title, item.getLive_name());
            helper.setText(R.id.tv_click_rate, "" + item.getLivelist_num());
            ImageView iv_fengmian = helper.getView(R.id.iv_fengmian);
            // The item's cover path is appended to API.IMAGE_BOOT, and default_image shows while
            // the image loads and when loading fails.
            Glide.with(mContext)
                    .load(API.IMAGE_BOOT + item.getLive_fengmian())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_fengmian);
        }
    }
}
