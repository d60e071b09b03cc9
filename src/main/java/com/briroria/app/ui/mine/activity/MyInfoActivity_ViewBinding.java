/*
 * Butter Knife binding for MyInfoActivity. The constructors find each annotated view by id in a
 * source view and write it into the activity's fields, and unbind clears those fields again. The
 * activity's view fields are null before construction and after unbind, so they may only be used
 * between those two points.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Uses the window's decor view as the source, so the content view must already be set.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type, and the quoted field name
   * goes into that error message.
   */
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvChangeIcon = Utils.findRequiredViewAsType(source, R.id.tv_change_icon, "field 'tvChangeIcon'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.llSelectDiQu = Utils.findRequiredViewAsType(source, R.id.ll_select_di_qu, "field 'llSelectDiQu'", LinearLayout.class);
    target.ll_avatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'll_avatar'", LinearLayout.class);
    target.llSelectSex = Utils.findRequiredViewAsType(source, R.id.ll_select_sex, "field 'llSelectSex'", LinearLayout.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.ll_nan = Utils.findRequiredViewAsType(source, R.id.ll_nan, "field 'll_nan'", LinearLayout.class);
    target.ll_nv = Utils.findRequiredViewAsType(source, R.id.ll_nv, "field 'll_nv'", LinearLayout.class);
    target.cb_nan = Utils.findRequiredViewAsType(source, R.id.cb_nan, "field 'cb_nan'", CheckBox.class);
    target.cb_nv = Utils.findRequiredViewAsType(source, R.id.cb_nv, "field 'cb_nv'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second call throws because target is cleared first. The local copy keeps the activity
    // reachable while its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.ivIcon = null;
    target.tvChangeIcon = null;
    target.etInputName = null;
    target.llSelectDiQu = null;
    target.ll_avatar = null;
    target.llSelectSex = null;
    target.tvDiqu = null;
    target.tv_save = null;
    target.ll_nan = null;
    target.ll_nv = null;
    target.cb_nan = null;
    target.cb_nv = null;
  }
}
