/*
 * Connects the address-editing activity's view fields to views in its layout, and later releases
 * them. The constructor looks up eleven views by resource id, either in a given root view or in
 * the activity window's decor view, and stores each one in the matching field of the target.
 * unbind() clears those fields and may be called only once.
 */
package com.briroria.app.ui.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class AddAddreaaActivity_ViewBinding implements Unbinder {
  private AddAddreaaActivity target;

  /**
   * Uses the whole window as the lookup root, so the activity's content view has to be set before
   * this runs, or the lookups below find nothing.
   */
  public AddAddreaaActivity_ViewBinding(AddAddreaaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddreaaActivity_ViewBinding(AddAddreaaActivity target, View source) {
    this.target = target;

    // Each lookup takes the id, a description that names the field in the error raised when the
    // view is missing or has another type, and the expected class; none of these views is
    // optional.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    target.llSelectDiqu = Utils.findRequiredViewAsType(source, R.id.ll_select_diqu, "field 'llSelectDiqu'", LinearLayout.class);
    target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", CheckBox.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddreaaActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to its views after unbinding.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.etUserName = null;
    target.etMobile = null;
    target.tvDiqu = null;
    target.llSelectDiqu = null;
    target.etInputAddress = null;
    target.cbSetDefault = null;
    target.tvSave = null;
    target.tv_delete = null;
  }
}
