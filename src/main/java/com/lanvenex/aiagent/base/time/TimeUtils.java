/*
 * Calendar helpers on epoch milliseconds in the default time zone. They give unit constants, a day
 * distance, the next time a daily or weekly local time comes round, and an interval-elapsed check.
 * The weekly calculation renumbers the calendar's day of week through convertDayOfWeekForCN before
 * comparing it with the caller's day.
 */
package com.lanvenex.aiagent.base.time;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static final long DAYS = 86400000;
    public static final long HOURS = 3600000;
    public static final long MINUTES = 60000;
    public static final long SECONDS = 1000;

    public static int distanceDays(long fromTime, long toTime) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(fromTime);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTimeInMillis(toTime);
        // Field 6 is DAY_OF_YEAR, so only the day-of-year numbers are subtracted, and two times on
        // the same day give 0.
        return toCalendar.get(6) - fromCalendar.get(6);
    }

    /**
     * timeOfDay is milliseconds after local midnight. With 8 h: at 07:00 the result is today
     * 08:00, while at 09:00, or at exactly 08:00, it is tomorrow 08:00.
     */
    public static Date nextDateForDailyTime(long timeOfDay) {
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        // Fields 11 to 14 are hour of day, minute, second and millisecond; zeroing them moves the
        // calendar to today's midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        if (timeInMillis >= instance.getTimeInMillis() + timeOfDay) {
            instance.add(5, 1);
        }
        instance.setTimeInMillis(instance.getTimeInMillis() + timeOfDay);
        return instance.getTime();
    }

    public static Date nextDateForWeeklyTime(int dayOfWeek, long timeOfDay) {
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        // Field 7 is DAY_OF_WEEK. A negative difference gets 7 added, so the offset counts the
        // days ahead; for example, 1 - 3 = -2 becomes 5.
        int dayOffset = dayOfWeek - convertDayOfWeekForCN(instance.get(7));
        if (dayOffset < 0) {
            dayOffset += 7;
        }
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        if (dayOffset > 0) {
            instance.add(5, dayOffset);
        } else if (dayOffset < 0) {
            instance.add(5, dayOffset + 7);
        } else if (timeInMillis >= instance.getTimeInMillis() + timeOfDay) {
            instance.add(5, dayOffset + 7);
        }
        instance.setTimeInMillis(instance.getTimeInMillis() + timeOfDay);
        return instance.getTime();
    }

    public static long nextTimeForDailyTime(long timeOfDay) {
        return nextDateForDailyTime(timeOfDay).getTime();
    }

    public static long nextTimeForWeeklyTime(int dayOfWeek, long timeOfDay) {
        return nextDateForWeeklyTime(dayOfWeek, timeOfDay).getTime();
    }

    public static long nowDistance(long time) {
        return distanceTime(System.currentTimeMillis(), time);
    }

    /**
     * Maps 0 to 7 and subtracts 1 from any other value, so 1 becomes 0 and 7 becomes 6.
     */
    public static int convertDayOfWeekForCN(int dayOfWeek) {
        if (dayOfWeek == 0) {
            return 7;
        }
        return dayOfWeek - 1;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long distanceTime(long fromTime, long toTime) {
        return toTime - fromTime;
    }

    /**
     * A clock that moved backwards, or a lastTime of zero or less, counts as due. Example:
     * lastTime 1,000, now 4,000 and interval 3,000 give true.
     */
    public static boolean isTimeUp(long lastTime, long now, long interval) {
        if (now < lastTime) {
            return true;
        }
        if (lastTime <= 0) {
            return true;
        }
        return now - lastTime >= interval;
    }
}
