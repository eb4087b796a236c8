// Stand-in for AMap SDK's MyLocationStyle: the look of the own-position dot; kept, not drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor icon;
    private float anchorU, anchorV;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
