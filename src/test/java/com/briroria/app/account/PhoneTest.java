/*
 * Walks the first seed user from the Mine tab to the number-change form and binds a new number
 * using the SMS code the backend issued. It then checks that the shown masked number is updated
 * and that the new number logs in with the unchanged password.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.account.Screens.type;
import static com.briroria.app.account.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.ChangePhoneActivity;
import com.briroria.app.ui.mine.activity.JieBangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Changing the bound mobile number from Mine → 解换绑 → the phone row. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void newNumberIsBoundAndLogsIn() {
        MainActivity main = Screens.mine("13800000001");
        // The phone row is looked up repeatedly until the Mine tab has it, before it is clicked.
        waitFor("Mine rows", () -> main.findViewById(R.id.rl_phone) != null);
        click(main.findViewById(R.id.rl_phone));
        JieBangActivity bind = follow(main, JieBangActivity.class);
        // The number is shown masked, keeping the first four and last three digits: 13800000001
        // appears as 1380****001.
        assertEquals("1380****001", ((TextView) bind.findViewById(R.id.tv_phone_content)).getText().toString());
        click(bind.findViewById(R.id.ll_phone_layout));
        ChangePhoneActivity change = follow(bind, ChangePhoneActivity.class);

        // Fields are found through the View overload of type under ll_layout, which limits each
        // lookup to that form.
        View form = change.findViewById(R.id.ll_layout);
        type(form, R.id.et_phone_number, "13900000001");
        click(form.findViewById(R.id.tv_get_phone_code));
        waitToast("已发送");
        type(form, R.id.et_phone_code, BackendServer.lastSmsCode("13900000001"));
        click(form.findViewById(R.id.btn_commit));
        waitToast("手机号修改成功");
        assertTrue(change.isFinishing());
        click(main.findViewById(R.id.rl_phone));
        assertEquals("1390****001", ((TextView) follow(main, JieBangActivity.class)
                .findViewById(R.id.tv_phone_content)).getText().toString());
        // Logging in with the new number and the seed password shows that the backend now binds
        // the account to it.
        TestSupport.login("13900000001", "123456");
    }
}
