// Stand-in for AMap SDK's Marker: a point on the map (or pinned to view pixels) that keeps an object.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

public class Marker {

    private final List<Marker> owner;
    private final MarkerOptions options;
    private final LatLng position;
    private Point pixels;
    private Object object;
    private boolean infoWindowShown;
    private boolean autoOverturnInfoWindow;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    /** Pins the marker to a view pixel, whatever the camera does. */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    /** The marker's point in the map view. */
    public Point screenPoint(Projection projection) {
        if (pixels != null) {
            return pixels;
        }
        return position == null ? null : projection.toScreenLocation(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAutoOverturnInfoWindow(boolean autoOverturn) {
        autoOverturnInfoWindow = autoOverturn;
    }

    public void remove() {
        owner.remove(this);
    }
}
