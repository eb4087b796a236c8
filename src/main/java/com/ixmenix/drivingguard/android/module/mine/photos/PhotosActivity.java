/*
 * Shows the .jpg and .mkv files found directly in FileUtil.IMESSAGE_DOWNLOAD as a three-column
 * grid, sorted by path in descending order. onCreate binds the views, sets the grid layout manager
 * in initView, and then fills the grid once in initData. There is no refresh, so files added later
 * appear only when the activity is created again. When the directory is missing, unreadable or
 * empty, the no-content layout is shown instead.
 */
package com.ixmenix.drivingguard.android.module.mine.photos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.adapters.MinePhotosGridAdapter;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.MyLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotosActivity extends BaseActivity {
    @BindView(R.id.titleBar) TitleBar titleBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.rlNoContent) RelativeLayout rlNoContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_photots);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);

    }

    private void initData() {
        ArrayList<String> dateLists = new ArrayList<>();
        File destDir = new File(FileUtil.IMESSAGE_DOWNLOAD);
        if (destDir.isDirectory()) {
            // listFiles returns null on an I/O error, which falls to the same no-content branch as
            // an empty directory.
            File[] files = destDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    MyLogger.i(file.getAbsolutePath());
                    String name = file.getName();
                    // Matching is case-sensitive, so a name ending in .JPG is not listed.
                    if (name.endsWith(".jpg") || name.endsWith(".mkv")) {
                        // Absolute paths are stored, so the sort orders by full path, which within
                        // one directory is the same as ordering by name.
                        dateLists.add(file.getAbsolutePath());
                        // Re-sorting after each addition leaves the list in descending order once
                        // the loop ends.
                        Collections.sort(dateLists);
                        Collections.reverse(dateLists);
                    }
                }
                // A directory whose files all fail the filter gets an empty adapter and the
                // no-content view.
                MinePhotosGridAdapter adapter = new MinePhotosGridAdapter(this,dateLists);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (dateLists.isEmpty()) {
                    rlNoContent.setVisibility(View.VISIBLE);
                }
            } else {
                rlNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            rlNoContent.setVisibility(View.VISIBLE);
        }


    }
}
