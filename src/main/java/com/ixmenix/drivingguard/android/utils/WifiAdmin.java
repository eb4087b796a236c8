/*
 * Reads the Wi-Fi state through the application context. isWifiConnected asks ConnectivityManager
 * for the Wi-Fi network's info. getWifiName uses that check as a gate before it reads the SSID
 * from WifiManager.
 */
package com.ixmenix.drivingguard.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class WifiAdmin {

    /**
     * True when a Wi-Fi network is connected.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device with no Wi-Fi network info gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The connected Wi-Fi's SSID without quotes, or "" when not on Wi-Fi.
     */
    public static String getWifiName(Context context) {
        if (!isWifiConnected(context)) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // Removes every double quote, so an SSID reported in quotes comes back bare.
        return ssid == null ? "" : ssid.replace("\"", "");
    }
}
