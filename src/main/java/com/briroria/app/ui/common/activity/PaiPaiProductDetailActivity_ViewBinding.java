/*
 * Connects PaiPaiProductDetailActivity's annotated fields to views looked up by id under a root
 * view. unbind clears them and may be called only once.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaiPaiProductDetailActivity_ViewBinding implements Unbinder {
  private PaiPaiProductDetailActivity target;

  public PaiPaiProductDetailActivity_ViewBinding(PaiPaiProductDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaiPaiProductDetailActivity_ViewBinding(PaiPaiProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these seven views fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBarLeftText = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'titleBarLeftText'", TextView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.btn_pai_she = Utils.findRequiredViewAsType(source, R.id.btn_pai_she, "field 'btn_pai_she'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiPaiProductDetailActivity target = this.target;
    // A second unbind call is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.titleBarLeftText = null;
    target.titleBarBack = null;
    target.title = null;
    target.title_layout = null;
    target.btn_pai_she = null;
  }
}
