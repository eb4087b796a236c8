package com.ixmenix.drivingguard.android.module.mine;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.network.RetrofitClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.servers.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the Mine tab's tests share: the backend, waiting on the main looper, clicks and drags. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTestBase {
    protected BackendServer backend;

    /** Starts a backend seeded from the given file (null: the default seed) and points the app at it. */
    protected String startBackend(String seed) {
        backend = seed == null ? new BackendServer() : new BackendServer(seed);
        String url = backend.start();
        System.setProperty(RetrofitClient.SERVER_PROPERTY, url);
        return url;
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
        System.clearProperty(RetrofitClient.SERVER_PROPERTY);
        // lets ButterKnife's click debounce reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A vertical drag on the view by dy pixels, once the last refresh has had time to finish. */
    protected static void drag(View view, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        float y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
