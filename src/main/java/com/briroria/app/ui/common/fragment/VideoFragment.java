/*
 * Shows a two-column grid of videos for one type, fetched page by page from the video-list
 * endpoint, with a search header above the grid. initView builds the grid, adapter and listeners,
 * and initData then requests page 1. Pull-to-refresh and load-more call getLiveList again after
 * adjusting the shared page and isRefresh fields. Each response either replaces or extends
 * adapterData, the same list the adapter renders, and tapping a cell opens the detail screen for
 * that video. setPassData must be called before the first request, since type is sent with every
 * page.
 */
package com.briroria.app.ui.common.fragment;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.briroria.app.bean.VideoListBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.common.activity.VideoDetailActivity;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in initView and released in onDestroyView, which checks it for null first.
     */
    Unbinder unbinder;
    private MyAdapter adapter;
    private List<VideoListBean> adapterData;
    /**
     * True when the next response should replace the list (first load or pull-to-refresh) and
     * false when it should be appended (load-more); it is read when the response arrives, not when
     * the request is sent.
     */
    private boolean isRefresh;
    /**
     * 1-based page number sent with each request; load-more raises it before asking, and
     * getLiveList lowers it again when that request does not succeed.
     */
    private int page = 1;
    private int user_id;
    private int type;
    private TextView tv_search;

    public VideoFragment() {
    }

    /**
     * Stores the video type sent as the type parameter and returns this fragment so the call can
     * be chained after construction.
     */
    public VideoFragment setPassData(int type) {
        this.type = type;
        return VideoFragment.this;
    }

    @Override
    public View initView() {
        View inflate = mInflater.inflate(R.layout.fragment_video_layout, null);
        unbinder = ButterKnife.bind(this, inflate);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adapter position 0 is the search header, so it gets no offsets, and data items
                // start at 1. When odd positions fall in the left column, position 1 gets 14dp
                // left and 3dp right and position 2 gets 3dp left and 14dp right. This gives wide
                // outer margins and a narrow middle gap, and every data item also gets 14dp on
                // top.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    if (position % 2 == 0) {
                        outRect.left = DialogUtils.dp2px(mContext, 3);
                        outRect.right = DialogUtils.dp2px(mContext, 14);
                    } else {
                        outRect.left = DialogUtils.dp2px(mContext, 14);
                        outRect.right = DialogUtils.dp2px(mContext, 3);
                    }
                    outRect.top = DialogUtils.dp2px(mContext, 14);
                }
            }
        });
        // adapterData is handed to the adapter itself, so later clear and addAll calls on this
        // list change what the grid shows once notifyDataSetChanged runs.
        adapterData = new ArrayList<>();
        adapter = new MyAdapter(R.layout.item_video_layout, adapterData);
        recyclerView.setAdapter(adapter);
        user_id = PrefUtils.getInt(mContext, "user_id", 0);
        addHeader();
        initListener();
        return inflate;
    }

    private void addHeader() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.video_list_header_layout, null);
        tv_search = inflate.findViewById(R.id.tv_search);
        adapter.addHeaderView(inflate);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps for which isFastClick(800) reports a fast repeat are dropped, so a double
                // tap does not open the detail screen twice.
                if (!RxTool.isFastClick(800)) {
                    VideoListBean bean = adapterData.get(position);
                    VideoDetailActivity.actionActivity(mContext, bean.getVideo_id());
                }
            }
        });
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 with isRefresh set makes the response replace everything
                // loaded so far.
                page = 1;
                isRefresh = true;
                getLiveList();
            }
        });
        // 上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; getLiveList rolls it back on failure or an
                // error code, so the next load-more retries the same page.
                page += 1;
                isRefresh = false;
                getLiveList();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.actionActivity(mContext, "");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        page = 1;
        isRefresh = true;
        getLiveList();
    }

    private void getLiveList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Captured so the callbacks know which page this request asked for even if page has moved
        // on, for example after a refresh reset it to 1 while a load-more was still in flight.
        final int requestPage = page;
        RequestFactory.getRequestManager(VideoFragment.this.getLifecycle()).get(API.GET_VIDEO_LIST_BY_TYPE, params, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // The refresh and load-more indicators are stopped before parsing, so they close
                // even when the body is not valid JSON and the catch swallows the error.
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (200 == jsonObject.getInt("errorCode")) {
                        String json = jsonObject.getString("result");
                        List<VideoListBean> list = mGson.fromJson(json, new TypeToken<List<VideoListBean>>() {
                        }.getType());
                        // A refresh empties the list first, while a load-more keeps earlier pages
                        // and appends, so page 2 items follow page 1 items.
                        if (isRefresh) {
                            adapterData.clear();
                        }
                        if (list != null) {
                            adapterData.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (requestPage > 1 && page == requestPage) {
                        page = requestPage - 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Same rollback as a non-200 response; requestPage 1 is never rolled back, so page
                // cannot drop below 1.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                if (null != smartRefreshLayout) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if initView never ran; unbinding clears the bound view fields, which is
        // why the request callbacks check smartRefreshLayout for null.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * Fills each grid cell from one VideoListBean: title, cover image and view count.
     */
    class MyAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<VideoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean item) {
            helper.setText(R.id.tv_title, item.getVideo_title());
            ImageView iv_fengmian = helper.getView(R.id.iv_fengmian);
            // The cover path is appended to API.IMAGE_BOOT to form the image URL, and
            // default_image is shown if loading fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getVideo_fengmian()).error(R.drawable.default_image).into(iv_fengmian);
            // Adding an empty string turns the number into text, so setText treats it as
            // characters rather than as a string resource id.
            helper.setText(R.id.tv_guankan_num, item.getVideo_num() + "");
        }
    }
}
