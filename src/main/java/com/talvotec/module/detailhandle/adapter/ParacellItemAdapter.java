/*
 * Shows each ParacellDudyBean's name as a row in a RecyclerView and keeps one selected row.
 * isClicks holds one flag per item; a click clears every flag, sets the clicked one, redraws the
 * list and then tells the OnItemClickListener. Selection changes only while a listener is set. The
 * selected row's background is "#808080" and the others use "#0091d9".
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detailhandle.body.ParacellDudyBean;

import java.util.ArrayList;
import java.util.List;

public class ParacellItemAdapter extends RecyclerView.Adapter<ParacellItemAdapter.MyViewHolder> {

    private Context context;
    private List<ParacellDudyBean> orders;
    private OnItemClickListener onItemClickListener;
    /**
     * Sized to orders when the adapter is built and read at the same position on each bind, so the
     * flags line up with orders only for the items present at construction.
     */
    private List<Boolean> isClicks;

    public ParacellItemAdapter(Context context, List<ParacellDudyBean> orders) {
        this.context = context;
        this.orders = orders;
        isClicks = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_para_create, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null name is shown as "名字" instead.
        holder.tvName.setText(orders.get(position).getHsicrmName()==null?"名字":orders.get(position).getHsicrmName());
        if (isClicks.get(position)) {
            holder.tvName.setBackgroundColor(Color.parseColor("#808080"));
        } else {
            holder.tvName.setBackgroundColor(Color.parseColor("#0091d9"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick runs on every click, even when no listener is set and the
                // selection stays as it is.
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    // The flags are set before the redraw so that the rebind paints the new
                    // colors. The position is the one captured when this row was bound.
                    isClicks.set(position, true);
                    // Every row is redrawn because the previously selected row, wherever it sits,
                    // must lose its selected color.
                    notifyDataSetChanged();
                    // The listener is told only after the selection has been updated and the
                    // redraw requested.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
