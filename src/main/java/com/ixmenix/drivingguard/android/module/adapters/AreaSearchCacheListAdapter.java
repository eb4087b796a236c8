/*
 * Binds a list of past area searches to rows that show each entry's name and a delete label. The
 * adapter keeps the list reference it is given and reads it on every bind and count, so the owner
 * changes that list and then notifies the adapter. A row tap goes to
 * AreaSearchActivity.cacheListItemClick. A delete tap goes to whatever AreaSearchDeleteInterface
 * was set, and that handler is left to remove the entry and refresh the rows.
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

import java.util.List;

/**
 * Search history rows: a tap opens the entry through the activity, "Delete" removes it through
 * the delete interface.
 */
public class AreaSearchCacheListAdapter extends RecyclerView.Adapter<AreaSearchCacheListAdapter.ViewHolder> {
    private List<AreaSearchResult> list;
    private AreaSearchActivity activity;
    /**
     * Optional; stays null until setAreaSearchDeleteInterface is called, and delete taps do
     * nothing while it is null.
     */
    private AreaSearchDeleteInterface deleteInterface;

    public interface AreaSearchDeleteInterface {
        /**
         * Gets the row's adapter position at tap time; removing the entry and notifying the
         * adapter are up to the implementer.
         */
        void delete(int position);
    }

    public AreaSearchCacheListAdapter(List<AreaSearchResult> list, AreaSearchActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setAreaSearchDeleteInterface(AreaSearchDeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_search_cache, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is taken at bind time, so the name passed on a click is the one bound to this
        // row.
        AreaSearchResult item = list.get(position);
        holder.name.setText(item.getName());
        // The position is read when the tap happens, not at bind, so it is still right after rows
        // above it are removed.
        holder.itemView.setOnClickListener(v -> activity.cacheListItemClick(holder.getAdapterPosition(), item.getName()));
        holder.delete.setOnClickListener(v -> {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is still in
            // progress, and that value is passed on as is.
            if (deleteInterface != null) deleteInterface.delete(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, delete;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
