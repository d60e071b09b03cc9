/*
 * Drives the favourites screen, reached from the Mine tab, through its product, shop and live-room
 * pages. It checks that opening a favourite starts the right screen with the right extra, and that
 * cancelling one removes only that row. Each page is read through Mine.page, the fragment resumed
 * at that moment, so the indicator tab must be switched before the next list's rows are read.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.mine.Mine.page;
import static com.briroria.app.mine.Mine.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briroria.app.R;
import com.briroria.app.live.liveplayer.LiveVideoPlayerActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mine.activity.ShouCangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My favourite products, shops and live rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FavouriteTest {

    @Before
    public void setUp() {
        // Reloads seed data so favourites removed by an earlier test are listed again.
        Mine.reset();
    }

    /**
     * Cancels the favourite shown with this name on the current page, waits until the name is gone
     * and checks the toast. The row must exist, since row returns null otherwise and the
     * findViewById call fails.
     */
    private static void unfavourite(ShouCangActivity a, String name) {
        click(row(page(a), name).findViewById(R.id.tv_cancel));
        waitFor("\"" + name + "\" gone", () -> findText(page(a), name) == null);
        assertEquals("已取消收藏", Mine.toast());
    }

    @Test
    public void removedFavouritesLeaveTheirLists() {
        MainActivity main = Mine.open("13800000001");
        click(Mine.view(main).findViewById(R.id.tv_wdsc));
        ShouCangActivity a = follow(main, ShouCangActivity.class);
        ViewPager pager = a.findViewById(R.id.view_pager);
        Mine.waitRow(a, "316 不锈钢保温杯 500ml");
        assertNotNull(findText(page(a), "玻尿酸补水面膜 10 片（会员专享）"));
        unfavourite(a, "316 不锈钢保温杯 500ml");
        // The other product is still listed, so cancelling removes only the tapped row.
        assertNotNull(findText(page(a), "玻尿酸补水面膜 10 片（会员专享）"));

        Mine.tap(a.findViewById(R.id.magic_indicator), "店铺");
        // Index 1 confirms the indicator tab moved the ViewPager, so page(a) now returns the shops
        // fragment.
        assertEquals(1, pager.getCurrentItem());
        Mine.waitRow(a, "洁净生活馆");
        View shops = page(a);
        assertNotNull(findText(shops, "花漾美容会所"));
        click(row(shops, "洁净生活馆").findViewById(R.id.ll_item_layout));
        // Mine.next takes the latest started intent from the shadow, so it is read right after the
        // click, before another start is queued.
        Intent shop = Mine.next(a);
        assertEquals(StoreDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("storeCode", 0));
        unfavourite(a, "花漾美容会所");

        Mine.tap(a.findViewById(R.id.magic_indicator), "直播");
        Mine.waitRow(a, "丽丽美妆间");
        click(row(page(a), "丽丽美妆间").findViewById(R.id.ll_item_layout));
        // A one-element array lets the lambda store the intent it polls for, since a captured
        // local must be effectively final. The player intent is awaited here instead of being read
        // at once.
        Intent[] player = new Intent[1];
        waitFor("the player", () -> (player[0] = Mine.next(a)) != null);
        assertEquals(LiveVideoPlayerActivity.class.getName(), player[0].getComponent().getClassName());
        assertEquals("1", player[0].getStringExtra("live_list_id"));
        unfavourite(a, "小鹿穿搭间");
        assertNotNull(findText(page(a), "丽丽美妆间"));
    }
}
