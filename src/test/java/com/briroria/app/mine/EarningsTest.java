/*
 * Checks two record lists for the first seeded account: promotion earnings, and the cash-back and
 * live-coin pages of my assets, chosen by tab. Each list loads from an answer, so the test waits
 * for a row before reading its fields through Mine.row and Mine.text.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.page;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.MyAssetsActivity;
import com.briroria.app.ui.mine.activity.TuiGuangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promotion earnings, and my assets with their cash-back and live-coin records. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void promotionAndAssetRecordsAreListedNewestFirst() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_tgjl));
        TuiGuangActivity promotion = follow(main, TuiGuangActivity.class);
        RecyclerView earnings = promotion.findViewById(R.id.recycler_view);
        // Waiting on the older row means the whole list has arrived.
        waitFor("promotion records", () -> findText(earnings, "推广收益：阿强下单") != null);
        assertEquals("推广收益：新人小王下单", text(Mine.row(earnings, "推广收益：新人小王下单"), R.id.tv_story_title));
        assertEquals("+18.50", text(Mine.row(earnings, "推广收益：新人小王下单"), R.id.tv_money));
        // The date shows a four-digit year followed by a two-digit month, day, hour and minute.
        assertTrue(text(Mine.row(earnings, "推广收益：新人小王下单"), R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The older row is the second child, below the newer +18.50 row, so the list runs newest
        // first.
        assertEquals(1, earnings.indexOfChild(Mine.row(earnings, "推广收益：阿强下单")));

        click(Mine.view(main).findViewById(R.id.tv_wdzc));
        MyAssetsActivity assets = follow(main, MyAssetsActivity.class);
        // The three balances come in one answer; the test waits for the coin count, then reads the
        // other two.
        waitFor("balances", () -> "500".equals(text(assets, R.id.tv_coin)));
        assertEquals("268.50", text(assets, R.id.tv_money));
        assertEquals("36.00", text(assets, R.id.tv_fanxian));
        Mine.waitRow(assets, "24.00");
        // Cash-back is the page shown first, so its rows are read before switching tabs.
        View cashBack = page(assets);
        assertEquals("购物返现", text(Mine.row(cashBack, "12.00"), R.id.tv_title));
        // The tab's label sits inside the clickable tab, so its parent is clicked.
        click((View) findText(assets.findViewById(R.id.tab_layout), "直播币记录").getParent());
        Mine.waitRow(assets, "打赏主播丽丽：爱心 ×2");
        assertEquals("-10", text(Mine.row(page(assets), "打赏主播丽丽：爱心 ×2"), R.id.tv_money));
        // After the switch, the shown page holds only live-coin rows.
        assertNull(findText(page(assets), "购物返现"));
    }
}
