/*
 * Static helpers that the live and short-video tests share. reset gives each test fresh backend
 * data with device permissions granted. The other helpers find views by their visible text, wait
 * for them, tap them and read toasts. Every wait goes through TestSupport.waitFor, so a check is
 * retried until it holds instead of reading the screen once. pick runs a whole media selection: it
 * opens PictureSelectorActivity from the intent the caller recorded, ticks the grid and hands the
 * result back. media writes the file that the selection then lists.
 */
package com.briroria.app.live;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briroria.app.R;
import com.briroria.app.TestSupport;
import com.briroria.app.utils.PrefUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reading and driving the live and short-video screens. */
final class Live {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Live() {
    }

    /**
     * Fresh seed data, no chat connection, and the permissions the live and upload screens ask for
     * granted, as a user grants them.
     */
    static void reset() {
        TestSupport.backend();
        ChatroomKit.logout();
        // Permissions granted on the application shadow make checks against them report granted,
        // so no request prompt has to be answered in a test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The decor view covers the whole window, title bar included, so text searches from here reach
     * every view of the activity.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the view shows the text. */
    static void waitShown(View root, String text) {
        // The label quotes the text so a timeout says what never appeared; a null from findText
        // just means not shown yet, and the check runs again.
        waitFor("\"" + text + "\" shown", () -> findText(root, text) != null);
    }

    static void waitShown(Activity a, String text) {
        waitShown(root(a), text);
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = findText(root, text);
        // Climbs from the matching text view until its parent is a RecyclerView, which makes v the
        // row's item view; a click on it then reaches the row's own listener.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            ViewParent p = v.getParent();
            // The root's parent is not a View, so the climb ends with null there, and the assert
            // below reports text that sits in no list.
            v = p instanceof View ? (View) p : null;
        }
        assertNotNull("row of \"" + text + "\"", v);
        return v;
    }

    static void tap(View root, String text) {
        TextView v = findText(root, text);
        // Asserting first gives a failure that names the missing text instead of a
        // NullPointerException inside click.
        assertNotNull("\"" + text + "\" shown", v);
        click(v);
    }

    static String text(Activity a, int id) {
        // The id must resolve to a TextView in this activity; a wrong type fails the cast and a
        // missing view throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Robolectric keeps the latest toast for the current test, and this returns null if none
        // has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    static void waitToast(String text) {
        // Calling equals on the expected text lets a null toast count as not yet, with no
        // exception.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** A file in the shared Pictures or Movies folder, where the picker stand-in finds it. */
    static File media(String dir, String name) {
        File folder = Environment.getExternalStoragePublicDirectory(dir);
        // The result is ignored because the folder may already exist from an earlier call.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes 3000 zero bytes so the file is not empty; ShortVideoTest later compares the
            // uploaded copy's length with this file.
            out.write(new byte[3000]);
        } catch (IOException e) {
            // Wraps an I/O failure in AssertionError so the test fails without declaring a checked
            // exception.
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Taps a row of the app's picker dialog ("相册"), ticks the file in the picker screen that
     * opens, taps "完成" and hands the pick back to the caller.
     */
    static void pick(FragmentActivity caller, File file) {
        // Precondition: the caller has already opened the dialog that holds tv_photo_album.
        click(TestSupport.dialogView(caller).findViewById(R.id.tv_photo_album));
        // Robolectric records the start instead of launching it; the same request intent starts
        // the picker and later routes its result back.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("picker opened", request);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent)
                .setup().get();
        RecyclerView grid = findGrid(root(picker));
        // Child 0 is skipped and every later grid item is clicked; the test expects the done label
        // to read 完成(1/1), so exactly one item must end up ticked.
        for (int i = 1; i < grid.getChildCount(); i++) {
            click(grid.getChildAt(i));
        }
        tap(root(picker), "完成(1/1)");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passes the picker's result to the caller as if it came back for the original request.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Runs the work the caller queued when it handled the result, so the picked file is in
        // place before this returns.
        TestSupport.idle();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView, or null if the tree
     * has none.
     */
    private static RecyclerView findGrid(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findGrid(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Connects the chat service with the stored login, as MainActivity does on resume. */
    static void connectChat() {
        // Reads the token stored under user_rytoken by an earlier login, with an empty default
        // when nobody has logged in.
        String token = PrefUtils.getString(RuntimeEnvironment.getApplication(), "user_rytoken", "");
        // The callbacks do nothing; tests check the connection by what the screens show
        // afterwards.
        ChatroomKit.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Lets work queued on the main looper run before the test goes on.
        TestSupport.idle();
    }

    /** The next screen the activity started, as an intent. */
    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen, and an empty queue fails naming the activity.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(a.getClass().getSimpleName() + " started no screen", intent);
        return intent;
    }
}
