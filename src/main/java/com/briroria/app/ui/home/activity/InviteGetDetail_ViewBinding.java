/*
 * Binds the thirteen @BindView fields of InviteGetDetail to the views with matching ids and clears
 * them again in unbind. Both constructors store the target first, so unbind can find it later. The
 * activity relies on these fields being filled before initView and initListener use them. After
 * unbind all thirteen fields are null.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class InviteGetDetail_ViewBinding implements Unbinder {
  private InviteGetDetail target;

  /**
   * Searches the window's decor view, so any view in the activity's content can be found by id.
   */
  public InviteGetDetail_ViewBinding(InviteGetDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field when the id is missing or the view has
   * another type. A layout change that drops or retypes a view therefore shows up at bind time
   * instead of at first use.
   */
  public InviteGetDetail_ViewBinding(InviteGetDetail target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRenShu = Utils.findRequiredViewAsType(source, R.id.tv_ren_shu, "field 'tvRenShu'", TextView.class);
    target.tvYaoQingDesc = Utils.findRequiredViewAsType(source, R.id.tv_yao_qing_desc, "field 'tvYaoQingDesc'", TextView.class);
    target.childRecycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'childRecycler'", RecyclerView.class);
    target.tvTotalRenShu = Utils.findRequiredViewAsType(source, R.id.tv_total_ren_shu, "field 'tvTotalRenShu'", TextView.class);
    target.btnYaoQing = Utils.findRequiredViewAsType(source, R.id.btn_yao_qing, "field 'btnYaoQing'", Button.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  /**
   * The target is dropped first, so a second call throws. Afterwards every bound field of the
   * activity is null, and code running after unbind must not touch them.
   */
  @Override
  public void unbind() {
    InviteGetDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvNum = null;
    target.tvRenShu = null;
    target.tvYaoQingDesc = null;
    target.childRecycler = null;
    target.tvTotalRenShu = null;
    target.btnYaoQing = null;
    target.btn_commit = null;
  }
}
