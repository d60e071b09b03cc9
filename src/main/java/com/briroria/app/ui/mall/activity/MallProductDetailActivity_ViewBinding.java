/*
 * Fills the product detail activity's view fields from its layout: a recycler view and refresh
 * layout, the title bar views, the check box cb_shoucang_product with its tv_shoucang_title text,
 * the tvToHome, tvKefu, tvAddCart and tvBuyNow text views, and status_bar_view. Each lookup is by
 * id and type, so a layout that lacks one of these ids, or holds it with a different class, fails
 * while this object is constructed. unbind may be called only once; it drops the target and resets
 * each field to null.
 */
package com.briroria.app.ui.mall.activity;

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

public class MallProductDetailActivity_ViewBinding implements Unbinder {
  private MallProductDetailActivity target;

  public MallProductDetailActivity_ViewBinding(MallProductDetailActivity target) {
    // Searches the whole window from its decor view, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MallProductDetailActivity_ViewBinding(MallProductDetailActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    // The field named title receives the title_bar_title view; here the field name and the id
    // differ.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title'", TextView.class);
    target.titleBarLeftText = Utils.findRequiredViewAsType(source, R.id.title_bar_left_text, "field 'titleBarLeftText'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    target.cb_shoucang_product = Utils.findRequiredViewAsType(source, R.id.cb_shoucang_product, "field 'cb_shoucang_product'", CheckBox.class);
    target.tv_shoucang_title = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_title, "field 'tv_shoucang_title'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    // Looked up with findRequiredView and no type check, so any View subclass in the layout is
    // accepted.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  public void unbind() {
    MallProductDetailActivity target = this.target;
    // The first call cleared target, so a second unbind throws here instead of nulling the fields
    // again.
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
    target.tvKefu = null;
    target.tvAddCart = null;
    target.tvBuyNow = null;
    target.status_bar_view = null;
  }
}
