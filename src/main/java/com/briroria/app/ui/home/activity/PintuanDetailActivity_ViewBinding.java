/*
 * Binds the five view fields of PintuanDetailActivity and releases them. Each id is looked up in
 * the source view and cast to its field's type with findRequiredViewAsType, which throws when the
 * view is missing or of another type. unbind nulls every field and forgets the target, so a second
 * call throws IllegalStateException.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PintuanDetailActivity_ViewBinding implements Unbinder {
  private PintuanDetailActivity target;

  public PintuanDetailActivity_ViewBinding(PintuanDetailActivity target) {
    // With no source given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PintuanDetailActivity_ViewBinding(PintuanDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this id cannot be found.
    target.title_bar_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'title_bar_back'", RelativeLayout.class);
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PintuanDetailActivity target = this.target;
    // The target is cleared before the fields, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_back = null;
    target.title_bar_title = null;
    target.refreshLayout = null;
    target.recycler_view = null;
    target.title_layout = null;
  }
}
