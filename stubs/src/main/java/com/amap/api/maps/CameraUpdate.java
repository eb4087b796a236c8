// Stand-in for AMap SDK's CameraUpdate: a change of target, zoom or bounds applied to the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    LatLng target;
    float zoom = Float.NaN;
    LatLngBounds bounds;
    int paddingLeft, paddingRight, paddingTop, paddingBottom;

    CameraUpdate() {
    }

    CameraPosition apply(AMap map) {
        CameraPosition old = map.camera;
        LatLng newTarget = target != null ? target : old.target;
        float newZoom = Float.isNaN(zoom) ? old.zoom : zoom;
        if (bounds != null) {
            // Centre on the bounds and take the largest zoom that fits them inside the padded view.
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            int w = map.view.getWidth() - paddingLeft - paddingRight;
            int h = map.view.getHeight() - paddingTop - paddingBottom;
            if (w <= 0 || h <= 0) {
                w = map.view.getWidth();
                h = map.view.getHeight();
            }
            if (w > 0 && h > 0) {
                double dx = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
                double dy = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
                newZoom = (float) (Math.log(Math.min(w / dx, h / dy)) / Math.log(2));
            }
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, old.tilt, old.bearing);
    }
}
