package com.talvotec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and warranty date arithmetic.
 */
public class TimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        return getNowTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The day months after a "yyyy-MM-dd" day, in the same form: subMonth("2018-01-31", 1) gives
     * "2018-02-28".
     */
    public static String subMonth(String date, int months) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }
}
