// Stand-in for AMap SDK's Projection: Web Mercator, 256 px world at zoom 0, camera target at the view centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Both conversions ignore the camera's tilt and bearing, which AMap's own projection accounts for,
 * so results hold only for a flat, north-up map.
 */
public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        float zoom = map.camera.zoom;
        LatLng target = map.camera.target;
        Point c = centre();
        return new Point((int) Math.round(c.x + worldX(latLng.longitude, zoom) - worldX(target.longitude, zoom)),
                (int) Math.round(c.y + worldY(latLng.latitude, zoom) - worldY(target.latitude, zoom)));
    }

    public LatLng fromScreenLocation(Point point) {
        float zoom = map.camera.zoom;
        LatLng target = map.camera.target;
        Point c = centre();
        double size = 256 * Math.pow(2, zoom);
        double x = worldX(target.longitude, zoom) + point.x - c.x;
        double y = worldY(target.latitude, zoom) + point.y - c.y;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size)));
        return new LatLng(lat, x / size * 360 - 180);
    }

    Point centre() {
        return map.centre != null ? map.centre : new Point(map.view.getWidth() / 2, map.view.getHeight() / 2);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }
}
