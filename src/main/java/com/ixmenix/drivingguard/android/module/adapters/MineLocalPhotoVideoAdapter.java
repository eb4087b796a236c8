/*
 * Shows local photos or videos as a RecyclerView of date groups, each row holding a title and a
 * GridView filled by its own MineLocalPhotoVideoGridAdapter. setDatas supplies a LinkedHashMap
 * from group key to file names, together with the full path list. The keys are copied into
 * groupNames in the map's insertion order, and row n shows the n-th key. Binding a row turns that
 * group's names into paths under the download directory and gives them, with type and the full
 * path list, to a new grid adapter.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 页面布局结构：主页面是RecyclerView，子页面是GridView
 */
public class MineLocalPhotoVideoAdapter extends RecyclerView.Adapter<MineLocalPhotoVideoAdapter.ViewHolder> {
    private Activity context;
    private LinkedHashMap<String, List<String>> datas = new LinkedHashMap<>();
    private List<String> groupNames = new ArrayList<>();
    private List<String> listAllFilePath = new ArrayList<>();
    private int type;// 0:video, 1:photo

    /**
     * No change notification is sent here, so the list is redrawn only when the caller notifies
     * the adapter. datas and listAllFilePath are kept by reference, and groupNames is rebuilt from
     * the keys.
     */
    public void setDatas(Activity context, int type, LinkedHashMap<String, List<String>> datas, List<String> listAllFilePath) {
        this.context = context;
        this.type = type;
        this.datas = datas;
        this.listAllFilePath = listAllFilePath;

        groupNames.clear();
        for (String key : datas.keySet()) {
            groupNames.add(key);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_localphotovideo, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String calendarKey = groupNames.get(position);
        viewHolder.tvGroupName.setText(formatGroupName(calendarKey));
        List<String> listGroup = datas.get(calendarKey);
        // A null or empty group gets no new grid adapter.
        if (listGroup != null && listGroup.size() > 0) {
            MineLocalPhotoVideoGridAdapter adapter = new MineLocalPhotoVideoGridAdapter(context, type, scanFilesFromGroup(calendarKey), listAllFilePath);
            viewHolder.gridLayout.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return groupNames.size();
    }

    /**
     * Each name is prefixed with the download directory and the platform separator, so 'a.jpg'
     * becomes '<dir>/a.jpg'. The key must be present in datas.
     */
    private ArrayList<String> scanFilesFromGroup(String calendarKey) {
        ArrayList<String> list = new ArrayList<>();

        for (String itemName : datas.get(calendarKey)) {
            list.add(FileUtil.getRunoDownloadDir() + File.separator + itemName);
        }
        return list;
    }

    /**
     * Keys of 8 or more characters are read as four, two and two characters joined by '-', so
     * 'ABCDEFGH' becomes 'ABCD-EF-GH' and anything after the eighth character is ignored. Shorter
     * or empty keys give ''.
     */
    private String formatGroupName(String groupName) {
        if (!TextUtils.isEmpty(groupName) && groupName.length() > 7) {
            return new StringBuffer()
                    .append(groupName.substring(0, 4))
                    .append("-")
                    .append(groupName.substring(4, 6))
                    .append("-")
                    .append(groupName.substring(6, 8))
                    .toString();
        } else {
            return "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.gridLayout)
        GridView gridLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
