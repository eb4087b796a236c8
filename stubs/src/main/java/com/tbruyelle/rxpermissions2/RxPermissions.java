// Stand-in for RxPermissions: asks Android for runtime permissions through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Context mContext;
    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mContext = fragment.getActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    /** Emits true at once when all are granted; otherwise asks and emits the answer. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PermissionsFragment fragment = (PermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // An AsyncSubject keeps the answer for a subscriber that comes after it.
        AsyncSubject<Boolean> result = AsyncSubject.create();
        fragment.mResult = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    /** Receives the system's answer to the request. */
    public static class PermissionsFragment extends Fragment {
        AsyncSubject<Boolean> mResult;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mResult != null) {
                mResult.onNext(granted);
                mResult.onComplete();
                mResult = null;
            }
        }
    }
}
