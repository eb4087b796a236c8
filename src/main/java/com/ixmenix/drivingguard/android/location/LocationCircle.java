/*
 * Draws a pulsing ring at a point on an AMap map. addLocationMarker adds an outlined 60 m circle
 * and passes it to ScaleCircle. ScaleCircle runs two linked animators that grow the radius from
 * zero to the starting radius while fading the stroke alpha from 96 to zero, restarting every
 * second. The running set is kept so onDestroy can cancel it, so call onDestroy when the map goes
 * away.
 */
package com.ixmenix.drivingguard.android.location;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

public class LocationCircle {

	// 匀速动画
	private final Interpolator interpolator = new LinearInterpolator();

	private AMap mAMap;

	private AnimatorSet animatorSet;

	public LocationCircle(AMap aMap) {
		mAMap = aMap;
	}

	/**
	 * 添加定位点标示，并设定点标示动画
	 *
	 * @param latLng
	 */
	public void addLocationMarker(LatLng latLng) {
		final Circle circle = mAMap.addCircle(new CircleOptions()
				.center(latLng)
				.fillColor(Color.argb(0, 0, 0, 0))
				.radius(60f)
				.strokeColor(Color.argb(96, 255, 255, 255))
				.strokeWidth(2));
		// Installs an empty camera listener, which replaces any camera listener set on this map
		// before.
		mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {

			}
		});
		ScaleCircle(circle);
	}

	/**
	 * 利用动画构造器AnimatorSet使两个及以上的动画同时运行
	 */
	private void ScaleCircle(final Circle circle) {
		ValueAnimator vA = ValueAnimator.ofFloat(0, (float) circle.getRadius());

		vA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float radius = (Float) animation.getAnimatedValue();
				circle.setRadius(radius);
			}
		});
		ValueAnimator vAStrokeColor = ValueAnimator.ofInt(96, 0);

		vAStrokeColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int alpha = (Integer) animation.getAnimatedValue();
				circle.setStrokeColor(Color.argb(alpha, 255, 255, 255));
			}
		});
		// One million repeats of a one-second cycle last over eleven days, so the pulse is
		// effectively endless.
		vA.setRepeatCount(1000000);
		vA.setRepeatMode(ValueAnimator.RESTART);
		vAStrokeColor.setRepeatCount(1000000);
		vAStrokeColor.setRepeatMode(ValueAnimator.RESTART);
		// Only the newest set is kept, so after several addLocationMarker calls onDestroy cancels
		// only the last one.
		animatorSet = new AnimatorSet();
		animatorSet.play(vA).with(vAStrokeColor);
		animatorSet.setDuration(1000);
		animatorSet.setInterpolator(interpolator);
		animatorSet.start();

	}


	public void onDestroy() {
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
			animatorSet = null;
		}
	}
}
