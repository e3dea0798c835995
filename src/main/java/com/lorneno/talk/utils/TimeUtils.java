package com.lorneno.talk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for posts, comments and favorites. Times given as text are epoch milliseconds (or
 * seconds, when 10 digits) or "yyyy-MM-dd HH:mm:ss"; text that is neither is returned as it is.
 */
public class TimeUtils {
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String time) throws ParseException {
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return new Date(time.length() <= 10 ? value * 1000 : value);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
    }

    public static String formatDateTime(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String formatDate(String time) {
        try {
            return time == null ? "" : formatDate(parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatTime(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String formatTime(String time) {
        try {
            return time == null ? "" : formatTime(parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * "HH:mm" for today, "MM-dd HH:mm" for earlier this year, else "yyyy-MM-dd".
     */
    public static String formatDisplayTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatDate(date);
        }
        if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return format("HH:mm", date);
        }
        return format("MM-dd HH:mm", date);
    }
}
