// Stand-in for AMap SDK's Circle: a circle on the map whose radius and colour the app animates.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> owner;
    private final LatLng center;
    private double radius;
    private int strokeColor;

    /** Made by AMap.addCircle; owner is the map's circle list. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void remove() {
        owner.remove(this);
    }
}
