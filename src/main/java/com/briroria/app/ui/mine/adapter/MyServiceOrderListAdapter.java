/*
 * Binds one service order per row: a status label, the action views that fit the order's state and
 * review flag, a total item count and paid amount, and a nested list of the order's products.
 * Beside the two buttons there is a third, tvScan, which is shown only in state 1, where the other
 * two are hidden. Each bind works out a btnType and passes it, with the tapped view and the order,
 * to the registered OnChildClicklistener. Tapping a product row opens the order detail screen with
 * "1" as the last argument.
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

public class MyServiceOrderListAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    private int user_id;

    public MyServiceOrderListAdapter(int layoutResId, @Nullable List<MyOrderListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Holders are reused, so every state branch sets the visibility of all three action views.
     * That keeps a scan button from an earlier row from showing on a row in another state.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyOrderListBean item) {
        holder.setText(R.id.tv_shop_name, item.getShop().getShop_name());
        ImageView ivShopIcon = holder.getView(R.id.iv_shop_icon);
        int order_state = item.getOrder_state();   //0待付款，1待服务，2已关闭，3退款中，4退款完成，5交易完成
        int order_pingjia = item.getOrder_pingjia();   //0未评价，1已评价

        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTodoAnother = holder.getView(R.id.tv_todo_another);
        TextView tvTodoNext = holder.getView(R.id.tv_todo_next);
        TextView tvScan = holder.getView(R.id.tv_scan);


        // Code handed to the listener. 100 is pay, 200 comes from the scan view in state 1, and
        // 700 is review. 400, 500, 600 and 800 are buy again from the closed, refunding, refunded
        // and completed states. 300 is never assigned here. The code stays 0 for a state outside 0
        // to 5, or for state 5 with a pingjia value other than 0 or 1.
        int btnType = 0;  //待定义
        if (order_state == 0) {
            tvStatus.setText("待付款");
            tvTodoAnother.setText("取消订单");
            tvTodoNext.setText("付款");
            btnType = 100; // 去付款
            tvTodoAnother.setVisibility(View.VISIBLE);   //显示“取消订单”
            tvTodoNext.setVisibility(View.VISIBLE);   //显示“付款”
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
        } else if (order_state == 1) {
            //拼团状态(0拼团中，1拼团成功，-1拼团失败)
            if (item.getPintuan_status() != null && !item.getPintuan_status().isEmpty()) {
                // Group-buy orders show their group state in place of the awaiting-service label.
                if (item.getPintuan_status().equals("1")) {  //1拼团成功
                    tvStatus.setText("拼团成功");
                } else if (item.getPintuan_status().equals("0")) {
                    tvStatus.setText("拼团中");
                }
            } else {
                tvStatus.setText("待服务");
            }
            // In state 1 only the scan view is visible, so it is the only tap that carries btnType
            // 200.
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setVisibility(View.GONE);
            tvScan.setVisibility(View.VISIBLE);   //显示“去核销”
            btnType = 200;
        } else if (order_state == 2) {
            tvStatus.setText("订单已关闭");
            tvTodoNext.setText("再次购买");
            tvTodoAnother.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
            // Each buy-again state re-shows tvTodoNext, because state 1 may have hidden it on this
            // reused holder.
            tvTodoNext.setVisibility(View.VISIBLE);
            btnType = 400; //再次购买
        } else if (order_state == 3) {
            //拼团状态(0拼团中，1拼团成功，-1拼团失败)
            if (item.getPintuan_status() != null && !item.getPintuan_status().isEmpty()) {
                // Only "-1" sets the group-buy label here; other non-empty values show the refund
                // label.
                if (item.getPintuan_status().equals("-1")) {  //-1拼团失败
                    tvStatus.setText("拼团失败");
                } else {
                    tvStatus.setText("退款中");
                }
            } else {
                tvStatus.setText("退款中");
            }
            tvTodoNext.setText("再次购买");
            tvTodoAnother.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
            tvTodoNext.setVisibility(View.VISIBLE);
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
            tvTodoNext.setText("再次购买");
            tvTodoAnother.setVisibility(View.GONE);
            tvTodoNext.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
            btnType = 600; //再次购买

        } else if (order_state == 5 && order_pingjia == 0) {
            tvStatus.setText("待评价");
            tvTodoNext.setText("去评价");
            tvTodoAnother.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
            tvTodoNext.setVisibility(View.VISIBLE);
            btnType = 700;  //去评价
        } else if (order_state == 5 && order_pingjia == 1) {
            tvStatus.setText("交易成功");
            tvTodoNext.setText("再次购买");
            tvTodoAnother.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);   //隐藏“去核销”
            tvTodoNext.setVisibility(View.VISIBLE);
            btnType = 800; //再次购买
        }

        // Example: products with counts 1 and 4 give "共5件商品  实付款".
        String totalNumStr = "共" + getTotalNum(item) + "件商品  实付款";

        holder.setText(R.id.tv_total_num, totalNumStr);
        // The paid amount is joined to the yen sign exactly as the bean returns it.
        holder.setText(R.id.tv_total_money, "￥" + item.getOrder_yfmoney());

        TextView tvAnother = holder.getView(R.id.tv_todo_another);
        TextView tvNext = holder.getView(R.id.tv_todo_next);

        RecyclerView rvChild = holder.getView(R.id.child_recycler);
        // A fresh layout manager and child adapter are created on every bind, so the nested list
        // matches this row's order.
        rvChild.setLayoutManager(new LinearLayoutManager(mContext));
        List<MyOrderListBean.ListBean> list = item.getList();
        MyChildAdapter childAdapter = new MyChildAdapter(R.layout.item_my_order_child_layout, list);
        rvChild.setHasFixedSize(true);
        // With nested scrolling off, drags over the product rows scroll the outer list.
        rvChild.setNestedScrollingEnabled(false);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, View view, int position) {
                // Any product row opens the whole order's detail. The tapped position is not used,
                // and "1" is passed where the goods adapter passes "0".
                int order_id = item.getOrder_id();
                //进入详情
                OrderDetailActivity.actionActivity(mContext, order_id, "1");
            }
        });
        // btnType is reassigned in the branches, so it is copied into a final local that the
        // anonymous listeners below can capture.
        final int finalBtnType = btnType;
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //付款   去评价   再次购买
                if (onChildClicklistener != null) {
                    onChildClicklistener.onChildClick(view, item, finalBtnType);
                }
            }
        });
        // The scan view sends the same finalBtnType as the other buttons. It only shows in state
        // 1, so in practice it sends 200.
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildClicklistener != null) {
                    onChildClicklistener.onChildClick(view, item, finalBtnType);
                }
            }
        });

        // tvTodoAnother is visible only in state 0, where it sends 100 just as the pay button
        // does. Receivers must check the view to tell cancel from pay.
        tvTodoAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单
                if (onChildClicklistener != null) {
                    onChildClicklistener.onChildClick(view, item, finalBtnType);
                }
            }
        });
    }

    /**
     * Adds up orderpro_count over the order's products. An empty list gives 0, and a null list
     * throws NullPointerException in the for-each.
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
     * Draws one row per product of a single order, with image, title, price, spec text and
     * quantity.
     */
    class MyChildAdapter extends BaseQuickAdapter<MyOrderListBean.ListBean, BaseViewHolder> {  //订单列表商品

        public MyChildAdapter(int layoutResId, @Nullable List<MyOrderListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyOrderListBean.ListBean bean) {

            ImageView ivProductIcon = holder.getView(R.id.tv_product_icon);
            // The URL is API.IMAGE_BOOT followed by the picture path. default_image is shown both
            // while loading and when the load fails.
            Glide.with(mContext).load(API.IMAGE_BOOT + bean.getProduct_picture())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image).into(ivProductIcon);
            holder.setText(R.id.tv_product_title, bean.getProduct_title());

            holder.setText(R.id.tv_product_price, "￥" + bean.getOrderpro_money());
            // A specs value of 0 shows the default-spec label. Otherwise the names are joined with
            // a semicolon, e.g. "Blue;Large".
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
     * Null until setOnChildClicklistener is called; each click handler skips the call while it is
     * null.
     */
    OnChildClicklistener onChildClicklistener;

    public void setOnChildClicklistener(OnChildClicklistener onChildClicklistener) {
        this.onChildClicklistener = onChildClicklistener;
    }

    /**
     * Gets the tapped view, the order of that row, and the btnType that convert chose for its
     * state.
     */
    public interface OnChildClicklistener {
        void onChildClick(View view, MyOrderListBean bean, int btnType);
    }
}
