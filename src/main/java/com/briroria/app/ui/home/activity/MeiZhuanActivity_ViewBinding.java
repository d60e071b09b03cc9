/*
 * Finds the back button, title bar, indicator and pager by id under a root view, checks each one's
 * type, and stores them in the activity's fields. unbind later sets them to null.
 */
package com.briroria.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeiZhuanActivity_ViewBinding implements Unbinder {
  private MeiZhuanActivity target;

  public MeiZhuanActivity_ViewBinding(MeiZhuanActivity target) {
    // The decor view is used as the root, so this requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public MeiZhuanActivity_ViewBinding(MeiZhuanActivity target, View source) {
    this.target = target;

    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titlebar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titleLayout'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MeiZhuanActivity target = this.target;
    // Guards against a second unbind: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleLayout = null;
    target.magicIndicator = null;
    target.viewPager2 = null;
  }
}
