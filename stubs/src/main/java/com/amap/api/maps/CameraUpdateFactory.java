// Stand-in for AMap SDK's CameraUpdateFactory: builds the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraUpdate update = new CameraUpdate();
        update.target = latLng;
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        CameraUpdate update = new CameraUpdate();
        update.target = latLng;
        return update;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate update = new CameraUpdate();
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
            int paddingTop, int paddingBottom) {
        CameraUpdate update = new CameraUpdate();
        update.bounds = bounds;
        update.paddingLeft = paddingLeft;
        update.paddingRight = paddingRight;
        update.paddingTop = paddingTop;
        update.paddingBottom = paddingBottom;
        return update;
    }
}
