/*
 * Holds one place found by a search: its ids, name, address, district, type code, coordinates, an
 * int distance, a list position and a check flag. Each String property turns null into an empty
 * string both when stored and when read, so callers can concatenate or compare the text fields
 * without null checks. Coordinates, distance, position and the check flag are stored exactly as
 * given.
 */
package com.ixmenix.drivingguard.android.location;

import com.amap.api.services.core.LatLonPoint;

public class AreaSearchResult{
    private String poiID;
    private String adCode;
    private String name;
    private String address;
    private String district;
    /**
     * The only object field with no null handling, so its getter returns null until a point is
     * set.
     */
    private LatLonPoint latLonPoint;
    private int distance;
    private int position;
    /**
     * Starts false, and distance and position start at zero, until their setters run.
     */
    private boolean check;
    private String typeCode;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getPoiID() {
        return poiID ==null ? "":poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID ==null ? "":poiID;
    }

    public String getAdCode() {
        return adCode ==null ? "":adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode ==null ? "":adCode;
    }

    public String getAddress() {
        return address ==null ? "":address;
    }

    public void setAddress(String address) {
        this.address = address ==null ? "":address;
    }

    public String getDistrict() {
        return district ==null ? "":district;
    }

    public void setDistrict(String district) {
        this.district = district ==null ? "":district;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getName() {
        return name ==null ? "":name;
    }

    public void setName(String name) {
        this.name = name ==null ? "":name;
    }

    public String getTypeCode() {
        return typeCode ==null ? "":typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode ==null ? "":typeCode;
    }
}
