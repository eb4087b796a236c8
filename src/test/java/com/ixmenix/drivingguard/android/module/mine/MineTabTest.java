/*
 * Checks the Mine tab fragment hosted in a plain FragmentActivity: its greeting and header colour
 * by local hour, its weather for a fixed device location, the screens its entries open, and its
 * refusal of web pages after a camera Wi-Fi change event. The hour is set by moving the JVM's
 * default time zone, which is saved in a field and put back after each test. Location is faked
 * through the shadow location manager, with permissions granted before the tab is opened.
 */
package com.ixmenix.drivingguard.android.module.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.NetWorkChangeEvent;
import com.ixmenix.drivingguard.android.module.home.MineHomeFragment;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.module.mine.photos.LocalPhotoVideoActivity;
import com.ixmenix.drivingguard.android.module.mine.warning.WarningActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: greeting, weather and the screens it opens. */
public class MineTabTest extends MineTestBase {
    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the default time zone so that the local hour now is the given one. */
    private static void localHour(int hour) {
        // Picks the whole-hour offset that turns the current UTC hour into the wanted one; adding
        // 36 keeps the left side positive before the modulo, and the result lies in -12..11. With
        // UTC hour 14 and a wanted hour of 9: (9 - 14 + 36) % 24 - 12 = -5, so GMT-05:00 gives 9.
        int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
        // %+03d writes a sign and two digits, such as -05 or +07, as the GMT id form needs.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** The tab in a host activity, and the host. */
    private static MineHomeFragment open(FragmentActivity host) {
        MineHomeFragment tab = new MineHomeFragment();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static int headerColor(FragmentActivity host) {
        // Reads the first colour of the header's gradient, which differs between the night and
        // morning cases below.
        return ((GradientDrawable) host.findViewById(R.id.tvTopBg).getBackground()).getColors()[0];
    }

    /** Location allowed, and the device in Shenzhen. */
    private static void inShenzhen() {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted first, so the tab can read the last known location
        // set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5405);
        fix.setLongitude(114.0530);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void greetingWeatherAndEntries() {
        inShenzhen();

        localHour(21);
        // Each hour gets its own host and tab, built only after the zone has been set.
        FragmentActivity night = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        open(night);
        assertEquals("Good evening", text(night, R.id.tvPmAm));
        assertEquals(0xFF0D1B3D, headerColor(night));

        localHour(9);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        open(host);
        assertEquals("Good morning", text(host, R.id.tvPmAm));
        assertEquals(0xFF42A5F5, headerColor(host));
        // Weather comes in after the tab opens, so the test waits for any temperature text before
        // checking the values.
        await(() -> text(host, R.id.tvTemperature).length() > 0);
        assertEquals("29°C", text(host, R.id.tvTemperature));
        assertEquals("Shenzhen，Sunny", text(host, R.id.tvWeather));

        int[] entries = {R.id.iv_warning, R.id.tv_about, R.id.tv_downphoto, R.id.tv_help, R.id.tv_hideclause};
        Class<?>[] screens = {WarningActivity.class, AboutActivity.class, LocalPhotoVideoActivity.class, DefaultWebActivity.class, DefaultWebActivity.class};
        // The two arrays pair each entry with the screen it must start; help and privacy both open
        // the web screen.
        for (int i = 0; i < entries.length; i++) {
            click(host.findViewById(entries[i]));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // on the camera's Wi-Fi, help and privacy are refused
        EventBus.getDefault().post(new NetWorkChangeEvent("Runo_5A21"));
        click(host.findViewById(R.id.tv_help));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.comm_wifi), toast());
    }

    @Test
    public void tabOnTheBackStackAndBack() {
        inShenzhen();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        open(host);
        // another screen covers the tab before its weather arrives
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().popBackStackImmediate();

        // the tab still follows the Wi-Fi
        EventBus.getDefault().post(new NetWorkChangeEvent("Runo_5A21"));
        click(host.findViewById(R.id.tv_help));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.comm_wifi), toast());
    }
}
