/*
 * Binds PinglunFragment's refresh layout and list from the root view passed in, and nulls both in
 * unbind().
 */
package com.briroria.app.ui.mall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the bound views of PinglunFragment by id and clears them again in unbind().
 */
public class PinglunFragment_ViewBinding implements Unbinder {
  private PinglunFragment target;

  @UiThread
  public PinglunFragment_ViewBinding(PinglunFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // If the first lookup throws, this one never runs and recyclerView stays unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled before clearing, so a second unbind() throws.
    PinglunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, and nothing may touch them until the
    // fragment is bound again.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
