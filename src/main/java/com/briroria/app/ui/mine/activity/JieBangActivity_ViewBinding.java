/*
 * Connects JieBangActivity's eleven @BindView fields to views in a source view, by default the
 * window's decor view, casting each one to its field type. unbind reverses this by clearing every
 * field and the target reference. After unbind those fields are null, so code that runs later must
 * not touch them.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class JieBangActivity_ViewBinding implements Unbinder {
  private JieBangActivity target;

  @UiThread
  public JieBangActivity_ViewBinding(JieBangActivity target) {
    // The one-argument form searches the activity's whole window, so it must run after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieBangActivity_ViewBinding(JieBangActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title_container, "field 'titleLayout'", LinearLayout.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'tvPhoneContent'", TextView.class);
    target.tvQqContent = Utils.findRequiredViewAsType(source, R.id.tv_qq_content, "field 'tvQqContent'", TextView.class);
    target.tvWeixinContent = Utils.findRequiredViewAsType(source, R.id.tv_weixin_content, "field 'tvWeixinContent'", TextView.class);
    target.tvWeiboContent = Utils.findRequiredViewAsType(source, R.id.tv_weibo_content, "field 'tvWeiboContent'", TextView.class);
    target.llPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'llPhoneLayout'", LinearLayout.class);
    target.llQqLayout = Utils.findRequiredViewAsType(source, R.id.ll_qq_layout, "field 'llQqLayout'", LinearLayout.class);
    target.llWeixinLayout = Utils.findRequiredViewAsType(source, R.id.ll_weixin_layout, "field 'llWeixinLayout'", LinearLayout.class);
    target.llWeiboLayout = Utils.findRequiredViewAsType(source, R.id.ll_weibo_layout, "field 'llWeiboLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieBangActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleLayout = null;
    target.tvPhoneContent = null;
    target.tvQqContent = null;
    target.tvWeixinContent = null;
    target.tvWeiboContent = null;
    target.llPhoneLayout = null;
    target.llQqLayout = null;
    target.llWeixinLayout = null;
    target.llWeiboLayout = null;
  }
}
