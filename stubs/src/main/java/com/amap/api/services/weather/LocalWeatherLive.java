// Stand-in for AMap SDK's LocalWeatherLive: a city's current weather.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String city;
    private final String weather;
    private final String temperature;

    LocalWeatherLive(String city, String weather, String temperature) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    /** One of "Sunny", "Cloudy", "Overcast", "Light rain". */
    public String getWeather() {
        return weather;
    }

    /** Degrees Celsius. */
    public String getTemperature() {
        return temperature;
    }
}
