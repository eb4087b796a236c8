/*
 * Hosts each home fragment in a bare AppCompatActivity, taps its shortcut images, and reads the
 * intent each tap started from the activity's shadow. The weather intent is then used to build
 * WeatherActivity, checking its title and the URL its WebView last loaded. The second test checks
 * that the other fragment binds the same search shortcut.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.area.AreaSearchActivity;
import com.ixmenix.drivingguard.android.module.home.logger.HomeFragment;
import com.ixmenix.drivingguard.android.module.weather.WeatherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service shortcuts, under both their names, and the weather page they open. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commitNow attaches the fragment at once, so getView is non-null straight after. The returned
     * shadow hands back started intents one by one through getNextStartedActivity.
     */
    private ShadowActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return shadowOf(activity);
    }

    @Test
    public void shortcutsDialSearchAndShowTheWeather() {
        ServiceHomeFragment fragment = new ServiceHomeFragment();
        ShadowActivity activity = host(fragment);
        fragment.getView().findViewById(R.id.iv_customer_service).performClick();
        Intent dial = activity.getNextStartedActivity();
        // The shortcut opens the dialler with the number filled in rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        idle();

        fragment.getView().findViewById(R.id.iv_area_search).performClick();
        assertEquals(AreaSearchActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
        idle();

        fragment.getView().findViewById(R.id.iv_area_weather).performClick();
        Intent weather = activity.getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        // Built from the intent the fragment started, so the page gets whatever extras the
        // shortcut put on it.
        WeatherActivity page = Robolectric.buildActivity(WeatherActivity.class, weather).setup().get();
        assertEquals("Weather", ((android.widget.TextView) page.findViewById(R.id.titleCenter)).getText().toString());
        assertEquals("http://www.weather.example", shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void theOtherNameBindsTheSameShortcuts() {
        // HomeFragment must wire the same iv_area_search id to AreaSearchActivity.
        HomeFragment fragment = new HomeFragment();
        ShadowActivity activity = host(fragment);
        fragment.getView().findViewById(R.id.iv_area_search).performClick();
        assertEquals(AreaSearchActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }
}
