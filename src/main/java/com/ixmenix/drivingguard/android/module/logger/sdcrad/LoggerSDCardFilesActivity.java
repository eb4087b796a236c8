/*
 * Shows the files of one remote folder. onCreate binds the views, sets up the title bar and list,
 * then calls initData, which reads the folder name and index from the launching intent and sends a
 * list request. The request goes to one of two endpoint paths, chosen by
 * LocalWIFI.getInstance().isRK(). Each callback parses the JSON body into listFiles and passes it
 * to setupData on the UI thread, which hides the loading view and fills the RecyclerView. The
 * title bar's right button opens LoggerDownloadActivity.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.LoggerRemoteFileResult;
import com.ixmenix.drivingguard.android.module.adapters.LoggerSDCarFileListAdapter;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadActivity;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import java.util.List;

public class LoggerSDCardFilesActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set from the "folderName" extra and used both as the screen title and as the request's
     * folder parameter.
     */
    private String folderName;
    /**
     * Written by the network callbacks and then passed to setupData. It is null when the body is
     * empty or is not a JSON list.
     */
    List<LoggerRemoteFileResult> listFiles;
    /**
     * Taken from the "folderIndex" extra, which defaults to 0 when absent. Only the non-isRK
     * branch reads it.
     */
    int folderIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_sdcard_files);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind because it uses the bound titleBar and
        // recyclerView, and initData then sets the title on the same titleBar.
        initView();
        initData();
        setListener();
    }


    private void initView() {
        // This makes the right title text visible and sets its label; setListener later gives it
        // its click action.
        titleBar.getTitleRight().setVisibility(View.VISIBLE);
        titleBar.getTitleRight().setText(getString(R.string.downloading));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        folderName = getIntent().getStringExtra("folderName");
        folderIndex = getIntent().getIntExtra("folderIndex", 0);
        titleBar.setCenterTitle(folderName);

        // Both branches send the same six parameters. They differ only in the endpoint path, the
        // final boolean passed to NetUtil.get, and whether the first entry is dropped.
        NetParamas netParamas = new NetParamas();
        if (LocalWIFI.getInstance().isRK()) {
            netParamas.put("action", "list");
            netParamas.put("group", "file");
            netParamas.put("fmt", "link");
            netParamas.put("pipe", "0");
            netParamas.put("type", "0");
            netParamas.put("folder", folderName);
            NetUtil.get("http://192.168.100.1/param.cgi?", netParamas, new NetCallBack() {
                @Override
                public void onResponse(String response) {
                    // Gson yields null for an empty body; setupData then hides the loading view
                    // and sets no adapter. A body that is not a list, such as an error text, too.
                    try {
                        listFiles = new Gson().fromJson(response, new TypeToken<List<LoggerRemoteFileResult>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        listFiles = null;
                    }

                    LoggerSDCardFilesActivity.this.runOnUiThread(() -> {
                        setupData(listFiles);
                    });
                }
            }, true);
        } else {
            netParamas.put("action", "list");
            netParamas.put("group", "file");
            netParamas.put("fmt", "link");
            netParamas.put("pipe", "0");
            netParamas.put("type", "0");
            netParamas.put("folder", folderName);
            NetUtil.get("http://192.168.100.1/cgi-bin/param.cgi?", netParamas, new NetCallBack() {
                @Override
                public void onResponse(String response) {
                    try {
                        listFiles = new Gson().fromJson(response, new TypeToken<List<LoggerRemoteFileResult>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        listFiles = null;
                    }
                    // The null check covers an empty or unparseable body, where listFiles is null.
                    // With folderIndex 0 and a three-entry list, two rows are shown; with
                    // folderIndex 1, all three are shown.
                    if (folderIndex == 0&&listFiles != null&&listFiles.size()>0) {//删除第一个目录中的第一个文件
                        listFiles.remove(0);
                    }
                    // Parsing happens in the callback, and only the adapter work is posted to the
                    // UI thread.
                    LoggerSDCardFilesActivity.this.runOnUiThread(() -> {
                        setupData(listFiles);
                    });
                }
            }, false);
        }
        // This is called after the request has been issued. The matching hideLoading is the first
        // step of setupData.
        showLoading();
    }

    private void setListener() {
        titleBar.getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(LoggerDownloadActivity.class);
            }
        });
    }

    /**
     * The loading view is always hidden first, so an empty or failed response still clears it. A
     * null list returns without touching the RecyclerView. An empty list still gets an adapter,
     * which shows no rows.
     */
    final void setupData(List<LoggerRemoteFileResult> listFiles) {
        hideLoading();
        if (listFiles == null) {
            return;
        }
        LoggerSDCarFileListAdapter adapter = new LoggerSDCarFileListAdapter();
        adapter.setData(this, listFiles);
        recyclerView.setAdapter(adapter);
    }
}
