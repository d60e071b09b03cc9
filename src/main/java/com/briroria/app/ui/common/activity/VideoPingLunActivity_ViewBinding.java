/*
 * Connects the views of VideoPingLunActivity to its annotated fields. Each view is looked up by id
 * under a root view and assigned into the target's fields. unbind later nulls those same fields
 * and forbids a second unbind.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPingLunActivity_ViewBinding implements Unbinder {
  private VideoPingLunActivity target;

  public VideoPingLunActivity_ViewBinding(VideoPingLunActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPingLunActivity_ViewBinding(VideoPingLunActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etPingLun = Utils.findRequiredViewAsType(source, R.id.et_ping_lun, "field 'etPingLun'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // boot_view is declared as a plain View, so no type check is done.
    target.boot_view = Utils.findRequiredView(source, R.id.boot_view, "field 'boot_view'");
    target.ll_scroll_to_view = Utils.findRequiredViewAsType(source, R.id.ll_scroll_to_view, "field 'll_scroll_to_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPingLunActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, callbacks that arrive late see null fields, which is why getPingLunList
    // checks smartRefreshLayout for null.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.etPingLun = null;
    target.tvCommit = null;
    target.boot_view = null;
    target.ll_scroll_to_view = null;
  }
}
