/*
 * Places orders through the confirmation pages and checks the payment page each one opens.
 * Ordinary orders from the cart, buy-now or buy-again go through ConfirmOrderActivity; service and
 * group-buy orders go through PtConfirmOrderActivity. The payMoney, from and mold extras on
 * PayOrderActivity show what each path sends. My Orders is then read back to find the new unpaid
 * orders at the top of the list. orderAction is shared with PayOrderTest.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.row;
import static com.briroria.app.mall.Shop.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.cart.activity.PtConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Confirm an order from the cart, by buying now, or buying again; group and service orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class ConfirmOrderTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    /** Taps the button with this text in the order row (of my orders) that shows the product. */
    static void orderAction(MyOrderActivity orders, String product, String button) {
        // Walks up from the product's text view to the first ancestor that holds the order's
        // action area, so that the button text is searched only within that order. This assumes
        // the product text sits inside such an ancestor.
        View v = findText(Shop.root(orders), product);
        while (v.findViewById(R.id.tv_todo_next) == null) {
            v = (View) v.getParent();
        }
        Shop.tap(v, button);
    }

    @Test
    public void cartCheckoutPlacesOrdersThatShowInMyOrders() {
        MainActivity main = Shop.main("13800000001", "购物车");
        ConfirmOrderActivity confirm = Shop.checkoutCart(main);
        // The total is 129.00 + 2 × 39.90 = 208.80. The clean-products shop's subtotal is 2 ×
        // 39.90 = 79.80.
        assertTrue(texts(confirm).containsAll(Arrays.asList("共3件商品", "￥208.80", "收货地址：广东省广州市天河区",
                "优选家居旗舰店", "洁净生活馆", "￥79.80")));
        click(confirm.findViewById(R.id.btn_commit));
        PayOrderActivity pay = follow(confirm, PayOrderActivity.class);
        assertEquals("208.80", pay.getIntent().getStringExtra("payMoney"));
        // "main" marks a payment that started from the cart checkout; PayOrderTest sees "child"
        // for one started from My Orders.
        assertEquals("main", pay.getIntent().getStringExtra("from"));
        shows(pay, "￥208.8");

        Shop.back(main);
        // Placing the order removes the ordered items from the cart.
        waitFor("the cart emptied", () -> Shop.cartRows(main).isEmpty());
        MyOrderActivity orders = Shop.myOrders(main, "厨房去油湿巾 80 抽");
        List<String> t = texts(orders);
        // The first 20 texts after the "退款" tab label are the two new unpaid orders, one per shop,
        // newest first. Each order shows shop, status, two buttons, count and paid amount, then
        // product name, price, spec and quantity.
        assertEquals(Arrays.asList("优选家居旗舰店", "待付款", "取消订单", "付款", "共1件商品  实付款", "￥129.00",
                "厨匠不粘炒锅 少油烟", "￥129.00", "32cm;红色", "x1", "洁净生活馆", "待付款", "取消订单", "付款",
                "共2件商品  实付款", "￥79.80", "三合一洗衣凝珠 52 颗", "￥39.90", "默认规格", "x2"),
                t.subList(t.indexOf("退款") + 1, t.indexOf("退款") + 21));
    }

    @Test
    public void buyAgainFromMyOrders() {
        MainActivity main = Shop.main("13800000001", "我的");
        MyOrderActivity orders = Shop.myOrders(main, "丝绒哑光口红");
        orderAction(orders, "丝绒哑光口红", "再次购买");
        ConfirmOrderActivity confirm = follow(orders, ConfirmOrderActivity.class);
        shows(confirm, "收货人：小美");
        assertTrue(texts(confirm).containsAll(Arrays.asList("花漾美容会所", "丝绒哑光口红", "共1件商品", "￥99.00")));
        click(confirm.findViewById(R.id.btn_commit));
        assertEquals("99.00", follow(confirm, PayOrderActivity.class).getIntent().getStringExtra("payMoney"));
    }

    @Test
    public void serviceAndGroupOrdersGoThroughTheirOwnCheckout() {
        MainActivity main = Shop.main("13800000001", "商城");
        shows(main, "医美服务");
        click(row(Shop.root(main), "医美服务"));
        // "医美服务" opens the service category; a product from it still opens the ordinary detail
        // page.
        MallProductDetailActivity service = Shop.product(main, "皮肤管理", "皮肤检测 + 深层清洁护理", MallProductDetailActivity.class);
        click(service.findViewById(R.id.tv_buy_now));
        click(dialogView(service).findViewById(R.id.tv_confirm));
        PtConfirmOrderActivity serviceOrder = follow(service, PtConfirmOrderActivity.class);
        shows(serviceOrder, "皮肤检测 + 深层清洁护理");
        // A service order needs no delivery address, so the address prompt must not appear. The
        // text list is the failure message.
        assertFalse(texts(serviceOrder).toString(), texts(serviceOrder).contains("请选择地址"));
        click(serviceOrder.findViewById(R.id.btn_commit));
        PayOrderActivity pay = follow(serviceOrder, PayOrderActivity.class);
        // The service payment carries mold "1". payMoney is compared as a float, so its decimal
        // format does not matter.
        assertEquals("1", pay.getIntent().getStringExtra("mold"));
        assertEquals(198f, Float.parseFloat(pay.getIntent().getStringExtra("payMoney")), 0.001);

        Shop.back(main);
        click(row(Shop.root(main), "精选好物"));
        PtProductDetailActivity group = Shop.product(main, "厨房用品", "智能电饭煲 4L 家用", PtProductDetailActivity.class);
        click(group.findViewById(R.id.tv_pin_tuan_now));
        click(dialogView(group).findViewById(R.id.tv_confirm));
        PtConfirmOrderActivity groupOrder = follow(group, PtConfirmOrderActivity.class);
        // The group-buy confirmation page fills in the account's consignee.
        shows(groupOrder, "小美");
        click(groupOrder.findViewById(R.id.btn_commit));
        assertEquals(299f, Float.parseFloat(follow(groupOrder, PayOrderActivity.class).getIntent().getStringExtra("payMoney")), 0.001);

        Shop.back(main);
        MyOrderActivity orders = Shop.myOrders(main, "厨房去油湿巾 80 抽");
        List<String> t = texts(orders);
        // The group order is newest, so its texts come right after the "退款" tab label.
        assertEquals(Arrays.asList("优选家居旗舰店", "待付款", "取消订单", "付款", "共1件商品  实付款", "￥299.00", "智能电饭煲 4L 家用"),
                t.subList(t.indexOf("退款") + 1, t.indexOf("退款") + 8));
    }

    @Test
    public void orderWithoutAddressIsRefused() {
        MainActivity main = Shop.main("13800000002", "商城");
        MallProductDetailActivity detail = Shop.product(main, "厨房用品", "316 不锈钢保温杯 500ml", MallProductDetailActivity.class);
        click(detail.findViewById(R.id.tv_buy_now));
        click(dialogView(detail).findViewById(R.id.tv_confirm));
        ConfirmOrderActivity confirm = follow(detail, ConfirmOrderActivity.class);
        shows(confirm, "316 不锈钢保温杯 500ml");
        // The page is checked only after the freight has loaded, so the missing address prompt is
        // not mistaken for a page still loading.
        waitFor("freight", () -> texts(confirm).contains("运费￥0.0"));
        assertTrue(texts(confirm).contains("添加收货地址"));
        click(confirm.findViewById(R.id.btn_commit));
        assertEquals("请选择收货地址", Shop.toast());
        // Runs pending work first, so no payment page can start after the check below.
        TestSupport.idle();
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }
}
