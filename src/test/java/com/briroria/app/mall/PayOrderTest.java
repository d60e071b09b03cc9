/*
 * Pays orders on PayOrderActivity using the PayService stub, whose paid flag decides whether a
 * payment succeeds. A paid payment opens PaySuccessActivity. An unpaid one finishes the page with
 * a toast and leaves the order unpaid, and paying without a method is refused. Most tests reach
 * the payment page through payFromMyOrders. tearDown clears the stub flag so the next test starts
 * unpaid.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.PaySuccessActivity;
import com.briroria.stub.pay.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Pay an order with WeChat Pay or Alipay; the rules around paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class PayOrderTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Shop.fresh();
        main = Shop.main("13800000001", "我的");
    }

    @After
    public void tearDown() {
        // The flag outlives the test, so it is reset here before the next test reads it.
        PayService.setPaidForTest(false);
        Shop.closeAll();
    }

    /** My orders, then "付款" on the unpaid order of 厨房去油湿巾 (BR20240001, ￥12.90). */
    private PayOrderActivity payFromMyOrders() {
        // Waits for the unpaid order's product in My Orders, then taps "付款" within that order's
        // row.
        MyOrderActivity orders = Shop.myOrders(main, "厨房去油湿巾 80 抽");
        ConfirmOrderTest.orderAction(orders, "厨房去油湿巾 80 抽", "付款");
        PayOrderActivity pay = follow(orders, PayOrderActivity.class);
        // "child" marks a payment started from My Orders, unlike "main" from the cart.
        assertEquals("child", pay.getIntent().getStringExtra("from"));
        shows(pay, "￥12.9");
        return pay;
    }

    @Test
    public void paidWithWeChatOrAlipayShowsTheResult() {
        // Set before paying, so both payments in this test report success.
        PayService.setPaidForTest(true);
        PayOrderActivity pay = payFromMyOrders();
        click(pay.findViewById(R.id.ll_wx_pay_layout));
        click(pay.findViewById(R.id.tv_to_pay));
        PaySuccessActivity done = follow(pay, PaySuccessActivity.class);
        assertTrue(texts(done).containsAll(Arrays.asList("付款成功", "¥12.90", "BR20240001")));
        Shop.tap(Shop.root(done), "查看订单");
        // "查看订单" opens My Orders with type 0.
        assertEquals(0, follow(done, MyOrderActivity.class).getIntent().getIntExtra("type", -1));

        Shop.back(main);
        Shop.tab(main, "购物车");
        ConfirmOrderActivity confirm = Shop.checkoutCart(main);
        click(confirm.findViewById(R.id.btn_commit));
        pay = follow(confirm, PayOrderActivity.class);
        click(pay.findViewById(R.id.ll_ali_pay_layout));
        click(pay.findViewById(R.id.tv_to_pay));
        done = follow(pay, PaySuccessActivity.class);
        // The second payment's order is new, so its code is read from the payment page's own
        // intent.
        assertTrue(texts(done).containsAll(Arrays.asList("¥208.80", pay.getIntent().getStringExtra("orderCode"))));
    }

    @Test
    public void payingWithoutAMethodIsRefused() {
        PayOrderActivity pay = payFromMyOrders();
        // No payment method was picked, so the page shows a toast, stays open and starts nothing.
        click(pay.findViewById(R.id.tv_to_pay));
        assertEquals("请选择支付方式", Shop.toast());
        TestSupport.idle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void unpaidPaymentLeavesTheOrderWaitingForPayment() {
        PayOrderActivity pay = payFromMyOrders();
        click(pay.findViewById(R.id.ll_ali_pay_layout));
        click(pay.findViewById(R.id.tv_to_pay));
        // With the stub unpaid, the page closes with a cancel toast and does not open the success
        // page.
        waitFor("the payment to end", pay::isFinishing);
        assertEquals("取消了支付", Shop.toast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        Shop.back(main);
        MyOrderActivity orders = Shop.myOrders(main, "厨房去油湿巾 80 抽");
        List<String> t = texts(orders);
        int row = t.indexOf("厨房去油湿巾 80 抽");
        // The five texts before the product name show the order still waiting for payment at its
        // original amount.
        assertEquals(Arrays.asList("待付款", "取消订单", "付款", "共1件商品  实付款", "￥12.90"), t.subList(row - 5, row));
    }
}
