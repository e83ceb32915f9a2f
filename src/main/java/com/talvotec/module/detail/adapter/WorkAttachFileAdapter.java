/*
 * Binds a list of attachment entities to a RecyclerView, loading each thumbnail from a local file
 * path. Each row gets a zero-based caption and a status strip. Two optional tap callbacks are
 * installed through setters and receive the position the row was bound at. The list is kept by
 * reference, so callers that change it must notify the adapter before rows rebind.
 */
package com.talvotec.module.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.entity.AttachmentEntity;

import java.io.File;
import java.util.List;

public class WorkAttachFileAdapter extends RecyclerView.Adapter<WorkAttachFileAdapter.MyViewHolder> {
    private Context context;
    /**
     * Stored as given; items added or removed by the caller show only after the adapter is
     * notified.
     */
    private List<AttachmentEntity> list;

    private OnItemClickListener mOnItemClickListener;
    private OnDelListener onDelListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnDelListener {
        void onDelClick(View view, int position);
    }

    public void setOnDelListener(OnDelListener listener) {
        onDelListener = listener;
    }

    public WorkAttachFileAdapter(Context context, List<AttachmentEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView supplies the layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(new File(list.get(position).getFileStr()))
                .fitCenter().into(holder.imageView);

        // The progress bar is hidden on every bind, so rows never show it.
        holder.progress_bar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.progress_bar, View.GONE);
        // Captions count from zero: the first attachment reads 图0 and the third reads 图2.
        holder.text.setText("图" + position);
        if (list != null && list.size() > 0) {
            holder.lineInfo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.lineInfo, View.VISIBLE);
            // Only status "1" shows 上传成功 on green; any other value, including null, shows 缓存成功 on
            // grey.
            if ("1".equals(list.get(position).getStatus())) {
                holder.textInfo.setText("上传成功");
                holder.lineInfo.setBackgroundColor(context.getResources().getColor(R.color.green));
            } else {
                holder.textInfo.setText("缓存成功");
                holder.lineInfo.setBackgroundColor(context.getResources().getColor(R.color.grey1));
            }
        } else {
            holder.lineInfo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.lineInfo, View.GONE);
        }

        // The position is captured at bind time, which the SuppressLint on the parameter allows;
        // it stays correct only while list changes are followed by a notify so rows rebind.
        holder.del.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (onDelListener != null) {
                onDelListener.onDelClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up child views once per created view, so rebinding a recycled row reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, del;
        TextView text;
        ProgressBar progress_bar;
        TextView textInfo;
        LinearLayout lineInfo;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            del = view.findViewById(R.id.del);
            text = view.findViewById(R.id.text);
            progress_bar = view.findViewById(R.id.progress_bar);
            textInfo = view.findViewById(R.id.text_info);
            lineInfo = view.findViewById(R.id.line_info);
        }
    }
}
