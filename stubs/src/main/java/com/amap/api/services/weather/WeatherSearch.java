// Stand-in for AMap SDK's WeatherSearch: a city's live weather from the data file, on the main looper.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInData;

public class WeatherSearch {

    /** Answer code for a city without data or a forecast query. */
    private static final int NO_DATA = 1901;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final String[] weather = StandInData.weather(q.getCity());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Forecast queries always get null with code 1901 in this stub, whereas the AMap
                // SDK answers them with forecast data.
                if (q.getType() != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                    listener.onWeatherForecastSearched(null, NO_DATA);
                } else if (weather == null) {
                    listener.onWeatherLiveSearched(null, NO_DATA);
                } else {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(q,
                            new LocalWeatherLive(weather[0], weather[1], weather[2])), 1000);
                }
            }
        });
    }
}
