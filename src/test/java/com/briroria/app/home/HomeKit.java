/*
 * Holds shared helpers for the home-area Robolectric tests. deviceAt records location consent,
 * grants the permissions, turns GPS on and stores a fix. gps() later restamps and reports that
 * fix, so deviceAt must run first. row scrolls a RecyclerView to a position and idles before
 * reading its view holder, and column, pullUp and pullDown are all built on it. opened takes the
 * next intent an activity started and checks its target class.
 */
package com.briroria.app.home;

import static com.briroria.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.briroria.app.TestSupport;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the home-area tests: fresh state, the device's place, reading list rows the way a user
 * scrolls to them, and pulling a SmartRefreshLayout.
 */
final class HomeKit {

    private HomeKit() {
    }

    /** Fresh seed data in the backend (call in @Before). */
    static void fresh() {
        TestSupport.backend();
    }

    /**
     * Puts the device at a place: the consent the location service needs (given at the app's first
     * start), the location permission, GPS on, and the GPS fix at that place.
     */
    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        // Both fine and coarse location are granted, so a check for either one passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Only place and accuracy are set here. The time fields are stamped by gps() each time the
        // fix is sent.
        fix.setAccuracy(5);
        HomeKit.fix = fix;
    }

    /**
     * Set by deviceAt and read by gps(). It is null until deviceAt runs, so calling gps() first
     * throws a NullPointerException.
     */
    private static Location fix;

    /** The GPS reports the device's place again (the location service takes a few fixes to settle). */
    static void gps() {
        // The same Location object gets the current wall-clock and elapsed times before every
        // report, so each repeated report carries the latest times.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The intent of the next screen the activity started, which must be of the given class. */
    static Intent opened(Activity from, Class<?> expected) {
        // Robolectric's getNextStartedActivity removes the intent it returns. Each call therefore
        // moves to the next started screen, and a second opened() for the same start finds
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // Compares component class names. An intent with no component, such as an implicit one,
        // throws a NullPointerException here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row at {@code position}, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // The scroll only takes effect once the looper runs. idle() lets the layout pass happen,
        // because findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The text of view {@code id} in each row from {@code from} to the end of the list. */
    static List<String> column(RecyclerView list, int id, int from) {
        List<String> out = new ArrayList<>();
        // The item count is read on every pass, so rows added while reading are included. A from
        // equal to the count gives an empty list.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return out;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view with that id is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls the layout's list to its end and drags it up, as a user asks for the next page. */
    static void pullUp(View refreshLayout) {
        // Assumes the list is the refresh layout's first child; any other first child fails the
        // cast.
        RecyclerView list = (RecyclerView) ((ViewGroup) refreshLayout).getChildAt(0);
        // Brings the last row into view so the drag starts at the end of the list. An empty list
        // has no last row, and row fails on position -1.
        row(list, list.getAdapter().getItemCount() - 1);
        // A negative direction drags upward to ask for the next page; pullDown passes 1 instead.
        TestSupport.drag(refreshLayout, -1);
    }

    /** Drags the content down from its top, as a user refreshes. */
    static void pullDown(View refreshLayout) {
        RecyclerView list = (RecyclerView) ((ViewGroup) refreshLayout).getChildAt(0);
        // Brings row 0 into view so the downward drag starts from the top of the content.
        row(list, 0);
        TestSupport.drag(refreshLayout, 1);
    }
}
