/*
 * Index page of the home pager: it builds two icon grids, one for features and one for place
 * categories, from string-array resources and routes taps to other screens. The presenter is
 * created along with the cached root view in onCreateView. EventBus registration lasts from
 * onCreate to onDestroy, and each RefreshDeviceInfoEvent asks the presenter to fetch device info.
 * Network and API errors go to setCardErrorView with code 1 or 4.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.mvp.BaseMvpFragment;
import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.IndexGridItemBean;
import com.ixmenix.drivingguard.android.event.RefreshDeviceInfoEvent;
import com.ixmenix.drivingguard.android.module.adapters.IndexFeatureGridAdapter;
import com.ixmenix.drivingguard.android.module.area.AreaClassifyActivity;
import com.ixmenix.drivingguard.android.module.area.SearchResultActivity;
import com.ixmenix.drivingguard.android.module.edog.MapEdogActivity;
import com.ixmenix.drivingguard.android.module.edog.emergency.EmergencyActivity;
import com.ixmenix.drivingguard.android.support.ExpandableGridView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexHomeFragment extends BaseMvpFragment<IndexHomeContractor.Presenter> implements IndexHomeContractor.View {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gridFeature)
    ExpandableGridView gridFeature;
    @BindView(R.id.tvLocationMore)
    TextView tvLocationMore;
    @BindView(R.id.gridLocation)
    ExpandableGridView gridLocation;
    @BindView(R.id.layout_main_scroll)
    LinearLayout layoutScroll;

    private String[] features;
    private String[] locations;
    /**
     * The list order fixes each item's grid position; the icon resource later identifies which
     * feature was tapped.
     */
    private List<IndexGridItemBean> listFeatures;
    private List<IndexGridItemBean> listLocations;
    private IndexFeatureGridAdapter indexFeatureGridAdapter;
    private IndexFeatureGridAdapter indexLocationGridAdapter;
    private String locationDistrict;
    private View mRootView;
    Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, paired with unregistering in onDestroy, keeps the subscription
        // alive while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    /**
     * Another screen asks for fresh device info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshDeviceInfoEvent event) {
        // mPresenter is assigned only in onCreateView, so this handler relies on the view having
        // been created before the event arrives.
        mPresenter.getDeviceInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fm_home_index, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // The presenter is created once, together with the cached view, and is not replaced
            // when the view is reused.
            mPresenter = new IndexHomePresenter(this);
            initView();
            setListener();
        } else {
            // Reuse the cached root view: detach it from its previous parent first
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }


    private void initView() {
        initClassify();
        initArea();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initClassify() {
        listFeatures = new ArrayList<>();
        // The resource array needs at least three entries; label i is paired with icon i by index,
        // so reordering the array changes which label shows which icon.
        features = getResources().getStringArray(R.array.index_feature);
        listFeatures.add(new IndexGridItemBean(features[0], R.drawable.ic_index_dzg));
        listFeatures.add(new IndexGridItemBean(features[1], R.drawable.ic_index_yjdh));
        listFeatures.add(new IndexGridItemBean(features[2], R.drawable.ic_index_jqqd));
        indexFeatureGridAdapter = new IndexFeatureGridAdapter(mContext, listFeatures, 0, 1);
        gridFeature.setAdapter(indexFeatureGridAdapter);
        indexFeatureGridAdapter.notifyDataSetChanged();
    }

    private void initArea() {
        listLocations = new ArrayList<>();
        // Needs at least eight entries, paired with the eight icons by index; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        locations = getResources().getStringArray(R.array.index_location_server);
        listLocations.add(new IndexGridItemBean(locations[0], R.drawable.ic_index_ms));
        listLocations.add(new IndexGridItemBean(locations[1], R.drawable.ic_index_jyz));
        listLocations.add(new IndexGridItemBean(locations[2], R.drawable.ic_index_xcd));
        listLocations.add(new IndexGridItemBean(locations[3], R.drawable.ic_index_tcc));
        listLocations.add(new IndexGridItemBean(locations[4], R.drawable.ic_index_qcwx));
        listLocations.add(new IndexGridItemBean(locations[5], R.drawable.ic_index_jd));
        listLocations.add(new IndexGridItemBean(locations[6], R.drawable.ic_index_atm));
        listLocations.add(new IndexGridItemBean(locations[7], R.drawable.ic_index_cs));
        indexLocationGridAdapter = new IndexFeatureGridAdapter(mContext, listLocations, 1);
        gridLocation.setAdapter(indexLocationGridAdapter);
        indexLocationGridAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // The isChecked flag is written before the request runs, so it is set whether or not the
        // user grants the permissions.
        CacheDiskStaticUtils.put("isChecked", "true");
        // Runtime permission requests exist only from API 23 (M); on older versions location
        // permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this).request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").subscribe(granted -> {
            });
        }
    }


    @Override
    public void apiError() {
        super.apiError();
        // Code 4 marks a data error, while netError passes 1 for a network failure.
        setCardErrorView(4);
    }

    @Override
    public void netError(Throwable e) {
        setCardErrorView(1);
    }


    /**
     * @param resultCode 1--- 网络异常 4----数据异常
     * @desc 错误view的处理
     */
    private void setCardErrorView(int resultCode) {

    }


    @SuppressLint("NewApi")
    private void setListener() {
        gridFeature.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing switches on the item's icon resource id rather than its position; an
                // item with no matching case, such as ic_index_jqqd, does nothing when tapped.
                IndexGridItemBean itemBean = (IndexGridItemBean) parent.getAdapter().getItem(position);
                int resId = itemBean.getIcon();
                switch (resId) {
                    case R.drawable.ic_index_dzg:
                        //电子狗
                        BaseActivity.start(MapEdogActivity.class);
                        break;
                    case R.drawable.ic_index_fwgm:
                        //待完善
                        break;
                    case R.drawable.ic_index_yjdh:
                        //应急电话
                        BaseActivity.start(EmergencyActivity.class);
                        break;
                }
            }
        });

        gridLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndexGridItemBean itemBean = (IndexGridItemBean) parent.getAdapter().getItem(position);
                // The tapped category's display label is passed as the keyWord extra, so the
                // search uses the text from index_location_server, for example locations[0] for
                // the first cell.
                Intent intent = new Intent(mContext, SearchResultActivity.class);
                intent.putExtra("keyWord", itemBean.getName());
                startActivity(intent);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void getData() {

    }


    private void pullJump() {
        // The cast assumes this fragment is a page nested in HomeFragment's pager and throws
        // ClassCastException under any other parent; the null check covers a fragment with no
        // parent.
        HomeFragment fragment = (HomeFragment) getParentFragment();
        if (fragment != null) {
            fragment.selectCurrent(0);
        }
    }


    @OnClick({R.id.tvLocationMore})
    public void onViewClicked(View view) {
        // Only tvLocationMore is wired to this handler, and it opens the area classification
        // screen.
        switch (view.getId()) {
            case R.id.tvLocationMore:
                //分类
                BaseActivity.start(AreaClassifyActivity.class);
                break;

        }
    }


}
