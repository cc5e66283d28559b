/*
 * Formats times and picks greeting text, taking the current time from TimeUtils.getNowTime, which
 * prefers cached server time, while the daybreak helpers use the device clock through Calendar.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {
    public static final int AFTERNOON_START_TIME = 14;
    public static final int EVENING_START_TIME = 18;
    public static final int MORNING_START_TIME = 4;
    public static final int LUNCH_START_TIME = 11;
    public static final int WATCH_FINISH = -2;

    public TimeFormatUtils() {
    }

    public static String getFormatDateString(String formatString) {
        long time = TimeUtils.getNowTime();
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(new Date(time));
    }

    public static String getFormatDateString(long time, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(new Date(time));
    }

    public static long getSecondsToDay(long seconds) {
        // Whole days by integer division: 172800 gives 2 and 86399 gives 0.
        return seconds / 86400L;
    }

    /**
     * Reports whole days when there is at least one, otherwise whole hours, with a day or hour
     * suffix. For 90000 seconds m is 25 and d is 1, giving 1 with the day suffix; 7200 gives 2
     * hours, 1800 gives 0 hours, and 0 gives null.
     */
    public static String getSecondsToStringInfo(long seconds) {
        String info = null;
        long m = seconds / 3600L;
        long d = m / 24L;
        if (d != 0L) {
            info = d + "天";
        } else if (seconds != 0L && d == 0L) {
            info = m + "小时";
        }

        return info;
    }

    public static String getGreetWord() {
        Context context = QQLiveKidApplication.getAppContext();
        int hour = TimeUtils.getNowHour();
        String welcomeWords = "";
        // Hours 4 to 10 are morning, 11 to 13 noon, 14 to 17 afternoon, and everything else,
        // including midnight to 3, evening; the bounds match the public constants.
        if (hour >= 4 && hour < 11) {
            welcomeWords = context.getString(R.string.personality_morning);
        } else if (hour >= 11 && hour < 14) {
            welcomeWords = context.getString(R.string.personality_noon);
        } else if (hour >= 14 && hour < 18) {
            welcomeWords = context.getString(R.string.personality_afternoon);
        } else {
            welcomeWords = context.getString(R.string.personality_evening);
        }

        return welcomeWords;
    }

    public static long getTodayDaybreak() throws ParseException {
        Calendar date = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this is the local
        // midnight that starts today.
        date.set(11, 0);
        date.set(12, 0);
        date.set(13, 0);
        date.set(14, 0);
        return date.getTimeInMillis();
    }

    public static long getThisWeekDaybreak() {
        Calendar date = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday, so this maps Monday→1 … Sunday→7. On a Wednesday, day=3 and
        // the date moves back 2 days to Monday. Time of day is reset to midnight.
        int day = date.get(7) - 1;
        if (day == 0) {
            day = 7;
        }

        // Field 5 is DAY_OF_MONTH; add rolls across month and year ends, so Tuesday the 1st goes
        // back to the last day of the previous month.
        date.add(5, -day + 1);
        date.set(11, 0);
        date.set(12, 0);
        date.set(13, 0);
        date.set(14, 0);
        return date.getTimeInMillis();
    }
}
