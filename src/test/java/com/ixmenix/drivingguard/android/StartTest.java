/*
 * Runs the app from its launch intent inside Robolectric against a local backend server and a
 * local camera server, then saves a screenshot of each home tab. Both servers are started before
 * anything else and the strings their start() calls return are set as system properties. The
 * finally block stops both servers and clears both properties whether or not an assertion failed.
 * Storage state, permissions, a GPS position and the camera Wi-Fi name are all set before the
 * first activity is built.
 */
package com.ixmenix.drivingguard.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixmenix.drivingguard.android.module.logger.CameraRule;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import stubs.servers.BackendServer;
import stubs.servers.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the backend and camera stand-ins on this machine, points
 * the settings at them, gives the device storage, a position and the camera's Wi-Fi, launches the
 * manifest's launcher activity, lets its two seconds pass, opens the home screen it starts, and
 * saves a picture of each tab under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startsAsItsUsersStartIt() throws Exception {
        BackendServer backend = new BackendServer();
        // Each run gives the camera server a new, empty temporary directory.
        CameraServer camera = new CameraServer(Files.createTempDirectory("sdcard").toFile());
        System.setProperty("drivingguard.server", backend.start());
        System.setProperty(NetUtil.CAMERA_PROPERTY, camera.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.5430);
            here.setLongitude(114.0580);
            here.setAccuracy(10);
            here.setTime(System.currentTimeMillis());
            // Only the GPS provider's last known location changes; no location listener is called.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            CameraRule.wifi("Runo_8A2F");

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is resolved by name from the launch intent's component. If the
            // package had no launcher, launch would be null and this line would fail; asSubclass
            // throws if the class is not an Activity.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Robolectric's main looper is paused, so the two seconds must be advanced by hand for
            // the splash screen's delayed work to run. Without this, getNextStartedActivity
            // returns null and the next statement throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // visible() attaches the decor view to a window so it is measured and laid out. With
            // the w360dp-h640dp-xhdpi qualifiers that comes to 720x1280 pixels, and save needs
            // that size because a bitmap with zero width or height cannot be created.
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();

            ViewPager pager = home.findViewById(R.id.viewPager);
            int[] tabs = {R.id.tabIndex, R.id.tabRecorder, R.id.tabMine};
            String[] names = {"index", "recorder", "mine"};
            for (int i = 0; i < tabs.length; i++) {
                home.findViewById(tabs[i]).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Tab order must match page order: index is page 0, recorder is page 1 and mine is
                // page 2.
                assertEquals(i, pager.getCurrentItem());
                File png = save(home.getWindow().getDecorView(), new File("target/screens/" + names[i] + ".png"));
                System.out.println("screen of the " + names[i] + " tab: " + png.getAbsolutePath());
            }
        } finally {
            backend.stop();
            camera.stop();
            System.clearProperty("drivingguard.server");
            System.clearProperty(NetUtil.CAMERA_PROPERTY);
        }
    }

    private static File save(View root, File out) throws Exception {
        // NATIVE graphics mode makes draw render real pixels into this bitmap, which is sized from
        // the laid-out view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens relative to the working directory; a directory that already
        // exists is left as it is.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect; a false return means the
            // image was not written.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        return out;
    }
}
