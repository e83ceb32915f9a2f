/*
 * Lists the materials from a work detail's past feedback. Each row shows the material name, the
 * price times the count, and their product in yuan, and a fresh row is inflated for each position.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.body.WorkDetailBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 历史反馈物资
 */

public class MaterialNewAdapter extends BaseAdapter {
    private List<WorkDetailBean.Materials> list;
    private Context context;

    public MaterialNewAdapter(List<WorkDetailBean.Materials> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WorkDetailBean.Materials getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_list_quotation, null);
        TextView item = (TextView) view.findViewById(R.id.item);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView total = (TextView) view.findViewById(R.id.total);

        item.setText(list.get(position).getHsicrm_materialsname());
        // The unit line is plain string concatenation, for example "12.5 x 3".
        content.setText(list.get(position).getHsicrm_price() + " x " + list.get(position).getHsicrm_count());
        // The total multiplies price and count as BigDecimals built from the getter values and
        // converts the result to double before adding the yuan sign. For example, a price of 12.5
        // and a count of 3 give "37.5元".
        total.setText(new BigDecimal(list.get(position).getHsicrm_price()).multiply(new BigDecimal(list.get(position).getHsicrm_count())).doubleValue()+"元");
        
        return view;
    }
}
