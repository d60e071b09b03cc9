/*
 * Browses the Mall tab. A left list holds the first-level categories and a ViewPager2 holds their
 * pages. Clicking a category switches the page, and clicking a subcategory opens
 * MallThirdProductListActivity. Products in that list open one of two detail pages. A second test
 * pulls the category grid to refresh and to load more, and checks the grid keeps the same entries.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Browse the mall's categories and a category's products from the Mall tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Shop.SCREEN)
public class MallCategoryTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    @After
    public void tearDown() {
        Shop.closeAll();
    }

    @Test
    public void categoriesLeadToProductListAndDetails() {
        MainActivity main = Shop.main("13800000002", "商城");
        shows(main, "家纺软装");
        // The left list holds exactly these five first-level categories, in this order.
        assertEquals(Arrays.asList("精选好物", "美妆护肤", "服饰箱包", "食品生鲜", "医美服务"),
                texts(main.findViewById(R.id.recyclerView)));

        click(row(root(main), "美妆护肤"));
        // The beauty category is second in the list, so selecting it moves the pager to page 1.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager2)).getCurrentItem());
        shows(main, "彩妆");
        click(row(root(main), "面部护理"));
        MallThirdProductListActivity list = follow(main, MallThirdProductListActivity.class);
        shows(list, "氨基酸洁面乳 两人拼（会员专享）");
        // Each product takes four texts: name, price, original price and buyer count.
        assertEquals(Arrays.asList("玻尿酸补水面膜 10 片（会员专享）", "59.00", "￥128.00", "860人购买",
                "氨基酸洁面乳 两人拼（会员专享）", "69.00", "￥89.00", "160人购买"),
                texts(list.findViewById(R.id.recycler_view)));

        click(row(root(list), "玻尿酸补水面膜 10 片（会员专享）"));
        // Product 12 opens the ordinary detail page, while product 14, a two-person group product,
        // opens the group-buy detail page.
        assertEquals(12, follow(list, MallProductDetailActivity.class).getIntent().getIntExtra("productID", 0));
        click(row(root(list), "氨基酸洁面乳 两人拼（会员专享）"));
        assertEquals(14, follow(list, PtProductDetailActivity.class).getIntent().getIntExtra("productID", 0));
    }

    @Test
    public void refreshAndLoadMoreKeepTheCategoryGrid() {
        MainActivity main = Shop.main("13800000002", "商城");
        shows(main, "家纺软装");
        // The grid is found as the parent of one of its cells, and the refresh layout as the
        // grid's parent.
        RecyclerView grid = (RecyclerView) row(root(main), "家纺软装").getParent();
        List<String> names = texts(grid);
        SmartRefreshLayout refresh = (SmartRefreshLayout) grid.getParent();
        refresh.autoRefresh();
        // Waits until TestSupport reports that the refresh request has been answered before
        // comparing the grid.
        waitFor("the refresh", TestSupport::answered);
        assertEquals(names, texts(grid));

        // Dragging by -1 pulls the layout up, which triggers load-more instead of refresh.
        TestSupport.drag(refresh, -1);
        waitFor("the load-more", TestSupport::answered);
        assertEquals(names, texts(grid));
    }
}
