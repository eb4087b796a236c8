/*
 * Saves a remote file to savePath/fileName by one of two routes: an OkHttp response streamed to
 * disk through NetUtil, or a FileDownloader task. Both routes report to a DownloadListenter,
 * passing the target path to downloadSuccess or downloadFail. Only the streamed route also sends
 * percentages to downloadProgress. With isResume set, a file already present is reported as done
 * without any network access. Without isResume, the streamed route deletes an existing file first.
 * The listener may be null, and every callback site checks for that.
 */
package com.ixmenix.drivingguard.android.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixmenix.drivingguard.android.network.custom.NetCallBack;
import com.ixmenix.drivingguard.android.network.custom.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Callback contract shared by both routes; downloadProgress is only ever called from download,
     * never from fileDownloader.
     */
    public interface DownloadListenter{
        void downloadSuccess(String path);
        void downloadFail(String path);
        void downloadProgress(String url, int percentage, long totalLength, long hasDownLoadedLength);
    }

    /**
     * 下载文件
     */
    public static void download(String url, String fileName, String savePath, final DownloadListenter listener){
        // Passes isResume as false, so an existing file at the target is deleted and fetched
        // again.
        download(url,fileName,savePath,false, listener);
    }

    /**
     * 下载文件
     */
    public static void download(String url, String fileName, String savePath, boolean isResume, final DownloadListenter listener){

        final File saveFile = new File(savePath,fileName);

        if (saveFile.exists()){
            // The early return sits inside the listener check, so with a null listener an existing
            // file is still requested again.
            if (isResume){
                if (listener!=null) {
                    listener.downloadSuccess(saveFile.getAbsolutePath());
                    return;
                }
            }else{
                // The old file is removed before the request goes out, so if the request fails no
                // earlier copy remains at the path.
                saveFile.delete();
            }
        }

        // 下载文件
        NetUtil.download(url, new NetCallBack() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onResponse(Call call, Response response) {

                //下载文件
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {

                    byte[] buffer = new byte[1024];

                    // The body stream is taken before the status check, so the finally block also
                    // closes it for error responses.
                    inputStream = response.body().byteStream();
                    // An error status such as 404 fails, and its page is not saved.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }

                    // 文件总大小
                    long totalLength = response.body().contentLength();
                    // 已下载完成进度
                    long hasDownLoadedLength = 0;
                    int len = 0;

                    // The output file is opened only after the status check passed, so an error
                    // status creates no file.
                    outputStream = new FileOutputStream(saveFile);

                    // The loop stops once the byte count reaches the reported length, and also on
                    // end of stream; a length of -1 (unknown) reads to the end. Progress is an
                    // integer percent: 512 of 2048 bytes gives 25, and 0 while the length is unknown.
                    while ((len = inputStream.read(buffer)) != -1 && ( totalLength < 0 || hasDownLoadedLength < totalLength )) {

                        hasDownLoadedLength += len;

                        outputStream.write(buffer, 0, len);

                        if(listener!=null){
                            int progress = totalLength < 0 ? 0 : (int) (hasDownLoadedLength * 100.0f / totalLength);

                            // Equality is required, so success fires in the same pass as the last
                            // chunk and before its progress call: for 2048 bytes, the chunk
                            // reaching 2048 reports success and then progress 100.
                            if (hasDownLoadedLength == totalLength) {
                                listener.downloadSuccess(saveFile.getAbsolutePath());
                            }

                            MyLogger.i(progress + "");
                            listener.downloadProgress(url, progress, totalLength, hasDownLoadedLength);
                        }

                    }

                    // Flushes before the finally block closes the stream.
                    outputStream.flush();
                    // Without a length, success is reported once the whole body is saved.
                    if (totalLength < 0 && listener != null) {
                        listener.downloadSuccess(saveFile.getAbsolutePath());
                    }


                } catch (Exception e) {
                    // Read, write and status failures all end here and report downloadFail with
                    // the target path; bytes already written stay on disk.
                    e.printStackTrace();
                    if(listener!=null)
                        listener.downloadFail(saveFile.getAbsolutePath());
                    return;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /****************** FileDownloader 下载库  *******************/
    public static void fileDownloader(String downUrl, String saveName, String savePath, DownloadListenter listener){
        fileDownloader(downUrl, saveName, savePath, false, listener);
    }

    public static void fileDownloader(String downUrl, String saveName, String savePath, boolean isResume, final DownloadListenter listener){

        // The path is joined with File.separator; success reports this joined string, while error
        // reports getAbsolutePath, which differs when savePath is relative.
        final File saveFile = new File(savePath + File.separator + saveName);

        // An existing file is not deleted here even without isResume; the task is started on the
        // same path.
        if (saveFile.exists() && isResume && listener!=null){
            listener.downloadSuccess(savePath + File.separator + saveName);
            return;
        }

        // Sets the thread limit on the shared getImpl instance on every call, so it applies to all
        // FileDownloader tasks in the process.
        FileDownloader.getImpl().setMaxNetworkThreadCount(5);

        // Only completed and error reach the listener; pending, progress, paused and warn are
        // empty, so this route sends no progress.
        FileDownloader.getImpl().create(downUrl).setPath(savePath + File.separator + saveName).setListener(new FileDownloadLargeFileListener() {

            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if(listener!=null){
                    listener.downloadSuccess(savePath + File.separator + saveName);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if(listener!=null){
                    listener.downloadFail(saveFile.getAbsolutePath());
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

        }).start();
    }
}
