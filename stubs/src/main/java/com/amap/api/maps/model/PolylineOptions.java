// Stand-in for AMap SDK's PolylineOptions: the points and look of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    /**
     * These three are only stored and never read, while AMap draws the line with them.
     */
    private boolean dottedLine;
    private float width;
    private int color;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        dottedLine = dotted;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
