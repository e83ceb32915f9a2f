/*
 * Shows engineering work orders, one row per bean, with project name, order id, product model,
 * product and installed counts, and planned acceptance date. A scale value fixed at construction
 * works with each bean's main-order flag to decide which action buttons a row shows. Three buttons
 * route clicks to one OnClickListener, each through its own callback method with the row's bean;
 * while no listener is set, clicks do nothing.
 */
package com.talvotec.module.workorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.workorder.body.EngineerOrderBean;

import java.util.List;

public class EngineerOrderAdapter extends RecyclerView.Adapter<EngineerOrderAdapter.SubViewHolder> {

    /**
     * Set only in the constructor. Huge shows the engineer log button on main orders, and any
     * other value shows the attachment input button instead.
     */
    private EngineerOrderScale scale;

    private Context context;
    private List<EngineerOrderBean> list;

    //暴露接口
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setList(List<EngineerOrderBean> list) {
        this.list = list;
    }

    public EngineerOrderAdapter(Context context, List<EngineerOrderBean> list, EngineerOrderScale scale) {
        this.context = context;
        this.list = list;
        this.scale = scale;
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_engineer_order, viewGroup, false);
        return new SubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        EngineerOrderBean bean = list.get(position);
        holder.tvTitle.setText(bean.getHsicrmProjectname());
        holder.tvObjectNo.setText(bean.getHsicrmWorkorderid());
        holder.tvProductNumber.setText(bean.getProductModelName());
        // Concatenating with an empty string turns the counts into text. Passing an int straight
        // to setText would make TextView treat it as a string resource id.
        holder.tvProductCount.setText("" +  bean.getProductCount());
        holder.tvInstalledCount.setText("" + bean.getInstallCount());
        holder.tvComplateTime.setText(bean.getHsicrmPlannedacceptancedate());

        // With the literal on the left, a null flag simply falls to the else branch. For example,
        // flag "1" with Huge shows log and hides attach; "1" with Normal hides log and shows
        // attach; "0" or null hides both. Every branch sets both buttons so a recycled holder
        // never keeps an earlier row's visibility.
        if ("1".equalsIgnoreCase(bean.getHsicrmIfMain())) {
            if (scale == EngineerOrderScale.Huge) {
                holder.btnEngineerLog.setVisibility(View.VISIBLE);
                holder.btnInputAttach.setVisibility(View.GONE);
            } else {
                holder.btnEngineerLog.setVisibility(View.GONE);
                holder.btnInputAttach.setVisibility(View.VISIBLE);
            }
        } else {
            holder.btnEngineerLog.setVisibility(View.GONE);
            holder.btnInputAttach.setVisibility(View.GONE);
        }

        // Each handler looks up the bean at click time, using the position captured when the row
        // was bound.
        holder.btnEngineerLog.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onEngineerLogClick(v, list.get(position));
                }
        });

        holder.btnInputAttach.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onInputAttachClick(v, list.get(position));
                }
        });

        // This button's visibility is never changed here, so it keeps whatever the layout declares
        // on every row, while its listener is always attached.
        holder.btnInputSubEngineer.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onInputSubEngineerClick(v, list.get(position));
                }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SubViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvObjectNo;
        TextView tvProductNumber;
        TextView tvProductCount;
        TextView tvInstalledCount;
        TextView tvComplateTime;
        Button btnEngineerLog;
        Button btnInputSubEngineer;
        Button btnInputAttach;

        public SubViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvObjectNo = view.findViewById(R.id.tv_object_no);
            tvProductNumber = view.findViewById(R.id.tv_product_number);
            tvProductCount = view.findViewById(R.id.tv_product_count);
            tvInstalledCount = view.findViewById(R.id.tv_installed_count);
            tvComplateTime = view.findViewById(R.id.tv_complate_time);
            btnEngineerLog = view.findViewById(R.id.btn_engineer_log);
            btnInputSubEngineer = view.findViewById(R.id.btn_input_sub_engineer);
            btnInputAttach = view.findViewById(R.id.btn_input_attach);
        }
    }

    /**
     * Passed to the constructor to choose the per-row button layout described in onBindViewHolder.
     */
    public enum EngineerOrderScale{
        Huge,
        Normal,
    }

    /**
     * Each method receives the tapped button and the bean for its row; which button is visible
     * depends on the scale and the main-order flag.
     */
    public interface OnClickListener {
        void onEngineerLogClick(View view, EngineerOrderBean bean);
        void onInputSubEngineerClick(View view, EngineerOrderBean bean) ;
        void onInputAttachClick(View view, EngineerOrderBean bean);
    }
}
