// Stand-in for AMap SDK's AMapNaviView: the plain map view with the navi view's options and car-up/north-up mode.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {

    public static final int CAR_UP_MODE = 0;
    public static final int NORTH_UP_MODE = 1;

    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private int naviMode = CAR_UP_MODE;
    private boolean carOverlayVisible = true;
    private int lockTilt;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public int getNaviMode() {
        return naviMode;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    /**
     * Only stored here; the real navi view shows or hides the car icon.
     */
    public void setCarOverlayVisible(boolean visible) {
        carOverlayVisible = visible;
    }

    public void setLockTilt(int tilt) {
        lockTilt = tilt;
    }
}
