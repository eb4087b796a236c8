// Stand-in for AMap SDK's AMapLocationClient: reports the fixes Android's LocationManager has, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInData;

public class AMapLocationClient {

    /** Accuracy in metres up to which a fix counts as a good GPS signal. */
    private static final float GOOD_ACCURACY = 30;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            // Repeats at the option's interval unless one fix was asked for.
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (!StandInData.hasPermission(context)) {
            AMapLocation error = new AMapLocation("");
            error.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            error.errorInfo = "Location permission missing";
            return error;
        }
        Location fix = StandInData.lastFix(context);
        if (fix == null) {
            AMapLocation error = new AMapLocation("");
            error.errorCode = AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES;
            error.errorInfo = "No fix from the GPS or network provider";
            return error;
        }
        AMapLocation location = new AMapLocation(fix);
        // The place fields come from the nearest StandInData entry, where AMap's SDK fills them by
        // reverse geocoding the fix.
        StandInData.Entry place = StandInData.nearest(fix.getLatitude(), fix.getLongitude());
        if (place != null) {
            location.city = place.city;
            location.district = place.district;
            location.address = place.formatAddress();
            location.poiName = place.name;
        }
        location.gpsAccuracyStatus = fix.hasAccuracy() && fix.getAccuracy() <= GOOD_ACCURACY
                ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD;
        return location;
    }
}
