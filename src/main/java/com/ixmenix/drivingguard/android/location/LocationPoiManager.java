package com.ixmenix.drivingguard.android.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixmenix.drivingguard.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description poi search
 */
public class LocationPoiManager implements PoiSearch.OnPoiSearchListener {


    private Context mContext;

    /**
     * poi callback
     */
    private MapListenerManager.LocationPoiListener locationPoiListener;

    public LocationPoiManager(Context context) {
        this.mContext = context;
    }

    /**
     * poi callback listener
     */
    public void setLocationPoiListener(MapListenerManager.LocationPoiListener locationPoiListener) {
        // Set this before calling poiSearch, because results are delivered only through this
        // listener.
        this.locationPoiListener = locationPoiListener;
    }

    /**
     * poi search
     *
     * @param keyWord    search content
     * @param city       need to search the city
     * @param pageNum    page number
     * @param pageSize   one page display content number
     * @param isBound    is limit (not used)
     * @param latLonPoint center of the search bound
     */
    public void poiSearch(String keyWord, String city, int pageNum, int pageSize, boolean isBound, LatLonPoint latLonPoint) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);

        // restrict results to the city
        query.setCityLimit(true);
        query.setPageSize(pageSize);

        // set the page to query
        query.setPageNum(pageNum);

        // Each call creates a new PoiSearch. Overlapping searches all report to this object and
        // may finish in any order.
        PoiSearch poiSearch = new PoiSearch(mContext, query);

        // search within 5000 meters around the center point
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000));

        poiSearch.setOnPoiSearchListener(this);

        // The search is asynchronous and its result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the success code
        if (rCode == 1000 && poiResult != null) {
            ArrayList<PoiItem> poiItems = poiResult.getPois(); // returns the search results

            List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys(); // returns the name of the city recommended searches

            List<String> suggestionKeywords = poiResult.getSearchSuggestionKeywords(); // returns recommended search the keywords in the results

            // An empty list still goes to onPoiSearched. Only a null list is reported as an error.
            if (poiItems != null) {
                List<AreaSearchResult> areaSearchResultList = new ArrayList<>();
                // j numbers items 0, 1, 2… within this page only, so positions restart at 0 on
                // every page.
                int j = 0;
                for (PoiItem poiItem : poiItems) {
                    String address = poiItem.getSnippet(); // address
                    String name = poiItem.getTitle(); // name of the point
                    String direction = poiItem.getDirection(); // orientation
                    String businessArea = poiItem.getBusinessArea(); // business district
                    String adName = poiItem.getAdName(); // district

                    AreaSearchResult areaSearchResult = new AreaSearchResult();
                    areaSearchResult.setName(poiItem.getTitle());

                    areaSearchResult.setDistance(poiItem.getDistance());

                    areaSearchResult.setAddress(poiItem.getSnippet());

                    areaSearchResult.setLatLonPoint(poiItem.getLatLonPoint());

                    areaSearchResult.setPosition(j);

                    areaSearchResultList.add(areaSearchResult);
                    j++;
                }
                if (locationPoiListener != null) {
                    locationPoiListener.onPoiSearched(areaSearchResultList);
                }
            } else if (locationPoiListener != null) {
                locationPoiListener.poiSearchedError(mContext.getResources().getString(R.string.poi_search_error));
            }
        } else if (locationPoiListener != null) {
            // The result code is not passed on, so listeners see only a message, not the code.
            locationPoiListener.poiSearchedError("");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
