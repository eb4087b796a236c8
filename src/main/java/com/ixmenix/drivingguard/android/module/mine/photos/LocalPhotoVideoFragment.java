/*
 * Lists the media files in one download directory as a pull-to-refresh list, showing either videos
 * or photos depending on the "type" argument. scanFiles rebuilds the list once storage permission
 * is granted, on every pull-to-refresh, and whenever a LocalPhotoVideoChangeEvent arrives on the
 * main thread. It filters the directory listing by suffix, sorts the kept names in descending
 * order, and groups them with filesOrderByName before handing them to a new adapter. EventBus
 * registration happens in onCreateView and is undone in onDestroyView, so the two calls must stay
 * paired.
 */
package com.ixmenix.drivingguard.android.module.mine.photos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.ui.BaseFragment;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.LocalPhotoVideoChangeEvent;
import com.ixmenix.drivingguard.android.module.adapters.MineLocalPhotoVideoAdapter;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.MyLogger;
import com.ixmenix.drivingguard.android.utils.PermissionManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalPhotoVideoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.pulltorefreshlayout) SmartRefreshLayout pulltorefreshlayout;
    public static final String VIDEO_SUFFIX=".mp4";
    public static final String PHOTO_SUFFIX_PNG =".png";
    public static final String PHOTO_SUFFIX_JPG =".jpg";
    Unbinder unbinder;
    /**
     * 0 selects .mp4 files and 1 selects .png and .jpg files; it stays 0 when no arguments were
     * set.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_localphotovideo, null);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same object registers twice, so this relies on onDestroyView
        // unregistering before the view is created again.
        EventBus.getDefault().register(this);
        setDetailView(pulltorefreshlayout);
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments()!=null){
            type = getArguments().getInt("type", 0);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        pulltorefreshlayout.setOnRefreshListener(this);
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when both permissions are granted. A denial of
        // either shows a hint pointing to the settings screen and leaves the list unscanned.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    PermissionManager.with(getActivity()).showHintGoSettings(getActivity(), getString(R.string.read_permission_title), getString(R.string.read_permission_message));
                } else {
                    scanFiles();
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is paged in, so a load-more gesture is closed at once.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        scanFiles();
    }

    private void scanFiles() {
        ArrayList<String> dateLists = new ArrayList<>();
        ArrayList<String> pathLists = new ArrayList<>();
        File destDir = new File(FileUtil.getRunoDownloadDir().getPath());
        // A missing directory ends the refresh spinner and shows the empty state without touching
        // the list.
        if (!destDir.isDirectory()) {
            pulltorefreshlayout.finishRefresh();
            showEmpty();
            return;
        }
        // listFiles returns null on an I/O error, which is handled the same way as an empty
        // directory.
        File[] files = destDir.listFiles();
        if (files != null && files.length > 0) {
            pulltorefreshlayout.setVisibility(View.VISIBLE);
            for (File file : files) {
                MyLogger.i(file.getAbsolutePath());
                String name = file.getName();
                if (name.endsWith(VIDEO_SUFFIX) || name.endsWith(PHOTO_SUFFIX_PNG) || name.endsWith(PHOTO_SUFFIX_JPG)) {
                    // Both types accept all three suffixes here, but only names matching this
                    // fragment's type reach dateLists.
                    if (type == 0) {
                        if (name.endsWith(VIDEO_SUFFIX)) {
                            dateLists.add(file.getName());
                        }
                    } else if (type == 1) {
                        if (name.endsWith(PHOTO_SUFFIX_PNG) || name.endsWith(PHOTO_SUFFIX_JPG)) {
                            dateLists.add(file.getName());
                        }
                    }
                    // pathLists collects the absolute path of every matching file of either kind,
                    // in directory listing order and unsorted.
                    pathLists.add(file.getAbsolutePath());
                } else {
                    // anything that is not a video or photo is removed from the download dir
                    FileUtil.delFile(file.getAbsolutePath());
                }
            }
            if (dateLists.size() > 0) {
                // Sorting and then reversing gives descending name order. For example,
                // AAAAAAAA1.mp4, BBBBBBBB1.mp4 and AAAAAAAA2.mp4 become BBBBBBBB1.mp4,
                // AAAAAAAA2.mp4, AAAAAAAA1.mp4.
                Collections.sort(dateLists);
                Collections.reverse(dateLists);
                // A new adapter is built on every scan, so the previous list is replaced rather
                // than updated.
                MineLocalPhotoVideoAdapter adapter = new MineLocalPhotoVideoAdapter();
                adapter.setDatas(getActivity(), type, filesOrderByName(dateLists), pathLists);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                pulltorefreshlayout.finishRefresh();
            } else {
                pulltorefreshlayout.setVisibility(View.GONE);
                pulltorefreshlayout.finishRefresh();
                showEmpty();
            }
        } else {
            pulltorefreshlayout.setVisibility(View.GONE);
            pulltorefreshlayout.finishRefresh();
            showEmpty();
        }
    }

    // groups file names by their first 8 characters (the date prefix), keeping list order
    private LinkedHashMap<String, List<String>> filesOrderByName(List<String> dates) {
        // LinkedHashMap keeps keys in first-seen order, so the groups follow the descending sort.
        // The example above yields BBBBBBBB -> [BBBBBBBB1.mp4], then AAAAAAAA -> [AAAAAAAA2.mp4,
        // AAAAAAAA1.mp4].
        LinkedHashMap<String, List<String>> datas = new LinkedHashMap<>();
        if (dates != null && dates.size() > 0) {
            for (int i = 0; i < dates.size(); i++) {
                String item = dates.get(i);
                if (!TextUtils.isEmpty(item)) {
                    // Empty names and names of 8 characters or fewer get no group and are left out
                    // of the map.
                    if (item.length() > 8) {
                        String dateKey = item.substring(0, 8);
                        List<String> list = datas.get(dateKey);
                        if (list != null) {
                            list.add(item);
                        } else {
                            List<String> fileLists = new ArrayList<>();
                            fileLists.add(item);
                            datas.put(dateKey, fileLists);
                        }
                    }
                }
            }
        }
        return datas;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalPhotoVideoChangeEvent event) {
        scanFiles();
    }

    @Override
    public void netError(Throwable throwable) {

    }

    @Override
    public void apiError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and stops event delivery, so no scan runs against a destroyed
        // view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
