/*
 * Binds each view field of the adapter's ViewHolder to its view in the inflated item layout, and
 * clears those fields again. The constructor looks up every id inside the given source view,
 * checks the view's class, and keeps the holder so that unbind can later null out the same fields.
 * unbind works once: it clears the stored holder, and a second call throws.
 */
package com.briroria.app.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;
import com.briroria.app.ui.views.FlashSaleTimer;

import de.hdodenhof.circleimageview.CircleImageView;

import org.raphets.roundimageview.RoundImageView;

public class PintuanMidAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; the constructor sets it and unbind clears it to null, which is
   * how a repeated unbind is detected.
   */
  private PintuanMidAdapter.ViewHolder target;

  /**
   * Must run on the UI thread with a source view that contains every id below.
   * findRequiredViewAsType throws an exception naming the field when an id is missing or the view
   * has another class, so any change to the item layout or field types must be matched here.
   */
  @UiThread
  public PintuanMidAdapter$ViewHolder_ViewBinding(PintuanMidAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the error message for that field.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.ll_jxz = Utils.findRequiredViewAsType(source, R.id.ll_jxz, "field 'll_jxz'", LinearLayout.class);
    target.ll_cg = Utils.findRequiredViewAsType(source, R.id.ll_cg, "field 'll_cg'", LinearLayout.class);
    target.ll_sb = Utils.findRequiredViewAsType(source, R.id.ll_sb, "field 'll_sb'", LinearLayout.class);
    target.tv_title_jxz = Utils.findRequiredViewAsType(source, R.id.tv_title_jxz, "field 'tv_title_jxz'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", FlashSaleTimer.class);
    target.ll_member_container = Utils.findRequiredViewAsType(source, R.id.ll_member_container, "field 'll_member_container'", LinearLayout.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_wyct = Utils.findRequiredViewAsType(source, R.id.tv_wyct, "field 'tv_wyct'", TextView.class);
    target.tv_title_cg = Utils.findRequiredViewAsType(source, R.id.tv_title_cg, "field 'tv_title_cg'", TextView.class);
    target.ll_member_container_cg = Utils.findRequiredViewAsType(source, R.id.ll_member_container_cg, "field 'll_member_container_cg'", LinearLayout.class);
    target.civ_cg = Utils.findRequiredViewAsType(source, R.id.civ_cg, "field 'civ_cg'", CircleImageView.class);
    target.tv_ggqtpt = Utils.findRequiredViewAsType(source, R.id.tv_ggqtpt, "field 'tv_ggqtpt'", TextView.class);
    target.tv_title_sb = Utils.findRequiredViewAsType(source, R.id.tv_title_sb, "field 'tv_title_sb'", TextView.class);
    target.ll_member_container_sb = Utils.findRequiredViewAsType(source, R.id.ll_member_container_sb, "field 'll_member_container_sb'", LinearLayout.class);
    target.civ_sb = Utils.findRequiredViewAsType(source, R.id.civ_sb, "field 'civ_sb'", CircleImageView.class);
    target.tv_zkyt = Utils.findRequiredViewAsType(source, R.id.tv_zkyt, "field 'tv_zkyt'", TextView.class);
  }

  /**
   * Drops the holder reference first, then nulls every bound field so the holder no longer keeps
   * the item's views. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PintuanMidAdapter.ViewHolder target = this.target;
    // A second call finds the reference already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_price = null;
    target.tv_old_price = null;
    target.ll_jxz = null;
    target.ll_cg = null;
    target.ll_sb = null;
    target.tv_title_jxz = null;
    target.tv_timer = null;
    target.ll_member_container = null;
    target.civ = null;
    target.tv_wyct = null;
    target.tv_title_cg = null;
    target.ll_member_container_cg = null;
    target.civ_cg = null;
    target.tv_ggqtpt = null;
    target.tv_title_sb = null;
    target.ll_member_container_sb = null;
    target.civ_sb = null;
    target.tv_zkyt = null;
  }
}
