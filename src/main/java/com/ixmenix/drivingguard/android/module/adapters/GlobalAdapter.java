/*
 * Supplies the status view for Gloading. It reuses the recycled view when that is a
 * GlobalLoadingStatusView, builds one with the holder's retry task otherwise, then applies the
 * status.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.view.View;

import com.billy.android.loading.Gloading;
import com.ixmenix.drivingguard.android.support.GlobalLoadingStatusView;

/**
 * Gloading适配器
 * 如果Data为 HIDE_LOADING_STATUS_MSG，则隐藏提示文字
 */

public class GlobalAdapter implements Gloading.Adapter {

    private final String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView statusView = (convertView != null && convertView instanceof GlobalLoadingStatusView)
                ? (GlobalLoadingStatusView) convertView : null;
        if (statusView == null) {
            statusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        statusView.setStatus(status);
        // The message stays visible unless the holder's data equals the hide constant; null or any
        // other data keeps it shown.
        statusView.setMsgViewVisibility(!HIDE_LOADING_STATUS_MSG.equals(holder.getData()));
        return statusView;
    }

}
