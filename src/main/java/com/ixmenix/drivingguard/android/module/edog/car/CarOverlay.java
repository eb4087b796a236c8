package com.ixmenix.drivingguard.android.module.edog.car;

/**
 * The car's overlay on the cruise map; the navi view draws the car itself, so nothing to free.
 */
public class CarOverlay {

    public void destroy() {
    }
}
