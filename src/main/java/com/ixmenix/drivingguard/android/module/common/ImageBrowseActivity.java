/*
 * Shows a swipeable gallery of images passed in the launching intent, with the selected image's
 * name as the title. onCreate reads the image list and the starting URL from the intent extras,
 * and closes the screen at once when the list is missing or empty. initImagePage then builds one
 * zoomable page per entry, gives the pages to the pager, and keeps the title in step with
 * whichever page is selected. Tapping any image shows or hides the title bar.
 */
package com.ixmenix.drivingguard.android.module.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.module.adapters.ViewPageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面
 */
public class ImageBrowseActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Image entries in the order they are paged; onCreate guarantees the list is non-empty before
     * any page is built.
     */
    private ArrayList<ImageBrowseResult> arrayImageBrowse;

    /**
     * URL of the image to open first; may be null, in which case the first page is used.
     */
    private String currentImageUrl;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_imagebrowse);
        ButterKnife.bind(this);
        arrayImageBrowse = (ArrayList<ImageBrowseResult>) getIntent().getSerializableExtra("arrayImageBrowse");
        // Leaving early prevents initImagePage from indexing into a null or empty list.
        if (arrayImageBrowse == null || arrayImageBrowse.size() <= 0) {
            finish();
            return;
        }
        currentImageUrl = getIntent().getStringExtra("currentImageUrl");
        initImagePage();
    }

    private void initImagePage() {
        List<View> mViews = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < arrayImageBrowse.size(); i++) {
            // Inflated without a parent because the adapter attaches each page to the pager
            // itself.
            View view = inflater.inflate(R.layout.item_image_page, null);
            final PhotoView photoView = view.findViewById(R.id.photo_view);
            final String url = arrayImageBrowse.get(i).getImageUrl();
            // A value starting with "http" is loaded as a remote URL; anything else is treated as
            // a local file path.
            if (url.startsWith("http")) {
                Glide.with(ImageBrowseActivity.this).load(url).into(photoView);
            } else {
                Glide.with(ImageBrowseActivity.this).load(new File(url)).into(photoView);
            }
            // Turns on zoom gestures for the page.
            photoView.enable();
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        titleBar.setVisibility(View.GONE);
                    } else {
                        titleBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            mViews.add(view);
        }
        viewPager.setAdapter(new ViewPageAdapter(mViews));
        // The start index is found by matching URLs, so a currentImageUrl that matches no entry
        // opens page 0.
        viewPager.setCurrentItem(getInitFileIndex());

        // onPageSelected does not run for this first item, so its title is set here.
        String title = arrayImageBrowse.get(getInitFileIndex()).getImageName();
        setTitleContent(title);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                final String title = arrayImageBrowse.get(position).getImageName();
                setTitleContent(title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Linear search for the first entry whose non-empty URL equals currentImageUrl; for URLs [a,
     * b, c] and current b it returns 1, and with no match it returns 0.
     */
    private int getInitFileIndex() {
        if (arrayImageBrowse != null && arrayImageBrowse.size() > 0) {
            for (int i = 0; i < arrayImageBrowse.size(); i++) {
                String imageUrl = arrayImageBrowse.get(i).getImageUrl();
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(currentImageUrl)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void setTitleContent(String title) {
        titleBar.setCenterTitle(title);
    }
}
