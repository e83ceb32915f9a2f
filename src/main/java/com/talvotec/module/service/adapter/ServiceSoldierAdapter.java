/*
 * Shows a list of ServiceSoldierBean entries in item_service_soldier rows, each with a name, an
 * employee number, and a signed-in or not-signed-in label with a matching icon. The list is given
 * once at construction and read on every bind. A registered OnClickListener receives row clicks
 * with the position the row was bound at.
 */
package com.talvotec.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.service.body.ServiceSoldierBean;

import java.util.List;

public class ServiceSoldierAdapter extends RecyclerView.Adapter<ServiceSoldierAdapter.MyViewHolder>{

    private Context context;
    /**
     * Held by reference and never replaced. It must not be null, because getItemCount calls size
     * on it directly.
     */
    private List<ServiceSoldierBean> list;
    private OnClickListener mOnClickListener;

    public ServiceSoldierAdapter(Context context, List<ServiceSoldierBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_soldier,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getHsicrm_name());
        holder.tvId.setText(list.get(position).getHsicrm_employeenumber());
        // One flag drives both views: true gives 已签到 with icon_sign_success, and false gives 未签到
        // with icon_sign_fail.
        holder.tvSign.setText(list.get(position).isHsicrm_issign() ? "已签到" : "未签到");
        holder.ivSign.setImageResource(list.get(position).isHsicrm_issign() ? R.mipmap.icon_sign_success : R.mipmap.icon_sign_fail);
        // Set on the whole row on every bind, with position fixed at bind time. With no listener
        // registered, a click reaches only VdsAgent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(mOnClickListener != null)
                    mOnClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any earlier listener, and null disables click delivery.
     */
    public void setOnClickListener(OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvId;
        TextView tvSign;
        ImageView ivSign;

        /**
         * Looks up the four views once per holder, so onBindViewHolder does no searching. The
         * casts fail if the layout uses other widget types for these ids.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            tvSign = (TextView) itemView.findViewById(R.id.tv_sign);
            ivSign = (ImageView) itemView.findViewById(R.id.iv_sign);
        }
    }
}
