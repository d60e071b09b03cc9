/*
 * Copies references to views in a layout into fields of the activity that owns them, then clears
 * them again. The one-argument constructor searches the window's whole view tree, and the
 * two-argument one searches a given root view. Each of the fifteen fields is assigned in turn, and
 * construction fails if a required view with that id is missing or has the wrong type. unbind
 * nulls the stored target first, so a second call throws, and then nulls every field so the views
 * can no longer be reached through the activity.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.briroria.app.ui.views.ImagePicker.PictureSelectView;

public class ShouHouDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind; a null value here means the bindings have
   * already been cleared.
   */
  private ShouHouDetailActivity target;

  @UiThread
  public ShouHouDetailActivity_ViewBinding(ShouHouDetailActivity target) {
    // Delegates with the window's decor view as the search root, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouHouDetailActivity_ViewBinding(ShouHouDetailActivity target, View source) {
    this.target = target;

    // The view is found by its id alone; the quoted string only names the field in the error
    // raised when the view is missing or of another type.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'tvProductStatus'", TextView.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.tvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'tvReasonContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoneyLayout = Utils.findRequiredViewAsType(source, R.id.ll_money_layout, "field 'llMoneyLayout'", LinearLayout.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.etDescContent = Utils.findRequiredViewAsType(source, R.id.et_desc_content, "field 'etDescContent'", EditText.class);
    target.pictureSelectView = Utils.findRequiredViewAsType(source, R.id.picture_select_view, "field 'pictureSelectView'", PictureSelectView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouHouDetailActivity target = this.target;
    // A second unbind finds null here and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are reset, so the binding stops referring to the
    // activity whatever happens next.
    this.target = null;

    // Nulling each field stops the activity from holding views after unbinding; the order of these
    // assignments does not matter.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivProductIcon = null;
    target.tvProductTitle = null;
    target.tvProductDesc = null;
    target.tvProductStatus = null;
    target.tvReasonTitle = null;
    target.tvReasonContent = null;
    target.tvMoney = null;
    target.llMoneyLayout = null;
    target.tvDescTitle = null;
    target.etDescContent = null;
    target.pictureSelectView = null;
    target.btnCommit = null;
  }
}
