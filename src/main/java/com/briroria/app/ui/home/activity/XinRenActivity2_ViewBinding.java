/*
 * Binds the five views XinRenActivity2 marks with @BindView from the activity's decor view, and
 * clears them in unbind. A lookup throws with the field's name if an id is missing or the view has
 * another class. unbind may run only once.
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

public class XinRenActivity2_ViewBinding implements Unbinder {
  private XinRenActivity2 target;

  public XinRenActivity2_ViewBinding(XinRenActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public XinRenActivity2_ViewBinding(XinRenActivity2 target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", LinearLayout.class);
    // The view at this id must be a SmartRefreshLayout, because the activity sets its refresh and
    // load-more listener.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XinRenActivity2 target = this.target;
    // Because target was cleared by the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.smartRefreshLayout = null;
    target.recycler_view = null;
  }
}
