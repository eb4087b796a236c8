/*
 * Fills a grid of feature cells, each an icon and a name, from a list of item beans. getView
 * inflates a vertical or horizontal cell layout only for a new cell and caches its child views in
 * a ViewHolder stored as the view's tag. Every call then rebinds the icon, the name and the text
 * colour.
 */
package com.ixmenix.drivingguard.android.module.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.IndexGridItemBean;

import java.util.List;

public class IndexFeatureGridAdapter extends BaseAdapter {
    private Context context;
    private List<IndexGridItemBean> listFeatures;
    private int type;//0 时最后一项文字置灰

    private int orientationType = 0;//排列方向 0 垂直方向 1 水平方向

    public IndexFeatureGridAdapter(Context context, List<IndexGridItemBean> listFeatures,
                                   int type) {
        // Uses orientation 0, the vertical cell layout.
        this(context, listFeatures, type, 0);
    }

    /**
     * @param orientationType 0 垂直方向 1 水平方向
     */
    public IndexFeatureGridAdapter(Context context, List<IndexGridItemBean> listFeatures,
                                   int type, int orientationType) {
        this.context = context;
        this.listFeatures = listFeatures;
        this.type = type;
        this.orientationType = orientationType;
    }

    public int getCount() {
        return listFeatures.size();
    }

    public Object getItem(int position) {
        return listFeatures.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // orientationType is set only in the constructors, so a recycled view always has the
        // layout this adapter inflates.
        if (convertView == null) {
            holder = new ViewHolder();

            if (orientationType == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_index_feature_h, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_index_feature_v, null);
            }

            holder.icon = convertView.findViewById(R.id.icIcon);
            holder.name = convertView.findViewById(R.id.tvName);
            holder.llMain = convertView.findViewById(R.id.llMain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean's icon is a drawable resource id.
        holder.icon.setImageResource(listFeatures.get(position).getIcon());
        holder.name.setText(listFeatures.get(position).getName());
        // Both colours are set on every call so a recycled cell does not keep the gray of the last
        // item. With 4 items and type 0 only position 3 is gray; any other type leaves all names
        // in the normal colour.
        if (type == 0 && position == listFeatures.size() - 1) {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_gray));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_55557A));
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView icon;
        LinearLayout llMain;
    }
}
