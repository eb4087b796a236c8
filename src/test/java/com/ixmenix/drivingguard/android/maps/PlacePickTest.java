/*
 * Drives the screens that return a chosen place and checks the result intent each one finishes
 * with. It also calls LocationUtils.setPoiManager directly to check how the place search pages its
 * results. Both screen tests run in the same order: build and set up the activity, idle so the
 * searches deliver, act on views, then confirm and read the result through assertResult. The
 * picker test reads the activity's private resultData list by reflection and keeps that one
 * reference. The paging test collects each listener callback into pages in the order the callbacks
 * arrive.
 */
package com.ixmenix.drivingguard.android.maps;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.location.signin.LocationSignInActivity;
import com.ixmenix.drivingguard.android.module.service.GouldLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the locate-me screen and the place picker return a place; the place search's paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class PlacePickTest extends MapsTesting {

    /**
     * The screen must be finishing with RESULT_OK, and its result intent must carry latitude,
     * longitude and address extras. Coordinates compare within 1e-9. A missing coordinate extra
     * reads as 0, so it fails unless the expected value is also 0.
     */
    private static void assertResult(Activity activity, double lat, double lng, String address) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(lat, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(lng, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(address, result.getStringExtra("address"));
    }

    /**
     * Taps the title bar's right-hand button, which confirms the choice on both screens. The idle
     * after it lets the screen set its result and finish before assertResult reads them.
     */
    private static void confirm(Activity activity) {
        ((TitleBar) activity.findViewById(R.id.title_bar)).getTitleRight().performClick();
        idle();
    }

    @Test
    public void locateMeReturnsThePosition() {
        GouldLocationActivity activity = Robolectric.buildActivity(GouldLocationActivity.class,
                new Intent(app, GouldLocationActivity.class)).setup().get();
        // Idles before confirming, so the position the screen returns has already been delivered.
        idle();
        confirm(activity);
        assertResult(activity, LAT, LNG, "1 Fuzhong 3rd Road, Futian, Shenzhen");
    }

    @Test
    public void pickerListsReloadsOnPanAndReturnsTheChosenPlace() {
        LocationSignInActivity activity = Robolectric.buildActivity(LocationSignInActivity.class,
                new Intent(app, LocationSignInActivity.class)).setup().get();
        idle();
        // The test keeps this one reference and never reads the field again. The checks after the
        // pan therefore rely on the activity refilling this same list rather than replacing it.
        List<AreaSearchResult> rows = ReflectionHelpers.getField(activity, "resultData");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextureMapView mapView = activity.findViewById(R.id.send_self_location_map);
        AMap map = mapView.getMap();
        // the map's centre first, then the places round it
        assertEquals(LAT, rows.get(0).getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(app.getString(R.string.my_location_address), rows.get(0).getName());
        // The adapter count must equal the list size, so every entry in resultData is shown as a
        // row.
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        // More than ten rows shows that the nearby search returned places besides the centre row.
        assertTrue(rows.size() > 10);

        // a pan lists the places round the new centre
        touch(mapView, 100, 100, 150, 80);
        LatLng centre = map.getCameraPosition().target;
        assertNotEquals(LAT, centre.latitude, 1e-6);
        assertEquals(centre.latitude, rows.get(0).getLatLonPoint().getLatitude(), 1e-9);
        assertTrue(rows.size() > 10);

        // The count is kept so the load-more step below can show the list did not grow.
        int count = rows.size();
        // choosing a row checks it alone, without a new search
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertTrue(rows.get(2).isCheck());
        assertFalse(rows.get(0).isCheck());
        // load more asks for the next page, which has nothing more here
        touch(activity.findViewById(R.id.smartRefreshLayout), 100, 300, 0, -300);
        assertEquals(count, rows.size());

        AreaSearchResult chosen = rows.get(2);
        confirm(activity);
        // The expected address is the row's own address with the district and city suffix
        // appended.
        assertResult(activity, chosen.getLatLonPoint().getLatitude(), chosen.getLatLonPoint().getLongitude(),
                chosen.getAddress() + ", Futian, Shenzhen");
    }

    @Test
    public void placeSearchPagesNearestFirstWithinTheBound() {
        LocationUtils utils = new LocationUtils.Builder(app).build();
        List<List<AreaSearchResult>> pages = new ArrayList<>();
        // Each callback appends its list to pages in arrival order. Errors are ignored, so a
        // failed search adds no page and shifts the indexes the assertions below use.
        MapListenerManager.LocationPoiListener listener = new MapListenerManager.LocationPoiListener() {
            @Override
            public void onPoiSearched(List<AreaSearchResult> list) {
                pages.add(list);
            }

            @Override
            public void poiSearchedError(String error) {
            }
        };
        LatLonPoint centre = new LatLonPoint(LAT, LNG);
        // Four searches with an empty keyword in the same city, five rows per page, for pages 0 to
        // 3.
        for (int page = 0; page < 4; page++) {
            utils.setPoiManager(listener, "", "Shenzhen", page, 5, true, centre);
        }
        // This fifth search, at index 4, uses another keyword and city but keeps the same centre
        // and bound flag.
        utils.setPoiManager(listener, "Park", "Guangzhou", 1, 5, true, centre);
        idle();
        // 0 and 1 are both the first page
        assertEquals(names(pages.get(0)), names(pages.get(1)));
        // Pages 0 and 1 are the same first page, so only pages 1 to 3 are merged: 3 pages × 5 rows
        // = 15.
        List<AreaSearchResult> all = new ArrayList<>(pages.get(1));
        all.addAll(pages.get(2));
        all.addAll(pages.get(3));
        assertEquals(15, all.size());
        // Each step checks two things across page boundaries: distance never decreases (nearest
        // first), and no name repeats an earlier row.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(all.get(i - 1).getDistance() <= all.get(i).getDistance());
            assertFalse(names(all.subList(0, i)).contains(all.get(i).getName()));
        }
        // The rows are already sorted by distance, so checking the last one covers all 15 against
        // the 5000 m bound.
        assertTrue(all.get(14).getDistance() <= 5000);
        // another city's places lie outside the 5 km bound
        assertTrue(pages.get(4).isEmpty());
    }

    /**
     * Extracts the names in order, for comparing whole pages and for spotting repeats.
     */
    private static List<String> names(List<AreaSearchResult> list) {
        List<String> names = new ArrayList<>();
        for (AreaSearchResult r : list) names.add(r.getName());
        return names;
    }
}
