// Stand-in for AMap SDK's RegeocodeAddress: the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String city;
    private final String district;

    RegeocodeAddress(String formatAddress, String city, String district) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
