/*
 * Picks a weather icon for an ImageView by comparing a weather string, in a fixed order, against
 * eighteen string resources and setting the drawable paired with the first one that matches. A
 * string that matches none of them gets ic_weather_duoyun. The weather string is fixed at
 * construction, so one instance serves one value, and the context is used only to read the string
 * resources.
 */
package com.ixmenix.drivingguard.android.location;

import android.content.Context;
import android.widget.ImageView;

import com.ixmenix.drivingguard.android.R;

public class LocationWeatherIconManager {
    private Context mContext;

    /**
     * Must not be null: setWeatherIcon calls equals on it and would throw a NullPointerException.
     */
    private String weather;

    public LocationWeatherIconManager(Context context, String weather) {
        this.mContext = context;
        this.weather = weather;
    }

    /**
     * Each branch reads its resource string again until one matches, so a late match such as
     * weather_zhongyu costs eighteen lookups. Matching uses exact, case-sensitive equals against
     * the resource in the context's current locale.
     */
    public void setWeatherIcon(ImageView imageView) {
        // Because the comparison values are resources, a weather string in a different language
        // from the active resources matches nothing and falls to the default.
        if (weather.equals(mContext.getResources().getString(R.string.weather_baoyu))) {
            imageView.setImageResource(R.drawable.ic_weather_baoyu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_daxue))) {
            imageView.setImageResource(R.drawable.ic_weather_daxue);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_dayu))) {
            imageView.setImageResource(R.drawable.ic_weather_dayu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_duoyun))) {
            imageView.setImageResource(R.drawable.ic_weather_duoyun);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_leizhenyu))) {
            imageView.setImageResource(R.drawable.ic_weather_leizhenyu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_qing))) {
            imageView.setImageResource(R.drawable.ic_weather_qing);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_shachenbao))) {
            imageView.setImageResource(R.drawable.ic_weather_shachenbao);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_wu))) {
            imageView.setImageResource(R.drawable.ic_weather_wu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_wumai))) {
            imageView.setImageResource(R.drawable.ic_weather_wumai);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_xiaoxue))) {
            imageView.setImageResource(R.drawable.ic_weather_xiaoxue);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_xiaoyu))) {
            imageView.setImageResource(R.drawable.ic_weather_xiaoyu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_xue))) {
            imageView.setImageResource(R.drawable.ic_weather_xue);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_yin))) {
            imageView.setImageResource(R.drawable.ic_weather_yin);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_yujiaxue))) {
            // The drawable name here differs from the string key: weather_yujiaxue maps to
            // ic_weather_yjx.
            imageView.setImageResource(R.drawable.ic_weather_yjx);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_zhenxue))) {
            imageView.setImageResource(R.drawable.ic_weather_zhenxue);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_zhenyu))) {
            imageView.setImageResource(R.drawable.ic_weather_zhenyu);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_zhongxue))) {
            imageView.setImageResource(R.drawable.ic_weather_zhongxue);
        } else if (weather.equals(mContext.getResources().getString(R.string.weather_zhongyu))) {
            imageView.setImageResource(R.drawable.ic_weather_zhongyu);
        } else {
            // Unmatched text, an empty string included, shows the same icon as an exact
            // weather_duoyun match, so the two cases look alike on screen.
            imageView.setImageResource(R.drawable.ic_weather_duoyun);
        }
    }
}
