package com.pelvedex.waimai.utils;

import java.util.Calendar;

/** Calendars for now and for the server's times (seconds since 1970, as text). */
public class TimeUtils {

    public static Calendar currentDate() {
        return Calendar.getInstance();
    }

    /** The time of a stamp in seconds; 1970 when the text is not a number. */
    public static Calendar stampToDate(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            s = 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s * 1000);
        return c;
    }
}
