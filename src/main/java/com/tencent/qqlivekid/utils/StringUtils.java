package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * String checks and URL encoding.
 */
public final class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeUrl(String url) {
        return encode(url);
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidPhone(CharSequence phone) {
        return phone != null && PHONE.matcher(phone.toString().trim()).matches();
    }

    /**
     * A non-empty path of an existing file.
     */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
