/*
 * Binds area search results to rows of name, address and distance. The list reference given to the
 * constructor is kept and read on each bind and count, so the owner changes it and then notifies
 * the adapter. A row tap reports the row's current adapter position and the bound item's name to
 * AreaSearchActivity.listItemClick, which decides what to open. The activity is held for the
 * adapter's whole life.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;
import com.ixmenix.drivingguard.android.module.area.AreaSearchActivity;
import com.ixmenix.drivingguard.android.utils.Tool;

import java.util.List;

/**
 * Search result rows: name, address and distance. A row tap goes to the activity's listItemClick.
 */
public class AreaSearchListAdapter extends RecyclerView.Adapter<AreaSearchListAdapter.ViewHolder> {
    private List<AreaSearchResult> list;
    private AreaSearchActivity activity;

    public AreaSearchListAdapter(List<AreaSearchResult> list, AreaSearchActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured here, so a later tap reports the name this row was bound with.
        AreaSearchResult item = list.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // metres up to 1000, km with one decimal above
        holder.distance.setText(item.getDistance() > 1000 ? Tool.double1string(item.getDistance() / 1000.0) + "km" : item.getDistance() + "m");
        // getAdapterPosition is read at tap time, so the position stays right if rows above have
        // moved.
        holder.itemView.setOnClickListener(v -> activity.listItemClick(holder.getAdapterPosition(), item.getName()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, distance;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            distance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
