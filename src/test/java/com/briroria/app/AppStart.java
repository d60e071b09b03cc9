/*
 * Walks through the app's first launch under Robolectric and prints each screen's visible texts.
 * It resets the backend data, starts the launcher activity, and clicks through the dialog and the
 * guide with the TestSupport helpers. It then follows the started main screen and waits for its
 * data before printing.
 */
package com.briroria.app;

import static com.briroria.app.TestSupport.click;
import static com.briroria.app.TestSupport.findText;
import static com.briroria.app.TestSupport.follow;
import static com.briroria.app.TestSupport.texts;
import static com.briroria.app.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.briroria.app.ui.common.activity.MainActivity;
import com.briroria.app.ui.common.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (README: "Start"): the backend stand-in runs
 * in-process, the launcher activity starts on a fresh install, and each screen's text is printed
 * as the user goes on: consent dialog, "同意", guide, "立即体验", the main screen.
 * Not a test (its name keeps it out of `mvn test`); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + TestSupport.backend());
        // A launcher intent, so SplashActivity gets the same action and category as a start from
        // the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = TestSupport.start(SplashActivity.class, launcher).get();
        // Lets the splash's queued main-looper work run before the dialog is read.
        TestSupport.idle();
        print("SplashActivity, consent dialog", splash);
        click(findText(TestSupport.dialogView(splash), "同意"));
        print("SplashActivity, guide", splash);
        click(splash.findViewById(R.id.tv_jump));
        final MainActivity main = follow(splash, MainActivity.class);
        // More than ten texts is taken as the sign that the home tab's answers have been shown.
        // This wait fails after 15 s of real time.
        waitFor("the home tab's data", () -> texts(main).size() > 10);
        print("MainActivity", main);
    }

    private static void print(String title, Activity activity) {
        System.out.println("==== " + title + " ====");
        for (String t : texts(activity)) {
            System.out.println(t);
        }
    }
}
