package com.lanvenex.aiagent.base.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks on formatted date strings.
 */
public class DateUtils {

    /**
     * True while the date in the text, read with the pattern, has not passed yet; false when the
     * text is empty or does not fit the pattern.
     */
    public static boolean isValidityDate(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        try {
            Date validity = new SimpleDateFormat(pattern, Locale.US).parse(date);
            return validity != null && validity.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
