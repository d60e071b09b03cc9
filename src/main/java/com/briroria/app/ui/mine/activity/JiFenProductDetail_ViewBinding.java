/*
 * Binds the ten annotated view fields of JiFenProductDetail to views found by id under a root
 * view, and sets them to null in unbind(). The single-argument constructor searches the window's
 * decor view. unbind() works only once: it clears target, so any repeat call throws.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

/**
 * Fills the bound views of JiFenProductDetail by id and clears them again in unbind().
 */
public class JiFenProductDetail_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind(); null marks a cleared binding.
   */
  private JiFenProductDetail target;

  @UiThread
  public JiFenProductDetail_ViewBinding(JiFenProductDetail target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenProductDetail_ViewBinding(JiFenProductDetail target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The button is bound even when initView hides it, so the layout must still contain it.
    target.btnDuiHuan = Utils.findRequiredViewAsType(source, R.id.btn_dui_huan, "field 'btnDuiHuan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the views below can still be set to null.
    JiFenProductDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, leaving the activity with no view
    // references.
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvKucun = null;
    target.tvInfo = null;
    target.btnDuiHuan = null;
  }
}
