/*
 * Binds each TipOffAttachItem to a row showing its label, its remark and a grid of attachments.
 * The grid is filled by an adapter that the item itself supplies, so this class only sets labels
 * and swaps grid adapters.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.body.TipOffAttachItem;
import com.talvotec.widget.GridViewForScrollView;

import java.util.List;

public class TipOffAttachAdapter extends RecyclerView.Adapter<TipOffAttachAdapter.TipOffAttachHolder> {

  private Context context;

  /**
   * One row per element; both binding and item counting read this list directly.
   */
  private List<TipOffAttachItem> list;

  public TipOffAttachAdapter(Context context, List<TipOffAttachItem> list) {
    this.context = context;
    this.list = list;
  }

  @Override
  public TipOffAttachHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_tipoff_attach, parent, false);
    return new TipOffAttachHolder(view);
  }

  @Override
  public void onBindViewHolder(TipOffAttachHolder holder, int position) {
    TipOffAttachItem item = list.get(position);

    // Required items get a red asterisk built as HTML and rendered with Html.fromHtml. For
    // example, label "Photo" becomes a red "*" followed by "Photo". Optional labels are set as
    // plain text, so a recycled row never keeps a previous asterisk.
    if (item.isRequired()) {
      String labelHtml = "<font color=\"#FF0000\">*</font>";
      labelHtml += item.getLabel();
      holder.tvLabel.setText(Html.fromHtml(labelHtml));
    } else {
      holder.tvLabel.setText(item.getLabel());
    }

    holder.tvRemark.setText(item.getRemark());

    // A recycled row takes this item's adapter in place of the previous one, so the grid contents
    // always follow the bound item.
    holder.gvAttach.setAdapter(item.getAttachmentAdapter());
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class TipOffAttachHolder extends RecyclerView.ViewHolder {

    TextView tvLabel;

    TextView tvRemark;

    GridViewForScrollView gvAttach;

    public TipOffAttachHolder(View view) {
      super(view);

      tvLabel = view.findViewById(R.id.tv_label);
      tvRemark = view.findViewById(R.id.tv_remark);
      gvAttach = view.findViewById(R.id.gv_attach);
    }
  }
}
