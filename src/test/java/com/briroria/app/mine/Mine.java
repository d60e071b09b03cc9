/*
 * Shared helpers for the Mine tests. They log in and open the main screen on its Mine tab, find
 * the Mine fragment's view or the pager page shown now, and locate rows and items in RecyclerViews
 * by their visible text. open keeps the main screen's controller in a static field so backToMain
 * can cycle its lifecycle later. reset should run before each test so every test starts from the
 * same seed data. The dialog, toast and intent helpers read Robolectric shadows, so each sees only
 * the latest dialog, toast or queued intent.
 */
package com.briroria.app.mine;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Mine tab as a user reaches it, and reading what its screens show. */
final class Mine {

    /**
     * Private constructor; the class only holds static helpers.
     */
    private Mine() {
    }

    /** Fresh seed data. */
    static void reset() {
        TestSupport.backend();
    }

    /** The main screen open() started. */
    static ActivityController<MainActivity> mainScreen;

    /** The user comes back to the main screen from the screens above it. */
    static void backToMain() {
        // Pausing and then resuming runs the main screen's onResume again, as when the user
        // returns from a screen above it. mainScreen must already have been set by open.
        mainScreen.pause().resume();
        // TestSupport.idle follows so that work started by onResume can run before the caller
        // reads views.
        TestSupport.idle();
    }

    /** Logs in, opens the main screen, taps "我的" and waits for the dashboard's name. */
    static MainActivity open(String mobile) {
        TestSupport.login(mobile, "123456");
        mainScreen = TestSupport.start(MainActivity.class, new Intent());
        MainActivity main = mainScreen.get();
        // The bottom tab's label is a TextView inside the clickable tab, so the click goes to its
        // parent.
        click((View) findText(main.getWindow().getDecorView(), "我的").getParent());
        // A non-empty user name marks that the dashboard data has loaded.
        waitFor("the dashboard", () -> text(view(main), R.id.tv_user_name).length() > 0);
        return main;
    }

    /** The Mine tab's view. */
    static View view(MainActivity main) {
        // Searches the fragments the manager holds for the MineFragment; if none is attached, the
        // test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The view of the pager page shown now (the one resumed fragment of the screen). */
    static View page(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pager fragments that are off screen are not resumed, so the first resumed fragment
            // with a view is taken as the visible page. Returns null if there is none, which
            // waitRow checks for.
            if (f.isResumed() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Waits until the page shown now lists the text. */
    static void waitRow(FragmentActivity a, String text) {
        // page(a) is read again on each poll, because switching tabs changes which fragment is
        // resumed.
        waitFor("\"" + text + "\" listed", () -> page(a) != null && findText(page(a), text) != null);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing id fails with its resource entry name instead of a NullPointerException; a
        // view that is not a TextView fails on the cast.
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        return ((TextView) v).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list row (a child of the outermost list under root) that shows the text, or null. */
    static View row(View root, String text) {
        View found = null;
        // Walks up from the text to root and overwrites found at each child of a RecyclerView, so
        // the last one, the outermost list's row, wins. For example, a product line inside an
        // order card yields the whole order card.
        for (View v = findText(root, text); v != null && v != root; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof RecyclerView) {
                found = v;
            }
        }
        return found;
    }

    /** The item of the innermost list that shows the text, e.g. a product line of an order. */
    static View item(View root, String text) {
        View v = findText(root, text);
        // Stops at the first ancestor whose parent is a RecyclerView, which is the innermost list
        // item. A missing text, or a parent that is not a View, gives null.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return v;
    }

    /** Clicks the shown view with this text. */
    static void tap(View root, String text) {
        TextView v = findText(root, text);
        // Fails with the text in the message when nothing shows it.
        assertNotNull("\"" + text + "\" shown", v);
        click(v);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view with this id inside the row that shows the text. */
    static void tapIn(View root, String rowText, int id) {
        View row = row(root, rowText);
        // A missing row fails here instead of inside findViewById.
        assertNotNull("row of \"" + rowText + "\"", row);
        click(row.findViewById(id));
    }

    /**
     * Taps the list dialog's item at the index, tapping the opener again (as a user would) while
     * the list has not arrived yet.
     */
    static void pick(View opener, int index) {
        // Each poll clicks the opener and inspects the newest dialog. If its list is absent or has
        // no item at index, the dialog is dismissed so the next click opens a fresh one. With
        // index 3, a three-item list is dismissed and retried, while a four-item list gets item 3
        // clicked.
        waitFor("a list dialog", () -> {
            click(opener);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (d.getListView() != null && d.getListView().getCount() > index) {
                ListView list = d.getListView();
                // A fresh item view is built from the adapter and passed with the position and id,
                // so the list's item listener runs as for a real tap.
                list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
                return true;
            }
            d.dismiss();
            return false;
        });
        // Idling lets the choice made in the listener reach the screen before the caller asserts
        // on it.
        TestSupport.idle();
    }

    /** Presses the positive button of the latest AlertDialog. */
    static void confirm() {
        // Fails here if no dialog has been shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String toast() {
        // Only the most recent toast is returned, so the check must come right after the action
        // that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen shows the text. */
    static void waitShown(Activity a, String text) {
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(),
                () -> findText(a.getWindow().getDecorView(), text) != null);
    }

    static List<String> texts(View v) {
        return TestSupport.texts(v);
    }

    /** Like TestSupport.follow, keeping the controller to drive the screen's lifecycle. */
    static <T extends Activity> ActivityController<T> followC(Activity from, Class<T> expected) {
        // next consumes the queued intent, so the same start cannot be followed twice.
        Intent intent = next(from);
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives the new activity to resumed, and the controller is returned so a test can
        // pause and resume it later.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static Intent next(Activity a) {
        // Returns null when no activity has been started since the last read.
        return shadowOf(a).getNextStartedActivity();
    }
}
