/*
 * Fills OrderDetailActivity's view fields by looking up each id in the given root view and casting
 * the result to the declared type, and later nulls every one of them. The two steps are paired.
 * The binding is constructed once the layout's views exist, and unbind is called once when they
 * are no longer needed.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared on unbind so that a repeated call is detected.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Convenience form that searches the activity's whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Holding target lets unbind reach the same fields later.
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is missing or the
    // view is not of the requested class. Assignment stops at the first failure and leaves the
    // later fields null.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvTopStatus = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'tvTopStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBuyRemark = Utils.findRequiredViewAsType(source, R.id.tv_buy_remark, "field 'tvBuyRemark'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvLianxiMaijia = Utils.findRequiredViewAsType(source, R.id.tv_lianxi_maijia, "field 'tvLianxiMaijia'", TextView.class);
    // Bound here as a plain RecyclerView; this class sets no adapter or layout manager on it.
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tv_yun_fei, "field 'tvYunFei'", TextView.class);
    target.tvShiFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_shi_fu_kuan, "field 'tvShiFuKuan'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvTodoAnother = Utils.findRequiredViewAsType(source, R.id.tv_todo_another, "field 'tvTodoAnother'", TextView.class);
    target.tvTodoNext = Utils.findRequiredViewAsType(source, R.id.tv_todo_next, "field 'tvTodoNext'", TextView.class);
    target.fuzhi = Utils.findRequiredViewAsType(source, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    // ll_fksj is bound as a LinearLayout and tv_fksj as a TextView, so the layout and the text
    // view are handled as separate fields.
    target.ll_fksj = Utils.findRequiredViewAsType(source, R.id.ll_fksj, "field 'll_fksj'", LinearLayout.class);
    target.tv_fksj = Utils.findRequiredViewAsType(source, R.id.tv_fksj, "field 'tv_fksj'", TextView.class);
    // Bound with the SmartRefreshLayout type; any other class at this id makes the lookup throw.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the fields can still be nulled after the instance field
    // is cleared.
    OrderDetailActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a bound view means adding a
    // line to both lists.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.tvTopStatus = null;
    target.tvStatusDesc = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.tvBuyRemark = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvLianxiMaijia = null;
    target.childRecycler = null;
    target.tvYunFei = null;
    target.tvShiFuKuan = null;
    target.tvOrderCode = null;
    target.tvOrderCreateTime = null;
    target.tvTodoAnother = null;
    target.tvTodoNext = null;
    target.fuzhi = null;
    target.ll_fksj = null;
    target.tv_fksj = null;
    target.smartRefreshLayout = null;
  }
}
