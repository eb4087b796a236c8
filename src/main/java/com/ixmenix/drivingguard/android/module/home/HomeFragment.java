/*
 * Hosts a vertical pager whose pages come from HomeNewViewPagerAdapter and animates page changes
 * over 500 ms with a custom scroller. The root view is inflated and bound once, then reused each
 * time the framework asks for a view. Visibility hints given to this fragment are passed on to the
 * pager's current page. Child pages can move the pager through selectCurrent.
 */
package com.ixmenix.drivingguard.android.module.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.mvp.BaseMvpFragment;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.adapters.HomeNewViewPagerAdapter;
import com.ixmenix.drivingguard.android.support.viewpager.VerticalViewPager;
import com.ixmenix.drivingguard.android.support.viewpager.ViewPagerScroller;

public class HomeFragment extends BaseMvpFragment {
    @BindView(R.id.viewPager)
    VerticalViewPager verticalViewPager;
    private HomeNewViewPagerAdapter homeAdapter;
    private View mRootView;
    Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so inflating, binding and initView run only on the first call
        // for this fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fm_home_new_index, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            initView();
        } else {
            // Reuse the cached root view: detach it from its previous parent first
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            // A view can have only one parent, and adding a still-attached view to a new container
            // throws an IllegalStateException, so the cached view is detached first.
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }


    private void initView() {
        // The child fragment manager makes each page a nested fragment of this one, so
        // getParentFragment on a page returns this fragment.
        homeAdapter = new HomeNewViewPagerAdapter(getChildFragmentManager());
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.setScrollDuration(500);
        // The scroller is installed before the adapter is set, so every page change, including the
        // first setCurrentItem, uses the 500 ms duration.
        scroller.initViewPagerScroll(verticalViewPager);
        verticalViewPager.setAdapter(homeAdapter);
        verticalViewPager.setCurrentItem(0);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A parent pager can call setUserVisibleHint before this fragment is added or its view is
        // built, so both isAdded and a non-null adapter are required before touching the pager.
        if (isAdded() && getUserVisibleHint()) {
            if (homeAdapter != null) {
                // The current page is forwarded the visible hint.
                homeAdapter.getItem(verticalViewPager.getCurrentItem()).setUserVisibleHint(true);
            }
        }
    }


    public void selectCurrent(final int position) {
        // The jump is posted to the pager's message queue with a 100 ms delay rather than made at
        // once; for example, selectCurrent(0) scrolls to the first page about 100 ms later.
        verticalViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                verticalViewPager.setCurrentItem(position);
            }
        }, 100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, not onDestroyView, because the cached root view
        // outlives view destruction and initView never rebinds it.
        unbinder.unbind();
    }
}
