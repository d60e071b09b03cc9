/*
 * Supplies a vlayout DelegateAdapter section that is one row holding a nested product list and a
 * see-more button. Each bind wraps the caller's ProductBean list in a PriductListAdapter. Each
 * inner row shows a picture, a title, the current price and a struck-through original price. Inner
 * row taps go to the listener from setOnItemClickListener, with the row view and the product's
 * index. The button starts ProductListActivity with "5". The structure matches
 * MallGroupBillAdapter; only the layouts and that argument differ.
 */
package com.briroria.app.ui.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.ProductListActivity;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

public class MallMiaoShaAdapter extends DelegateAdapter.Adapter<MallMiaoShaAdapter.ViewHolder> {

    /**
     * Given back unchanged from onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Not copied; each bind hands this same list to a fresh inner adapter.
     */
    private List<ProductBean> data;


    public MallMiaoShaAdapter(LayoutHelper layoutHelper, Context context, List<ProductBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_miao_sha_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // A new inner adapter on every bind means later changes to data show up after the next
        // bind of this row.
        PriductListAdapter adapter = new PriductListAdapter(R.layout.mall_item_miao_sha_item, data);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });


        holder.btn_see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal "5" goes as is to ProductListActivity.actionActivity. The group bill
                // section uses "4" and the today section uses "3".
                ProductListActivity.actionActivity(context, "5");
            }
        });

    }


    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The list and the button make up one outer row, no matter how long data is.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        Button btn_see_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycle);
            btn_see_more = itemView.findViewById(R.id.btn_see_more);
        }
    }

    /**
     * Not static, so convert can use the enclosing adapter's context.
     */
    class PriductListAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public PriductListAdapter(int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {

            ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
            // Only an error image is given here; no placeholder is set during loading.
            Glide.with(context).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(imageView);
            helper.setText(R.id.tv_name, item.getProduct_title());
            // The current price is the yuan sign followed directly by product_cxmoney, e.g. 5
            // becomes ￥5.
            helper.setText(R.id.tv_price_now, "￥" + item.getProduct_cxmoney());


            TextView tv_price_old = (TextView) helper.getView(R.id.tv_price_old);
            // The old price is "￥ " with a space, then product_money as text, styled by
            // SpannableStringUtils with a strikethrough, e.g. 12 becomes a struck ￥ 12.
            SpannableStringBuilder po = SpannableStringUtils.getBuilder("￥ ").append(item.getProduct_money() + "").setStrikethrough().create();
            tv_price_old.setText(po);
        }
    }

}
