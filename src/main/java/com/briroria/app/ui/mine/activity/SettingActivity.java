/*
 * Builds the settings screen: a list of rows that open profile, password, address, complaint and
 * withdrawal screens, two underlined links that open the service agreement and privacy policy in a
 * web view, and two rows for logging out and cancelling the account. Every row and link sends its
 * clicks to processClick, which picks the action by view id. Logout and cancellation share one
 * confirmation dialog. On confirm it clears the stored session, sends two EventBus events, opens
 * the login screen and closes this one.
 */
package com.briroria.app.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.briroria.app.R;
import com.briroria.app.base.MyBaseActivity;
import com.briroria.app.bean.QuitEvent;
import com.briroria.app.eventbus.LoginEvent;
import com.briroria.app.live.ChatroomKit;
import com.briroria.app.net.API;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.SpannableStringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * function 设置页
 */

public class SettingActivity extends MyBaseActivity {


    /**
     * These fields are filled by SettingActivity_ViewBinding, which throws if any of these ids is
     * missing from the layout, so the layout must contain all of them.
     */
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_tousu)
    LinearLayout ll_tousu;
    @BindView(R.id.ll_quit)
    LinearLayout ll_quit;
    @BindView(R.id.title_bar_back)
    RelativeLayout titleBarBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.tv_fwxy)
    TextView tvFwxy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.ll_withdraw)
    LinearLayout ll_withdraw;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(titleLayout) lets ImmersionBar pad the title layout below the status bar, and
        // the dark font keeps the status icons readable on a light bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleLayout).init();
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        titleBarTitle.setText("设置");


        // The underline spans make the two plain text views look like links; the text set here
        // replaces whatever the layout declares.
        SpannableStringBuilder fwxy = SpannableStringUtils.getBuilder("服务协议").setUnderline().create();
        tvFwxy.setText(fwxy);
        SpannableStringBuilder yszc = SpannableStringUtils.getBuilder("隐私政策").setUnderline().create();
        tvYszc.setText(yszc);
    }


    @Override
    public void initListener() {
        // Each view registers this activity as its listener, and processClick then dispatches on
        // view id. The switch has no default, so a view added here without a matching case there
        // does nothing when tapped.
        titleBarBack.setOnClickListener(this);
        llData.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        ll_quit.setOnClickListener(this);
        tvFwxy.setOnClickListener(this);
        tvYszc.setOnClickListener(this);
        ll_tousu.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        ll_withdraw.setOnClickListener(this);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.ll_data://资料设置
                MyInfoActivity.actionActivity(this);
                break;
            case R.id.ll_change_pwd:
                ChangePwdActivity.actionActivity(this);
                break;
            case R.id.ll_address:
                ControllAddressActivity.actionActivity(this, "2");
                break;
            case R.id.ll_tousu://投诉中心
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.ll_withdraw://提现
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.tv_fwxy://服务协议
                // The relative path has no leading slash, so API.BOOT has to end with "/" to give
                // a well-formed address.
                WebBrowseActivity.actionActivity(this, API.BOOT + "api/Treaty/user", "服务协议");
                break;
            case R.id.tv_yszc://隐私政策
                WebBrowseActivity.actionActivity(this, API.BOOT + "api/Treaty/user", "隐私政策");
                break;
            // Quit and account cancellation differ only in the dialog title and message; both go
            // through the same confirm handler.
            case R.id.ll_quit:
                showLoginOutDialog("退出登录", "确认退出？");
                break;
            case R.id.ll_logout:
                showLoginOutDialog("注销账号", "注销账号信息将被删除，您确定要注销账号吗？");
                break;
        }
    }

    /**
     * Shows a two-button dialog with the given title and message. Only the positive button acts;
     * it performs the whole local sign-out below.
     */
    private void showLoginOutDialog(String title, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // LoginEvent(1) is posted before the stored values are cleared and before
                // ChatroomKit.logout() runs.
                EventBus.getDefault().post(new LoginEvent(1));
                ChatroomKit.logout();
                // Each session key is overwritten with false, 0 or an empty string rather than
                // removed.
                PrefUtils.setBoolean(SettingActivity.this, "isLogined", false);
                PrefUtils.setInt(SettingActivity.this, "user_id", 0);
                PrefUtils.setString(SettingActivity.this, "user_code", "");
                PrefUtils.setString(SettingActivity.this, "user_nickname", "");
                PrefUtils.setString(SettingActivity.this, "user_mobile", "");
                PrefUtils.setString(SettingActivity.this, "portrait", "");
                PrefUtils.setString(SettingActivity.this, "user_portrait", "");
                PrefUtils.setInt(SettingActivity.this, "user_coin", 0);
                PrefUtils.setInt(SettingActivity.this, "user_integral", 0);
                PrefUtils.setString(SettingActivity.this, "user_rytoken", "");
                PrefUtils.setInt(SettingActivity.this, "user_vip", 0);
                PrefUtils.setString(SettingActivity.this, "user_dqtime", "");
                PrefUtils.setInt(SettingActivity.this, "user_level", 0);
                PrefUtils.setInt(SettingActivity.this, "user_type", 0);
                //进入登录注册界面
                LoginActivity.actionActivity(SettingActivity.this);
                EventBus.getDefault().post(new QuitEvent());
                finish();
            }
        });

        // The empty listener only labels the button; AlertDialog dismisses itself when a button is
        // pressed, so cancelling leaves every stored value as it was.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();

    }

    /**
     * Starts the screen with no extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
