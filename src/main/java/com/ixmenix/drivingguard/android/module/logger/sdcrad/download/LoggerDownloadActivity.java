/*
 * Shows the download manager's current list of downloads in a RecyclerView, or an empty-state
 * layout when that list is empty. The activity registers with EventBus in init and unregisters in
 * onDestroy. Between those calls, every DownloadChangeEvent re-runs initData, so the screen
 * follows each progress, failure and success change. The title bar's right button opens
 * LocalPhotoVideoActivity.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.event.DownloadChangeEvent;
import com.ixmenix.drivingguard.android.module.adapters.LoggerDownloadListAdapter;
import com.ixmenix.drivingguard.android.module.mine.photos.LocalPhotoVideoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoggerDownloadActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlNoContent)
    RelativeLayout rlNoContent;
    /**
     * Created once in init and reused by every initData refresh, so a refresh swaps data into the
     * same adapter instead of building a new one.
     */
    private LoggerDownloadListAdapter loggerDownloadListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_download);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        // Must stay paired with the unregister in onDestroy; without this call onEventMainThread
        // never fires and the list never updates after opening.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleBar.getTitleRight().setVisibility(View.VISIBLE);
        titleBar.getTitleRight().setText(getString(R.string.mine_downimg));
        titleBar.getTitleRight().setOnClickListener(v->{
            start(LocalPhotoVideoActivity.class);
        });
        loggerDownloadListAdapter = new LoggerDownloadListAdapter();
    }

    /**
     * The list comes straight from the manager's field, so this reads the same list object that
     * download callbacks change. A null list leaves both views as they were. Example: with two
     * active downloads the list is shown; after the last success removes its entry, the next event
     * shows rlNoContent.
     */
    private void initData() {
        List<LoggerDownloadEntity> data = LoggerDownloadManager.getInstance().getListDownloadEntity();
        if (data != null) {
            if (data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                rlNoContent.setVisibility(View.GONE);
                loggerDownloadListAdapter.setData(this, data);
                recyclerView.setAdapter(loggerDownloadListAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                rlNoContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, which the
     * view visibility and adapter calls in initData need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadChangeEvent message) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
