/*
 * Runs the sign-up screen. The user enters a phone number, asks for an SMS code, then sends phone,
 * code and password. The request is either a plain mobile registration or, when the screen was
 * launched with a nonzero source and a map of third-party profile fields, a request to the auth
 * endpoint that carries those fields. Every click goes through processClick, which dispatches to
 * getPhoneCode or goToSignIn. Both post through RequestFactory and hand the raw JSON reply to
 * resolveJson, tagged 100 or 200 to choose what happens next. A successful registration saves the
 * returned user to preferences, posts a LoginEvent, opens the main screen and closes this screen
 * and any open LoginActivity.
 */
package com.briroria.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.LoginBean;
import com.briroria.app.eventbus.LoginEvent;
import com.briroria.app.net.API;
import com.briroria.app.net.interfaces.IRequestCallback;
import com.briroria.app.net.manager.RequestFactory;
import com.briroria.app.ui.views.LoadingDialog;
import com.briroria.app.utils.CountDownTimer;
import com.briroria.app.utils.HttpUtils;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.briroria.app.utils.SpannableStringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends MyBaseActivity {
	@BindView(R.id.title_bar_back)
	RelativeLayout titleBarBack;
	@BindView(R.id.title_bar_title)
	TextView titleBarTitle;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_get_phone_code)
	TextView tvGetPhoneCode;
	@BindView(R.id.et_phone_code)
	EditText etPhoneCode;
	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.btn_sign_up)
	Button btnSignUp;
	@BindView(R.id.tv_go_to_login)
	TextView tvGoToLogin;
	@BindView(R.id.tv_xie_yi)
	TextView tv_xie_yi;
	@BindView(R.id.cb_xie_yi)
	CheckBox cb_xie_yi;
	@BindView(R.id.title_layout)
	LinearLayout titleLayout;
	@BindView(R.id.ll_xie_yi)
	LinearLayout ll_xie_yi;
	/**
	 * Created in initView; each show and dismiss call is guarded by a null check.
	 */
	LoadingDialog loadingDialog;
	/**
	 * A 60-second countdown built in initTimer and started on each code request.
	 */
	private CountDownTimer timer;
	/**
	 * Set only when a code is requested; goToSignIn reads the phone field again on its own.
	 */
	private String phone;
	/**
	 * 0 selects plain mobile registration; any other value selects the auth endpoint and is also
	 * sent as regtype.
	 */
	private int from;
	/**
	 * Profile values keyed area, name, province, city, gender, uid and iconurl, read only when
	 * from is nonzero.
	 */
	private Map<String, String> data;

	/**
	 * The map is cast to Serializable to fit into the intent, so a Map implementation that is not
	 * Serializable throws ClassCastException here.
	 */
	public static void actionActivity(Context context, Map<String, String> data, int from) {
		Intent intent = new Intent(context, SignUpActivity.class);
		intent.putExtra("data", (Serializable) data);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sing_up;
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this)
				.titleBar(titleLayout)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	public void initView() {
		loadingDialog = new LoadingDialog(this);
		titleBarTitle.setText("注册");
		initTimer();
		// Without LinkMovementMethod, the ClickableSpans set below would not respond to taps.
		tv_xie_yi.setMovementMethod(LinkMovementMethod.getInstance());
		// Both links open WebBrowseActivity with the same URL built from API.BOOT and differ only
		// in the page title passed.
		SpannableStringBuilder span = SpannableStringUtils.getBuilder("阅读并同意")
				.append("《用户服务协议》").setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						String url = API.BOOT + "api/Treaty/user";
						WebBrowseActivity.actionActivity(SignUpActivity.this, url, "服务协议");
					}
				}).setForegroundColor(Color.parseColor("#3895D3")).append("及").append("《隐私政策》")
				.setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						String url = API.BOOT + "api/Treaty/user";
						WebBrowseActivity.actionActivity(SignUpActivity.this, url, "隐私政策");
					}
				}).setForegroundColor(Color.parseColor("#3895D3"))
				.create();
		tv_xie_yi.setText(span);
	}

	@Override
	public void initData() {
		// Defaults to 0 when the extra is absent, which means a plain registration.
		from = getIntent().getIntExtra("from", 0);
		// An unchecked cast; the result is null when no data extra was sent.
		data = (Map<String, String>) getIntent().getSerializableExtra("data");
	}

	@Override
	public void initListener() {
		titleBarBack.setOnClickListener(this);
		tvGetPhoneCode.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
		tvGoToLogin.setOnClickListener(this);
		ll_xie_yi.setOnClickListener(this);
	}

	@Override
	public void processClick(View v) {
		// The guard covers every click, back included; a second tap within 600 ms only shows a
		// toast.
		if (RxTool.isFastClick(600)) {
			Toast.makeText(this, "请不要重复点击", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (v.getId()) {
			case R.id.title_bar_back:
				finish();
				break;
			case R.id.ll_xie_yi:
				// Tapping the row only ever checks the box; it can be unchecked only through the
				// checkbox itself.
				cb_xie_yi.setChecked(true);
				break;
			case R.id.tv_get_phone_code:
				phone = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The button is disabled and the countdown started before the request, whatever
				// the network state or the reply, so a new code can be requested only after
				// onFinish, 60 seconds later.
				tvGetPhoneCode.setEnabled(false);
				timer.start();
				getPhoneCode();
				break;
			case R.id.btn_sign_up:
				if (cb_xie_yi.isChecked()) {
					goToSignIn();
				} else {
					Toast.makeText(this, "请同意用户服务协议", Toast.LENGTH_SHORT).show();

				}
				break;
			case R.id.tv_go_to_login:
				finish();
				break;
		}
	}

	public void initTimer() {
		// 60000 ms in total with a tick every 1000 ms; with 45999 ms or 45000 ms left, integer
		// division shows 45.
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tvGetPhoneCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
				tvGetPhoneCode.setTextColor(Color.parseColor("#8B8B8B"));
			}

			@Override
			public void onFinish() {
				tvGetPhoneCode.setEnabled(true);
				tvGetPhoneCode.setText("获取验证码");
				// Restores the idle colour from resources after the grey countdown colour set in
				// onTick.
				tvGetPhoneCode.setTextColor(getResources().getColor(R.color.txt_333333));
			}
		};
	}

	private void getPhoneCode() {
		// With no network only a toast appears, and the countdown already started in processClick
		// keeps the button disabled.
		if (HttpUtils.isNetworkAvailable(this)) {
			if (null != loadingDialog) {
				loadingDialog.show();
			}
			Map<String, String> map = new HashMap<>();
			map.put("mobile", phone);
			RequestFactory.getRequestManager(getLifecycle()).post(API.SEND_MOBILE_SMS, map, new IRequestCallback() {
				@Override
				public void onSuccess(String json) {
					if (null != loadingDialog) {
						loadingDialog.dismiss();
					}
					// 100 tells resolveJson that this reply is for the SMS request.
					resolveJson(json, 100);
				}

				@Override
				public void onFailure(Throwable ex) {
					// On failure the dialog is closed and no message is shown.
					if (null != loadingDialog) {
						loadingDialog.dismiss();
					}
				}
			});
		} else {
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void goToSignIn() {
		if (HttpUtils.isNetworkAvailable(this)) {
			String mobile = etPhone.getText().toString().trim();
			String password = etPassword.getText().toString().trim();
			String verify = etPhoneCode.getText().toString().trim();
			// The fields are checked in the order mobile, code, password; the first empty one
			// produces a toast and nothing is sent.
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(verify)) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (null != loadingDialog) {
				loadingDialog.show();
			}
			Map<String, String> map = new HashMap<>();
			map.put("mobile", mobile);
			map.put("verify", verify);
			map.put("password", password);
			String url = "";
			int gender = 0;
			// For example, from = 0 posts only mobile, verify and password to REGISTER_MOBILE.
			if (from == 0) {
				url = API.REGISTER_MOBILE;
			} else {
				url = API.USER_AUTH_LOGIN;
				String province, city, area, iconurl, name, genderStr, uid;
				area = data.get("area");
				name = data.get("name");
				province = data.get("province");
				city = data.get("city");
				genderStr = data.get("gender");
				uid = data.get("uid");
				iconurl = data.get("iconurl");
				// Gender text maps to a code: "男" gives 1, "女" gives 2, and anything else,
				// including null, gives 0. So "女" is sent as sex = "2".
				if ("男".equals(genderStr)) {
					gender = 1;
				} else if ("女".equals(genderStr)) {
					gender = 2;
				}
				map.put("nickname", name);
				map.put("portrait", iconurl);
				map.put("sex", String.valueOf(gender));
				map.put("province", province);
				map.put("city", city);
				map.put("area", " ");
				// Carries the launch source so the server can tell the auth types apart.
				map.put("regtype", String.valueOf(from));
				map.put("token", uid);
			}
			RequestFactory.getRequestManager(getLifecycle()).post(url, map, new IRequestCallback() {
				@Override
				public void onSuccess(String json) {
					if (null != loadingDialog) {
						loadingDialog.dismiss();
					}
					// 200 marks this reply as the registration result for resolveJson.
					resolveJson(json, 200);
				}

				@Override
				public void onFailure(Throwable ex) {
					if (null != loadingDialog) {
						loadingDialog.dismiss();
					}
				}
			});
		} else {
			Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void resolveJson(String json, int requestCode) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A reply counts as success only when errorCode is 200; otherwise its errorMsg is
			// shown as a toast.
			if (200 == jsonObject.getInt("errorCode")) {
				String result = jsonObject.getString("result");
				switch (requestCode) {
					case 100:
						Toast.makeText(this, "已发送", Toast.LENGTH_SHORT).show();
						break;
					case 200:
						Toast.makeText(this,"注册成功",Toast.LENGTH_SHORT).show();
						// result is parsed with the Gson instance inherited from the base class.
						LoginBean loginBean = mGson.fromJson(result, LoginBean.class);
						EventBus.getDefault().post(new LoginEvent());
						saveUserInfo(loginBean);
						finish();
						// LoginActivity exposes a static reference to itself, so the login screen
						// behind this one is closed too.
						if (null != LoginActivity.lgActivity) {
							LoginActivity.lgActivity.finish();
						}
						break;
				}
			} else {
				Toast.makeText(this, "" + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void saveUserInfo(LoginBean loginBean) {
		// The logged-in flag is written first, followed by each user field under its own
		// preference key.
		PrefUtils.setBoolean(this, "isLogined", true);
		PrefUtils.setInt(this, "user_id", loginBean.getUser_id());
		PrefUtils.setString(this, "user_nickname", loginBean.getUser_nickname());
		PrefUtils.setString(this, "user_mobile", loginBean.getUser_mobile());
		PrefUtils.setString(this, "portrait", loginBean.getPortrait());
		PrefUtils.setString(this, "user_portrait", loginBean.getUser_portrait());
		PrefUtils.setInt(this, "user_coin", loginBean.getUser_coin());
		PrefUtils.setInt(this, "user_integral", loginBean.getUser_integral());
		PrefUtils.setString(this, "user_rytoken", loginBean.getUser_rytoken());
		PrefUtils.setInt(this, "user_vip", loginBean.getUser_vip());
		PrefUtils.setString(this, "user_dqtime", loginBean.getUser_dqtime());
		PrefUtils.setInt(this, "user_level", loginBean.getUser_level());
		PrefUtils.setInt(this, "user_type", loginBean.getUser_type());
		// The main screen is started only after every preference has been written.
		MainActivity.actionActivity(this);
	}
}
