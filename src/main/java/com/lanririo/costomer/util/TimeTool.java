package com.lanririo.costomer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers; timestamps here are in seconds unless a method says ms.
 */
public class TimeTool {

    /** Now, in seconds. */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getTimeStamp2Date(long seconds, String format) {
        // The multiplication is long, so large second counts don't overflow. Locale.CHINA sets the
        // names and digits, while the time zone is the device's.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String getTimeStamp2Date(String seconds, String format) {
        // Text that isn't a whole number throws NumberFormatException.
        return getTimeStamp2Date(Long.parseLong(seconds), format);
    }

    /** The date dayOffset days after the given time. */
    public static String getTimeStamp2Date(long seconds, int dayOffset, String format) {
        // A day is 86400 seconds, so 1 day after 1000 gives 87400. The L keeps the product long.
        return getTimeStamp2Date(seconds + dayOffset * 86400L, format);
    }

    /** The given date text as seconds, or 0 when it doesn't parse. */
    public static long getDate2TimeStamp(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getNowHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getNowMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** The time in ms of the given hour, days days from today. */
    public static long getSt(int days, int hours) {
        Calendar c = Calendar.getInstance();
        // Adding days rolls over month ends, so 31 January plus 1 day gives 1 February.
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar is lenient, so an hour of 24 or more moves into the next day.
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
