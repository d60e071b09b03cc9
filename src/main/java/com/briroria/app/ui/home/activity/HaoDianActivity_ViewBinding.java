/*
 * Looks up each of the activity's seven annotated views by id under a root view and assigns them
 * to its fields, then clears them all on unbind. The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set. Every lookup is required, so a
 * missing id or wrong view type fails at bind time.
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

public class HaoDianActivity_ViewBinding implements Unbinder {
  private HaoDianActivity target;

  public HaoDianActivity_ViewBinding(HaoDianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaoDianActivity_ViewBinding(HaoDianActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HaoDianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws. The nulled fields let callbacks such
    // as the store request's detect views that are no longer bound.
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
