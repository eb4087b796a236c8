package com.ixmenix.drivingguard.android.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.ui.BaseActivity;
import com.base.ui.BaseFragment;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.area.AreaSearchActivity;
import com.ixmenix.drivingguard.android.module.weather.WeatherActivity;

/**
 * Service shortcuts: call customer service, search places, and the weather page.
 */
public class ServiceHomeFragment extends BaseFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_customer_service, R.id.iv_area_search, R.id.iv_area_weather})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_customer_service:
                // The hotline AboutActivity dials.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-555-0100")));
                break;
            case R.id.iv_area_search:
                BaseActivity.start(AreaSearchActivity.class);
                break;
            case R.id.iv_area_weather:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.service_weather));
                bundle.putString("url", getString(R.string.service_weather_url));
                BaseActivity.start(WeatherActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
