/*
 * Looks up recycler_view and smart_refresh_layout in the given view and assigns them to
 * MyPaiPaiFragment's fields; findRequiredViewAsType throws if either is missing or of another
 * type.
 */
package com.briroria.app.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPaiPaiFragment_ViewBinding implements Unbinder {
  private MyPaiPaiFragment target;

  public MyPaiPaiFragment_ViewBinding(MyPaiPaiFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPaiPaiFragment target = this.target;
    // After the first unbind target is null, so a second call throws, and the fragment's two view
    // fields are left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
