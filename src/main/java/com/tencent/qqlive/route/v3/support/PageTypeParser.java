package com.tencent.qqlive.route.v3.support;

import java.util.Map;

/**
 * Reads the page type ("page_type") that a request's properties carry for auto-retry; 0 when it is
 * missing or not a number.
 */
public class PageTypeParser {
    static final String KEY_PAGE_TYPE = "page_type";

    public static int filterClientForAutoRetryPageType(Map<String, String> properties) {
        if (properties == null) {
            return 0;
        }
        String value = properties.get(KEY_PAGE_TYPE);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
