/*
 * Pager adapter for three home pages, built once in the constructor in the order index, logger,
 * mine, so positions 0 to 2 map to them. As a FragmentStatePagerAdapter it can remove an
 * off-screen page's fragment and later call getItem again, which returns the same instance from
 * the list.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixmenix.drivingguard.android.module.home.IndexHomeFragment;
import com.ixmenix.drivingguard.android.module.home.MineHomeFragment;
import com.ixmenix.drivingguard.android.module.home.logger.LoggerHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new IndexHomeFragment());
        fragments.add(new LoggerHomeFragment());
        fragments.add(new MineHomeFragment());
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
