/*
 * Opens SearchResultActivity with a keyWord extra and checks what it shows. It covers the map
 * markers, the bottom card a marker tap reveals, and the route intent the Go button starts. It
 * also covers the traffic toggle, the link back to the search screen, and reuse of the same screen
 * through a new intent with another keyword. The second test denies location first and expects the
 * error toast. It then grants location and sends a new keyword, and expects the card to fill once
 * a fix arrives.
 */
package com.ixmenix.drivingguard.android.maps;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.module.area.AreaSearchActivity;
import com.ixmenix.drivingguard.android.module.area.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the result map of a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest extends MapsTesting {

    /**
     * The intent carries only the keyWord extra. Callers that build the activity set its class;
     * the newIntent calls pass it without one.
     */
    private static Intent keyWord(String keyWord) {
        return new Intent().putExtra("keyWord", keyWord);
    }

    private static String text(SearchResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void markersCardsRouteTrafficAndNewKeyword() {
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                keyWord("Parking").setClass(app, SearchResultActivity.class)).setup();
        idle();
        SearchResultActivity activity = controller.get();
        TextureMapView mapView = activity.findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(3, markers.size()); // own position and two car parks
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());

        // Taps the projected screen point of the marker at index 2 with a zero-length touch. The
        // card then shows the AreaSearchResult stored on that marker, read back through getObject.
        Marker marker = markers.get(2);
        Point point = marker.screenPoint(map.getProjection());
        touch(mapView, point.x, point.y, 0, 0);
        AreaSearchResult place = (AreaSearchResult) marker.getObject();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("2", text(activity, R.id.tv_search_num));
        assertEquals("Central Walk Parking", text(activity, R.id.tv_area_search_name));
        assertEquals(place.getAddress(), text(activity, R.id.tv_area_search_address));
        // This distance shows in metres with an "m" suffix. The Hotel case below expects "1.2km",
        // so a larger distance is shown in kilometres.
        assertEquals(place.getDistance() + "m", text(activity, R.id.tv_search_distance));

        // Go starts an intent aimed at a fixed package. Its route URI holds the start and
        // destination coordinates and the place name URL-encoded, with spaces as %20.
        activity.findViewById(R.id.tv_go).performClick();
        Intent route = nextStarted();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("amapuri://route/plan/?slat=22.543&slon=114.058&dlat=22.535&dlon=114.054&dname=Central%20Walk%20Parking&dev=0&t=0",
                route.getDataString());
        idle();

        // Traffic is checked straight after the click, before idling, so the toggle acts
        // synchronously.
        activity.findViewById(R.id.cb_rote_c).performClick();
        assertTrue(map.isTrafficEnabled());
        idle();
        // Tapping the keyword text opens AreaSearchActivity to start a new search.
        activity.findViewById(R.id.tv_content).performClick();
        assertEquals(AreaSearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a new keyword reuses the screen; a single result shows its card and "Go" works
        controller.newIntent(keyWord("Hotel"));
        idle();
        assertEquals("Hotel", text(activity, R.id.tv_content));
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals("Bay View Hotel", text(activity, R.id.tv_area_search_name));
        assertEquals("1.2km", text(activity, R.id.tv_search_distance));
        activity.findViewById(R.id.tv_go).performClick();
        assertTrue(nextStarted().getDataString().endsWith("dname=Bay%20View%20Hotel&dev=0&t=0"));
    }

    @Test
    public void locationFailureSaysSo() {
        // Denied before setup, so the screen's first attempt to locate fails.
        shadowOf(app).denyPermissions(LOCATION);
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                keyWord("ATM").setClass(app, SearchResultActivity.class)).setup();
        idle();
        assertEquals(app.getString(R.string.location_permission_message_error), toast());

        // a new keyword before any fix locates first, then searches
        shadowOf(app).grantPermissions(LOCATION);
        controller.newIntent(keyWord("Hotel"));
        idle();
        assertEquals("Bay View Hotel", text(controller.get(), R.id.tv_area_search_name));
    }
}
