/*
 * Finds five views of LiveSelectProductActivity by id in a given view tree and stores each in the
 * matching field, then sets those fields back to null when unbind is called. The one-argument
 * constructor searches the activity's whole window decor view. A binding can be cleared only once.
 */
package com.briroria.app.ui.common.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveSelectProductActivity_ViewBinding implements Unbinder {
  private LiveSelectProductActivity target;

  @UiThread
  public LiveSelectProductActivity_ViewBinding(LiveSelectProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSelectProductActivity_ViewBinding(LiveSelectProductActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another class, so the layout has to contain all five ids.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSelectProductActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
