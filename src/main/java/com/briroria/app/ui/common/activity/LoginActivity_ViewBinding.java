/*
 * Connects LoginActivity's view fields to the views in activity_login and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root view. Each view is looked up by resource id and checked against the
 * expected class, so a missing view or a wrong type fails at binding time with the field name in
 * the message. unbind nulls every field and may run only once.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; that null is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each id must resolve to the listed class; for example, et_phone has to be an EditText, or
    // binding throws with the label "field 'etPhone'".
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvLoginWeixin = Utils.findRequiredViewAsType(source, R.id.tv_login_weixin, "field 'tvLoginWeixin'", TextView.class);
    target.tvLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    target.tvLoginWeibo = Utils.findRequiredViewAsType(source, R.id.tv_login_weibo, "field 'tvLoginWeibo'", TextView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarRightText = Utils.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'titlebarRightText'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.tvLoginWeixin = null;
    target.tvLoginQq = null;
    target.tvLoginWeibo = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titlebarRightText = null;
    target.titleBarRight = null;
    target.titleLayout = null;
  }
}
