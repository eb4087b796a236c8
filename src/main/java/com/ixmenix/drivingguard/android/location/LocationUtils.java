package com.ixmenix.drivingguard.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Description Locate tool class
 * entrance class of location
 */
@SuppressLint("StaticFieldLeak")
public class LocationUtils {
    //default marker anchor
    public static final float DEFAULT_ANCHOR = 0.5f;

    //return to the default zoom bit
    public static final float DEFAULT_ZOOM_TO = 17;

    //boundary to view
    public static final int DEFAULT_BOUNDS = 60;

    //width of default broken line
    public static final int DEFAULT_POLY_LINE_WIDTH = 5;

    //control
    private LocationController mLocationController;

    //locating user-defined signature resources
    private int locationIcon = -1;

    //return to the default location
    private int zoomPosition = -1;

    // whether location is enabled
    private boolean locationEnabled = true;

    //stroke color outline color
    private int strokeColor;

    //radius filling color
    private int radiusFillColor;

    //outline width
    private int strokeWidth;

    //does the location point background become transparent
    private boolean isLocationBgTransparent;

    //does the moving map to the center point of location
    private boolean isNeedMoveLocationCenter;

    //whether dotted line
    private boolean isDottedLine;

    // width of the solid line
    private int polyLineWidth;

    //color of solid line
    private int polyLineColor;

    /**
     * This constructor is reachable only through Builder(Context). It creates a controller without
     * a map and applies none of the Builder(AMap, Context) defaults.
     */
    private LocationUtils(Context context) {
        //controller without a map
        mLocationController = new LocationController(context, this);
    }

    /**
     * constructor
     *
     * @param aMap The map field that is passed in is non empty
     */
    public LocationUtils(AMap aMap, Context context) {
        mLocationController = new LocationController(context, aMap, this);
    }

    /**
     * start location
     */
    public void startLocation() {
        mLocationController.startLocation();
    }

    /**
     * release location resources
     */
    public void onDestroy() {
        mLocationController.onDestroy();
    }

    /**
     * navigation opening the map
     *
     * @param start     starting point
     * @param end       Terminal
     * @param cityName  city name
     */
    public void openMobileSoftMap(LatLng start, LatLng end, String cityName) {
        mLocationController.openMobileSoftMap(start, end, cityName);
    }

    /**
     * zoom
     *
     * @param isAdd is adding zoom factor
     */
    public void addOrReduceZoom(boolean isAdd) {
        mLocationController.addOrReduceZoom(isAdd);
    }

    public void addMarker(LatLng latLng, int title, String snippet
            , int icon, Object object, boolean isInfoWindowShow) {
        mLocationController.addMarker(latLng, title, snippet, icon, object, isInfoWindowShow);
    }

    public Marker addMarker(LatLng location, View view) {
        return mLocationController.addMarker(location, view);
    }

    public Marker addMarker(LatLng location, Object object, View view, boolean isInfoWindowShow) {
        return mLocationController.addMarker(location, object, view, isInfoWindowShow);
    }

    public void lat2Address(LatLonPoint latLonPoint) {
        mLocationController.lat2Address(latLonPoint);
    }

    /**
     * set location point to center (frontend transformation)
     *
     * @param view point picture
     */
    public void setPointToCenter(View view) {
        // Passes 0 as the height, so the point is placed by the view's own height.
        mLocationController.setPointToCenter(view, 0);
    }

    /**
     * set location point to center (frontend transformation)
     *
     * @param view point picture
     */
    public void setPointToCenter(View view, int selfHeight) {
        mLocationController.setPointToCenter(view, selfHeight);
    }

    /**
     * poly line
     *
     * @param locationList Input the latitude and longitude coordinates set
     */
    public void setPolyline(List<LatLng> locationList) {
        mLocationController.setPolyline(locationList);
    }

    /**
     * move the map to a certain location
     *
     * @param location map focus
     */
    public void moveLocationCamera(LatLng location) {
        mLocationController.moveLocationCamera(location);
    }

    /**
     * @param locationPoiListener  poi search listener
     * @param keyWord              search keywords
     * @param city                 search regional restrictions
     * @param pageNum              number of pages
     * @param pageSize             size per page
     * @param isBound              limited region to set up
     * @param latLonPoint          limit search center points
     */
    public void setPoiManager(MapListenerManager.LocationPoiListener locationPoiListener,
                              String keyWord, String city, int pageNum, int pageSize, boolean isBound,
                              LatLonPoint latLonPoint) {
        mLocationController.setPoiManager(locationPoiListener, keyWord, city, pageNum, pageSize, isBound, latLonPoint);
    }

    /**
     * set the map load the callback
     *
     * @param locationMapLoadedListener map callback
     */
    public void setLocationMapLoadedListener(MapListenerManager.LocationMapLoadedListener locationMapLoadedListener) {
        mLocationController.setLocationMapLoadedListener(locationMapLoadedListener);
    }

    /**
     * search the weather of a city
     *
     * @param locationWeatherListener weather callback
     * @param city need to search the city
     */
    public void setWeatherManager(MapListenerManager.LocationWeatherListener locationWeatherListener, String city) {
        mLocationController.setWeatherManager(locationWeatherListener, city);
    }

    /**
     * weather case for settings
     *
     * @param weather   weather name
     * @param imageView ImageView needed to view
     */
    public void setWeatherImage(String weather, ImageView imageView) {
        mLocationController.setWeatherImage(weather, imageView);
    }

    /**
     * according to the center point and range of all points, automatic zoom, and the current location
     *
     * @param currentLatLng center point
     * @param latLngList    all points that need to be focused on
     */
    public void zoomToSpan(LatLng currentLatLng, List<LatLng> latLngList) {
        mLocationController.zoomToSpan(currentLatLng, latLngList);
    }

    public void setLocationResultListener(MapListenerManager.LocationResultListener locationResultListener) {
        mLocationController.setLocationResultListener(locationResultListener);
    }

    /**
     * set latitude and longitude and name monitor
     *
     * @param locationTransformListener Successful callback
     */
    public void setLocationTransformListener(MapListenerManager.LocationTransformListener locationTransformListener) {
        mLocationController.setLocationTransformListener(locationTransformListener);
    }

    public void setLocationInfoWindowListener(int resId, MapListenerManager.LocationInfoWindowListener locationInfoWindowListener) {
        mLocationController.setLocationInfoWindowListener(resId, locationInfoWindowListener);
    }

    public void setLocationOnMarkerListener(MapListenerManager.LocationOnMarkerClickListener locationOnMarkerListener) {
        mLocationController.setLocationOnMarkerListener(locationOnMarkerListener);
    }

    /**
     * Returns the controller's current marker. This class keeps no marker of its own.
     */
    public Marker getLastMarker() {
        return mLocationController.getCurrentMarker();
    }

    public void setSelfMapStyle() {
        mLocationController.setSelfMapStyle();
    }


    /**
     * Start location and display ui
     */
    public void takeEffect() {
        // The setters in this class only store values. Changes made after takeEffect are not
        // pushed to the controller from here, so configure everything through the Builder first.
        mLocationController.setLocationUiSettings();
        mLocationController.setLocationInfo();
        mLocationController.setLocationStyle();
        mLocationController.setLocationGeocodeSearch();
    }

    /**
     * start location without ui
     */
    public void onlyLocationNoUI() {
        // Only the location info step runs. UI settings, location style and the geocoder are left
        // unset.
        mLocationController.setLocationInfo();
    }

    /**
     * map clear
     */
    public void mapClear() {
        mLocationController.mapClear();
    }

    public int getLocationIcon() {
        return locationIcon;
    }

    public void setLocationIcon(int locationIcon) {
        this.locationIcon = locationIcon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public void setRadiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public boolean isLocationBgTransparent() {
        return isLocationBgTransparent;
    }

    public void setLocationBgTransparent(boolean locationBgTransparent) {
        isLocationBgTransparent = locationBgTransparent;
    }

    public boolean isNeedMoveLocationCenter() {
        return isNeedMoveLocationCenter;
    }

    public void setNeedMoveLocationCenter(boolean needMoveLocationCenter) {
        isNeedMoveLocationCenter = needMoveLocationCenter;
    }

    public boolean isDottedLine() {
        return isDottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        isDottedLine = dottedLine;
    }

    public int getPolyLineWidth() {
        return polyLineWidth;
    }

    public void setPolyLineWidth(int polyLineWidth) {
        this.polyLineWidth = polyLineWidth;
    }

    public int getPolyLineColor() {
        return polyLineColor;
    }

    public void setPolyLineColor(int polyLineColor) {
        this.polyLineColor = polyLineColor;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public static class Builder {
        private LocationUtils target;

        // location initialization
        public Builder(AMap aMap, Context context) {
            target = new LocationUtils(aMap, context);
            // These are colour resource ids from android.R.color, not ARGB values. Anything that
            // reads them must resolve them through Resources before drawing.
            target.setStrokeColor(android.R.color.holo_blue_dark);
            target.setRadiusFillColor(android.R.color.holo_blue_light);
            // Stroke width 5 equals DEFAULT_POLY_LINE_WIDTH only by value; the two are separate
            // settings.
            target.setStrokeWidth(5);
            target.setPolyLineWidth(DEFAULT_POLY_LINE_WIDTH);
            target.setPolyLineColor(android.R.color.holo_blue_light);
        }

        /**
         * No defaults are applied here. Colours and widths stay 0, and locationIcon and
         * zoomPosition stay -1.
         */
        public Builder(Context context) {
            target = new LocationUtils(context);
        }

        public Builder locationEnabled(boolean locationEnabled) {
            target.setLocationEnabled(locationEnabled);
            return this;
        }

        //user defined signature resources
        public Builder locationIcon(int locationIcon) {
            target.setLocationIcon(locationIcon);
            return this;
        }

        /**
         * zoom location
         *
         * @param zoomPosition position of the zoom controls
         */
        public Builder zoomPosition(int zoomPosition) {
            target.setZoomPosition(zoomPosition);
            return this;
        }

        public Builder strokeColor(int strokeColor) {
            target.setStrokeColor(strokeColor);
            return this;
        }

        public Builder radiusFillColor(int radiusFillColor) {
            target.setRadiusFillColor(radiusFillColor);
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            target.setStrokeWidth(strokeWidth);
            return this;
        }

        public Builder isLocationBgTransparent(boolean isLocationBgTransparent) {
            target.setLocationBgTransparent(isLocationBgTransparent);
            return this;
        }

        //whether the map moves to the located point
        public Builder isNeedMoveLocationCenter(boolean isNeedMoveLocationCenter) {
            target.setNeedMoveLocationCenter(isNeedMoveLocationCenter);
            return this;
        }

        public Builder isDottedLine(boolean isDottedLine) {
            target.setDottedLine(isDottedLine);
            return this;
        }

        public Builder setPolyLineWidth(int polyLineWidth) {
            target.setPolyLineWidth(polyLineWidth);
            return this;
        }

        public Builder setPolyLineColor(int polyLineColor) {
            target.setPolyLineColor(polyLineColor);
            return this;
        }

        //build
        public LocationUtils build() {
            // Returns the same instance every time. Builder calls made after build still change
            // the object already handed out.
            return target;
        }
    }

}
