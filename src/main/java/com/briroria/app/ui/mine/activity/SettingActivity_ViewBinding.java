/*
 * Connects each annotated view field of SettingActivity to its view in the layout, and clears
 * those fields again on unbind. The constructor looks up every id and stores the typed view in the
 * activity. unbind releases both the activity and its views and may run only once.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole content of the activity.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout change that drops one of these ids therefore fails
    // here, when the activity binds.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.ll_tousu = Utils.findRequiredViewAsType(source, R.id.ll_tousu, "field 'll_tousu'", LinearLayout.class);
    target.ll_quit = Utils.findRequiredViewAsType(source, R.id.ll_quit, "field 'll_quit'", LinearLayout.class);
    target.tvFwxy = Utils.findRequiredViewAsType(source, R.id.tv_fwxy, "field 'tvFwxy'", TextView.class);
    target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.ll_withdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'll_withdraw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.llData = null;
    target.llChangePwd = null;
    target.llAddress = null;
    target.ll_tousu = null;
    target.ll_quit = null;
    target.tvFwxy = null;
    target.tvYszc = null;
    target.ll_logout = null;
    target.ll_withdraw = null;
  }
}
