// Stand-in for AMap SDK's LocalWeatherForecastResult: forecasts are not served by the stand-in.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
