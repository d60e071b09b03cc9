/*
 * Shared helpers that reach screens as a user would: log in, pick a tab, open a category and a
 * product, fill the cart, check out, and follow each started intent into a real activity. Every
 * activity they create goes through start, which records its controller in STARTED in launch
 * order. back and closeAll walk that list newest first to pause, stop and destroy screens, so
 * tests must create activities here rather than through Robolectric directly. Lookups work on
 * shown texts: row climbs from a text to its list row, tap climbs to the nearest clickable view,
 * and every wait goes through TestSupport.waitFor.
 */
package com.briroria.app.mall;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.dialogView;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.cart.activity.ConfirmOrderActivity;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.fragment.CartFragment;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallThirdProductListActivity;
import com.briroria.app.ui.mine.activity.MyOrderActivity;
import com.briroria.app.ui.views.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Mall and Cart tabs as a user reaches them, the screens they open, and what those show. */
final class Shop {

    /** Tall enough that every row of a screen is laid out. */
    static final String SCREEN = "w411dp-h3000dp";

    /**
     * Controllers of every activity started here, oldest first. The list is static, so it lasts
     * for one test and is emptied by closeAll.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Shop() {
    }

    /** Fresh seed data in the backend (call in @Before). */
    static void fresh() {
        TestSupport.backend();
    }

    /** Logs in (password 123456) and opens the main screen on the tab with this title. */
    static MainActivity main(String mobile, String tab) {
        TestSupport.login(mobile, "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, tab);
        return main;
    }

    /** Taps the main screen's bottom tab with this title. */
    static void tab(MainActivity main, String title) {
        // The tab's title is a text inside the clickable tab item, so its parent is clicked.
        click((View) findText(main.findViewById(R.id.navigationBar), title).getParent());
    }

    /**
     * From the Mall tab: the second-level category in the shown grid, then the product in its
     * list; returns the product's screen once it shows the title and has its specs.
     */
    static <T extends Activity> T product(MainActivity main, String category, String title, Class<T> screen) {
        shows(main, category);
        // Clicks the category's row in the grid, which starts MallThirdProductListActivity with
        // that category's products.
        click(row(root(main), category));
        MallThirdProductListActivity list = follow(main, MallThirdProductListActivity.class);
        shows(list, title);
        click(row(root(list), title));
        T detail = follow(list, screen);
        shows(detail, title);
        // The specs arrive in a later answer while the loading dialog shows; returning before it
        // closes would leave the dialog's contents unready.
        waitFor("the specs of " + title, () -> !loading(detail));
        return detail;
    }

    /** Whether the screen shows its LoadingDialog ("加载中..."), as while it waits for an answer. */
    static boolean loading(Activity a) {
        // Dialogs hold wrapped contexts, so each one is unwrapped until it reaches the activity.
        // The c != a check stops there, because an Activity is itself a ContextWrapper and would
        // otherwise be unwrapped past.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != a) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Only a LoadingDialog of this screen that is still showing counts; dialogs of other
            // screens do not.
            if (d instanceof LoadingDialog && c == a && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Opens the product from the Mall tab, sets the count (and spec) in the dialog, confirms. */
    static void addToCart(MainActivity main, String title, int count, String... spec) {
        MallProductDetailActivity detail = product(main, "厨房用品", title, MallProductDetailActivity.class);
        click(detail.findViewById(R.id.tv_add_cart));
        View dialog = dialogView(detail);
        for (String s : spec) {
            tap(dialog, s);
        }
        // Choosing a spec triggers a stock answer, and confirm is enabled only after it arrives.
        if (spec.length > 0) {
            waitFor("stock", () -> dialog.findViewById(R.id.tv_confirm).isEnabled());
        }
        // Counts from one: count 3 gives two clicks on plus, and count 1 or 0 gives none.
        for (int i = 1; i < count; i++) {
            click(dialog.findViewById(R.id.tv_add));
        }
        // Counting toasts first means an earlier 加入购物车成功 cannot satisfy the wait; a new toast with
        // that text must appear.
        int toasts = ShadowToast.shownToastCount();
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("added", () -> ShadowToast.shownToastCount() > toasts && "加入购物车成功".equals(toast()));
        // Brings the main screen back to the front and destroys the detail and list screens.
        back(main);
    }

    /** Selects the whole seeded cart and checks it out; returns the order screen once it shows the address. */
    static ConfirmOrderActivity checkoutCart(MainActivity main) {
        // The cart loads from an answer, so selecting all before a row shows could leave rows out.
        shows(main, "三合一洗衣凝珠 52 颗");
        click(cart(main).findViewById(R.id.cb_select_all));
        click(cart(main).findViewById(R.id.tv_jiesuan));
        ConfirmOrderActivity confirm = follow(main, ConfirmOrderActivity.class);
        shows(confirm, "收货人：小美");
        return confirm;
    }

    /** From the Mine tab, My orders, once it shows {@code shown}. */
    static MyOrderActivity myOrders(MainActivity main, String shown) {
        tab(main, "我的");
        click(main.findViewById(R.id.rl_my_order));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        shows(orders, shown);
        return orders;
    }

    /** The view of the main screen's Cart tab. */
    static View cart(MainActivity main) {
        // Returns the view of the first CartFragment on the main screen, and throws if the tab was
        // never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Cart tab");
    }

    /** The cart's rows as shown: shop names, and title, spec, price and count of each product. */
    static List<String> cartRows(MainActivity main) {
        List<String> out = new ArrayList<>();
        // Stops at the recommendations header so suggested products are left out, and drops the
        // delete and quantity button labels. For example, a shop with one product yields the shop
        // name, then the title, spec, price and count.
        for (String t : texts(cart(main).findViewById(R.id.recyclerView))) {
            if (t.equals("你可能喜欢")) {
                break;
            }
            if (!t.equals("删除") && !t.equals("−") && !t.equals("+")) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Runs the full create-start-resume setup and records the controller so back and closeAll can
     * tear it down later.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /**
     * The next screen the activity starts (waiting for the answer it may wait on), created as the
     * system would; checks its class.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // peek leaves the intent in place while waiting, and the get afterwards consumes it, so a
        // second follow on the same screen sees the next start.
        waitFor(from.getClass().getSimpleName() + " to start " + expected.getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // The intent is passed on as it is, so the new screen reads the same extras the app put
        // in.
        return start(expected, intent);
    }

    /**
     * Closes the screens above {@code to} and brings it back to the front, as "back" does once the
     * answers the screens wait for (their spinners) are in; then waits for what it reloads.
     */
    static void back(Activity to) {
        // Waits until no answers are pending before closing, so a request from a closing screen
        // cannot land afterwards.
        waitFor("answers before going back", TestSupport::answered);
        // Newest first: every screen above to is destroyed, then to goes through pause, stop,
        // restart and resume, as when a user returns to it.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = STARTED.get(i);
            if (c.get() == to) {
                c.pause().stop().restart().resume();
                TestSupport.idle();
                waitFor("what " + to.getClass().getSimpleName() + " reloads", TestSupport::answered);
                return;
            }
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Reached only when to was never started through this class.
        fail(to + " not started here");
    }

    /** Hands the result the picked screen set back to the screen that asked for it. */
    static void returnResult(Activity from, Activity picker) {
        // Consumes the next for-result intent of from and delivers it, with the picker's result
        // code and data, to onActivityResult.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Destroys the screens started through this class (call in @After). */
    static void closeAll() {
        // Newest first, so a screen is destroyed before the one that started it; screens already
        // destroyed are skipped.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = STARTED.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /**
     * The window's decor view holds the content and everything else in the window, so text lookups
     * start there.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity a, String text) {
        // The failure label includes the texts the screen showed when the label was built.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName() + " " + texts(a),
                () -> texts(a).contains(text));
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = findText(root, text);
        assertNotNull("\"" + text + "\" shown", v);
        // Climbs parents until the next one is a RecyclerView; a parent that is no View fails with
        // "is in no list".
        while (!(v.getParent() instanceof RecyclerView)) {
            ViewParent p = v.getParent();
            assertNotNull("\"" + text + "\" is in no list", p instanceof View ? p : null);
            v = (View) p;
        }
        return v;
    }

    /** Clicks the shown text, as a touch there does: the nearest view that takes clicks. */
    static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("\"" + text + "\" shown", v);
        // Stops at the first view with a click listener, or at the root if none has one. For
        // example, a label inside a clickable row clicks the row.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
