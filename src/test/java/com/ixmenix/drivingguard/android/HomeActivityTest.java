/*
 * Robolectric tests of the home screen, run through CameraRule. The rule starts and resumes
 * activities, and its static helpers set the current Wi-Fi name, read the message of the dialog on
 * screen and press its OK button. The tests check four things: the splash hands over to
 * HomeActivity; the tab row and the three-page pager stay in step; the Recorder tab's status and
 * connect button follow Wi-Fi changes, even after the tab's view is rebuilt; and one screen from
 * each tab opens and closes cleanly. The click helper drains the main looper after each tap, so
 * posted work has run before any assertion.
 */
package com.ixmenix.drivingguard.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.module.area.AreaClassifyActivity;
import com.ixmenix.drivingguard.android.module.home.logger.LoggerHomeFragment;
import com.ixmenix.drivingguard.android.module.logger.CameraRule;
import com.ixmenix.drivingguard.android.module.logger.main.LoggerMainActivity;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.module.mine.warning.WarningActivity;
import com.ixmenix.drivingguard.android.module.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogMessage;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.dialogOk;
import static com.ixmenix.drivingguard.android.module.logger.CameraRule.wifi;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the home screen's three tabs, the Recorder tab, and a walk into each tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Supplies start and resume for the activities that every test here uses.
     */
    @Rule
    public CameraRule cam = new CameraRule();

    private static void click(HomeActivity h, int id) {
        // performClick runs the listener at once, and the idle then runs whatever the listener
        // posted to the main thread.
        h.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOpensHomeWhoseTabsFollowTapsAndSwipes() {
        // Nothing starts right away; within two seconds of main-looper time the splash must start
        // HomeActivity and finish itself.
        SplashActivity splash = cam.start(SplashActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starts HomeActivity with the intent the splash sent, so it opens the way the app opens
        // it.
        HomeActivity h = cam.start(HomeActivity.class, intent);
        ViewPager pager = h.findViewById(R.id.viewPager);
        // Right after start the pager has three pages and all three fragments already exist.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, h.getSupportFragmentManager().getFragments().size());
        assertTrue(h.findViewById(R.id.tabIndex).isSelected());
        click(h, R.id.tabMine);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(h.findViewById(R.id.tabMine).isSelected());
        assertFalse(h.findViewById(R.id.tabIndex).isSelected());
        // a swipe lands on a page the same way
        pager.setCurrentItem(1);
        assertTrue(h.findViewById(R.id.tabRecorder).isSelected());
        assertTrue(h.getSupportFragmentManager().getFragments().get(1) instanceof LoggerHomeFragment);
    }

    @Test
    public void recorderTabFollowsTheWifi() {
        wifi(null);
        HomeActivity h = cam.start(HomeActivity.class);
        // reading the Wi-Fi's name needs the location, asked for again when refused
        ShadowActivity.PermissionsRequest asked = shadowOf(h).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // Feeding back a denial must show the explanation; confirming it must issue a fresh
        // request, seen here as a different request object.
        h.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Reading the Wi-Fi's name needs the location permission.", dialogMessage());
        dialogOk();
        assertNotSame(asked, shadowOf(h).getLastRequestedPermission());

        TextView status = h.findViewById(R.id.tvConnStatus);
        assertEquals("Not connected", status.getText().toString());
        click(h, R.id.llConn);
        // A tap while not on the camera's Wi-Fi offers the Wi-Fi settings instead of opening the
        // recorder, and OK starts the system Wi-Fi picker.
        assertEquals("Join the camera's Wi-Fi (Runo_…) first. Open the Wi-Fi settings?", dialogMessage());
        dialogOk();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(h).getNextStartedActivity().getAction());

        // A name with the prefix the hint mentions counts as the camera's network, and the status
        // text changes without any tap or resume.
        wifi("Runo_8A2F");
        assertEquals("Connected", status.getText().toString());
        click(h, R.id.llConn);
        assertEquals(LoggerMainActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        // Another network must turn the status back, and a resume afterwards must not change it
        // again.
        wifi("HomeNet");
        assertEquals("Not connected", status.getText().toString());
        cam.resume(h);
        assertEquals("Not connected", status.getText().toString());

        // The help icon must open the web screen with isHelp set to true in the bundle.
        click(h, R.id.ivHelp);
        Intent help = shadowOf(h).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBundleExtra(BaseActivity.PARAMS_BUNDLE).getBoolean("isHelp"));
    }

    /** Collects what the subscribers threw. */
    public static class Thrown {
        /**
         * Filled by EventBus whenever a subscriber throws while handling a posted event.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    @Test
    public void recorderTabFollowsTheWifiAfterItsViewIsMadeAgain() {
        wifi("HomeNet");
        HomeActivity h = cam.start(HomeActivity.class);
        FragmentManager fm = h.getSupportFragmentManager();
        // Index 1 holds the Recorder tab's fragment, as the first test checks.
        Fragment tab = fm.getFragments().get(1);
        Thrown thrown = new Thrown();
        EventBus.getDefault().register(thrown);
        // the tab's view goes while the tab stays, and the Wi-Fi changes meanwhile
        fm.beginTransaction().detach(tab).commitNow();
        wifi("Runo_8A2F");
        EventBus.getDefault().unregister(thrown);
        // An empty list means no subscriber threw while the view was gone.
        assertEquals(new ArrayList<>(), thrown.seen);
        // Reattaching builds a new view, which must show the Wi-Fi state that changed while
        // detached and keep following later changes.
        fm.beginTransaction().attach(tab).commitNow();
        TextView status = tab.getView().findViewById(R.id.tvConnStatus);
        assertEquals("Connected", status.getText().toString());
        wifi("HomeNet");
        assertEquals("Not connected", status.getText().toString());
    }

    /** Opens the screen the last tap started and closes it again, back to the home screen. */
    private static void opens(Class<? extends Activity> screen) {
        // Reads the application's shadow, so it finds a start made from any activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is set up with that same intent and must not finish itself during setup; the
        // controller then takes it down through pause, stop and destroy.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void walksFromHomeIntoAScreenOfEachTab() {
        wifi("Runo_8A2F");
        HomeActivity h = cam.start(HomeActivity.class);
        click(h, R.id.tvLocationMore);
        opens(AreaClassifyActivity.class);
        // The connect button opens the recorder because the camera's Wi-Fi was set at the start of
        // this test.
        click(h, R.id.tabRecorder);
        click(h, R.id.llConn);
        opens(LoggerMainActivity.class);
        click(h, R.id.tabMine);
        click(h, R.id.iv_warning);
        opens(WarningActivity.class);
    }
}
