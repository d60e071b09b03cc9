/*
 * Checks the Mine tab for the first seeded account: the user's name, the balances that arrive in a
 * later answer, which views are shown or gone, and that two shortcuts open their screens.
 * Mine.reset and Mine.open prepare the backend and the main screen, and TestSupport.follow starts
 * each next screen.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My dashboard on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void showsMeMyBalancesAndOpensShortcuts() {
        MainActivity main = Mine.open("13800000001");
        View mine = Mine.view(main);
        assertEquals("小美", text(mine, R.id.tv_user_name));
        // The balances are filled in by an answer, so the test waits until the withdrawal amount
        // is non-empty before reading either one.
        TestSupport.waitFor("balances", () -> text(mine, R.id.tv_jixiangtixian).length() > 0);
        assertEquals("￥268.50", text(mine, R.id.tv_quanbushouyi));
        assertEquals("36.00", text(mine, R.id.tv_jixiangtixian));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_qrcode).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_settled).getVisibility());

        click(mine.findViewById(R.id.daishouhuo));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        // The shortcut opens My orders on the fourth page of its pager (index 3).
        assertEquals(3, ((ViewPager2) orders.findViewById(R.id.viewpager2)).getCurrentItem());
        click(mine.findViewById(R.id.tv_setting));
        // Settings is recognised by its title bar text.
        assertEquals("设置", text(follow(main, SettingActivity.class), R.id.title_bar_title));
    }
}
