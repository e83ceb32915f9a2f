package com.talvotec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date and time formatting for the screens and request bodies. Full times are
 * "yyyy-MM-dd HH:mm:ss", days are "yyyy-MM-dd", all in the device's time zone.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private static final Random RANDOM = new Random();

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The day of date, e.g. "2018-09-30".
     */
    public static String dateToString(Date date) {
        return format(DATE, date);
    }

    /**
     * The hour of date, two digits, e.g. "09".
     */
    public static String dateToString2(Date date) {
        return format("HH", date);
    }

    /**
     * Month, day and minute of date for short lists, e.g. "09-30 14:30".
     */
    public static String dateToString3(Date date) {
        return format("MM-dd HH:mm", date);
    }

    /**
     * The full time of date, e.g. "2018-09-30 14:30:05".
     */
    public static String getCurrent(Date date) {
        return format(DATE_TIME, date);
    }

    /**
     * date in milliseconds.
     */
    public static long getCurrentTime(Date date) {
        return date.getTime();
    }

    /**
     * The day of a millisecond time, in the form of dateToString.
     */
    public static String getData(long time) {
        return format(DATE, new Date(time));
    }

    /**
     * The full time of a millisecond time.
     */
    public static String longDataToString(long time) {
        return format(DATE_TIME, new Date(time));
    }

    /**
     * The full time of a millisecond time; the inverse of stringDataToLong.
     */
    public static String longTimeToString(long time) {
        return format(DATE_TIME, new Date(time));
    }

    /**
     * Milliseconds of a full time string, or 0 when it cannot be parsed.
     */
    public static long stringDataToLong(String time) {
        Date date = stringToDate(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 0 before noon, 1 from noon on (上午/下午).
     */
    public static int getDate() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? 0 : 1;
    }

    /**
     * A random whole number from 0 to 99, for percentage chances.
     */
    public static int random() {
        return RANDOM.nextInt(100);
    }

    /**
     * The current month as "yyyyMM", e.g. "201809".
     */
    public static String getYearMonth() {
        return format("yyyyMM", new Date());
    }

    /**
     * A Calendar at calendar's time, formatted as a full time.
     */
    public static String calenderToString(Calendar calendar) {
        return format(DATE_TIME, calendar.getTime());
    }

    /**
     * Parses a full time; seconds may be left out ("2018-9-30 9:30" is read as 09:30:00). A value
     * that cannot be parsed gives the current time.
     */
    public static Calendar stringToCalender(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = stringToDate(time);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Parses a full time, a time without seconds or a day; null when none fits.
     */
    public static Date stringToDate(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm", DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                // try the next, shorter form
            }
        }
        return null;
    }

    /**
     * A birthday read from an ID card as "yyyy-MM-dd": "19900105" and "1990年1月5日" both give
     * "1990-01-05". Other text is returned unchanged.
     */
    public static String getReplaceTime(String birthday) {
        if (birthday == null) {
            return "";
        }
        String s = birthday.trim();
        if (s.matches("\\d{8}")) {
            return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        }
        if (s.matches("\\d{4}年\\d{1,2}月\\d{1,2}日?")) {
            String[] parts = s.replace("日", "").split("[年月]");
            return String.format(Locale.CHINA, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        return s;
    }

    /**
     * An ID card validity date as printed on the card: "20150105" gives "2015.01.05". Other text,
     * such as "长期", is returned unchanged.
     */
    public static String getValidTime(String validDate) {
        if (validDate == null) {
            return "";
        }
        String s = validDate.trim();
        if (s.matches("\\d{8}")) {
            return s.substring(0, 4) + "." + s.substring(4, 6) + "." + s.substring(6, 8);
        }
        return s;
    }
}
