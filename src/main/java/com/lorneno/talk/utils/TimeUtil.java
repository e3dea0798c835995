/*
 * Forwards to TimeUtils.formatTime, which gives "yyyy-MM-dd HH:mm" text.
 */
package com.lorneno.talk.utils;

import java.util.Date;

public class TimeUtil {
    public static String formatTime(Date date) {
        return TimeUtils.formatTime(date);
    }
}
