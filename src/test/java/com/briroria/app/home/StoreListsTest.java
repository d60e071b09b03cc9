/*
 * Checks two store listings reached from the home menu row: beauty stores with sub-categories and
 * a nearby sort, and good stores with a category menu, sort filters and store cards. Store data
 * arrives asynchronously, so every read waits with waitFor first. fromHomeMenu and goodStores open
 * the screens, and storeNames reads store cards below the good stores list's header rows.
 * HomeKit.fresh resets shared state before each test.
 */
package com.briroria.app.home;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.home.HomeKit.column;
import static com.briroria.app.home.HomeKit.opened;
import static com.briroria.app.home.HomeKit.row;
import static com.briroria.app.home.HomeKit.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.HaoDianActivity;
import com.briroria.app.ui.home.activity.MeiRongActivity2;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.home.activity.StoreListActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Beauty stores (美容) and good stores (好店), both opened from the home menu row. */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same home state.
        HomeKit.fresh();
    }

    /**
     * Opens home, taps the menu item at position and returns the screen that tap started; position
     * 0 opens the beauty stores and 5 the good stores.
     */
    static <T extends android.app.Activity> T fromHomeMenu(int position, Class<T> screen) {
        MainActivity main = HomeFeedTest.home();
        click(row(main.findViewById(R.id.home_classify_recyclerView), position));
        return follow(main, screen);
    }

    @Test
    public void beautyStoresOfEachSubCategoryAndNearby() {
        // The device location is set before the screen opens, so the nearby sort has a position to
        // measure from.
        HomeKit.deviceAt(22.5170, 113.9360);
        MeiRongActivity2 meiRong = fromHomeMenu(0, MeiRongActivity2.class);
        assertEquals("美容美发", text(meiRong.getWindow().getDecorView(), R.id.title_bar_title));
        RecyclerView menu = meiRong.findViewById(R.id.recycler_view_menu);
        RecyclerView stores = meiRong.findViewById(R.id.recycler_view);
        // Store rows load asynchronously, so the test polls until two are shown before reading
        // them.
        waitFor("stores", () -> stores.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("美容SPA", "美发造型"), column(menu, R.id.tv_title, 0));
        assertEquals(Arrays.asList("花漾美容会所", "瑞丽美甲美睫工作室"), column(stores, R.id.tv_shop_name, 0));
        assertEquals("福华路 66 号 2 楼", text(row(stores, 0), R.id.tv_address));
        click(meiRong.findViewById(R.id.tv_nearby));
        // Nearest-first order can take more than one reply; while the order is still wrong, the
        // loop sets a new GPS fix, pulls to refresh and waits for the next reply.
        waitFor("nearest first", () -> {
            // No reply yet, so keep waiting without sending another request.
            if (!TestSupport.answered()) {
                return false;
            }
            if (column(stores, R.id.tv_shop_name, 0).equals(Arrays.asList("瑞丽美甲美睫工作室", "花漾美容会所"))) {
                return true;
            }
            HomeKit.gps();
            HomeKit.pullDown(meiRong.findViewById(R.id.smartRefreshLayout));
            return false;
        });

        // Menu row 1 is the hair sub-category, which lists a single store.
        click(row(menu, 1));
        waitFor("hair salons", () -> stores.getAdapter().getItemCount() == 1);
        assertEquals("丝域美发沙龙", text(row(stores, 0), R.id.tv_shop_name));
        click(row(stores, 0));
        // Opening a store passes its code as the int extra storeCode; 0 would mean the extra was
        // missing.
        assertEquals(5, opened(meiRong, StoreDetailActivity.class).getIntExtra("storeCode", 0));
    }

    static List<String> storeNames(RecyclerView list) {
        // Rows 0 to 2 of the good stores list are the header, the category menu and the sort
        // filters, so names are read from row 3 on; 7 rows leave four store cards.
        return column(list, R.id.tv_store_name, 3);
    }

    @Test
    public void goodStoresListMenuAndStoreCards() {
        // Position 5 of the home menu opens the good stores.
        HaoDianActivity haoDian = fromHomeMenu(5, HaoDianActivity.class);
        RecyclerView list = haoDian.findViewById(R.id.recycler_view);
        // Seven rows are the three fixed rows plus four stores.
        waitFor("stores", () -> list.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("花漾美容会所", "丝域美发沙龙", "瑞丽美甲美睫工作室", "鲜果零食铺"), storeNames(list));
        // Row 3 is the first store card, which nests a list of that store's products.
        View first = row(list, 3);
        assertEquals("福华路 66 号 2 楼", text(first, R.id.tv_store_address));
        RecyclerView products = first.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("玻尿酸补水面膜 10 片（会员专享）", "丝绒哑光口红", "氨基酸洁面乳 两人拼（会员专享）"),
                column(products, R.id.tv_product_name, 0));
        click(row(products, 1));
        // The card's second product opens the mall product detail with productID 13.
        assertEquals(13, opened(haoDian, MallProductDetailActivity.class).getIntExtra("productID", 0));
        // The card's own button opens its store, code 3, rather than a product.
        click(row(list, 3).findViewById(R.id.btn_goto_store));
        assertEquals(3, opened(haoDian, StoreDetailActivity.class).getIntExtra("storeCode", 0));

        // The category menu in row 1 fills in on its own, so the test waits for its single entry
        // before reading it.
        waitFor("menu", () -> ((RecyclerView) row(list, 1).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView menu = row(list, 1).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("零食坚果"), column(menu, R.id.tv_name, 0));
        click(row(menu, 0));
        // A menu entry opens a store list titled with the category name and holding only that
        // category's stores.
        StoreListActivity category = follow(haoDian, StoreListActivity.class);
        assertEquals("零食坚果", text(category.getWindow().getDecorView(), R.id.title_bar_title));
        RecyclerView stores = category.findViewById(R.id.recycler_view);
        waitFor("category stores", () -> stores.getAdapter().getItemCount() == 1);
        assertEquals("鲜果零食铺", text(row(stores, 0), R.id.tv_store_name));
    }

    /** The good stores of category 3, once its four stores are listed. */
    private static HaoDianActivity goodStores() {
        // Opens the good stores of classifyID 3 directly instead of through the home menu, then
        // waits for the 3 fixed rows plus four stores.
        HaoDianActivity haoDian = TestSupport.start(HaoDianActivity.class,
                new android.content.Intent().putExtra("classifyID", 3)).get();
        RecyclerView list = haoDian.findViewById(R.id.recycler_view);
        waitFor("stores", () -> list.getAdapter().getItemCount() == 7);
        return haoDian;
    }

    @Test
    public void refreshingForACityWithoutGoodStoresEmptiesTheList() {
        HaoDianActivity haoDian = goodStores();
        RecyclerView list = haoDian.findViewById(R.id.recycler_view);
        // Changing the saved cityID before the pull makes the refresh ask for a city with no good
        // stores.
        PrefUtils.setInt(haoDian, "cityID", 110100);
        HomeKit.pullDown(haoDian.findViewById(R.id.smart_refresh_layout));
        waitFor("the refresh", TestSupport::answered);
        // After the refresh only the three fixed rows remain, so every store card is gone.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void sortingGoodStoresReordersTheList() {
        HaoDianActivity haoDian = goodStores();
        RecyclerView list = haoDian.findViewById(R.id.recycler_view);
        // Row 2 holds the sort buttons.
        View filters = row(list, 2);
        click(filters.findViewById(R.id.up_down_xl));
        // One tap on the sales sort gives this order.
        waitFor("by sales", () -> storeNames(list).equals(
                Arrays.asList("丝域美发沙龙", "鲜果零食铺", "花漾美容会所", "瑞丽美甲美睫工作室")));
        click(filters.findViewById(R.id.up_down_xl));
        // A second tap on the same button sends another request; waiting for its reply keeps it
        // from arriving after the rating request and replacing that order.
        waitFor("the second sales sort", TestSupport::answered);
        click(filters.findViewById(R.id.up_down_pf));
        waitFor("by rating", () -> storeNames(list).equals(
                Arrays.asList("花漾美容会所", "丝域美发沙龙", "鲜果零食铺", "瑞丽美甲美睫工作室")));
    }
}
