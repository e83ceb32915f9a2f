/*
 * Fills rows of a work-order list from WorkOrderBean items, using the work_item_layout row. The
 * index passed at construction picks one of three ways to bind a row. 1 shows the service block
 * with a live status computed from the service time. 0 shows the order block with a fixed
 * pending-appointment label. Any other value shows the order block with the bean's own status
 * name. setList replaces the data and redraws, formatTime and compareTime turn the bean's
 * timestamps into display text and a minute difference, and a registered OnItemClickListener
 * receives row clicks.
 */
package com.talvotec.module.service.adapter;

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
import com.talvotec.module.desk.body.WorkOrderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecycleAirAdapter extends RecyclerView.Adapter<RecycleAirAdapter.ViewHoloder> {

    /**
     * Optional. While it is null, a row click does nothing beyond the VdsAgent call.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Starts empty, so getItemCount returns 0 before setList is called.
     */
    private List<WorkOrderBean> list = new ArrayList<>();

    /**
     * Used to inflate rows and to load every drawable and mipmap in onBindViewHolder.
     */
    public Context context;
    /**
     * Binding mode, fixed for the adapter's life. 1, 0 and any other value each select a separate
     * branch of onBindViewHolder.
     */
    private int index;

    public RecycleAirAdapter(Context con,int index) {
        this.context = con;
        this.index = index;
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked line_view and the adapter position the row had when it was last
         * bound.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Replaces any earlier listener, and null stops click delivery. It also takes effect for rows
     * already bound, because the click handler reads this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the layout params come from the RecyclerView, but does not
        // attach the view, since RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.work_item_layout, parent, false);
        return new ViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoloder holoder, final int position) {
        // Views are set in both the filled and the empty case because holders are recycled, and a
        // view left untouched would keep the text, icon or visibility of an earlier row.
        if (index==1){
            // Concatenating with "" turns the getter's value into text. A null value becomes the
            // literal word null rather than an empty field.
            holoder.hsicrmDocumentarydesc.setText("" + list.get(position).getHsicrm_documentarydesc());
            holoder.orderLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.GONE);
            holoder.serviceLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.VISIBLE);
            holoder.serviceName.setText("" + list.get(position).getHsicrm_consumername());
            if(list.get(position).getHsicrm_consumeraddr()!=null && !"".equals(list.get(position).getHsicrm_consumeraddr())){
                String hsicrm_consumeraddr = list.get(position).getHsicrm_consumeraddr();
                // Keeps only what follows the first 市. For an address such as A市B路 the row shows
                // B路, and an address ending in 市 shows empty text.
                if ( hsicrm_consumeraddr.contains("市")){
                    holoder.customAddress.setText("" + hsicrm_consumeraddr.substring(hsicrm_consumeraddr.indexOf("市") + 1, hsicrm_consumeraddr.length()));
                } else {
                    holoder.customAddress.setText("" + hsicrm_consumeraddr);
                }
            } else {
                holoder.customAddress.setText("");
            }

            holoder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());

            // Grades "1" to "3" map to icon_level_two to icon_level_four, and any other non-empty
            // grade maps to icon_level_five. The text is "LV." plus the grade, so "2" gives LV.2.
            // A null or empty grade shows icon_level_one with 普通会员.
            if(list.get(position).getHsicrm_vipgradename()!=null && !"".equals(list.get(position).getHsicrm_vipgradename())){
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.serviceDegree.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.serviceDegree.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.serviceDegree.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.serviceDegree.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
               if (list.get(position).getHsicrm_vipgradename()!=null){
                   holoder.serviceLevel.setText("LV."+list.get(position).getHsicrm_vipgradename());
               }
            }else {
                holoder.serviceDegree.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.serviceLevel.setText("普通会员");
            }
            //预约时间
            if(list.get(position).getHsicrm_requireservicetime()!=null && !"".equals(list.get(position).getHsicrm_requireservicetime())){
                // The raw value is a date, a T and a time. Replacing T with a space fits the
                // yyyy-MM-dd HH:mm pattern, formatTime drops any seconds, and substring(5) removes
                // the four-digit year and its dash, leaving MM-dd HH:mm. If parsing fails the
                // exception is only printed, and damandTime keeps its previous text.
                String replace = list.get(position).getHsicrm_requireservicetime().replace("T", " ");
                try {
                    holoder.damandTime.setText("" + formatTime(replace).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.damandTime.setText("");
            }
           //实际预约时间 和当前时间比较
            if(list.get(position).getHsicrm_servicetime()!=null && !"".equals(list.get(position).getHsicrm_servicetime())){
                String replace0 = list.get(position).getHsicrm_servicetime().replace("T", " ");
                try {
                    holoder.orderTime.setText("" + formatTime(replace0).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stays empty if compareTime throws. In that case cleanType is shown with no text
                // and backRel keeps whatever background it had before.
                String cleanString="";
                try {

                    // minutesLeft is the number of minutes from now until the service time. For
                    // example, service at 10:20 and now 10:05 gives 15, which is "临近" and orange.
                    // Now 10:04 gives 16, which is "正常" and green. 0 or a time already past gives
                    // "延误" and red.
                    int minutesLeft = compareTime(System.currentTimeMillis(), formatTime(replace0));
                    if (minutesLeft>15){
                        cleanString="正常";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_green_radius));
                    }else if (minutesLeft<=15&&minutesLeft>0){
                        cleanString="临近";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_orange_radius));
                    }else{
                        cleanString="延误";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_red_radius));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holoder.cleanType.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
                holoder.cleanType.setText(cleanString);
            } else {
                // Without a service time there is no status. The row gets the neutral light
                // background and the status label is hidden.
                holoder.orderTime.setText("");
                holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_light_radius));
                holoder.cleanType.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holoder.cleanType, View.GONE);
                holoder.cleanType.setText("");
            }

            //类型
            if(list.get(position).getHsicrm_requireservicetypename()!=null && !"".equals(list.get(position).getHsicrm_requireservicetypename())) {
                holoder.typeName.setText("" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                holoder.typeName.setText("");
            }

        }else if (index==0){ //预约工作单
            // Mode 0 shows the order block and labels customTime with 要求时间. Its status is always
            // 待预约 on a blue background, whatever the bean's times are.
            holoder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.VISIBLE);
            holoder.serviceLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.GONE);
            holoder.customOrder.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.customOrder, View.VISIBLE);
            holoder.customOrder.setText("要求时间");

            holoder.customName.setText("" + list.get(position).getHsicrm_consumername());
            if(list.get(position).getHsicrm_consumeraddr()!=null && !"".equals(list.get(position).getHsicrm_consumeraddr())){
                String hsicrm_consumeraddr = list.get(position).getHsicrm_consumeraddr();
                if ( hsicrm_consumeraddr.contains("市")){
                    holoder.customAddress.setText("" + hsicrm_consumeraddr.substring(hsicrm_consumeraddr.indexOf("市") + 1, hsicrm_consumeraddr.length()));
                } else {
                    holoder.customAddress.setText("" + hsicrm_consumeraddr);
                }
            } else {
                holoder.customAddress.setText("");
            }
            holoder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());

            if(list.get(position).getHsicrm_vipgradename()!=null && !"".equals(list.get(position).getHsicrm_vipgradename())){
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                holoder.customDegree.setText("LV."+list.get(position).getHsicrm_vipgradename());
            }else {
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
           //服务类型
            if(list.get(position).getHsicrm_requireservicetypename()!=null && !"".equals(list.get(position).getHsicrm_requireservicetypename())) {
                holoder.typeName.setText("" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                holoder.typeName.setText("");
            }
//要求时间
            if(list.get(position).getHsicrm_requireservicetime()!=null && !"".equals(list.get(position).getHsicrm_requireservicetime())){
                // Same conversion as in mode 1, giving MM-dd HH:mm. A parse failure leaves
                // customTime unchanged.
                String replace = list.get(position).getHsicrm_requireservicetime().replace("T", " ");
                try {
                    holoder.customTime.setText("" + formatTime(replace).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.customTime.setText("");
            }
            holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_blue_radius));
            holoder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
            holoder.cleanType.setText("待预约");
        }else {
            // Any other index shows the order block without the time label. The status comes from
            // the bean's status name on the light background, not from any time.
            holoder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.orderLine, View.VISIBLE);
            holoder.serviceLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.serviceLine, View.GONE);
            holoder.cleanType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.GONE);
            holoder.customOrder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holoder.customOrder, View.GONE);
            holoder.customName.setText("" + list.get(position).getHsicrm_consumername());
            holoder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());

            String hsicrm_consumeraddr = list.get(position).getHsicrm_consumeraddr();
            // This mode checks for null only. An empty address therefore sets empty text, and a
            // null one clears the field.
            if (hsicrm_consumeraddr != null) {
                if ( hsicrm_consumeraddr.contains("市")){
                    holoder.customAddress.setText("" + hsicrm_consumeraddr.substring(hsicrm_consumeraddr.indexOf("市") + 1, hsicrm_consumeraddr.length()));
                } else {
                    holoder.customAddress.setText("" + hsicrm_consumeraddr);
                }
            } else {
                holoder.customAddress.setText("");
            }

            if(list.get(position).getHsicrm_vipgradename()!=null && !"".equals(list.get(position).getHsicrm_vipgradename())){
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                if (list.get(position).getHsicrm_vipgradename()!=null){
                    holoder.customDegree.setText("LV."+list.get(position).getHsicrm_vipgradename());
                }
            }else {
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            //服务类型
            if(list.get(position).getHsicrm_requireservicetypename()!=null) {
                holoder.typeName.setText("" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                holoder.typeName.setText("");
            }

            // cleanType ends up visible in this mode. Its text is the status name when that is
            // non-empty, and is cleared otherwise.
            holoder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holoder.cleanType, View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(position).getHsicrm_workorderstatusname())){
                holoder.cleanType.setText("" + list.get(position).getHsicrm_workorderstatusname());
            } else {
                holoder.cleanType.setText("");
            }

            holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_light_radius));



        }
        // A new listener replaces the previous one on each bind. position is the value captured at
        // bind time, so if items move without a rebind, the listener reports the old index.
        holoder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The VdsAgent call runs before the null check, so it happens on every click
                // whether or not a listener is set.
                VdsAgent.onClick(this, v);
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setList was given null.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the row's views. Binding happens in the constructor, so every field is set by the time
     * onBindViewHolder runs.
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

        public ViewHoloder(View itemView) {
            super(itemView);
            // Creates the generated ViewBinding for this holder, which throws if any listed id is
            // missing from work_item_layout or has another widget type.
            ButterKnife.bind(this, itemView);
        }
    }

    //currentTime：  当前时间1,appointmentTime：预约时间
    public   int compareTime(long currentTime, String appointmentTime) throws Exception {
        // A new formatter is made per call. Both values are read in the device's default time
        // zone, so the zone does not change the difference. Throws ParseException when
        // appointmentTime does not begin with the yyyy-MM-dd HH:mm pattern.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date=new Date(currentTime);
        String dates=sdf.format(date);//当前日期
        //  ---实际预约工作单服务工作单时间
        String eachTimes=sdf.format(sdf.parse(appointmentTime));//实际预约时间格式化

        long time = sdf.parse(dates).getTime();
        long eTime=sdf.parse(eachTimes).getTime();
        // Both times pass through the "yyyy-MM-dd HH:mm" format first, so seconds are dropped and
        // the result is whole minutes. It is positive when appointmentTime is later than
        // currentTime. For example, now 10:04:59 becomes 10:04, and appointmentTime of 10:20
        // gives 16.
        return (int) ((eTime - time) / (1000 * 60));

    }
    //format 字符串格式
    public   String formatTime(String time) throws Exception {
        // Parses the leading yyyy-MM-dd HH:mm part of time and prints it back in the same pattern,
        // so trailing seconds are dropped. The formatter is lenient by default, so out-of-range
        // fields roll over instead of failing, while text that does not match the pattern throws
        // ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(sdf.parse(time));
    }

    /**
     * Returns the adapter's own list reference, not a copy, so changes made through it need a
     * notify call to show.
     */
    public List<WorkOrderBean> getList() {
        return list;
    }

    /**
     * Stores the given list as it is and redraws all rows. Null is allowed and shows no rows.
     */
    public void setList(List<WorkOrderBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }
}
