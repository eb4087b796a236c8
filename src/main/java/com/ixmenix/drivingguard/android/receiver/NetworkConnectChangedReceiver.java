package com.ixmenix.drivingguard.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmenix.drivingguard.android.event.NetWorkChangeEvent;
import com.ixmenix.drivingguard.android.utils.WifiAdmin;

import org.greenrobot.eventbus.EventBus;

/**
 * On a Wi-Fi or connectivity change posts NetWorkChangeEvent with the connected Wi-Fi's SSID
 * without quotes, or "" when not on Wi-Fi.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetWorkChangeEvent(WifiAdmin.getWifiName(context)));
    }
}
