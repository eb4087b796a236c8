// Stand-in for AMap SDK's GeocodeResult: forward geocoding is not served by the stand-in.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
