/*
 * Lists group-buy products in a vertical vlayout section. The adapter keeps one list, which
 * setNewData replaces and addData extends, each followed by a full refresh. Binding fills the
 * image, title, current and struck-through prices, sales count and group size for a position, then
 * stores that position as the item view's tag. The click listener, attached once per holder, reads
 * the tag to look up the product id and opens PtProductDetailActivity.
 */
package com.briroria.app.ui.home.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpannableStringUtils;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class PintuanBottomAdapter extends DelegateAdapter.Adapter<PintuanBottomAdapter.ViewHolder> {

    private List<ProductBean> mList;



    /**
     * The list is kept by reference. It must be non-null for getItemCount, and it must accept
     * addAll for addData to work.
     */
    public PintuanBottomAdapter(List<ProductBean> list){

        this.mList = list;
    }

    public void addData(List<ProductBean> list){

        this.mList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {

        LinearLayoutHelper helper = new LinearLayoutHelper();
        // 15dp margins on the top, left and right, and 15dp gaps between items, each converted to
        // pixels.
        helper.setMarginTop(SmartUtil.dp2px(15));
        helper.setMarginLeft(SmartUtil.dp2px(15));
        helper.setMarginRight(SmartUtil.dp2px(15));
        helper.setDividerHeight(SmartUtil.dp2px(15 ));

        return helper;

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pingtuan_shop,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        ProductBean productBean = mList.get(position);
        Glide.with(holder.itemView.getContext()).load(API.IMAGE_BOOT+productBean.getProduct_picture())
            .placeholder(R.drawable.default_image)
            .into(holder.riv);
        holder.tv_title.setText(productBean.getProduct_title());
        // The promotional price is formatted by PriceUtils.displayPrice, with 10 passed as its
        // second argument.
        holder.tv_price.setText(PriceUtils.displayPrice(productBean.getProduct_cxmoney(),10));
        // The old price is a currency sign followed by the amount, drawn with strikethrough;
        // appending "" turns the amount into a string.
        SpannableStringBuilder builderOld = SpannableStringUtils.getBuilder("￥").append(productBean.getProduct_money()+"")
            .setStrikethrough().create();

        holder.tv_price_old.setText(builderOld);
        holder.tv_num.setText("已拼团"+productBean.getProduct_volume()+"件");

        holder.tv.setText(productBean.getProduct_ptnum()+"人拼");

        // The tag is rewritten on every bind, so a recycled holder always points at the product it
        // currently shows.
        holder.itemView.setTag(position);

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.riv)
        RoundImageView riv;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_old)
        TextView tv_price_old;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

            // Registered once per holder. It reads the tag rather than capturing a position,
            // because holders are reused for other positions.
            itemView.setOnClickListener(view -> {

                int pos = (int) itemView.getTag();
                int id = mList.get(pos).getProduct_id();
                PtProductDetailActivity.actionActivity(itemView.getContext(),id);
            });

        }
    }

    /**
     * Swaps in the new list reference, so later addData calls append to this list, not the old
     * one.
     */
    public void setNewData(List<ProductBean> list){

        this.mList = list;
        notifyDataSetChanged();
    }

}
