/*
 * Looks up the seven views MyPaiPaiActivity uses by id under a root view, casts each to its
 * declared type and stores it in the matching activity field. unbind nulls all of them again.
 * findRequiredViewAsType throws, naming the field in its message, when an id is missing or the
 * view has another type. Because smartRefreshLayout is nulled here, the activity's list callbacks
 * check it for null before stopping the spinners.
 */
package com.briroria.app.ui.mine.activity;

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

public class MyPaiPaiActivity_ViewBinding implements Unbinder {
  private MyPaiPaiActivity target;

  @UiThread
  public MyPaiPaiActivity_ViewBinding(MyPaiPaiActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content
    // layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaiPaiActivity_ViewBinding(MyPaiPaiActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaiPaiActivity target = this.target;
    // target works as the bound flag. Once unbind has cleared it, a repeat call throws instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
  }
}
