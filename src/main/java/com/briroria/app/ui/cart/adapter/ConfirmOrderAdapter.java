/*
 * Renders the order confirmation list, where each row is one shop's group of cart lines. A row
 * shows the shop header and a subtotal of promotion price times quantity plus the shop's shipping
 * fee. It also holds a nested list of the lines built by MyAdapter, an editable buyer remark kept
 * on the shop's parent bean, the shipping fee and the summed integral. Every group must be
 * non-empty, because the shop data is read from its first line.
 */
package com.briroria.app.ui.cart.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.MyCartListBean;
import com.briroria.app.net.API;
import com.briroria.app.utils.ArithUtil;
import com.briroria.app.utils.PriceUtils;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<List<MyCartListBean>, BaseViewHolder> {

    /**
     * Each element of data is a list of cart lines that share one shop parent.
     */
    public ConfirmOrderAdapter(int layoutResId, @Nullable List<List<MyCartListBean>> data) {
        super(layoutResId, data);
    }

    private boolean ifPintuan = false;

    @Override
    protected void convert(BaseViewHolder helper, List<MyCartListBean> item) {

        // item.get(0) throws on an empty group, so every group needs at least one line.
        MyCartListBean parent = item.get(0).getParent();
        helper.setText(R.id.tv_shop_name, parent.getShop_name());
        ImageView iv_icon = helper.getView(R.id.iv_shop_icon);
        Glide.with(mContext).load(API.IMAGE_BOOT + parent.getShop_portrait()).error(R.drawable.default_image).into(iv_icon);
        //合计
        int totalNumber = 0;
        float totalPrice = 0;
        for (MyCartListBean cartListBean : item) {
            int number = cartListBean.getCart_count();
            // Promotion prices arrive as strings, and a non-numeric value makes parseFloat throw
            // and abort the bind. Example: lines of "12.5" x2 and "3" x1 give 25 + 3 = 28 across 3
            // pieces.
            float price = Float.parseFloat(cartListBean.getProduct_cxmoney()) * number;
            totalNumber += number;
            totalPrice += price;
        }
        // Shipping is added once per shop, after the line totals; with a fee of 5 the example
        // above shows a subtotal of 33.
        totalPrice += parent.getKuaidifei();

        helper.setText(R.id.tv_total_num, "共" + totalNumber + "件商品  小计:");
        // A negative total shows as 0; otherwise ArithUtil.money2points formats the float for
        // display.
        helper.setText(R.id.tv_little_money, "￥" + (totalPrice < 0 ? 0 : ArithUtil.money2points(totalPrice)));
        RecyclerView rv = helper.getView(R.id.child_recycler);
        // A new child adapter is built on each bind over the same group list.
        MyAdapter myAdapter = new MyAdapter(R.layout.item_confirm_order_child_layout, item);
        rv.setAdapter(myAdapter);

        EditText et_buy_remark = helper.getView(R.id.et_buy_remark);

        // Recycled holders drop the watcher of the previously bound shop and show this shop's own
        // remark before a new watcher is attached. The remark is stored on the parent bean for
        // use when the order is submitted.
        Object oldWatcher = et_buy_remark.getTag(R.id.et_buy_remark);
        if (oldWatcher instanceof TextWatcher) {
            et_buy_remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The stored remark must be non-null, since contentEquals is called on it.
        String remark = parent.getBuyRemark();
        // Skipping setText when the text already matches avoids a needless reset of the field's
        // text and cursor.
        if (!remark.contentEquals(et_buy_remark.getText())) {
            et_buy_remark.setText(remark);
        }
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                parent.setBuyRemark(editable.toString());
            }
        };
        et_buy_remark.addTextChangedListener(remarkWatcher);
        // The watcher is kept in the view's tag so the next bind of this holder can find and
        // remove it.
        et_buy_remark.setTag(R.id.et_buy_remark, remarkWatcher);


        helper.setText(R.id.tv_pei_song_fei, "运费￥" + parent.getKuaidifei());

        // Integral is added once per cart line, with no multiplication by that line's cart count.
        int integer = 0;
        for (MyCartListBean cartListBean : item) {
            integer += cartListBean.getProduct_integral();
        }

        helper.setText(R.id.tv_integral, integer + "积分");

    }

    public void setIfPintuan(boolean ifPintuan) {
        this.ifPintuan = ifPintuan;
        // Rebinds every row after the flag changes.
        notifyDataSetChanged();
    }

    class MyAdapter extends BaseQuickAdapter<MyCartListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<MyCartListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCartListBean item) {
            ImageView imageView = helper.getView(R.id.tv_product_icon);
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(imageView);
            helper.setText(R.id.tv_product_title, item.getProduct_title());
            helper.setText(R.id.tv_product_price, PriceUtils.displayPrice2(item.getProduct_cxmoney(), 9));

            String specs_name = item.getSpecs_name();
            String attribute_name = item.getAttribute_name();

            // Both names must be non-empty to fill the row. Otherwise the view keeps whatever text
            // it already had, which may be stale after recycling.
            if (!TextUtils.isEmpty(specs_name) && !TextUtils.isEmpty(attribute_name)) {
                helper.setText(R.id.tv_guige_attr, specs_name + ";" + attribute_name);
            }

            // Quantity is shown with an x prefix, for example x3.
            helper.setText(R.id.tv_produt_num, "x" + item.getCart_count());

        }
    }
}
