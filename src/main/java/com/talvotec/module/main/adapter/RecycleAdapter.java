/*
 * Shows a grid of menu entries labelled from names. Each of the first seven positions gets a fixed
 * icon, and a dot marks the first entry when count is positive. Taps are forwarded with their
 * position to the listener set through setOnClickListener.
 */
package com.talvotec.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotec.R;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
    private Context context;
    private List<String> names;
    private OnClickListener mOnClickListener;
    /**
     * Decides the dot on position 0 only. It is fixed at construction, so changing it means
     * building a new adapter.
     */
    private int count;

    public RecycleAdapter(Context context, List<String> names, int count) {
        this.context = context;
        this.names = names;
        this.count = count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nine, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Positions 0 to 6 each have a fixed icon; for any later position the switch sets nothing
        // and the view keeps the image it already had.
        switch (position){
            case 0:
                holder.ivTag.setImageResource(R.mipmap.icon_weizhan);
                break;
            case 1:
                holder.ivTag.setImageResource(R.mipmap.icon_service);
                break;
            case 2:
                holder.ivTag.setImageResource(R.mipmap.icon_leave);
                break;
            case 3:
                holder.ivTag.setImageResource(R.mipmap.icon_leave_office);
                break;
            case 4:
                holder.ivTag.setImageResource(R.mipmap.spart_icon);
                break;
            case 5:
                holder.ivTag.setImageResource(R.mipmap.stock_icon);
                break;
            case 6:
                holder.ivTag.setImageResource(R.mipmap.wshing_machine);
                break;
            default:
                break;
        }
        // Only position 0 sets the dot's visibility: a count of 3 shows it and 0 hides it. Other
        // positions leave the dot as inflated or as last bound.
        if(position == 0) {
            if(count > 0){
                holder.pointImage.setVisibility(View.VISIBLE);
            }else{
                holder.pointImage.setVisibility(View.GONE);
            }
        }
        holder.tvName.setText(names.get(position));

        // The listener is checked for null when the tap happens, so taps before setOnClickListener
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!= null){
                    mOnClickListener.onClick(v, position);
                }
            }
        });
    }

    public interface OnClickListener{
        void onClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The row count is the number of names; count does not change it.
        return names.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivTag;
        ImageView pointImage;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivTag = (ImageView) view.findViewById(R.id.iv_img);
            pointImage = (ImageView)view.findViewById(R.id.little_point);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
