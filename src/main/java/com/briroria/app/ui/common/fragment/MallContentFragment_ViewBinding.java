/*
 * Looks up the fragment's four views by id inside the inflated view and stores them in its fields.
 * unbind clears those fields again and can run only once per binding.
 */
package com.briroria.app.ui.common.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallContentFragment_ViewBinding implements Unbinder {
  private MallContentFragment target;

  public MallContentFragment_ViewBinding(MallContentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type makes binding fail
    // instead of leaving the field null.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallContentFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.tvSearch = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
