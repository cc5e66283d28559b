/*
 * Turns millisecond durations into zero-padded hour, minute and second text, and formats
 * timestamps with SimpleDateFormat patterns. formatDuration rounds to whole seconds, then a
 * discard mode decides which fields to keep. The timestamp helpers build a new formatter on every
 * call. full, simple and simple2 instead return one cached formatter per thread, which the
 * current* methods use to format the present date.
 */
package com.lanvenex.aiagent.base.time;

import app.util.LogStringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Discard modes for formatDuration: 1 drops the hour field only when it is zero, 2 drops the
     * seconds, and 0 or any other value keeps all three fields.
     */
    public static final int DISCARD_HOUR_IF_ZERO = 1;
    public static final int DISCARD_NONE = 0;
    public static final int DISCARD_SECOND = 2;
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created on that
     * thread's first get().
     */
    private static final ThreadLocal<SimpleDateFormat> sSimpleFormatterLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> sSimpleFormatter2Local = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> sFullFormatterLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    public static String formatDuration(long durationMs) {
        return formatDuration(durationMs, 1);
    }

    public static String formatDuration(long durationMs, int discardMode) {
        String hourText;
        String minuteText;
        String secondText;
        // Rounds to the nearest second and drops the sign, so -1,499 ms and 1,499 ms both give 1
        // s. Example: 3,725,400 ms gives 3,725 s, which splits into hours 1, minutes 2 and seconds
        // 5.
        long totalSeconds = (Math.abs(durationMs) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Values 0 to 9 get a leading "0". Hours are never wrapped, so 100 hours keeps three
        // digits.
        if (hours > 9) {
            hourText = String.valueOf(hours);
        } else {
            hourText = LogStringUtil.concatWithLong("0", hours);
        }
        if (minutes > 9) {
            minuteText = String.valueOf(minutes);
        } else {
            minuteText = LogStringUtil.concatWithLong("0", minutes);
        }
        if (seconds > 9) {
            secondText = String.valueOf(seconds);
        } else {
            secondText = LogStringUtil.concatWithLong("0", seconds);
        }
        if (discardMode != 1) {
            return discardMode == 2 ? LogStringUtil.concatThreeStrings(hourText, ":", minuteText) : LogStringUtil.concatFiveStrings(hourText, ":", minuteText, ":", secondText);
        }
        // In mode 1 with zero hours the hour piece is empty, so 125,000 ms yields only minute "02"
        // and second "05".
        return LogStringUtil.appendFourStringsToString(new StringBuilder(), hours == 0 ? "" : LogStringUtil.concatStrings(hourText, ":"), minuteText, ":", secondText);
    }

    public static String formatTimestamp(long timestamp, boolean shortFormat) {
        try {
            return new SimpleDateFormat(shortFormat ? "HH:mm" : "HH:mm:ss", Locale.US).format(Long.valueOf(timestamp));
        } catch (Exception unused) {
            return "";
        }
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        try {
            // An invalid or null pattern makes the constructor throw; the exception is caught and
            // turns into an empty string.
            return new SimpleDateFormat(pattern, Locale.US).format(Long.valueOf(timestamp));
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Returns the calling thread's instance, so it should not be handed to another thread.
     */
    public static SimpleDateFormat full() {
        return sFullFormatterLocal.get();
    }

    public static SimpleDateFormat simple() {
        return sSimpleFormatterLocal.get();
    }

    public static SimpleDateFormat simple2() {
        return sSimpleFormatter2Local.get();
    }

    public static String currentFull() {
        return LogStringUtil.formatCurrentDate(full());
    }

    public static String currentSimple() {
        return LogStringUtil.formatCurrentDate(simple());
    }

    public static String currentSimple2() {
        return LogStringUtil.formatCurrentDate(simple2());
    }
}
