/*
 * Feeds a RecyclerView with work orders, inflating one item layout per holder and filling it from
 * the WorkOrderBean at the bound position. The orderType given at construction picks one of three
 * fill modes in onBindViewHolder. The mode decides which rows are visible, which time fields get
 * text, and what the status label and background show. formatTime and compareTime read the bean's
 * time strings with a minute-precision pattern: the first normalises them for display, and the
 * second turns a service time into minutes from now to choose a status colour. Item clicks go to
 * an optional listener along with the bound position.
 */
package com.talvotec.module.desk;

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
import java.util.Date;
import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHoloder> {

    /**
     * The list is held by reference, so the caller's later changes appear on later binds and
     * counts. getItemCount treats null as empty.
     */
    private List<WorkOrderBean> list;
    /**
     * This is null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The context is used to inflate item views and to load the level icons and background
     * colours.
     */
    public Context context;
    /**
     * The order type is read on every bind. 1 and 0 each pick their own branch, and any other
     * value takes the general branch, where 4 also shows workFail.
     */
    private int index = 0;

    // 自定义item监听器
    public interface OnItemClickListener {
        /**
         * Called from the item click handler with the position captured when the holder was last
         * bound.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * orderType is fixed for the adapter's life. Nothing here changes it later, so a different
     * mode needs a new adapter.
     */
    public RecycleAdapter(Context context, List<WorkOrderBean> list, int orderType) {
        this.context = context;
        this.list = list;
        this.index = orderType;
    }

    @Override
    public ViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. Passing parent
        // still lets the layout's root layout params be applied.
        View view = LayoutInflater.from(context).inflate(R.layout.work_item_layout, parent, false);
        return new ViewHoloder(view);
    }

    /**
     * Holders are reused, so any view a branch does not touch keeps whatever an earlier bind of
     * the same holder gave it. Every setVisibility here is followed by
     * VdsAgent.onSetViewVisibility with the same view and value; keep them paired when editing.
     */
    @Override
    public void onBindViewHolder(ViewHoloder viewHolder, final int position) {
        //当前类型的工单
        if (index == 1) {
            viewHolder.hsicrmDocumentarydesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.hsicrmDocumentarydesc, View.VISIBLE);
            // Concatenating with "" turns a null getter result into the text "null" instead of
            // passing null to setText.
            viewHolder.hsicrmDocumentarydesc.setText("" + list.get(position).getHsicrm_documentarydesc());
            viewHolder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.orderLine, View.VISIBLE);
            viewHolder.serviceLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.serviceLine, View.VISIBLE);
            viewHolder.customLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.customLine, View.GONE);
            viewHolder.customName.setText("" + list.get(position).getHsicrm_consumername());
            // The address is cut to the text after the first "市", so "A市B区C" shows as "B区C". An
            // address without that character is shown whole, and a null or empty one clears the
            // field.
            if(list.get(position).getHsicrm_consumeraddr() != null &&!"".equals(list.get(position).getHsicrm_consumeraddr())){
                String consumeraddr = list.get(position).getHsicrm_consumeraddr();
                if(consumeraddr.contains("市")){
                    consumeraddr = consumeraddr.substring(consumeraddr.indexOf("市")+1,consumeraddr.length());
                }
                viewHolder.customAddress.setText(consumeraddr);
            } else {
                viewHolder.customAddress.setText("");
            }
            viewHolder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());
            // The grade string picks the icon. "1", "2" and "3" map to icon_level_two, three and
            // four, and any other non-empty value maps to icon_level_five. Non-empty grades show
            // as "LV." plus the raw value, so "2" gives "LV.2". Null or empty gives icon_level_one
            // and the text 普通会员.
            if (list.get(position).getHsicrm_vipgradename() != null && !"".equals(list.get(position).getHsicrm_vipgradename())) {
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                if (list.get(position).getHsicrm_vipgradename() != null) {
                    viewHolder.customDegree.setText("LV." + list.get(position).getHsicrm_vipgradename());
                }
            } else {
                viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                viewHolder.customDegree.setText("普通会员");
            }

            // The T separator is replaced by a space so the value matches formatTime's pattern.
            // substring(5) then drops the four-digit year and its dash, leaving MM-dd HH:mm.
            if (list.get(position).getHsicrm_requireservicetime() != null && !"".equals(list.get(position).getHsicrm_requireservicetime())) {
                String timeFormat = list.get(position).getHsicrm_requireservicetime().replace("T", " ");
                try {
                    // A parse failure is caught and printed, and damandTime keeps its previous
                    // text.
                    viewHolder.damandTime.setText("" + formatTime(timeFormat).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (list.get(position).getHsicrm_servicetime() != null && !"".equals(list.get(position).getHsicrm_servicetime())) {
                String timeFormat = list.get(position).getHsicrm_servicetime().replace("T", " ");
                try {
                    viewHolder.orderTime.setText("" + formatTime(timeFormat).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String appointStatus = null;
                try {
                    // compareTime gives whole minutes from the current minute to the service
                    // minute. A service time 20 minutes ahead gives 20, which is green. Exactly 15
                    // gives 临近, and a time in the current minute or already past gives 0 or less,
                    // which is 延误.
                    int minute = compareTime(System.currentTimeMillis(), formatTime(timeFormat));
                    // More than 15 minutes ahead shows green "正常". From 1 to 15 minutes shows
                    // yellow "临近". Every other value shows red "延误".
                    if (minute > 15) {
                        appointStatus = "正常";
                        viewHolder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeGreen));
                    } else if (minute <= 15 && minute > 0) {
                        appointStatus = "临近";
                        viewHolder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeYellow));
                    } else {
                        appointStatus = "延误";
                        viewHolder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeRed));
                    }
                } catch (Exception e) {
                    // the time could not be compared, so no status is shown
                    if (appointStatus == null) {
                        appointStatus = "";
                    }
                    e.printStackTrace();
                }
                // In this mode cleanType is made visible only when a service time exists. Without
                // one, its visibility and text stay as an earlier bind left them.
                viewHolder.cleanType.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.cleanType, View.VISIBLE);
                viewHolder.cleanType.setText(appointStatus);
            }

            // A non-empty service type name is shown after a dash, as "-" plus the name; otherwise
            // the text is cleared.
            if (list.get(position).getHsicrm_requireservicetypename() != null && !"".equals(list.get(position).getHsicrm_requireservicetypename())) {
                viewHolder.typeName.setText("-" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                viewHolder.typeName.setText("");
            }

        //待预约的工单
        } else if (index == 0) {
            // Pending mode shows the customer row and hides serviceLine. The label is always 待預約.
            viewHolder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.orderLine, View.VISIBLE);
            viewHolder.serviceLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.serviceLine, View.GONE);
            viewHolder.customOrder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.customOrder, View.GONE);
            viewHolder.customTime.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.customTime, View.GONE);
            viewHolder.hsicrmDocumentarydesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.hsicrmDocumentarydesc, View.GONE);
            viewHolder.customLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.customLine, View.VISIBLE);
            viewHolder.customOrder.setText("要求时间");
            viewHolder.customName.setText("" + list.get(position).getHsicrm_consumername());
            if (list.get(position).getHsicrm_consumeraddr() != null && !"".equals(list.get(position).getHsicrm_consumeraddr())) {
                String consumeraddr = list.get(position).getHsicrm_consumeraddr();
                if(consumeraddr.contains("市")){
                    consumeraddr = consumeraddr.substring(consumeraddr.indexOf("市")+1,consumeraddr.length());
                }
                viewHolder.customAddress.setText(consumeraddr);
            } else {
                viewHolder.customAddress.setText("");
            }
            viewHolder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());
            if (list.get(position).getHsicrm_vipgradename() != null && !"".equals(list.get(position).getHsicrm_vipgradename())) {
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                viewHolder.customDegree.setText("LV." + list.get(position).getHsicrm_vipgradename());
            } else {
                viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                viewHolder.customDegree.setText("普通会员");
            }
            if (list.get(position).getHsicrm_requireservicetypename() != null &&!"".equals(list.get(position).getHsicrm_requireservicetypename())) {
                viewHolder.typeName.setText("-" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                viewHolder.typeName.setText("");
            }

            if (list.get(position).getHsicrm_requireservicetime() != null &&!"".equals(list.get(position).getHsicrm_requireservicetime())) {
                String timeFormat = list.get(position).getHsicrm_requireservicetime().replace("T", " ");
                try {
                    // In this mode the required time is written to customsTime rather than to
                    // damandTime.
                    viewHolder.customsTime.setText("" + formatTime(timeFormat).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // backRel's background is not set in this branch, so it keeps whatever colour an
            // earlier bind gave it.
            viewHolder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.cleanType, View.VISIBLE);
            viewHolder.cleanType.setText("待预约");

        //其他状态的工单
        } else {
            // General mode shows both rows. The label carries the bean's own status name, and the
            // background is always homeGray.
            viewHolder.orderLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.orderLine, View.VISIBLE);
            viewHolder.serviceLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.serviceLine, View.VISIBLE);
            viewHolder.cleanType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.cleanType, View.GONE);
            viewHolder.customOrder.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.customOrder, View.GONE);
            viewHolder.customLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.customLine, View.GONE);
            viewHolder.hsicrmDocumentarydesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.hsicrmDocumentarydesc, View.VISIBLE);
            viewHolder.customName.setText("" + list.get(position).getHsicrm_consumername());
            viewHolder.macanyName.setText("" + list.get(position).getHsicrm_productcategoryname());
            String consumeraddr = list.get(position).getHsicrm_consumeraddr();
            // An empty address sets empty text, and so does a missing one.
            if (consumeraddr != null) {
                if(consumeraddr.contains("市")){
                    consumeraddr = consumeraddr.substring(consumeraddr.indexOf("市")+1,consumeraddr.length());
                }
                viewHolder.customAddress.setText(consumeraddr);
            } else {
                viewHolder.customAddress.setText("");
            }
            if (list.get(position).getHsicrm_vipgradename()!=null &&!"".equals(list.get(position).getHsicrm_vipgradename())) {
                if ("1".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(position).getHsicrm_vipgradename())) {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                if (list.get(position).getHsicrm_vipgradename() != null) {
                    viewHolder.customDegree.setText("LV." + list.get(position).getHsicrm_vipgradename());
                }
            } else {
                viewHolder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                viewHolder.customDegree.setText("普通会员");
            }

            // Only null is tested here, so an empty type name shows as a lone "-".
            if (list.get(position).getHsicrm_requireservicetypename()!=null) {
                viewHolder.typeName.setText("-" + list.get(position).getHsicrm_requireservicetypename());
            } else {
                viewHolder.typeName.setText("");
            }

            viewHolder.cleanType.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.cleanType, View.VISIBLE);
            // When the status name is null or empty, cleanType is made visible with its text
            // cleared.
            if(!TextUtils.isEmpty(list.get(position).getHsicrm_workorderstatusname())) {
                viewHolder.cleanType.setText("" + list.get(position).getHsicrm_workorderstatusname());
            } else {
                viewHolder.cleanType.setText("");
            }

            if (list.get(position).getHsicrm_requireservicetime() != null && !"".equals(list.get(position).getHsicrm_requireservicetime())) {
                String timeFormat = list.get(position).getHsicrm_requireservicetime().replace("T", " ");
                try {
                    viewHolder.damandTime.setText("" + formatTime(timeFormat).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The service time is only displayed in this mode; no status or colour is derived from
            // it.
            if (list.get(position).getHsicrm_servicetime() != null && !"".equals(list.get(position).getHsicrm_servicetime())) {
                String timeFormat = list.get(position).getHsicrm_servicetime().replace("T", " ");
                try {
                    viewHolder.orderTime.setText("" + formatTime(timeFormat).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only type 4 shows workFail; every other type reaching this branch hides it.
            if(index == 4){
                viewHolder.workFail.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.workFail, View.VISIBLE);
            }else{
                viewHolder.workFail.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.workFail, View.GONE);
            }

            // The colour is set unconditionally, whereas mode 1 picks backRel's colour from the
            // time comparison.
            viewHolder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeGray));

        }

        // A new listener replaces the previous one on every bind. It reports the position captured
        // by this bind, not the holder's current adapter position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick runs on every click, before the listener check and whether or
                // not a listener is set.
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted against it.
        return list != null ? list.size() : 0;
    }

    /**
     * ButterKnife needs these fields to be non-private, because the generated binding class
     * assigns them directly.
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
        @BindView(R.id.ll_custom)
        LinearLayout customLine;
        @BindView(R.id.customs_time)
        TextView customsTime;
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
        @BindView(R.id.work_fail)
        TextView workFail;
        @BindView(R.id.transmission_photo)
        TextView transmissionPhoto;

        public ViewHoloder(View view) {
            super(view);
            // Binding runs once, when the holder is created, so every @BindView field is filled
            // before onBindViewHolder first uses it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Round-trips the value through yyyy-MM-dd HH:mm. Parsing reads up to the minutes and ignores
     * any trailing text, so seconds are dropped, and the output is zero-padded in that pattern. A
     * new formatter is built per call, using the default time zone and lenient parsing. Text that
     * does not start in the pattern throws ParseException, which each caller catches and prints.
     */
    public String formatTime(String time) throws Exception {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time = sf.format(sf.parse(time));

        return time;
    }

    /**
     * Both instants are cut to the minute by formatting and re-parsing with the same pattern, then
     * the result is the service minute minus the current minute. With the clock at 10:07:59, now
     * becomes 10:07, so a service time of 10:30 returns 23 and one of 10:07 returns 0.
     */
    public int compareTime(long curTime, String time) throws Exception {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String curTimeString = sf.format(new Date(curTime));
        time = sf.format(sf.parse(time));

        long dateOne = sf.parse(curTimeString).getTime();
        long dateTwo = sf.parse(time).getTime();
        // Both values are whole minutes after the round trip, so the division by 60000 is exact
        // and nothing is lost to truncation.
        return (int) ((dateTwo - dateOne) / (1000 * 60));
    }

}
