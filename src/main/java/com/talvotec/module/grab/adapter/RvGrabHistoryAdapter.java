/*
 * Shows a list of GrabOrderBean records as rows of item_grad_history, filling each row's name,
 * service type and address text, with a fixed fallback text whenever a value is null. The adapter
 * reads the caller's list directly on each count and bind. A row tap is passed, with its position,
 * to one optional OnClickListener.
 */
package com.talvotec.module.grab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.List;

public class RvGrabHistoryAdapter extends RecyclerView.Adapter<RvGrabHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's own list, not a copy, so later changes to it show once the RecyclerView is
     * notified. It must not be null, because getItemCount calls size on it.
     */
    private List<GrabOrderBean> orders;

    /**
     * Stays null until setOnClickListener is called, and until then taps are ignored.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(View v, int pos);
    }

    public RvGrabHistoryAdapter(Context context, List<GrabOrderBean> orders) {
        this.context = context;
        this.orders = orders;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout parameters but leaves it to
        // RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grad_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only null triggers a fallback text; an empty string from the bean is shown as an empty
        // field.
        holder.tvName.setText(orders.get(position).getHsicrm_consumername() == null ? "名字" : orders.get(position).getHsicrm_consumername());
        holder.tvType.setText(orders.get(position).getHsicrm_requireservicetypename() == null ? "维修" : orders.get(position).getHsicrm_requireservicetypename());
        holder.tvAddress.setText(orders.get(position).getHsicrm_consumeraddr() == null ? "默认地址" : orders.get(position).getHsicrm_consumeraddr());

        // A new listener is set on each bind, so a reused holder reports the position it was most
        // recently bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The VdsAgent hook runs before the null check, so it sees every tap even when no
                // listener is set.
                VdsAgent.onClick(this, v);
                if (mOnClickListener != null)
                    mOnClickListener.onClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvAddress;

        TextView tvStatus;

        /**
         * findViewById returns null for an id the layout lacks, and binding would then throw when
         * it sets that view's text.
         */
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_serveic_type);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the tap callbacks.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

}
