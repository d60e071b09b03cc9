/*
 * Looks up the three splash views by id under a source view and stores them into SplashActivity's
 * fields; unbind clears them again and may run only once.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.briroria.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mContentBanner'", BGABanner.class);
    target.tvGoToMain = Utils.findRequiredViewAsType(source, R.id.tv_go_to_main, "field 'tvGoToMain'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;
    target.mContentBanner = null;
    target.tvGoToMain = null;
  }
}
