/*
 * Shows a fixed list of prebuilt views as pages. Each page's key object is the view itself, which
 * lets isViewFromObject compare by identity; instantiateItem attaches the view at that position
 * and destroyItem detaches it.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<View> listViews;

    public ViewPageAdapter(List<View> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so a page has to be destroyed before the same position
        // is instantiated again.
        container.addView(listViews.get(position));
        return listViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(listViews.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

}
