/*
 * Finds ShouHouActivity's bound views under a root view and assigns each straight into the
 * activity's non-private fields, with a type check. The views are the title bar, the product
 * picture, title and spec texts, and the two choice rows. initView writes the product data into
 * these fields right after binding. The two row fields are the click targets that start the detail
 * screen. unbind() nulls all eight fields and succeeds only once per binding object.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of ShouHouActivity by id and clears them again in unbind().
 */
public class ShouHouActivity_ViewBinding implements Unbinder {
  /**
   * Holds one ShouHouActivity from construction until unbind(), and is null afterwards.
   */
  private ShouHouActivity target;

  @UiThread
  public ShouHouActivity_ViewBinding(ShouHouActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouHouActivity_ViewBinding(ShouHouActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // The product views must have these classes in activity_shou_hou_layout. initView writes the
    // picture and texts into them straight after binding.
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    // The two choice rows must be LinearLayouts. processClick tells them apart only by id.
    target.llTuiKuan = Utils.findRequiredViewAsType(source, R.id.ll_tui_kuan, "field 'llTuiKuan'", LinearLayout.class);
    target.llTuiHuo = Utils.findRequiredViewAsType(source, R.id.ll_tui_huo, "field 'llTuiHuo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before its views, so a second unbind() throws IllegalStateException.
    ShouHouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ShouHouActivity closes itself after either choice, so no click reaches these fields once
    // they are null.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivProductIcon = null;
    target.tvProductTitle = null;
    target.tvProductDesc = null;
    target.llTuiKuan = null;
    target.llTuiHuo = null;
  }
}
