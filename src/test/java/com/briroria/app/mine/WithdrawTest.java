/*
 * Tests the withdrawal screen and the payout-account pages, reached from the mine page. The first
 * two tests start from a shown balance of ￥268.50 for the same account: withdrawing 100 lowers it
 * to ￥168.50, while refused attempts leave it unchanged. The withdraw helper types an amount,
 * clicks a channel row by adapter position and presses the button. The tall w360dp-h2000dp screen
 * lets the needed rows be laid out. RecyclerView gives no view holder for a position it has not
 * laid out, so a short screen could make the click fail.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.AddPayActivity;
import com.briroria.app.ui.mine.activity.ApplyAboutActivity;
import com.briroria.app.ui.mine.activity.TixianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Withdrawing money and managing the payout accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WithdrawTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    /**
     * Opens TixianActivity from the ll_tixian row and returns the activity that main started.
     */
    private static TixianActivity withdrawScreen(MainActivity main) {
        click(Mine.view(main).findViewById(R.id.ll_tixian));
        return follow(main, TixianActivity.class);
    }

    /**
     * A channel below zero skips the channel click, so the request goes out with no channel
     * picked.
     */
    private static void withdraw(TixianActivity a, String money, int channel) {
        ((EditText) a.findViewById(R.id.et_money)).setText(money);
        if (channel >= 0) {
            RecyclerView channels = a.findViewById(R.id.recycler_view);
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, and
            // this line would then throw.
            click(channels.findViewHolderForAdapterPosition(channel).itemView);
        }
        click(a.findViewById(R.id.btn_tixian));
    }

    @Test
    public void withdrawalLowersTheBalanceShown() {
        MainActivity main = Mine.open("13800000001");
        View mine = Mine.view(main);
        waitFor("balance", () -> "￥268.50".equals(text(mine, R.id.tv_quanbushouyi)));
        TixianActivity a = withdrawScreen(main);
        withdraw(a, "100", 1);
        waitFor("withdrawn", a::isFinishing);
        assertEquals("提现申请已提交", Mine.toast());
        Mine.backToMain();
        // 268.50 − 100 = 168.50. It is polled because the main screen picks up the new balance
        // only after returning to it.
        waitFor("balance lowered", () -> "￥168.50".equals(text(mine, R.id.tv_quanbushouyi)));
    }

    @Test
    public void withdrawalWithoutAmountOrChannelOrAboveBalanceIsRefused() {
        MainActivity main = Mine.open("13800000001");
        TixianActivity a = withdrawScreen(main);
        // Empty amount with channel 0: the amount prompt is the one that shows.
        withdraw(a, "", 0);
        assertEquals("请输入提现金额", Mine.toast());
        // A new screen is opened so the channel picked in the first case does not carry into the
        // no-channel case.
        a = withdrawScreen(main);
        withdraw(a, "50", -1);
        assertEquals("请选择提现渠道", Mine.toast());
        // 300 is above the 268.50 balance, so the refusal has to come from the balance check.
        withdraw(a, "300", 2);
        TixianActivity open = a;
        // This refusal is polled, unlike the two above, because it arrives as a reply rather than
        // at once on the click.
        waitFor("refused", () -> "可提现余额不足".equals(Mine.toast()));
        assertFalse(open.isFinishing());
        Mine.backToMain();
        waitFor("balance kept", () -> "￥268.50".equals(text(Mine.view(main), R.id.tv_quanbushouyi)));
    }

    @Test
    public void payoutAccountIsEdited() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.rl_pay));
        // The controller, not just the activity, is kept so the list can be paused and resumed
        // after the edit.
        ActivityController<ApplyAboutActivity> c = Mine.followC(main, ApplyAboutActivity.class);
        View list = c.get().getWindow().getDecorView();
        waitFor("my accounts", () -> findText(list, "xiaomei_wx") != null);
        // Stored card numbers are listed masked, showing only the last four digits.
        assertEquals("6225 **** **** 0001", text(Mine.item(list, "招商银行"), R.id.tv_apply_number));
        click(Mine.item(list, "微信"));
        AddPayActivity edit = follow(c.get(), AddPayActivity.class);
        EditText weixin = edit.findViewById(R.id.et_wei_xin);
        waitFor("the stored account", () -> "xiaomei_wx".equals(weixin.getText().toString()));
        // Editing this account type hides the bank-card fields.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_bank_layout).getVisibility());
        weixin.setText("xiaomei_pay");
        click(edit.findViewById(R.id.btn_commit));
        waitFor("saved", edit::isFinishing);
        // The test relies on the pause and resume to make the list show the changed account.
        c.pause().resume();
        waitFor("the new account listed", () -> findText(list, "xiaomei_pay") != null);
        // Runs pending main-thread work last, so nothing the resume queued is left over when the
        // test ends.
        TestSupport.idle();
    }
}
