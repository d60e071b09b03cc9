/*
 * Adapter for reward records. Each row shows the sender's nickname, the word 送出, and the gift name
 * with its count, each segment followed by a foreground-color call. It also shows the reward time
 * as hours, minutes and seconds.
 */
package com.briroria.app.live.livepush;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.DaShangList;
import com.briroria.app.utils.SpannableStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveDaShangAdapter extends BaseQuickAdapter<DaShangList, BaseViewHolder> {

    public LiveDaShangAdapter(int layoutResId, List<DaShangList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaShangList item) {
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvMessage.setText(SpannableStringUtils.getBuilder(item.getUser_nickname())
                .setForegroundColor(Color.parseColor("#FFD161")).append("送出")
                .append(item.getGift_name() + " x" + item.getReward_num()).setForegroundColor(Color.parseColor("#FFD161"))
                .create());
        // Treated as seconds since the epoch: multiplying by 1000 gives the milliseconds Date
        // expects, e.g. 1,000,000,000 becomes 1,000,000,000,000.
        long time=item.getReward_addtime();
        // HH gives 24-hour time in the device's default time zone, and the date is dropped, so
        // records from different days show only their time of day.
        SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");
        String date=format.format(new Date(time * 1000L));
        tvTime.setText(date);
    }

}
