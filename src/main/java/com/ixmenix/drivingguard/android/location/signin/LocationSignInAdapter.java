/*
 * RecyclerView adapter for place search results. The selected index is held in selectedPosition,
 * which decides the check mark, and setSelectedPosition also copies it into each row's check flag.
 * A tap on a row only reports its position to the listener; the adapter never changes the
 * selection or redraws on its own, so the owner calls setSelectedPosition and then notifies the
 * adapter.
 */
package com.ixmenix.drivingguard.android.location.signin;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.location.AreaSearchResult;

import java.util.List;

/**
 * Place rows of the picker: name, address and a check mark on the selected row. The selection is
 * also kept in the rows' check flags, which the confirm button reads.
 */
public class LocationSignInAdapter extends RecyclerView.Adapter<LocationSignInAdapter.ViewHolder> {
    /**
     * Held, not copied; after changing the list, call a notify method before the next layout.
     */
    private List<AreaSearchResult> data;
    /**
     * -1 means nothing is selected, and no row shows the check mark.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LocationSignInAdapter(List<AreaSearchResult> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw, so a notify call is needed to move the check mark. Any index outside the
     * list, such as -1, clears every flag. Example: position 2 in a four-row list sets the flags
     * to false, false, true, false.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(i == position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaSearchResult item = data.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift when
        // the mark appears.
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, so it stays correct after rows move;
            // during a layout change it can be RecyclerView.NO_POSITION (-1).
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the three views so that binding does not have to look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address;
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
            check = itemView.findViewById(R.id.iv_check);
        }
    }
}
