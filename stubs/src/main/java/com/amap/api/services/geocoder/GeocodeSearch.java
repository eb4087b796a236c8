// Stand-in for AMap SDK's GeocodeSearch: names a point after the data file's nearest place, on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInData;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The query's radius and coordinate type are ignored here; only the point is used, unlike
        // the real service.
        LatLonPoint point = query.getPoint();
        StandInData.Entry place = StandInData.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(place.formatAddress(), place.city, place.district));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
