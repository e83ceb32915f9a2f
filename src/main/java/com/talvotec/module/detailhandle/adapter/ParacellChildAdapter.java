/*
 * Shows names as a single-choice list. Tapping a name marks it selected, clears every other mark
 * and reports its position to the listener. The selection is kept in isClicks, one flag per order,
 * sized once in the constructor and all false at the start.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detailhandle.body.ParacellDudyBean;

import java.util.ArrayList;
import java.util.List;

public class ParacellChildAdapter extends RecyclerView.Adapter<ParacellChildAdapter.MyViewHolder> {
    private List<ParacellDudyBean> orders;
    private Context context;
    /**
     * Parallel to orders by index. Its size is fixed at construction, so it must still match
     * orders whenever rows are bound.
     */
    private List<Boolean> isClicks;
    private OnClickListener mOnClickListener;

    public ParacellChildAdapter(Context context, List<ParacellDudyBean> orders) {
        this.context = context;
        this.orders = orders;
        isClicks = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public ParacellChildAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_para_child, parent, false);
        return new ParacellChildAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParacellChildAdapter.MyViewHolder holder, final int position) {
        // A null name shows the placeholder "名字".
        holder.tvName.setText(orders.get(position).getHsicrmName() == null ? "名字" : orders.get(position).getHsicrmName());
        // The selected row gets the #808080 background and every other row gets #0091d9.
        if (isClicks.get(position)) {
            holder.tvName.setBackgroundColor(Color.parseColor("#808080"));
        } else {
            holder.tvName.setBackgroundColor(Color.parseColor("#0091d9"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap changes nothing, not even the highlight.
                if (mOnClickListener != null) {
                    // All flags are cleared before the tapped one is set, so at most one is true.
                    // For example, tapping row 2 after row 0 leaves only index 2 true. The redraw
                    // happens before the listener is called.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }

                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    mOnClickListener.onClick(v, position);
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

    public interface OnClickListener {
        /**
         * 子级
         *
         * @param position 当前位置
         */
        void onClick(View view, int position);
    }

    /**
     * 设置适配器监听
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
