/*
 * Shows purchasable products as selectable rows with an icon, a title and a unit price.
 * setListData swaps in the list and callback and redraws. Each bind seeds a product's quantity and
 * total the first time it is shown, and draws the selected border on the row at selectIndex. A tap
 * moves selectIndex, reports the position and redraws all rows.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.BuyProductListResult;

import java.util.ArrayList;
import java.util.List;

public class BuyProductListAdapter extends RecyclerView.Adapter<BuyProductListAdapter.ViewHolder> {
    private List<BuyProductListResult.DataBean.ProductsBean> listData = new ArrayList<>();
    private Context context;
    /**
     * 0 shows the camera icon and 1 the location icon; any other value sets no icon in
     * onBindViewHolder.
     */
    private int type;
    /**
     * Starts at 0, so the first row is drawn as selected until a tap or setSelectIndex moves it.
     */
    private int selectIndex;
    private ItemClick itemClick;

    public List<BuyProductListResult.DataBean.ProductsBean> getListData() {
        return listData;
    }

    public void setListData(Context context, int type, List<BuyProductListResult.DataBean.ProductsBean> listData, ItemClick itemClick) {
        this.context = context;
        this.type = type;
        // Keeps the caller's list object, so the quantity and total set during binding land in the
        // caller's beans.
        this.listData = listData;
        this.itemClick = itemClick;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buy_product_view, viewGroup, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        BuyProductListResult.DataBean.ProductsBean bean = listData.get(position);
        viewHolder.tvProductName.setText(bean.getProductTitle());

        // A unit price of "12.5" is shown as "￥12.5元".
        viewHolder.tvNumPrice.setText("￥" + bean.getProductSinglePrice() + "元");
        if (type == 0) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_logger_remote_camera);
        } else if (type == 1) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_logger_remote_location);
        }

        // A quantity of 0 marks a product not yet shown: it gets quantity 1 and a total of one
        // unit price, e.g. "12.5" gives 12.5. A price that is not a number makes parseDouble throw
        // NumberFormatException.
        if (bean.getSelectNum() == 0) {
            bean.setSelectNum(1);
            bean.setTotalPrice(Double.parseDouble(bean.getProductSinglePrice()));
            // Only row 0 reports itself on that first bind, which matches the default selectIndex
            // of 0.
            if (itemClick != null && position == 0) {
                itemClick.onProductItemClick(position);
            }
        }

        if (selectIndex == position) {
            viewHolder.rootView.setBackground(context.getDrawable(R.drawable.shape_rectangle_buy_select));
        } else {
            viewHolder.rootView.setBackground(context.getDrawable(R.drawable.shape_rectangle_buy_no));
        }


        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound; notifyDataSetChanged then
                // redraws every row, so the old border clears.
                selectIndex = position;
                itemClick.onProductItemClick(position);
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvNumPrice)
        TextView tvNumPrice;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ItemClick {
        void onProductItemClick(int position);
    }
}
