/*
 * Looks up the title bar, tab strip and pager views by id and assigns them to the activity's five
 * fields. A lookup fails during construction if an id is missing or its view has another type. The
 * one-argument constructor searches the window's decor view, and unbind clears every field and
 * throws if it is called twice.
 */
package com.briroria.app.ui.mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllPinglunActivity2_ViewBinding implements Unbinder {
  private AllPinglunActivity2 target;

  public AllPinglunActivity2_ViewBinding(AllPinglunActivity2 target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public AllPinglunActivity2_ViewBinding(AllPinglunActivity2 target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AllPinglunActivity2 target = this.target;
    // target was nulled by the first unbind, so a repeated call reaches this throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.magicIndicator = null;
    target.viewPager2 = null;
  }
}
