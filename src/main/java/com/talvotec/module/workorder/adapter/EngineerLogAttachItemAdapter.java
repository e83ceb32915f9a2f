/*
 * Shows log attachment entries, one row each, pairing a caption with a grid whose adapter comes
 * from the entry itself. The adapter keeps only the list reference given to the constructor or to
 * setList. Each bind reads the entry at its position, puts a red asterisk before required
 * captions, and attaches that entry's own grid adapter.
 */
package com.talvotec.module.workorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.workorder.body.LogAttachmentBean;
import com.talvotec.widget.GridViewForScrollView;

import java.util.List;

public class EngineerLogAttachItemAdapter extends RecyclerView.Adapter<EngineerLogAttachItemAdapter.ViewHolder>{

    private Context context;
    private List<LogAttachmentBean> list;

    public EngineerLogAttachItemAdapter(Context context, List<LogAttachmentBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps only the held reference and makes no notify call, so rows already on screen keep their
     * old content until they are bound again.
     */
    public void setList(List<LogAttachmentBean> list){ this.list = list;}
    public List<LogAttachmentBean> getList(){ return this.list;}

    @Override
    public EngineerLogAttachItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_engineer_log_com, parent, false);
        return new EngineerLogAttachItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EngineerLogAttachItemAdapter.ViewHolder holder, final int position) {

        LogAttachmentBean logAttachmentBean = list.get(position);

        // Required captions go through Html.fromHtml so the font tag shows a red star before the
        // text. Both branches set the text because holders are reused, and a plain caption must
        // overwrite an earlier starred one.
        if (logAttachmentBean.isRequired()){
            String infoStr = "<font color=\"#FF0000\">*</font>" + logAttachmentBean.getInfo();
            holder.tvAttachInfo.setText(Html.fromHtml(infoStr));
        } else {
            holder.tvAttachInfo.setText(logAttachmentBean.getInfo());
        }

        holder.gridViewAttach.setAdapter(logAttachmentBean.getAttachmentAdapter());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for the count.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAttachInfo;
        GridViewForScrollView gridViewAttach;

        public ViewHolder(View view){
            super(view);
            tvAttachInfo = view.findViewById(R.id.tv_attach_info);
            gridViewAttach = view.findViewById(R.id.gridview_attach);
        }
    }
}
