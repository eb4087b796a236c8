/*
 * Receives fixes from the AMap location client, turns each successful one into a LatLng and hands
 * it to a result listener, first moving the map camera through the LocationController when asked
 * to. Three nested static classes adapt other AMap callbacks (marker clicks, a custom info window
 * plus map clicks, and reverse geocoding results) by forwarding each to a MapListenerManager
 * listener given at construction. The classes share no state with each other. Each holds only its
 * listener, plus a cached inflated view in the info window adapter, and a null listener means the
 * event goes nowhere.
 */
package com.ixmenix.drivingguard.android.location;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * All three fields are set only in the constructor and have no setters, so changing the listener
 * or the camera behaviour means creating a new instance.
 */
public class LocationManager implements AMapLocationListener {
    //the core control hub
    private LocationController mLocationController;

    //location success callback
    private MapListenerManager.LocationResultListener locationResultListener;

    //do you want to move location center
    private boolean isNeedMoveLocationCenter;

    /**
     * Implements location callback to get current location latitude and longitude
     * and address information
     *
     * @param locationController         location control
     * @param locationResultListener     location information callback
     * @param isNeedMoveLocationCenter whether to move the camera to the located point
     */
    public LocationManager(LocationController locationController
            , MapListenerManager.LocationResultListener locationResultListener, boolean isNeedMoveLocationCenter) {
        mLocationController = locationController;
        this.locationResultListener = locationResultListener;
        this.isNeedMoveLocationCenter = isNeedMoveLocationCenter;
    }

    /**
     * Get the latitude and longitude of the current location through the location callback,
     * and then transform the map component
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is dropped silently: neither callback fires and nothing is logged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The same LatLng object goes to both the camera move and the listener.
                LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                // The camera moves before the listener runs, so the listener already sees the map
                // centred on the new point.
                if (isNeedMoveLocationCenter && mLocationController != null) {
                    //move camera
                    mLocationController.moveLocationCamera(currentLatLng);
                }

                //location result callback
                if (locationResultListener != null) {
                    // The raw AMapLocation is passed as well, so the listener can read fields
                    // beyond the coordinates and address.
                    locationResultListener.LocationResult(currentLatLng, aMapLocation.getAddress(), aMapLocation);
                }
            } else {
                //log error if location failed
                Log.e("location Error,code ==:", aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On failure the listener gets only the numeric code; the error text is only
                // written to the log.
                if (locationResultListener != null) {
                    locationResultListener.LocationResultError(aMapLocation.getErrorCode());
                }
            }
        }
    }

    /**
     * Forwards marker clicks to a listener with no other handling.
     */
    public static class OnMarkerClickListenerImpl implements AMap.OnMarkerClickListener {
        private MapListenerManager.LocationOnMarkerClickListener locationOnMarkerClickListener;

        public OnMarkerClickListenerImpl(MapListenerManager.LocationOnMarkerClickListener locationOnMarkerClickListener) {
            this.locationOnMarkerClickListener = locationOnMarkerClickListener;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (locationOnMarkerClickListener != null) {
                locationOnMarkerClickListener.onMarkerClick(marker);
            }
            // Returns true even when no listener is set, which tells AMap the click is handled.
            return true;
        }
    }

    /**
     * custom InfoWindow
     */
    public static class InfoWindowAdapterImpl implements AMap.InfoWindowAdapter, AMap.OnMapClickListener,
            AMap.OnMarkerClickListener {
        /**
         * A value of -1 means no layout, and getInfoWindow then returns null.
         */
        private int layoutInfoWindowId;
        private Context mContext;
        /**
         * Inflated lazily once and then reused for every marker, so the listener must rebind its
         * contents on each call.
         */
        private View infoWindow = null;
        private MapListenerManager.LocationInfoWindowListener locationInfoWindowListener;

        public InfoWindowAdapterImpl(Context context, int layoutInfoWindowId,
                              MapListenerManager.LocationInfoWindowListener
                                      locationInfoWindowListener) {
            this.mContext = context;
            this.layoutInfoWindowId = layoutInfoWindowId;
            this.locationInfoWindowListener = locationInfoWindowListener;
        }


        @Override
        public View getInfoWindow(Marker marker) {
            // With no listener or no layout there is no custom window, so null is returned.
            if (locationInfoWindowListener == null || layoutInfoWindowId == -1) {
                return null;
            }
            if (infoWindow == null) {
                try {
                    // InfoWindow
                    infoWindow = LayoutInflater.from(mContext)
                            .inflate(layoutInfoWindowId, null);
                } catch (Exception e) {
                    // If inflation throws, infoWindow stays null and the listener receives a null
                    // view. The next call tries to inflate again.
                    e.printStackTrace();
                    Log.e("Lo info window error", "inflate fail");
                }
            }
            return locationInfoWindowListener.getInfoWindow(marker, infoWindow);
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Always null; only getInfoWindow supplies custom content.
            return null;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            if (locationInfoWindowListener != null) {
                locationInfoWindowListener.onMapClick(latLng);
            }

        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (locationInfoWindowListener != null) {
                locationInfoWindowListener.onMarkerClick(marker);
            }
            // Returns false, unlike OnMarkerClickListenerImpl, so AMap's own marker-click handling
            // still runs after the listener.
            return false;
        }
    }

    //address translation listener
    public static class GeocodeSearchListenerImpl implements GeocodeSearch.OnGeocodeSearchListener {

        //translating callback
        private MapListenerManager.LocationTransformListener locationTransformListener;

        public GeocodeSearchListenerImpl(MapListenerManager.LocationTransformListener locationTransformListener) {
            this.locationTransformListener = locationTransformListener;
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
            // 1000 is the success code
            if (code == 1000) {
                // A successful result without a formatted address is dropped silently, with no log
                // and no callback.
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                    // The coordinates come from the original query rather than the result, so the
                    // listener receives exactly the point that was looked up.
                    LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();

                    //location callback
                    if (locationTransformListener != null) {
                        locationTransformListener.getAddressInfo(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), address);
                    }
                }
            } else {
                // Any code other than 1000 is only logged; the listener is not told of the
                // failure.
                Log.e("code == ", String.valueOf(code));
            }
        }

        /**
         * Forward geocoding results are ignored.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

        }
    }


}
