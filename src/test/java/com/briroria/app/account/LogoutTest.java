/*
 * Drives the Mine → 设置 screen through the logout flows in Robolectric and then checks the stored
 * session. setUp logs the first seed user in, opens the main screen on its Mine tab and follows
 * the 设置 tap into SettingActivity. It keeps both activities in fields so that assertions can check
 * that each one is finishing. Each test works a dialog or the withdraw screen and ends with
 * assertLoggedOut, which reads the login keys through PrefUtils.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.account.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;
import com.briroria.app.ui.mine.activity.WithdrawActivity;
import com.briroria.app.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging out, cancelling the account and withdrawing consent, all from Mine → 设置. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private MainActivity main;
    private SettingActivity setting;

    @Before
    public void setUp() {
        // These are the same steps as Screens.settings, written out here so that the MainActivity
        // stays in a field for assertLoggedOut.
        Screens.fresh();
        main = Screens.mine("13800000001");
        click(main.findViewById(R.id.tv_setting));
        setting = follow(main, SettingActivity.class);
    }

    /**
     * Each default differs from the expected value, so an assertion passes only when the key is
     * actually stored. A missing isLogined would read true, a missing user_id -1 and a missing
     * user_nickname "?".
     */
    private void assertLoggedOut() {
        assertFalse(PrefUtils.getBoolean(setting, "isLogined", true));
        assertEquals(0, PrefUtils.getInt(setting, "user_id", -1));
        assertEquals("", PrefUtils.getString(setting, "user_nickname", "?"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void quitCanBeCancelledAndAccountCancelLogsOut() {
        click(setting.findViewById(R.id.ll_quit));
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button of the quit dialog must leave isLogined stored as true. The
        // default here is false, so an absent key would fail too.
        click(quit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(PrefUtils.getBoolean(setting, "isLogined", false));

        click(setting.findViewById(R.id.ll_logout));
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        click(cancel.getButton(DialogInterface.BUTTON_POSITIVE));
        follow(setting, LoginActivity.class);
        assertLoggedOut();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void withdrawNeedsTheTickThenLogsOut() {
        click(setting.findViewById(R.id.ll_withdraw));
        // The withdraw screen is reached from settings, so the later checks read the same
        // preferences that setting sees.
        WithdrawActivity withdraw = follow(setting, WithdrawActivity.class);
        click(withdraw.findViewById(R.id.btn_up));
        // Without the tick, btn_up only shows this toast, and the next line shows that the session
        // is untouched.
        assertEquals("请同意撒回隐私政策", toast());
        assertTrue(PrefUtils.getBoolean(setting, "isLogined", false));

        click(withdraw.findViewById(R.id.ll_xie_yi));
        click(withdraw.findViewById(R.id.btn_up));
        follow(withdraw, LoginActivity.class);
        assertLoggedOut();
        // The consent flag has a false default, so it must be stored as true once the tick is
        // given and the withdrawal goes through.
        assertTrue(PrefUtils.getBoolean(setting, "isAgreecheXieyi", false));
    }
}
