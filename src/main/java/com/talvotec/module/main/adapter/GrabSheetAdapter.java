/*
 * Lists orders as cards that show product category, dispatch time, service type and an address
 * with its digits masked. The list given to the constructor is kept as passed, and its size is the
 * row count. Taps are forwarded with their position to the listener set through
 * setOnClickListener.
 */
package com.talvotec.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.main.bean.WorkCountBean;

import java.util.List;

public class GrabSheetAdapter extends RecyclerView.Adapter<GrabSheetAdapter.MyViewHolder> {
    private Context context;
    private List<WorkCountBean.ListBean> orders;
    private OnClickListener mOnClickListener;

    /**
     * orders must not be null, because getItemCount reads its size.
     */
    public GrabSheetAdapter(Context context, List<WorkCountBean.ListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_grad_sheet, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(orders.get(position).getHsicrm_productcategoryname());
        String dispatchTime = orders.get(position).getHsicrm_dispatchtime();
        // Drops the first five characters of the dispatch time. A value shaped "YYYY-MM-DD hh:mm"
        // shows as "MM-DD hh:mm", and the value needs at least five characters or substring
        // throws.
        holder.tvTime.setText(dispatchTime.substring(5,dispatchTime.length()));
        if(!TextUtils.isEmpty(orders.get(position).getHsicrm_consumeraddr())) {
            // Replaces each ASCII digit '0' to '9' in the trimmed address with '*', so "Room 12"
            // shows as "Room **". A null or empty address shows blank.
            char[] adress = orders.get(position).getHsicrm_consumeraddr().trim().toCharArray();
            for(int i = 0; i < adress.length; i++){
                if( adress[i] >= 0x30 && adress[i] <= 0x39){
                adress[i] = "*".toCharArray()[0];
                }
            }
            holder.tvAddress.setText(String.valueOf(adress));
        } else {
            holder.tvAddress.setText("");
        }
        holder.tvType.setText(orders.get(position).getHsicrm_requireservicetypename());

        // The listener is read when the tap happens, so one set after binding still gets taps; the
        // position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, position);
                }
            }
        });
    }

    /**
     * 增加OnClickListener
     */
    public interface OnClickListener{
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvType;
        TextView tvAddress;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvType = (TextView) view.findViewById(R.id.tv_serveic_type);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
