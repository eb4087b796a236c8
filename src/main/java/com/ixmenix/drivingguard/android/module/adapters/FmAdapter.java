/*
 * Serves a fixed list of fragments as pager pages, each with a title. Page i shows listFms.get(i)
 * under titles[i], so titles needs at least as many entries as the list. The given list and array
 * are stored as they are.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FmAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFms;
    private String[] titles;

    public FmAdapter(FragmentManager fm, List<Fragment> listFms,String[] titles) {
        super(fm);
        this.listFms = listFms;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return listFms.get(position);
    }

    @Override
    public int getCount() {
        return listFms.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
