/*
 * Checks service orders opened from the Mine tab shortcut, and the verification QR code of a paid
 * order. The QR dialog is reached both from the row's scan button and from the detail screen's
 * main button, and an unpaid order's row hides that button. Rows are found by product name; row
 * returns null for an order that is not on the page shown.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.page;
import static com.briroria.app.mine.Mine.row;
import static com.briroria.app.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.MyServiceOrderActivity;
import com.briroria.app.ui.mine.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Service orders and the verification QR code of a paid one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceOrderTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void paidServiceOrderShowsItsVerificationCode() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_dfw));
        MyServiceOrderActivity a = follow(main, MyServiceOrderActivity.class);
        // Index 2 shows that this shortcut opens the pager on its third page, not the first.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        Mine.waitRow(a, "皮肤检测 + 深层清洁护理");
        // The unpaid order is not listed on this page.
        assertNull(Mine.row(page(a), "水光补水护理体验"));
        View paid = row(page(a), "皮肤检测 + 深层清洁护理");
        assertEquals("待服务", text(paid, R.id.tv_status));
        click(paid.findViewById(R.id.tv_scan));
        // dialogView is polled until it stops returning null, meaning the dialog is shown.
        waitFor("the QR code dialog", () -> dialogView(a) != null);
        assertNotNull(dialogView(a).findViewById(R.id.iv));

        // item gives the product line inside the row, and clicking it opens the detail.
        click(Mine.item(paid, "皮肤检测 + 深层清洁护理"));
        OrderDetailActivity detail = follow(a, OrderDetailActivity.class);
        waitFor("the detail", () -> "等待服务".equals(text(detail, R.id.tv_top_status)));
        assertEquals("扫码核销", text(detail, R.id.tv_todo_next));
        click(detail.findViewById(R.id.tv_todo_next));
        waitFor("the detail's QR code dialog", () -> dialogView(detail) != null);

        Mine.tap(a.findViewById(R.id.magic_indicator), "待付款");
        Mine.waitRow(a, "水光补水护理体验");
        // The unpaid row still has a scan button view, but it is hidden.
        assertEquals(View.GONE, row(page(a), "水光补水护理体验").findViewById(R.id.tv_scan).getVisibility());
    }
}
