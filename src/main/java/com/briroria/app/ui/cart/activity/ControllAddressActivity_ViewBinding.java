/*
 * Connects the fields of ControllAddressActivity to views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one fills
 * the five fields by id. A missing view or one of another class throws at once. unbind may run
 * only once after binding.
 */
package com.briroria.app.ui.cart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class ControllAddressActivity_ViewBinding implements Unbinder {
  private ControllAddressActivity target;

  public ControllAddressActivity_ViewBinding(ControllAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ControllAddressActivity_ViewBinding(ControllAddressActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when its lookup fails, and later
    // fields stay unset.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    // Nulling the fields releases the views even while the activity object is still referenced.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.recyclerview = null;
    target.tvAddAddress = null;
  }
}
