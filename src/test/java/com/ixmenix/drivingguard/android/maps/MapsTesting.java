/*
 * Gives each map-screen test the same starting state and the same helpers. Before each test it
 * stores the application, makes animators finish at once, grants location and sets a default GPS
 * position; after each test it drains the main looper. The helpers move the paused main looper's
 * clock, replace the last known position and send a touch gesture. answerPermission reads the
 * request intent from the application's started-activity queue, the same queue nextStarted reads.
 */
package com.ixmenix.drivingguard.android.maps;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the map screens' tests: the device's position, the location permission, the main looper. */
public abstract class MapsTesting {
    /**
     * Both location permissions, always granted or denied together; answerPermission also sends
     * these names back with one result for each.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    // Shenzhen, Futian: beside Civic Center Parking
    static final double LAT = 22.5430, LNG = 114.0580;

    /**
     * Set again before each test.
     */
    Application app;

    @Before
    public void setUpMaps() {
        app = RuntimeEnvironment.getApplication();
        // animators end at once: the circle round one's position pulses forever
        ValueAnimator.setDurationScale(0);
        shadowOf(app).grantPermissions(LOCATION);
        // Accuracy 10 m, with no bearing.
        fix(LAT, LNG, 10, -1);
    }

    @After
    public void idleAfter() {
        idle();
    }

    static void idle() {
        // Runs the tasks that are already due without moving the clock; delayed tasks need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due along the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** The device's GPS fix; bearing below 0 = none. */
    void fix(double lat, double lng, float accuracy, float bearing) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        // A negative bearing skips setBearing, so hasBearing stays false.
        if (bearing >= 0) l.setBearing(bearing);
        l.setTime(System.currentTimeMillis());
        // Only the GPS provider's last known location changes; no listener is called.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Answers the screen's pending permission request as the system's dialog would. */
    void answerPermission(Activity activity, boolean granted) {
        // Granting first means any permission check made while the result is handled already sees
        // the grant. Refusing changes nothing here, so callers deny beforehand.
        if (granted) shadowOf(app).grantPermissions(LOCATION);
        int r = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The request must be the next started intent; any earlier start that was not read makes
        // this assertion fail.
        Intent request = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The reply carries the names asked and one result for each, two entries to match
        // LOCATION's two names.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", LOCATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{r, r}));
        idle();
    }

    /** A finger down on the view, moved by (dx, dy), and up. */
    static void touch(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A zero move sends no MOVE event, so the gesture is a tap. The move comes 50 ms after the
        // down and the up comes at 100 ms.
        if (dx != 0 || dy != 0) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Intent nextStarted() {
        // Each call removes the intent it returns, and it returns null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }
}
