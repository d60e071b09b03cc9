/*
 * Connects the six view fields of a PintuanTopAdapter.ViewHolder to views looked up by id under
 * the item's root view, and later clears them. The constructor fills each field through a typed
 * lookup. unbind nulls them all and throws if the binding was already cleared.
 */
package com.briroria.app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PintuanTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PintuanTopAdapter.ViewHolder target;

  @UiThread
  public PintuanTopAdapter$ViewHolder_ViewBinding(PintuanTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view does not match the
    // expected class.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_cg_title = Utils.findRequiredViewAsType(source, R.id.tv_cg_title, "field 'tv_cg_title'", TextView.class);
    target.tv_ck = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tv_ck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PintuanTopAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tv_name = null;
    target.tv_des = null;
    target.iv_status = null;
    target.tv_cg_title = null;
    target.tv_ck = null;
  }
}
