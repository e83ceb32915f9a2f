/*
 * Lists sub work orders, one row per bean, showing sub-order id, serial number, creation date,
 * employee number and employee name. The adapter holds the list by reference, replaced through
 * setList without any notify call. A row click forwards the row view and its bean to the single
 * OnClickListener, and nothing happens until setOnClickListener has supplied one.
 */
package com.talvotec.module.workorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.workorder.body.EngineerOrderSubBean;

import java.util.List;

public class EngineerSubOrderAdapter extends RecyclerView.Adapter<EngineerSubOrderAdapter.SubViewHolder> {

    private Context context;
    private List<EngineerOrderSubBean> list;

    //暴露接口
    private OnClickListener mOnClickListener;

    public EngineerSubOrderAdapter(Context context, List<EngineerOrderSubBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<EngineerOrderSubBean> list) {
        this.list = list;
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_engineer_sub_work_order, viewGroup, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        EngineerOrderSubBean bean = list.get(position);
        holder.tvSubNo.setText(bean.getHsicrmWorkorderidSub());
        holder.tvProductNumber.setText(bean.getHsicrmSerialnumber());
        holder.tvBoardingTime.setText(bean.getHsicrmCreateddate());
        holder.tvNumber.setText(bean.getHsicrmEmployeenumber());
        holder.tvName.setText(bean.getHsicrmEmployeename());

        // The lambda captures the bean object read at bind time rather than re-reading the list by
        // position. A click therefore reports the bean this row was last bound with, even if the
        // list has since been replaced.
        holder.itemView.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, bean);
                }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView first asks for the count.
        return list.size();
    }

    public class SubViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubNo;
        TextView tvProductNumber;
        TextView tvBoardingTime;
        TextView tvNumber;
        TextView tvName;

        public SubViewHolder(View view) {
            super(view);
            tvSubNo = view.findViewById(R.id.tv_sub_no);
            tvProductNumber = view.findViewById(R.id.tv_product_number);
            tvBoardingTime = view.findViewById(R.id.tv_boarding_time);
            tvNumber = view.findViewById(R.id.tv_number);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns row
     * clicks into no-ops.
     */
    public void setOnClickListener(OnClickListener mOnClickListener){
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the clicked row view and the bean that row was bound with.
     */
    public interface OnClickListener {
        void onClick(View view, EngineerOrderSubBean bean);
    }
}
