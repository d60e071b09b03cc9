/*
 * Covers the account's red pockets from three directions: the list under the Mine tab with its
 * unused and used pages, spending one at checkout, and winning one in the web page's rain game
 * through its JavaScript bridge. Each test reseeds the backend and logs in with the first seeded
 * account, whose cart and pockets the totals depend on. The private helpers myPockets and
 * useFivePocket walk the screens in between, and the checks run against the pager's texts across
 * both pages.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.root;
import static com.briroria.app.mall.Shop.row;
import static com.briroria.app.mall.Shop.shows;
import static com.briroria.app.mall.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.WebBrowseActivity;
import com.briroria.app.ui.common.fragment.MallFragment;
import com.briroria.app.ui.home.activity.FlashSaleActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;
import com.briroria.app.ui.mine.activity.RedPocketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Red pockets: see them, use one at checkout, win them in the rain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class RedPocketTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    /** Opens my pockets and waits until both pages (unused, used) show what they are expected to. */
    private static RedPocketActivity myPockets(MainActivity main, List<String> shown) {
        // Taps the Mine tab again, so the helper also works after Shop.back has left another tab
        // in front.
        Shop.tab(main, "我的");
        click(main.findViewById(R.id.tv_yhkq));
        RedPocketActivity pockets = follow(main, RedPocketActivity.class);
        // Both pages of the pager are read at once, so the texts of unused and used pockets are
        // checked together.
        waitFor("my pockets " + shown, () -> texts(pockets.findViewById(R.id.viewpager)).containsAll(shown));
        return pockets;
    }

    @Test
    public void myPocketsShowByStateAndUseNowLeadsToTheMall() {
        MainActivity main = Shop.main("13800000001", "首页");
        RedPocketActivity pockets = myPockets(main, Arrays.asList("￥5.00", "立即使用", "2024-03-01至2030-12-31", "￥2.00", "已使用"));
        View pages = pockets.findViewById(R.id.viewpager);

        // Using a pocket starts the main screen again, and the main screen already open is then
        // expected to show the Mall tab.
        tap(pages, "立即使用");
        Intent next = org.robolectric.Shadows.shadowOf(pockets).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mallShown(main));
    }

    /**
     * True only if a MallFragment exists and is not hidden; the first one found decides, and
     * finding none gives false.
     */
    private static boolean mallShown(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void pocketUsedAtCheckoutLowersTheTotalAndIsThenUsed() {
        MainActivity main = Shop.main("13800000001", "购物车");
        ConfirmOrderActivity confirm = Shop.checkoutCart(main);
        useFivePocket(confirm);
        // With the ¥5.00 taken off, the whole cart comes to ￥203.80, and that same sum goes to the
        // payment screen as payMoney.
        assertTrue(texts(confirm).contains("￥203.80"));
        click(confirm.findViewById(R.id.btn_commit));
        assertEquals("203.80", follow(confirm, PayOrderActivity.class).getIntent().getStringExtra("payMoney"));

        // 优选家居旗舰店 takes no pockets, so the 5.00 comes off the order of 洁净生活馆 (79.80).
        Shop.back(main);
        // 79.80 less 5.00 gives the ￥74.80 this order now shows.
        assertTrue(texts(Shop.myOrders(main, "厨房去油湿巾 80 抽")).contains("￥74.80"));
        Shop.back(main);
        // The exact texts of both pages: the unused page is empty (暂无数据), and the ¥2.00 and ¥5.00
        // pockets both sit on the used page.
        assertEquals(Arrays.asList("暂无数据", "￥2.00", "已使用", "已使用", "￥5.00", "已使用", "已使用"),
                texts(myPockets(main, Arrays.asList("暂无数据", "￥2.00")).findViewById(R.id.viewpager)));
    }

    /** From the order screen, picks the unused ¥5.00 pocket. */
    private static void useFivePocket(ConfirmOrderActivity confirm) {
        tap(root(confirm), "红包");
        RedPocketActivity pockets = follow(confirm, RedPocketActivity.class);
        // Waits for the unused pocket. Tapping it is expected to close the list and send the pick
        // back to the order screen, which then shows -¥5.00.
        shows(pockets, "立即使用");
        tap(pockets.findViewById(R.id.viewpager), "立即使用");
        assertTrue(pockets.isFinishing());
        shows(confirm, "-¥5.00");
    }

    @Test
    public void pocketAtCheckoutCountsOnlyTheSelectedItems() {
        MainActivity main = Shop.main("13800000001", "购物车");
        shows(main, "三合一洗衣凝珠 52 颗");
        // Clicking only this shop's group box checks out just its 79.80 order; the pocket then
        // brings it to ￥74.80, so the discount is counted on the selected items alone.
        click(row(Shop.cart(main), "洁净生活馆").findViewById(R.id.cb_group));
        click(Shop.cart(main).findViewById(R.id.tv_jiesuan));
        ConfirmOrderActivity confirm = follow(main, ConfirmOrderActivity.class);
        shows(confirm, "收货人：小美");
        useFivePocket(confirm);
        assertTrue(texts(confirm).contains("￥74.80"));
    }

    @Test
    public void pocketsWonInTheRainShowInMyPockets() {
        MainActivity main = Shop.main("13800000001", "首页");
        WebBrowseActivity rain = Shop.start(WebBrowseActivity.class, new Intent()
                .putExtra("url", com.briroria.app.net.API.BOOT + "rain").putExtra("title", "红包雨").putExtra("rid", "1"));
        // Calls the bridge method the page would call, with an award whose num is 3. The bridge is
        // then expected to open the flash sale screen and close the web screen.
        rain.new JsToAndroid().addAwardByRain("{\"type\":\"0\",\"num\":\"3\"}");
        follow(rain, FlashSaleActivity.class);
        assertTrue(rain.isFinishing());

        // The won ￥3.00 joins the seeded ￥5.00 and ￥2.00.
        myPockets(main, Arrays.asList("￥3.00", "￥5.00", "￥2.00"));
    }
}
