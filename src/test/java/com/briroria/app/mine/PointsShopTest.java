/*
 * Exchanges points for a product in the points shop, then checks the balance and the exchange
 * records. The shop is started through followC so its controller can pause and resume it after the
 * exchange. The detail screen asks for an address with a started-for-result intent. The test
 * builds the address screen from that intent and hands its result back to the detail screen by
 * hand.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.item;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ControllAddressActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.JiFenNoteActivity;
import com.briroria.app.ui.mine.activity.JiFenProductDetail;
import com.briroria.app.ui.mine.activity.JiFenShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Exchanging points for a product in the points shop, and the exchange records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PointsShopTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void exchangeSpendsPointsAndJoinsTheRecords() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_jfdh));
        ActivityController<JiFenShopActivity> shopScreen = Mine.followC(main, JiFenShopActivity.class);
        JiFenShopActivity shop = shopScreen.get();
        View root = shop.getWindow().getDecorView();
        // Both the balance and a product name must be shown before any item is read.
        waitFor("points and products", () -> findText(root, "1200") != null && findText(root, "保温杯") != null);
        // The price label is read from the list item that holds the product name.
        assertEquals("200美花币", text(item(root, "厨房湿巾 2 包"), R.id.tv_money));

        click(item(root, "厨房湿巾 2 包"));
        JiFenProductDetail detail = follow(shop, JiFenProductDetail.class);
        waitFor("the product", () -> "200积分".equals(text(detail, R.id.tv_count)));
        assertEquals("库存100", text(detail, R.id.tv_kucun));
        click(detail.findViewById(R.id.btn_dui_huan));
        // The exchange button starts the address screen for a result, and the recorded intent is
        // kept so the result can be matched back to it.
        Intent pickAddress = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Built from the recorded intent, so the address screen starts with the extras the detail
        // screen sent.
        ControllAddressActivity addresses = org.robolectric.Robolectric.buildActivity(ControllAddressActivity.class, pickAddress).setup().get();
        waitFor("my addresses", () -> findText(addresses.getWindow().getDecorView(), "小美妈妈") != null);
        // Tapping an address item sets the RESULT_OK result checked next.
        click(item(addresses.getWindow().getDecorView(), "小美"));
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // Delivering the result to the detail screen continues the exchange, which then finishes
        // that screen.
        shadowOf(detail).receiveResult(pickAddress, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor("the exchange", detail::isFinishing);
        assertEquals("兑换成功", Mine.toast());

        // Pausing and resuming makes the shop show the new balance; root still belongs to this
        // same activity.
        shopScreen.pause().resume();
        // 1200 minus the 200 spent leaves 1000.
        waitFor("points spent", () -> findText(root, "1000") != null);
        click(shop.findViewById(R.id.tv_dui_huan_note));
        JiFenNoteActivity records = follow(shop, JiFenNoteActivity.class);
        View list = records.getWindow().getDecorView();
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        // Three records are expected, with the new exchange as the first row.
        waitFor("three records", () -> rows.getChildCount() == 3);
        assertEquals("厨房湿巾 2 包", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("总价：200积分", text(rows.getChildAt(0), R.id.tv_zongjia));
        click(item(list, "补水面膜 1 盒"));
        JiFenProductDetail seen = follow(records, JiFenProductDetail.class);
        // Opened from a record, the product detail hides the exchange button.
        assertEquals(View.GONE, seen.findViewById(R.id.btn_dui_huan).getVisibility());
    }
}
