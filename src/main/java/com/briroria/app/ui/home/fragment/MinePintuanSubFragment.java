/*
 * Shows one tab of the user's group-buy records. The tab position from the arguments is sent as
 * the state filter, together with the stored user id and a page number, and the reply fills a
 * paged list. The first onResume loads page one. After that, the refresh and load-more callbacks
 * set the refresh flag and the page before calling getData, and its reply handler reads that same
 * flag to replace or append rows. Each row shows product, price and status, runs a countdown while
 * a remaining time is given, and has two buttons that open the group detail or the order detail.
 */
package com.briroria.app.ui.home.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.briroria.app.R;
import com.briroria.app.base.BaseFragment;
import com.briroria.app.bean.MinePintuanSubBean;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.home.activity.PintuanDetailActivity;
import com.briroria.app.ui.mine.activity.OrderDetailActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpannableStringUtils;
import com.briroria.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePintuanSubFragment extends BaseFragment {
    /**
     * Makes onResume load only once; later resumes keep the list as it is, and new rows come only
     * from refresh or load more.
     */
    private boolean isFirst = true;
    private SmartRefreshLayout refreshLayout;

    private MinePintuanSubAdapter subAdapter;

    /**
     * Number of the last page that loaded; it rises only when a load-more reply brings rows and is
     * reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * True for a refresh (replace the list), false for a load more (append); the reply handler
     * reads the field when the reply arrives, not when the request was sent.
     */
    private boolean refresh = true;

    private View emptyView;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            getData();
            isFirst = false;
        }
    }

    /**
     * Creates a tab page; the position stored here is read by getData as the state filter, so the
     * argument must be set before the first onResume.
     */
    public static MinePintuanSubFragment getInstance(int position) {
        MinePintuanSubFragment subFragment = new MinePintuanSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh = false;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh = true;
                page = 1;
                getData();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_data_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        subAdapter = new MinePintuanSubAdapter(new ArrayList<>());
        recyclerView.setAdapter(subAdapter);
        subAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two buttons registered in convert reach this listener; any other id
                // falls through the switch and does nothing.
                switch (view.getId()) {
                    case R.id.tv_group_detail:
                        PintuanDetailActivity.action(getContext(), subAdapter.getItem(position).pintuan_pintuanid);
                        break;
                    case R.id.tv_order_detail:
                        // pintuan_orderid is a string and must hold a decimal integer for
                        // parseInt; the fixed "2" is passed to OrderDetailActivity as given.
                        OrderDetailActivity.actionActivity(getContext(), Integer.parseInt(subAdapter.getItem(position).pintuan_orderid), "2");
                        break;
                }
            }
        });
        initEmptyView();
    }

    private void initEmptyView() {
        // Inflated once without a parent and kept, so every empty refresh reuses the same view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_mine_pintuan_sub, null);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The tab index itself is the state value sent, e.g. the second tab sends "1".
        map.put("state", getArguments().getInt("position") + "");
        // The user id from preferences goes in as "code"; 0 is sent when none is stored.
        map.put("code", PrefUtils.getInt(getContext(), "user_id", 0) + "");
        // page holds the last loaded page; loading more asks for the next one
        map.put("page", (refresh ? page : page + 1) + "");
        RequestFactory.getRequestManager(getLifecycle()).get(API.ORDER_PTINFO_LIST, map, new IRequestCallback() {
            @Override
            public void onSuccess(String result) {
                MinePintuanSubBean bean = new Gson().fromJson(result, MinePintuanSubBean.class);
                // Replies whose errorCode is not 200 leave the list, the page and the load-more
                // setting untouched.
                if (bean.errorCode == 200) {
                    // Load more stays on until the reply reports its current page as the last one;
                    // e.g. current_page 3 with last_page 3 turns it off.
                    refreshLayout.setEnableLoadMore(bean.result.current_page != bean.result.last_page);
                    if (refresh) {
                        // Clearing first means an empty reply leaves no old rows under the empty
                        // view.
                        subAdapter.setNewData(null);
                        if (!bean.result.data.isEmpty()) {
                            subAdapter.setNewData(bean.result.data);
                        } else {
                            subAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        if (!bean.result.data.isEmpty()) {
                            // page advances only when rows arrive, so an empty load-more reply
                            // keeps the same page and shows the server's errorMsg instead.
                            page++;
                            subAdapter.addData(bean.result.data);
                        } else {
                            ToastUtil.showShort(getActivity(), bean.errorMsg);
                        }
                    }
                }
                // Both finish calls run whatever the error code is, so the spinner stops on
                // non-200 replies as well; onFailure stops them too.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtil.showShort(getActivity(), e.getMessage());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_list_layout, null);
    }

    class MinePintuanSubAdapter extends BaseQuickAdapter<MinePintuanSubBean.Result.Item, BaseViewHolder> {
        public MinePintuanSubAdapter(List<MinePintuanSubBean.Result.Item> list) {
            super(R.layout.item_mine_pintuan_sub, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MinePintuanSubBean.Result.Item item) {
            Glide.with(mContext).load(API.IMAGE_BOOT + item.productinfo.product_picture).placeholder(R.drawable.default_image).into((ImageView) helper.getView(R.id.iv_product_img));
            // Status 0 shows as in progress in the highlight colour, 1 as success and any other
            // value as failed in the plain text colour; the original price's paint flags are then
            // replaced with strike-through plus anti-aliasing.
            helper.setText(R.id.tv_group_num, item.pintuan_addtime)
                    .setText(R.id.tv_status, item.pintuan_status == 0 ? "进行中" : (item.pintuan_status == 1 ? "成功" : "失败"))
                    .setTextColor(R.id.tv_status, item.pintuan_status == 0 ? mContext.getResources().getColor(R.color.main_color_FC5F78) : mContext.getResources().getColor(R.color.txt_333333))
                    .setText(R.id.tv_pintuan_title, item.productinfo.product_title)
                    .setText(R.id.tv_label, item.productinfo.product_ptnum + "人拼")
                    .setText(R.id.tv_price, PriceUtils.displayPrice(item.productinfo.product_cxmoney, 10))
                    .setText(R.id.tv_old_price, "¥" + item.productinfo.product_money);
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextView tvTimer = helper.getView(R.id.tv_timer);
            tvTimer.setVisibility(item.pintuan_status == 0 ? View.VISIBLE : View.GONE); //拼团倒计时
            // The view keeps its latest timer; a rebind cancels it, so a recycled row shows only
            // its current item's countdown.
            Object oldTimer = tvTimer.getTag(R.id.tv_timer);
            if (oldTimer instanceof com.briroria.app.utils.CountDownTimer) {
                ((com.briroria.app.utils.CountDownTimer) oldTimer).cancel();
            }
            tvTimer.setTag(R.id.tv_timer, null);
            // A timer is started whenever time remains, even for a group whose status hides the
            // timer view.
            if (item.pintuan_shengtime != 0) {
                // pintuan_shengtime is in seconds; e.g. 90 becomes 90000 ms. A new timer starts on
                // every bind.
                com.briroria.app.utils.CountDownTimer timer = initTimer(tvTimer, item.pintuan_shengtime * 1000L);
                tvTimer.setTag(R.id.tv_timer, timer);
                timer.start();
            }
            // Registering the buttons here routes their taps to the onItemChildClick listener set
            // in onViewCreated.
            helper.addOnClickListener(R.id.tv_group_detail)
                    .addOnClickListener(R.id.tv_order_detail);
        }

        /**
         * Counts down in one-second ticks and writes the remaining time into tv as days plus
         * zero-padded hours, minutes and seconds.
         */
        public com.briroria.app.utils.CountDownTimer initTimer(final TextView tv, long timeMillis) {
            return new com.briroria.app.utils.CountDownTimer(timeMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Each unit subtracts the larger units already taken; e.g. 90061000 ms
                        // gives 1 day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 1 second,
                        // shown as 1天:01:01:01.
                        int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                        int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) - (days * 24));
                        int minutes = (int) ((millisUntilFinished / (1000 * 60)) - (days * 24 * 60) - (hours * 60));
                        int second = (int) ((millisUntilFinished / 1000) - (days * 24 * 60 * 60)
                                - (hours * 60 * 60) - (minutes * 60));

                        // Days are not padded, while hours, minutes and seconds below 10 get a
                        // leading zero.
                        SpannableStringBuilder strCountDown = SpannableStringUtils.getBuilder("")
                                .append(days + "天")
                                .append(":")
                                .append((hours < 10 ? "0" + hours : hours + "")).append(":")
                                .append(((minutes < 10 ? "0" + minutes : minutes + "")) + "")
                                .append(":")
                                .append((second < 10 ? "0" + second : second + "") + "").create();
                        tv.setText("拼团倒计时 " + strCountDown);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // When the count reaches zero the text switches to the ended label.
                    tv.setText("已结束");
                }
            };
        }
    }
}
