/*
 * Looks up MyFansActivity's five bound views under one root view, casts each to its field's class
 * and writes it straight into the activity's fields. This direct write needs those fields to be
 * non-private. The quoted "field '...'" strings name the field in the exception thrown when a
 * lookup fails. unbind() may run only once per binding object.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of MyFansActivity by id and clears them again in unbind().
 */
public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null value is how a second unbind() is
   * detected.
   */
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears it before nulling the views. A second call then finds null and
    // throws instead of touching the activity again.
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity gives a NullPointerException, so no view
    // work may follow unbind().
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.tvFansNum = null;
    target.recyclerView = null;
  }
}
