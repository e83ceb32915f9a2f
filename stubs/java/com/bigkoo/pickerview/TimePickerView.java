/* Stand-in for Android-PickerView 3 (com.bigkoo.pickerview): a date/time picker: one wheel per field chosen by setType, within the set range; submit hands back the Date. Not the vendor's code. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar rangeStart;
    private final Calendar rangeEnd;
    private final int startYear;
    private final WheelView[] wheels = new WheelView[6];
    // Fields without a wheel keep their values from the last date set.
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        rangeStart = builder.rangeStart;
        rangeEnd = builder.rangeEnd;
        startYear = rangeStart != null ? rangeStart.get(Calendar.YEAR) : 1900;
        int endYear = rangeEnd != null ? rangeEnd.get(Calendar.YEAR) : 2100;
        // Every wheel lists its full span whatever the range: days 1 to 31 in any month, and
        // months 1 to 12 even in the range's first and last years. The library refills the day
        // wheel with the chosen month's own days, e.g. 28 for February 2023, and narrows months
        // and days at the ends of the range.
        int[][] bounds = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            List<Integer> items = new ArrayList<>();
            for (int v = bounds[i][0]; v <= bounds[i][1]; v++) {
                items.add(v);
            }
            wheels[i] = addWheel(builder.labels[i]);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            setWheelShown(wheels[i], builder.type[i]);
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Turns the wheels to this date. */
    public void setDate(Calendar calendar) {
        date = (Calendar) calendar.clone();
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /** The date the wheels show, kept inside the range; a day past the month's end becomes its last day. */
    public Date getSelectedDate() {
        Calendar c = (Calendar) date.clone();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = wheels[i].getVisibility() == View.VISIBLE
                    ? (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem())
                    : c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, values[0]);
        c.set(Calendar.MONTH, values[1] - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, values[3]);
        c.set(Calendar.MINUTE, values[4]);
        c.set(Calendar.SECOND, values[5]);
        // A choice outside the range is moved to the nearer end, e.g. 2020, 1, 1 against a range
        // starting 15 March 2020 gives that start. The library's narrowed wheels never offer such
        // a choice.
        if (rangeStart != null && c.before(rangeStart)) {
            c = (Calendar) rangeStart.clone();
        }
        if (rangeEnd != null && c.after(rangeEnd)) {
            c = (Calendar) rangeEnd.clone();
        }
        return c.getTime();
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            listener.onTimeSelect(getSelectedDate(), clickView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar rangeStart, rangeEnd, date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setContentSize(int sp) {
            style.contentSize = sp;
            return this;
        }

        public Builder setTitleSize(int sp) {
            style.titleSize = sp;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            style.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            style.bgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        /** Text after the values of each wheel: year, month, day, hour, minute, second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Stored only: labels follow every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Stored only: the stand-in always shows the picker as a dialog. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        /** Stored only: the stand-in always shows the picker as a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            rangeStart = start;
            rangeEnd = end;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
