package com.lorneno.talk.ui.friendscircle.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the friends circle. Times come as "yyyy-MM-dd HH:mm:ss" or as epoch milliseconds.
 * Relative times read "刚刚", "N分钟前", "N小时前", "昨天 HH:mm", then "MM-dd HH:mm" within the
 * year and "yyyy-MM-dd" before it.
 */
public final class CircleDateUtils {
    private CircleDateUtils() {
    }

    private static long parse(String time) throws ParseException {
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** Whole days between the date of millis and today (0 today, 1 yesterday). */
    private static int daysAgo(long millis) {
        Calendar day = calendar(millis), today = Calendar.getInstance();
        for (Calendar c : new Calendar[]{day, today}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0);
    }

    public static String formatRelativeTime(long millis) {
        long passed = System.currentTimeMillis() - millis;
        if (passed < 60_000L) {
            return "刚刚";
        }
        if (passed < 3600_000L) {
            return passed / 60_000L + "分钟前";
        }
        int days = daysAgo(millis);
        if (days == 0) {
            return passed / 3600_000L + "小时前";
        }
        if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(millis);
        }
        if (calendar(millis).get(Calendar.YEAR) == getCurrentYear()) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(millis);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }

    /** The relative form of a time string; an empty or unreadable one is returned as given. */
    public static String formatRelativeTimeString(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatRelativeTime(parse(time));
        } catch (ParseException | NumberFormatException e) {
            return time;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getYearOfDate(String time) throws ParseException {
        return calendar(parse(time)).get(Calendar.YEAR);
    }

    /** The day label of a moment in one's album: {"今天"}, {"昨天"}, else {day, "M月"}. */
    public static String[] formatDateStringParts(String time) throws ParseException {
        long millis = parse(time);
        int days = daysAgo(millis);
        if (days == 0) {
            return new String[]{"今天"};
        }
        if (days == 1) {
            return new String[]{"昨天"};
        }
        Calendar c = calendar(millis);
        return new String[]{String.format(Locale.CHINA, "%02d", c.get(Calendar.DAY_OF_MONTH)), (c.get(Calendar.MONTH) + 1) + "月"};
    }
}
