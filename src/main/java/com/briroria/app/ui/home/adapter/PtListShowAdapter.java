/*
 * Shows a product's group-buy rows inside one delegate cell that hosts a nested list.
 * onBindViewHolder reads the first ProductDetailBean in data, sizes the inner AutoRecyclerView,
 * and fills it through the inner MyAdapter. Each inner row gets an avatar, a name, the remaining
 * headcount, a join-or-view button and a countdown that updates every second. Every timer started
 * in convert is recorded in timers. A row that is recycled or rebound cancels and drops its own
 * timer, and release() cancels the rest, so the owner calls release() when the screen goes away.
 * Button taps go to the listener given to setOnPinTuanClickListener.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.ui.views.AutoRecyclerView;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SpaceItemDecoration;
import com.briroria.app.utils.SpannableStringUtils;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 拼团列表展示适配器
 */
public class PtListShowAdapter extends DelegateAdapter.Adapter<PtListShowAdapter.ViewHolder> {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Only element 0 is read, and its ptlist supplies the inner rows.
     */
    private List<ProductDetailBean> data;
    /**
     * Optional: the button click checks it for null before calling it.
     */
    OnPinTuanClickListener onPinTuanClickListener;
    /**
     * The running row timers; release() cancels them when the screen is torn down.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public PtListShowAdapter(LayoutHelper layoutHelper, Context context, List<ProductDetailBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public int getItemCount() {
        // Always one cell, because every group-buy row lives in the nested list rather than as a
        // delegate cell of its own.
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pt_list_show_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            ProductDetailBean productDetailBean = data.get(0);
            if (productDetailBean != null) {
                final List<ProductDetailBean.PtlistBean> ptlistBeans = productDetailBean.getPtlist();
                // With more than three rows, the inner list is given a fixed height of 210dp
                // converted to pixels; for example, 5 rows give 210dp. With three or fewer rows,
                // the list keeps the height from the layout file.
                if (ptlistBeans.size() > 3) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(210));
                    holder.recycler_view.setLayoutParams(param);
                }
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(context));
                // The spacing is added on the first bind only, so a rebind does not stack it.
                if (holder.recycler_view.getItemDecorationCount() == 0) {
                    holder.recycler_view.addItemDecoration(new SpaceItemDecoration(context, 1));
                }
                // A fresh inner adapter is built on every bind over the bean's ptlist.
                MyAdapter adapter = new MyAdapter(R.layout.pt_item_list_show_layout, ptlistBeans);
                holder.recycler_view.setAdapter(adapter);
                // An empty ptlist hides the nested list.
                if (ptlistBeans.isEmpty()) {
                    holder.recycler_view.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Inner adapter for the group-buy rows. It uses the outer context, listener and timers list,
     * so every row timer is added to the shared list that release() walks.
     */
    class MyAdapter extends BaseQuickAdapter<ProductDetailBean.PtlistBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ProductDetailBean.PtlistBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            super.onViewRecycled(holder);
            CountDownTimer timerTask = (CountDownTimer) holder.getView(R.id.tv_end_time).getTag();
            if (timerTask != null) {
                timerTask.cancel();
                timers.remove(timerTask);
            }
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ProductDetailBean.PtlistBean item) {
            CircleImageView iv_circle_icon = (CircleImageView) helper.getView(R.id.iv_circle_icon);
            Glide.with(context)
                    .load(item.getPintuan_uavatar())
                    .error(R.drawable.default_image)
                    .into(iv_circle_icon);
            helper.setText(R.id.tv_user_name, item.getPintuan_uname());
            // pintuan_shengnum is shown as the number of people still missing; for example, 2
            // gives "还差2人成团".
            helper.setText(R.id.tv_left_pin_yet, "还差" + item.getPintuan_shengnum() + "人成团");
            TextView tv_yi_qi_pin = helper.getView(R.id.tv_yi_qi_pin);
            // The row's pintuan_uid is compared as a string with the stored user_id pref, which
            // defaults to 0. A match shows "查看拼团" and anything else shows "去拼团"; for example, uid
            // "15" with a stored 15 shows "查看拼团".
            tv_yi_qi_pin.setText(item.getPintuan_uid().equals("" + PrefUtils.getInt(mContext, "user_id", 0)) ? "查看拼团" : "去拼团");
            helper.addOnClickListener(R.id.tv_yi_qi_pin);
            // A tap passes the whole row item to the outer listener.
            tv_yi_qi_pin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPinTuanClickListener != null) {
                        onPinTuanClickListener.onClick(item);
                    }
                }
            });

            TextView tv_end_time = helper.getView(R.id.tv_end_time);
            // A row rebound without being recycled still runs its old timer; it is cancelled first.
            CountDownTimer oldTimer = (CountDownTimer) tv_end_time.getTag();
            if (oldTimer != null) {
                oldTimer.cancel();
                timers.remove(oldTimer);
            }
            // pintuan_shengtime is taken as seconds and multiplied by 1000L so the result is a
            // long in milliseconds; for example, 90 becomes 90000.
            CountDownTimer timer = initTimer(tv_end_time, item.getPintuan_shengtime() * 1000L);
            timer.start();
            // Stored on the view so onViewRecycled can cancel it, and kept for release().
            helper.setTag(R.id.tv_end_time, timer);
            timers.add(timer);
        }
    }

    /**
     * Builds a timer but does not start it; the caller must call start(). It ticks every 1000 ms
     * over countdownTime ms. Each tick writes the remaining time into tvCountDown, and the end of
     * the countdown writes "已结束".
     */
    public CountDownTimer initTimer(TextView tvCountDown, long countdownTime) {
        return new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //计算成天时分秒
                try {
                    int daySecondIndex = 24 * 60 * 60;
                    int minsSecondIndex = 60 * 60;
                    int hourSecondIndex = 60;
                    // Splits the remaining milliseconds into whole days, then the hours, minutes
                    // and seconds left after each larger unit. For example, 90061000 ms gives day
                    // 1, hours 25-24=1, mins 1501-1440-60=1 and sec 90061-86400-3600-60=1, shown
                    // as "剩余1天:01:01:01". Days are not zero-padded.
                    int day = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) - (day * 24));
                    int mins = (int) ((millisUntilFinished / (1000 * 60)) - (day * 24 * 60) - (hours * 60));
                    int sec = (int) ((millisUntilFinished / 1000) - (daySecondIndex * day) - (hours * minsSecondIndex) - (mins * hourSecondIndex));
                    SpannableStringBuilder endTime = SpannableStringUtils.getBuilder("")
                            .append("" + day + "天").append(":")
                            .append(hours < 10 ? "0" + hours : hours + "").append(":")
                            .append(mins < 10 ? "0" + mins : mins + "").append(":")
                            .append(sec < 10 ? "0" + sec : sec + "")
                            .create();
                    tvCountDown.setText("剩余" + endTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                tvCountDown.setText("已结束");
            }
        };
    }

    /**
     * Cancels every recorded timer and empties the list; rows bound after this start and record
     * new timers.
     */
    public void release() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    public void setOnPinTuanClickListener(OnPinTuanClickListener onPinTuanClickListener) {
        this.onPinTuanClickListener = onPinTuanClickListener;
    }

    /**
     * Receives the group-buy item of the tapped row.
     */
    public interface OnPinTuanClickListener {
        void onClick(ProductDetailBean.PtlistBean item);
    }

    /**
     * Holds the single cell's nested list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AutoRecyclerView recycler_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }
    }
}
