package com.telnetia.simoo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of photos: the day ("yyyy-MM-dd") groups them, the full time ("yyyy-MM-dd
 * HH:mm:ss") orders them.
 */
public class Utils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getDateStr(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINESE).format(date);
    }

    public static String getDateStr(long time) {
        return getDateStr(new Date(time));
    }

    public static String getDateTimeStr(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINESE).format(date);
    }

    /**
     * The time stamp of a "yyyy-MM-dd HH:mm:ss" string; 0 when it does not parse.
     */
    public static long getLong(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINESE).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
