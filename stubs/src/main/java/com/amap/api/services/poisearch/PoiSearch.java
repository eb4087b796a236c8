// Stand-in for AMap SDK's PoiSearch: finds the data file's places for the query and bound, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        /**
         * Kept only for getCityLimit; search() never reads it, while the AMap SDK uses it to keep
         * results inside the city.
         */
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** 0 and 1 both mean the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, which searches off the calling thread, this stub runs the whole search
     * on the calling thread and only posts the answer to the main looper, always with code 1000.
     */
    public void searchPOIAsyn() {
        final PoiResult result = search();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    /** Matching places in the city and bound, nearest first, cut to the asked page. */
    private PoiResult search() {
        List<PoiItem> found = new ArrayList<>();
        for (StandInData.Entry place : StandInData.PLACES) {
            if (!StandInData.matches(place, query.getQueryString(), query.getCity())
                    || !StandInData.matches(place, query.getCategory(), null)) {
                continue;
            }
            PoiItem item = new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name, place.address);
            item.setAdName(place.district);
            if (bound != null) {
                int distance = (int) Math.round(StandInData.distance(bound.getCenter().getLatitude(),
                        bound.getCenter().getLongitude(), place.latitude, place.longitude));
                if (distance > bound.getRange()) {
                    continue;
                }
                item.setDistance(distance);
            }
            found.add(item);
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        int size = query.getPageSize() > 0 ? query.getPageSize() : 20;
        int from = Math.min((Math.max(query.getPageNum(), 1) - 1) * size, found.size());
        int to = Math.min(from + size, found.size());
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), (found.size() + size - 1) / size);
    }
}
