/*
 * Shows a list of labelled icon entries in a RecyclerView and reports taps on them. The
 * constructor fixes the label list, whose size is the row count, a count that picks one of three
 * hard-coded icon sets by position, and a total that toggles a small badge on one entry.
 * onCreateViewHolder inflates item_nine, and MyViewHolder caches its three views. onBindViewHolder
 * then sets the icon, badge, label and click handler for each position. A caller can register its
 * OnClickListener through setOnClickListener at any time, because the handler reads it only when a
 * tap happens.
 */
package com.talvotec.module.main.adapter;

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

import java.util.List;

public class RvNineAdapter extends RecyclerView.Adapter<RvNineAdapter.MyViewHolder> {

    private Context context;
    /**
     * Row labels. getItemCount returns the size of this list, and onBindViewHolder reads index
     * position from it, so every bound position gets a label even where no icon case matches.
     */
    private List<String> names;
    private OnClickListener mOnClickListener;
    /**
     * Icon set selector. A value of 0 gives seven icons for positions 0 to 6, and 1 gives four
     * icons for positions 0 to 3. Any other value, 3 included, gives twelve icons for positions 0
     * to 11.
     */
    private int count;
    /**
     * Read only when count is 3 and the bound position is 4. A value above zero shows pointImage,
     * and zero or below hides it.
     */
    private int total;

    public RvNineAdapter(Context context, List<String> list, int count, int total) {
        this.context = context;
        this.names = list;
        this.count = count;
        this.total = total;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the item the parent's layout params without attaching
        // it, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_nine, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivTag;
        ImageView pointImage;

        /**
         * Looks up the three child views once per inflated item, so each bind only has to set
         * their content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

            ivTag = (ImageView) itemView.findViewById(R.id.iv_img);
            pointImage = (ImageView) itemView.findViewById(R.id.little_point);

        }
    }

    @Override
    public void onBindViewHolder(RvNineAdapter.MyViewHolder holder, final int position) {

        // A position outside the chosen set's cases gets no setImageResource call and keeps the
        // icon already in the view. For example, count 1 with position 2 shows
        // icon_charge_standard, while count 1 with position 5 sets nothing.
        if (count == 0) {
            switch (position) {
                case 0:
                    holder.ivTag.setImageResource(R.mipmap.wshing_machine);
                    break;
                case 1:
                    holder.ivTag.setImageResource(R.mipmap.icon_weizhan);
                    break;
                case 2:
                    holder.ivTag.setImageResource(R.mipmap.icon_photo);
                    break;
                case 3:
                    holder.ivTag.setImageResource(R.mipmap.icon_service);
                    break;
                case 4:
                    holder.ivTag.setImageResource(R.mipmap.intelligence_package);
                    break;
                case 5:
                    holder.ivTag.setImageResource(R.mipmap.icon_charge_standard);
                    break;
                case 6:
                    holder.ivTag.setImageResource(R.mipmap.icon_service_policy);
                    break;
            }
        } else if (count == 1) {
            switch (position) {
                case 0:
                    holder.ivTag.setImageResource(R.mipmap.icon_warrtany);
                    break;
                case 1:
                    holder.ivTag.setImageResource(R.mipmap.spart_query);
                    break;
                case 2:
                    holder.ivTag.setImageResource(R.mipmap.icon_charge_standard);
                    break;
                case 3:
                    holder.ivTag.setImageResource(R.mipmap.icon_service_policy);
                    break;
            }
        } else {
            // The fallback set also serves count 3. Under that count, position 4 shows
            // icon_weizhan, and it is the entry whose badge the block below controls.
            switch (position) {
                case 0:
                    holder.ivTag.setImageResource(R.mipmap.wshing_machine);
                    break;
                case 1:
                    holder.ivTag.setImageResource(R.mipmap.icon_smart_electronic);
                    break;
                case 2:
                    holder.ivTag.setImageResource(R.mipmap.icon_spart_goods);
                    break;
                case 3:
                    holder.ivTag.setImageResource(R.mipmap.stock_icon);
                    break;
                case 4:
                    holder.ivTag.setImageResource(R.mipmap.icon_weizhan);
                    break;
                case 5:
                    holder.ivTag.setImageResource(R.mipmap.icon_photo);
                    break;
                case 6:
                    holder.ivTag.setImageResource(R.mipmap.icon_service);
                    break;
                case 7:
                    holder.ivTag.setImageResource(R.mipmap.icon_feedback);
                    break;
                case 8:
                    holder.ivTag.setImageResource(R.mipmap.engineer);
                    break;
                case 9:
                    holder.ivTag.setImageResource(R.mipmap.icon_feedback);
                    break;
                case 10:
                    holder.ivTag.setImageResource(R.mipmap.icon_photo);
                    break;
                case 11:
                    holder.ivTag.setImageResource(R.mipmap.icon_warrtany);
                    break;
            }
        }

        // The little red point marks pending items on the fifth entry of layout 3
        if (count == 3 && position == 4) {
            if (total > 0) {
                holder.pointImage.setVisibility(View.VISIBLE);
            } else {
                holder.pointImage.setVisibility(View.GONE);
            }
        }
        holder.tvName.setText(names.get(position));
        // A new handler is attached on every bind. It captures this binding's position and reads
        // mOnClickListener at tap time, then passes the tapped view and that position on after the
        // VdsAgent call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows names alone, so icon cases at or beyond its size are never bound.
        return names.size();
    }

    /**
     * Replaces any earlier listener. Passing null makes taps do nothing beyond the VdsAgent call.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int pos);
    }
}
