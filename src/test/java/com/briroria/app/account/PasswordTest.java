/*
 * Checks password reset from the login screen and password change from settings against the test
 * backend. forgetWithCode and changePwd bring each screen to the point just before its commit, and
 * the tests read the outcome from the latest toast. Each test ends by logging in with the password
 * that must now work, so the backend's state is verified, not only the screen.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.account.Screens.toast;
import static com.briroria.app.account.Screens.type;
import static com.briroria.app.account.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.mine.activity.ChangePwdActivity;
import com.briroria.app.ui.mine.activity.ForgetPwdActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Resetting a forgotten password from the login screen, changing it from the settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private ForgetPwdActivity forgetWithCode(String phone) {
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent()).get();
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget.findViewById(R.id.tv_get_phone_code));
        // Waiting for the sent toast makes sure a code has been issued before a test asks
        // lastSmsCode for it.
        waitToast("已发送");
        type(forget, R.id.et_password, "newpass1");
        return forget;
    }

    private ChangePwdActivity changePwd(String old, String pwd, String again) {
        SettingActivity setting = Screens.settings("13800000001");
        click(setting.findViewById(R.id.ll_change_pwd));
        ChangePwdActivity change = follow(setting, ChangePwdActivity.class);
        type(change, R.id.et_pwd_origin, old);
        type(change, R.id.et_pwd, pwd);
        type(change, R.id.et_pwd_again, again);
        // Clearing the dialog record lets a test assert afterwards that pressing commit opened no
        // dialog.
        ShadowDialog.reset();
        click(change.findViewById(R.id.btn_commit));
        return change;
    }

    @Test
    public void forgottenPasswordIsReset() {
        ForgetPwdActivity forget = forgetWithCode("13800000002");
        type(forget, R.id.et_phone_code, BackendServer.lastSmsCode("13800000002"));
        click(forget.findViewById(R.id.btn_commit));
        waitToast("密码重置成功，请重新登录");
        assertTrue(forget.isFinishing());
        TestSupport.login("13800000002", "newpass1");
    }

    @Test
    public void wrongSmsCodeResetsNothing() {
        ForgetPwdActivity forget = forgetWithCode("13800000002");
        String code = BackendServer.lastSmsCode("13800000002");
        // Picks a code that always differs from the issued one: if the real code is 000000 the
        // test types 111111, otherwise it types 000000.
        type(forget, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        click(forget.findViewById(R.id.btn_commit));
        waitToast("验证码错误");
        assertFalse(forget.isFinishing());
        // Logging in with the seed password shows that the failed reset changed nothing.
        TestSupport.login("13800000002", "123456");
    }

    @Test
    public void passwordIsChanged() {
        ChangePwdActivity change = changePwd("123456", "abcdef", "abcdef");
        waitToast("密码修改成功");
        assertTrue(change.isFinishing());
        TestSupport.login("13800000001", "abcdef");
    }

    @Test
    public void differingNewPasswordsOrWrongOldOneChangeNothing() {
        ChangePwdActivity change = changePwd("123456", "abcdef", "abcdeg");
        assertEquals("两次密码不一致", toast());
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // Only the old field and the repeat field are retyped, and et_pwd still holds abcdef from
        // changePwd. Both new entries now match, so the wrong old password is what gets rejected.
        type(change, R.id.et_pwd_origin, "000000");
        type(change, R.id.et_pwd_again, "abcdef");
        click(change.findViewById(R.id.btn_commit));
        waitToast("原密码错误");
        assertFalse(change.isFinishing());
        TestSupport.login("13800000001", "123456");
    }
}
