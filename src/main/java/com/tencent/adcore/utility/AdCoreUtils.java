package com.tencent.adcore.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdCoreUtils {
    public static String urlEncode(Object value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
