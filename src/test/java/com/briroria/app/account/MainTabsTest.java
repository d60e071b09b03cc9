/*
 * Starts MainActivity without logging anyone in. It checks that the four tab labels are shown and
 * that tapping each label makes that tab's fragment the one shownFragment returns.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.account.Screens.shownFragment;
import static com.briroria.app.account.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.fragment.CartFragment;
import com.briroria.app.ui.common.fragment.HomeNewFragment;
import com.briroria.app.ui.common.fragment.MallFragment;
import com.briroria.app.ui.common.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The main screen's four tabs, and a tap shows the tab's fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void fourTabsAndTapSwitches() {
        MainActivity main = TestSupport.start(MainActivity.class, new Intent()).get();
        TestSupport.idle();
        // containsAll ignores order and any other texts on screen, so only the presence of the
        // four labels is checked.
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "商城", "购物车", "我的")));
        // Home is the tab shown right after start, before any tap.
        assertEquals(HomeNewFragment.class, shownFragment(main).getClass());
        tap(main, "商城");
        assertEquals(MallFragment.class, shownFragment(main).getClass());
        tap(main, "购物车");
        assertEquals(CartFragment.class, shownFragment(main).getClass());
        tap(main, "我的");
        assertEquals(MineFragment.class, shownFragment(main).getClass());
        // Tapping 首页 last checks that switching back works from another tab, not only from the
        // start.
        tap(main, "首页");
        assertEquals(HomeNewFragment.class, shownFragment(main).getClass());
    }
}
