/*
 * Looks up the eight views LiveShapActivity uses by id in a given view tree and stores each in its
 * matching field, then sets all eight back to null on unbind. The one-argument constructor
 * searches the activity's window decor view, so it only finds the views once the content view is
 * in place. A binding can be cleared only once; a second unbind throws.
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

public class LiveShapActivity_ViewBinding implements Unbinder {
  private LiveShapActivity target;

  @UiThread
  public LiveShapActivity_ViewBinding(LiveShapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShapActivity_ViewBinding(LiveShapActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another class. The layout therefore has to contain all eight ids, including both recycler
    // views and the refresh layout.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerWeikaishi = Utils.findRequiredViewAsType(source, R.id.recycler_weikaishi, "field 'recyclerWeikaishi'", RecyclerView.class);
    target.recyclerYijieshu = Utils.findRequiredViewAsType(source, R.id.recycler_yijieshu, "field 'recyclerYijieshu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above rather than
    // clearing an activity twice.
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerWeikaishi = null;
    target.recyclerYijieshu = null;
  }
}
