/*
 * Withdraws agreement to the policy and logs the user out. The checkbox starts from the
 * "isAgreecheXieyi" preference, and tapping its row toggles both the box and the button
 * background. Unchecking writes false at once, while checking writes nothing until the button is
 * pressed. Pressing the button with the box checked stores true, logs out of the chat service,
 * resets the stored user data, opens login, posts a QuitEvent and closes this screen.
 */
package com.briroria.app.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.QuitEvent;
import com.briroria.app.live.ChatroomKit;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录activity
 */
public class WithdrawActivity extends MyBaseActivity {

    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.cb_xie_yi)
    CheckBox cb_xie_yi;
    @BindView(R.id.tv_xie_yi)
    TextView tv_xie_yi;
    @BindView(R.id.btn_up)
    TextView btn_up;
    @BindView(R.id.ll_xie_yi)
    LinearLayout ll_xieexyi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        titleBarTitle.setText("撒回隐私政策");

        // The button background follows the checkbox: the login drawable when checked, the xy
        // drawable when not.
        if (PrefUtils.getBoolean(this, "isAgreecheXieyi", false)) {
            cb_xie_yi.setChecked(true);
            btn_up.setBackgroundResource(R.drawable.circle_login_button);
        } else {
            cb_xie_yi.setChecked(false);
            btn_up.setBackgroundResource(R.drawable.circle_xy_button);
        }

        titleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_xieexyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unchecking is saved right away; a check stays in memory until the button is
                // pressed.
                if (cb_xie_yi.isChecked()) {
                    cb_xie_yi.setChecked(false);
                    btn_up.setBackgroundResource(R.drawable.circle_xy_button);
                    PrefUtils.setBoolean(WithdrawActivity.this, "isAgreecheXieyi", false);
                } else {
                    cb_xie_yi.setChecked(true);
                    btn_up.setBackgroundResource(R.drawable.circle_login_button);
                }
            }
        });

        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_xie_yi.isChecked()) {
                    // The agreement flag is saved as true before any logout step runs.
                    PrefUtils.setBoolean(WithdrawActivity.this, "isAgreecheXieyi", true);

                    //IM退出登录
                    ChatroomKit.logout();

                    // Resets the login flag, the id and the profile values; TuiGuangActivity reads
                    // isLogined and user_id, so after this it sends the user to login.
                    PrefUtils.setBoolean(WithdrawActivity.this, "isLogined", false);
                    PrefUtils.setInt(WithdrawActivity.this, "user_id", 0);
                    PrefUtils.setString(WithdrawActivity.this, "user_code", "");
                    PrefUtils.setString(WithdrawActivity.this, "user_nickname", "");
                    PrefUtils.setString(WithdrawActivity.this, "user_mobile", "");
                    PrefUtils.setString(WithdrawActivity.this, "portrait", "");
                    PrefUtils.setString(WithdrawActivity.this, "user_portrait", "");
                    PrefUtils.setInt(WithdrawActivity.this, "user_coin", 0);
                    PrefUtils.setInt(WithdrawActivity.this, "user_integral", 0);
                    PrefUtils.setString(WithdrawActivity.this, "user_rytoken", "");
                    PrefUtils.setInt(WithdrawActivity.this, "user_vip", 0);
                    PrefUtils.setString(WithdrawActivity.this, "user_dqtime", "");
                    PrefUtils.setInt(WithdrawActivity.this, "user_level", 0);
                    PrefUtils.setInt(WithdrawActivity.this, "user_type", 0);
                    // The login screen is started first, then the QuitEvent goes out to
                    // subscribers, and then this screen closes.
                    LoginActivity.actionActivity(WithdrawActivity.this);
                    EventBus.getDefault().post(new QuitEvent());
                    finish();
                } else {
                    // With the box unchecked only the toast appears and no stored value changes.
                    Toast.makeText(WithdrawActivity.this, "请同意撒回隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * initData, initListener and processClick are empty because all listeners are set in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void processClick(View view) {

    }
}
