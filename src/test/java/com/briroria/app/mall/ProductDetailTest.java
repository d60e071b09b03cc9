/*
 * Drives one product screen end to end under Robolectric. Each test reseeds the backend, logs in
 * with the second seeded account on the Mall tab and opens the non-stick wok through its category
 * list, and tearDown destroys every screen the Shop helpers started. The tests read what the page
 * shows and tap through to the store, review and order screens with Shop.follow. They also drive
 * the spec dialog, whose confirm button stays disabled until a size and a colour with stock are
 * chosen.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.root;
import static com.briroria.app.mall.Shop.shows;
import static com.briroria.app.mall.Shop.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mall.activity.AllPinglunActivity2;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A product's page: detail, specs and stock, reviews, recommendations, store, favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class ProductDetailTest {

    /**
     * Set anew for each test by setUp, and already past its loading dialog, since Shop.product
     * waits for it to close.
     */
    private MallProductDetailActivity detail;

    @Before
    public void setUp() {
        // Must run before login so the seed data, including reviews and favourite state, starts
        // the same in every test.
        Shop.fresh();
        MainActivity main = Shop.main("13800000002", "商城");
        detail = Shop.product(main, "厨房用品", "厨匠不粘炒锅 少油烟", MallProductDetailActivity.class);
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    @Test
    public void productPageShowsDetailReviewsStoreAndRecommendations() {
        // Texts from the seeded wok, its two reviews, its store and one recommendation; each is
        // waited for, so a slow answer only delays the test.
        for (String s : new String[]{"你可能喜欢", "￥109.00", "已有326人下单", "宝贝评价(2)", "锅很轻，真的不粘，炒鸡蛋一点油就够。",
                "颜值高，发货快。", "优选家居旗舰店", "釉下彩陶瓷餐具 16 件套", "￥168.00"}) {
            shows(detail, s);
        }

        tap(root(detail), "进店");
        // The store button passes the store code in the intent; the wok's store is code 1 in the
        // seed.
        assertEquals(1, follow(detail, StoreDetailActivity.class).getIntent().getIntExtra("storeCode", 0));

        tap(root(detail), "查看全部");
        AllPinglunActivity2 all = follow(detail, AllPinglunActivity2.class);
        shows(all, "感谢支持！");
        View pages = all.findViewById(R.id.viewpager2);
        assertTrue(texts(pages).containsAll(Arrays.asList("阿强", "锅很轻，真的不粘，炒鸡蛋一点油就够。", "匿名用户", "颜值高，发货快。")));
        // The picture-review tab moves the pager to its second page (index 1). That page lists
        // only the review with pictures, so the text-only review must disappear while the other
        // one stays.
        tap(root(all), "有图评价");
        assertEquals(1, ((ViewPager2) pages).getCurrentItem());
        waitFor("only the review with pictures", () -> !texts(pages).contains("颜值高，发货快。")
                && texts(pages).contains("锅很轻，真的不粘，炒鸡蛋一点油就够。"));
    }

    @Test
    public void specsShowTheirStockAndPriceAndFavouriteToggles() {
        click(detail.findViewById(R.id.ll_select));
        View dialog = dialogView(detail);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // Nothing is chosen yet, so the dialog cannot be confirmed.
        assertFalse(confirm.isEnabled());
        tap(dialog, "30cm");
        tap(dialog, "黑色");
        // 30cm in black has no stock (库存0件), so confirm stays disabled even with both choices
        // made.
        waitFor("stock", () -> texts(dialog).contains("库存0件"));
        assertFalse(confirm.isEnabled());
        tap(dialog, "32cm");
        waitFor("stock", () -> texts(dialog).contains("库存15件"));
        // Switching the size to 32cm keeps black selected and shows 15 in stock at ￥129.00, above
        // the ￥109.00 on the page.
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList("￥129.00", "已选择 32cm;黑色")));
        click(confirm);
        shows(detail, "已选择 32cm;黑色");

        CheckBox heart = detail.findViewById(R.id.cb_shoucang_product);
        TextView label = detail.findViewById(R.id.tv_shoucang_title);
        click(heart);
        // Each click on the heart goes to the backend, so the label is checked only after the
        // toast that confirms the change.
        waitFor("favourite", () -> "收藏成功".equals(Shop.toast()));
        assertEquals("已收藏", label.getText().toString());
        click(heart);
        waitFor("favourite removed", () -> "已取消收藏".equals(Shop.toast()));
        assertEquals("收藏", label.getText().toString());
    }

    @Test
    public void buyingNeedsASpecAndAnAttribute() {
        click(detail.findViewById(R.id.tv_buy_now));
        View dialog = dialogView(detail);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // Buy now opens the same dialog, which prompts for both choices.
        assertTrue(texts(dialog).contains("请选择规格属性"));
        assertFalse(confirm.isEnabled());
        click(confirm);
        // The toast names what is missing in order: the spec first, then the attribute once 32cm
        // is tapped. No screen starts in the meantime.
        assertEquals("请选择规格", Shop.toast());
        tap(dialog, "32cm");
        click(confirm);
        assertEquals("请选择属性", Shop.toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        tap(dialog, "黑色");
        waitFor("stock", confirm::isEnabled);
        click(confirm);
        // With both choices made, the order screen starts and lists the choice as spec;attribute.
        shows(follow(detail, ConfirmOrderActivity.class), "32cm;黑色");
    }
}
