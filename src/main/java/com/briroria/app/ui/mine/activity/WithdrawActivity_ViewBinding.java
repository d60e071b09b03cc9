/*
 * Binds WithdrawActivity's title bar back and title views, the cb_xie_yi checkbox, the tv_xie_yi
 * and btn_up text views and the ll_xie_yi row to the activity's fields, and clears those fields in
 * unbind(). Either constructor looks the views up at once, so it must run after the activity's
 * content view is set. unbind() may run only once per instance.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view is the root of the whole window, so every id is searched in the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.cb_xie_yi = Utils.findRequiredViewAsType(source, R.id.cb_xie_yi, "field 'cb_xie_yi'", CheckBox.class);
    target.tv_xie_yi = Utils.findRequiredViewAsType(source, R.id.tv_xie_yi, "field 'tv_xie_yi'", TextView.class);
    target.btn_up = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", TextView.class);
    // The field ll_xieexyi is filled from id ll_xie_yi; the names differ, so a rename has to touch
    // the id, the field and the quoted name.
    target.ll_xieexyi = Utils.findRequiredViewAsType(source, R.id.ll_xie_yi, "field 'll_xieexyi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // The first call sets target to null, so a second call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.cb_xie_yi = null;
    target.tv_xie_yi = null;
    target.btn_up = null;
    target.ll_xieexyi = null;
  }
}
