/*
 * Checks the cart tab of the main screen. It covers the two seeded lines, the recommendations
 * below them and the screens their taps open. It also covers quantity, spec and selection changes
 * with the total they give, deleting lines, and the stock limit. setUp opens the cart as the first
 * seeded user and waits for the second line, so every test begins with the cart loaded. tearDown
 * closes all screens.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.row;
import static com.briroria.app.mall.Shop.shows;
import static com.briroria.app.mall.Shop.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The Cart tab, its recommendations, and editing the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class CartTest {

    /**
     * The two seeded lines flattened in screen order, each as store, product, spec, price and
     * count; the delete test compares the cart against its first five entries.
     */
    private static final List<String> SEEDED = Arrays.asList("优选家居旗舰店", "厨匠不粘炒锅 少油烟", "32cm;红色", "129.00", "1",
            "洁净生活馆", "三合一洗衣凝珠 52 颗", "默认规格 属性", "39.90", "2");

    private MainActivity main;
    private View cart;

    @Before
    public void setUp() {
        Shop.fresh();
        // The main screen opens on the cart tab, and cart is that tab's view, which total reads
        // from.
        main = Shop.main("13800000001", "购物车");
        cart = Shop.cart(main);
        // Waiting for the second line's product ensures the whole cart has loaded before any test
        // reads it.
        shows(main, "三合一洗衣凝珠 52 颗");
    }

    @After
    public void tearDown() {
        // Closes every screen so none is left open for the next test.
        Shop.closeAll();
    }

    private String total() {
        // Joins the total amount and the checkout label, for example ￥119.7 结算(3).
        return ((TextView) cart.findViewById(R.id.tv_total_money)).getText() + " "
                + ((TextView) cart.findViewById(R.id.tv_jiesuan)).getText();
    }

    @Test
    public void cartShowsItsShopsProductsAndRecommendations() {
        assertEquals(SEEDED, Shop.cartRows(main));
        waitFor("the recommendations", () -> texts(cart).contains("玻尿酸补水面膜 10 片（会员专享）"));
        List<String> t = texts(cart);
        List<String> recommended = Arrays.asList("厨匠不粘炒锅 少油烟", "316 不锈钢保温杯 500ml", "全棉磨毛四件套",
                "智能电饭煲 4L 家用", "玻尿酸补水面膜 10 片（会员专享）");
        // Only recommended titles after the 你可能喜欢 heading are kept, in order, so the same pan
        // already in the cart above is not counted.
        assertEquals(recommended, t.subList(t.indexOf("你可能喜欢"), t.size()).stream()
                .filter(recommended::contains).collect(Collectors.toList()));

        click(row(cart, "智能电饭煲 4L 家用"));
        // A recommended group product opens the group detail with productID 9.
        assertEquals(9, follow(main, PtProductDetailActivity.class).getIntent().getIntExtra("productID", 0));
        click(row(cart, "优选家居旗舰店").findViewById(R.id.ll_group_layout));
        // The store header opens store 1, and the line body opens its mall product 1.
        assertEquals(1, follow(main, StoreDetailActivity.class).getIntent().getIntExtra("storeCode", 0));
        click(row(cart, "32cm;红色").findViewById(R.id.ll_click_view));
        assertEquals(1, follow(main, MallProductDetailActivity.class).getIntent().getIntExtra("productID", 0));
    }

    @Test
    public void quantitiesSpecAndSelectionChangeTheCartAndItsTotal() {
        View soap = row(cart, "三合一洗衣凝珠 52 颗");
        // Plus takes the soap from 2 to 3.
        click(soap.findViewById(R.id.tv_add_num));
        waitFor("count 3", () -> "3".equals(((TextView) row(cart, "三合一洗衣凝珠 52 颗").findViewById(R.id.tv_select_num)).getText()));
        click(row(cart, "三合一洗衣凝珠 52 颗").findViewById(R.id.cb_child));
        // Selecting only that line gives 3 × 39.90 = 119.7 for 3 items.
        assertEquals("￥119.7 结算(3)", total());

        click(row(cart, "32cm;红色").findViewById(R.id.tv_desc));
        waitFor("the spec dialog", () -> dialogView(main) != null);
        View dialog = dialogView(main);
        tap(dialog, "30cm");
        // Choosing 30cm shows its stock of 10 before confirming.
        waitFor("stock", () -> texts(dialog).contains("库存10件"));
        click(dialog.findViewById(R.id.tv_confirm));
        shows(main, "30cm;红色");
        // The line changes to 30cm;红色 with that spec's price of 109.00.
        assertEquals("109.00", ((TextView) row(cart, "30cm;红色").findViewById(R.id.tv_price)).getText().toString());

        Shop.back(main);
        // After going back the cart reloads, and the rows must keep the new spec, price and count
        // 3.
        waitFor("the cart reloaded", () -> Shop.cartRows(main).contains("109.00"));
        assertEquals(Arrays.asList("优选家居旗舰店", "厨匠不粘炒锅 少油烟", "30cm;红色", "109.00", "1",
                "洁净生活馆", "三合一洗衣凝珠 52 颗", "默认规格 属性", "39.90", "3"), Shop.cartRows(main));
        click(cart.findViewById(R.id.cb_select_all));
        // Selecting all gives 109.00 + 3 × 39.90 = 228.7 for 1 + 3 = 4 items.
        assertEquals("￥228.7 结算(4)", total());
    }

    @Test
    public void deleteOneThenTheRest() {
        click(row(cart, "三合一洗衣凝珠 52 颗").findViewById(R.id.btnDelete));
        tap(dialogView(main), "确定");
        waitFor("one deleted", () -> !Shop.cartRows(main).contains("洁净生活馆"));
        // Deleting the soap line after confirming leaves only the first store's five entries.
        assertEquals(SEEDED.subList(0, 5), Shop.cartRows(main));

        // Edit mode offers a delete button that removes every selected line at once.
        tap(cart, "编辑");
        click(cart.findViewById(R.id.cb_select_all));
        click(cart.findViewById(R.id.tv_delete));
        waitFor("all deleted", () -> Shop.cartRows(main).isEmpty());
        assertEquals("删除成功", Shop.toast());
    }

    @Test
    public void quantityStopsAtTheStock() {
        Shop.tab(main, "商城");
        // Seven cups are added from the mall, but the cart caps the count at the stock of 5.
        Shop.addToCart(main, "316 不锈钢保温杯 500ml", 7);
        Shop.tab(main, "购物车");
        waitFor("the cup in the cart", () -> Shop.cartRows(main).contains("316 不锈钢保温杯 500ml"));
        View cup = row(cart, "316 不锈钢保温杯 500ml");
        assertEquals("5", ((TextView) cup.findViewById(R.id.tv_select_num)).getText().toString());
        click(cup.findViewById(R.id.tv_add_num));
        // Plus at the stock limit shows the stock toast and leaves the count at 5.
        assertEquals("数量不要超过库存", Shop.toast());
        assertEquals("5", ((TextView) row(cart, "316 不锈钢保温杯 500ml").findViewById(R.id.tv_select_num)).getText().toString());
    }
}
