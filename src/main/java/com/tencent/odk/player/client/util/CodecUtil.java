package com.tencent.odk.player.client.util;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * Encodings of the reporting client: event content is kept as plain text (format 0) or Base64
 * (format 1); request bodies are UTF-8, gzip-compressed for the event collector.
 */
public class CodecUtil {
    public static final int FORMAT_PLAIN = 0;
    public static final int FORMAT_BASE64 = 1;

    public static String encode(String content, int format) {
        if (content == null) {
            return "";
        }
        if (format == FORMAT_BASE64) {
            return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return content;
    }

    public static String decodeContent(String content, int format) {
        if (content == null) {
            return "";
        }
        if (format == FORMAT_BASE64) {
            return new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        return content;
    }

    public static byte[] encode(String content) {
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] compress(String content) {
        return compress(encode(content));
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            LogUtil2.error("compress", e);
            return data;
        }
        return out.toByteArray();
    }

    /**
     * A value for a query string.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * A report query string whose values were appended raw: spaces become %20.
     */
    public static String encodeReport(String query) {
        return query == null ? "" : query.replace(" ", "%20");
    }

    /**
     * The event id ("ei") of an event's JSON, or "" when it has none.
     */
    public static String eventTypeOf(String payload) {
        try {
            return new JSONObject(payload).optString("ei");
        } catch (Exception e) {
            return "";
        }
    }

    public static long nanosToMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }
}
