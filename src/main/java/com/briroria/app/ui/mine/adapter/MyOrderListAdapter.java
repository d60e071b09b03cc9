/*
 * Binds one order per row of a goods order list: a status label and up to two action buttons
 * chosen from the order's state, shipping and review flags, a total item count and paid amount,
 * and a nested list of the order's products drawn by the inner child adapter. Each bind works out
 * a numeric btnType for the order's state. It hands that code, with the tapped view and the order,
 * to the registered OnChildClicklistener. Tapping a product row instead opens the order detail
 * screen. Button taps do nothing until a listener has been set.
 */
package com.briroria.app.ui.mine.adapter;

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
import com.briroria.app.R;
import com.briroria.app.bean.MyOrderListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.mine.activity.OrderDetailActivity;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    private int user_id;

    public MyOrderListAdapter(int layoutResId, @Nullable List<MyOrderListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Called by BaseQuickAdapter for each row it shows. Holders are reused between rows, so every
     * state branch below sets tvTodoAnother's visibility itself rather than relying on its
     * previous value.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyOrderListBean item) {
        holder.setText(R.id.tv_shop_name, item.getShop().getShop_name());
        ImageView ivShopIcon = holder.getView(R.id.iv_shop_icon);
        int order_state = item.getOrder_state();   //0待付款，1已付款，2已关闭，3退款中，4退款完成，5交易完成
        int order_isfahuo = item.getOrder_isfahuo();   //发货状态，1已发货，0未发货
        int order_pingjia = item.getOrder_pingjia();   //0未评价，1已评价

        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTodoAnother = holder.getView(R.id.tv_todo_another);
        TextView tvTodoNext = holder.getView(R.id.tv_todo_next);


        // Code handed to the listener. 100 is pay, 200 is remind to ship, 300 is confirm receipt
        // and 700 is review. 400, 500, 600 and 800 are buy again from the closed, refunding,
        // refunded and completed states. It stays 0 when no branch matches, for example state 1
        // with an isfahuo value other than 0 or 1.
        int btnType = 0;  //待定义
        if (order_state == 0) {
            tvStatus.setText("待付款");
            tvTodoAnother.setText("取消订单");
            tvTodoNext.setText("付款");
            btnType = 100; // 去付款
            tvTodoAnother.setVisibility(View.VISIBLE);   //显示“取消订单”
        } else if (order_state == 1 && order_isfahuo == 0) {
            //拼团状态(0拼团中，1拼团成功，-1拼团失败)
            if (item.getPintuan_status() != null && !item.getPintuan_status().isEmpty()) {
                // Group-buy orders show their group state here in place of the pending-shipment
                // label.
                if (item.getPintuan_status().equals("1")) {  //1拼团成功
                    tvStatus.setText("拼团成功");
                } else if (item.getPintuan_status().equals("0")) {
                    tvStatus.setText("拼团中");
                }
            } else {
                tvStatus.setText("待发货");
            }
            // Only the "next" button stays visible while waiting for shipment.
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setText("提醒发货");
            btnType = 200;//提醒发货
        } else if (order_state == 1 && order_isfahuo == 1) {
            tvStatus.setText("待收货");
            tvTodoAnother.setText("查看物流");
            tvTodoNext.setText("确认收货");
            btnType = 300; //确认收货
            tvTodoAnother.setVisibility(View.VISIBLE);   //显示“查看物流”
        } else if (order_state == 2) {
            tvStatus.setText("订单已关闭");
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setText("再次购买");
            btnType = 400; //再次购买
        } else if (order_state == 3) {
            //拼团状态(0拼团中，1拼团成功，-1拼团失败)
            if (item.getPintuan_status() != null && !item.getPintuan_status().isEmpty()) {
                // Here only "-1" shows a group-buy label; any other non-empty pintuan_status shows
                // "退款中".
                if (item.getPintuan_status().equals("-1")) {  //-1拼团失败
                    tvStatus.setText("拼团失败");
                } else {
                    tvStatus.setText("退款中");
                }
            } else {
                tvStatus.setText("退款中");
            }
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setText("再次购买");
            btnType = 500; //再次购买
        } else if (order_state == 4) {
            //拼团状态(0拼团中，1拼团成功，-1拼团失败)
            if (item.getPintuan_status() != null && !item.getPintuan_status().isEmpty()) {
                if (item.getPintuan_status().equals("-1")) {  //-1拼团失败
                    tvStatus.setText("拼团失败");
                } else {
                    tvStatus.setText("退款完成");
                }
            } else {
                tvStatus.setText("退款完成");
            }
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setText("再次购买");
            btnType = 600; //再次购买

        } else if (order_state == 5 && order_pingjia == 0) {
            tvStatus.setText("待评价");
            tvTodoAnother.setText("查看物流");
            tvTodoNext.setText("去评价");
            btnType = 700;  //去评价
            tvTodoAnother.setVisibility(View.VISIBLE);   //显示“查看物流”
        } else if (order_state == 5 && order_pingjia == 1) {
            tvStatus.setText("交易成功");
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setText("再次购买");
            btnType = 800; //再次购买
        }

        // Example: two products with counts 2 and 3 give "共5件商品  实付款".
        String totalNumStr = "共" + getTotalNum(item) + "件商品  实付款";

        holder.setText(R.id.tv_total_num, totalNumStr);
        // The paid amount is joined to the yen sign exactly as the bean returns it, with no
        // formatting.
        holder.setText(R.id.tv_total_money, "￥" + item.getOrder_yfmoney());

        TextView tvAnother = holder.getView(R.id.tv_todo_another);
        TextView tvNext = holder.getView(R.id.tv_todo_next);

        RecyclerView rvChild = holder.getView(R.id.child_recycler);
        // A new layout manager and child adapter are built on every bind, so the nested list
        // always shows this row's order and never the products of a row bound earlier.
        rvChild.setLayoutManager(new LinearLayoutManager(mContext));
        List<MyOrderListBean.ListBean> list = item.getList();
        MyChildAdapter childAdapter = new MyChildAdapter(R.layout.item_my_order_child_layout, list);
        rvChild.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures over the product rows move the outer list.
        rvChild.setNestedScrollingEnabled(false);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, View view, int position) {
                // Any product row opens the same detail screen, because the whole order's id is
                // used and the tapped position is ignored.
                int order_id = item.getOrder_id();

                //进入详情
                OrderDetailActivity.actionActivity(mContext, order_id, "0");
            }
        });
        // Anonymous listeners can only capture effectively final locals, and btnType is reassigned
        // in the branches, so its final value is copied here.
        final int finalBtnType = btnType;
        // Both buttons send the same btnType, so a receiver tells them apart only by the view
        // argument. For example, state 0 sends 100 for both cancel and pay.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去  评价  付款   提醒发货    确认收货   再次购买
                if (onChildClicklistener != null) {
                    onChildClicklistener.onChildClick(view, item, finalBtnType);
                }
            }
        });

        tvTodoAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单   查看物流
                if (onChildClicklistener != null) {
                    onChildClicklistener.onChildClick(view, item, finalBtnType);
                }
            }
        });

    }

    /**
     * Adds up orderpro_count over the order's products. An empty list gives 0, and a null list
     * makes the for-each throw NullPointerException.
     */
    private int getTotalNum(MyOrderListBean bean) {
        int sumNum = 0;
        List<MyOrderListBean.ListBean> list = bean.getList();
        for (MyOrderListBean.ListBean listBean : list) {
            sumNum += listBean.getOrderpro_count();
        }
        return sumNum;
    }

    /**
     * Draws one row per product of a single order, using the outer adapter's context for image
     * loading.
     */
    class MyChildAdapter extends BaseQuickAdapter<MyOrderListBean.ListBean, BaseViewHolder> {  //订单列表商品

        public MyChildAdapter(int layoutResId, @Nullable List<MyOrderListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyOrderListBean.ListBean bean) {

            ImageView ivProductIcon = holder.getView(R.id.tv_product_icon);
            // The image URL is API.IMAGE_BOOT followed by the product's picture path.
            // default_image shows while loading and if the load fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + bean.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image).into(ivProductIcon);
            holder.setText(R.id.tv_product_title, bean.getProduct_title());

            holder.setText(R.id.tv_product_price, "￥" + bean.getOrderpro_money());
            // A specs value of 0 shows the default-spec label. Otherwise the spec and attribute
            // names are joined with a semicolon, e.g. "Red" and "XL" show as "Red;XL".
            if (bean.getOrderpro_specs() == 0) {
                holder.setText(R.id.tv_guige_attr, "默认规格");
            } else {
                String data = bean.getSpecs_name() + ";" + bean.getAttribute_name();
                holder.setText(R.id.tv_guige_attr, data);
            }

            holder.setText(R.id.tv_produt_num, "x" + bean.getOrderpro_count());
        }
    }

    /**
     * Null until setOnChildClicklistener is called; every click handler checks it before calling.
     */
    OnChildClicklistener onChildClicklistener;

    public void setOnChildClicklistener(OnChildClicklistener onChildClicklistener) {
        this.onChildClicklistener = onChildClicklistener;
    }

    /**
     * Receives the tapped view, the order bound to that row, and the btnType that convert computed
     * for the order's state.
     */
    public interface OnChildClicklistener {
        void onChildClick(View view, MyOrderListBean bean, int btnType);
    }
}
