/*
 * Looks up the views that InviteGetActivity declares with @BindView, assigns them to its fields,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view.
 * Each lookup fails with an error naming the field if the id is missing or the view has another
 * type. After unbind the activity's view fields are null, which is why the request callbacks check
 * smartRefreshLayout for null.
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

public class InviteGetActivity_ViewBinding implements Unbinder {
  private InviteGetActivity target;

  public InviteGetActivity_ViewBinding(InviteGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteGetActivity_ViewBinding(InviteGetActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteGetActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
