// Stand-in for AMap SDK's NaviSetting: the camera and traffic prompt switches of the cruise.
package com.amap.api.navi;

public class NaviSetting {

    private boolean cameraInfoUpdateEnabled = true;
    private boolean trafficInfoUpdateEnabled = true;

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public boolean isCameraInfoUpdateEnabled() {
        return cameraInfoUpdateEnabled;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        trafficInfoUpdateEnabled = enabled;
    }

    public boolean isTrafficInfoUpdateEnabled() {
        return trafficInfoUpdateEnabled;
    }
}
