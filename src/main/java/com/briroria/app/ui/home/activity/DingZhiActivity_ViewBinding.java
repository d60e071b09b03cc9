/*
 * Looks up DingZhiActivity's nine annotated views by id, assigns them to its fields, and sets
 * those fields back to null on unbind.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class DingZhiActivity_ViewBinding implements Unbinder {
  private DingZhiActivity target;

  @UiThread
  public DingZhiActivity_ViewBinding(DingZhiActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingZhiActivity_ViewBinding(DingZhiActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view is of another type, and
    // the quoted field name is used in the error message.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbNv = Utils.findRequiredViewAsType(source, R.id.cb_nv, "field 'cbNv'", CheckBox.class);
    target.cbNan = Utils.findRequiredViewAsType(source, R.id.cb_nan, "field 'cbNan'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYaoQiu = Utils.findRequiredViewAsType(source, R.id.et_yao_qiu, "field 'etYaoQiu'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingZhiActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of silently doing
    // nothing; after unbinding, the activity must not touch these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.etName = null;
    target.cbNv = null;
    target.cbNan = null;
    target.etPhone = null;
    target.etYaoQiu = null;
    target.btnCommit = null;
  }
}
