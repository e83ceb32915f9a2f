/*
 * Shows orders as rows of item_grad, each with a title, a formatted appointment time and an
 * address whose ASCII digits are masked. getIsGrab chooses whether a row shows a grab button or a
 * countdown area. A CustomDigitalClock in the row counts toward ten minutes after the order's push
 * time. Three optional callbacks leave the row, each with the position it was bound at: a row tap,
 * a grab-button tap that also receives that row's button and clock layout, and the clock's end.
 * The listener fields are read when an event fires, so a listener set after binding still takes
 * effect.
 */
package com.talvotec.module.grab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.grab.CustomDigitalClock;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;

import java.util.Date;
import java.util.List;

public class RvGrabListAdapter extends RecyclerView.Adapter<RvGrabListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read directly on every count and bind, so it must not be null.
     */
    private List<GrabOrderBean> orders;

    private OnClickListener mOnClickListener;
    private OnGrabClickListener mOnGrabClickListener;

    private TimeEndListenner timeEndListenner;


    public interface OnClickListener {
        void onClick(View v, int pos);
    }

    public interface OnGrabClickListener {
        void onGrabClick(View v, int pos, Button btnGrad, LinearLayout view);
    }

    /**
     * onYesEnd receives the position bound to the row whose clock reached its end time.
     */
    public interface TimeEndListenner {
        void onYesEnd(int pos);
    }

    public RvGrabListAdapter(Context context, List<GrabOrderBean> orders) {
        this.context = context;
        this.orders = orders;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grad, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Both views are set in each branch because holders are reused. INVISIBLE rather than GONE
        // keeps the hidden view's space, so the row layout does not shift when the two swap.
        if (orders.get(position).getIsGrab()) {
            holder.llClock.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llClock, View.VISIBLE);
            holder.btnGrab.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.btnGrab, View.INVISIBLE);
        } else {
            holder.llClock.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.llClock, View.INVISIBLE);
            holder.btnGrab.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.btnGrab, View.VISIBLE);
        }

        // A null category or type is joined in as the text null, because Java string concatenation
        // prints null that way.
        holder.tvName.setText(orders.get(position).getHsicrm_productcategoryname() + " " + orders.get(position).getHsicrm_requireservicetypename());

        String dateTime = orders.get(position).getHsicrm_requireservicetime();
        // Values of six characters or fewer are skipped, and so is a date that fails to parse. In
        // both cases tvTime is left empty.
        holder.tvTime.setText("");
        if (dateTime != null && dateTime.length() > 6) {
            // The letter T between the date part and the time part becomes a space, so
            // stringToDate always receives date and time separated by a space.
            Date date = DateUtils.stringToDate(dateTime.replace("T", " "));

            if (date != null) {
                holder.tvTime.setText(DateUtils.dateToString3(date));//预约时间回显
            }
            // Logs the raw value whenever it passes the length check, even when parsing failed.
            L.d(orders.get(position).getHsicrm_requireservicetime());
        }


        // Every ASCII digit '0' to '9' is masked with '*', so "Room 12B" becomes "Room **B". Other
        // characters are kept, including full-width digits. A null or blank address leaves
        // tvAddress empty.
        holder.tvAddress.setText("");
        if (orders.get(position).getHsicrm_consumeraddr() != null && !"".equals(orders.get(position).getHsicrm_consumeraddr().trim())) {
            char[] chars = orders.get(position).getHsicrm_consumeraddr().trim().toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] >= 48 && chars[i] <= 57) {
                    char st = "*".toCharArray()[0];
                    chars[i] = st;
                }
            }

            holder.tvAddress.setText(String.valueOf(chars));
        }


        //倒计时结束时间为推送时间后十分钟
        if (orders.get(position).getHsicrm_pushtime() != null && !"".equals(orders.get(position).getHsicrm_pushtime()) && !"null".equals(orders.get(position).getHsicrm_pushtime())) {
            // The push time must be a decimal number that fits a long. Any other text, apart from
            // the empty and null strings excluded above, makes parseLong throw
            // NumberFormatException out of the bind.
            long endTime = Long.parseLong(orders.get(position).getHsicrm_pushtime());

            // Ten minutes is 10 * 60 * 1000 = 600000 ms, so a push time of 1000 gives an end time
            // of 601000. Without a push time the clock has no end time and shows the current time.
            holder.clockYesGrab.setEndTime(endTime + 10 * 60 * 1000);
        } else {
            holder.clockYesGrab.setEndTime(0);
        }
        // The clock belongs to a reused holder, so its end time, reset and listener are applied
        // again on every bind rather than once in the constructor.
        holder.clockYesGrab.reSet();
        // remainFiveMinutes does nothing here. Only timeEnd is forwarded, and only when a
        // TimeEndListenner is set.
        holder.clockYesGrab.setClockListener(new CustomDigitalClock.ClockListener() {
            @Override
            public void remainFiveMinutes() {

            }

            @Override
            public void timeEnd() {
                if (timeEndListenner != null) {
                    timeEndListenner.onYesEnd(position);
                }
            }
        });

        //抢单按钮
        holder.btnGrab.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hands over this holder's button and clock layout, so the caller can switch them
                // without looking the row up again.
                if (mOnGrabClickListener != null)
                    mOnGrabClickListener.onGrabClick(v, position, holder.btnGrab, holder.llClock);

            }
        });

        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnClickListener != null)
                    mOnClickListener.onClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvType;
        TextView tvAddress;

        CustomDigitalClock clockNotGrab;
        CustomDigitalClock clockYesGrab;

        Button btnGrab;
        LinearLayout llClock;  //点击后替换按钮

        /**
         * findViewById returns null for an id the layout lacks, so a view that the bind uses and
         * the layout lacks would make the bind throw.
         */
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvType = (TextView) view.findViewById(R.id.tv_serveic_type);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);

            clockNotGrab = (CustomDigitalClock) view.findViewById(R.id.clock_not_grab);
            clockYesGrab = (CustomDigitalClock) view.findViewById(R.id.clock_yes_grab);
            btnGrab = (Button) view.findViewById(R.id.btn_grab_order);
            llClock = (LinearLayout) view.findViewById(R.id.ll_clock_img);
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Replaces any earlier grab listener. With null, a grab-button tap reaches only the VdsAgent
     * hook.
     */
    public void setmOnGrabClickListener(OnGrabClickListener mOnGrabClickListener) {
        this.mOnGrabClickListener = mOnGrabClickListener;
    }

    /**
     * Replaces any earlier end listener. With null, a clock reaching its end triggers nothing
     * here.
     */
    public void setTimeEndListenner(TimeEndListenner timeEndListenner) {
        this.timeEndListenner = timeEndListenner;
    }
}
