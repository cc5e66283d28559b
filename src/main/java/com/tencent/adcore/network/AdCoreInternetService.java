package com.tencent.adcore.network;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;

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

    /** GETs the request's url with its params and parses the answer as xml; null on failure. */
    public static Object httpGetXml(AdCoreHttpRequest request) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        if (request.getDataMap() != null) {
            for (Map.Entry<String, String> entry : request.getDataMap().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpURLConnection connection = null;
        try {
            String url = builder.build().toString();
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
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
            SLog.e(TAG, "httpGetXml failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
