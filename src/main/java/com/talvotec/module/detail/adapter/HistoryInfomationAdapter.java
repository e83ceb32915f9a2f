/*
 * Renders a vertical timeline from a list of strings, one row per entry, each with a status dot
 * and a connecting line below it. The first row uses the primary colour and the later rows use a
 * light font colour. The line is hidden on the last row, so the timeline ends at the final dot.
 * Only tv_time gets text; the status and detail views are only recoloured. The list is kept by
 * reference, so getItemCount follows its current size.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.utils.DisplayUtil;

import java.util.List;

/**
 * title: work detail  history
 */
public class HistoryInfomationAdapter extends RecyclerView.Adapter<HistoryInfomationAdapter.ViewHolder> {
    private List<String> list;
    private Context context;

    public HistoryInfomationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hsitory_infomation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, which can leave the row partly
        // bound.
        try {
            holder.tv_time.setText(list.get(position));

            // Both branches build the same 10dp dot and 1dp line params on every bind and differ
            // only in text colour. Rows are recycled, so each branch sets its own colours and line
            // visibility to overwrite whatever the previous row left.
            if (position == 0) {
                holder.iv_status.setImageResource(R.mipmap.icon_history);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(params);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.tv_detail.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                RelativeLayout.LayoutParams line_params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 1), RelativeLayout.LayoutParams.MATCH_PARENT);
                // The line is 1dp wide and full height, placed below the dot and centred in the
                // parent.
                line_params.addRule(RelativeLayout.BELOW, R.id.iv_status);
                line_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(line_params);
                // With three entries the line shows at positions 0 and 1 and is hidden at 2. With
                // a single entry, position 0 is also the last, so its line is hidden.
                holder.iv_line.setVisibility(list.size() - 1 == position ? View.GONE : View.VISIBLE);

            } else {
                if (list.size()-1==position){
                    holder.iv_line.setVisibility(View.GONE);
                }else{
                    holder.iv_line.setVisibility(View.VISIBLE);
                }
                holder.iv_status.setImageResource(R.mipmap.icon_history);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 10));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(params);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.font_light));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.font_light));
                holder.tv_detail.setTextColor(context.getResources().getColor(R.color.font_light));


                RelativeLayout.LayoutParams line_params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 1), RelativeLayout.LayoutParams.MATCH_PARENT);
                line_params.addRule(RelativeLayout.BELOW, R.id.iv_status);
                line_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(line_params);

            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the five child views once per holder, so binding does not search the view hierarchy
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_line, iv_status;
        TextView tv_status, tv_time,tv_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
