/*
 * Shows a grid of order categories whose names and counts come from two lists matched by index.
 * Each of the first four slots has a fixed icon and badge colour. A count of zero hides the badge,
 * and taps are forwarded with their position to the listener set through setOnClickListener.
 */
package com.talvotec.module.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotec.R;

import java.util.List;

public class HomeOrderAdapter extends RecyclerView.Adapter<HomeOrderAdapter.MyViewHolder> {
    private Context context;
    private List<Integer> count;
    private List<String> names;
    private OnClickListener mOnClickListener;

    /**
     * names and count are matched by index, and count needs at least as many entries as names
     * because the row count comes from names.
     */
    public HomeOrderAdapter(Context context, List<String> names, List<Integer> count) {
        this.context = context;
        this.names = names;
        this.count = count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_item_nine, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
         // Positions 0 to 3 map to fixed icons and badge backgrounds; this switch sets no icon or
         // background for any other position.
         switch (position){
            case 0:
                holder.itemImage.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_order));
                holder.ivNum.setBackground(context.getResources().getDrawable(R.drawable.bg_border_blue_white_radius));
                break;
            case 1:
                holder.itemImage.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_order_appointment));
                holder.ivNum.setBackground(context.getResources().getDrawable(R.drawable.bg_boder_orange_white_radius));
                break;
            case 2:
                holder.itemImage.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_order_no));
                holder.ivNum.setBackground(context.getResources().getDrawable(R.drawable.bg_boder_red_white_radius));
                break;
            case 3:
                holder.itemImage.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_order_complete));
                holder.ivNum.setBackground(context.getResources().getDrawable(R.drawable.bg_boder_green_white_radius));
                break;
        }

        holder.tvName.setText(names.get(position));

        // Compares the boxed count with 0. Zero clears and hides the badge; any other value, such
        // as 5, is shown as "5".
        if(count.get(position).equals(0)) {
            holder.ivNum.setText("");
            holder.ivNum.setVisibility(View.GONE);
        } else {
            holder.ivNum.setText(""+String.valueOf(count.get(position)));
            holder.ivNum.setVisibility(View.VISIBLE);
        }

        // The listener is read when the tap happens, so taps before setOnClickListener are ignored
        // and later ones are forwarded with the bound position.
        holder.itemView.setOnClickListener(view->{
            if(mOnClickListener!= null){
                mOnClickListener.onClick(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows names alone, so any extra entries in count are never shown.
        return names.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView ivNum;
        ImageView itemImage;
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.item_name);
            ivNum = (TextView) view.findViewById(R.id.item_num);
            itemImage = (ImageView)view.findViewById(R.id.item_img);
        }
    }

    public interface OnClickListener{
        void onClick(View view, int position);
    }


    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
