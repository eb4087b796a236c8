/*
 * Fills one group's GridView with thumbnail cells for local photo and video files. A path ending
 * in .png or .jpg counts as a photo, and anything else as a video. Tapping a cell opens a menu
 * from a string array, and the chosen index goes through fileOpts to open the file, save it to the
 * gallery, delete it, or delete every file of the adapter's type across listAllFilePath. Deletions
 * post a LocalPhotoVideoChangeEvent on the default EventBus so that subscribers can reload. Each
 * cell shows a time read from characters 8 to 14 of the file name.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.image.ImageLoader;
import com.base.common.utils.FileUtils;
import com.base.views.MaterialDialog;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.event.LocalPhotoVideoChangeEvent;
import com.ixmenix.drivingguard.android.module.common.ImageBrowseActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.GSYVideoPlayerActivity;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineLocalPhotoVideoGridAdapter extends BaseAdapter {
    Activity context;
    private ArrayList<String> listGroupPaths;
    /**
     * Paths from every group, not just this grid's, and only the delete-all action uses them.
     */
    private List<String> listAllFilePath;
    private MediaMetadataRetriever mmr;
    /**
     * Set by the parent adapter; delete-all treats 1 as photos and 0 as videos.
     */
    private int type;
    private ProgressDialog mProgressDialog;

    public MineLocalPhotoVideoGridAdapter(Activity context, int type, ArrayList<String> listGroupPaths,
                                          List<String> listAllFilePath) {
        this.context = context;
        this.type = type;
        this.listGroupPaths = listGroupPaths;
        this.listAllFilePath = listAllFilePath;
        this.mmr = new MediaMetadataRetriever();
    }

    @Override
    public int getCount() {
        return listGroupPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return listGroupPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reuses convertView: a new cell is inflated, and its views cached in the tag, only when
        // no recycled view is passed in.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_localphotovideo_grid, null);
            vh.llRoot = convertView.findViewById(R.id.llRoot);
            vh.imageView = convertView.findViewById(R.id.image);
            vh.tvDuration = convertView.findViewById(R.id.tvDuration);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final String filePath = listGroupPaths.get(position);
        // An empty path leaves the recycled cell's thumbnail and time text unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            //加载缩略图
            if (isPhoto(filePath)) {
                ImageLoader.load(filePath, vh.imageView);
            } else {
                // A recycled cell drops the photo it showed.
                vh.imageView.setImageDrawable(null);
            }

            vh.tvDuration.setText(formatFileTimeHint(listGroupPaths.get(position)));
        }

        // The listener is set again on each call, so the menu acts on this position's path rather
        // than the one a recycled cell showed before.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] itemStr = isPhoto(filePath) ? context.getResources().getStringArray(R.array.local_photo_opt)
                        : context.getResources().getStringArray(R.array.local_video_opt);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                // The tapped index goes to fileOpts, so the order of items in the string arrays
                // decides which action each entry runs.
                builder.setItems(itemStr, (dialogInterface, which) -> {
                    fileOpts(filePath, which);
                });
                builder.show();
            }
        });

        return convertView;

    }

    /**
     * Indexes 0 to 3 map to open, save, delete one and delete all; any other index does nothing.
     */
    final void fileOpts(String filePath, int which) {
        switch (which) {
            case 0:
                goPlayerOrBrowse(filePath);
                break;
            case 1:
                saveToCamera(filePath);
                break;
            case 2:
                delItemFile(filePath);
                break;
            case 3:
                delAllFile(filePath);
                break;
        }
    }

    /**
     * Matching is case-sensitive on the end of the path, so '.JPG' or '.jpeg' paths are not
     * treated as photos.
     */
    final boolean isPhoto(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath.endsWith(".png") || filePath.endsWith(".jpg");
        } else {
            return false;
        }
    }

    /**
     * 进入播放或浏览界面
     */
    private void goPlayerOrBrowse(String filePath) {
        // For a photo, the browser gets every path of this group, each with its name taken after
        // the last '/', plus the tapped path so it can start there. A video path is passed
        // straight to the player.
        if (isPhoto(filePath)) {
            ArrayList<ImageBrowseResult> list = new ArrayList<>();
            for (int j = 0; j < listGroupPaths.size(); j++) {
                ImageBrowseResult imageBrowseResult = new ImageBrowseResult();
                imageBrowseResult.setImageUrl(listGroupPaths.get(j));
                imageBrowseResult.setImageName(listGroupPaths.get(j).substring(listGroupPaths.get(j).lastIndexOf("/") + 1));
                list.add(imageBrowseResult);
            }

            Intent intent = new Intent(context, ImageBrowseActivity.class);
            intent.putExtra("arrayImageBrowse", list);
            intent.putExtra("currentImageUrl", filePath);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GSYVideoPlayerActivity.class);
            intent.putExtra("videoUrl", filePath);
            context.startActivity(intent);
        }
    }

    /**
     * 保存文件到相册
     */
    private void saveToCamera(String filePath) {
        // Photos keep their name after the last '/', so '/dir/a.jpg' is saved as 'a.jpg'. Each
        // branch shows a success or failure toast based on the copy result.
        if (isPhoto(filePath)) {
            if (FileUtil.copyPhoto2Camera(context, filePath, filePath.substring(filePath.lastIndexOf("/") + 1))) {
                ToastUtils.show(context.getString(R.string.logger_save_success));
            } else {
                ToastUtils.show(context.getString(R.string.logger_save_fail));
            }
        } else {
            // The video is copied as "<name before its first '.'>.mp4", so "/dir/clip.mp4" becomes
            // "clip.mp4".
            File dstPath = new File(FileUtil.getCameraStorePath() + File.separator + getFileNameFromPath(filePath) + ".mp4");
            if (FileUtils.copyFile(new File(filePath), dstPath)) {
                ToastUtils.show(context.getString(R.string.logger_save_success));

                //通知媒体扫描器更新数据库，相册中才会立即展示
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(dstPath));
                context.sendBroadcast(mediaScanIntent);
            } else {
                ToastUtils.show(context.getString(R.string.logger_save_fail));
            }
        }
    }

    /**
     * 删除
     */
    private void delItemFile(String filePath) {
        // The prompt names the file after the last '/'. On confirm, the dialog closes only when
        // the file existed and was deleted; otherwise it stays open and a failure toast is shown.
        MaterialDialog dialogDelItem = new MaterialDialog(context);
        dialogDelItem.setMessage("确认删除" + filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
        dialogDelItem.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = new File(filePath);
                    if (file.exists() && file.delete()) {
                        dialogDelItem.dismiss();

                        // Posted only after the file was actually deleted, so listeners can reload
                        // their lists.
                        EventBus.getDefault().post(new LocalPhotoVideoChangeEvent());
                        ToastUtils.show(context.getString(R.string.del_success));
                    } else {
                        ToastUtils.show(context.getString(R.string.del_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(context.getString(R.string.del_fail));
                }
            }
        });
        dialogDelItem.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDelItem.dismiss();
            }
        });
        dialogDelItem.show();
    }

    /**
     * 删除当前类型（图片或视频）的全部文件
     */
    private void delAllFile(String filePath) {
        // The prompt says photos or videos according to the tapped file, while the deletion below
        // filters by the adapter's type.
        MaterialDialog dialogDelAll = new MaterialDialog(context);
        dialogDelAll.setMessage("确认删除全部" + (isPhoto(filePath) ? "图片" : "视频"));
        dialogDelAll.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is decided per path: type 1 removes photo paths, type 0 removes
                // non-photo paths, and any other type removes nothing. After each path whose
                // handling doesn't throw, the dialog is dismissed and an event is posted. An
                // exception is logged and the loop continues. With an empty list the dialog stays
                // open.
                for (String path : listAllFilePath) {
                    try {
                        if (type == 1) {
                            if (isPhoto(path)) {
                                FileUtil.delFile(path);
                            }
                        } else if (type == 0) {
                            if (!isPhoto(path)) {
                                FileUtil.delFile(path);
                            }
                        }

                        dialogDelAll.dismiss();
                        EventBus.getDefault().post(new LocalPhotoVideoChangeEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialogDelAll.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDelAll.dismiss();
            }
        });
        dialogDelAll.show();
    }

    /**
     * Cached views of one grid cell, stored in the cell's tag.
     */
    class ViewHolder {
        LinearLayout llRoot;
        ImageView imageView;
        TextView tvDuration;
    }

    /**
     * 格式化文件名称获取时间
     */
    private String formatFileTimeHint(String filePath) {
        // Needs a name of at least 14 characters and reads characters 8 to 13 as hours, minutes
        // and seconds, so 'AAAAAAAA123456' becomes '12:34:56'. Shorter names, and any exception,
        // give ''.
        try {
            String name = getFileNameFromPath(filePath);
            if (name != null && !TextUtils.isEmpty(name) && name.length() > "YYYYMMDDhhmmss".length() - 1) {
                return new StringBuffer()
                        .append(name.substring(8, 10))
                        .append(":")
                        .append(name.substring(10, 12))
                        .append(":")
                        .append(name.substring(12, 14))
                        .toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据文件路径截取出文件名称
     */
    private String getFileNameFromPath(String filePath) {
        // For example, '/dir/a.b.mp4' gives 'a', and a path without '/' is read from its start.
        try {
            // The end index is the first '.' after the last '/'. If the name has no '.',
            // substring throws and "" is returned.
            return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.indexOf(".", filePath.lastIndexOf("/")));
        } catch (Exception e) {
            return "";
        }
    }
}
