/*
 * Shows download entities as rows with a file name, a size progress text and a progress bar.
 * setData replaces the whole list with remove and insert notices. Each bind draws an entity's
 * progress; for an entity in error it shows the error text and another bar drawable, and makes a
 * tap restart that item through the download manager.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.utils.FileUtils;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadEntity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.download.LoggerDownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoggerDownloadListAdapter extends RecyclerView.Adapter<LoggerDownloadListAdapter.ViewHolder> {
    private List<LoggerDownloadEntity> listDownloadEntity = new ArrayList<>();
    private Map<String, Bitmap> mapThumbnail = new HashMap<>();
    private Activity context;

    /**
     * A null list leaves the rows as they were, though the activity is still replaced.
     */
    public void setData(Activity context, List<LoggerDownloadEntity> list) {
        this.context = context;
        if (list != null) {
            // The old size is read before clearing so the removal notice covers every earlier row;
            // e.g. 3 old and 5 new entries send a removal of rows 0 to 2, then an insertion of
            // rows 0 to 4.
            int size = listDownloadEntity.size();
            listDownloadEntity.clear();
            notifyItemRangeRemoved(0, size);
            // Copies the entities into the adapter's own list, so later changes to the caller's
            // list do not show until setData runs again.
            listDownloadEntity.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_logger_download_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LoggerDownloadEntity entity = listDownloadEntity.get(position);
        int progress = entity.getProgress();
        holder.tvFileName.setText(entity.getFileName());
        holder.progressBar.setProgress(progress);
        // Shows the current over the total length, each turned into a readable size by
        // byte2FitMemorySize.
        holder.tvFileSize.setText(FileUtils.byte2FitMemorySize(entity.getCurLength()) + "/" +
                FileUtils.byte2FitMemorySize(entity.getTotalLength()));

        if (!entity.isError()) {
            holder.tvError.setVisibility(View.GONE);
            // A recycled row may come from an entity in error: its tap and bar colour go.
            holder.itemView.setOnClickListener(null);
            holder.progressBar.setProgressDrawable(holder.progressDrawable);
        } else {
            holder.tvError.setVisibility(View.VISIBLE);
            // 下载出错时点击条目重新下载
            holder.itemView.setOnClickListener(v -> LoggerDownloadManager.getInstance().startItemDownload(holder.getAdapterPosition()));
            // Uses the activity's resources, so setData must have run with a non-null activity
            // before any row in error is bound.
            holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_logger_download_no));
        }
    }

    @Override
    public int getItemCount() {
        return listDownloadEntity.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvFileName)
        TextView tvFileName;
        @BindView(R.id.tvFileSize)
        TextView tvFileSize;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tvError)
        TextView tvError;
        // The bar's own drawable, shown again when the row is not in error.
        Drawable progressDrawable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bind can swap in the error drawable.
            progressDrawable = progressBar.getProgressDrawable();
        }
    }
}
