/*
 * Lists project objects, one row per bean, showing contract name and number, industry, entry date,
 * product category and a description field. Rows are bound from the list held by reference.
 * Clicking a row passes the row view and its bean to the single OnClickListener given through
 * setOnClickListener, and does nothing while none is set.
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
import com.talvotec.module.workorder.body.EngineerObjectBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EngineerObjectAdapter extends RecyclerView.Adapter<EngineerObjectAdapter.EngineerViewHolder> {

    private Context context;
    private List<EngineerObjectBean> list;

    //暴露接口
    private OnClickListener mOnClickListener;


    public EngineerObjectAdapter(Context context, List<EngineerObjectBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public EngineerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_engineer_object, viewGroup, false);
        return new EngineerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EngineerViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        EngineerObjectBean bean = list.get(i);
        holder.tvName.setText(bean.getHsicrm_contractname());
        holder.tvNumberContract.setText(bean.getHsicrm_contractno());
        holder.tvIndustrial.setText(bean.getHsicrm_industryname());
        // Date reads the entry time as milliseconds since the epoch. The pattern then prints only
        // year-month-day in the device's default time zone, and a new formatter is built on each
        // bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        holder.tvAccessTime.setText(format.format(new Date(bean.getHsicrm_entrytime())));
        holder.tvProductCategory.setText(bean.getHsicrm_productcategoryname());
        holder.tvProjectAddress.setText(bean.getHsicrm_desc());

        // The listener is checked when the click happens, not at bind time, so a listener set
        // after rows are bound still receives clicks. The bean is looked up again by the position
        // captured at bind.
        holder.itemView.setOnClickListener(v-> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, list.get(i));
                }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null whenever the RecyclerView queries the count.
        return list.size();
    }

    public class EngineerViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvNumberContract;
        TextView tvIndustrial;
        TextView tvAccessTime;
        TextView tvProductCategory;
        TextView tvProjectAddress;

        public EngineerViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_engineer_name);
            tvNumberContract = view.findViewById(R.id.tv_number_contract);
            tvIndustrial = view.findViewById(R.id.tv_industrial);
            tvAccessTime = view.findViewById(R.id.tv_access_time);
            tvProductCategory = view.findViewById(R.id.tv_product_category);
            tvProjectAddress = view.findViewById(R.id.tv_project_address);
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener){
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Replaces only the reference and sends no notification, so visible rows change only when they
     * are rebound.
     */
    public void setList(List<EngineerObjectBean> list) {
        this.list = list;
    }

    /**
     * Called with the clicked row view and the bean at that row's bound position.
     */
    public interface OnClickListener {
        void onClick(View view, EngineerObjectBean bean);
    }
}
