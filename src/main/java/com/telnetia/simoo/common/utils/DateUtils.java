package com.telnetia.simoo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between date strings and millisecond time stamps.
 */
public class DateUtils {

    /**
     * Parses date in the given format; 0 when it does not parse.
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINESE).parse(date).getTime();
        } catch (Exception e) {
            EZLog.e("DateUtils", e.getMessage());
            return 0;
        }
    }

    public static String timeStamp2Date(long timeStamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINESE).format(new Date(timeStamp));
    }

    public static String getCurrentTime(String format) {
        return timeStamp2Date(System.currentTimeMillis(), format);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" (seconds after it are ignored); the current time when it does not
     * parse.
     */
    public static Date strToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }
}
