/*
 * Checks the order list screen: each order appears under its status tab, confirming receipt or
 * cancelling moves an order off its tab, and each button on a row starts a screen with the right
 * extras. orders opens the list from a given Mine tab shortcut and is also used by
 * OrderDetailTest. The tall window keeps every seed order laid out, because rows are found by text
 * among the laid-out views. The pager index asserted after a tap ties each indicator label to its
 * page.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.confirm;
import static com.briroria.app.mine.Mine.next;
import static com.briroria.app.mine.Mine.page;
import static com.briroria.app.mine.Mine.waitRow;
import static com.briroria.app.mine.Mine.row;
import static com.briroria.app.mine.Mine.tap;
import static com.briroria.app.mine.Mine.tapIn;
import static com.briroria.app.mine.Mine.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.WaitEvaluateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** My orders by status, and what each order's buttons do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MyOrderTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    /**
     * Opens the Mine tab, taps the shortcut with this id and follows the order screen it starts.
     */
    static MyOrderActivity orders(int shortcut) {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(shortcut));
        return follow(main, MyOrderActivity.class);
    }

    @Test
    public void ordersSitUnderTheirTabsAndCancelOrReceiptMovesThem() {
        MyOrderActivity a = orders(R.id.rl_my_order);
        ViewPager2 pager = a.findViewById(R.id.viewpager2);
        waitRow(a, "慢回弹记忆棉枕");
        // On the first page, the status labels of all seed orders appear together. The full text
        // list is the failure message, so a failure shows what was on screen.
        assertTrue(texts(page(a)).toString(), texts(page(a)).containsAll(Arrays.asList("待付款", "待发货", "待收货", "待评价", "退款完成")));

        tap(a.findViewById(R.id.magic_indicator), "待收货");
        // Index 3 shows that this label selects the pager's fourth page.
        assertEquals(3, pager.getCurrentItem());
        waitRow(a, "慢回弹记忆棉枕");
        // An order in another status must be absent from this tab.
        assertNull(findText(page(a), "316 不锈钢保温杯 500ml"));
        // On a shipped row, tv_todo_next asks for confirmation, and the order changes only after
        // the dialog is confirmed.
        tapIn(page(a), "慢回弹记忆棉枕", R.id.tv_todo_next);
        confirm();
        // Polls the page until the received order has left it.
        waitFor("received order leaves 待收货", () -> findText(page(a), "慢回弹记忆棉枕") == null);

        tap(a.findViewById(R.id.magic_indicator), "待付款");
        assertEquals(1, pager.getCurrentItem());
        waitRow(a, "厨房去油湿巾 80 抽");
        // On an unpaid row, tv_todo_another cancels, again behind a confirmation dialog.
        tapIn(page(a), "厨房去油湿巾 80 抽", R.id.tv_todo_another);
        confirm();
        waitFor("cancelled order leaves 待付款", () -> findText(page(a), "厨房去油湿巾 80 抽") == null);

        tap(a.findViewById(R.id.magic_indicator), "待评价");
        // The received order now appears under the review tab.
        waitRow(a, "慢回弹记忆棉枕");
        tap(a.findViewById(R.id.magic_indicator), "全部");
        // The cancelled order is shown as closed on the full list.
        waitRow(a, "订单已关闭");
        List<String> all = texts(page(a));
        // After both changes, the full list no longer shows the labels or buttons of an unpaid or
        // shipped order.
        assertFalse(all.contains("待付款"));
        assertFalse(all.contains("待收货"));
        assertFalse(all.contains("取消订单"));
        assertFalse(all.contains("确认收货"));
        // The closed order's main button now reads as buy again.
        assertEquals("再次购买", Mine.text(row(page(a), "订单已关闭"), R.id.tv_todo_next));
    }

    @Test
    public void orderButtonsPayTrackRemindBuyAgainAndReview() {
        MyOrderActivity a = orders(R.id.rl_my_order);
        waitRow(a, "慢回弹记忆棉枕");
        // The same page view serves every tap below, because the intents are only read from the
        // shadow and no screen is launched over the list.
        View list = page(a);

        // Rows are found by their status label. tv_todo_next on the unpaid row starts payment with
        // the order code and amount as extras.
        tapIn(list, "待付款", R.id.tv_todo_next);
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("BR20240001", pay.getStringExtra("orderCode"));
        assertEquals("12.90", pay.getStringExtra("payMoney"));

        // On the shipped row, tv_todo_another opens the web screen with the tracking number at the
        // end of the URL.
        tapIn(list, "待收货", R.id.tv_todo_another);
        Intent track = next(a);
        assertEquals(WebBrowseActivity.class.getName(), track.getComponent().getClassName());
        assertTrue(track.getStringExtra("url"), track.getStringExtra("url").endsWith("nu=SF1234567890"));

        // The button on the row awaiting shipment starts an intent whose data URI carries the chat
        // target and title as query parameters.
        tapIn(list, "待发货", R.id.tv_todo_next);
        Intent chat = next(a);
        assertEquals("102", chat.getData().getQueryParameter("targetId"));
        assertEquals("洁净生活馆", chat.getData().getQueryParameter("title"));

        // Buy again passes the order's products inside a JSON string extra.
        tapIn(list, "退款完成", R.id.tv_todo_next);
        Intent again = next(a);
        assertEquals(ConfirmOrderActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("json").contains("丝绒哑光口红"));

        tapIn(list, "待评价", R.id.tv_todo_next);
        // Only this button's screen is actually launched, to see that its products load.
        WaitEvaluateActivity review = follow(a, WaitEvaluateActivity.class);
        waitFor("products to review", () -> findText(review.getWindow().getDecorView(), "植物除螨喷雾 300ml") != null);
    }
}
