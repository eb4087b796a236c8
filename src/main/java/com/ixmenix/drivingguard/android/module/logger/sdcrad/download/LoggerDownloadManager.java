/*
 * Keeps one shared list of downloads that are still running or have failed, and runs each transfer
 * through DownloadUtil. download checks the limit, adds an entry and starts it. The listener then
 * updates that entry and posts a DownloadChangeEvent on progress, failure and success. A success
 * removes the entry by its save path. A failure keeps the entry with its error flag set, so
 * startItemDownload can run it again by list position. cleanData empties the list.
 */
package com.ixmenix.drivingguard.android.module.logger.sdcrad.download;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.app.App;
import com.ixmenix.drivingguard.android.event.DownloadChangeEvent;
import com.ixmenix.drivingguard.android.utils.DownloadUtil;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.MyLogger;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoggerDownloadManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lazy setup.
     */
    private static volatile LoggerDownloadManager instance = new LoggerDownloadManager();

    /**
     * Public and handed out as-is by getListDownloadEntity, so the activity and this class share
     * one list object.
     */
    public List<LoggerDownloadEntity> listDownloadEntity = new ArrayList<>();

    public static synchronized LoggerDownloadManager getInstance() {
        return instance;
    }

    public void download(final String currentDownloadUrl, final String fileName, final String saveDirPath) {
        // Rejects a new download once three entries exist. Failed entries stay in the list until a
        // retry succeeds or cleanData runs, so they count too. Example: two running and one failed
        // gives size 3, so a fourth request only shows the toast.
        if (listDownloadEntity.size() > 2) {
            ToastUtils.show(App.instance.getString(R.string.logger_loading_max));
            return;
        }
        ToastUtils.show(App.instance.getString(R.string.logger_download_start));
        final LoggerDownloadEntity downloadEntity = new LoggerDownloadEntity();
        downloadEntity.setFileName(fileName);
        downloadEntity.setFileUrl(currentDownloadUrl);
        // removeEntityBySavePath compares against this exact string, so a success is only matched
        // when the path it reports equals directory plus separator plus name.
        downloadEntity.setSaveFilePath(saveDirPath + File.separator + fileName);
        downloadEntity.setSaveDirPath(saveDirPath);
        listDownloadEntity.add(downloadEntity);
        exeDownload(downloadEntity);
    }

    private void exeDownload(final LoggerDownloadEntity downloadEntity) {
        DownloadUtil.download(downloadEntity.getFileUrl(), downloadEntity.getFileName(), downloadEntity.getSaveDirPath(), new DownloadUtil.DownloadListenter() {
            @Override
            public void downloadFail(String filePath) {
                // The partial file is deleted but the entry stays in the list, flagged as an
                // error, for a later retry.
                FileUtil.delFile(filePath);
                downloadEntity.setError(true);
                EventBus.getDefault().post(new DownloadChangeEvent());
            }

            @Override
            public void downloadSuccess(String savePath) {
                removeEntityBySavePath(savePath);
                EventBus.getDefault().post(new DownloadChangeEvent());
            }

            @Override
            public void downloadProgress(String url, int progress, long totalLength, long curLength) {
                // Events are posted only when the percentage changes, not on every callback.
                // Setting the error flag back to false lets a retried entry stop showing as failed
                // once progress arrives.
                if (downloadEntity.getProgress() != progress) {
                    downloadEntity.setProgress(progress);
                    downloadEntity.setError(false);
                    downloadEntity.setTotalLength(totalLength);
                    downloadEntity.setCurLength(curLength);
                    EventBus.getDefault().post(new DownloadChangeEvent());
                    MyLogger.i("progress:" + progress);
                }
            }
        });
    }

    /**
     * Removes every entry whose save path matches, including duplicates. The i-- after remove
     * makes the loop check the element that shifted into index i.
     */
    private void removeEntityBySavePath(String savePath) {
        if (listDownloadEntity != null && listDownloadEntity.size() > 0) {
            for (int i = 0; i < listDownloadEntity.size(); i++) {
                if (listDownloadEntity.get(i).getSaveFilePath().equals(savePath)) {
                    listDownloadEntity.remove(i--);
                }
            }
        }
    }

    List<LoggerDownloadEntity> getListDownloadEntity() {
        return listDownloadEntity;
    }

    public void cleanData() {
        if (listDownloadEntity != null && listDownloadEntity.size() > 0) {
            listDownloadEntity.clear();
        }
    }

    /**
     * A retry reuses the existing entry and does not add a new one, so the list size and the limit
     * in download stay the same. A position at or past the size is ignored.
     */
    public void startItemDownload(int position) {
        if (position < listDownloadEntity.size()) {
            LoggerDownloadEntity downloadEntity = listDownloadEntity.get(position);
            exeDownload(downloadEntity);
        }
    }
}
