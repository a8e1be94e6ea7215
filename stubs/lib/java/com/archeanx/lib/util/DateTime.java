/*
 * Stand-in for com.archeanx.lib.util.DateTime, a small utility library that no registry serves.
 * Written from the app's calls: date formatting in the phone's time zone.
 */
package com.archeanx.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String timeStampToTime(long timeMillis, String pattern) {
        return formatDate(new Date(timeMillis), pattern);
    }
}
