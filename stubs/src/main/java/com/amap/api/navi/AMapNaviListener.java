// Stand-in for AMap SDK's AMapNaviListener: the cruise callbacks the app uses.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AimLessModeStat;

public interface AMapNaviListener {

    void onLocationChange(AMapNaviLocation location);

    /** A voice prompt to speak. */
    void onGetNavigationText(String text);

    void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos);

    void updateAimlessModeStatistics(AimLessModeStat stat);
}
