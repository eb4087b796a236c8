/*
 * setListRemotePhotos has to be called before any bind: it supplies the context and the list, and
 * it rebuilds listBrowseResult, the matching photos in list order, which a row tap hands to the
 * image viewer. Binding and both click handlers use the same status test. Each bind captures the
 * row's bean, so a tap acts on the item that row shows.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.image.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.ImageBrowseResult;
import com.ixmenix.drivingguard.android.bean.LoggerRemotePhotosResult;
import com.ixmenix.drivingguard.android.module.common.ImageBrowseActivity;
import com.ixmenix.drivingguard.android.utils.DateUtil;
import com.ixmenix.drivingguard.android.utils.DownloadUtil;
import com.ixmenix.drivingguard.android.utils.FileUtil;
import com.ixmenix.drivingguard.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists remote photo requests. Only items whose status equals the string tested in
 * onBindViewHolder get a thumbnail, a download button and a preview.
 */
public class RemotePhotoListAdapter extends RecyclerView.Adapter<RemotePhotoListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 and nothing binds with a null context before
     * setListRemotePhotos runs.
     */
    private List<LoggerRemotePhotosResult.DataBean.ImgListBean> listRemotePhotos = new ArrayList<>();
    // 用于进入图片查看页面
    private ArrayList<ImageBrowseResult> listBrowseResult = new ArrayList<>();

    /**
     * The list is kept by reference and no notify call happens here, so the caller has to refresh
     * the view after setting it.
     */
    public void setListRemotePhotos(Context context, List<LoggerRemotePhotosResult.DataBean.ImgListBean> listRemotePhotos) {
        this.context = context;
        this.listRemotePhotos = listRemotePhotos;
        initListBrowse(listRemotePhotos);
    }

    private void initListBrowse(List<LoggerRemotePhotosResult.DataBean.ImgListBean> listRemotePhotos) {
        // Cleared first so a second call replaces the list rather than appending to it; a null
        // list leaves it empty.
        listBrowseResult.clear();
        if (listRemotePhotos != null) {
            for (int i = 0; i < listRemotePhotos.size(); i++) {
                ImageBrowseResult browseResult = new ImageBrowseResult();
                LoggerRemotePhotosResult.DataBean.ImgListBean imgListBean = listRemotePhotos.get(i);
                // 判断状态
                if ("\u5df2\u62cd\u7167".equals(imgListBean.getStatus())) {
                    browseResult.setImageUrl(imgListBean.getImgUrl());
                    browseResult.setImageName(formatFileName(imgListBean.getImgName()));
                    listBrowseResult.add(browseResult);
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logger_remote_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LoggerRemotePhotosResult.DataBean.ImgListBean imgListBean = listRemotePhotos.get(position);

        // An exception anywhere in this block leaves the row partly filled, but the click
        // listeners below are still set.
        try {
            // 已成功
            if ("\u5df2\u62cd\u7167".equals(imgListBean.getStatus())) {
                // 设置图片名
                holder.tvFileName.setText(
                        formatFileName(
                                imgListBean.getImgName()
                        )
                );
                // 图片名称修改颜色为深色
                holder.tvFileName.setTextColor(context.getResources().getColor(R.color.font_main));
                // 重置文字并设置状态展示
                holder.tvFileStatus.setVisibility(View.VISIBLE);
                holder.tvFileStatus.setText(imgListBean.getStatus());

                // 注意 NotifyTime 可能为空的问题 (NotifyTime格式为  年-月-日 时：分：秒)
                if (!TextUtils.isEmpty(imgListBean.getNotifyTime()) && imgListBean.getNotifyTime().contains(" ")) {
                    holder.tvFileDay.setText(imgListBean.getNotifyTime().split(" ")[0]);
                    holder.tvFileTime.setText(imgListBean.getNotifyTime().split(" ")[1]);
                }

                // Placeholder and error use the same drawable, ALL caches both the fetched and the
                // transformed image on disk, and the round transform shapes the thumbnail.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.logger_photo_placeholder)
                        .error(R.drawable.logger_photo_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform())
                        .priority(Priority.HIGH);
                // into replaces any earlier Glide request on this view, so a recycled row shows
                // this item's image.
                Glide.with(context)
                        .load(imgListBean.getImgUrl())
                        .apply(requestOptions)
                        .into(holder.ivIcon);

                // 设置下载按钮可见
                holder.ivDownload.setVisibility(View.VISIBLE);

            } else { // 其他状态
                // For the other statuses, the status text itself stands in for the file name.
                holder.tvFileName.setText(imgListBean.getStatus());
                // 拍照失败 状态的图片处理
                if ("\u62cd\u7167\u5931\u8d25".equals(imgListBean.getStatus())) {
                    holder.tvFileName.setTextColor(context.getResources().getColor(R.color.font_error));
                } else {
                    holder.tvFileName.setTextColor(context.getResources().getColor(R.color.font_main));
                }

                // CreateTime is taken as milliseconds since the epoch, as the Date(long)
                // constructor expects, and split into a day string and a clock string.
                holder.tvFileDay.setText(DateUtil.dateToString(new Date(imgListBean.getCreateTime()), "yyyy-MM-dd"));
                holder.tvFileTime.setText(DateUtil.dateToString(new Date(imgListBean.getCreateTime()), "HH:mm:ss"));
                holder.ivIcon.setImageResource(R.drawable.logger_photo_placeholder);
                // 处理下载按钮
                holder.ivDownload.setVisibility(View.GONE);
                // INVISIBLE keeps the status view's space in the layout, unlike the download
                // button, which is GONE.
                holder.tvFileStatus.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 点击图片预览
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at tap time from the bean captured at bind; the viewer gets
                // the whole matching list, with the tapped URL as its start.
                if ("\u5df2\u62cd\u7167".equals(imgListBean.getStatus())) {
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    intent.putExtra("arrayImageBrowse", listBrowseResult);
                    intent.putExtra("currentImageUrl", imgListBean.getImgUrl());
                    context.startActivity(intent);
                }
            }
        });

        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(imgListBean.getImgUrl())) {
                    // The saved name is the tap time to the second plus .jpg; a failed download
                    // deletes the file at the reported path, and progress is ignored.
                    DownloadUtil.fileDownloader(imgListBean.getImgUrl(), DateUtil.dateToString(new Date(), "yyyyMMddHHmmss") + ".jpg", FileUtil.getRunoDownloadDir().getPath(), new DownloadUtil.DownloadListenter() {
                        @Override
                        public void downloadFail(String filePath) {
                            FileUtil.delFile(filePath);
                        }

                        @Override
                        public void downloadSuccess(String filePath) {
                            ToastUtils.show(context.getString(R.string.logger_download_success));
                        }

                        @Override
                        public void downloadProgress(String url, int curProgress, long totalBytes, long finishedBytes) {

                        }
                    });
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listRemotePhotos.size();
    }


    /**
     * Returns an empty string for a null or empty name, and the name unchanged when it has no
     * underscore. Otherwise it keeps the text between the first and second underscore with hyphens
     * removed, e.g. cam_12-34_x gives 1234.
     */
    private String formatFileName(String imgName) {
        String fileName = "";
        if (!TextUtils.isEmpty(imgName)) {
            fileName = imgName;
            // 取_后的部分并去除中划线
            if (imgName.contains("_")) {
                fileName = imgName.split("_")[1].replace("-", "");
            }
        }
        return fileName;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvFileName)
        TextView tvFileName;
        @BindView(R.id.tvFileDay)
        TextView tvFileDay;
        @BindView(R.id.tvFileTime)
        TextView tvFileTime;
        @BindView(R.id.ivDownload)
        ImageView ivDownload;
        @BindView(R.id.tvFileStatus)
        TextView tvFileStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
