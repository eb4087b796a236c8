/*
 * Binds a list of alarm records to warning rows, each showing the type name, a formatted time and
 * a summary sentence. The caller's list is kept by reference and read on every bind, and the
 * context is used only to fetch the summary template.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.MineWarningsResult;
import com.ixmenix.drivingguard.android.utils.DateUtil;

import java.util.List;

public class MineWarningListAdapter extends RecyclerView.Adapter<MineWarningListAdapter.ViewHolder> {
    private List<MineWarningsResult.DataBean.AlarmListBean> alarmListBeanList;
    private Context context;

    public MineWarningListAdapter(List<MineWarningsResult.DataBean.AlarmListBean> alarmListBeanList, Context context) {
        this.alarmListBeanList = alarmListBeanList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineWarningsResult.DataBean.AlarmListBean alarmListBean = alarmListBeanList.get(position);
        holder.tvType.setText(alarmListBean.getAlarmTypeName());
        // The time is formatted once, to the minute, and reused for both the time label and the
        // summary, so the two always agree.
        String time = DateUtil.getTime(alarmListBean.getAlarmDateTime(), "yyyy-MM-dd HH:mm");
        holder.tvTime.setText(time);

        // The template's placeholders receive plate, type name, time and address in this order, so
        // the string resource has to keep that order.
        String content = String.format(context.getResources().getString(R.string.warning_content_info),
                alarmListBean.getPlate(),
                alarmListBean.getAlarmTypeName(),
                time,
                alarmListBean.getPositionAddress());

        holder.tvContent.setText(content);
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so changes to that list need a notify call before
        // the view reflects them.
        return alarmListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_warning_type)
        TextView tvType;
        @BindView(R.id.item_tv_warning_time)
        TextView tvTime;
        @BindView(R.id.item_tv_warning_info)
        TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
