/*
 * Shows a grid of local image files given as path strings, loads each one with Glide and lets the
 * user remove one with its delete icon. The adapter keeps the list reference the caller passed, so
 * a removal also changes the caller's list.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotec.R;

import java.io.File;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {
    private List<String> list;
    private Context context;

    public AttachmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AttachmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_photo, parent, false);
        return new AttachmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentAdapter.MyViewHolder holder, final int position) {
        // Each string is loaded as a local file path, not a URL. The progress bar is hidden at
        // once because no load progress is tracked.
        Glide.with(context).load(new File(list.get(position))).fitCenter().into(holder.imageView);
        holder.progress_bar.setVisibility(View.GONE);
        // Captions count from zero, so the first image reads "图0".
        holder.text.setText("图" + (position));
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound, then redraws
                // every row so later rows get new positions and captions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, del;
        TextView text;
        ProgressBar progress_bar;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            del = (ImageView) itemView.findViewById(R.id.del);
            text = (TextView) itemView.findViewById(R.id.text);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }
}
