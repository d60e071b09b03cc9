/*
 * Lists the room's gifts in a four-column grid, remembers the tapped position in selected, and on
 * send builds a ChatroomGift for that position and passes it to the listener. refreshGiftData
 * replaces the list and clears the selection, refreshLiveCoin only updates the balance text, and
 * the adapter's convert highlights the row that matches selected. The panel never compares the
 * gift's price with the balance; it only reports the choice.
 */
package com.briroria.app.live.ui.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.live.message.ChatroomGift;
import com.briroria.app.live.model.Gift;
import com.briroria.app.net.API;

import java.util.ArrayList;

/**
 * Gift picker of the live room: a grid of the room's gifts, the viewer's coin balance and a send
 * button. Sending hands one piece of the chosen gift to the listener as a ChatroomGift.
 */
public class GiftPanel extends LinearLayout {
    private TextView tvCoin;
    private GiftAdapter adapter = new GiftAdapter();
    /**
     * Adapter position of the chosen gift, or -1 for none; refreshGiftData resets it so an old
     * index never points into a new list.
     */
    private int selected = -1;
    private OnSendGiftListener onSendGiftListener;

    public interface OnSendGiftListener {
        void onSend(ChatroomGift gift);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.live_gift_panel, this);
        tvCoin = findViewById(R.id.tv_coin);
        RecyclerView recyclerView = findViewById(R.id.rv_gift);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selected = position;
                // Redraws every item so the old highlight is cleared in the same pass that paints
                // the new one.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, the user gets a prompt and the listener is not called; with
                // no listener set, the tap does nothing.
                if (selected < 0) {
                    Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
                } else if (onSendGiftListener != null) {
                    ChatroomGift gift = new ChatroomGift();
                    gift.setId(adapter.getData().get(selected).getGiftId());
                    // Each tap sends one piece, so sending three of a gift takes three taps and
                    // produces three separate messages.
                    gift.setNumber(1);
                    onSendGiftListener.onSend(gift);
                }
            }
        });
    }

    public void refreshGiftData(ArrayList<Gift> list) {
        // Cleared before the new data arrives, because a position from the old list would
        // highlight and send a different gift in the new one.
        selected = -1;
        adapter.setNewData(list);
    }

    public void refreshLiveCoin(String coin) {
        // The coin value is shown exactly as given, with no parsing or formatting.
        tvCoin.setText("直播币：" + coin);
    }

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    /**
     * One gift: its image, name and price in coins; the chosen one is highlighted.
     */
    class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

        GiftAdapter() {
            // Starts with an empty list so the grid can render before refreshGiftData is first
            // called.
            super(R.layout.item_live_gift, new ArrayList<Gift>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Gift item) {
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getGiftResUrl()).error(R.drawable.default_image)
                    .into((ImageView) helper.getView(R.id.iv_gift));
            helper.setText(R.id.tv_gift_name, item.getGiftName());
            // A value of 10 from getGiftNum is shown as "10币".
            helper.setText(R.id.tv_gift_num, item.getGiftNum() + "币");
            // Compares the adapter position with selected, which is the click position; the two
            // match as long as no header view is added to shift positions.
            helper.itemView.setBackgroundColor(helper.getAdapterPosition() == selected
                    ? mContext.getResources().getColor(R.color.main_color_red) : Color.TRANSPARENT);
        }
    }
}
