// Stand-in for AMap SDK's BitmapDescriptor: keeps where a marker icon came from (bitmap, resource or view).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }
}
