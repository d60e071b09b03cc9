/*
 * Drives the app's screens under Robolectric for the campaign tests. It logs in against fresh seed
 * data, builds activities through ActivityController, and opens each new screen from the intent
 * the previous screen started. It taps a view only when a user could reach it. Every controller it
 * builds goes into one shared static list, so each test's @After must call closeAll. After any
 * step that may send requests, settle polls the OkHttp dispatcher held by RequestManager until no
 * call is running or queued and the main looper has delivered the answers.
 */
package com.briroria.app.campaign;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.net.manager.RequestManager;
import com.briroria.app.ui.common.activity.MainActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the campaign tests: the home tab, the screens they open, list rows and toasts. */
final class Campaign {
    /**
     * Controllers in the order they were built. The list is static, so it outlives a single test
     * and is emptied only by closeAll.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Campaign() {
    }

    /** Logs the user in and shows the home tab with its menu loaded. */
    static MainActivity home(String mobile) {
        return home(mobile, "123456");
    }

    static MainActivity home(String mobile, String password) {
        // Login runs before MainActivity is built, so the home screen starts after the seed reset
        // and the login step have finished.
        login(mobile, password);
        // setup() takes the activity through create, start and resume. Tracking it lets closeAll
        // destroy it later.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, new Intent()).setup()).get();
        TestSupport.waitFor("home menu", () -> {
            RecyclerView rv = main.findViewById(R.id.home_classify_recyclerView);
            // At least five menu entries must be bound, because callers tap position 4. Unlike
            // list(), this check assumes the adapter is already set.
            return rv != null && rv.getAdapter().getItemCount() >= 5;
        });
        return main;
    }

    /** Fresh seed data, then logs in. */
    static void login(String mobile, String password) {
        TestSupport.backend();
        TestSupport.login(mobile, password);
    }

    /** The next screen the activity started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // sees the next start, and a second call for the same start gets null and fails the
        // assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // The captured intent is not delivered by the system. A new controller is built with it,
        // so the new screen gets the same extras the app put in.
        return start(expected, intent);
    }

    /** Starts a screen with the intent its caller gives. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = track(Robolectric.buildActivity(type, intent).setup()).get();
        // The new screen may send requests while it is being set up. Settling here lets callers
        // read its loaded views at once.
        settle();
        return a;
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        // Only a screen that called finish has a result to hand back.
        assertTrue(finished.isFinishing());
        // receiveResult finds the request code from the start intent. So the finished screen must
        // have been opened from the caller's intent, which is what next() does.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        OPEN.add(c);
        return c;
    }

    /** Closes every screen these helpers opened (they stay registered with EventBus otherwise). */
    static void closeAll() {
        // Walks from newest to oldest, so screens opened later are torn down before the screens
        // under them. A controller whose activity is already gone throws, and that is ignored.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPEN.get(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // Emptied so the next test starts with no screens registered.
        OPEN.clear();
    }

    /** Taps a view as a finger does: only a shown, clickable and enabled view takes the tap. */
    static void tap(View v) {
        assertNotNull("view to tap", v);
        // isShown is true only if the view and all its ancestors are visible and attached. A tap
        // on a hidden or disabled button fails here and is never delivered.
        assertTrue("tappable: " + v, v.isShown() && v.isClickable() && v.isEnabled());
        TestSupport.click(v);
        settle();
    }

    /** The row view at an adapter position, scrolled into place. */
    static View row(RecyclerView rv, int position) {
        // Scrolling and then idling runs the layout pass that binds the holder. Without it, an
        // off-screen position gives a null holder.
        rv.scrollToPosition(position);
        TestSupport.idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** The text of a view of a row. */
    static String text(RecyclerView rv, int position, int id) {
        // Expects the view with that id in the row to be a TextView.
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Waits until the list shows at least n rows. */
    static RecyclerView list(Activity a, int id, int n) {
        TestSupport.waitFor(n + " rows", () -> {
            RecyclerView rv = a.findViewById(id);
            // The adapter is checked for null because a screen may attach it only once its data
            // arrives. The view is looked up again after the wait and returned.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n;
        });
        return a.findViewById(id);
    }

    /**
     * Waits until every request the app sent has been answered and the answers delivered,
     * including the requests those answers send.
     */
    static void settle() {
        TestSupport.waitFor("answers", () -> {
            // Two checks with an idle between them. If a call is pending, keep waiting. Otherwise
            // run the looper, which delivers answers and may start follow-up requests. If such a
            // request starts, busy is true again and the wait repeats.
            if (busy()) {
                return false;
            }
            TestSupport.idle();
            return !busy();
        });
    }

    private static boolean busy() throws ReflectiveOperationException {
        // Reads RequestManager's private static CLIENT by reflection. Renaming or removing that
        // field makes every settle fail.
        Field f = RequestManager.class.getDeclaredField("CLIENT");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
        // Counts both running and queued calls, so a call waiting for a free slot still counts as
        // busy.
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    /** Waits until the last toast shown is the given text. */
    static void toast(String text) {
        // Compares only the latest toast. A matching toast that a later one replaced no longer
        // satisfies the wait.
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
