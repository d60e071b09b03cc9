/*
 * Butter Knife view binding for DemoCoordinatorLayout: it finds the RecyclerView by id in the
 * window's decor view, or in a given root view, and writes it into the activity's recyclerview
 * field. unbind sets that field back to null and can run only once.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class DemoCoordinatorLayout_ViewBinding implements Unbinder {
  private DemoCoordinatorLayout target;

  @UiThread
  public DemoCoordinatorLayout_ViewBinding(DemoCoordinatorLayout target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoCoordinatorLayout_ViewBinding(DemoCoordinatorLayout target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DemoCoordinatorLayout target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
