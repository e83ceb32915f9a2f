/*
 * Shows a list of work-order records as item_officer_work rows in a RecyclerView, with the layout
 * and meaning of each row picked by the index passed to the constructor. onCreateViewHolder
 * inflates a row, and ViewHoloder's constructor binds its views. onBindViewHolder then fills them
 * from the record at the position. Index 1 adds a coloured punctuality status computed from the
 * minutes left until the service time. Index 0 shows a pending-appointment row. Any other index
 * shows the record's own status name on grey. Timestamps go through transformTime, formatTime and
 * substring(5) before display. Row taps are passed to the listener set through
 * setOnItemClickListener.
 */
package com.talvotec.module.officer.adapter;

import android.annotation.SuppressLint;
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

import cn.cloudwalk.libproject.util.StringUtil;

import com.talvotec.R;
import com.talvotec.module.officer.body.OfficeWorkOrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHoloder> {

    /**
     * Records read by position in onBindViewHolder. A null list counts as zero rows.
     */
    private List<OfficeWorkOrderBean.RecordsBean> list;
    private Context context;
    /**
     * Picks the branch of onBindViewHolder. It is set only in the constructor, so every row of one
     * adapter uses the same layout mode.
     */
    private int index = 0;

    public RecycleAdapter(Context context, List<OfficeWorkOrderBean.RecordsBean> list, int index) {
        this.context = context;
        this.list = list;
        this.index = index;
    }

    @Override
    public ViewHoloder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the parent's layout params are applied and RecyclerView itself
        // adds the view to the list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_officer_work, viewGroup, false);
        return new ViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHoloder holoder, @SuppressLint("RecyclerView") final int i) {
        // Mode 1 shows the description, order and service sections and hides the customer section.
        if (index == 1) {
            holoder.lytDocumentaryDesc.setVisibility(View.VISIBLE);
            holoder.hsicrmDocumentarydesc.setText(StringUtil.isEmpty(list.get(i).getHsicrm_documentarydesc() ) ? "" :
                    list.get(i).getHsicrm_documentarydesc());
            holoder.orderLine.setVisibility(View.VISIBLE);
            holoder.serviceLine.setVisibility(View.VISIBLE);
            holoder.customLine.setVisibility(View.GONE);
            holoder.customName.setText("" + list.get(i).getHsicrm_consumername());
            // The call count is shown only when it is non-null and above zero. A count of 3 fills
            // the %d of the template; zero, negative or null leaves the text empty.
            if(list.get(i).getHsicrm_complaintsnumber()!=null && list.get(i).getHsicrm_complaintsnumber()>0){
                holoder.tvComplaintsNumber.setText(String.format("来电%d次",list.get(i).getHsicrm_complaintsnumber()));
            }else {
                holoder.tvComplaintsNumber.setText("");
            }
            holoder.tvImportanceName.setText(list.get(i).getHsicrm_importancename());
            // If the address contains 市, only the text after its first occurrence is kept, so
            // "A市B区C路" displays as "B区C路". An address without it is shown whole.
            if (list.get(i).getHsicrm_consumeraddr()!=null && !"".equals(list.get(i).getHsicrm_consumeraddr())) {
                String address = list.get(i).getHsicrm_consumeraddr();
                if (address.contains("市")) {
                    address = address.substring(address.indexOf("市") + 1);
                }
                holoder.customAddress.setText(address);
            } else {
                holoder.customAddress.setText("");
            }
            holoder.macanyName.setText(""+list.get(i).getHsicrm_productcategoryname());

            // Grades "1", "2" and "3" map to icon_level_two, three and four. Any other non-empty
            // grade gets icon_level_five with the label "LV." plus the grade, so "2" reads "LV.2".
            // A null or empty grade gets icon_level_one and the fixed ordinary-member label.
            if(list.get(i).getHsicrm_vipgradename()!=null && !"".equals(list.get(i).getHsicrm_vipgradename())){
                if ("1".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                if(list.get(i).getHsicrm_vipgradename()!=null) {
                    holoder.customDegree.setText("LV." + list.get(i).getHsicrm_vipgradename());
                }
            }else{
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            if (list.get(i).getHsicrm_requireservicetime()!=null  && !"".equals(list.get(i).getHsicrm_requireservicetime())) {
                // Replacing "T" with a space turns a "yyyy-MM-ddTHH:mm:ss" value into the pattern
                // transformTime parses. That call shifts it from UTC to GMT+8, formatTime drops
                // the seconds, and substring(5) removes the "yyyy-" prefix, leaving "MM-dd HH:mm".
                String time = transformTime(list.get(i).getHsicrm_requireservicetime().replace("T"," "), "yyyy-MM-dd HH:mm:ss");
                try {
                    // If formatting throws, the exception is only printed and damandTime keeps
                    // whatever text it had before.
                    holoder.damandTime.setText(""+formatTime(time).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.damandTime.setText("");
            }
            if (list.get(i).getHsicrm_servicetime()!=null  && !"".equals(list.get(i).getHsicrm_servicetime())) {
                String time = transformTime(list.get(i).getHsicrm_servicetime().replace("T"," "), "yyyy-MM-dd HH:mm:ss");
                try {
                    holoder.orderTime.setText(""+formatTime(time).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // status stays empty if compareTime throws, and in that case the background is
                // left unchanged.
                String status = "";
                try {
                    // dirc is the whole minutes from now until the service time. With the service
                    // at 10:20 and now 10:10, dirc is 10, which falls in the 1..15 band: yellow.
                    // At 10:40 it would be 30: green. Zero or below means the time has passed:
                    // red.
                    int dirc = compareTime(System.currentTimeMillis(), formatTime(time));
                    //时间差15分钟以上 正常
                    if (dirc > 15) {
                        status = "正常";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeGreen));
                        //15分钟之内 临近
                    } else if (dirc <= 15 && dirc > 0) {
                        status = "临近";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeYellow));
                    } else {
                        //已逾期
                        status = "延误";
                        holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeRed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holoder.cleanType.setVisibility(View.VISIBLE);
                holoder.cleanType.setText(status);
            } else {
                // With no service time, the time, status text and background are all cleared so a
                // reused row shows nothing stale.
                holoder.orderTime.setText("");
                holoder.cleanType.setText("");
                holoder.backRel.setBackground(null);
            }
            // The service type name is shown after a leading dash only when it is non-null and
            // non-empty.
            if(list.get(i).getHsicrm_requireservicetypename()!=null  && !"".equals(list.get(i).getHsicrm_requireservicetypename()))
            holoder.typeName.setText("-" + list.get(i).getHsicrm_requireservicetypename());
            else
            holoder.typeName.setText("");
        } else if (index == 0) {
            // Mode 0 shows the customer section instead of the service section and hides the
            // description. The required time goes to customsTime rather than damandTime.
            holoder.orderLine.setVisibility(View.VISIBLE);
            holoder.serviceLine.setVisibility(View.GONE);
            holoder.lytDocumentaryDesc.setVisibility(View.GONE);
            holoder.customLine.setVisibility(View.VISIBLE);
            holoder.customName.setText(""+list.get(i).getHsicrm_consumername());
            if(list.get(i).getHsicrm_complaintsnumber()!=null && list.get(i).getHsicrm_complaintsnumber()>0){
                holoder.tvComplaintsNumber.setText(String.format("来电%d次",list.get(i).getHsicrm_complaintsnumber()));
            }else {
                holoder.tvComplaintsNumber.setText("");
            }
            holoder.tvImportanceName.setText(list.get(i).getHsicrm_importancename());
            if (list.get(i).getHsicrm_consumeraddr()!=null && !"".equals(list.get(i).getHsicrm_consumeraddr())) {
                String address = list.get(i).getHsicrm_consumeraddr();
                if (address.contains("市")) {
                    address = address.substring(address.indexOf("市") + 1);
                }
                holoder.customAddress.setText(address);
            } else {
                holoder.customAddress.setText("");
            }
            holoder.macanyName.setText("" + list.get(i).getHsicrm_productcategoryname());
            // Grade handling matches mode 1, but the "LV." label is set here without a second null
            // check.
            if(list.get(i).getHsicrm_vipgradename()!=null && !"".equals(list.get(i).getHsicrm_vipgradename())){
                if ("1".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                holoder.customDegree.setText("LV." + list.get(i).getHsicrm_vipgradename());
            }else{
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            if(list.get(i).getHsicrm_requireservicetypename()!=null && !"".equals(list.get(i).getHsicrm_requireservicetypename()))
                holoder.typeName.setText("-" + list.get(i).getHsicrm_requireservicetypename());
            else
                holoder.typeName.setText("");
            if (list.get(i).getHsicrm_requireservicetime()!=null  && !"".equals(list.get(i).getHsicrm_requireservicetime())) {
                String time = transformTime(list.get(i).getHsicrm_requireservicetime().replace("T"," "), "yyyy-MM-dd HH:mm:ss");
                try {
                    holoder.customsTime.setText("" + formatTime(time).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.customsTime.setText("");
            }
            // In this mode the status text is always the fixed pending-appointment label, whatever
            // the record holds.
            holoder.cleanType.setVisibility(View.VISIBLE);
            holoder.cleanType.setText("待预约");

        } else {
            // Every other index shows both the order and service sections and the description, and
            // paints the row grey.
            holoder.orderLine.setVisibility(View.VISIBLE);
            holoder.serviceLine.setVisibility(View.VISIBLE);
            holoder.cleanType.setVisibility(View.GONE);
            holoder.customLine.setVisibility(View.GONE);
            holoder.lytDocumentaryDesc.setVisibility(View.VISIBLE);
            holoder.customName.setText("" + list.get(i).getHsicrm_consumername());
            holoder.macanyName.setText("" + list.get(i).getHsicrm_productcategoryname());
            if(list.get(i).getHsicrm_complaintsnumber()!=null && list.get(i).getHsicrm_complaintsnumber()>0){
                holoder.tvComplaintsNumber.setText(String.format("来电%d次",list.get(i).getHsicrm_complaintsnumber()));
            }else {
                holoder.tvComplaintsNumber.setText("");
            }
            holoder.tvImportanceName.setText(list.get(i).getHsicrm_importancename());
            // Unlike the other modes, only null is treated as missing here, so an empty address is
            // set as empty text directly.
            String address = list.get(i).getHsicrm_consumeraddr();
            if (address != null) {
                if (address.contains("市")) {
                    address = address.substring(address.indexOf("市") + 1);
                }
                holoder.customAddress.setText(address);
            } else {
                holoder.customAddress.setText("");
            }
            if(list.get(i).getHsicrm_vipgradename()!=null && !"".equals(list.get(i).getHsicrm_vipgradename())){
                if ("1".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_two));
                } else if ("2".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_three));
                } else if ("3".equals(list.get(i).getHsicrm_vipgradename())) {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_four));
                } else {
                    holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_five));
                }
                if(list.get(i).getHsicrm_vipgradename()!=null) {
                    holoder.customDegree.setText("LV." + list.get(i).getHsicrm_vipgradename());
                }
            }else{
                holoder.customLevel.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_level_one));
                holoder.customDegree.setText("普通会员");
            }
            // Only null is checked here, so an empty type name displays as a lone dash.
            if(list.get(i).getHsicrm_requireservicetypename()!=null)
                holoder.typeName.setText("-" + list.get(i).getHsicrm_requireservicetypename());
            else
                holoder.typeName.setText("");
            // The status text shows the record's work-order status name, or nothing when that name
            // is null or empty.
            holoder.cleanType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(list.get(i).getHsicrm_workorderstatusname()))
                holoder.cleanType.setText("" + list.get(i).getHsicrm_workorderstatusname());
            else
                holoder.cleanType.setText("");
            if (list.get(i).getHsicrm_requireservicetime()!=null  && !"".equals(list.get(i).getHsicrm_requireservicetime())) {
                String time = transformTime(list.get(i).getHsicrm_requireservicetime().replace("T"," "), "yyyy-MM-dd HH:mm:ss");
                try {
                    holoder.damandTime.setText("" + formatTime(time).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.damandTime.setText("");
            }
            if (list.get(i).getHsicrm_servicetime()!=null  && !"".equals(list.get(i).getHsicrm_servicetime())) {
                String time = transformTime(list.get(i).getHsicrm_servicetime().replace("T"," "), "yyyy-MM-dd HH:mm:ss");
                try {
                    holoder.orderTime.setText("" + formatTime(time).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holoder.orderTime.setText("");
            }
            // workFail is touched only in this branch. It is visible for index 4 and hidden for
            // every other index that reaches this branch.
            if (index == 4) {
                holoder.workFail.setVisibility(View.VISIBLE);
            } else {
                holoder.workFail.setVisibility(View.GONE);
            }
            holoder.backRel.setBackground(ContextCompat.getDrawable(context, R.color.homeGray));
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. The position passed is the one this row was last bound with.
        holoder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return list != null ? list.size() : 0;
    }


    /**
     * Parses and formats with the same "yyyy-MM-dd HH:mm" pattern in the default time zone, so no
     * shift happens. Parsing stops after the minutes, so "... 10:30:45" comes back as "... 10:30".
     * Text that does not match the pattern throws a ParseException to the caller.
     */
    private String formatTime(String time) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d1 = df2.parse(time);
        return df.format(d1);
    }

    // Minutes from time1 until time, both truncated to the minute
    private int compareTime(long time1, String time) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date t1 = new Date(time1);
        // Formatting now and parsing it back drops the seconds and milliseconds, so both instants
        // compared are whole minutes.
        String d1 = df.format(t1);
        Date d2 = df2.parse(time);
        String d2str = df.format(d2);
        // There are 60000 ms in a minute. The cast keeps the truncated whole minutes: now 10:10:50
        // becomes 10:10, a target of 10:25 gives 900000 ms, which is 15 minutes. That is not above
        // 15, so the row is yellow.
        long nm = 1000 * 60;
        long now = df.parse(d1).getTime();
        long ms = df.parse(d2str).getTime() - now;
        return (int) (ms / nm);
    }

    /**
     * Reads stringTime as a UTC time in the given format and writes it back in the same format at
     * GMT+8. "... 02:30:00" becomes "... 10:30:00", and a time after 16:00 UTC moves to the next
     * day.
     */
    private String transformTime(String stringTime, String format) {
        SimpleDateFormat oldFormatter = new SimpleDateFormat(format);
        oldFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = null;
        try {
            // On a ParseException the error is only printed and date stays null.
            date = oldFormatter.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The same formatter is reused. Changing its zone after parsing is what makes format
        // render the parsed instant eight hours ahead.
        oldFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return oldFormatter.format(date);
    }


    /**
     * Holds one row's views. Its fields are package-private so the binding class can assign them,
     * and they are filled in the constructor, before any onBindViewHolder call uses them.
     */
    public class ViewHoloder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyt_complaints_number)
        LinearLayout lytComplaintsNumber;
        @BindView(R.id.lyt_importance_name)
        LinearLayout lytImportanceName;
        @BindView(R.id.tv_complaints_number)
        TextView tvComplaintsNumber;
        @BindView(R.id.tv_importance_name)
        TextView tvImportanceName;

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
        @BindView(R.id.damand_time)
        TextView damandTime;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.work_fail)
        TextView workFail;
        @BindView(R.id.lyt_documentarydesc)
        LinearLayout lytDocumentaryDesc;

        public ViewHoloder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching binding class for this holder and fills every
            // @BindView field from itemView. It fails here if an id is missing from the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional. While it is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Callback for row taps. onItemClick receives the tapped view and the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }

    /**
     * Replaces any earlier listener. Passing null turns tap delivery off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
