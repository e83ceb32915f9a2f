/*
 * Shows a list of history order records in a RecyclerView, one row per record, filling each row's
 * text views from the matching record's getters. The constructor stores the caller's list
 * reference, so later changes to that list appear only after the adapter is notified. A null list
 * gives zero rows.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detailhandle.body.UserAssociatedBean;

import java.util.List;

public class UserAssociatedAdapter extends RecyclerView.Adapter<UserAssociatedAdapter.MyViewHolder> {

    private Context       context;
    private List<UserAssociatedBean.HistoryOrderListBean> list;

    public UserAssociatedAdapter(Context context, List<UserAssociatedBean.HistoryOrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_associated, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The position must be in 0..getItemCount()-1. Each field calls list.get(position) again
     * rather than reading the record once.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvNo.setText(list.get(position).getHsicrmWorkorderid());
        holder.tvTime.setText(list.get(position).getHsicrmRegistrationtime());
        // Joins category name and model name with a hyphen, e.g. "Washer" and "X1" give
        // "Washer-X1". A null part is shown as the text "null" by string concatenation.
        holder.tvModel.setText(list.get(position).getHsicrmProductcategoryname()+"-" + list.get(position).getHsicrmProductmodelname());
        holder.tvService.setText(list.get(position).getHsicrmActualservicetypename());
        holder.tvFeedback.setText(list.get(position).getHsicrmConsumerdesc());
        holder.tvResult.setText(list.get(position).getHsicrmBequeathreason());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder in the constructor, so binding a reused holder does
         * not repeat findViewById.
         */
        TextView tvNo, tvTime, tvProduct, tvModel, tvService, tvFeedback, tvResult;

        public MyViewHolder(View view) {
            super(view);
            tvNo = (TextView) view.findViewById(R.id.tv_no);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvProduct = (TextView) view.findViewById(R.id.tv_product);
            tvModel = (TextView) view.findViewById(R.id.tv_model);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvFeedback = (TextView) view.findViewById(R.id.tv_feedback);
            tvResult = (TextView) view.findViewById(R.id.tv_result);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called against it.
        return list == null ? 0 : list.size();
    }

}
