/*
 * Forces one scroll duration on every page change of a ViewPager. Both startScroll overloads drop
 * the duration they are given and use the field instead, which starts at 600. initViewPagerScroll
 * swaps this instance into the pager by reflection.
 */
package com.ixmenix.drivingguard.android.support.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller with a fixed page-change duration, put into a ViewPager in place of its own.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * In milliseconds; setScrollDuration only affects scrolls started after the call.
     */
    private int mScrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * Replaces the pager's private mScroller with this one.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // A failed field lookup or assignment is only printed, leaving the pager with its own
            // scroller and its default timing.
            e.printStackTrace();
        }
    }
}
