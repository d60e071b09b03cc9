/*
 * Binds the AddPayActivity's view fields to views looked up by id under a source view, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source, so the layout must already be set when it runs. Each lookup uses ButterKnife's
 * required-view helper, so a missing id or a view of another class fails binding at once instead
 * of leaving a null field. unbind may run only once per binding object.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class AddPayActivity_ViewBinding implements Unbinder {
    private AddPayActivity target;

    public AddPayActivity_ViewBinding(AddPayActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public AddPayActivity_ViewBinding(AddPayActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message ButterKnife raises when this id
        // is missing or has the wrong view class.
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.etWeiXin = Utils.findRequiredViewAsType(source, R.id.et_wei_xin, "field 'etWeiXin'", EditText.class);
        target.wxPayLayout = Utils.findRequiredViewAsType(source, R.id.wx_pay_layout, "field 'wxPayLayout'", LinearLayout.class);
        target.etAliPay = Utils.findRequiredViewAsType(source, R.id.et_ali_pay, "field 'etAliPay'", EditText.class);
        target.llAliPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_layout, "field 'llAliPayLayout'", LinearLayout.class);
        target.etKaiHuHang = Utils.findRequiredViewAsType(source, R.id.et_kai_hu_hang, "field 'etKaiHuHang'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.llBankLayout = Utils.findRequiredViewAsType(source, R.id.ll_bank_layout, "field 'llBankLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddPayActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binding no longer holds the activity even if
        // clearing the fields below were interrupted.
        this.target = null;

        target.titleBarBack = null;
        target.titleBarTitle = null;
        target.titleLayout = null;
        target.etWeiXin = null;
        target.wxPayLayout = null;
        target.etAliPay = null;
        target.llAliPayLayout = null;
        target.etKaiHuHang = null;
        target.etAccount = null;
        target.etName = null;
        target.btnCommit = null;
        target.llBankLayout = null;
    }
}
