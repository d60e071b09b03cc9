/*
 * Exercises the search screen opened from the Mall tab. A tapped history word fills the box, Enter
 * runs the search, and the results list products under a 商品 title and shops under a 店铺 title.
 * Tapping a product, or a shop's button, starts its screen with the ID from the backend, and a
 * search with no hits answers with a toast. The second test runs a shops-only search first, then
 * checks that the section titles still sit over the right rows.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mall.Shop.follow;
import static com.briroria.app.mall.Shop.root;
import static com.briroria.app.mall.Shop.row;
import static com.briroria.app.mall.Shop.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Search products and shops from the Mall tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class SearchTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    /** Types the words into the search box and presses Enter. */
    private static void search(EditText box, String words) {
        // Only the key-down event is sent; the screen is expected to search on it.
        box.setText(words);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The "洁" results: the products under "商品", then "店铺" over the shops. */
    private static void assertSectionsInOrder(SearchActivity search) {
        // Order is read from the flattened texts of the whole screen, and each check prints them
        // when it fails.
        List<String> t = texts(search);
        // The products title comes first, then the first product; the last product comes before
        // the 店铺 title, and the shop comes below that title.
        assertTrue(t.toString(), t.indexOf("商品") < t.indexOf("氨基酸洁面乳 两人拼（会员专享）"));
        assertTrue(t.toString(), t.indexOf("皮肤检测 + 深层清洁护理") < t.indexOf("店铺"));
        assertTrue(t.toString(), t.indexOf("店铺") < t.indexOf("洁净生活馆"));
    }

    @Test
    public void searchShowsProductsAndShopsAndOpensThem() {
        MainActivity main = Shop.main("13800000002", "商城");
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = follow(main, SearchActivity.class);
        // Waits for the list of words before tapping one.
        shows(search, "保温杯");

        EditText box = search.findViewById(R.id.et_search);
        // Tapping the row of a word only fills the box; the search itself runs on Enter.
        click(row(root(search), "面膜"));
        assertEquals("面膜", box.getText().toString());
        search(box, "洁");
        shows(search, "洁净生活馆");

        assertSectionsInOrder(search);
        assertTrue(texts(search).contains("￥198.00"));

        click(row(root(search), "皮肤检测 + 深层清洁护理"));
        // From the seed, the matched service product carries productID 20 and the shop carries
        // storeCode 2.
        assertEquals(20, follow(search, MallProductDetailActivity.class).getIntent().getIntExtra("productID", 0));
        View shop = row(root(search), "洁净生活馆");
        click(shop.findViewById(R.id.tv_go_shop));
        assertEquals(2, follow(search, StoreDetailActivity.class).getIntent().getIntExtra("storeCode", 0));

        search(box, "无此商品");
        // An empty result gives a toast rather than an empty list, so the wait is on the toast.
        waitFor("the no-hits message", () -> "暂无搜索内容".equals(Shop.toast()));
    }

    @Test
    public void titlesStayOverTheirSectionsAfterAShopsOnlySearch() {
        MainActivity main = Shop.main("13800000002", "商城");
        click(main.findViewById(R.id.tv_search));
        SearchActivity search = follow(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // 美甲 matches only a shop and leaves the list without products, so the next search must
        // rebuild both titles.
        search(box, "美甲");
        shows(search, "瑞丽美甲美睫工作室");
        search(box, "洁");
        shows(search, "洁净生活馆");

        assertSectionsInOrder(search);
    }
}
