// Stand-in for AMap SDK's Inputtips: the data file's places whose name or type holds the keyword, in the city, on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (StandInData.Entry place : StandInData.PLACES) {
            // Places outside the query's city are always dropped here, while the real service
            // gives the city only as a preference unless a city limit is set.
            if (StandInData.matches(place, query.getKeyword(), query.getCity())) {
                Tip tip = new Tip();
                tip.poiID = place.id;
                tip.name = place.name;
                tip.district = place.district;
                tip.address = place.address;
                tip.point = new LatLonPoint(place.latitude, place.longitude);
                tips.add(tip);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }
}
