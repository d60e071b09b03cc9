/*
 * Checks an order's detail screen reached from the list, and on its own the buttons it offers for
 * each status. The first test goes from an order awaiting receipt through the after-sales choice
 * and request screens, then back to the order list's refund tab. The second starts the detail
 * screen directly with an order id, acts, waits for it to finish and starts it again to read the
 * changed status.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.OrderDetailActivity;
import com.briroria.app.ui.mine.activity.ShouHouActivity;
import com.briroria.app.ui.mine.activity.ShouHouDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order's detail and its after-sales request; what a cancelled or received order offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderDetailTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void detailLeadsToARefundRequest() {
        MyOrderActivity orders = MyOrderTest.orders(R.id.daishouhuo);
        Mine.waitRow(orders, "慢回弹记忆棉枕");
        // Clicking the innermost item, the product line, opens that order's detail.
        click(Mine.item(Mine.page(orders), "慢回弹记忆棉枕"));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // The order code appearing marks the detail as loaded.
        Mine.waitShown(detail, "BR20240003");
        assertEquals("等待确认收货", text(detail, R.id.tv_top_status));

        Mine.tap(detail, "申请售后");
        ShouHouActivity kind = follow(detail, ShouHouActivity.class);
        assertEquals("慢回弹记忆棉枕", text(kind, R.id.tv_product_title));
        click(kind.findViewById(R.id.ll_tui_kuan));
        ShouHouDetailActivity request = follow(kind, ShouHouDetailActivity.class);
        assertEquals("仅退款", text(request, R.id.title_bar_title));
        assertEquals("￥99.00", text(request, R.id.tv_money));
        // pick retries the opener until the reasons list has at least four entries, then chooses
        // index 3.
        Mine.pick(request.findViewById(R.id.tv_reason_content), 3);
        assertEquals("不想要了", text(request, R.id.tv_reason_content));
        ((EditText) request.findViewById(R.id.et_desc_content)).setText("买重了");
        click(request.findViewById(R.id.btn_commit));
        // A successful submit finishes the request screen and leaves a toast.
        waitFor("the request sent", request::isFinishing);
        assertEquals("申请已提交，请等待商家处理", Mine.toast());

        // The order list is still open beneath, so its refund tab now lists the order.
        Mine.tap(orders.findViewById(R.id.magic_indicator), "退款");
        Mine.waitRow(orders, "慢回弹记忆棉枕");
        // row climbs to the outer order row, which holds the status view.
        assertEquals("退款中", text(Mine.row(Mine.page(orders), "退款中"), R.id.tv_status));
    }

    private static OrderDetailActivity detail(int orderId) {
        // The screen is started directly with the order id and a mold extra of "0", and loads the
        // order itself.
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("mold", "0");
        OrderDetailActivity d = TestSupport.start(OrderDetailActivity.class, intent).get();
        // A non-empty order code shows that the order has arrived.
        waitFor("order " + orderId, () -> text(d, R.id.tv_order_code).length() > 0);
        return d;
    }

    @Test
    public void cancelledOrReceivedOrderNoLongerOffersThoseActions() {
        // Logs in with the default account, since no Mine tab is opened here.
        TestSupport.login();
        OrderDetailActivity unpaid = detail(1);
        assertEquals("取消订单", text(unpaid, R.id.tv_todo_another));
        click(unpaid.findViewById(R.id.tv_todo_another));
        // Cancelling asks through a dialog, and its confirm text is looked up in the dialog's
        // view.
        click(findText(dialogView(unpaid), "确定"));
        // The screen finishes once the order is cancelled, so a second instance is started to read
        // the new state.
        waitFor("cancelled", unpaid::isFinishing);
        OrderDetailActivity cancelled = detail(1);
        assertEquals("订单已关闭", text(cancelled, R.id.tv_top_status));
        assertEquals("再次购买", text(cancelled, R.id.tv_todo_next));
        // A closed order hides the second button entirely instead of relabelling it.
        assertEquals(View.GONE, cancelled.findViewById(R.id.tv_todo_another).getVisibility());

        OrderDetailActivity sent = detail(3);
        assertEquals("确认收货", text(sent, R.id.tv_todo_next));
        click(sent.findViewById(R.id.tv_todo_next));
        // Receipt is confirmed through the AlertDialog's positive button, unlike the cancel dialog
        // above.
        Mine.confirm();
        waitFor("received", sent::isFinishing);
        OrderDetailActivity received = detail(3);
        assertEquals("等待买家评价", text(received, R.id.tv_top_status));
        assertEquals("去评价", text(received, R.id.tv_todo_next));
        assertEquals("查看物流", text(received, R.id.tv_todo_another));
    }
}
