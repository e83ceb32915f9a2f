/*
 * Renders stock in/out records, choosing one of two field groups per record by its info type.
 * Records typed "center" (any letter case) fill the center group and hide the factory group. Every
 * other record, a null type included, fills the factory group and hides the center group. Each
 * bind sets the visibility of every group row, so a recycled holder never keeps rows of the other
 * kind. The backing list can be replaced through setListInfo.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.body.TipOffInoutInfo;

import java.util.LinkedList;

public class TipOffInoutAdapter extends RecyclerView.Adapter<TipOffInoutAdapter.InOutListHolder> {

  private Context context;

  /**
   * Backing records. LinkedList.get(position) walks the list, so each bind costs time proportional
   * to the position.
   */
  private LinkedList<TipOffInoutInfo> listInfo;

  public TipOffInoutAdapter(Context context, LinkedList<TipOffInoutInfo> listInfo) {
    this.context = context;
    this.listInfo = listInfo;
  }

  /**
   * Replaces only the reference. The change reaches the screen once the caller notifies the
   * adapter.
   */
  public void setListInfo(LinkedList<TipOffInoutInfo> listInfo) {
    this.listInfo = listInfo;
  }

  @Override
  public TipOffInoutAdapter.InOutListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_tipof_info, parent, false);
    return new InOutListHolder(v);
  }

  @Override
  public void onBindViewHolder(TipOffInoutAdapter.InOutListHolder holder, int position) {
    TipOffInoutInfo record = listInfo.get(position);
    // equalsIgnoreCase called on the literal yields false for a null type, so such records take
    // the factory branch instead of throwing.
    if ("center".equalsIgnoreCase(record.getInfoType())) {
      holder.tvInout.setText("中心出入库");
      // Only a value of exactly 入库 shows the in flag; any other value, null included, shows the
      // out flag.
      if ("入库".equals(record.getCenterIsIn())) {
        holder.tvInoutFlag.setText(" 入");
      } else {
        holder.tvInoutFlag.setText(" 出");
      }
      // The header time comes from the out time in both branches.
      holder.tvInoutTime.setText(record.getOutTime());
      holder.tvTransportNo.setText(record.getBatchCode());
      holder.tvCenter.setText(record.getCenterName());
      // Cleared rather than left alone: the channel row is shown for center records but has no
      // source field, so a recycled holder's old text would otherwise remain.
      holder.tvChannel.setText("");
      // The delivery number and delivery client rows carry the out address and its description.
      holder.tvDeliveryNo.setText(record.getOutAddr());
      holder.tvDeliveryClient.setText(record.getOutAddrDesc());
      holder.tvClientAddress.setText(record.getStras());
      holder.tvCount.setText(record.getNums());
      holder.tvBatch.setText(record.getBatchNo());

      // Both branches set every row's visibility. A holder last bound to a factory record may be
      // reused here, and skipping any one of these calls would leave that record's row showing.
      holder.lytTransportNo.setVisibility(View.VISIBLE);
      holder.lytCenter.setVisibility(View.VISIBLE);
      holder.lytChannel.setVisibility(View.VISIBLE);
      holder.lytDeliveryNo.setVisibility(View.VISIBLE);
      holder.lytDeliveryClient.setVisibility(View.VISIBLE);
      holder.lytClientAddress.setVisibility(View.VISIBLE);
      holder.lytCount.setVisibility(View.VISIBLE);
      holder.lytBatch.setVisibility(View.VISIBLE);
      holder.lytDirectFlag.setVisibility(View.GONE);
      holder.lytReceiptNo.setVisibility(View.GONE);
      holder.lytReceiptAddress.setVisibility(View.GONE);
      holder.lytCustomerRegion.setVisibility(View.GONE);
      holder.lytInTime.setVisibility(View.GONE);
      holder.lytOutTime.setVisibility(View.GONE);
      holder.lytCustomerNo.setVisibility(View.GONE);
      holder.lytCustomerName.setVisibility(View.GONE);
      holder.lytCustomerAddress.setVisibility(View.GONE);

    } else {
      // Factory records always show the out flag. The transport number text below is filled from
      // the order number even though its row is hidden in this branch.
      holder.tvInout.setText("工厂出入库");
      holder.tvInoutFlag.setText(" 出");
      holder.tvInoutTime.setText(record.getOutTime());
      holder.tvTransportNo.setText(record.getOrderNo());
      // The direct flag and receipt address rows are shown but always blank here, while the
      // receipt number row carries the direct address.
      holder.tvDirectFlag.setText("");
      holder.tvReceiptNo.setText(record.getDirectAddr());
      holder.tvReceiptAddress.setText("");
      // The customer region row shows the transport company.
      holder.tvCustomerRegion.setText(record.getTransportCompany());
      // The in-time row reads the rk time, and the out-time row repeats the out time already used
      // for the header.
      holder.tvInTime.setText(record.getRkTime());
      holder.tvOutTime.setText(record.getOutTime());
      holder.tvCustomerNo.setText(record.getCustNo());
      holder.tvCustomerName.setText(record.getCustName());
      holder.tvCustomerAddress.setText(record.getCustAddress());

      // This branch does not overwrite the center text views, so hiding their rows is what keeps
      // stale values from a recycled holder out of sight.
      holder.lytTransportNo.setVisibility(View.GONE);
      holder.lytCenter.setVisibility(View.GONE);
      holder.lytChannel.setVisibility(View.GONE);
      holder.lytDeliveryNo.setVisibility(View.GONE);
      holder.lytDeliveryClient.setVisibility(View.GONE);
      holder.lytClientAddress.setVisibility(View.GONE);
      holder.lytCount.setVisibility(View.GONE);
      holder.lytBatch.setVisibility(View.GONE);
      holder.lytDirectFlag.setVisibility(View.VISIBLE);
      holder.lytReceiptNo.setVisibility(View.VISIBLE);
      holder.lytReceiptAddress.setVisibility(View.VISIBLE);
      holder.lytCustomerRegion.setVisibility(View.VISIBLE);
      holder.lytInTime.setVisibility(View.VISIBLE);
      holder.lytOutTime.setVisibility(View.VISIBLE);
      holder.lytCustomerNo.setVisibility(View.VISIBLE);
      holder.lytCustomerName.setVisibility(View.VISIBLE);
      holder.lytCustomerAddress.setVisibility(View.VISIBLE);

    }
  }

  @Override
  public int getItemCount() {
    // Read on each call, so a list swapped in through setListInfo changes the count immediately.
    return listInfo.size();
  }

  /**
   * Holds the shared header views, the text views of both groups, and the LinearLayout rows
   * wrapping them. onBindViewHolder fills the text views and toggles the rows.
   */
  public class InOutListHolder extends RecyclerView.ViewHolder {

    /**
     * Declared as header views, then center-group views, then factory-group views, the same
     * grouping onBindViewHolder uses.
     */
    TextView tvInout, tvInoutFlag, tvInoutTime,
            tvTransportNo, tvCenter, tvChannel, tvDeliveryNo, tvDeliveryClient, tvClientAddress, tvCount, tvBatch,
            tvDirectFlag, tvReceiptNo, tvReceiptAddress, tvCustomerRegion, tvInTime, tvOutTime, tvCustomerNo, tvCustomerName, tvCustomerAddress;

    /**
     * Row containers in the same two groups; each wraps the text view of the matching name.
     */
    LinearLayout lytTransportNo, lytCenter, lytChannel, lytDeliveryNo, lytDeliveryClient, lytClientAddress, lytCount, lytBatch, lytDirectFlag, lytReceiptNo, lytReceiptAddress,
            lytCustomerRegion, lytInTime, lytOutTime, lytCustomerNo, lytCustomerName, lytCustomerAddress;

    public InOutListHolder(View view) {
      super(view);

      // All lookups happen once per holder, so binding only sets text and visibility.
      tvInout = view.findViewById(R.id.tv_inout);
      tvInoutFlag = view.findViewById(R.id.tv_inout_flag);
      tvInoutTime = view.findViewById(R.id.tv_inout_time);

      tvTransportNo = view.findViewById(R.id.tv_transport_no);
      tvCenter = view.findViewById(R.id.tv_center);
      tvChannel = view.findViewById(R.id.tv_channel);
      tvDeliveryNo = view.findViewById(R.id.tv_delivery_no);
      tvDeliveryClient = view.findViewById(R.id.tv_delivery_client);
      tvClientAddress = view.findViewById(R.id.tv_client_address);
      tvCount = view.findViewById(R.id.tv_count);
      tvBatch = view.findViewById(R.id.tv_batch);

      tvDirectFlag = view.findViewById(R.id.tv_direct_flag);
      tvReceiptNo = view.findViewById(R.id.tv_receipt_no);
      tvReceiptAddress = view.findViewById(R.id.tv_receipt_address);
      tvCustomerRegion = view.findViewById(R.id.tv_customer_region);
      tvInTime = view.findViewById(R.id.tv_in_time);
      tvOutTime = view.findViewById(R.id.tv_out_time);
      tvCustomerNo = view.findViewById(R.id.tv_customer_no);
      tvCustomerName = view.findViewById(R.id.tv_customer_name);
      tvCustomerAddress = view.findViewById(R.id.tv_customer_address);


      lytTransportNo = view.findViewById(R.id.lyt_transport_no);
      lytCenter = view.findViewById(R.id.lyt_center);
      lytChannel = view.findViewById(R.id.lyt_channel);
      lytDeliveryNo = view.findViewById(R.id.lyt_delivery_no);
      lytDeliveryClient = view.findViewById(R.id.lyt_delivery_client);
      lytClientAddress = view.findViewById(R.id.lyt_client_address);
      lytCount = view.findViewById(R.id.lyt_count);
      lytBatch = view.findViewById(R.id.lyt_batch);

      lytDirectFlag = view.findViewById(R.id.lyt_direct_flag);
      lytReceiptNo = view.findViewById(R.id.lyt_receipt_no);
      lytReceiptAddress = view.findViewById(R.id.lyt_receipt_address);
      lytCustomerRegion = view.findViewById(R.id.lyt_customer_region);
      lytInTime = view.findViewById(R.id.lyt_in_time);
      lytOutTime = view.findViewById(R.id.lyt_out_time);
      lytCustomerNo = view.findViewById(R.id.lyt_customer_no);
      lytCustomerName = view.findViewById(R.id.lyt_customer_name);
      lytCustomerAddress = view.findViewById(R.id.lyt_customer_address);


    }
  }
}
