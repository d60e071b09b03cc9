/*
 * Butter Knife view binding for LiveActivity: it looks up seven views by id in the window's decor
 * view, or in a given root view, and writes each into the activity's matching field, including the
 * title bar parts, indicator and pager. unbind sets all seven fields back to null and can run only
 * once. Those fields must be bound before initView, which uses them directly.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and the field description names the field in that error.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind sees target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.magicIndicator = null;
    // Clearing the pager and other fields drops the activity's references to its views after
    // unbinding.
    target.mViewPager = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
  }
}
