/*
 * Inflates every layout resource that has its own XML file under the module's src/main/res/layout,
 * each into a fresh activity themed with AppTheme. It then fails once, with a list of every layout
 * that threw. R.layout entries with no file at that path are skipped.
 */
package com.briroria.app;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app's own res/layout inflates under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative, so the test must run with the module directory as its working
            // directory.
            File file = new File("src/main/res/layout/" + field.getName() + ".xml");
            if (!file.isFile()) {
                continue;
            }
            // A new activity per layout keeps one layout's failure from affecting the next. The
            // theme is set before create so that theme attributes resolve during inflation.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = controller.create().get();
            // A <merge> root can only be inflated when attached to a parent, so attachToRoot is
            // true for those files only.
            boolean merge = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<merge");
            try {
                LayoutInflater.from(activity).inflate(field.getInt(null), new FrameLayout(activity), merge);
                inflated++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        System.out.println(inflated + " layouts inflated");
    }
}
