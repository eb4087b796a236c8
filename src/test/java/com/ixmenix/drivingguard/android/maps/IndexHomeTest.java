/*
 * Hosts the Index tab's fragment in a bare FragmentActivity and checks what each grid cell and the
 * more link start. Each start is read back with nextStarted in tap order. A tap that starts
 * nothing leaves the queue empty, so the next read returns null.
 */
package com.ixmenix.drivingguard.android.maps;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.area.AreaClassifyActivity;
import com.ixmenix.drivingguard.android.module.area.SearchResultActivity;
import com.ixmenix.drivingguard.android.module.edog.MapEdogActivity;
import com.ixmenix.drivingguard.android.module.edog.emergency.EmergencyActivity;
import com.ixmenix.drivingguard.android.module.home.IndexHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 1: the Index tab's grids and "more". */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest extends MapsTesting {

    @Test
    public void gridsOpenTheirScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views already exist for findViewById
        // on the lines below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexHomeFragment()).commitNow();
        GridView features = host.findViewById(R.id.gridFeature);
        GridView places = host.findViewById(R.id.gridLocation);
        assertEquals(3, features.getAdapter().getCount());
        assertEquals(8, places.getAdapter().getCount());

        features.performItemClick(null, 0, 0);
        assertEquals(MapEdogActivity.class.getName(), nextStarted().getComponent().getClassName());
        features.performItemClick(null, 1, 1);
        assertEquals(EmergencyActivity.class.getName(), nextStarted().getComponent().getClassName());
        features.performItemClick(null, 2, 2); // coming soon: nothing
        assertNull(nextStarted());

        // Place cell 3 must search for Parking through the keyWord extra.
        places.performItemClick(null, 3, 3);
        Intent search = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Parking", search.getStringExtra("keyWord"));

        host.findViewById(R.id.tvLocationMore).performClick();
        assertEquals(AreaClassifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
