/*
 * Opens the invite gifts from the home screen and checks both gifts. It then opens the one whose
 * invite target is met and claims it. Claiming first asks for an address on a picker screen, and
 * the picked result is handed back before the success toast. The screen size is fixed by the
 * Config qualifiers.
 */
package com.briroria.app.campaign;

import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.InviteGetActivity;
import com.briroria.app.ui.home.activity.InviteGetDetail;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Invite friends to get a free gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class InviteGetTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void claimsAGiftAfterInviting() {
        MainActivity main = Campaign.home("13800000001");
        // The invite gifts are opened from the right-hand image on the home screen.
        tap(main.findViewById(R.id.home_right_img2));
        InviteGetActivity gifts = Campaign.next(main, InviteGetActivity.class);
        RecyclerView rv = Campaign.list(gifts, R.id.recyclerView, 2);
        assertEquals("邀请 3 位好友 免费领保温杯", Campaign.text(rv, 0, R.id.tv_product_title));
        assertEquals("邀请3人即可免费领取", Campaign.text(rv, 0, R.id.tv_ren_shu));
        assertEquals("邀请 1 位好友 免费领面膜", Campaign.text(rv, 1, R.id.tv_product_title));
        assertEquals("赠送份数：50份", Campaign.text(rv, 1, R.id.tv_count));
        tap(Campaign.row(rv, 1));
        InviteGetDetail detail = Campaign.next(gifts, InviteGetDetail.class);
        // One friend invited against a target of one leaves zero, so the gift can be claimed.
        assertEquals("我已邀请1人，还差0人即可免费领取该赠品",
                ((TextView) detail.findViewById(R.id.tv_yao_qing_desc)).getText().toString());
        // The invited friend's nickname is in the first row of the nested list.
        assertEquals("新人小王", Campaign.text(detail.findViewById(R.id.child_recycler), 0, R.id.tv_user_nickname));
        tap(detail.findViewById(R.id.btn_commit));
        // Claiming does not finish the claim itself. It opens the address picker, and the detail
        // waits for the picker's result.
        ControllAddressActivity pick = Campaign.next(detail, ControllAddressActivity.class);
        // Picking the first address finishes the picker, which returnResult checks.
        tap(Campaign.row(pick.findViewById(R.id.recyclerview), 0));
        Campaign.returnResult(detail, pick);
        // The toast appears only after the result reaches the detail screen.
        Campaign.toast("领取成功，等待商家发货");
    }
}
