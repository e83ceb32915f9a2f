/*
 * Binds a list of service work records into rows of a RecyclerView. The index given at
 * construction picks one of three ways to fill the same row layout. With 1, both the order and
 * service sections show, with their times and a status colored by the minutes left; with 0, the
 * row shows the required time and the label "待预约"; any other value shows the record's own status
 * name on a gray background. A click on a row passes its bound position to the
 * OnItemClickListener. The helper methods turn epoch milliseconds into "yyyy-MM-dd HH:mm" text and
 * count whole minutes between two such times.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.main.bean.ServiceWorkBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceWorkAdapter extends RecyclerView.Adapter<ServiceWorkAdapter.ViewHoloder> {


    /**
     * May be null, in which case getItemCount reports no rows. Each bind reads the record at its
     * position from this list.
     */
    private List<ServiceWorkBean.RecordsBean> list;
    public Context context;
    private ServiceWorkAdapter.OnItemClickListener onItemClickListener;
    /**
     * Fixed at construction. The values 1, 0 and anything else each pick a different branch in
     * onBindViewHolder, so every row of one adapter is filled the same way.
     */
    private int index;

    public void setOnItemClickListener(ServiceWorkAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ServiceWorkAdapter(Context context, List<ServiceWorkBean.RecordsBean> list, int index) {
        this.context = context;
        // Keeps the given list reference, so later changes to that list appear once the adapter is
        // notified.
        this.list = list;
        this.index = index;
    }

    @Override
    public ViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.work_item_layout, parent, false);
//返回一个ViewHoloder
        return new ViewHoloder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHoloder holoder, final int position) {
        // Mode 1 fills the required and service times and derives the status label and background
        // from the minutes left before the service time.
        if (index == 1) {

            holoder.orderLine.setVisibility(View.VISIBLE);
            // Every visibility change in this method is followed by VdsAgent.onSetViewVisibility
            // with the same view and value.
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.VISIBLE);
            holoder.serviceLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.VISIBLE);

            // The "" prefix turns the name into a string, so a null name appears as the text
            // "null".
            holoder.customName.setText("" + list.get(position).getHsicrmConsumername());
            // The address is cut to the text after the first "市"; for example, "A市B区C路" becomes
            // "B区C路". A null or empty address clears the text.
            if (list.get(position).getHsicrmConsumeraddr() != null && !"".equals(list.get(position).getHsicrmConsumeraddr())) {
                String address = list.get(position).getHsicrmConsumeraddr();
                if (address.contains("市")) {
                    holoder.customAddress.setText(address.substring(address.indexOf("市") + 1, address.length()));
                } else {
                    holoder.customAddress.setText(address);
                }
            } else {
                holoder.customAddress.setText("");
            }

            holoder.macanyName.setText("" + list.get(position).getHsicrmProductcategoryname());
            // Grades "1", "2" and "3" pick icon_level_two, icon_level_three and icon_level_four,
            // and any other non-empty grade picks icon_level_five. customDegree shows "LV." plus
            // the grade, so "2" gives icon_level_three and "LV.2". A null or empty grade gives
            // icon_level_one and "普通会员".
            if (list.get(position).getHsicrmVipgradename() != null && !"".equals(list.get(position).getHsicrmVipgradename())) {
                if ("1".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));

                } else if ("2".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));


                } else if ("3".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));


                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));

                }
                if (list.get(position).getHsicrmVipgradename() != null)
                    holoder.customDegree.setText("LV." + list.get(position).getHsicrmVipgradename());
            } else {
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));

                holoder.customDegree.setText("普通会员");
            }

            // Stays null when the time comparison throws, and cleanType is then given that null.
            String statusName = null;
            try {
                // If formatting fails, the exception is only printed and the field keeps whatever
                // text the reused view held before.
                holoder.damandTime.setText("" + formatStringData(list.get(position).getHsicrmRequireservicetime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holoder.orderTime.setText("" + formatStringData(list.get(position).getHsicrmServicetime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Minutes left until the service time decide the status label and color
            try {
                // The service time is first turned into "yyyy-MM-dd HH:mm" text, which is the form
                // compareTime parses. At 10:00, a service time of 10:20 gives 20, 10:10 gives 10,
                // and 10:00 or earlier gives 0 or less.
                int statusC = compareTime(System.currentTimeMillis(),  formatStringData(list.get(position).getHsicrmServicetime()));
                // More than 15 minutes left gives "正常" on appGreen, 1 to 15 gives "临近" on
                // appYellow, and anything else gives "延误" on appRed.
                if (statusC > 15) {
                    statusName = "正常";
                    holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.appGreen));
                }
                else if(statusC<=15 && statusC>0){
                    statusName = "临近";
                    holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.appYellow));
                }
                else {
                    statusName = "延误";
                    holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.appRed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // cleanType is shown in this mode whatever statusName turned out to be.
            holoder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
            holoder.cleanType.setText(statusName);
            // A non-empty service type name gets a "-" prefix, so "X" shows as "-X"; otherwise the
            // text is cleared.
            if (list.get(position).getHsicrmRequireservicetypename() != null && !"".equals(list.get(position).getHsicrmRequireservicetypename())){
                holoder.typeName.setText("-"+list.get(position).getHsicrmRequireservicetypename());
            } else {
                holoder.typeName.setText("");
            }

        } else if (index == 0) {

            // Mode 0 hides the service section and shows customOrder labelled "要求时间" beside
            // customTime. Unlike mode 1, it leaves backRel's background as it was.
            holoder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.VISIBLE);
            holoder.serviceLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.GONE);

            holoder.customOrder.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.customOrder, View.VISIBLE);
            holoder.customOrder.setText("要求时间");

            holoder.customName.setText("" + list.get(position).getHsicrmConsumername());

            if (list.get(position).getHsicrmConsumeraddr() != null && !"".equals(list.get(position).getHsicrmConsumeraddr())) {
                String address = list.get(position).getHsicrmConsumeraddr();
                if (address.contains("市")) {
                    holoder.customAddress.setText(address.substring(address.indexOf("市") + 1, address.length()));
                } else {
                    holoder.customAddress.setText(address);
                }
            } else {
                holoder.customAddress.setText("");
            }

            holoder.macanyName.setText("" + list.get(position).getHsicrmProductcategoryname());
            if (list.get(position).getHsicrmVipgradename() != null && !"".equals(list.get(position).getHsicrmVipgradename())) {
                if ("1".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));

                } else if ("2".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));


                } else if ("3".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));


                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));

                }
                // The outer test has already ruled out null and empty grades here.
                holoder.customDegree.setText("LV." + list.get(position).getHsicrmVipgradename());
            } else {
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            if (list.get(position).getHsicrmRequireservicetypename() != null && !"".equals(list.get(position).getHsicrmRequireservicetypename())) {
                holoder.typeName.setText("-" + list.get(position).getHsicrmRequireservicetypename());
            } else {
                holoder.typeName.setText("");
            }

            try {
                // On a formatting failure, customTime keeps its previous text.
                holoder.customTime.setText("" +  formatStringData(list.get(position).getHsicrmRequireservicetime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holoder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
            // The label is fixed in this mode and is not derived from the record.
            holoder.cleanType.setText("待预约");

        } else {
            // This mode hides cleanType and customOrder first. cleanType is shown again further
            // down, and its text comes from getHsicrmWorkorderstatusname only when that is
            // non-empty, and is cleared otherwise.
            holoder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.VISIBLE);
            holoder.serviceLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.GONE);
            holoder.cleanType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.GONE);
            holoder.customOrder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.customOrder, View.GONE);
            holoder.customName.setText("" + list.get(position).getHsicrmConsumername());
            holoder.macanyName.setText("" + list.get(position).getHsicrmProductcategoryname());
            // In this mode a null address goes to setText as it is, and an address without "市" is
            // shown whole.
            String address = list.get(position).getHsicrmConsumeraddr();
            if (address != null && address.contains("市")) {
                holoder.customAddress.setText(address.substring(address.indexOf("市") + 1, address.length()));
            } else {
                holoder.customAddress.setText(address);
            }
            if (list.get(position).getHsicrmVipgradename() != null && !"".equals(list.get(position).getHsicrmVipgradename())) {
                if ("1".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));

                } else if ("2".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));


                } else if ("3".equals(list.get(position).getHsicrmVipgradename())) {

                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));


                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));

                }
                if (list.get(position).getHsicrmVipgradename() != null)
                    holoder.customDegree.setText("LV." + list.get(position).getHsicrmVipgradename());
            } else {
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            // Only null is tested here, so an empty type name still shows as "-".
            if (list.get(position).getHsicrmRequireservicetypename() != null) {
                holoder.typeName.setText("-" + list.get(position).getHsicrmRequireservicetypename());
            } else {
                holoder.typeName.setText("");
            }
            holoder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(position).getHsicrmWorkorderstatusname()))
                holoder.cleanType.setText("" + list.get(position).getHsicrmWorkorderstatusname());
            else
                holoder.cleanType.setText("");
            // Every row in this mode uses the homeGray background instead of a time-based color.
            holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeGray));

        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. It gets the position captured when the row was bound.
        holoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Each annotated field is required. ButterKnife.bind in the constructor fills all of them from
     * the row view and fails if any id is missing.
     */
    public class ViewHoloder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.macany_name)
        TextView macanyName;
        @BindView(R.id.hsicrm_documentarydesc)
        TextView hsicrmDocumentarydesc;
        @BindView(R.id.type_name)
        TextView typeName;
        @BindView(R.id.custom_name)
        TextView customName;
        @BindView(R.id.custom_degree)
        TextView customDegree;
        @BindView(R.id.custom_level)
        ImageView customLevel;
        @BindView(R.id.custom_address)
        TextView customAddress;
        @BindView(R.id.order_line)
        LinearLayout orderLine;
        @BindView(R.id.service_line)
        LinearLayout serviceLine;
        @BindView(R.id.line_view)
        LinearLayout line;
        @BindView(R.id.clean_type)
        TextView cleanType;
        @BindView(R.id.back_rel)
        RelativeLayout backRel;

        @BindView(R.id.service_name)
        TextView serviceName;
        @BindView(R.id.service_degree)
        ImageView serviceDegree;
        @BindView(R.id.service_level)
        TextView serviceLevel;

        @BindView(R.id.custom_time)
        TextView customTime;
        @BindView(R.id.custom_order)
        TextView customOrder;

        @BindView(R.id.damand_time)
        TextView damandTime;
        @BindView(R.id.damand_date)
        TextView damandDate;

        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.order_date)
        TextView orderDate;
        @BindView(R.id.view_detail)
        TextView viewDetail;

        public ViewHoloder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the position it was bound at.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Parses time with the pattern "yyyy-MM-dd HH:mm" and formats it back. Any text after the
     * minutes is therefore dropped, and fields are written at their padded widths, so an hour of
     * "9" comes back as "09". Text that does not start in that pattern throws ParseException.
     */
    public String formatTime(String time) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(sdf.parse(time));
    }

    /**
     * Both times are cut to the whole minute by formatting and reparsing with the same pattern, so
     * seconds do not count. The millisecond difference is then divided down to minutes, truncating
     * toward zero. A current time of 10:00:59 becomes 10:00, so a future time of 10:16 gives 16
     * and 09:58 gives -2. A futrueTime not in that pattern throws ParseException.
     */
    public int compareTime(long currentTime, String futrueTime) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time1 = sdf.format(new Date(currentTime));
        String time2 = sdf.format(sdf.parse(futrueTime));
        Date date1 = sdf.parse(time1);
        Date date2 = sdf.parse(time2);
        long historyTimeSec = date1.getTime();
        long futureTimeSec = date2.getTime();
        long diff = futureTimeSec - historyTimeSec;
        long seconds = diff / 1000;
        long min = seconds / 60;
        return (int) min;
    }

    /**
     * Turns epoch milliseconds into "yyyy-MM-dd HH:mm" text in the default time zone, dropping
     * seconds.
     */
    public String formatStringData(long lin) {
        SimpleDateFormat st = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return st.format(new Date(lin));
    }

}
