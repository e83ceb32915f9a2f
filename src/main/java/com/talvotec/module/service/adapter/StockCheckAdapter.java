/*
 * Lists StockCheckBean entries in a RecyclerView, one row per entry, each with four TextViews for
 * material code, description, price and storage quantity. The adapter keeps the caller's list
 * reference and reads it on every bind, so list changes appear only after the caller notifies the
 * adapter. Rows have no click handling.
 */
package com.talvotec.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.service.body.StockCheckBean;

import java.util.List;

public class StockCheckAdapter extends RecyclerView.Adapter<StockCheckAdapter.MyViewHolder> {
    private Context context;
    private List<StockCheckBean> list;

    public StockCheckAdapter(Context context, List<StockCheckBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public StockCheckAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_check, parent, false);
        StockCheckAdapter.MyViewHolder holder = new StockCheckAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StockCheckAdapter.MyViewHolder holder, final int position) {
        // Each line is a fixed Chinese label prefix followed by the value; string concatenation
        // renders any value type as text, and a null value appears as the word null.
        holder.materialCode.setText("备件编码:" + list.get(position).getMaterialCode());
        holder.materialDesc.setText("备件描述:" + list.get(position).getMaterialDesc());
        holder.materialPrice.setText("备件价格:" + list.get(position).getPrice());
        holder.materialStorage.setText("备件库存:" + list.get(position).getStorageQty());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView materialCode;
        TextView materialDesc;
        TextView materialPrice;
        TextView materialStorage;

        /**
         * Looks the four views up once per holder, so binding only sets text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            materialCode = (TextView) itemView.findViewById(R.id.material_code);
            materialDesc = (TextView) itemView.findViewById(R.id.material_desc);
            materialPrice = (TextView) itemView.findViewById(R.id.material_price);
            materialStorage = (TextView) itemView.findViewById(R.id.material_storage);
        }
    }

}
