/*
 * Connects the fragment to its layout: the constructor finds both views by id and assigns them to
 * the fragment's fields, and unbind sets them back to null.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FanXianFragment_ViewBinding implements Unbinder {
  private FanXianFragment target;

  @UiThread
  public FanXianFragment_ViewBinding(FanXianFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another class; the quoted field name appears
    // in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FanXianFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
