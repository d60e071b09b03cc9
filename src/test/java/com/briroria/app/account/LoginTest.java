/*
 * Robolectric tests of LoginActivity against the BackendServer. Each test starts with
 * Screens.fresh and a new login screen, then types, clicks and follows the screens the app opens.
 * Social logins read the account set through UMShareAPI.setTestAccount. tearDown clears that
 * account for every platform, so none carries over into the next test.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.account.Screens.tap;
import static com.briroria.app.account.Screens.toast;
import static com.briroria.app.account.Screens.type;
import static com.briroria.app.account.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.SignUpActivity;
import com.briroria.app.utils.PrefUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Logging in with phone and password or a social account, and the login's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        Screens.fresh();
        login = TestSupport.start(LoginActivity.class, new Intent()).get();
    }

    @After
    public void tearDown() {
        for (SHARE_MEDIA m : SHARE_MEDIA.values()) {
            UMShareAPI.setTestAccount(m, null);
        }
    }

    private MainActivity mainAfterLogin() {
        // Peeks without consuming, so follow can still take the same intent afterwards.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    @Test
    public void phoneLoginShowsNameOnMineTab() {
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.btn_login));
        MainActivity main = mainAfterLogin();
        // A successful login finishes the login screen behind MainActivity.
        assertTrue(login.isFinishing());
        tap(main, "我的");
        // Uses waitFor rather than a single check, since the name may appear only after the tab's
        // network answers are handled.
        waitFor("name on the Mine tab", () -> findText(main.getWindow().getDecorView(), "阿强") != null);
    }

    @Test
    public void emptyFieldsAndWrongPasswordLogNobodyIn() {
        // The checks run in order: an empty phone is reported first, then, once the phone is
        // filled, the empty password.
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_phone, "13800000002");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码不能为空", toast());
        // No dialog at all means the checks stopped before any progress dialog, so no request went
        // out.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        type(login, R.id.et_password, "000000");
        click(login.findViewById(R.id.btn_login));
        // 000000 is not this seed user's password. The refusal shows as a toast, and nothing is
        // stored or started.
        waitToast("密码错误");
        assertFalse(PrefUtils.getBoolean(login, "isLogined", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weixinCancelledThenKnownAccountLogsIn() {
        click(login.findViewById(R.id.tv_login_weixin));
        // With no test account, the WeChat login ends at once: the latest dialog, the spinner, has
        // already been dismissed.
        assertFalse("spinner gone", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefUtils.getBoolean(login, "isLogined", false));

        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx_openid_1001");
        account.put("name", "微信小美");
        // wx_openid_1001 belongs to seed user 1, so this social login signs in directly.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account);
        click(login.findViewById(R.id.tv_login_weixin));
        mainAfterLogin();
        assertEquals(1, PrefUtils.getInt(login, "user_id", 0));
        // The stored nickname is the server's 小美, not the social account's name 微信小美.
        assertEquals("小美", PrefUtils.getString(login, "user_nickname", ""));
    }

    @Test
    public void newQqAccountBindsPhoneAndLogsIn() {
        Map<String, String> account = new HashMap<>();
        account.put("uid", "qq_new_openid");
        account.put("name", "QQ新人");
        account.put("gender", "女");
        // qq_new_openid has no user yet, so the app opens SignUpActivity with from = 2 to bind a
        // phone.
        UMShareAPI.setTestAccount(SHARE_MEDIA.QQ, account);
        click(login.findViewById(R.id.tv_login_qq));
        waitFor("bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        SignUpActivity bind = follow(login, SignUpActivity.class);
        assertEquals(2, bind.getIntent().getIntExtra("from", 0));

        type(bind, R.id.et_phone, "13900000007");
        click(bind.findViewById(R.id.tv_get_phone_code));
        waitToast("已发送");
        // The code is the one the BackendServer recorded for this number, since the test receives
        // no message.
        type(bind, R.id.et_phone_code, BackendServer.lastSmsCode("13900000007"));
        type(bind, R.id.et_password, "abc123");
        click(bind.findViewById(R.id.ll_xie_yi));
        click(bind.findViewById(R.id.btn_sign_up));
        waitFor("bound", () -> shadowOf(bind).peekNextStartedActivity() != null);
        follow(bind, MainActivity.class);
        // The new account takes the QQ name as its nickname and the bound phone as its mobile. The
        // login screen is finished as well.
        assertEquals("QQ新人", PrefUtils.getString(bind, "user_nickname", ""));
        assertEquals("13900000007", PrefUtils.getString(bind, "user_mobile", ""));
        assertTrue(login.isFinishing());
    }
}
