/*
 * Binds the views of the product detail screen to fields of PtProductDetailActivity by resource
 * id, and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so it only finds the views once the activity's content view has been set. Each
 * lookup is a required lookup, so a missing id or a view of the wrong class fails during binding
 * rather than leaving a null field.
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

public class PtProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which marks this binding as used up.
   */
  private PtProductDetailActivity target;

  public PtProductDetailActivity_ViewBinding(PtProductDetailActivity target) {
    // Uses the whole window as the search root, so any view under the decor view can be matched by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public PtProductDetailActivity_ViewBinding(PtProductDetailActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleBarLeftText = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'titleBarLeftText'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    // Bound as a plain View because the field needs no more specific class.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    target.tv_shoucang_title = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_title, "field 'tv_shoucang_title'", TextView.class);
    target.tvPinTuanNow = Utils.findRequiredViewAsType(source, R.id.tv_pin_tuan_now, "field 'tvPinTuanNow'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
  }

  @Override
  public void unbind() {
    PtProductDetailActivity target = this.target;
    // A second unbind has no target left and throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected while the activity object itself lives
    // on.
    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.titleBarBack = null;
    target.title = null;
    target.titleBarLeftText = null;
    target.title_layout = null;
    target.status_bar_view = null;
    target.tvToHome = null;
    target.tv_shoucang_title = null;
    target.tvPinTuanNow = null;
    target.tvBuyNow = null;
  }
}
