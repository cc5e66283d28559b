package com.tencent.adcore.network;

import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.adcore.data.AdCoreHttpRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** Builds the ad requests' urls and fetches the xml answers of the ad core. */
public class AdCoreInternetService {
    private static final String TAG = "AdCoreInternetService";
    private static final int TIMEOUT_MS = 10000;

    /**
     * The url with the params added to its query, and with the encrypted user data ("data", made
     * with the request id) when needEncryptData.
     */
    public static String createUrl(String url, Map<String, String> params, boolean needEncryptData, String requestId) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? 0 : '&') : '?';
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (separator != 0) {
                    sb.append(separator);
                }
                sb.append(entry.getKey()).append('=').append(AdCoreUtils.urlEncode(entry.getValue()));
                separator = '&';
            }
        }
        if (needEncryptData) {
            if (separator != 0) {
                sb.append(separator);
            }
            sb.append("data=").append(AdCoreUtils.urlEncode(AdCoreUtils.getUserData(requestId)));
        }
        return sb.toString();
    }

    private static final int MAX_TRIES = 3;

    /**
     * GETs the request's url with its params (and the encrypted user data when it asks for it) and
     * parses the answer as xml: a Document, or null on failure. With the retry param, a failure is
     * tried again, up to MAX_TRIES, with "rt" telling the try.
     */
    public static Object httpGetXml(AdCoreHttpRequest request) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        String base = createUrl(request.getUrl(), request.getDataMap(), request.isNeedEncryptData(), request.getReqId());
        int tries = request.isNeedRetryParam() ? MAX_TRIES : 1;
        for (int i = 0; i < tries; i++) {
            Object doc = getXml(i == 0 ? base : base + "&rt=" + i, request);
            if (doc != null) {
                return doc;
            }
        }
        return null;
    }

    private static Object getXml(String url, AdCoreHttpRequest request) {
        HttpURLConnection connection = null;
        try {
            int timeout = request.getTimeout() > 0 ? request.getTimeout() : TIMEOUT_MS;
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (!TextUtils.isEmpty(request.getUa())) {
                connection.setRequestProperty("User-Agent", request.getUa());
            }
            AdCoreCookieHelper.injectCookieIfNessary(url, connection);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            AdCoreCookieHelper.saveCookieToCookieStore(url, connection);
            InputStream is = connection.getInputStream();
            try {
                return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            SLog.e(TAG, "httpGetXml failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
