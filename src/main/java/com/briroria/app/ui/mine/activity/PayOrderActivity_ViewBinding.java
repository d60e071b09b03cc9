/*
 * Finds PayOrderActivity's title bar, price text, two payment check boxes, their two row layouts
 * and the pay button under a root view. Each view is cast to its field's class and assigned
 * straight into the activity's fields, so those fields must be non-private. The first constructor
 * searches the whole window. unbind() nulls the same nine fields, and only one unbind() call per
 * binding object succeeds.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Each constructor fills all nine fields of one PayOrderActivity, and unbind() later clears them.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind(). A null value marks bindings that
   * are already gone.
   */
  private PayOrderActivity target;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or its view is not the named class. The
    // quoted text names the field in that error.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay, "field 'cbAliPay'", CheckBox.class);
    // Both pay rows are typed RelativeLayout here, so the layout must use that class for
    // ll_ali_pay_layout and ll_wx_pay_layout.
    target.llAliPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_layout, "field 'llAliPayLayout'", RelativeLayout.class);
    target.llWxPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay_layout, "field 'llWxPayLayout'", RelativeLayout.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and sets the field to null before clearing views. A repeated call then
    // throws IllegalStateException.
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references. Code in PayOrderActivity that runs after this sees
    // null fields.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.tvPayMoney = null;
    target.cbWxPay = null;
    target.cbAliPay = null;
    target.llAliPayLayout = null;
    target.llWxPayLayout = null;
    target.tvToPay = null;
  }
}
