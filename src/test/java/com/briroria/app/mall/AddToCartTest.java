/*
 * Drives the Mall tab end to end: one seeded account adds two products to the cart, one with a
 * chosen size and colour, then opens the Cart tab. The test checks the cart's rows, grouped under
 * each product's shop, and the total and count shown once every row is selected. Each test starts
 * from Shop.fresh() and ends with Shop.closeAll().
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Add products to the cart from their pages; the Cart tab then shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class AddToCartTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    @Test
    public void twoProductsAddedShowInTheCartWithTheirTotal() {
        MainActivity main = Shop.main("13800000002", "商城");
        Shop.addToCart(main, "316 不锈钢保温杯 500ml", 2);
        Shop.addToCart(main, "厨匠不粘炒锅 少油烟", 1, "32cm", "红色");

        Shop.tab(main, "购物车");
        // The cart loads asynchronously, so the test waits until the second shop's name is among
        // the rows before it compares all of them.
        waitFor("the second product's shop", () -> Shop.cartRows(main).contains("优选家居旗舰店"));
        View cart = Shop.cart(main);
        assertEquals(Arrays.asList("洁净生活馆", "316 不锈钢保温杯 500ml", "默认规格 属性", "79.00", "2",
                "优选家居旗舰店", "厨匠不粘炒锅 少油烟", "32cm;红色", "129.00", "1"),
                Shop.cartRows(main));
        // The total and count come only from selected rows, so select-all must run before the two
        // checks below.
        click(cart.findViewById(R.id.cb_select_all));
        // The total is 2 × 79.00 + 1 × 129.00 = 287.00, and the cart shows it with a single
        // decimal.
        assertEquals("￥287.0", ((TextView) cart.findViewById(R.id.tv_total_money)).getText().toString());
        // The count sums quantities, not rows: 2 cups plus 1 wok gives 3.
        assertEquals("结算(3)", ((TextView) cart.findViewById(R.id.tv_jiesuan)).getText().toString());
    }
}
