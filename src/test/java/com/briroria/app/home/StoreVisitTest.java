/*
 * Tests a store's page opened from the first good-store card, with a non-owner account logged in
 * before each test. One test runs the steps in sequence: store info and products, following the
 * store, the chat intent, a confirmed phone call, and the map screen, whose navigation intent
 * carries the store's coordinates and address. Each step reads the next started intent, which
 * Robolectric removes once it is read. The click order therefore has to match the order in which
 * the intents are read.
 */
package com.briroria.app.home;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static com.briroria.app.home.HomeKit.column;
import static com.briroria.app.home.HomeKit.opened;
import static com.briroria.app.home.HomeKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.home.activity.HaoDianActivity;
import com.briroria.app.ui.home.activity.MapShowActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A store's page from its card: info, products, following it, chat, call, map and navigation. */
@RunWith(RobolectricTestRunner.class)
public class StoreVisitTest {

    @Before
    public void setUp() {
        HomeKit.fresh();
        TestSupport.login("13800000002", "123456");
    }

    @Test
    public void storePageShowsInfoProductsAndLeadsToChatCallAndNavigation() {
        HaoDianActivity haoDian = TestSupport.start(HaoDianActivity.class, new Intent().putExtra("classifyID", 3)).get();
        RecyclerView cards = haoDian.findViewById(R.id.recycler_view);
        waitFor("stores", () -> cards.getAdapter().getItemCount() == 7);
        // Row 3 is the first store card; its go-to-store button opens the store page.
        click(row(cards, 3).findViewById(R.id.btn_goto_store));
        StoreDetailActivity store = follow(haoDian, StoreDetailActivity.class);
        TextView name = store.findViewById(R.id.tv_store_name);
        RecyclerView products = store.findViewById(R.id.recyclerView);
        // Both the name and all six products must be present before anything is read.
        waitFor("store", () -> name.getText().length() > 0 && products.getAdapter().getItemCount() == 6);
        assertEquals("花漾美容会所", name.getText().toString());
        assertEquals("福华路 66 号 2 楼", ((TextView) store.findViewById(R.id.tv_store_address)).getText().toString());
        assertEquals("人均消费：¥298", ((TextView) store.findViewById(R.id.tv_average)).getText().toString());
        assertTrue(((CheckBox) store.findViewById(R.id.cb5)).isChecked());
        assertEquals(Arrays.asList("玻尿酸补水面膜 10 片（会员专享）", "丝绒哑光口红", "氨基酸洁面乳 两人拼（会员专享）",
                "轻薄气垫 BB 霜 秒杀", "皮肤检测 + 深层清洁护理", "水光补水护理体验"), column(products, R.id.tv_product_name, 0));
        // The first product's price is shown with ¥ and two decimals.
        assertEquals("¥59.00", HomeKit.text(row(products, 0), R.id.tv_dingjin));
        click(row(products, 1));
        assertEquals(13, opened(store, MallProductDetailActivity.class).getIntExtra("productID", 0));

        CheckBox follow = store.findViewById(R.id.cb_shoucang);
        click(follow);
        // Following is confirmed by its success toast, and the checkbox is then expected to stay
        // checked.
        waitFor("followed", () -> "关注店铺成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follow.isChecked());

        click(store.findViewById(R.id.btn_liao_tian));
        // The chat screen is started through a URI whose query carries the store's chat target id
        // and title.
        Uri chat = shadowOf(store).getNextStartedActivity().getData();
        assertEquals("103", chat.getQueryParameter("targetId"));
        assertEquals("花漾美容会所", chat.getQueryParameter("title"));

        // Call permission is granted before the click. The call intent is only started after the
        // dialog's positive button is pressed.
        shadowOf(store.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(store.findViewById(R.id.iv_take_phone));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-66660003", call.getDataString());

        click(store.findViewById(R.id.tv_store_address));
        MapShowActivity map = follow(store, MapShowActivity.class);
        // Clicking the address opens the map with the store's coordinates as double extras,
        // compared within 1e-6.
        assertEquals(22.541, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(114.0579, map.getIntent().getDoubleExtra("longitude", 0), 1e-6);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers an installed package so the map's navigation dialog can target it.
        shadowOf(map.getPackageManager()).installPackage(amap);
        click(map.findViewById(R.id.title_bar_right));
        click(dialogView(map).findViewById(R.id.tv_gao_de));
        Intent navigate = shadowOf(map).getNextStartedActivity();
        // The navigation intent is bound to that package. Its URI carries lat, lon and keywords as
        // plain text.
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        Uri target = navigate.getData();
        assertEquals("22.541", target.getQueryParameter("lat"));
        assertEquals("114.0579", target.getQueryParameter("lon"));
        assertEquals("福华路 66 号 2 楼", target.getQueryParameter("keywords"));
    }
}
