/*
 * "Mine" tab: it shows a time-of-day greeting and background, live weather for the current city,
 * and entries that open the warning, about, downloaded-photo and web help or privacy screens.
 * Location starts in onCreate, each location fix triggers a weather lookup for that city, and the
 * weather callback fills the text views. EventBus network-change events set isRunoWifi. While that
 * flag is set, the help and privacy entries show a toast instead of opening the web page. Unlike
 * the other home pages, the view is inflated and bound on every onCreateView and unbound in
 * onDestroyView.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.weather.LocalWeatherLive;
import com.base.mvp.BaseMvpFragment;
import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.NetWorkChangeEvent;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.module.mine.AboutActivity;
import com.ixmenix.drivingguard.android.module.mine.help.DefaultWebActivity;
import com.ixmenix.drivingguard.android.module.mine.photos.LocalPhotoVideoActivity;
import com.ixmenix.drivingguard.android.module.mine.warning.WarningActivity;
import com.ixmenix.drivingguard.android.utils.DateUtil;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends BaseMvpFragment implements MapListenerManager.LocationResultListener, MapListenerManager.LocationWeatherListener {
    @BindView(R.id.tvTopBg)
    ImageView tvTopBg;
    @BindView(R.id.tvPmAm)
    TextView tvPmAm;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.ll_phone_help)
    LinearLayout llPhoneHelp;
    @BindView(R.id.tv_downphoto)
    TextView tvDownphoto;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_hideclause)
    TextView tvHideclause;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.iv_warning)
    ImageView ivWarning;

    Unbinder unbinder;
    private LocationUtils locationUtils;
    /**
     * False until the first NetWorkChangeEvent arrives; after that it reflects whether the current
     * network's name starts with "Runo_".
     */
    private boolean isRunoWifi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Location starts before any view exists, so location and weather results can arrive while
        // the view fields are still null or already unbound.
        initLocation();
    }

    private void initLocation() {
        locationUtils = new LocationUtils.Builder(getActivity()).build();
        locationUtils.setLocationResultListener(this);
        locationUtils.onlyLocationNoUI();
        // Listener and mode are set before startLocation so the first result goes to this
        // fragment.
        locationUtils.startLocation();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home_mine, container, false);
        // Each call binds a freshly inflated view, and onDestroyView unbinds it, so every bind is
        // matched by exactly one unbind.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        String[] array = getResources().getStringArray(R.array.apm);
        // DateUtil.apm() indexes the apm string array and must stay within its length; a value of
        // 2 also selects the night background, and any other value selects the day background.
        tvPmAm.setText(String.format(getString(R.string.weather_time_state), array[DateUtil.apm()]));
        if (DateUtil.apm() == 2) {
            tvTopBg.setBackground(getResources().getDrawable(R.drawable.ic_mine_top_night));
        } else {
            tvTopBg.setBackground(getResources().getDrawable(R.drawable.ic_mine_top_day));
        }
    }


    @OnClick({R.id.iv_warning, R.id.tv_about, R.id.tv_downphoto, R.id.tv_help, R.id.tv_hideclause, R.id.ll_phone_help})
    public void onViewClicked(View view) {
        // Only the help and privacy cases fill this bundle; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_warning:
                //预警通知
                BaseActivity.start(WarningActivity.class);
                break;
            case R.id.tv_about:
                //关于我们
                AboutActivity.start(AboutActivity.class);
                break;
            case R.id.tv_downphoto:
                //已下载照片
                BaseActivity.start(LocalPhotoVideoActivity.class);
                break;
            case R.id.tv_help:
                // The isHelp or isHide flag tells DefaultWebActivity which page to open; while on
                // a "Runo_" network the comm_wifi toast is shown instead.
                if (!isRunoWifi) {
                    bundle.putBoolean("isHelp", true);
                    bundle.putString("title", getString(R.string.mine_help));
                    DefaultWebActivity.start(DefaultWebActivity.class, bundle);
                } else {
                    ToastUtils.show(getString(R.string.comm_wifi));
                }
                break;
            case R.id.tv_hideclause:
                if (!isRunoWifi) {
                    bundle.putBoolean("isHide", true);
                    bundle.putString("title", getString(R.string.mine_hide));
                    DefaultWebActivity.start(DefaultWebActivity.class, bundle);
                } else {
                    ToastUtils.show(getString(R.string.comm_wifi));
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, which is why the weather callback checks
        // tvTemperature before writing.
        unbinder.unbind();
    }


    @Override
    public void LocationResult(LatLng lng, String address, AMapLocation mapLocation) {
        // Each location fix sends the fix's city to a weather lookup with this fragment as
        // listener, so repeated fixes trigger repeated lookups.
        locationUtils.setWeatherManager(this, mapLocation.getCity());
    }

    @Override
    public void LocationResultError(int errorCode) {
        // 定位失败
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLive live) {
        // A null result leaves the previous temperature and weather text unchanged, and one that
        // comes while the view is gone (views unbound) is dropped.
        if (live != null && tvTemperature != null) {
            // Temperature goes through the weather_sheshidu format, and the weather line joins
            // city and conditions with a full-width comma, for example "city，conditions".
            tvTemperature.setText(String.format(getResources().getString(R.string.weather_sheshidu), live.getTemperature()));
            tvWeather.setText(String.format("%s，%s", live.getCity(), live.getWeather()));
        }
    }

    /*网络变化*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkChangeEvent event) {
        String networName = event.wifiName;
        // TextUtils.isEmpty covers both null and "", so an event with no network name clears the
        // flag; for example "Runo_01" sets it and "HomeNet" clears it.
        if (!TextUtils.isEmpty(networName) && networName.startsWith("Runo_")) {
            isRunoWifi = true;
        } else {
            isRunoWifi = false;
        }
    }

}
