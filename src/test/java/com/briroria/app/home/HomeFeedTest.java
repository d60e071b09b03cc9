/*
 * Drives the home tab under Robolectric. home() starts MainActivity and waits until both the menu
 * and the goods list hold data, and the other home-area tests reuse it as their entry point. The
 * first test checks the banner, the six-entry menu, the two-line ticker and the featured goods. It
 * then pulls up to load a second page and follows a zero-price item into its own detail screen.
 * The second test opens the newest-goods list from the home header and checks its first page, its
 * paging to twenty rows and the flag that its detail intent carries.
 */
package com.briroria.app.home;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.home.HomeKit.column;
import static com.briroria.app.home.HomeKit.opened;
import static com.briroria.app.home.HomeKit.pullUp;
import static com.briroria.app.home.HomeKit.row;
import static com.briroria.app.home.HomeKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.ProductListActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.views.HomeBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The home tab's feed, its featured goods page by page, and "新品上市" (today's new). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        HomeKit.fresh();
    }

    /**
     * Package-private so FreeGiftTest, MeitiTest and StoreListsTest can all start from the same
     * ready home screen.
     */
    static MainActivity home() {
        MainActivity main = TestSupport.start(MainActivity.class, new Intent()).get();
        RecyclerView kingkong = main.findViewById(R.id.home_classify_recyclerView);
        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        // The goods list must hold more than one item because position 0 is not a goods row; the
        // goods start at position 1. A count of one means only that first row is bound so far.
        waitFor("home data", () -> kingkong.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 1);
        return main;
    }

    @Test
    public void homeShowsBannersMenuTickerAndFeaturedGoodsPageByPage() {
        MainActivity main = home();
        HomeBanner banner = main.findViewById(R.id.home_banner);
        // The adapter is null until the banner data is set. getRealCount then gives the 4 actual
        // banners.
        waitFor("banners", () -> banner.getAdapter() != null);
        assertEquals(4, banner.getAdapter().getRealCount());
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The page at the current
        // item is looked up there and clicked the way a tap would.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()));
        // The first banner opens the mall detail of product 1.
        assertEquals(1, opened(main, MallProductDetailActivity.class).getIntExtra("productID", 0));
        assertEquals(Arrays.asList("美容美发", "医美服务", "精选好物", "会员专区", "美赚课堂", "口碑好店"),
                column(main.findViewById(R.id.home_classify_recyclerView), R.id.item_top_title_tv, 0));
        ViewGroup ticker = main.findViewById(R.id.header_advertSwicher);
        assertEquals(2, ticker.getChildCount());
        assertEquals("新人专享·深层清洁护理", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertEquals("新人专享·洗剪吹造型", ((TextView) ticker.getChildAt(1)).getText().toString());

        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        assertEquals(Arrays.asList("三合一洗衣凝珠 52 颗", "懒人抹布 3 卷装 限时秒杀", "厨房去油湿巾 80 抽",
                "厨匠不粘炒锅 少油烟", "慢回弹记忆棉枕", "植物除螨喷雾 300ml", "釉下彩陶瓷餐具 16 件套",
                "全棉磨毛四件套", "智能电饭煲 4L 家用", "香薰蜡烛礼盒 0 元体验"), column(list, R.id.item_goods_title_tv, 1));
        // Row 1 is the first goods card. Its price shows two decimals and its sales count carries
        // a suffix, e.g. 1210 buyers.
        View first = row(list, 1);
        assertEquals("￥39.90", text(first, R.id.item_goods_price_tv));
        assertEquals("1210人购买", text(first, R.id.item_goods_sale_tv));
        click(first);
        assertEquals(4, opened(main, MallProductDetailActivity.class).getIntExtra("productID", 0));

        // pullUp scrolls to the last row before dragging, so the drag happens at the end of the
        // list.
        pullUp(main.findViewById(R.id.home_smartRefreshLayout));
        // One leading row plus ten goods makes 11; the second page adds one more item, giving 12.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("316 不锈钢保温杯 500ml", text(row(list, 11), R.id.item_goods_title_tv));
        // Row 10 is the zero-price trial item from page one. It opens the zero-price detail
        // screen, not the mall one, with product id 11.
        click(row(list, 10));
        assertEquals(11, opened(main, ZeroTiYanProductDetailActivity.class).getIntExtra("productID", 0));
    }

    @Test
    public void todayNewListsNewestFirstAndLoadsTheNextPage() {
        MainActivity main = home();
        click(main.findViewById(R.id.header_newest));
        ProductListActivity newest = follow(main, ProductListActivity.class);
        RecyclerView list = newest.findViewById(R.id.recycler_view);
        // Exactly ten rows form the first page. This list has no leading row, so columns start at
        // 0.
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("今日上新", text(newest.getWindow().getDecorView(), R.id.title_bar_title));
        // Only the first three titles are compared; that is enough to pin down the newest-first
        // order, which differs from the home feed's order.
        assertEquals(Arrays.asList("三合一洗衣凝珠 52 颗", "厨匠不粘炒锅 少油烟", "釉下彩陶瓷餐具 16 件套"),
                column(list, R.id.tv_title, 0).subList(0, 3));
        assertEquals("￥39.90", text(row(list, 0), R.id.tv_price_now));
        assertEquals("购买", text(row(list, 0), R.id.tv_together));

        pullUp(newest.findViewById(R.id.smart_refresh_layout));
        // The second page brings the count to 20, and row 10, the first row of page two, is the
        // zero-price trial item.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("香薰蜡烛礼盒 0 元体验", text(row(list, 10), R.id.tv_title));
        click(row(list, 0));
        Intent detail = opened(newest, MallProductDetailActivity.class);
        assertEquals(4, detail.getIntExtra("productID", 0));
        // The detail started from this list is marked with fromNewest; the false default means the
        // check fails if the extra is missing.
        assertTrue(detail.getBooleanExtra("fromNewest", false));
    }
}
