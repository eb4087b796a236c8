/*
 * Runs a full-screen free-driving map screen that follows the car without a route, shows speed
 * cameras and traffic, and reports distance, time and speed. onCreate needs a fixed order: initTTL
 * creates the voice controller, initView registers it as a navigation listener and obtains the
 * navigation singleton, initEvent uses the map from initView, and checkPermission starts aimless
 * mode and a separate location client once location permission is granted. Navigation callbacks
 * arrive through the voice controller and update camera markers and the trip figures, while
 * location callbacks drive the weak-GPS banner and the permission error dialog.
 */
package com.ixmenix.drivingguard.android.module.edog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AimLessModeStat;
import com.base.common.utils.StatusBarUtils;
import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.mvp.BaseMvpActivity;
import com.base.views.ButtomDialogView;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.aop.ExceptClick;
import com.ixmenix.drivingguard.android.event.LocationStartEvent;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.module.edog.car.AMapCameraOverlay;
import com.ixmenix.drivingguard.android.module.edog.car.CarOverlay;
import com.ixmenix.drivingguard.android.module.edog.tts.TTSController;
import com.ixmenix.drivingguard.android.utils.AnimUtils;
import com.ixmenix.drivingguard.android.utils.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives navigation callbacks via TTSController and location fixes via AMapLocationClient.
 */
public class MapEdogActivity extends BaseMvpActivity implements TTSController.MyAMapNaviListener, AMapLocationListener {
    public static final String TAG = MapEdogActivity.class.getSimpleName();
    @BindView(R.id.mapNaviView)
    AMapNaviView mAMapNaviView;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.top_view)
    TextView topView;
    @BindView(R.id.content_container)
    ConstraintLayout content_container;
    @BindView(R.id.layout_bottom_exit)
    LinearLayout layoutBottomExit;
    @BindView(R.id.layout_error_info)
    LinearLayout layoutErrorInfo;
    @BindView(R.id.layout_km)
    RelativeLayout layoutKm;

    private AMapNavi mAMapNavi;//地图服务相关

    private TTSController mTtsManager;//语音服务相关

    /**
     * Shared by the location notice and the permission error dialog; the error path checks it so
     * two dialogs are never stacked.
     */
    private AlertDialog alertDialog;

    private AMap aMap;

    private AMapLocationClient mLocationClient;

    private AMapCameraOverlay cameraOverlay;//自驾移动 摄像头


    /**
     * Ensures LocationStartEvent is posted only on the first successful fix.
     */
    private boolean isLocationed;//定位成功过


    private CarOverlay carOverlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and lower the status bar is made translucent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_navi_intelligent);
        ButterKnife.bind(this);
        // The map view must receive each activity lifecycle call; the later overrides forward the
        // rest.
        mAMapNaviView.onCreate(savedInstanceState);
        // initTTL must come before initView, because initView registers mTtsManager with the
        // navigation instance.
        initTTL();
        initView();
        initEvent();
        checkPermission();

    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // Records in the disk cache that the check has run, before the outcome is known.
        CacheDiskStaticUtils.put("isChecked", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
            // RxPermissions emits a single true only when both location permissions are granted.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            // Mode 3 is the same mode the settings dialog picks when camera and
                            // traffic updates are both chosen.
                            mAMapNavi.startAimlessMode(3);
                            mAMapNavi.startGPS();
                            initLocation();
                        } else {
                            PermissionManager.with(MapEdogActivity.this).showHintGoSettings(MapEdogActivity.this);
                        }
                    });
        } else {
            // Below Android M, permissions are granted at install time, so tracking starts
            // directly.
            mAMapNavi.startAimlessMode(3);
            mAMapNavi.startGPS();
            initLocation();
        }

    }

    /**
     * 初始化 定位
     */
    private void initLocation() {
        // Non-cancelable notice; its button dismisses it through the alertDialog field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.location_edog_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> alertDialog.dismiss());
        alertDialog = builder.create();
        alertDialog.show();

        AMapLocationClientOption option = new AMapLocationClientOption();
        // Requests a fix every 2000 ms in battery-saving mode; every result goes to
        // onLocationChanged.
        option.setInterval(2000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Uses the application context, so the client does not hold on to the activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * 初始化语音
     */
    private void initTTL() {
        // Created before any camera callback can arrive, but updateCameraInfo still checks for
        // null.
        cameraOverlay = new AMapCameraOverlay(this);
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.setaMapNaviListener(this);
        mTtsManager.init();
    }

    /**
     * 地图操作，控件操作等.
     */
    private void initView() {
        aMap = mAMapNaviView.getMap();
        aMap.setTrafficEnabled(false);
        /*
         * 设置导航界面UI显示内容
         */
        AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();
        viewOptions.setAutoLockCar(true);// 设置是否自动锁车
        // Hides the built-in navigation widgets; speed and trip data are shown in this activity's
        // own views instead.
        viewOptions.setLayoutVisible(false);     //设置是否显示导航界面UI控件（转向指示View、底部数据、全览按钮、缩放按钮以及实时交通按钮），动态设置是否显示导航界面Layout（转向指示View、底部数据、全览按钮、缩放按钮以及实时交通按钮）。
        viewOptions.setTrafficBarEnabled(false);
        viewOptions.setCameraInfoUpdateEnabled(true);//设置摄像头信息是否实时更新
        viewOptions.setTrafficInfoUpdateEnabled(true);//设置交通信息是否实时更新
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_round_car));
        viewOptions.setFourCornersBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_round));
        mAMapNaviView.setViewOptions(viewOptions);
        mAMapNaviView.setCarOverlayVisible(true);
        mAMapNaviView.setLockTilt(50);

        // Must run before checkPermission, which calls mAMapNavi.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(mTtsManager);
    }

    /**
     * 用户操作 等
     */
    private void initEvent() {
        // The custom map style is applied only after the map finishes loading.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LocationUtils locationUtils = new LocationUtils(aMap, MapEdogActivity.this);
                locationUtils.setSelfMapStyle();
            }
        });
    }

    /**
     * Builds a new bottom dialog on each tap. Checkboxes start from the current NaviSetting flags.
     * Submit first disables both update types, then re-enables them according to the choice: eye
     * plus either traffic box gives mode 3 with both enabled, eye alone gives mode 1, and a
     * traffic box alone gives mode 2. When nothing is checked, both updates stay off and the mode
     * is not changed.
     */
    @OnClick(R.id.tv_set)
    public void set(View view) {
        View inflate = View.inflate(this, R.layout.layout_map_dog_set, null);
        final ButtomDialogView dialog = new ButtomDialogView(this, inflate, true);
        RadioGroup radioGroup = inflate.findViewById(R.id.radioGroup);
        RadioButton cb_car_up = inflate.findViewById(R.id.cb_car_up);
        RadioButton cb_north_up = inflate.findViewById(R.id.cb_north_up);
        final CheckBox cb_electronic_eye = inflate.findViewById(R.id.cb_electronic_eye);
        final CheckBox cb_rote = inflate.findViewById(R.id.cb_rote);
        final CheckBox cb_notice = inflate.findViewById(R.id.cb_notice);
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviSetting naviSetting = mAMapNavi.getNaviSetting();
                naviSetting.setCameraInfoUpdateEnabled(false);
                naviSetting.setTrafficInfoUpdateEnabled(false);
                if (cb_electronic_eye.isChecked() && (cb_rote.isChecked() || cb_notice.isChecked())) {
                    mAMapNavi.startAimlessMode(3);
                    naviSetting.setCameraInfoUpdateEnabled(true);
                    naviSetting.setTrafficInfoUpdateEnabled(true);
                } else if (cb_electronic_eye.isChecked()) {
                    mAMapNavi.startAimlessMode(1);
                    naviSetting.setCameraInfoUpdateEnabled(true);
                } else if (cb_rote.isChecked() || cb_notice.isChecked()) {
                    mAMapNavi.startAimlessMode(2);
                    naviSetting.setTrafficInfoUpdateEnabled(true);
                }
                dialog.dismiss();
            }
        };
        inflate.findViewById(R.id.tv_submit).setOnClickListener(onClickListener);
        NaviSetting naviSetting = mAMapNavi.getNaviSetting();
        if (naviSetting.isCameraInfoUpdateEnabled() && naviSetting.isTrafficInfoUpdateEnabled()) {
            cb_electronic_eye.setChecked(true);
            cb_rote.setChecked(true);
            cb_notice.setChecked(true);
        } else if (naviSetting.isCameraInfoUpdateEnabled()) {
            cb_electronic_eye.setChecked(true);
        } else if (naviSetting.isTrafficInfoUpdateEnabled()) {
            cb_rote.setChecked(true);
            cb_notice.setChecked(true);
        }
        // Reflects the current map orientation in the radio buttons.
        if (mAMapNaviView.getNaviMode() == AMapNaviView.CAR_UP_MODE) {
            cb_car_up.setChecked(true);
        } else if (mAMapNaviView.getNaviMode() == AMapNaviView.NORTH_UP_MODE) {
            cb_north_up.setChecked(true);
        }
        // Orientation changes take effect as soon as a radio button is picked, without waiting for
        // submit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cb_car_up) {
                    mAMapNaviView.setNaviMode(AMapNaviView.CAR_UP_MODE);
                } else if (checkedId == R.id.cb_north_up) {
                    mAMapNaviView.setNaviMode(AMapNaviView.NORTH_UP_MODE);
                }
            }
        });
        dialog.show();
    }

    /**
     * One handler for three buttons: exit scales the confirm bar in, back scales it out, and the
     * real exit button closes the screen.
     */
    @OnClick({R.id.tv_bottom_exit, R.id.tv_bottom_back, R.id.tv_bottom_real_exit})
    public void tvBottomExit(View view) {
        if (view.getId() == R.id.tv_bottom_exit) {
            AnimUtils.setScale(0, 1f, layoutBottomExit);
        } else if (view.getId() == R.id.tv_bottom_back) {
            AnimUtils.setScale(1f, 0, layoutBottomExit);
        } else if (view.getId() == R.id.tv_bottom_real_exit) {
            finish();
        }
    }

    @OnClick(R.id.cb_rote_c)
    @ExceptClick
    public void lookRote(View view) {
        // Shows or hides the live traffic layer to match the checkbox state after the click.
        aMap.setTrafficEnabled(((CheckBox) view).isChecked());
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        // Redraws camera markers from each update the navigation sends.
        if (cameraOverlay != null) {
            cameraOverlay.draw(aMap, aMapNaviCameraInfos);
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        Log.d(TAG, "distance=" + aimLessModeStat.getAimlessModeDistance());
        Log.d(TAG, "time=" + aimLessModeStat.getAimlessModeTime());

        // Example: 1500 m over 120 s gives 1500*3600/(120*1000) = 45 km/h; the long literals keep
        // the multiplication from overflowing int.
        int aimlessModeTime = aimLessModeStat.getAimlessModeTime();
        // km/h from meters and seconds; 0 until any time has passed
        int speed = aimlessModeTime > 0
                ? (int) (aimLessModeStat.getAimlessModeDistance() * 3600L / (aimlessModeTime * 1000L)) : 0;

        // Time is shown in whole minutes by integer division, so 119 s displays as 1.
        tvBottomContent.setText(String.format(getResources().getString(R.string.dog_xingshi), String.valueOf(aimLessModeStat.getAimlessModeDistance()), String.valueOf(aimLessModeStat.getAimlessModeTime() / 60)));
        tvSpeed.setText(String.valueOf(speed));
    }


    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    /**
     * Stops aimless mode and navigation before destroying the shared navigation instance, then
     * releases voice, the map view, the location client and the overlays.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNavi.stopAimlessMode();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();

        mTtsManager.destroy();
        mAMapNaviView.onDestroy();
        if (carOverlay != null) {
            carOverlay.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (cameraOverlay != null) {
            cameraOverlay.destroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes and error codes other than the ones handled here are ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (!isLocationed) {
                    EventBus.getDefault().post(new LocationStartEvent());
                    isLocationed = true;
                }

                // Bad or unknown GPS accuracy shows a red strip the height of the status bar above
                // the error layout, and good accuracy hides both again.
                switch (aMapLocation.getGpsAccuracyStatus()) {
                    case AMapLocation.GPS_ACCURACY_BAD:
                    case AMapLocation.GPS_ACCURACY_UNKNOWN:
                        // weak or unknown GPS signal
                        if (layoutErrorInfo.getVisibility() == View.GONE) {//关闭状态
                            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
                            topView.setBackgroundColor(getResources().getColor(R.color.color_d1f84444));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight); //设置高
                            topView.setLayoutParams(lp);
                            layoutErrorInfo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case AMapLocation.GPS_ACCURACY_GOOD:
                        // good GPS signal
                        if (layoutErrorInfo.getVisibility() == View.VISIBLE) {
                            layoutErrorInfo.setVisibility(View.GONE);
                            topView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                        break;
                }
            } else if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || aMapLocation.getErrorCode() == 13) {
                // Shown unless a dialog is already showing, and not while finishing. Confirming
                // also closes the activity.
                if ((alertDialog == null || !alertDialog.isShowing()) && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.location_permission_message_error));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        // Dismisses through the field, which holds this dialog once create has
                        // run, and then closes the screen.
                        alertDialog.dismiss();
                        this.finish();
                    });
                    alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        }
    }
}
