/*
 * Adapts a list of AddressBean tips to list rows. getView inflates a row only when no recycled one
 * is given, and keeps its two text views in a ViewHolder stored as the view's tag, so recycled
 * rows skip findViewById.
 */
package com.talvotec.module.workorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.workorder.body.AddressBean;

import java.util.List;

/**
 * Rows of the address search: the tip's name on top, its district and address below. The list is
 * the caller's own, so notifyDataSetChanged shows what the caller added to it.
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> list;

    public SearchAdapter(Context context, List<AddressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_search, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.poi_title);
            holder.text = (TextView) convertView.findViewById(R.id.poi_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // Null parts become empty strings, so district "西湖区" with a null text shows "西湖区", never
        // "null".
        String district = bean.getDistrict() == null ? "" : bean.getDistrict();
        String text = bean.getText() == null ? "" : bean.getText();
        holder.text.setText(district + text);
        // The second line is hidden when district and text are both empty or null, and shown again
        // when a recycled row gets a bean that has them.
        holder.text.setVisibility(TextUtils.isEmpty(district + text) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Per-row cache of the two text views, stored as the row's tag.
     */
    static class ViewHolder {
        TextView title;
        TextView text;
    }
}
