/*
 * Wraps an AMap map and a location client in one object that an activity configures step by step.
 * It covers UI controls and a custom map style, the my-location dot, a one-shot location fix,
 * marker and info-window callbacks, reverse geocoding, polylines with camera fitting, markers, and
 * hand-off to POI, weather and external route helpers. Most setup methods quietly return unless
 * their listener was registered first. Call setLocationResultListener before setLocationStyle,
 * setLocationInfo and startLocation, and call setLocationTransformListener before
 * setLocationGeocodeSearch and lat2Address. The map, the client, the style, the geocoder and the
 * last marker added are shared across calls, and onDestroy drops the listeners and destroys the
 * client.
 */
package com.ixmenix.drivingguard.android.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LocationController {

	private AMapLocationClient mLocationClient;

	private AMap mAMap;

	private MyLocationStyle myLocationStyle;

	private Context mContext;

	private LocationUtils locationUtils;

	/**
	 * Last marker added by the overloads that attach data; the view-only overload leaves it
	 * unchanged.
	 */
	private Marker currentMarker;

	private LocationManager.OnMarkerClickListenerImpl onMarkerClickListener;

	private LocationManager.InfoWindowAdapterImpl infoWindowAdapter;

	private GeocodeSearch mGeocodeSearch;

	private MapListenerManager.LocationMapLoadedListener locationMapLoadedListener;

	private MapListenerManager.LocationTransformListener locationTransformListener;

	private MapListenerManager.LocationResultListener locationResultListener;

	/**
	 * The client is given the application context rather than the activity passed in.
	 */
	public LocationController(Context context, AMap aMap,
			LocationUtils locationUtils) {
		mContext = context;
		mAMap = aMap;
		this.locationUtils = locationUtils;
		mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
		myLocationStyle = new MyLocationStyle();

	}

	/**
	 * Creates only the location client; the map, style and utils stay null, so methods that touch
	 * the map or style need the other constructor.
	 */
	public LocationController(Context context,
			LocationUtils locationUtils) {
		mContext = context;
		mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
	}

	/**
	 * 设置地图中的定位，指南针，缩放等UI
	 */
	public void setLocationUiSettings() {
		UiSettings uiSettings = mAMap.getUiSettings();
		uiSettings.setZoomPosition(locationUtils.getZoomPosition()); // 设置缩放控件的位置
		uiSettings.setScaleControlsEnabled(false);//不显示屏幕左下角比例尺控件
		uiSettings.setZoomControlsEnabled(false); // 设置缩放控制按钮是否显示
		uiSettings.setCompassEnabled(false); // 设置指南针是否显示
		uiSettings.setLogoPosition(0); // 设置地图logo的位置（左下角）
		uiSettings.setMyLocationButtonEnabled(false); // 设置定位按钮是否显示


		// The custom style is applied only once the map reports loaded, and before the caller's
		// own loaded callback runs.
		mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				setSelfMapStyle();


				if (locationMapLoadedListener!=null) {
					locationMapLoadedListener.onMapLoaded();
				}
			}

		});
	}

	/**
	 * 设置定位小蓝点显示方式
	 */
	public void setLocationStyle() {
		// Returns without styling unless a result listener is set and the utils supply an icon; an
		// icon value of -1 means none.
		if (locationResultListener == null) {
			return;
		}
		if (locationUtils.getLocationIcon() == -1) {
			return;
		}

		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(
						mContext.getResources(),
						locationUtils.getLocationIcon())));// 设置小蓝点的图标
		myLocationStyle.anchor(0.5f, 0.5f);

		// The transparent branch sets no stroke width, so the style keeps whatever width it
		// already had.
		if (locationUtils.isLocationBgTransparent()) {
			myLocationStyle.radiusFillColor(android.R.color.transparent);
			myLocationStyle.strokeColor(android.R.color.transparent);
		} else {
			myLocationStyle.radiusFillColor(mContext.getResources().getColor(locationUtils.getRadiusFillColor()));
			myLocationStyle.strokeColor(mContext.getResources().getColor(locationUtils.getStrokeColor()));
			myLocationStyle.strokeWidth(locationUtils.getStrokeWidth());
		}

		mAMap.setMyLocationStyle(myLocationStyle);
	}

	/**
	 * 初始化定位参数配置
	 */
	public void setLocationInfo() {
		if (locationResultListener == null) {
			return;
		}
		// Requests a single fix in battery-saving mode with address data, no cache, a 30 s HTTP
		// timeout, active Wi-Fi scanning and mock locations refused. Because only one fix is
		// returned, startLocation must be called again for a fresh position.
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		option.setLocationCacheEnable(false);
		// 设置返回地址信息
		option.setNeedAddress(true);
		option.setOnceLocation(true);

		option.setHttpTimeOut(30000);
		option.setWifiActiveScan(true);
		option.setMockEnable(false);

		mLocationClient.setLocationOption(option);
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		// Without a result listener this shows a toast and starts nothing.
		if (locationResultListener == null) {
			Toast.makeText(mContext,
					mContext.getString(R.string.location_linstener),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (mAMap!=null) {
			mAMap.setMyLocationEnabled(locationUtils.isLocationEnabled());// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		}

		// 设置定位监听
		if (locationUtils!=null) {
			// A new LocationManager is built on each call, carrying this controller, the result
			// listener and whether to recenter the map on the fix.
			mLocationClient.setLocationListener(new LocationManager(this,locationResultListener,locationUtils.isNeedMoveLocationCenter()));
		}else {
			mLocationClient.setLocationListener(new LocationManager(this,locationResultListener,false));
		}
		mLocationClient.startLocation();
	}

	/**
	 * 地图加载事件监听
	 */
	public void setLocationMapLoadedListener(MapListenerManager.LocationMapLoadedListener mapLoadedListener) {
		locationMapLoadedListener = mapLoadedListener;
	}

	/**
	 * 点标记信息弹出窗样式自定义（UI设定）
	 * @param layout
	 */

	public void setLocationInfoWindowListener(int layout,
			MapListenerManager.LocationInfoWindowListener infoWindowListener) {
		if (infoWindowListener == null) {
			return;
		}
		// One adapter serves as the info-window adapter, the marker click listener and the map
		// click listener.
		infoWindowAdapter = new LocationManager.InfoWindowAdapterImpl(mContext,layout,infoWindowListener);
		mAMap.setInfoWindowAdapter(infoWindowAdapter);
		// This replaces any marker click listener set by setLocationOnMarkerListener, and that
		// method replaces this one, so whichever runs later wins.
		mAMap.setOnMarkerClickListener(infoWindowAdapter);
		mAMap.setOnMapClickListener(infoWindowAdapter);
	}

	/**
	 * 点标记信息弹出窗口点击事件
	 */

	public void setLocationOnMarkerListener(MapListenerManager.LocationOnMarkerClickListener onMarkerClickListener) {
		if (onMarkerClickListener == null) {
			return;
		}
		this.onMarkerClickListener = new LocationManager.OnMarkerClickListenerImpl(onMarkerClickListener);
		mAMap.setOnMarkerClickListener(this.onMarkerClickListener);
	}

	/**
	 * 开启逆地理编码监听（需开启位置转换监听）
	 */
	public void lat2Address(LatLonPoint latLonPoint){
		if (mGeocodeSearch != null) {
			// Reverse geocodes within 200 m in the library's own coordinate system, and the answer
			// arrives asynchronously at the transform listener. Nothing happens until
			// setLocationGeocodeSearch has created the geocoder.
			RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
			mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
		}
	}

	/**
	 * 开启位置转换监听
	 */
	public void setLocationGeocodeSearch() {
		if (locationTransformListener == null) {
			return;
		}
		// Each call builds a new geocoder, replacing the earlier one and its listener.
		mGeocodeSearch = new GeocodeSearch(mContext);
		mGeocodeSearch
				.setOnGeocodeSearchListener(new LocationManager.GeocodeSearchListenerImpl(locationTransformListener));
	}


	/**
	 * 将地图中心点定在某一位置
	 */
	public void moveLocationCamera(LatLng latLng) {
		if (latLng != null) {
			// Centers on the point and zooms to the fixed default level from LocationUtils in one
			// animation.
			mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, LocationUtils.DEFAULT_ZOOM_TO));// 移动地图
		}
	}



	/**
	 * 设置自定义容器轨迹
	 * @param vListLatLng
	 */
	public void setPolyline(List<LatLng> vListLatLng) {
		// Dash style, width and color come from locationUtils, and then the camera is fitted to
		// all points of the line.
		mAMap.addPolyline(new PolylineOptions()
				.addAll(vListLatLng).setDottedLine(locationUtils.isDottedLine()).width(locationUtils.getPolyLineWidth())
				.color(mContext.getResources().getColor(locationUtils.getPolyLineColor())));
		zoomToSpan(vListLatLng);
	}

	/**
	 * 需要地图中心点的位置移动和缩放变化
	 *
	 * @param vListLatLng
	 *           所有的点集合
	 */
	public void zoomToSpan(List<LatLng> vListLatLng) {
		zoomToSpan(null, vListLatLng);
	}

	/**
	 * 需要地图中心点的位置移动和缩放变化
	 *
	 * @param vListLatLng
	 *           所有的点集合
	 */
	public void zoomToSpan(LatLng centerPoint, List<LatLng> vListLatLng) {
		if (vListLatLng == null)
			return;
		// An empty list leaves the camera unchanged. Otherwise the bounds are animated into view
		// with 200 px padding left and right and 450 px top and bottom.
		if (vListLatLng.size() > 0) {
			// 地图需要设置的点包围缩放的范围
			LatLngBounds bounds;
			// With a center point, the bounds are mirrored around it so that point stays in the
			// middle of the view.
			if (centerPoint != null) {
				bounds = getLatLngBounds(centerPoint, vListLatLng);
			} else {
				bounds = getLatLngBounds(vListLatLng);
			}
			// 设置显示内容的四边到地图边框的边距边距
			mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
					0 + 200, 0 + 200, 150 + 300, 150 + 300));
		}
	}

	/**
	 * 设置地图元素在屏幕中坐标
	 */
	public void setPointToCenter(final View view, final int selfHeight) {
		// Waits for the view's layout so its height is known, then runs once.
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						// mContext must be an Activity here, or the cast throws.
						Display display = ((Activity) mContext)
								.getWindowManager().getDefaultDisplay();
						Point outSize = new Point();
						display.getSize(outSize);
						// For a 1080x1920 display and a 600 px view, x = 540 and y = (1920 - 600)
						// / 2 = 660. A positive selfHeight replaces y outright.
						int x = outSize.x / 2;
						int y = (outSize.y - view.getHeight()) / 2;
						if (selfHeight > 0) {
							y = selfHeight;
						}
						mAMap.setPointToCenter(x, y);

						// Removing the listener keeps later layouts from moving the map center
						// again.
						view.getViewTreeObserver().removeOnGlobalLayoutListener(
								this);
					}
				});
	}

	/**
	 * 设置地图元素的显示，按中心对称
	 *
	 * @param centerPoint
	 *           中心点作为参照
	 * @param startPoints
	 *           中心点之外的所有点
	 * @return
	 */
	public LatLngBounds getLatLngBounds(LatLng centerPoint,
			List<LatLng> startPoints) {
		LatLngBounds.Builder uBBuilder = LatLngBounds.builder();
		for (int i = 0; i < startPoints.size(); i++) {
			LatLng llP = startPoints.get(i);
			// Each point is added together with its reflection through the center. For example,
			// center (30, 120) and point (31, 121) give the mirror (29, 119), so the bounds are
			// symmetric about the center.
			LatLng mirrorPoint = new LatLng(2 * centerPoint.latitude
					- llP.latitude, 2 * centerPoint.longitude - llP.longitude);
			uBBuilder.include(llP);
			uBBuilder.include(mirrorPoint);
		}
		return uBBuilder.build();
	}

	/**
	 * 设置地图元素的显示范围，包含所有点
	 *
	 * @return
	 */
	private LatLngBounds getLatLngBounds(List<LatLng> latLngs) {
		// Plain bounding box of all points; zoomToSpan only calls this with a non-empty list.
		LatLngBounds.Builder uBBuilder = LatLngBounds.builder();
		for (LatLng llP : latLngs) {
			uBBuilder.include(llP);
		}
		return uBBuilder.build();
	}

	/**
	 * 清空地图
	 */
	public void mapClear() {
		// Removes everything drawn on the map, but currentMarker still refers to the last marker
		// added.
		mAMap.clear();
	}

	/**
	 * 可以用来销毁资源
	 */
	public void onDestroy() {
		// Drops the listener references so later setup calls return early, then stops and destroys
		// the client. The controller must not be started again after this.
		if (locationResultListener != null) {
			locationResultListener = null;
		}
		if (locationTransformListener != null) {
			locationTransformListener = null;
		}

		if (infoWindowAdapter != null) {
			infoWindowAdapter = null;
		}
		if (myLocationStyle != null) {
			myLocationStyle = null;
		}
		if (onMarkerClickListener != null) {
			onMarkerClickListener = null;
		}

		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}

	}



	/**
	 * 从assets读取自定义地图样式并应用到地图
	 */

	public void setSelfMapStyle(){
		InputStream styleInputStream = null;
		InputStream styleInputStream2 = null;
		byte[] style = null;
		byte[] style_extra = null;
		try {
			// Reads both style asset files into byte arrays sized from available().
			styleInputStream= mContext.getAssets().open("style.data");
			int length = styleInputStream.available();
			style = new byte[length];
			styleInputStream.read(style);
			styleInputStream2= mContext.getAssets().open("style_extra.data");
			int length2 = styleInputStream2.available();
			style_extra = new byte[length2];
			styleInputStream2.read(style_extra);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The style is applied inside finally, so it runs even after a read error, using
			// whatever arrays were filled (null for a file that was not read).
			try {
				if (styleInputStream != null) {
					styleInputStream.close();
				}
				if (styleInputStream2 != null) {
					styleInputStream2.close();
				}
				CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
				mapStyleOptions.setStyleData(style);
				mapStyleOptions.setStyleExtraData(style_extra);
				mAMap.setCustomMapStyle(mapStyleOptions);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 打开移动端软件地图
	 * */
	public void openMobileSoftMap(LatLng start,LatLng end,String name){
		// Builds a route-planning URI from start, end and the URL-encoded destination name, aimed
		// at one map app's package so no other app handles it. If that app is missing,
		// startActivity throws and a toast tells the user.
		try{
			double slat = start.latitude;
			double slon = start.longitude;
			double dlat = end.latitude;
			double dlon = end.longitude;
			String dname = Uri.encode(name);
			String uri = String.format("amapuri://route/plan/?slat=%s&slon=%s&dlat=%s&dlon=%s&dname=%s&dev=0&t=0",slat,slon,dlat,dlon,dname);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse(uri));
			//高德地图包名
			intent.setPackage("com.autonavi.minimap");
			mContext.startActivity(intent);
		}catch (ActivityNotFoundException e){
			ToastUtils.show(mContext.getString(R.string.remote_location_go_map));
		}

	}

	/**
	 * 增加或减少地图缩放级别
	 */
	public void addOrReduceZoom(boolean zoom_plus) {
		CameraPosition cameraPosition = mAMap.getCameraPosition();
		float zoom_value = cameraPosition.zoom;

		// Zoom 15 becomes 16 or 14, and the current target is reapplied so only the level changes.
		if (zoom_plus) {
			changeCamera(cameraPosition.target, zoom_value + 1);
		} else {
			changeCamera(cameraPosition.target, zoom_value - 1);
		}
	}

	private void changeCamera(LatLng target, float zoom) {
		// Issues two separate camera animations, first the center and then the zoom level.
		mAMap.animateCamera(CameraUpdateFactory.changeLatLng(target));
		mAMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
	}

	public void addMarker(LatLng location, int title, String snippet, int icon, Object data, boolean showInfoWindow) {
		MarkerOptions options = new MarkerOptions();
		options.position(location)
				.snippet(snippet)
				.title(title == -1 ? "" : mContext.getResources().getString(title))
				.anchor(LocationUtils.DEFAULT_ANCHOR, LocationUtils.DEFAULT_ANCHOR).icon(BitmapDescriptorFactory.fromResource(icon));
		currentMarker = mAMap.addMarker(options);
		// The data object travels with the marker so it can be read back from the marker later.
		currentMarker.setObject(data);

		if (showInfoWindow) {
			currentMarker.showInfoWindow();
		}
	}

	/**
	 * Returns the marker without storing it in currentMarker or attaching data.
	 */
	public Marker addMarker(LatLng location, View customMarkerView) {
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(customMarkerView);
		options.position(location)
				.anchor(LocationUtils.DEFAULT_ANCHOR, LocationUtils.DEFAULT_ANCHOR).icon(markerIcon);

		return mAMap.addMarker(options);
	}

	public Marker addMarker(LatLng location, Object data, View customMarkerView, boolean showInfoWindow) {
		MarkerOptions options = new MarkerOptions();
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(customMarkerView);
		options.position(location)
				.anchor(LocationUtils.DEFAULT_ANCHOR, LocationUtils.DEFAULT_ANCHOR).icon(markerIcon);
		currentMarker = mAMap.addMarker(options);
		currentMarker.setObject(data);

		if (showInfoWindow) {
			currentMarker.showInfoWindow();
		}

		return currentMarker;
	}

	public Marker getCurrentMarker() {
		return currentMarker;
	}

	/**
	 * 设置位置监听所对应的回调
	 * @param transformListener
	 */
	public void setLocationTransformListener(MapListenerManager.LocationTransformListener transformListener) {
		locationTransformListener = transformListener;
	}

	public void setLocationResultListener(MapListenerManager.LocationResultListener resultListener) {
		locationResultListener = resultListener;
	}

	public void setPoiManager(MapListenerManager.LocationPoiListener locationPoiListener, String select, String cityCode,int page, int pageSize, boolean hasCustomLocation, LatLonPoint point) {
		// Each call builds a new POI manager and runs one search for the given page and page size.
		LocationPoiManager locationPoiManager = new LocationPoiManager(mContext);
		locationPoiManager.setLocationPoiListener(locationPoiListener);
		locationPoiManager.poiSearch(select, cityCode, page,
				pageSize, hasCustomLocation, point);
	}

	public void setWeatherManager(MapListenerManager.LocationWeatherListener weatherListener, String cityCode) {
		// Each call builds a new weather manager and queries it for the given city code.
		LocationWeatherManager locationWeatherManager = new LocationWeatherManager(mContext);
		locationWeatherManager.setLocationWeatherListener(weatherListener);
		locationWeatherManager.init(cityCode);
	}

	public void setWeatherImage(String weatherCode,ImageView imageView) {
		// A fresh icon manager maps the weather code to an icon and sets it on the given
		// ImageView.
		LocationWeatherIconManager iconManager = new LocationWeatherIconManager(mContext,weatherCode);
		iconManager.setWeatherIcon(imageView);
	}
}
