/*
 * Tests registration from the login screen's title-bar entry. setUp resets the backend, opens the
 * sign-up screen, types PHONE, requests a code, waits for the sent toast and types the password.
 * Each test therefore starts with everything filled in except the code and the agreement tick. One
 * test registers and checks the login that follows; the other checks that a missing tick or a
 * wrong code leaves nobody logged in.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Registering with phone, SMS code and password from the login screen's "注册". */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private static final String PHONE = "13900000008";
    private LoginActivity login;
    private SignUpActivity signUp;

    @Before
    public void setUp() {
        Screens.fresh();
        login = TestSupport.start(LoginActivity.class, new Intent()).get();
        click(login.findViewById(R.id.title_bar_right));
        signUp = follow(login, SignUpActivity.class);
        type(signUp, R.id.et_phone, PHONE);
        click(signUp.findViewById(R.id.tv_get_phone_code));
        waitToast("已发送");
        type(signUp, R.id.et_password, "abc123");
    }

    @Test
    public void registerLogsInAndOpensMain() {
        type(signUp, R.id.et_phone_code, BackendServer.lastSmsCode(PHONE));
        click(signUp.findViewById(R.id.ll_xie_yi));
        click(signUp.findViewById(R.id.btn_sign_up));
        waitFor("main", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        follow(signUp, MainActivity.class);
        assertEquals("注册成功", toast());
        // The expected default nickname is 用户 followed by the last four digits of PHONE, 0008.
        assertEquals("用户0008", PrefUtils.getString(signUp, "user_nickname", ""));
        assertTrue(signUp.isFinishing());
        // Both the sign-up screen and the login screen beneath it must finish once main is
        // started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void untickedAgreementOrWrongCodeRegistersNobody() {
        String code = BackendServer.lastSmsCode(PHONE);
        type(signUp, R.id.et_phone_code, code);
        // Cleared so that the assert below shows the unticked attempt opened no dialog before its
        // toast.
        ShadowDialog.reset();
        click(signUp.findViewById(R.id.btn_sign_up));
        assertEquals("请同意用户服务协议", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // The typed code never matches the real one: it is 111111 when the real code is 000000,
        // and 000000 otherwise.
        type(signUp, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        click(signUp.findViewById(R.id.ll_xie_yi));
        click(signUp.findViewById(R.id.btn_sign_up));
        waitToast("验证码错误");
        assertFalse(PrefUtils.getBoolean(signUp, "isLogined", false));
        // No started activity and no stored login show that the rejected code left the user on the
        // sign-up screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertFalse(signUp.isFinishing());
    }
}
