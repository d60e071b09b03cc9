/*
 * Wires ZhiBoBiActivity's annotated view fields to Butter Knife: the constructor looks up each
 * view by id under a root view and assigns it to the matching field, and unbind sets every field
 * back to null. A binding can be unbound only once.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class ZhiBoBiActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private ZhiBoBiActivity target;

    public ZhiBoBiActivity_ViewBinding(ZhiBoBiActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZhiBoBiActivity_ViewBinding(ZhiBoBiActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if its id is missing or the view
        // has another type.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
        target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
        target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvChongZhi = Utils.findRequiredViewAsType(source, R.id.tv_chong_zhi, "field 'tvChongZhi'", TextView.class);
        target.tv_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.llWxPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay_layout, "field 'llWxPayLayout'", LinearLayout.class);
        target.llAliPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_layout, "field 'llAliPayLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhiBoBiActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer holds the activity.
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.etInputNum = null;
        target.cbWxPay = null;
        target.cbAliPay = null;
        target.tvMoney = null;
        target.tvChongZhi = null;
        target.tv_coin_num = null;
        target.tv_name = null;
        target.llWxPayLayout = null;
        target.llAliPayLayout = null;
        target.recyclerView = null;
    }
}
