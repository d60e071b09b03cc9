/*
 * Finds the nine views of the 拍拍赚 home screen by id, assigns them to PaiPaiZhuanActivity's fields,
 * and clears those fields again on unbind. Every lookup is required and typed, so a missing id or
 * a view of another class stops construction with an exception that names the field.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PaiPaiZhuanActivity_ViewBinding implements Unbinder {
  private PaiPaiZhuanActivity target;

  public PaiPaiZhuanActivity_ViewBinding(PaiPaiZhuanActivity target) {
    // The decor view is used as the root, so setContentView must already have run for the lookups
    // to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public PaiPaiZhuanActivity_ViewBinding(PaiPaiZhuanActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleLayout'", LinearLayout.class);
    // Both lists and the pager are looked up here, so the activity's initView and initData can use
    // them only after this constructor has finished.
    target.recyclerBigLeavel = Utils.findRequiredViewAsType(source, R.id.recycler_big_leavel, "field 'recyclerBigLeavel'", RecyclerView.class);
    target.recyclerviewSuper = Utils.findRequiredViewAsType(source, R.id.recyclerview_super, "field 'recyclerviewSuper'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaiPaiZhuanActivity target = this.target;
    // The target is nulled before its fields are cleared, so only the first unbind clears the
    // views, and any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
    target.recyclerBigLeavel = null;
    target.recyclerviewSuper = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
