package com.ixmenix.drivingguard.android.location;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.weather.LocalWeatherLive;

import java.util.List;

/**
 * location
 */

public abstract class MapListenerManager {

  /**
   * operation callback
   */
  public interface LocationResultListener {

    /**
     * successful callback
     *
     * @param currentLatLng current latitude and longitude
     * @param address current address
     */
     void LocationResult(LatLng currentLatLng, String address, AMapLocation aMapLocation);


    /**
     * Receives the AMap error code unchanged. It is called only for non-null fixes whose code is
     * not 0.
     */
    void LocationResultError(int errorCode);
  }

  /**
   * address transformation listener
   */
  public interface LocationTransformListener {

    /**
     * access callback
     *
     * @param latLng current latitude and longitude
     * @param address  address after conversion
     */
     void getAddressInfo(LatLng latLng, String address);
  }

  /**
   * marker click listener
   */
  public interface LocationOnMarkerClickListener {

    /**
     * Called for every marker click. OnMarkerClickListenerImpl consumes the click after this
     * returns.
     */
    void onMarkerClick(Marker marker);
  }

  /**
   * custom window
   */
   public interface LocationInfoWindowListener {

    /**
     * a map of single click
     *
     * @param latLng to click on the position
     */
    void onMapClick(LatLng latLng);

    /**
     * customize window callbacks
     * @param marker current marker
     * @param view customize views
     * @return the info window view
     */
    View getInfoWindow(Marker marker, View view);

    /**
     * identity callback
     * @param marker click on the marker
     */
    void onMarkerClick(Marker marker);

  }

  /**
   * poi search listener
   */
  public interface LocationPoiListener {
    /**
     * successful callback
     *
     * @param poiSearchResultList search results
     */
    void onPoiSearched(List<AreaSearchResult> poiSearchResultList);

    /**
     * error
     * @param error error
     */
    void poiSearchedError(String error);

  }

  /**
   * Complete the base map load callback
   */
  public interface LocationMapLoadedListener {
    /**
     * Base map load complete
     */
    void onMapLoaded();
  }

  /**
   * Only successful live results reach this interface. Failed searches are logged and produce no
   * call.
   */
  public interface LocationWeatherListener {
    /**
     * fulfil the weather return
     * @param localWeatherLive data
     */
    void onWeatherLiveSearched(LocalWeatherLive localWeatherLive);
  }

}
