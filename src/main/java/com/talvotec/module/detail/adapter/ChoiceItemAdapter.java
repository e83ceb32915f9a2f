/*
 * Lays out option items as text cells, highlights the cell whose name equals the current key, and
 * reports taps to a ChoiceItemListener. The list and the key are fixed when the adapter is built.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.trouble.ItemBean;
import com.talvotec.module.listener.ChoiceItemListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemAdapter extends BaseAdapter {
    private Context content;
    /**
     * The empty default list is overwritten by the constructor argument, so it never acts as a
     * fallback.
     */
    private List<ItemBean> listItem = new ArrayList<>();
    private ChoiceItemListener choiceItemListener = null;
    private String currKey;

    public ChoiceItemAdapter(Context content , List<ItemBean> listItem ,String currKey ,ChoiceItemListener listener){
        this.listItem = listItem;
        this.content = content;
        this.choiceItemListener = listener;
        this.currKey = currKey;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public ItemBean getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new cell is inflated for each call, so only the matching item needs styling. The other
        // cells keep the layout's own colours with nothing to reset.
        View convertView = View.inflate(content, R.layout.item_gridview_trouble, null);
        TextView textView = (TextView) convertView.findViewById(R.id.content);

        ItemBean itemBean = getItem(position);

        textView.setText(itemBean.name);
        // Each item's name must be non-null because equals is called on it. A null currKey matches
        // no item.
        if (itemBean.name.equals(currKey)){
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setBackground(textView.getResources().getDrawable(R.drawable.bg_boder_blue_white_littleradius));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceItemListener != null){
                    // The listener receives the bean itself. The adapter never changes currKey, so
                    // the highlight moves only if the caller builds a new adapter.
                    choiceItemListener.onItemChecked(itemBean);
                }
            }
        });

        return convertView;
    }
}
