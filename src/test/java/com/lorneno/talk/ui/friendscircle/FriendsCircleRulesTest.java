/*
 * Checks CircleDateUtils' moment-time and album-day formatting against the current clock and fixed
 * dates in 2001, under Robolectric with a plain Application.
 */
package com.lorneno.talk.ui.friendscircle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lorneno.talk.ui.friendscircle.utils.CircleDateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date rules the moments feed and album rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendsCircleRulesTest {

    @Test
    public void momentTimesReadRelative() {
        // The pattern matches the date strings the utility parses. A time 5 seconds back reads
        // "刚刚", and one five minutes back reads "5分钟前".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        assertEquals("刚刚", CircleDateUtils.formatRelativeTimeString(format.format(new Date(now - 5_000))));
        assertEquals("5分钟前", CircleDateUtils.formatRelativeTime(now - 5 * 60_000));
        // A bare millisecond number is read as a time too. A date in 2001 falls back to its plain
        // day, and text that does not parse comes back unchanged.
        assertEquals("刚刚", CircleDateUtils.formatRelativeTimeString(String.valueOf(now)));
        assertEquals("2001-03-15", CircleDateUtils.formatRelativeTimeString("2001-03-15 10:00:00"));
        assertEquals("bad date", CircleDateUtils.formatRelativeTimeString("bad date"));
    }

    @Test
    public void albumDaysAreTodayOrDayAndMonth() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Today's date gives a single part. Any other day splits into the day "15" and then the
        // month "3月".
        assertArrayEquals(new String[]{"今天"}, CircleDateUtils.formatDateStringParts(format.format(new Date())));
        assertArrayEquals(new String[]{"15", "3月"}, CircleDateUtils.formatDateStringParts("2001-03-15 10:00:00"));
        assertEquals(2001, CircleDateUtils.getYearOfDate("2001-03-15 10:00:00"));
    }
}
