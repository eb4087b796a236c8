/*
 * Requests the live weather for a city code through AMap WeatherSearch and forwards the
 * LocalWeatherLive result to a listener. Each init call builds a new query and a new search, and
 * the result arrives later on the listener callback. A failed search or an empty result is only
 * logged, so the listener hears about successes only.
 */
package com.ixmenix.drivingguard.android.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

/**
 * Description weather search
 */
public class LocationWeatherManager implements WeatherSearch.OnWeatherSearchListener {

    private Context mContext;

    /**
     * weather callback listeners
     */
    private MapListenerManager.LocationWeatherListener locationWeatherListener;

    /**
     * Takes only the context; the listener is set separately through setLocationWeatherListener.
     */
    public LocationWeatherManager(Context context) {
        this.mContext = context;
    }

    /**
     * weather initialization
     * @param cityCode city code
     */
    public void init(String cityCode) {
        //Query live weather of the city
        WeatherSearchQuery searchQuery = new WeatherSearchQuery(cityCode, WeatherSearchQuery.WEATHER_TYPE_LIVE);

        //Search weather
        WeatherSearch weatherSearch = new WeatherSearch(mContext);
        //Set of WeatherSearch.OnWeatherSearchListener
        weatherSearch.setOnWeatherSearchListener(this);

        //Set up queries
        weatherSearch.setQuery(searchQuery);

        //Search weather information asynchronously; the result arrives in onWeatherLiveSearched
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * The field is read only when the result arrives, so setting the listener after init but
     * before the callback still delivers the result.
     */
    public void setLocationWeatherListener(MapListenerManager.LocationWeatherListener locationWeatherListener) {
        this.locationWeatherListener = locationWeatherListener;
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
        // 1000 is the success code
        if (rCode == 1000) {
            // A success code with a null result or no live data is logged, and no callback fires.
            if (result != null && result.getLiveResult() != null) {
                LocalWeatherLive weatherLive = result.getLiveResult();

                //weather information callback
                if (locationWeatherListener != null) {
                    locationWeatherListener.onWeatherLiveSearched(weatherLive);
                }
            } else {
                Log.e("LocationWeatherManager", "weather no data");
            }
        } else {
            // Failure codes are logged only, and the listener is not notified.
            Log.e("LocationWeatherManager", "rCode==" + rCode);
        }
    }

    /**
     * Left empty because init only requests WEATHER_TYPE_LIVE.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {

    }
}
