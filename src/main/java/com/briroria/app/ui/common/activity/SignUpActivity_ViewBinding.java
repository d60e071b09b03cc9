/*
 * Binds SignUpActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up each view by id through ButterKnife's Utils, which throws if a view is
 * missing or of the wrong type. unbind releases the target and nulls every field so the activity
 * no longer holds view references.
 */
package com.briroria.app.ui.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.app.R;

public class SignUpActivity_ViewBinding implements Unbinder {
	private SignUpActivity target;

	/**
	 * Uses the window's decor view as the root for all lookups.
	 */
	public SignUpActivity_ViewBinding(SignUpActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * The descriptive strings appear in the exception thrown when a required view cannot be found
	 * or cast.
	 */
	public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
		this.target = target;

		target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'titleBarBack'", RelativeLayout.class);
		target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.tvGetPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
		target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
		target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
		target.tvGoToLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_to_login, "field 'tvGoToLogin'", TextView.class);
		target.tv_xie_yi = Utils.findRequiredViewAsType(source, R.id.tv_xie_yi, "field 'tv_xie_yi'", TextView.class);
		target.cb_xie_yi = Utils.findRequiredViewAsType(source, R.id.cb_xie_yi, "field 'cb_xie_yi'", CheckBox.class);
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
		target.ll_xie_yi = Utils.findRequiredViewAsType(source, R.id.ll_xie_yi, "field 'll_xie_yi'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SignUpActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field set in the constructor is reset to null here, so any view accessed after
		// unbinding throws NullPointerException.
		target.titleBarBack = null;
		target.titleBarTitle = null;
		target.etPhone = null;
		target.tvGetPhoneCode = null;
		target.etPhoneCode = null;
		target.etPassword = null;
		target.btnSignUp = null;
		target.tvGoToLogin = null;
		target.tv_xie_yi = null;
		target.cb_xie_yi = null;
		target.titleLayout = null;
		target.ll_xie_yi = null;
	}
}
