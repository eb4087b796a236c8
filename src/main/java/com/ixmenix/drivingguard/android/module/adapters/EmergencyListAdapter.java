/*
 * Lists emergency contacts as rows, each pairing a title with a phone number from two parallel
 * arrays. A tap hands the row's position and its phone text back to the owning activity.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.edog.emergency.EmergencyActivity;

public class EmergencyListAdapter extends RecyclerView.Adapter<EmergencyListAdapter.ViewHolder> {

    /**
     * Sets the row count; phones needs at least as many entries, or binding a row past its end
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles;
    private String[] phones;
    /**
     * Receives every row tap through listItemClick.
     */
    private EmergencyActivity activity;

    public EmergencyListAdapter(String[] titles, String[] phones, EmergencyActivity activity) {
        this.titles = titles;
        this.phones = phones;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emergency_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A new listener is set on each bind, replacing the one a recycled row carried from its
        // earlier position.
        viewHolder.tv_emergency_title.setText(titles[position]);
        viewHolder.tv_emergency_phone.setText(phones[position]);
        // The position is captured when the row is bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the phone text shown in the row, which is phones[position] as bound above.
                activity.listItemClick(position, viewHolder.tv_emergency_phone.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty titles array gives an empty list; a null one throws here.
        return titles.length;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_emergency_title)
        TextView tv_emergency_title;
        @BindView(R.id.tv_emergency_phone)
        TextView tv_emergency_phone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
