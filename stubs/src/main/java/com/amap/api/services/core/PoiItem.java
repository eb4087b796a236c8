// Stand-in for AMap SDK's PoiItem: one place found by a search.
package com.amap.api.services.core;

public class PoiItem {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private int distance = -1;
    private String adName = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    /** Metres from the search centre, -1 without one. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Always empty in this stub, unlike the real PoiItem, which gives the direction of the place
     * from the search centre.
     */
    public String getDirection() {
        return "";
    }

    /**
     * Always empty in this stub, unlike the real PoiItem, which gives the place's business area.
     */
    public String getBusinessArea() {
        return "";
    }
}
