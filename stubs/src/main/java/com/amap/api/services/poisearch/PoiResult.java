// Stand-in for AMap SDK's PoiResult: one page of a place search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, int pageCount) {
        this.query = query;
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Always empty here; the AMap SDK can suggest cities when a search finds nothing.
     */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return Collections.emptyList();
    }

    public List<String> getSearchSuggestionKeywords() {
        return Collections.emptyList();
    }
}
