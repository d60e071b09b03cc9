/*
 * Drives the group-buy flow under Robolectric. The main test goes from the home header to the
 * group list, then to a product's open group. It joins that group through the confirm dialog and
 * order screen, and later pays the unpaid order from the joined-groups tab. The three invitation
 * tests share joinDialog, so each starts from the open purchase dialog of a given group id.
 * Screens and the pay stub's paid flag outlive a test, which is why tearDown resets both.
 */
package com.briroria.app.campaign;

import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.bean.ShareEvent;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PingtuanActivity;
import com.briroria.app.ui.home.activity.PintuanDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.mine.activity.OrderDetailActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.PaySuccessActivity;
import com.briroria.stub.pay.PayService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Group buy - join someone's open group (from its product or an invitation), then pay for it. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @After
    public void tearDown() {
        // joinsAnOpenGroup switches the pay stub to paid partway through, so the flag goes back to
        // false here, even after a failure, before the next test starts.
        PayService.setPaidForTest(false);
        // Closing every screen keeps activities left open by one test out of the next one.
        Campaign.closeAll();
    }

    @Test
    public void joinsAnOpenGroup() {
        // Campaign.home takes a mobile number and password and returns the main screen the whole
        // flow starts from.
        MainActivity main = Campaign.home("13800000004", "654321");
        tap(main.findViewById(R.id.header_group));
        PingtuanActivity groups = Campaign.next(main, PingtuanActivity.class);
        // The 3 passed here matches the three rows the table below expects; the adapter count is
        // still asserted on its own.
        RecyclerView rv = Campaign.list(groups, R.id.rv_data_list, 3);
        // Each pair is the title and the group-size label of one row, in list order.
        String[][] shown = {{"智能电饭煲 4L 家用", "3人拼"}, {"氨基酸洁面乳 两人拼（会员专享）", "2人拼"}, {"有机草莓 2 斤 两人拼", "2人拼"}};
        assertEquals(shown.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], Campaign.text(rv, i, R.id.tv_title));
            assertEquals(shown[i][1], Campaign.text(rv, i, R.id.tv_person_pin));
        }

        tap(Campaign.row(rv, 0));
        PtProductDetailActivity detail = Campaign.next(groups, PtProductDetailActivity.class);
        // Row 1 of the detail list nests its own list of groups still open for this product, and
        // exactly one is expected.
        RecyclerView open = Campaign.row(detail.findViewById(R.id.recyclerview), 1).findViewById(R.id.recycler_view);
        assertEquals(1, open.getAdapter().getItemCount());
        assertEquals("主播丽丽", Campaign.text(open, 0, R.id.tv_user_name));
        assertEquals("还差1人成团", Campaign.text(open, 0, R.id.tv_left_pin_yet));
        assertEquals("去拼团", Campaign.text(open, 0, R.id.tv_yi_qi_pin));
        // After settling, the nested list is looked up again and must carry exactly one item
        // decoration, so handling the event must not stack a second one.
        EventBus.getDefault().post(new ShareEvent());
        Campaign.settle();
        assertEquals(1, ((RecyclerView) Campaign.row(detail.findViewById(R.id.recyclerview), 1).findViewById(R.id.recycler_view)).getItemDecorationCount());
        // The join button opens a dialog on the detail screen, and its confirm button leads to
        // order confirmation.
        tap(Campaign.row(open, 0).findViewById(R.id.tv_yi_qi_pin));
        tap(dialogView(detail).findViewById(R.id.tv_confirm));
        PtConfirmOrderActivity confirm = Campaign.next(detail, PtConfirmOrderActivity.class);
        // The joined group's id travels as the int extra pin_tuan_id; 0 is the default for a
        // missing extra, so a lost id fails here.
        assertEquals(1, confirm.getIntent().getIntExtra("pin_tuan_id", 0));
        tap(confirm.findViewById(R.id.btn_commit));
        Campaign.toast("参团成功，请尽快支付");
        // Committing only reaches the pay screen, which shows the amount 299.0; nothing is paid
        // yet.
        assertTrue(texts(Campaign.next(confirm, PayOrderActivity.class)).contains("￥299.0"));

        // From here the pay stub reports success, so the payment made below ends on the success
        // screen.
        PayService.setPaidForTest(true);
        tap(groups.findViewById(R.id.tv_mine));
        // ViewPager2's FragmentStateAdapter tags pages "f" plus position, so f1 is the mine page
        // and its child f0 is the first tab holding the joined groups.
        Fragment mine = groups.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView joined = mine.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_data_list);
        // The group just joined is expected in row 0, and its order detail offers the button that
        // continues to payment.
        tap(Campaign.row(joined, 0).findViewById(R.id.tv_order_detail));
        OrderDetailActivity order = Campaign.next(groups, OrderDetailActivity.class);
        tap(order.findViewById(R.id.tv_todo_next));
        PayOrderActivity pay = Campaign.next(order, PayOrderActivity.class);
        // The payment option in ll_wx_pay_layout is picked before the pay button is tapped.
        tap(pay.findViewById(R.id.ll_wx_pay_layout));
        tap(pay.findViewById(R.id.tv_to_pay));
        PaySuccessActivity done = Campaign.next(pay, PaySuccessActivity.class);
        tap(done.findViewById(R.id.tv));
        // Leaving the success screen opens the group screen on page 1, the same mine page reached
        // through tv_mine above.
        assertEquals(1, ((ViewPager2) Campaign.next(done, PingtuanActivity.class).findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Logs in, opens the invitation to a group and taps "join", which opens the purchase dialog. */
    private static PintuanDetailActivity joinDialog(String mobile, String ptid) {
        // Every invitation test logs in with the same password; only the mobile number differs.
        Campaign.login(mobile, "123456");
        // The ptid extra, passed as a string, picks which group the invitation screen loads.
        PintuanDetailActivity detail = Campaign.start(PintuanDetailActivity.class, new Intent().putExtra("ptid", ptid));
        // The join button sits in row 1; the purchase dialog it opens belongs to the returned
        // screen, where callers reach it with dialogView.
        tap(Campaign.row(detail.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_wyct));
        return detail;
    }

    @Test
    public void joinsAnInvitedGroupChoosingASpec() {
        PintuanDetailActivity detail = joinDialog("13800000002", "6");
        // Group 6's product has specs, and the dialog must list the options the next test picks
        // from.
        assertTrue(texts(dialogView(detail)).containsAll(Arrays.asList("大果", "中果", "红颜")));
    }

    @Test
    public void joiningWithASpecPaysThatSpecsPriceAndTheShipping() {
        PintuanDetailActivity detail = joinDialog("13800000001", "6");
        View dialog = dialogView(detail);
        // One option is chosen from each spec before confirming.
        tap(TestSupport.findText(dialog, "中果"));
        tap(TestSupport.findText(dialog, "红颜"));
        tap(dialog.findViewById(R.id.tv_confirm));
        PtConfirmOrderActivity confirm = Campaign.next(detail, PtConfirmOrderActivity.class);
        // The confirm screen shows the total with two decimals, ￥41.00, which is that spec's price
        // plus shipping.
        assertEquals("￥41.00", ((TextView) confirm.findViewById(R.id.tv_total_money)).getText().toString());
        tap(confirm.findViewById(R.id.btn_commit));
        // The pay screen formats the same amount with one decimal, ￥41.0.
        assertTrue(texts(Campaign.next(confirm, PayOrderActivity.class)).contains("￥41.0"));
    }

    @Test
    public void plusRaisesTheCountOfAProductWithoutSpecs() {
        // Group 1's product has no specs, so the count starts at 1 and two taps of plus take it to
        // 3.
        View dialog = dialogView(joinDialog("13800000002", "1"));
        tap(dialog.findViewById(R.id.tv_add));
        tap(dialog.findViewById(R.id.tv_add));
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_select_num)).getText().toString());
    }
}
