/*
 * Shows a two-page screen that splits locally stored media into a video page and a photo page.
 * init builds two LocalPhotoVideoFragment instances that differ only in their "type" argument,
 * gives them to a ViewPager, and keeps two label TextViews in step with the visible page. The
 * labels and the pager drive each other: a swipe reports the new page to changeTabs, and a tap on
 * a label calls changeTabs and then moves the pager.
 */
package com.ixmenix.drivingguard.android.module.mine.photos;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.adapters.FmAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocalPhotoVideoActivity extends BaseActivity {
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tvLabVideo) TextView tvLabVideo;
    @BindView(R.id.tvLabPhoto) TextView tvLabPhoto;

    private List<Fragment> listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localphotovideo);
        ButterKnife.bind(this);
        // init reads viewPager and both labels, so it must run after ButterKnife.bind has filled
        // those fields.
        init();

    }

    private void init() {
        listFragment = new ArrayList<>();
        LocalPhotoVideoFragment video = new LocalPhotoVideoFragment();
        Bundle vb=new Bundle();
        // Type 0 makes the fragment list .mp4 files, so index 0 of the list is the video page,
        // matching the tvLabVideo case in changeTabs.
        vb.putInt("type",0);
        video.setArguments(vb);
        listFragment.add(video);

        LocalPhotoVideoFragment photo = new LocalPhotoVideoFragment();
        Bundle pb=new Bundle();
        pb.putInt("type",1);
        photo.setArguments(pb);
        listFragment.add(photo);
        FmAdapter fmAdapter = new FmAdapter(getSupportFragmentManager(), listFragment, getResources().getStringArray(R.array.local_file_tab));
        viewPager.setAdapter(fmAdapter);
        // A limit equal to the page count (2) keeps both fragments alive beside the visible one,
        // so switching pages does not tear down and rebuild the other page's list.
        viewPager.setOffscreenPageLimit(listFragment.size());
        // Page 0 is where the pager starts, so the labels are styled for it before any listener
        // fires.
        changeTabs(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the labels in step on swipes; position is 0 or 1 because the adapter holds
                // two pages.
                changeTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.tvLabVideo, R.id.tvLabPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLabPhoto:
                changeTabs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvLabVideo:
                changeTabs(0);
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * Bolds the selected label and gives it the white rounded background, while the other label
     * goes plain and transparent; any index other than 0 or 1 changes nothing.
     */
    private void changeTabs(int index) {
        switch (index) {
            case 0:
                tvLabVideo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvLabVideo.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_r4));

                tvLabPhoto.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvLabPhoto.setBackground(getResources().getDrawable(R.drawable.transparent));
                break;
            case 1:
                tvLabVideo.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvLabVideo.setBackground(getResources().getDrawable(R.drawable.transparent));

                tvLabPhoto.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tvLabPhoto.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_r4));
                break;
        }
    }

}
