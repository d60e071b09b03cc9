/*
 * Opens the wok's poster screen from its share count, then shares the poster and saves it. Sharing
 * is expected to raise the count on the still-open detail screen from 0 to 1. Saving, after a
 * confirming dialog, is expected to write one JPEG into the public Pictures folder and close the
 * share screen.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.shows;
import static com.briroria.app.mall.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.ShareActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Share a product's poster, or save it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class ShareTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    @Test
    public void posterSharedCountsOnTheProductAndSavedGoesToPictures() {
        MainActivity main = Shop.main("13800000002", "商城");
        MallProductDetailActivity detail = Shop.product(main, "厨房用品", "厨匠不粘炒锅 少油烟", MallProductDetailActivity.class);
        // The count label itself is the tap target; it starts the share screen with product_id 1.
        tap(Shop.root(detail), "0次分享");
        ShareActivity share = follow(detail, ShareActivity.class);
        assertEquals(1, share.getIntent().getIntExtra("product_id", 0));
        shows(share, "商品海报");
        // The poster is ready only when the loading dialog is gone and the image view holds a
        // drawable.
        waitFor("the poster", () -> !Shop.loading(share)
                && ((android.widget.ImageView) share.findViewById(R.id.iv_share_image)).getDrawable() != null);

        click(share.findViewById(R.id.tv_share_weixin));
        assertEquals("分享成功", Shop.toast());
        // The detail screen is not resumed here, so the new count must reach it while it stays
        // behind the share screen.
        shows(detail, "1次分享");

        click(share.findViewById(R.id.tv_share_save));
        tap(dialogView(share), "确定");
        waitFor("saved", share::isFinishing);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file, with a .jpg name, is expected in the folder.
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().endsWith(".jpg"));
    }
}
