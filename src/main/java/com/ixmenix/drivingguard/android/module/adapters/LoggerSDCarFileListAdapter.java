/*
 * Feeds a RecyclerView with the remote recorder files in listData, one row per
 * LoggerRemoteFileResult, showing a numbered name and a time parsed from the file name. Each row
 * builds an HTTP URL from the entry's folder and filename. Tapping the row opens that URL in
 * GSYVideoPlayerActivity. Tapping the download icon first checks free space, then asks whether to
 * download again when a file of the same name is already in the download directory, and finally
 * hands the URL to LoggerDownloadManager. setData must be called before anything shows, since
 * getItemCount reports 0 while listData is null.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.views.MaterialDialog;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.LoggerRemoteFileResult;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadManager;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.GSYVideoPlayerActivity;
import com.ixmenix.drivingguard.android.utils.DateUtil;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.PhoneInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoggerSDCarFileListAdapter extends RecyclerView.Adapter<LoggerSDCarFileListAdapter.ViewHolder> {
    private Activity context;
    private List<LoggerRemoteFileResult> listData;
    private MediaMetadataRetriever media;
    private List<String> listLoadingFilePath = new ArrayList<>();

    /**
     * Stores the activity used for dialogs and intents, swaps in the new list and redraws every
     * row. A retriever left from an earlier call is released first, and a failure while releasing
     * is only logged.
     */
    public void setData(Activity context, List<LoggerRemoteFileResult> listData) {
        this.context = context;
        this.listData = listData;
        if (media != null) {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        media = new MediaMetadataRetriever();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_logger_sdcard_files, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // A null entry returns early, so the recycled holder keeps whatever text and listeners it
        // had from its last binding.
        final LoggerRemoteFileResult loggerRemoteFileResult = listData.get(position);
        if (loggerRemoteFileResult == null) {
            return;
        }

        viewHolder.tvFileName.setText(FileUtil.drawNumFromFileName(loggerRemoteFileResult.getFilename()));
        // Every space in the formatted time becomes a line break, so a result with a space between
        // date and time shows on two lines. A name that can't be parsed shows empty.
        viewHolder.tvFileTime.setText(formatTime(loggerRemoteFileResult.getFilename()).replaceAll(" ", "\n"));
        // The URL points at a fixed host over plain HTTP and is captured as final so the click
        // listeners below can use it.
        final String fileUrl = "http://192.168.100.1/link/" + loggerRemoteFileResult.getFolder() + "/"
                + loggerRemoteFileResult.getFilename();

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GSYVideoPlayerActivity.class);
                intent.putExtra("videoUrl", fileUrl);
                context.startActivity(intent);
            }
        });

        viewHolder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When PhoneInfoUtil reports less than 500 free, no download starts, and the
                // dialog shown only offers a button that closes it.
                if (PhoneInfoUtil.getFreeSpace() < 500) {
                    showCleanDialog();
                    return;
                }

                String runoDownloadDirPath = FileUtil.getRunoDownloadDir().getPath();
                // The existence check uses the name the download is saved under.
                File runoFileSaved = new File(runoDownloadDirPath, FileUtil.drawNumFromFileName(loggerRemoteFileResult.getFilename()));
                //文件已存在，询问是否重新下载
                if (runoFileSaved.exists()) {
                    final MaterialDialog dialog = new MaterialDialog(context);
                    dialog.setMessage(context.getString(R.string.logger_re_download_msg));
                    dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The saved name is the text of tvFileName, which was set from
                            // drawNumFromFileName, so it matches the name checked for existence
                            // above. Confirming starts a new download into the same directory.
                            LoggerDownloadManager.getInstance().download(fileUrl,
                                    viewHolder.tvFileName.getText().toString(),
                                    FileUtil.getRunoDownloadDir().getPath());
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    LoggerDownloadManager.getInstance().download(fileUrl,
                            viewHolder.tvFileName.getText().toString(),
                            FileUtil.getRunoDownloadDir().getPath());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GSYVideoPlayerActivity.class);
                        intent.putExtra("videoUrl", fileUrl);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Its fields are filled by ButterKnife in the constructor through the generated
     * ViewHolder_ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvFileName)
        TextView tvFileName;
        @BindView(R.id.tvFileTime)
        TextView tvFileTime;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Expects a name of three '_'-separated parts, where the second part has 8 characters and the
     * third has 10. The last 4 characters of the third part are dropped before calling
     * DateUtil.changeTime, so 'x_DDDDDDDD_TTTTTTNNNN' passes 'DDDDDDDDTTTTTT'. Any other shape, an
     * empty name, or an exception from changeTime yields ''.
     */
    private String formatTime(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            String[] split = fileName.split("_");

            if (split.length == 3) {
                String dateStr = split[1];
                String timeStr = split[2];
                try {
                    if (dateStr != null && dateStr.length() == 8 && timeStr != null && timeStr.length() == 10) {
                        return DateUtil.changeTime(dateStr + timeStr.substring(0, timeStr.length() - 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private void showCleanDialog() {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(context.getString(R.string.logger_clean_files));
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the field itself, so a caller that changes the list changes the adapter's own state.
     */
    public List<String> getListLoadingFilePath() {
        return listLoadingFilePath;
    }
}
