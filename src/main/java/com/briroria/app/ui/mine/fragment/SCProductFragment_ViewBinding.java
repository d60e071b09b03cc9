/*
 * Connects SCProductFragment's recyclerView and smartRefreshLayout to the views with those ids
 * under the given root, and sets them back to null on unbind. The constructor throws when either
 * id is missing or is bound to a view of the wrong type.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SCProductFragment_ViewBinding implements Unbinder {
  private SCProductFragment target;

  public SCProductFragment_ViewBinding(SCProductFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, any later unbind call throws IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
