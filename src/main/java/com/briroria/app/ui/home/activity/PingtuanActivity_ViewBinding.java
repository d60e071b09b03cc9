/*
 * Finds the six views that PingtuanActivity's bound fields name in a view tree and assigns them to
 * those fields, then sets them back to null in unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root. A required id
 * that is missing, or a view of another type, makes the lookup fail rather than leaving a field
 * null.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class PingtuanActivity_ViewBinding implements Unbinder {
  private PingtuanActivity target;

  @UiThread
  public PingtuanActivity_ViewBinding(PingtuanActivity target) {
    // Looks up the views in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingtuanActivity_ViewBinding(PingtuanActivity target, View source) {
    this.target = target;

    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingtuanActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_layout = null;
    target.viewpager = null;
    target.tv_shop = null;
    target.tv_mine = null;
    target.title_bar_title = null;
    target.title_bar_back = null;
  }
}
