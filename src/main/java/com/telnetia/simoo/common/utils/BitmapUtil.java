package com.telnetia.simoo.common.utils;

import java.util.Locale;

public class BitmapUtil {

    /**
     * A byte count as megabytes with two decimals, e.g. "2.35MB".
     */
    public static String byteToMB(long size) {
        return String.format(Locale.CHINESE, "%.2fMB", size / 1024f / 1024f);
    }
}
