/*
 * Lists the video folders on a remote device. initView asks for external-storage write permission
 * on API 23 and up and prepares the list. initData shows the loading view and sends a list request
 * to one of two endpoint paths, chosen by LocalWIFI.getInstance().isRK(). Each callback either
 * handles an empty body at once or parses the body into listFolders. It then calls setupData on
 * the UI thread, which hides the loading view and fills the RecyclerView.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseMvpActivity;
import com.base.views.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.LoggerRemoteFolderResult;
import com.ixmenix.drivingguard.android.module.adapters.LoggerSDCarFolderListAdapter;
import com.ixmenix.drivingguard.android.module.logger.main.info.LocalWIFI;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetParamas;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;
import com.ixmenix.drivingguard.android.utils.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public class LoggerSDCardFoldersActivity extends BaseMvpActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as an empty list in initView and is replaced by each parse result. It becomes null
     * after a body that is not a JSON list.
     */
    List<LoggerRemoteFolderResult> listFolders;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger_sdcard);
        ButterKnife.bind(this);
        // initView creates listFolders and sets the layout manager before initData starts the
        // request whose result setupData puts into the RecyclerView.
        initView();
        initData();
    }


    private void initView() {
        // The permission request starts here, but nothing waits for its result; the folder request
        // is sent either way.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionManager.with(this).setNecessaryPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).requestPermissions();
        }
        listFolders = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // The loading view is shown before the request is sent. Every path through onResponse ends
        // in setupData, which hides it.
        showLoading();
        // Both branches send the same five parameters, with group "videodir" and no folder. They
        // differ only in the endpoint path and the final boolean passed to NetUtil.get.
        NetParamas netParamas = new NetParamas();
        if (LocalWIFI.getInstance().isRK()) {
            netParamas.put("action", "list");
            netParamas.put("group", "videodir");
            netParamas.put("fmt", "link");
            netParamas.put("pipe", "0");
            netParamas.put("type", "0");
            NetUtil.get("http://192.168.100.1/param.cgi?", netParamas, new NetCallBack() {
                @Override
                public void onResponse(String response) {
                    // An empty body returns here, after setupData(null) hides the loading;
                    // listFolders keeps its previous value.
                    if (TextUtils.isEmpty(response)) {
                        LoggerSDCardFoldersActivity.this.runOnUiThread(() -> setupData(null));
                        return;
                    }
                    try {
                        listFolders = new Gson().fromJson(response, new TypeToken<List<LoggerRemoteFolderResult>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        // Not a list, such as an error text: shown as no list.
                        listFolders = null;
                    }
                    LoggerSDCardFoldersActivity.this.runOnUiThread(() -> {
                        setupData(listFolders);
                    });
                }
            }, true);
        } else {
            netParamas.put("action", "list");
            netParamas.put("group", "videodir");
            netParamas.put("fmt", "link");
            netParamas.put("pipe", "0");
            netParamas.put("type", "0");
            NetUtil.get("http://192.168.100.1/cgi-bin/param.cgi?", netParamas, new NetCallBack() {
                @Override
                public void onResponse(String response) {
                    // Same early exit as the other branch: setupData(null) only clears the loading
                    // view.
                    if (TextUtils.isEmpty(response)) {
                        LoggerSDCardFoldersActivity.this.runOnUiThread(() -> setupData(null));
                        return;
                    }
                    try {
                        listFolders = new Gson().fromJson(response, new TypeToken<List<LoggerRemoteFolderResult>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        listFolders = null;
                    }
                    // setupData runs through runOnUiThread because it changes views.
                    LoggerSDCardFoldersActivity.this.runOnUiThread(() -> {
                        setupData(listFolders);
                    });
                }
            }, false);
        }
    }

    /**
     * The loading view is hidden before anything else, so every response outcome clears it. A null
     * list leaves the RecyclerView as it was. An empty list still installs an adapter, which shows
     * no rows.
     */
    final void setupData(List<LoggerRemoteFolderResult> folders) {
        hideLoading();
        if (folders == null) {
            return;
        }
        LoggerSDCarFolderListAdapter adapter = new LoggerSDCarFolderListAdapter();
        adapter.setData(this, folders);
        recyclerView.setAdapter(adapter);
    }
}
