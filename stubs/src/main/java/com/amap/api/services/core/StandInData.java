// Stand-in for AMap's servers: places, road cameras, traffic notices and live weather from amap/places.csv, and the device's last fix.
package com.amap.api.services.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInData {

    /** A place, a road camera (cameraType >= 0) or a traffic notice (cameraType -1, text set). */
    public static final class Entry {
        public String id, city, district = "", type = "", name, address = "", text;
        public double latitude, longitude;
        public int cameraType = -1, speedLimit;

        public String formatAddress() {
            return address + ", " + district + ", " + city;
        }
    }

    public static final List<Entry> PLACES = new ArrayList<>();
    public static final List<Entry> ROAD_POINTS = new ArrayList<>();
    private static final Map<String, String[]> WEATHER = new HashMap<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInData.class.getClassLoader().getResourceAsStream("amap/places.csv"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 4) {
                    continue;
                }
                Entry e = new Entry();
                e.city = f[1];
                if (f[0].equals("place")) {
                    e.id = "P" + PLACES.size();
                    e.district = f[2];
                    e.type = f[3];
                    e.name = f[4];
                    e.latitude = Double.parseDouble(f[5]);
                    e.longitude = Double.parseDouble(f[6]);
                    e.address = f[7];
                    PLACES.add(e);
                } else if (f[0].equals("camera") || f[0].equals("traffic")) {
                    e.latitude = Double.parseDouble(f[2]);
                    e.longitude = Double.parseDouble(f[3]);
                    if (f[0].equals("camera")) {
                        e.speedLimit = Integer.parseInt(f[4]);
                        e.cameraType = Integer.parseInt(f[5]);
                        e.name = f[6];
                    } else {
                        e.name = f[4];
                        e.text = f[5];
                    }
                    ROAD_POINTS.add(e);
                } else if (f[0].equals("weather")) {
                    WEATHER.put(f[1].toLowerCase(), new String[]{f[1], f[2], f[3]});
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {city, weather, temperature} of the city, or null. */
    public static String[] weather(String city) {
        return city == null ? null : WEATHER.get(city.toLowerCase());
    }

    /** Keyword (empty = any) is a case-insensitive part of the name or type; city (empty = any) matches. */
    public static boolean matches(Entry place, String keyword, String city) {
        String k = keyword == null ? "" : keyword.toLowerCase();
        return (place.name.toLowerCase().contains(k) || place.type.toLowerCase().contains(k))
                && (city == null || city.isEmpty() || place.city.equalsIgnoreCase(city));
    }

    public static Entry nearest(double latitude, double longitude) {
        Entry best = null;
        for (Entry place : PLACES) {
            if (best == null || distance(latitude, longitude, place.latitude, place.longitude)
                    < distance(latitude, longitude, best.latitude, best.longitude)) {
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing from the first point to the second, degrees clockwise from north. */
    public static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The device's last known fix: GPS first, then network; null if neither has one. */
    public static Location lastFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
