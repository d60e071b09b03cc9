/*
 * Wires the fields of ZeroTiYanProductDetailActivity to views looked up by resource id, and later
 * clears them. A constructor searches either the activity's window decor view or a given root and
 * assigns twelve fields in turn. unbind sets each of those fields back to null and can run only
 * once per binding object, because its first call nulls target.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZeroTiYanProductDetailActivity_ViewBinding implements Unbinder {

  /**
   * Held only so unbind can reach the activity; it is null after unbinding, which is how a
   * repeated unbind is detected.
   */
  private ZeroTiYanProductDetailActivity target;

  public ZeroTiYanProductDetailActivity_ViewBinding(ZeroTiYanProductDetailActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be in place or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ZeroTiYanProductDetailActivity_ViewBinding(ZeroTiYanProductDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the stated class; the quoted field
    // name goes into that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleBarLeftText = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'titleBarLeftText'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    target.cb_shoucang_product = Utils.findRequiredViewAsType(source, R.id.cb_shoucang_product, "field 'cb_shoucang_product'", CheckBox.class);
    target.tv_shoucang_title = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_title, "field 'tv_shoucang_title'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    // status_bar_view is fetched as a plain View, so no class check applies to it.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    ZeroTiYanProductDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding clears its fields exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.titleBarBack = null;
    target.title = null;
    target.titleBarLeftText = null;
    target.title_layout = null;
    target.tvToHome = null;
    target.cb_shoucang_product = null;
    target.tv_shoucang_title = null;
    target.tvBuyNow = null;
    target.status_bar_view = null;
    target.tvShare = null;
  }
}
