/*
 * Binds eleven views of FlashSaleDetailActivity to its fields by id, covering the list, the
 * refresh layout, the title bar and the remaining buttons and labels, and sets them back to null
 * on unbind.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class FlashSaleDetailActivity_ViewBinding implements Unbinder {
  private FlashSaleDetailActivity target;

  @UiThread
  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target) {
    // Roots the lookup at the window's decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails when its id is absent or the view has a different
    // type, so a layout change that drops or retypes one of these views breaks binding at startup.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    // The title field is bound to the title_bar_title id; field names need not match ids, and the
    // quoted name is what an error for a missing view reports.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title'", TextView.class);
    target.titleBarLeftText = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'titleBarLeftText'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    target.cb_shoucang_product = Utils.findRequiredViewAsType(source, R.id.cb_shoucang_product, "field 'cb_shoucang_product'", CheckBox.class);
    target.tv_shoucang_title = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_title, "field 'tv_shoucang_title'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleDetailActivity target = this.target;
    // A repeated unbind throws because target is nulled the first time; afterwards every bound
    // field is null, so the activity must not use these views once unbound.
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
    target.tv_kefu = null;
  }
}
