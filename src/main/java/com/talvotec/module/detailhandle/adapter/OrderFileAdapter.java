/*
 * Shows an order's attachments as thumbnails and reports taps, with the tapped position, to an
 * optional listener. Items of type 2 show a fixed video icon instead of a picture. Other items
 * load their URL through Glide. The listener field is read on each click, so a listener set later
 * also applies to rows already bound.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.module.detail.body.OrderFileBean;

import java.util.List;

public class OrderFileAdapter extends RecyclerView.Adapter<OrderFileAdapter.MyViewHolder> {
    private List<OrderFileBean> list;
    private Context context;
    private OnClickListener mOnClickListener;

    public OrderFileAdapter(Context context, List<OrderFileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public OrderFileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_file, parent, false);
        return new OrderFileAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderFileAdapter.MyViewHolder holder, int position) {
        // Type 2 items get the bundled video icon instead of loading their URL.
        if (list.get(position).getType() == 2) {
            Glide.with(context).load(R.mipmap.icon_question_video).fitCenter().into(holder.imageView);
        } else {
            Glide.with(context).load(list.get(position).getUrl()).fitCenter().into(holder.imageView);
        }
        // The position is copied at bind time, so the callback gets the index the row had when it
        // was last bound.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, finalPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

    public void setOnClickListener(OnClickListener onItemClickListener) {
        this.mOnClickListener = onItemClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
