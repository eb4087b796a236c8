/*
 * Pager adapter with one page, the index home fragment created once in the constructor. getCount
 * returns 1, and getItem with any position other than 0 throws IndexOutOfBoundsException.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmenix.drivingguard.android.module.home.IndexHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeNewViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public HomeNewViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new IndexHomeFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
