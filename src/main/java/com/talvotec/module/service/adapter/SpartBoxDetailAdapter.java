/*
 * Feeds a ListView-style widget with one row per SpartDetailBean, showing its material code,
 * description and should-receive quantity. getView reuses convertView when one is given. The
 * TextViews it looks up are kept in a ViewHolder stored as the view's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.talvotec.module.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.service.body.SpartDetailBean;

import java.util.List;

public class SpartBoxDetailAdapter extends BaseAdapter {


    private Context context;
    private List<SpartDetailBean> data;

    public SpartBoxDetailAdapter(Context context, List<SpartDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SpartDetailBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_spart_box, null);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_nums);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCode.setText(data.get(position).getMaterialCode());
        holder.tvDesc.setText(data.get(position).getMaterialDesc());
        // Appending an empty string turns the int into text; passing the int directly would call
        // the setText overload that treats it as a string resource id.
        holder.tvNum.setText(data.get(position).getShouldReceiveQty() + "");
        return convertView;
    }

    class ViewHolder {
        public TextView tvCode, tvDesc, tvNum;
    }
}
