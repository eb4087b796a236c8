/*
 * Shows the results of a keyword place search around the user's current position on a map.
 * Start-up reads the keyword, sets up the map and LocationUtils with this activity as its
 * location, marker and POI listener, then requests a fix. LocationResult stores the fix and calls
 * search, which clears the map, marks the own position and starts the POI query; onPoiSearched
 * then places numbered markers and fits the camera. The chosen result, set by a marker tap or by a
 * single-result list, fills the bottom card and is the target of the navigation button. A new
 * intent reruns the search with a new keyword, reusing the stored fix when there is one.
 */
package com.ixmenix.drivingguard.android.module.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.base.mvp.BaseMvpActivity;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.aop.ExceptClick;
import com.ixmenix.drivingguard.android.event.LocationStartEvent;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.location.LocationCircle;
import com.ixmenix.drivingguard.android.location.LocationUtils;
import com.ixmenix.drivingguard.android.location.MapListenerManager;
import com.ixmenix.drivingguard.android.utils.AnimUtils;
import com.ixmenix.drivingguard.android.utils.ToastUtils;
import com.ixmenix.drivingguard.android.utils.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseMvpActivity implements
    MapListenerManager.LocationPoiListener,
    MapListenerManager.LocationOnMarkerClickListener,
    MapListenerManager.LocationResultListener {

  @BindView(R.id.mapView)
  TextureMapView mapView;
  /**
   * Taken from mapView in initData, so the click handlers and callbacks rely on onCreate having
   * run.
   */
  private AMap mAMap;
  //位置工具类
  private LocationUtils locationUtils;
  //添加半径
  private LocationCircle locationCircle;
  //自己的经纬度
  private LatLng myLatLng;
  /**
   * The result shown in the bottom card and used by tvGo; null until a marker is tapped or a
   * search returns exactly one result.
   */
  private AreaSearchResult areaSearchResult;
  @BindView(R.id.layout_bottom)
  ConstraintLayout layoutBottom;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_search_num)
  TextView tvSearchNum;
  @BindView(R.id.tv_area_search_name)
  TextView tvAreaSearchName;
  @BindView(R.id.tv_area_search_address)
  TextView tvAreaSearchAddress;
  @BindView(R.id.tv_search_distance)
  TextView tvSearchDistance;
  //关键字
  private String keyWord;
  private String address; // 当前地址
  /**
   * Last fix from LocationUtils; search reads its city, so search must not run while this is null,
   * which onNewIntent checks.
   */
  private AMapLocation aMapLocation;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_result);
    ButterKnife.bind(this);
    // The map view gets each lifecycle call forwarded; the onResume, onPause, onSaveInstanceState
    // and onDestroy overrides further down do the same.
    mapView.onCreate(savedInstanceState);// 此方法必须重写
    initData();
  }

  /**
   * Reuses the last location fix and only swaps the keyword; with no fix yet, starts the location
   * and searches once it comes. The old bottom card is hidden until a new result is chosen.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    //隐藏底部布局
    layoutBottom.setVisibility(View.GONE);
    //获取最新的关键字
    keyWord = intent.getStringExtra("keyWord");
    tvContent.setText(keyWord);

    //重新搜索
    showLoading();
    if (aMapLocation == null) {
      locationUtils.startLocation();
    } else {
      search();
    }
  }

  private void initData() {
    keyWord = getIntent().getStringExtra("keyWord");
    tvContent.setText(keyWord);

    mAMap = mapView.getMap();

    locationCircle = new LocationCircle(mAMap);

    mAMap.setTrafficEnabled(false);

    // Built with locationEnabled(false), and both listeners are set before takeEffect;
    // startLocation below then reports through LocationResult or LocationResultError.
    locationUtils = new LocationUtils.Builder(mAMap, this).locationEnabled(false).build();
    locationUtils.setLocationResultListener(this);
    locationUtils.setLocationOnMarkerListener(this);
    locationUtils.takeEffect();

    //开始定位
    showLoading();
    locationUtils.startLocation();
  }

  @Override
  public void onPoiSearched(List<AreaSearchResult> list) {
    hideLoading();
    if (list.size() > 0) {
      /**
       * 优化显示在地图可视范围内
       */
      List<LatLng> latLngList = new ArrayList<>();
      for (int i = 0; i < list.size(); i++){
        AreaSearchResult areaSearchResult = list.get(i);
        // Positions are one-based, so the first result shows 1 on its marker and in the bottom
        // card.
        areaSearchResult.setPosition(i + 1);
        LatLng latLng = new LatLng(areaSearchResult.getLatLonPoint().getLatitude(), areaSearchResult.getLatLonPoint().getLongitude());
        latLngList.add(latLng);

        //设置maker
        View view = View.inflate(SearchResultActivity.this, R.layout.layout_map_marker_view, null);
        TextView tvNum = view.findViewById(R.id.tv_marker_num);
        tvNum.setText(String.valueOf(areaSearchResult.getPosition()));
        // Each marker carries its result as its object, which onMarkerClick casts back to fill the
        // card.
        locationUtils.addMarker(latLng, areaSearchResult, view, false);
      }
      //如果是一条数据的话，直接显示底部布局
      if (list.size() == 1){
        areaSearchResult = list.get(0);
        setLayoutBottom(list.get(0));
      }
      //获取显示在可视区域大小
      locationUtils.zoomToSpan(null, latLngList);
    } else {
      // With no hits only a toast is shown; the own-position marker added by search stays on the
      // map.
      ToastUtils.show(getResources().getString(R.string.search_no_data));
    }

  }

  @Override
  public void poiSearchedError(String error) {
    // Only the loading indicator is cleared; the error text is not shown.
    hideLoading();
  }

  @Override
  public void onMarkerClick(Marker marker) {
    // The cast works for result markers because onPoiSearched attached an AreaSearchResult to each
    // of them.
    areaSearchResult = (AreaSearchResult) marker.getObject();
    setLayoutBottom(areaSearchResult);
  }

  @Override
  public void LocationResult(LatLng latLng, String address, AMapLocation aMapLocation) {
    // A LocationStartEvent goes out on the default EventBus for every fix delivered, before the
    // search starts.
    EventBus.getDefault().post(new LocationStartEvent());
    myLatLng = latLng;

    this.aMapLocation = aMapLocation;

    this.address = address;
    search();
  }

  public void search() {

    // Clearing first removes the markers of the previous search, so a repeated search through
    // onNewIntent starts from an empty map.
    locationUtils.mapClear();

    View view = View.inflate(this, R.layout.layout_location_person, null);
    Marker marker = locationUtils.addMarker(myLatLng, view);
    marker.setAutoOverturnInfoWindow(true);
    locationCircle.addLocationMarker(myLatLng);

    /**
     * @getCity 默认为定位城市(如果为定位不传递)
     */
    String city = aMapLocation.getCity();
    LatLonPoint latLonPoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);
    //搜索关键字周围
    locationUtils.setPoiManager(this, keyWord, city, 0, 20, true, latLonPoint);
  }

  @Override
  public void LocationResultError(int code) {
    hideLoading();
    // Code 13 is handled like the permission error and gets the permission message; every other
    // code gets the general location message.
    if (code == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || code == 13) {
      ToastUtils.show(getResources().getString(R.string.location_permission_message_error));
    } else {
      ToastUtils.show(getResources().getString(R.string.location_message_error));
    }
  }


  /**
   * 地图点击事件
   */
  @OnClick({R.id.cb_rote_c, R.id.iv_back})
  @ExceptClick //添加防重复点击事件
  public void lookRote(View view) {
    if (view.getId() == R.id.iv_back) {
      finish();
    } else if (view.getId() == R.id.cb_rote_c) {
      // The traffic layer follows the checkbox state after the tap; initData turned it off at
      // start.
      mAMap.setTrafficEnabled(((CheckBox) view).isChecked());
    }
  }

  @OnClick({R.id.tv_go, R.id.tv_content})
  public void tvGo(View view) {
    if (view.getId() == R.id.tv_go) {
      // Navigation needs both the own position and a chosen result (a marker tap or the single
      // result). Otherwise the tap does nothing.
      if (myLatLng != null && areaSearchResult != null) {
        locationUtils.openMobileSoftMap(myLatLng, new LatLng(areaSearchResult.getLatLonPoint().getLatitude(), areaSearchResult.getLatLonPoint().getLongitude()), areaSearchResult.getName());
      }
    } else if (view.getId() == R.id.tv_content) {
      // Tapping the keyword text starts AreaSearchActivity; this screen is left open.
      start(AreaSearchActivity.class);
    }
  }

  /**
   * 底部布局设置
   */
  private void setLayoutBottom(AreaSearchResult areaSearchResult) {
    // The scale-in animation runs only when the card is hidden, so choosing another marker while
    // it shows just swaps the text.
    if (layoutBottom.getVisibility() == View.GONE) {
      AnimUtils.setScaleCenter(0.0f, 1.0f, layoutBottom);
    }

    tvSearchNum.setText(String.valueOf(areaSearchResult.getPosition()));
    tvAreaSearchName.setText(areaSearchResult.getName());
    tvAreaSearchAddress.setText(areaSearchResult.getAddress());
    String distance;
    // Distances above 1000 switch to kilometres: 2500 becomes 2.5, goes through Tool.double1string
    // and gets "km" appended; exactly 1000 stays "1000m".
    if (areaSearchResult.getDistance() > 1000) {
      distance = Tool.double1string(areaSearchResult.getDistance() / 1000.0) + "km";
    } else {
      distance = areaSearchResult.getDistance() + "m";
    }
    tvSearchDistance.setText(distance);
  }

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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (locationCircle != null) {
      locationCircle.onDestroy();
    }
    mapView.onDestroy();
    // locationUtils has no null check, so this relies on initData having run in onCreate.
    locationUtils.onDestroy();
  }
}
