/*
 * Connects the six view fields of a PintuanBottomAdapter.ViewHolder to views looked up by id under
 * the item's root view, and later clears them. The constructor fills every field. unbind nulls
 * each field and can succeed only once for each binding instance.
 */
package com.briroria.app.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import org.raphets.roundimageview.RoundImageView;

public class PintuanBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PintuanBottomAdapter.ViewHolder target;

  @UiThread
  public PintuanBottomAdapter$ViewHolder_ViewBinding(PintuanBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is of another type.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_old = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tv_price_old'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PintuanBottomAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_price_old = null;
    target.tv_num = null;
    target.tv = null;
  }
}
