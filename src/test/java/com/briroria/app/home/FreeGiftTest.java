/*
 * Checks the free-gift strip on the home tab. A store owner's account sees role gifts and follows
 * one into its detail, its store and its receive screen, while another account sees a single
 * newcomer pack. setUp places the device at a fixed fix before each test. gifts() waits until that
 * fix reaches the app's cached latitude before it pulls to refresh, so the gifts request is made
 * after a location is stored. Both tests log in before building the home screen, because which
 * gifts appear depends on the signed-in account.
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

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.home.activity.FreeNewDetailsActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.home.activity.VipOpenActivity;
import com.briroria.app.utils.CacheKey;
import com.briroria.app.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The free pack (or a store owner's role gifts) on the home tab, and a pack's detail. */
@RunWith(RobolectricTestRunner.class)
public class FreeGiftTest {

    @Before
    public void setUp() {
        HomeKit.fresh();
        HomeKit.deviceAt(22.5170, 113.9360);
    }

    /** Home once the device is located; a pull to refresh then asks for the gifts near it. */
    private static RecyclerView gifts(MainActivity main) {
        // The cached latitude stays at the default "0" until the app stores a fix. The predicate
        // runs again on each pass, and every pass calls HomeKit.gps() to report the same fix anew,
        // since the location client may need several fixes to settle.
        waitFor("location", () -> {
            HomeKit.gps();
            return !"0".equals(PrefUtils.getString(main, CacheKey.LOCATION_LAT, "0"));
        });
        // The pull comes only after the latitude is cached, so the refresh it triggers runs once a
        // position is stored.
        HomeKit.pullDown(main.findViewById(R.id.home_smartRefreshLayout));
        RecyclerView gifts = main.findViewById(R.id.header_free_recyvlerView);
        // Needs both a visible strip and at least one item; a hidden strip or an empty adapter
        // keeps the wait going.
        waitFor("gifts", () -> gifts.getVisibility() == View.VISIBLE && gifts.getAdapter().getItemCount() > 0);
        return gifts;
    }

    @Test
    public void storeOwnerSeesRoleGiftsAndOpensOne() {
        TestSupport.login();
        MainActivity main = HomeFeedTest.home();
        RecyclerView gifts = gifts(main);
        // The column starts at 0 because this list has no header row; both role gifts are listed
        // in seed order.
        assertEquals(Arrays.asList("老板礼包·门店开业大礼包", "老板礼包·员工培训课程"), column(gifts, R.id.item_free_goods_title_tv, 0));
        assertEquals("￥0.00", text(row(gifts, 0), R.id.item_free_goods_price_tv));
        click(row(gifts, 0));
        FreeNewDetailsActivity detail = follow(main, FreeNewDetailsActivity.class);
        // The detail screen receives the pack's id as a string extra, "3" for this first row.
        assertEquals("3", detail.getIntent().getStringExtra("id"));
        RecyclerView shops = detail.findViewById(R.id.details_recyclerView);
        // Three rows: the pack's header at position 0 and two shop rows after it, which is why
        // shop names are read from position 1.
        waitFor("detail", () -> shops.getAdapter().getItemCount() == 3);
        View header = row(shops, 0);
        assertEquals("老板礼包·门店开业大礼包", text(header, R.id.details_title_tv1));
        assertEquals("瑞丽美甲美睫工作室", text(header, R.id.shop_name));
        assertEquals(Arrays.asList("瑞丽美甲美睫工作室", "花漾美容会所"), column(shops, R.id.item_shop_name, 1));
        // The last shop row opens its store with an int storeCode extra, 3 here.
        click(row(shops, 2));
        assertEquals(3, opened(detail, StoreDetailActivity.class).getIntExtra("storeCode", 0));
        // The receive button sits inside the header row and leads to the VIP-open screen rather
        // than to a store.
        click(row(shops, 0).findViewById(R.id.to_receive_tv));
        opened(detail, VipOpenActivity.class);
    }

    @Test
    public void otherUsersSeeTheNearestNewcomerPack() {
        // A second seed account that is not a store owner, so the strip shows only the nearest
        // newcomer pack.
        TestSupport.login("13800000002", "123456");
        RecyclerView gifts = gifts(HomeFeedTest.home());
        assertEquals(Arrays.asList("新人专享·深层清洁护理"), column(gifts, R.id.item_free_goods_title_tv, 0));
    }
}
