/*
 * Shows the folders of the logger's SD card as rows that open LoggerSDCardFilesActivity. Nothing
 * is shown until setData supplies both the activity and the list; after that, each bind reads the
 * list given there. The activity is needed because a click starts the next screen from it.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.LoggerRemoteFolderResult;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.LoggerSDCardFilesActivity;

import java.util.List;

/**
 * Lists the folders of the logger's SD card. A tap opens the folder's files, with its name and its
 * position as "folderName" and "folderIndex".
 */
public class LoggerSDCarFolderListAdapter extends RecyclerView.Adapter<LoggerSDCarFolderListAdapter.ViewHolder> {
    private Activity context;
    private List<LoggerRemoteFolderResult> listData;

    /**
     * Must run before any row can bind, because onBindViewHolder and the click handler both use
     * these fields. It also refreshes every row.
     */
    public void setData(Activity context, List<LoggerRemoteFolderResult> listData) {
        this.context = context;
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_logger_sdcard_folder, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        LoggerRemoteFolderResult folder = listData.get(position);
        viewHolder.tvFolderName.setText(folder.getFolder());
        viewHolder.itemView.setOnClickListener(view -> {
            // The Intent is built from the activity, so the files screen joins the current task
            // without a new-task flag.
            Intent intent = new Intent(context, LoggerSDCardFilesActivity.class);
            intent.putExtra("folderName", folder.getFolder());
            // The position is read at tap time, so it matches the folder's current place in
            // listData.
            intent.putExtra("folderIndex", viewHolder.getAdapterPosition());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData and shows no
        // rows.
        return listData == null ? 0 : listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFolderName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
        }
    }
}
