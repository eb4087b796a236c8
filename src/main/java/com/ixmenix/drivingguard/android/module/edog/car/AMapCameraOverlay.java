/*
 * Keeps one marker on an AMap for each camera reported by navigation. Each draw first removes
 * every marker it added before, so the map shows only the latest set. destroy is also the teardown
 * call, and the list holds only markers this object added.
 */
package com.ixmenix.drivingguard.android.module.edog.car;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.ixmenix.drivingguard.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the cameras ahead as markers, replacing the ones drawn before.
 */
public class AMapCameraOverlay {
    /**
     * Only markers added here, so destroy never touches other markers on the map.
     */
    private final List<Marker> markers = new ArrayList<>();

    public AMapCameraOverlay(Context context) {
    }

    public void draw(AMap aMap, AMapNaviCameraInfo[] cameraInfos) {
        // Clears the previous set first; otherwise each update would stack new markers on the old
        // ones.
        destroy();
        // cameraInfos must not be null, because a for-each over a null array throws; an empty
        // array just clears the map.
        for (AMapNaviCameraInfo info : cameraInfos) {
            // title: the speed limit in km/h, empty when the camera has none
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(info.getY(), info.getX()))
                    .title(info.getCameraSpeed() > 0 ? String.valueOf(info.getCameraSpeed()) : "")
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_camera)));
            // The camera info goes with the marker, so a marker click handler can read it back.
            marker.setObject(info);
            markers.add(marker);
        }
    }

    public void destroy() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
