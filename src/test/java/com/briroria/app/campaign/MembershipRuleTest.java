/*
 * A user who is not a member tries three actions. They order a members-only product as a group
 * buy, buy it alone, and claim a gift pack. Each time the backend refuses, and the app shows the
 * message and opens the VIP page from the screen that sent the request. The product detail stays
 * open, so both order paths start from it.
 */
package com.briroria.app.campaign;

import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PingtuanActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.ui.home.activity.XinRenActivity;
import com.briroria.app.ui.home.activity.XinRenDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where the backend answers 1009 (membership needed), the app shows its message and opens the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class MembershipRuleTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void ordersOfAMembersOnlyProductOpenTheVipPage() {
        // This login is turned away by the backend in all three cases, so it is used as the
        // non-member.
        MainActivity main = Campaign.home("13800000004", "654321");
        tap(main.findViewById(R.id.header_group));
        PingtuanActivity groups = Campaign.next(main, PingtuanActivity.class);
        RecyclerView rv = Campaign.list(groups, R.id.rv_data_list, 3);
        // Row 1 is the members-only product, checked by title before it is opened.
        assertEquals("氨基酸洁面乳 两人拼（会员专享）", Campaign.text(rv, 1, R.id.tv_title));
        tap(Campaign.row(rv, 1));
        PtProductDetailActivity detail = Campaign.next(groups, PtProductDetailActivity.class);
        // Both order paths must show this same message, which quotes the product's title.
        String message = "“氨基酸洁面乳 两人拼（会员专享）”为会员专享商品，请先开通会员";

        tap(detail.findViewById(R.id.tv_pin_tuan_now));
        tap(dialogView(detail).findViewById(R.id.tv_confirm));
        PtConfirmOrderActivity group = Campaign.next(detail, PtConfirmOrderActivity.class);
        tap(group.findViewById(R.id.btn_commit));
        Campaign.toast(message);
        // The VIP page is started by the order screen that committed, not by the product detail.
        Campaign.next(group, VipOpenActivity.class);

        // The detail is still alive under the group order screen, so the buy-alone path starts
        // from it directly.
        tap(detail.findViewById(R.id.tv_buy_now));
        tap(dialogView(detail).findViewById(R.id.tv_confirm));
        ConfirmOrderActivity alone = Campaign.next(detail, ConfirmOrderActivity.class);
        tap(alone.findViewById(R.id.btn_commit));
        Campaign.toast(message);
        Campaign.next(alone, VipOpenActivity.class);
    }

    @Test
    public void giftPackClaimOpensTheVipPage() {
        MainActivity main = Campaign.home("13800000004", "654321");
        tap(main.findViewById(R.id.home_left_img1));
        XinRenActivity packs = Campaign.next(main, XinRenActivity.class);
        // Waits for only one row, because just the first pack is opened.
        tap(Campaign.row(Campaign.list(packs, R.id.recycler_view, 1), 0));
        XinRenDetailActivity detail = Campaign.next(packs, XinRenDetailActivity.class);
        // The name and phone number are joined by a tab.
        assertEquals("小王\t13800000004", ((TextView) detail.findViewById(R.id.tv_name_phone)).getText().toString());
        tap(detail.findViewById(R.id.btn_commit));
        // A gift pack uses its own message, not the product one, but it also ends on the VIP page.
        Campaign.toast("开通会员后才能领取礼包");
        Campaign.next(detail, VipOpenActivity.class);
    }
}
