/*
 * Looks up each view that VipOpenActivity's fields need in a view tree, stores it in the matching
 * field, and clears those fields again on unbind. The one-argument constructor uses the activity's
 * window decor view as that tree, so it can only find views once the activity's content layout has
 * been set. Every lookup goes through ButterKnife's Utils.findRequiredViewAsType. That call throws
 * an exception naming the field if an id is absent or the view has another class, so the layout
 * and the field types must match exactly. Each binding can be unbound only once.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipOpenActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value here is how a repeated
   * unbind is detected.
   */
  private VipOpenActivity target;

  /**
   * This form is for activities: it binds against the whole window's decor view, which contains
   * the inflated content layout.
   */
  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one after another, so a missing or mistyped view throws before the later
   * fields are set, leaving the target partly bound.
   */
  public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when the id is not found or the
    // view cannot be cast to the given class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleLayout'", LinearLayout.class);
    // The layout must declare a CircleImageView from the hdodenhof library at this id, not a plain
    // ImageView.
    target.circle_icon = Utils.findRequiredViewAsType(source, R.id.circle_icon, "field 'circle_icon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llVipLevel1 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level1, "field 'llVipLevel1'", LinearLayout.class);
    target.llVipLevel2 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level2, "field 'llVipLevel2'", LinearLayout.class);
    target.llVipLevel3 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level3, "field 'llVipLevel3'", LinearLayout.class);
    target.llVipLevel4 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level4, "field 'llVipLevel4'", LinearLayout.class);
    target.llVipLevel5 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level5, "field 'llVipLevel5'", LinearLayout.class);
    target.llVipLevel6 = Utils.findRequiredViewAsType(source, R.id.ll_vip_level6, "field 'llVipLevel6'", LinearLayout.class);
    target.iv_huiyuan = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan, "field 'iv_huiyuan'", ImageView.class);
    target.iv_dianzhang = Utils.findRequiredViewAsType(source, R.id.iv_dianzhang, "field 'iv_dianzhang'", ImageView.class);
    target.iv_jingli = Utils.findRequiredViewAsType(source, R.id.iv_jingli, "field 'iv_jingli'", ImageView.class);
    target.iv_xingxiangdian = Utils.findRequiredViewAsType(source, R.id.iv_xingxiangdian, "field 'iv_xingxiangdian'", ImageView.class);
    target.iv_shiyebu = Utils.findRequiredViewAsType(source, R.id.iv_shiyebu, "field 'iv_shiyebu'", ImageView.class);
    target.iv_cshhr = Utils.findRequiredViewAsType(source, R.id.iv_cshhr, "field 'iv_cshhr'", ImageView.class);
    target.ll_vip_header = Utils.findRequiredViewAsType(source, R.id.ll_vip_header, "field 'll_vip_header'", RelativeLayout.class);
    // This is bound as a TextView, so any view class in the layout that is a TextView, such as a
    // Button, also passes the check.
    target.btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btnOpenVip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.btn_money_vip = Utils.findRequiredViewAsType(source, R.id.btn_money_vip, "field 'btn_money_vip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the activity's view fields
    // can still be cleared after the binding has let go of it.
    VipOpenActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views; none of these fields
    // may be used after unbind.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.circle_icon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llVipLevel1 = null;
    target.llVipLevel2 = null;
    target.llVipLevel3 = null;
    target.llVipLevel4 = null;
    target.llVipLevel5 = null;
    target.llVipLevel6 = null;
    target.iv_huiyuan = null;
    target.iv_dianzhang = null;
    target.iv_jingli = null;
    target.iv_xingxiangdian = null;
    target.iv_shiyebu = null;
    target.iv_cshhr = null;
    target.ll_vip_header = null;
    target.btnOpenVip = null;
    target.recyclerView = null;
    target.rl = null;
    target.tv_tip = null;
    target.btn_money_vip = null;
  }
}
