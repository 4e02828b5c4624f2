package com.torvalia.ptgandroid.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-time strings in the form yyyy-MM-dd HH:mm:ss.
 */
public class DateTimeUtil {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now plus amount units of the Calendar field, e.g. (Calendar.SECOND, 21600) is six hours on.
     */
    public static String getNLaterDateTimeString(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }
}
