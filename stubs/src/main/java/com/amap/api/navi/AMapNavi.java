// Stand-in for AMap SDK's AMapNavi: cruise (aimless) mode fed by the device's fixes every second, with cameras and traffic notices from the data file.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AMapNavi {

    /** Aimless mode bits: 1 cameras, 2 traffic, 3 both. */
    private static final int MODE_CAMERA = 1, MODE_TRAFFIC = 2;
    /** Cameras and notices this far ahead (metres) are reported. */
    private static final int AHEAD = 300;
    private static final String[] CAMERA_NAMES = {"Speed camera", "Surveillance camera", "Traffic light camera"};

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private final Set<StandInData.Entry> announced = new HashSet<>();
    private int mode;
    private long startTime;
    private double distance;
    private Location lastFix;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            cruise();
            handler.postDelayed(this, 1000);
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    /** Starts the cruise, or only changes its mode when it runs already. */
    public void startAimlessMode(int aimlessMode) {
        if (mode == 0) {
            startTime = SystemClock.uptimeMillis();
            distance = 0;
            lastFix = null;
            announced.clear();
            handler.post(tick);
        }
        mode = aimlessMode;
    }

    public void stopAimlessMode() {
        mode = 0;
        handler.removeCallbacks(tick);
    }

    /**
     * Always returns true and starts nothing here, unlike the real AMapNavi, which starts GPS
     * positioning; the cruise reads the device's last known fix instead.
     */
    public boolean startGPS() {
        return true;
    }

    /**
     * Does nothing in this stub, unlike the real AMapNavi, which stops the running navigation.
     */
    public void stopNavi() {
    }

    public void destroy() {
        stopAimlessMode();
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    /** One cruise step: position, trip statistics, cameras ahead and new voice prompts. */
    private void cruise() {
        List<AMapNaviListener> targets = new ArrayList<>(listeners);
        Location fix = StandInData.hasPermission(context) ? StandInData.lastFix(context) : null;
        if (fix != null) {
            if (lastFix != null) {
                distance += StandInData.distance(lastFix.getLatitude(), lastFix.getLongitude(), fix.getLatitude(), fix.getLongitude());
            }
            lastFix = fix;
            AMapNaviLocation location = new AMapNaviLocation(fix);
            for (AMapNaviListener listener : targets) {
                listener.onLocationChange(location);
            }
        }
        AimLessModeStat stat = new AimLessModeStat((int) distance, (int) ((SystemClock.uptimeMillis() - startTime) / 1000));
        for (AMapNaviListener listener : targets) {
            listener.updateAimlessModeStatistics(stat);
        }
        if (fix == null) {
            return;
        }
        boolean cameras = (mode & MODE_CAMERA) != 0 && naviSetting.isCameraInfoUpdateEnabled();
        boolean traffic = (mode & MODE_TRAFFIC) != 0 && naviSetting.isTrafficInfoUpdateEnabled();
        List<AMapNaviCameraInfo> infos = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (StandInData.Entry point : StandInData.ROAD_POINTS) {
            boolean camera = point.cameraType >= 0;
            double d = StandInData.distance(fix.getLatitude(), fix.getLongitude(), point.latitude, point.longitude);
            if ((camera ? !cameras : !traffic) || d > AHEAD || !ahead(fix, point)) {
                continue;
            }
            if (camera) {
                infos.add(new AMapNaviCameraInfo(point.cameraType, point.speedLimit, point.longitude, point.latitude, (int) d));
            }
            // Each camera or notice is spoken the first time it comes up.
            if (announced.add(point)) {
                texts.add(camera ? CAMERA_NAMES[point.cameraType] + " ahead"
                        + (point.speedLimit > 0 ? ", limit " + point.speedLimit + " km/h" : "") : point.text);
            }
        }
        for (AMapNaviListener listener : targets) {
            if (cameras) {
                listener.updateCameraInfo(infos.toArray(new AMapNaviCameraInfo[0]));
            }
            for (String text : texts) {
                listener.onGetNavigationText(text);
            }
        }
    }

    /** Within 90 degrees of the heading; any direction when the fix has no bearing. */
    private static boolean ahead(Location fix, StandInData.Entry point) {
        if (!fix.hasBearing()) {
            return true;
        }
        double to = StandInData.bearing(fix.getLatitude(), fix.getLongitude(), point.latitude, point.longitude);
        double diff = Math.abs(to - fix.getBearing()) % 360;
        return Math.min(diff, 360 - diff) <= 90;
    }
}
