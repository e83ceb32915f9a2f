/*
 * Shows a list of OrderBean items as cards and keeps at most one of them selected. The bean's
 * checked flag drives the highlight, and posSelected records which row holds it. A tap flips the
 * selection, asks RecyclerView to rebind only the rows whose state changed, then reports the new
 * selected position, or -1 for none, to the listener set through setOnClickListener. Selection
 * only changes once a listener is set.
 */
package com.talvotec.module.calendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.calendar.body.OrderBean;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder> {

    private Context context;
    private List<OrderBean> works;
    /**
     * Adapter position of the selected row; -1 means nothing is selected.
     */
    private int posSelected = -1;
    private OnClickListener mOnClickListener;

    public MyListAdapter(Context context, List<OrderBean> works) {
        this.context = context;
        this.works = works;
        // Clears every checked flag so the list starts with no highlight, matching posSelected =
        // -1; this alters the caller's OrderBean objects in place.
        for (int i = 0; i < works.size(); i++){
            works.get(i).setChecked(false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The background is chosen from the stored flag on every bind, so a recycled view never
        // keeps a stale highlight.
        if (works.get(position).isChecked){
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_work_chose));
        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_work));
        }
        holder.tvName.setText(works.get(position).getBean().getHsicrm_productcategoryname());
        holder.tvTime.setText(works.get(position).getBean().getHsicrm_requireservicetime());
        holder.tvAddress.setText(works.get(position).getBean().getHsicrm_consumeraddr());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mOnClickListener != null) {
                    //更新点击的位置,并给该位置加上选中状态, 取消上一个item的选中状态
                    if (posSelected == -1){
                        posSelected = position;
                        works.get(posSelected).setChecked(true);
                        notifyItemChanged(posSelected);
                    } else if(posSelected != position){
                        works.get(posSelected).setChecked(false);
                        notifyItemChanged(posSelected);
                        posSelected = position;
                        works.get(posSelected).setChecked(true);
                        notifyItemChanged(posSelected);
                    } else {
                        works.get(posSelected).setChecked(false);
                        notifyItemChanged(posSelected);
                        posSelected = -1;
                    }
                    // Called after the update, so the value passed is the new selection, not
                    // necessarily the tapped row.
                    mOnClickListener.onClick(view, posSelected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvAddress;
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_request_time);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    public interface OnClickListener {

        void onClick(View view, int position);
    }

    /**
     * 设置回调接口
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
}
