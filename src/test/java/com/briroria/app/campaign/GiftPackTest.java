/*
 * Opens the gift pack list from the home screen and checks all four packs. It then opens the first
 * pack and checks its detail, which shows how many have claimed it and the default address. A
 * member's claim ends with the success toast.
 */
package com.briroria.app.campaign;

import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.XinRenActivity;
import com.briroria.app.ui.home.activity.XinRenDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Claim a new-user gift pack. */
@RunWith(RobolectricTestRunner.class)
public class GiftPackTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void memberClaimsAPack() {
        MainActivity main = Campaign.home("13800000001");
        // The gift pack list is opened from the left image on the home screen.
        tap(main.findViewById(R.id.home_left_img1));
        XinRenActivity packs = Campaign.next(main, XinRenActivity.class);
        RecyclerView rv = Campaign.list(packs, R.id.recycler_view, 4);
        String[][] shown = {{"新人专享·深层清洁护理", "￥0.00"}, {"新人专享·洗剪吹造型", "￥9.90"},
                {"老板礼包·门店开业大礼包", "￥0.00"}, {"老板礼包·员工培训课程", "￥0.00"}};
        // Exactly four packs, so an extra or missing pack fails here before any row is read.
        assertEquals(shown.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], Campaign.text(rv, i, R.id.tv_list_title));
            assertEquals(shown[i][1], Campaign.text(rv, i, R.id.tv_list_price));
        }

        tap(Campaign.row(rv, 0));
        XinRenDetailActivity detail = Campaign.next(packs, XinRenDetailActivity.class);
        assertEquals("新人专享·深层清洁护理", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The claimed count and the address come from the seed data reset at login.
        assertEquals("58人已领取", ((TextView) detail.findViewById(R.id.tv_lingqu)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) detail.findViewById(R.id.tv_default_address)).getText().toString());
        tap(detail.findViewById(R.id.btn_commit));
        // The claim succeeds only because this user is a member; MembershipRuleTest shows a
        // non-member turned away.
        Campaign.toast("领取成功");
    }
}
