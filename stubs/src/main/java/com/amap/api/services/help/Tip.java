// Stand-in for AMap SDK's Tip: one suggestion for a typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    String poiID;
    String name;
    String district;
    String address;
    LatLonPoint point;

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
