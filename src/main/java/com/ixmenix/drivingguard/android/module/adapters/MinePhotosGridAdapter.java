/*
 * Shows a grid of local media files, where paths ending in .jpg are treated as photos and paths
 * ending in .mkv as videos. Photos load straight into the tile. Videos show a duration overlay and
 * get a frame and their length on a background thread, which posts the results back to the UI
 * thread. Tapping a photo opens the image viewer with every photo path in the list, and tapping a
 * video opens the player with that path. The path list is held by reference and read again at each
 * bind and each tap.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.image.ImageLoader;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.module.common.ImageBrowseActivity;
import com.ixmenix.drivingguard.android.module.logger.sdcrad.playback.GSYVideoPlayerActivity;
import com.ixmenix.drivingguard.android.utils.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MinePhotosGridAdapter extends RecyclerView.Adapter<MinePhotosGridAdapter.ViewHolder> {
    /**
     * An Activity rather than a plain Context is needed for isFinishing and runOnUiThread in the
     * video branch.
     */
    private Activity context;
    private ArrayList<String> listfilePath;

    public MinePhotosGridAdapter(Activity context, ArrayList<String> listfilePath) {
        this.context = context;
        this.listfilePath = listfilePath;
    }

    @NonNull
    @Override
    public MinePhotosGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_photo, parent, false);
        return new MinePhotosGridAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MinePhotosGridAdapter.ViewHolder holder, int position) {
        String filePath = listfilePath.get(position);
        //判断文件类型
        // 照片
        if (filePath.endsWith(".jpg")) {
            // The overlay is hidden here because a recycled holder may have shown a video before.
            holder.rlDuration.setVisibility(View.GONE);
            ImageLoader.load(new File(filePath), holder.image);
            // Listeners are set on every bind, so a recycled holder never keeps the action of the
            // item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets only the photos and starts at the tapped one.
                    ArrayList<ImageBrowseResult> list = new ArrayList<>();
                    for (String path : filterImageList(listfilePath)) {
                        ImageBrowseResult imageBrowseResult = new ImageBrowseResult();
                        imageBrowseResult.setImageUrl(path);
                        // The name is the text after the last slash, e.g. /a/b/c.jpg gives c.jpg;
                        // a path without a slash is kept whole because lastIndexOf returns -1.
                        imageBrowseResult.setImageName(path.substring(path.lastIndexOf("/") + 1));
                        list.add(imageBrowseResult);
                    }
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    // The list goes as a Serializable extra, so ImageBrowseResult has to be
                    // serializable; RemotePhotoListAdapter sends the viewer the same two keys.
                    intent.putExtra("arrayImageBrowse", list);
                    intent.putExtra("currentImageUrl", filePath);
                    context.startActivity(intent);
                }
            });

        } else if (filePath.endsWith(".mkv")) {
            // 视频
            holder.rlDuration.setVisibility(View.VISIBLE);
            // Frame extraction and metadata reading run on a new thread per bind, each with its own
            // retriever, released at the end; the results are posted back to the UI thread.
            new Thread(() -> {
                // Work is skipped when the activity is already closing; the check happens only
                // once, when the thread starts.
                if (context.isFinishing()) {
                    return;
                }
                //解析视频文件
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(context, Uri.parse(filePath));
                    Bitmap bitmap = mmr.getFrameAtTime();
                    //时长(毫秒)
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // With no frame the row is not updated at all, so the duration is dropped too.
                    if (bitmap != null) {
                        context.runOnUiThread(() -> {
                            // A row rebound to another position since then is left alone.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            // The duration metadata is in milliseconds and is shown as
                            // minutes:seconds; without it the label is empty.
                            holder.tvDuration.setText(duration == null ? "" : DateUtil.getStringTime("mm:ss", Long.valueOf(duration)));
                            holder.image.setImageBitmap(bitmap);
                        });
                    }
                } catch (Exception e) {
                    // A file the retriever can't read leaves the row as it is.
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally so the retriever is freed whether reading succeeds
                        // or throws.
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GSYVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", filePath);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listfilePath.size();
    }


    /**
     * Keeps the list order and applies the same .jpg test as onBindViewHolder, so the viewer's
     * list matches the tiles that act as photos.
     */
    private ArrayList<String> filterImageList(List<String> listAllPhoto) {
        ArrayList<String> listResultPhoto = new ArrayList<>();
        for (String path : listAllPhoto) {
            if (path.endsWith(".jpg")) {
                listResultPhoto.add(path);
            }
        }
        return listResultPhoto;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.rlDuration)
        RelativeLayout rlDuration;
        @BindView(R.id.tvDuration)
        TextView tvDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
