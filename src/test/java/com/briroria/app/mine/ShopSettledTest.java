/*
 * Drives the shop application screen from the mine page of MainActivity. It waits for the
 * rl_settled entry, opens ShopSettledActivity, and checks that an empty commit is refused with the
 * shop-name toast. It then fills the shop name, contact and phone and expects the screen to finish
 * with the "submitted, wait for review" toast. Mine.reset() runs before the test.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.briroria.app.R;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.ShopSettledActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying to open a shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettledTest {

    @Before
    public void setUp() {
        Mine.reset();
    }

    @Test
    public void plainUserAppliesToOpenAShop() {
        MainActivity main = Mine.open("13800000002");
        View entry = Mine.view(main).findViewById(R.id.rl_settled);
        // waitFor polls, so the entry may turn visible some time after Mine.open returns.
        waitFor("the shop entry", () -> entry.getVisibility() == View.VISIBLE);
        click(entry);
        ShopSettledActivity a = follow(main, ShopSettledActivity.class);
        // With every field empty, the shop-name prompt is the refusal that shows.
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请输入店铺名称", Mine.toast());
        ((EditText) a.findViewById(R.id.tv_shop_name)).setText("阿强水果铺");
        ((EditText) a.findViewById(R.id.tv_contact)).setText("阿强");
        ((EditText) a.findViewById(R.id.tv_phone)).setText("13800000002");
        click(a.findViewById(R.id.tv_commit));
        // The screen finishing is the sign that the request was accepted. It is polled because the
        // reply comes later than the click.
        waitFor("sent", a::isFinishing);
        assertEquals("提交成功，请等待审核", Mine.toast());
    }
}
