package com.dranerex.admin.station.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds.
 */
public class TimeTools {

    /**
     * Short form, month to minute, e.g. "12-12 19:50"
     */
    public static String getTimeByLong(long time) {
        // A new formatter per call because SimpleDateFormat is not thread-safe. Times show in the
        // device's default time zone.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Full form, e.g. "2026-12-12 19:50"
     */
    public static String getTrueTimeByLong(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
