/*
 * Lets the user pick their current position on an AMap map and return it to the caller. onCreate
 * binds the views and forwards the saved state to the MapView. It then sets up the confirm button
 * and starts a location request. Each location result places a marker and circle, moves the camera
 * and stores the position and address. Confirming sends both back with RESULT_OK. The activity
 * lifecycle callbacks are forwarded to the MapView, and the location helpers are released in
 * onDestroy.
 */
package com.ixmenix.drivingguard.android.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.base.mvp.BaseMvpActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.LocationCircle;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

public class GouldLocationActivity extends BaseMvpActivity implements MapListenerManager.LocationResultListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.map_location)
    MapView mapView;


    private AMap aMap;
    private LocationUtils locationUtils;
    private LocationCircle locationCircle;
    /**
     * Starts empty so confirming before any location result is refused.
     */
    private String address = "";
    private LatLng myLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gould_location);
        ButterKnife.bind(this);
        // The MapView needs its onCreate with the saved state before getMap is used in initView.
        mapView.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        titleBar.getTitleRight().setVisibility(View.VISIBLE);
        titleBar.getTitleRight().setText(getString(R.string.dialog_positive_string));
        titleBar.getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the address and the position must have arrived from LocationResult;
                // otherwise the user only sees an error toast.
                if (TextUtils.isEmpty(address) || myLatLng == null) {
                    ToastUtils.show(getString(R.string.custom_locaerror));
                    return;
                }
                // Reuses the incoming intent as the result, adding latitude, longitude and address
                // extras to it.
                Intent intent = getIntent();
                intent.putExtra("latitude", myLatLng.latitude);
                intent.putExtra("longitude", myLatLng.longitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        // Fetches the map from the view only once.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        locationUtils = new LocationUtils.Builder(aMap, this)
                .locationEnabled(false)
                .build();
        locationCircle = new LocationCircle(aMap);
        // The listener is registered before startLocation, so the first result reaches
        // LocationResult.
        locationUtils.setLocationResultListener(this);
        locationUtils.takeEffect();
        locationUtils.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理

        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationCircle is null-checked here, while locationUtils is released directly.
        if (locationCircle != null) {
            locationCircle.onDestroy();
        }
        locationUtils.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void LocationResult(LatLng latLng, String address, AMapLocation aMapLocation) {
        // Each result inflates a fresh marker view for the new position.
        View customMarkView = View.inflate(this, R.layout.layout_location_person, null);
        locationUtils.addMarker(latLng, customMarkView);
        locationCircle.addLocationMarker(latLng);
        locationUtils.moveLocationCamera(latLng);
        // Storing the position and address last is what enables the confirm button.
        myLatLng = latLng;
        this.address = address;
    }

    @Override
    public void LocationResultError(int errorCode) {

        // 12 and 13 are reported when location permission is missing
        switch (errorCode) {
            case AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION: {
                ToastUtils.show(getResources().getString(R.string.location_permission_message_error));
                break;
            }
            case 13: {
                ToastUtils.show(getResources().getString(R.string.location_permission_message_error));
                break;
            }
            // Any other error code gets the general location failure message.
            default: {
                ToastUtils.show(getResources().getString(R.string.location_message_error));
            }
        }

    }
}
