/*
 * Shared steps for the account and message tests, built on TestSupport. settings builds on mine,
 * and mine uses tap, so every path into the Mine tab goes through the same tap by label text. The
 * type overloads, toast and waitToast let tests fill fields and read results without touching
 * widgets directly.
 */
package com.briroria.app.account;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.mine.activity.SettingActivity;

import org.robolectric.shadows.ShadowToast;


/** Helpers of the account and message tests: typing, tabs, the fragment shown, the last toast. */
final class Screens {

    private Screens() {
    }

    /** Starts the backend with fresh data. */
    static void fresh() {
        TestSupport.backend();
    }

    /** Logs the seed user of this phone in, opens the main screen's Mine tab and taps "设置" there. */
    static SettingActivity settings(String mobile) {
        MainActivity main = mine(mobile);
        click(main.findViewById(R.id.tv_setting));
        return follow(main, SettingActivity.class);
    }

    /** Logs the seed user of this phone in and opens the main screen on its Mine tab. */
    static MainActivity mine(String mobile) {
        // Every seed user logs in with the same password, 123456, which the password tests also
        // treat as the unchanged one.
        TestSupport.login(mobile, "123456");
        MainActivity main = TestSupport.start(MainActivity.class, new Intent()).get();
        tap(main, "我的");
        return main;
    }

    /**
     * Both overloads cast the found view to EditText, so the id must name an edit field. The View
     * overload searches only under the given root.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the view showing exactly this text in the activity's window. */
    static void tap(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" shown", v);
        // A label often sits inside a clickable row. When the text view is not clickable but its
        // parent is, the parent is clicked; otherwise the view itself is clicked.
        click(v.getParent() instanceof View && !v.isClickable() && ((View) v.getParent()).isClickable()
                ? (View) v.getParent() : v);
    }

    /** The fragment in a container of the activity that is not hidden. */
    static Fragment shownFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // An id of 0 means the fragment is in no container, so such fragments are skipped. The
            // first visible fragment in manager order is returned, or null when there is none.
            if (f.getId() != 0 && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast is this text. */
    static void waitToast(String text) {
        TestSupport.waitFor("toast " + text, () -> text.equals(toast()));
    }
}
