/*
 * Fills the four view fields of a MeiRongStoreAdapter.ViewHolder from its item view and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws an
 * exception naming the field if the id is absent or the view has another type.
 */
package com.briroria.app.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import org.raphets.roundimageview.RoundImageView;

public class MeiRongStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeiRongStoreAdapter.ViewHolder target;

  public MeiRongStoreAdapter$ViewHolder_ViewBinding(MeiRongStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_go_shop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tv_go_shop'", TextView.class);
  }

  @Override
  public void unbind() {
    MeiRongStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tv_shop_name = null;
    target.tv_address = null;
    target.tv_go_shop = null;
  }
}
