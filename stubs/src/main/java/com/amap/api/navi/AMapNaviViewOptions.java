// Stand-in for AMap SDK's AMapNaviViewOptions: the navi view's display switches; kept, not drawn.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {

    private boolean autoLockCar;
    private boolean layoutVisible = true;
    private boolean trafficBarEnabled = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean trafficInfoUpdateEnabled = true;
    private Bitmap carBitmap;
    private Bitmap fourCornersBitmap;

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        trafficInfoUpdateEnabled = enabled;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        fourCornersBitmap = bitmap;
    }
}
