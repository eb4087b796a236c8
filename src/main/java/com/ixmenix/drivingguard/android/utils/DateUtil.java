/*
 * Static helpers for the part of the day and for formatting and reformatting times. Each call
 * builds a fresh SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.ixmenix.drivingguard.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Part of the day by the hour: 0 morning (before 12), 1 afternoon (before 18), 2 night.
     */
    public static int apm() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return 0;
        } else if (hour < 18) {
            return 1;
        }
        return 2;
    }

    /**
     * Gives the same result as getTime with the arguments swapped; both format the epoch
     * milliseconds in the default locale and time zone.
     */
    public static String getStringTime(String pattern, long millis) {
        return dateToString(new Date(millis), pattern);
    }

    public static String getTime(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Elapsed time as mm:ss, e.g. 75000 ms gives "01:15".
     */
    public static String getMusicTime(long millis) {
        // Integer division drops the leftover milliseconds, so 75999 ms still gives 01:15; minutes
        // are not capped at 59, so one hour gives 60:00.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss".
     */
    public static String changeTime(String time) throws ParseException {
        // The parser is lenient by default, so out-of-range fields roll over instead of failing;
        // text that cannot be parsed from its start throws ParseException.
        Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
