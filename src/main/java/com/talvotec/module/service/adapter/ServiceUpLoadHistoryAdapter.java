/*
 * Shows a RecyclerView list of uploaded attachments, one row per HistoryFileBean. Each row shows
 * the stored attachment path as its name, a reformatted creation time, and a thumbnail that Glide
 * loads from HttpConstant.IMG_BASE joined to that same path. The adapter keeps the caller's list
 * reference and reads it on every bind, so list changes appear only after the caller notifies the
 * adapter. Row taps go to an optional OnClickListener. The click handler reads that field at tap
 * time, so the listener may be set before or after rows are bound.
 */
package com.talvotec.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.service.body.HistoryFileBean;
import com.talvotec.widget.CircleTextImageView;

import java.util.List;

public class ServiceUpLoadHistoryAdapter extends RecyclerView.Adapter<ServiceUpLoadHistoryAdapter.MyViewHolder> {
    private Context context;
    private List<HistoryFileBean> beans;
    /**
     * Null until setOnClickListener is called; taps are ignored while it stays null.
     */
    private OnClickListener mOnClickListener;

    public ServiceUpLoadHistoryAdapter(Context context, List<HistoryFileBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ServiceUpLoadHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_up_load_history, parent, false);
        ServiceUpLoadHistoryAdapter.MyViewHolder holder = new ServiceUpLoadHistoryAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceUpLoadHistoryAdapter.MyViewHolder holder, final int position) {
        holder.tvName.setText(beans.get(position).getHsicrm_attachmenturl());
        if (beans.get(position).getHsicrm_createdon() != null) {
            // Every T becomes a space and every Z is removed, so a value shaped like dateTtimeZ
            // shows as "date time"; a null value takes the else branch and shows an empty string.
            holder.tvTime.setText(beans.get(position).getHsicrm_createdon().replace("T", " ").replace("Z", ""));
        } else {
            holder.tvTime.setText("");
        }
        Glide.with(context).load(HttpConstant.IMG_BASE + beans.get(position).getHsicrm_attachmenturl())
                .into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnClickListener != null) {
                    // Reports the position captured when this row was bound, not one looked up
                    // again at tap time.
                    mOnClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        CircleTextImageView ivImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivImg = (CircleTextImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }
}
