/*
 * Opens the zero-price trial list from the home screen and checks both products. It then opens the
 * first one, checks its share id, and orders it. The order uses the default address and ends on
 * the order list, not on a payment screen.
 */
package com.briroria.app.campaign;

import static com.briroria.app.campaign.Campaign.tap;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanListActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Zero-price trial products. */
@RunWith(RobolectricTestRunner.class)
public class ZeroTrialTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void ordersATrialProduct() {
        MainActivity main = Campaign.home("13800000001");
        // The trial list is opened from the home screen's right image 1; the invite gifts use
        // image 2.
        tap(main.findViewById(R.id.home_right_img1));
        ZeroTiYanListActivity list = Campaign.next(main, ZeroTiYanListActivity.class);
        RecyclerView rv = Campaign.list(list, R.id.recycler_view, 2);
        // Exactly two trial products.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("香薰蜡烛礼盒 0 元体验", Campaign.text(rv, 0, R.id.tv_title));
        assertEquals("已抢35件", Campaign.text(rv, 0, R.id.tv_allready_num));
        assertEquals("每日坚果礼盒 0 元体验", Campaign.text(rv, 1, R.id.tv_title));
        assertEquals("¥128.00", Campaign.text(rv, 1, R.id.tv_old_price));

        tap(Campaign.row(rv, 0));
        ZeroTiYanProductDetailActivity detail = Campaign.next(list, ZeroTiYanProductDetailActivity.class);
        // The detail shows the count left. It is a separate figure from the list's count already
        // taken.
        assertTrue(texts(detail).contains("剩40件"));
        tap(Campaign.row(detail.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_fen_xiang));
        // Sharing passes this product's id as the int extra product_id, the same key the flash
        // sale share uses.
        assertEquals(11, Campaign.next(detail, ShareActivity.class).getIntent().getIntExtra("product_id", 0));
        tap(detail.findViewById(R.id.tv_buy_now));
        tap(dialogView(detail).findViewById(R.id.tv_confirm));
        ConfirmOrderActivity confirm = Campaign.next(detail, ConfirmOrderActivity.class);
        // The order screen fills in the seeded default address.
        assertTrue(texts(confirm).contains("收货地址：广东省广州市天河区"));
        tap(confirm.findViewById(R.id.btn_commit));
        Campaign.toast("下单成功");
        // After the success toast the app opens the order list, where the flash sale order went to
        // payment instead.
        Campaign.next(confirm, MyOrderActivity.class);
    }
}
