/*
 * Finds the four views StoreZhaoMuActivity binds by id, stores them in its fields, and nulls them
 * in unbind(). The one-argument constructor searches the decor view and the two-argument one
 * searches the root passed in.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of StoreZhaoMuActivity by id and clears them again in unbind().
 */
public class StoreZhaoMuActivity_ViewBinding implements Unbinder {
  private StoreZhaoMuActivity target;

  @UiThread
  public StoreZhaoMuActivity_ViewBinding(StoreZhaoMuActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreZhaoMuActivity_ViewBinding(StoreZhaoMuActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    // The lookups run in order, so when one throws, the fields after it are never assigned.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.btnSettled = Utils.findRequiredViewAsType(source, R.id.btn_settled, "field 'btnSettled'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy with the field nulled first means a second unbind() throws instead of
    // clearing again.
    StoreZhaoMuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity must not touch these views, since each field is null.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.btnSettled = null;
  }
}
