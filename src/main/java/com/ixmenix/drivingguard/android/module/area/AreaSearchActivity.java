/*
 * Runs a keyword place search that sends the user's city and position, and keeps a history of
 * chosen results. Creation starts a location request, and LocationResult stores the position and
 * city that every search needs. Typing, refresh and load more each ask locationUtils for one page
 * through a listener from latestSearch. Replies fill areaSearchResults and switch between the
 * results list, the history group and the empty view. Choosing a result or pressing the search key
 * moves it to the front of the history, saves that history as JSON in the disk cache and opens
 * SearchResultActivity; onResume reloads it.
 */
package com.ixmenix.drivingguard.android.module.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.base.common.utils.StatusBarUtils;
import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.mvp.BaseMvpActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.LocationStartEvent;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.module.adapters.AreaSearchCacheListAdapter;
import com.ixmenix.drivingguard.android.module.adapters.AreaSearchListAdapter;
import com.ixmenix.drivingguard.android.support.GlobalLoadingStatusView;
import com.ixmenix.drivingguard.android.support.MyNestedScrollView;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaSearchActivity extends BaseMvpActivity implements AreaSearchCacheListAdapter.AreaSearchDeleteInterface, MapListenerManager.LocationPoiListener, Inputtips.InputtipsListener, MapListenerManager.LocationResultListener, OnRefreshLoadMoreListener {

    /**
     * Disk cache key for the history, stored as the Gson JSON of a list of AreaSearchResult;
     * clearSearch writes an empty string there instead.
     */
    public static final String CACHE_SEARCH_LIST = "area_search_cache_list";
    private AreaSearchListAdapter areaSearchListAdapter;
    private AreaSearchCacheListAdapter areaSearchCacheListAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.recyclerList)
    SmartRefreshLayout recyclerList;
    /**
     * Both lists are created once in initView and handed to their adapters, so code changes them
     * in place and never replaces them.
     */
    private List<AreaSearchResult> areaSearchResults;
    private List<AreaSearchResult> areaSearchCacheResults;

    private LocationUtils locationUtils;
    /**
     * Null until the first location result arrives; while it is empty, typing shows a location
     * error instead of searching.
     */
    private String defaultCity;
    @BindView(R.id.empty_layout)
    View emptyView;
    @BindView(R.id.recyclerCacheList)
    RecyclerView recyclerCacheList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.layoutCacheGroup)
    Group layoutCacheGroup;
    @BindView(R.id.scroll)
    MyNestedScrollView scroll;
    /**
     * Page numbers start at 1. Text changes and refresh reset the page to 1, and load more
     * increments it; a failed load more takes it back.
     */
    private int currentPage;
    private String keyWord;
    // Searches asked so far; latestSearch passes on the answer to the last one only.
    private int searchCount;

    /**
     * Set by LocationResult and passed as the point of each search request, so searches need a
     * location result first.
     */
    private LatLng myLatLng;
    /**
     * While true, initData shows the history group when history exists; itemClick sets it to false
     * so coming back from the result screen refills the history without showing it over the
     * current view.
     */
    private boolean isNeedShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_search);
        ButterKnife.bind(this);

        initView();

        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so an entry saved by itemClick just before leaving
        // is in the list on return.
        initData();
    }

    private void initData() {
        // A missing or empty cache string, such as after clearSearch, skips parsing and leaves the
        // current list as it is.
        final String cacheString = CacheDiskStaticUtils.getString(CACHE_SEARCH_LIST);
        if (!TextUtils.isEmpty(cacheString)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AreaSearchResult objects rather than maps.
            List<AreaSearchResult> cachedResults = gson.fromJson(cacheString, new TypeToken<List<AreaSearchResult>>() {
            }.getType());
            if (cachedResults != null && cachedResults.size() > 0) {
                // Clearing and refilling keeps the same list instance the adapter was given.
                areaSearchCacheResults.clear();
                areaSearchCacheResults.addAll(cachedResults);
                areaSearchCacheListAdapter.notifyDataSetChanged();
                if (isNeedShow && cachedResults.size() > 0) {
                    layoutCacheGroup.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Page and keyword are reset on every change, even when no search follows, so a
                // later refresh or load more works on the current text.
                currentPage = 1;
                keyWord = s.toString();
                // Three cases: text with a known city starts a search, no city yet shows a toast
                // and changes nothing, and empty text puts back the history or the empty view.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(defaultCity)) {
                    areaSearchResults.clear();
                    // Results are cleared first so page 1 replaces the list rather than adding to
                    // it; the request passes the page number, 20 and the current position.
                    locationUtils.setPoiManager(latestSearch(), s.toString(), defaultCity, currentPage, 20, true, new LatLonPoint(myLatLng.latitude, myLatLng.longitude));
                } else if (TextUtils.isEmpty(defaultCity)) {
                    ToastUtils.show(getResources().getString(R.string.location_error));
                } else {
                    if (recyclerList.getVisibility() == View.VISIBLE)
                        recyclerList.setVisibility(View.GONE);
                    if (areaSearchCacheResults.size() > 0)
                        layoutCacheGroup.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        // Position -1 tells itemClick to build a new history entry from the typed
                        // text.
                        itemClick(-1, etSearch.getText().toString());
                    } else {
                        ToastUtils.show(getResources().getString(R.string.search_hint));
                    }
                }
                return false;
            }
        });

    }

    private void initView() {
        GlobalLoadingStatusView statusView = new GlobalLoadingStatusView(this);
        statusView.setViewShow(emptyView);
        emptyView.setVisibility(View.VISIBLE);

        // layoutTop gets a new full-width ConstraintLayout params object with the status bar's
        // height, replacing any params it had from the layout file.
        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        layoutTop.setLayoutParams(layoutParam);

        locationUtils = new LocationUtils.Builder(this).build();
        locationUtils.setLocationResultListener(this);
        locationUtils.onlyLocationNoUI();
        // Location starts here, before any search, because LocationResult must arrive before
        // typing can search.
        locationUtils.startLocation();

        areaSearchResults = new ArrayList<>();

        areaSearchCacheResults = new ArrayList<>();

        recyclerCacheList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the history list moves with the enclosing scroll view rather
        // than scrolling on its own.
        recyclerCacheList.setNestedScrollingEnabled(false);
        recyclerCacheList.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        areaSearchCacheListAdapter = new AreaSearchCacheListAdapter(areaSearchCacheResults, this);
        areaSearchCacheListAdapter.setAreaSearchDeleteInterface(this);
        recyclerCacheList.setAdapter(areaSearchCacheListAdapter);

        // This activity handles both pull-to-refresh and load more for the results list.
        recyclerList.setOnRefreshLoadMoreListener(this);
        areaSearchListAdapter = new AreaSearchListAdapter(areaSearchResults, this);
        recyclerView.setAdapter(areaSearchListAdapter);

    }

    @OnClick(R.id.tv_clear)
    public void clearSearch(View v) {
        areaSearchCacheResults.clear();
        areaSearchCacheListAdapter.notifyDataSetChanged();
        // An empty string, not JSON, is saved; initData treats it as no history.
        CacheDiskStaticUtils.put(CACHE_SEARCH_LIST, "");
        if (areaSearchCacheResults.size() <= 0) {
            layoutCacheGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the search with the stored entry's name and moves that entry to the front of the
     * history. For a history of A, B, C, a tap at position 2 gives C, A, B, which is saved and
     * shown.
     */
    public void cacheListItemClick(int position, String keyWord) {
        AreaSearchResult areaSearchResult = areaSearchCacheResults.get(position);
        if (areaSearchResult != null) {
            Intent intent = new Intent(AreaSearchActivity.this, SearchResultActivity.class);
            intent.putExtra("keyWord", areaSearchResult.getName());
            startActivity(intent);
        }

        areaSearchCacheResults.remove(position);
        areaSearchCacheResults.add(0, areaSearchResult);
        CacheDiskStaticUtils.put(CACHE_SEARCH_LIST, new Gson().toJson(areaSearchCacheResults));
        areaSearchCacheListAdapter.notifyDataSetChanged();
    }

    public void listItemClick(int position, String keyWord) {
        itemClick(position, keyWord);
    }

    public void itemClick(int position, String keyWord) {
        //存入搜索历史缓存，最多保留10条
        AreaSearchResult areaSearchResult;
        // A position of -1 means a typed keyword; any other value indexes the current results
        // list.
        if (-1 != position) {
            areaSearchResult = areaSearchResults.get(position);
        } else {
            areaSearchResult = new AreaSearchResult();
            areaSearchResult.setName(keyWord);
        }

        // Entries are matched by name, so choosing a name already in the history moves it to the
        // front instead of adding a copy. The break is needed because going on with the for-each
        // after remove would throw ConcurrentModificationException.
        for (AreaSearchResult result : areaSearchCacheResults) {
            if (result.getName().equals(areaSearchResult.getName())) {
                areaSearchCacheResults.remove(result);
                break;
            }
        }
        areaSearchCacheResults.add(0, areaSearchResult);
        // At most one entry can be over the limit here: with 10 saved entries and a new name the
        // list reaches 11 and the oldest, at the end, is dropped; a repeated name keeps the size,
        // since its old copy was removed.
        if (areaSearchCacheResults.size() > 10) {
            areaSearchCacheResults.remove(areaSearchCacheResults.size() - 1);
        }
        CacheDiskStaticUtils.put(CACHE_SEARCH_LIST, new Gson().toJson(areaSearchCacheResults));
        isNeedShow = false;

        Intent intent = new Intent(AreaSearchActivity.this, SearchResultActivity.class);
        // The extra carries the keyWord argument as given, which is the typed text in the search
        // key path.
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
    }

    @Override
    public void delete(int position) {
        // Called through the delete interface set on the history adapter; the cache is rewritten
        // so the removal survives the next initData.
        areaSearchCacheResults.remove(position);
        areaSearchCacheListAdapter.notifyDataSetChanged();
        CacheDiskStaticUtils.put(CACHE_SEARCH_LIST, new Gson().toJson(areaSearchCacheResults));
        if (areaSearchCacheResults.size() <= 0) {
            layoutCacheGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void LocationResult(LatLng latLng, String address, AMapLocation aMapLocation) {
        // A LocationStartEvent is posted on each location result, before the stored position and
        // city are updated.
        EventBus.getDefault().post(new LocationStartEvent());

        myLatLng = latLng;
        defaultCity = aMapLocation.getCity();
    }

    @Override
    public void onPoiSearched(List<AreaSearchResult> aroundSearchResults) {
        // If the text was cleared while a request was pending, the reply is dropped and the
        // history or the empty view comes back.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            areaSearchListAdapter.notifyDataSetChanged();
            noSearchMore();
            return;
        }

        for (AreaSearchResult result : aroundSearchResults) {
            // Entries missing a POI id or coordinates are skipped; the list is appended to, which
            // is how load more pages build on earlier ones.
            if (result.getPoiID() != null && result.getLatLonPoint() != null)
                areaSearchResults.add(result);
        }

        areaSearchListAdapter.notifyDataSetChanged();

        // Any rows show the results list and hide the history group and empty view; no rows hide
        // both lists and show the empty view.
        if (areaSearchResults.size() > 0) {

            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            if (recyclerList.getVisibility() == View.GONE) {
                layoutCacheGroup.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
            }
        } else {
            if (recyclerList.getVisibility() == View.VISIBLE) {
                recyclerList.setVisibility(View.GONE);
            }
            if (layoutCacheGroup.getVisibility() == View.VISIBLE) {
                layoutCacheGroup.setVisibility(View.GONE);
            }
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        // A page above 1 means this reply answers load more, so that indicator is the one stopped,
        // after 500 ms.
        if (currentPage > 1) {
            recyclerList.finishLoadMore(500);
        } else {
            recyclerList.finishRefresh(500);
        }
    }

    @Override
    public void poiSearchedError(String error) {
        // A failed load more is asked again on the next one.
        if (currentPage > 1) {
            currentPage--;
            recyclerList.finishLoadMore(500);
        } else {
            recyclerList.finishRefresh(500);
        }
    }

    /**
     * Listener for a new search: only the answer to the latest search asked reaches this screen,
     * so answers for earlier keywords still pending are dropped.
     */
    private MapListenerManager.LocationPoiListener latestSearch() {
        // Example: three quick keystrokes ask searches 1, 2 and 3; if the reply to search 2
        // arrives after 3 was asked, asked is 2 but searchCount is 3, so it is dropped.
        final int asked = ++searchCount;
        return new MapListenerManager.LocationPoiListener() {
            @Override
            public void onPoiSearched(List<AreaSearchResult> list) {
                if (asked == searchCount) AreaSearchActivity.this.onPoiSearched(list);
            }

            @Override
            public void poiSearchedError(String error) {
                if (asked == searchCount) AreaSearchActivity.this.poiSearchedError(error);
            }
        };
    }

    /**
     * Hides the results and shows the history group when it has entries, or the empty view
     * otherwise.
     */
    private void noSearchMore() {
        if (recyclerList.getVisibility() == View.VISIBLE)
            recyclerList.setVisibility(View.GONE);
        if (areaSearchCacheResults.size() > 0) {
            layoutCacheGroup.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            layoutCacheGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {

    }

    /**
     * The back and search icons both just close the screen.
     */
    @OnClick({R.id.ivBack, R.id.iv_search})
    public void onViewClicked(View view) {
        finish();
    }

    @OnClick(R.id.et_search)
    public void onViewSearchClicked(View view) {

    }

    @Override
    protected void onDestroy() {
        isNeedShow = true; //退出此页面再进入需要显示搜索历史
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again by poiSearchedError on failure;
        // the list is not cleared, so the new page is appended, for example page 2 after page 1.
        currentPage++;
        locationUtils.setPoiManager(latestSearch(), keyWord, defaultCity, currentPage, 20, true, new LatLonPoint(myLatLng.latitude, myLatLng.longitude));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no keyword, the refresh indicator is just stopped after 500 ms; otherwise page 1 is
        // asked again after clearing the results.
        if (!TextUtils.isEmpty(keyWord)) {
            currentPage = 1;
            areaSearchResults.clear();
            locationUtils.setPoiManager(latestSearch(), keyWord, defaultCity, currentPage, 20, true, new LatLonPoint(myLatLng.latitude, myLatLng.longitude));
        } else {
            refreshLayout.finishRefresh(500);
        }
    }

    @Override
    public void LocationResultError(int errorCode) {

    }
}
