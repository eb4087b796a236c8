/*
 * Lets the user pick a place on a map and returns its coordinates and address to the calling
 * activity. startLocation leads to LocationResult, which stores the fix and moves the camera. Each
 * camera stop not caused by a list tap resets the list to one entry at the camera center and runs
 * a nearby search for page 1, 20 results per page; onPoiSearched appends the results. Load more
 * fetches later pages around that same first entry. The title-bar button reverse-geocodes the
 * checked entry, and getAddressInfo puts it into the result and finishes. The callbacks share
 * resultData, currentPage, myLatLng and isItemClickAction.
 */
package com.ixmenix.drivingguard.android.location.signin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.base.mvp.BaseMvpActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图-发送位置信息
 */

public class LocationSignInActivity extends BaseMvpActivity implements AMap.OnCameraChangeListener,
        MapListenerManager.LocationMapLoadedListener, MapListenerManager.LocationResultListener, OnRefreshLoadMoreListener
        , MapListenerManager.LocationPoiListener, MapListenerManager.LocationTransformListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.send_self_location_map)
    TextureMapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_self_location)
    TextView tvLocation;
    @BindView(R.id.rlNoContent)
    RelativeLayout rlNoContent;
    /**
     * Shared with the adapter, which gets this same list at construction, so it is only cleared
     * and filled in place and then followed by notifyDataSetChanged; entry 0 is always the
     * camera-center entry.
     */
    private List<AreaSearchResult> resultData;
    /**
     * Stays null until the first location fix; while null, camera stops start no search and the
     * location button retries locating instead of recentering.
     */
    private LatLng myLatLng;
    private ProgressDialog progressDialog;
    private AMap aMap;
    private LocationUtils locationUtils;
    private LocationSignInAdapter locationSignInAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_sign_in);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Called after lat2Address resolves the confirmed point; an empty address keeps the screen
     * open with a toast instead of returning a result.
     */
    @Override
    public void getAddressInfo(LatLng latLng, String address) {
        if (!TextUtils.isEmpty(address)) {
            // The launching intent is reused as the result data, so the caller reads latitude,
            // longitude and address extras from it.
            Intent intent = getIntent();
            intent.putExtra("latitude", latLng.latitude);
            intent.putExtra("longitude", latLng.longitude);
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(getResources().getString(R.string.send_self_location));
        }
    }

    /**
     * Page number sent to the nearby search: reset to 1 on each camera stop, raised by load more
     * and lowered again when a later page fails.
     */
    private int currentPage = 1;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Later pages are searched around entry 0, the camera-center entry, so every page shares
        // page 1's center; with an empty list only the footer is closed after 500 ms.
        if (resultData != null && resultData.size() > 0) {
            currentPage++;
            locationUtils.setPoiManager(this, "", "",
                    currentPage, 20, false, new LatLonPoint(resultData.get(0).getLatLonPoint().getLatitude(), resultData.get(0).getLatLonPoint().getLongitude()));
        } else {
            smartRefreshLayout.finishLoadMore(500);
        }
    }

    /**
     * Snaps the target item to the start of the list rather than the nearest edge, so item 0 lands
     * at the top after a new search.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * The map must be obtained before LocationUtils is built on it, and its listeners are
     * registered before takeEffect; startLocation runs last, after the list and adapter exist,
     * which the camera callbacks it leads to use.
     */
    private void initData() {
        titleBar.getTitleRight().setVisibility(View.VISIBLE);
        titleBar.getTitleRight().setText(getString(R.string.dialog_positive_string));
        titleBar.getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry whose isCheck is true is reverse-geocoded, and the answer comes back
                // through getAddressInfo; if no entry is checked, nothing happens.
                if (resultData.size() > 0) {
                    for (AreaSearchResult areaSearchResult : resultData) {
                        if (areaSearchResult.isCheck())
                            locationUtils.lat2Address(areaSearchResult.getLatLonPoint());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.send_self_location));
                }
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnCameraChangeListener(this);
        locationUtils = new LocationUtils.Builder(aMap, this)
                .locationIcon(-1)
                .build();
        locationUtils.setLocationResultListener(this);
        locationUtils.setLocationTransformListener(this);
        locationUtils.setLocationMapLoadedListener(this);
        locationUtils.takeEffect();

        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentering on a known fix ends in onCameraChangeFinish, which rebuilds the list
                // around it; without a fix, locating is started again.
                if (myLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLatLng));
                } else {
                    locationUtils.startLocation();
                }
            }
        });
        resultData = new ArrayList<>();
        locationSignInAdapter = new LocationSignInAdapter(resultData);
        locationSignInAdapter.setOnItemClickListener(onItemClickListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only paging is used, so pull-to-refresh is turned off and onRefresh stays empty.
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(locationSignInAdapter);
        locationUtils.startLocation();
    }

    /**
     * Set when a list tap moves the camera, so the following onCameraChangeFinish keeps the
     * current list and selection instead of rebuilding them; that callback clears it again.
     */
    private boolean isItemClickAction;

    LocationSignInAdapter.OnItemClickListener onItemClickListener = new LocationSignInAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // Tapping the row that is already selected does nothing, so the camera only moves when
            // the choice changes.
            if (
                    position !=
                            locationSignInAdapter.getSelectedPosition()
                    ) {
                AreaSearchResult areaSearchResult = resultData.get(position);
                LatLng latLng = new LatLng(areaSearchResult.getLatLonPoint().getLatitude(), areaSearchResult.getLatLonPoint().getLongitude());
                isItemClickAction = true;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                locationSignInAdapter.setSelectedPosition(position);
                locationSignInAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Example: after the user drags the map, the list becomes [my location at the new center],
        // row 0 is selected, currentPage is 1 and a 20-result search starts around that point;
        // nothing of this happens before the first fix.
        if (myLatLng != null) {
            if (!isItemClickAction) {
                AreaSearchResult result = new AreaSearchResult();
                result.setName(getResources().getString(R.string.my_location_address));
                LatLonPoint latLonPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
                result.setLatLonPoint(latLonPoint);
                resultData.clear();
                currentPage = 1;
                resultData.add(result);
                locationSignInAdapter.setSelectedPosition(0);
                // A new search starts only when the progress dialog is not already showing, which
                // is the case while an earlier search is pending.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                    locationUtils.setPoiManager(this, "", "", currentPage
                            , 20, false, latLonPoint);
                }
            }
            if (isItemClickAction) isItemClickAction = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * The pin is placed by screen pixels at the camera center instead of by coordinates, so it
     * stays over the point that onCameraChangeFinish reads as the map pans.
     */
    @Override
    public void onMapLoaded() {
        LatLng target = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(target);
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)))
                .setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * TextureMapView needs these lifecycle calls forwarded from the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The dialog is dismissed and dropped here so no window stays attached to the finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        locationUtils.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onPoiSearched(List<AreaSearchResult> result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        for (AreaSearchResult areaSearchResult : result) {
            if (areaSearchResult != null && areaSearchResult.getPoiID() != null && areaSearchResult.getLatLonPoint() != null) {
                resultData.add(areaSearchResult);
            }
        }
        locationSignInAdapter.notifyDataSetChanged();
        // A later page only closes the load-more footer; page 1 scrolls back to the top so the new
        // center entry is visible.
        if (currentPage > 1) {
            smartRefreshLayout.finishLoadMore(500);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(LocationSignInActivity.this);
                    topSmoothScroller.setTargetPosition(0);
                    linearLayoutManager.startSmoothScroll(topSmoothScroller);
                }
            });
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
        rlNoContent.setVisibility(View.GONE);
    }

    /**
     * The list keeps what it already holds; only the dialog and the footer are closed.
     */
    @Override
    public void poiSearchedError(String error) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // A failed load more is asked again on the next one.
        if (currentPage > 1) currentPage--;
        smartRefreshLayout.finishLoadMore(500);
    }


    /**
     * Moving the camera here triggers onCameraChangeFinish, which now sees myLatLng set and starts
     * the first search.
     */
    @Override
    public void LocationResult(LatLng latLng, String address, AMapLocation aMapLocation) {
        myLatLng = latLng;
        locationUtils.moveLocationCamera(myLatLng);
    }

    @Override
    public void LocationResultError(int code) {
        // The empty view replaces the list whenever locating fails.
        rlNoContent.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        // error codes 12 and 13 are reported as a permission problem
        if (code == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || code == 13) {
            ToastUtils.show(getResources().getString(R.string.location_permission_message_error));
        } else {
            ToastUtils.show(getResources().getString(R.string.location_message_error));
        }
    }
}
