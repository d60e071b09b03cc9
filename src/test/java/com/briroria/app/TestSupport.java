/*
 * Gives Robolectric tests one place to drive the app. backend resets the BackendServer and the
 * app's leftover statics. start and follow create activities, and click, drag and idle act like a
 * user while advancing the main looper's clock. waitFor spins that looper until a condition holds.
 * answered and sending read the call queues of both OkHttp clients the app uses, and texts,
 * dialogView and findText read what a window shows by walking its views.
 */
package com.briroria.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briroria.app.net.manager.RequestManager;
import com.briroria.app.ui.common.activity.LoginActivity;
import com.briroria.app.utils.PrefUtils;
import com.briroria.app.utils.RxTool;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/**
 * Test helpers: the backend stand-in, waiting on the main looper for answers, following the
 * screens the app starts, and reading what a screen shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once (pointing API.BOOT at it) and gives it fresh seed data. Also
     * clears the app's statics that outlive a test: RxTool's last accepted click (each test's clock
     * starts again, so the next test's first click would be taken for a fast click) and the
     * EventBus subscribers of earlier tests' screens.
     */
    public static String backend() {
        String url = BackendServer.startOnce();
        // An earlier test's requests still on their way would change the fresh data and run their
        // callbacks (toasts, events) in this test: let them end first, and forget their toasts.
        waitFor("the requests of earlier tests", TestSupport::answered);
        ShadowToast.reset();
        BackendServer.reset();
        ReflectionHelpers.setStaticField(RxTool.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        return url;
    }

    /** Runs the main looper (advancing the clock a little each round) until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The 15 s deadline is measured in real time, while idleFor moves only Robolectric's
        // clock. Both are needed because OkHttp answers arrive on real background threads.
        long deadline = System.nanoTime() + 15_000_000_000L;
        try {
            while (true) {
                // Each round advances the looper's clock by 50 ms and runs whatever became due, so
                // delayed posts and callbacks queued from network threads get handled.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.nanoTime() > deadline) {
                    fail("timed out waiting for " + what);
                }
                // A real sleep gives background threads time to hand their answers to the main
                // looper.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Wraps exceptions thrown by the condition or by an interrupted sleep. The
            // AssertionError from fail is an Error, not an Exception, so it passes through
            // unwrapped.
            throw new AssertionError(what, e);
        }
    }

    /**
     * Whether every request the app has sent is answered and its answer handled on the main looper
     * (for screens that load the same data twice, or ask again while an answer is on its way).
     */
    public static boolean answered() {
        // Checked both before and after idling, because handling answers may send new requests,
        // which count as still sending.
        if (sending()) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return !sending();
    }

    private static boolean sending() {
        // The app's RequestManager client is read from its static field CLIENT by reflection.
        // OkGo's client is checked too, since either may be carrying requests.
        OkHttpClient app = ReflectionHelpers.getStaticField(RequestManager.class, "CLIENT");
        for (OkHttpClient c : new OkHttpClient[]{app, OkGo.getInstance().getOkHttpClient()}) {
            // Running plus queued calls: a call waiting for a dispatcher slot is not running yet
            // but is still unanswered.
            if (c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Drags the view's content up (-1) or down (1), as a user's finger does. */
    public static void drag(View v, int direction) {
        // 40 dp per move, eight moves 16 ms apart. At density 2 and direction -1, each step is -80
        // px and the finger ends 640 px above the centre.
        float step = 40 * v.getResources().getDisplayMetrics().density * direction;
        // Coordinates are relative to v, because the events are dispatched to it directly,
        // starting from its centre.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 8 * step, 0));
        idle();
    }

    /** Lets pending main-looper work run and moves the clock past the app's fast-click guard. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks a view the way a user does, then lets the main looper run. */
    public static void click(View view) {
        assertNotNull("view to click", view);
        // Idling before the click keeps consecutive clicks at least one second apart on the
        // looper's clock. Idling after it lets the click's posted work run.
        idle();
        view.performClick();
        idle();
    }

    /**
     * Logs in through LoginActivity (phone and password, "登录") against the backend stand-in and
     * waits until it opens MainActivity; the prefs then hold the user as the app stores them.
     * Seed users: 13800000001..5, password 123456 (13800000004: 654321).
     */
    public static void login(String mobile, String password) {
        ActivityController<LoginActivity> c = start(LoginActivity.class, new Intent());
        LoginActivity login = c.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        // Polls the isLogined preference rather than the started screen. That preference is the
        // flag the login writes once it has stored the user.
        waitFor("login", () -> PrefUtils.getBoolean(login, "isLogined", false));
        // Consumes the MainActivity intent so that a later follow on this activity does not pick
        // it up. The controller is then paused, stopped and destroyed, so no login screen stays
        // alive.
        shadowOf(login).getNextStartedActivity();
        c.pause().stop().destroy();
    }

    public static void login() {
        login("13800000001", "123456");
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume, then makes the window visible, as the
        // system does when it shows a screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next screen the activity started, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // The started intent must name an explicit component, whose class name is compared with
        // the expected type's name.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        // Built with the started intent itself, so the new screen receives the extras it was
        // given.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text shown by the activity's window and its dialogs, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Dialog fragments draw in their own windows, outside the decor view, so their texts are
        // collected after the activity's.
        collect(activity.getWindow().getDecorView(), out);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    Dialog d = ((DialogFragment) f).getDialog();
                    if (d.isShowing()) {
                        collect(d.getWindow().getDecorView(), out);
                    }
                }
            }
        }
        return out;
    }

    /** The window of the dialog fragment the activity shows, or null. */
    public static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                // Returns the decor view of the first showing dialog fragment, in fragment-manager
                // order. Plain Dialogs that no fragment owns are not found.
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Every text shown under the view. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
        // containers are left out.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones dropped: "  12 " is reported as "12".
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first shown TextView under root whose text is exactly the given one. */
    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matched exactly against the untrimmed text, unlike texts, which trims. Surrounding
        // spaces therefore prevent a match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
