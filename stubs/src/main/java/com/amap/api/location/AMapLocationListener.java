// Stand-in for AMap SDK's AMapLocationListener: receives each fix or error.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
