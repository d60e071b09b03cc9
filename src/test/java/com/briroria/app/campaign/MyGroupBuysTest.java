/*
 * Opens a member's own group buys from the group list and checks each one's title, status and
 * time. It then opens the detail of the group still in progress and checks that it shows the
 * missing member count, the other member and the invite action.
 */
package com.briroria.app.campaign;

import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PingtuanActivity;
import com.briroria.app.ui.home.activity.PintuanDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My group buys and their progress. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupBuysTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void followsMyGroups() {
        MainActivity main = Campaign.home("13800000001");
        tap(main.findViewById(R.id.header_group));
        PingtuanActivity groups = Campaign.next(main, PingtuanActivity.class);
        tap(groups.findViewById(R.id.tv_mine));
        // The my-groups page is the fragment tagged f1. Its child tagged f0 holds the list.
        Fragment mine = groups.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView rv = mine.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_data_list);
        // Three groups, in progress, succeeded and failed, in the order the list shows them.
        String[][] shown = {{"智能电饭煲 4L 家用", "进行中"}, {"有机草莓 2 斤 两人拼", "成功"}, {"氨基酸洁面乳 两人拼（会员专享）", "失败"}};
        assertEquals(shown.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], Campaign.text(rv, i, R.id.tv_pintuan_title));
            assertEquals(shown[i][1], Campaign.text(rv, i, R.id.tv_status));
            // The time is checked only by its shape, a date and an hours:minutes time, so any
            // seeded value passes.
            assertTrue(Campaign.text(rv, i, R.id.tv_group_num).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        }
        assertEquals("¥399.00", Campaign.text(rv, 0, R.id.tv_old_price));

        // Only the group in progress, row 0, is opened. Its detail still lacks one member.
        tap(Campaign.row(rv, 0).findViewById(R.id.tv_group_detail));
        PintuanDetailActivity detail = Campaign.next(groups, PintuanDetailActivity.class);
        List<String> seen = texts(detail);
        // texts collects the screen's texts. Printing them all as the message shows what was there
        // when the check fails.
        assertTrue(seen.toString(), seen.contains("还差1人拼团成功，剩余时间"));
        assertTrue(seen.contains("主播丽丽"));
        assertTrue(seen.contains("邀请好友参团"));
    }
}
