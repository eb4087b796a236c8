package com.ixmenix.drivingguard.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.base.ui.BaseActivity;
import com.ixmenix.drivingguard.android.module.adapters.HomeViewPagerAdapter;

/**
 * The main screen: the Index, Recorder and Mine tabs in a pager, chosen by a tap on the tab bar or
 * a swipe.
 */
public class HomeActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewPager = findViewById(R.id.viewPager);
        tabs = new TextView[]{findViewById(R.id.tabIndex), findViewById(R.id.tabRecorder), findViewById(R.id.tabMine)};
        viewPager.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager()));
        // All three pages keep their views: the tabs register for events only once.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            int page = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }
}
