/*
 * Static, app-wide list of live activities; it holds strong references until removeActivity is
 * called.
 */
package com.briroria.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are currently alive, added in onCreate and removed in onDestroy.
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first entry equal to the activity, so an activity added twice needs two
        // removals.
        activities.remove(activity);
    }
}
