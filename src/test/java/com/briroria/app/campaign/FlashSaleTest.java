/*
 * Buys from the flash sale. The test opens the sale from the home header and checks the listed
 * prices. Its detail page holds recommended products, whose rows and share button open the screens
 * they should. The test then confirms the flash price, commits the order and reaches payment.
 */
package com.briroria.app.campaign;

import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.campaign.Campaign.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.FlashSaleActivity;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.mine.activity.PayOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flash sale, its product detail with the products it recommends (FlashSaleDetailMidAdapter). */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    @After
    public void tearDown() {
        Campaign.closeAll();
    }

    @Test
    public void buysAFlashSaleProduct() {
        MainActivity main = Campaign.home("13800000001");
        // The flash sale is opened from the home header, not from the menu list.
        tap(main.findViewById(R.id.header_limit));
        FlashSaleActivity sale = Campaign.next(main, FlashSaleActivity.class);
        RecyclerView rv = Campaign.list(sale, R.id.rv, 2);
        assertEquals("懒人抹布 3 卷装 限时秒杀", Campaign.text(rv, 0, R.id.tv_title));
        // List prices use a half-width ¥ and two decimals. The detail page below uses a full-width
        // ￥.
        assertEquals("¥29.90", Campaign.text(rv, 0, R.id.tv_market_price));
        assertEquals("轻薄气垫 BB 霜 秒杀", Campaign.text(rv, 1, R.id.tv_title));
        assertEquals("¥199.00", Campaign.text(rv, 1, R.id.tv_market_price));

        tap(Campaign.row(rv, 0));
        FlashSaleDetailActivity detail = Campaign.next(sale, FlashSaleDetailActivity.class);
        RecyclerView page = detail.findViewById(R.id.recyclerview);
        String[][] liked = {{"厨匠不粘炒锅 少油烟", "￥109.00"}, {"316 不锈钢保温杯 500ml", "￥79.00"},
                {"全棉磨毛四件套", "￥259.00"}, {"智能电饭煲 4L 家用", "￥299.00"}, {"玻尿酸补水面膜 10 片（会员专享）", "￥59.00"}};
        // Position 0 is the product's own row, which holds the share button. Positions 1 to 5 are
        // the five recommendations, and the adapter holds one more row, so the count is seven.
        assertEquals(liked.length + 2, page.getAdapter().getItemCount());
        for (int i = 0; i < liked.length; i++) {
            // The index is shifted by one because recommendations start after the product row.
            assertEquals(liked[i][0], Campaign.text(page, i + 1, R.id.tv_title));
            assertEquals(liked[i][1], Campaign.text(page, i + 1, R.id.tv_price));
        }
        tap(Campaign.row(page, 0).findViewById(R.id.tv_fen_xiang));
        // Sharing passes the flash product's id as the int extra product_id.
        assertEquals(10, Campaign.next(detail, ShareActivity.class).getIntent().getIntExtra("product_id", 0));
        // Row 4 is the fourth recommendation. It opens a group-buy product detail with its own id
        // under a different extra key, productID. The flash detail stays underneath and is used
        // again below.
        tap(Campaign.row(page, 4));
        assertEquals(9, Campaign.next(detail, PtProductDetailActivity.class).getIntent().getIntExtra("productID", 0));

        TextView buy = detail.findViewById(R.id.tv_buy_now);
        assertEquals("￥9.90 限时秒杀", buy.getText().toString());
        tap(buy);
        // Buying first shows a dialog, and only its confirm button opens the order screen.
        tap(dialogView(detail).findViewById(R.id.tv_confirm));
        ConfirmOrderActivity confirm = Campaign.next(detail, ConfirmOrderActivity.class);
        tap(confirm.findViewById(R.id.btn_commit));
        Campaign.toast("下单成功");
        // After the success toast the order moves on to payment. The amount shows with one decimal
        // and is matched only as contained text.
        assertTrue(texts(Campaign.next(confirm, PayOrderActivity.class)).contains("￥9.9"));
    }
}
