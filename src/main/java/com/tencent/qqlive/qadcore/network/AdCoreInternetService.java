/*
 * Fetches an XML document over HTTP GET. The request's data map is added to its url as query
 * parameters. The connection gets timeouts, an optional User-Agent and cookies from
 * AdCoreCookieHelper. Only a 200 answer is parsed into a DOM. A null request or empty url, a
 * non-200 status and any thrown exception all end in null rather than an error reaching the
 * caller.
 */
package com.tencent.qqlive.qadcore.network;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Http requests of the landing page code.
 */
public class AdCoreInternetService {
    private static final String TAG = "AdCoreInternetService";
    /**
     * Used for both the connect and the read timeout, 10 seconds each.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * GETs the request's url with its params and reads the answer as xml: an
     * org.w3c.dom.Document, or null when the request or the parse fails.
     */
    public static Object httpGetXml(AdCoreHttpRequest request) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        // Parameters are appended to any query the url already has, with Uri.Builder encoding
        // them; a url ending "?a=1" with map {b=2} ends "?a=1&b=2".
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        if (request.getDataMap() != null) {
            for (Map.Entry<String, String> entry : request.getDataMap().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (!TextUtils.isEmpty(request.getUa())) {
                connection.setRequestProperty("User-Agent", request.getUa());
            }
            // Cookies are chosen by the url as given, before the params were appended.
            AdCoreCookieHelper.injectCookieIfNessary(request.getUrl(), connection);
            // Any other status returns null; the finally block below still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = connection.getInputStream();
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
            } finally {
                // The stream is closed even when the parse throws, and the outer catch then turns
                // that error into null.
                is.close();
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "httpGetXml");
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null returns inside the try.
                connection.disconnect();
            }
        }
    }
}
