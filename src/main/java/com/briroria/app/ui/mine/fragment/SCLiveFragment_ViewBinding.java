/*
 * Connects SCLiveFragment's recyclerView and smartRefreshLayout to the views with those ids under
 * the given root, and clears them again on unbind. The constructor throws if either view is
 * missing or has the wrong type.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SCLiveFragment_ViewBinding implements Unbinder {
  private SCLiveFragment target;

  public SCLiveFragment_ViewBinding(SCLiveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
