/*
 * Sends ad report pings over HTTP and offers small URL helpers. doPing picks the transport: a
 * report carrying JSON is POSTed via doPostPing, otherwise its URL is built with createUrl and
 * requested by doGetPing. Both ping methods check network availability first, follow redirects,
 * use 30-second connect and read timeouts, and count any response code from 0 to 399 as success.
 * Every exception in them is caught and turned into false. encodeUrl and getProperties are
 * standalone helpers that fall back to the input string or to null when parsing or loading fails.
 */
package com.tencent.ads.network;

import android.text.TextUtils;

import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.utility.AdIO;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Properties;

public class InternetService extends AdCoreInternetService {

    private static final String TAG = "InternetService";

    /**
     * Returns false for a null report, otherwise the outcome of whichever ping was chosen.
     */
    public static boolean doPing(ReportEvent report) {
        if (null == report) {
            return false;
        }

        SLog.d(TAG, "start ping, url:" + report.getUrl());

        boolean ret = true;
        if (!TextUtils.isEmpty(report.getJson())) {
            ret = doPostPing(report.getUrl(), report.getJson());
        } else {
            // GET path: url, data, the encryption flag and reqId are merged into one request URL
            // by the inherited createUrl. When this ping fails, that assembled URL is written back
            // into the report, so later reads of report.getUrl() see the full URL rather than the
            // base one; a failed POST leaves the report untouched.
            String url = createUrl(report.getUrl(), report.getData(), report.isNeedEncryptData(), report.reqId);
            ret = doGetPing(url);
            if (!ret) {
                report.setUrl(url);
            }
        }
        return ret;
    }

    public static boolean doGetPing(String strUrl) {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            SLog.w(TAG, "ping network unavailable: " + strUrl);
            return false;
        }

        HttpURLConnection conn = null;

        try {
            SLog.d(TAG, "ping started: " + strUrl);
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);

            int responseCode = conn.getResponseCode();
            // Any code below 400 counts as delivered, so 200, 204 and 302 all succeed while 404 or
            // 500 fail.
            if (responseCode > -1 && responseCode < 400) {
                SLog.d(TAG, "ping succeed: " + strUrl);
                return true;
            } else {
                SLog.d(TAG, "ping failed: " + strUrl);
            }
        } catch (Throwable t) {
            SLog.e(TAG, "ping failed: " + strUrl, t);
        } finally {
            // Runs on success, failure and exception alike, so the connection is released before
            // every return.
            AdIO.closeConnection(conn);
        }
        return false;
    }

    /**
     * 用post方式post数据给服务器, 返回 boolean
     */
    public static boolean doPostPing(String StrUrl, String json) {
        boolean ret = false;
        SLog.d(TAG, "doPostPing: " + json);

        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }

        HttpURLConnection conn = null;
        DataOutputStream dos = null;

        try {
            URL url = new URL(StrUrl);
            conn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            conn.setInstanceFollowRedirects(true);

            // The stored login cookie is attached only when non-empty; without one the request
            // goes out with no Cookie header.
            String loginCookie = AdStore.getInstance().getLoginCookie();

            if (!TextUtils.isEmpty(loginCookie)) {
                conn.setRequestProperty("Cookie", loginCookie);
            }

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            // The body is the UTF-8 bytes of the JSON string and is written before the response
            // code is read; if json is null the write throws and the ping reports false.
            dos = new DataOutputStream(conn.getOutputStream());

            dos.write(json.getBytes("utf-8"));

            conn.connect();

            int code = conn.getResponseCode();
            if (code > -1 && code < 400) {
                SLog.d(TAG, "ping " + StrUrl + json + " succeed");
                ret = true;
            } else {
                SLog.d(TAG, "ping " + StrUrl + json + " failed");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            SLog.d(TAG, "ping " + StrUrl + json + " failed");
        } finally {
            // The output stream is closed before the connection is released.
            AdIO.close(dos);
            AdIO.closeConnection(conn);
        }
        return ret;
    }

    /**
     * 将url进行encode
     */
    public static String encodeUrl(String Url) {
        // The multi-argument URI constructor quotes characters not allowed in each component, e.g.
        // a space in the path becomes %20. If the string is not a valid URL or URI, the original
        // string is returned unchanged.
        try {
            URL url = new URL(Url);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(),
                    url.getHost(), url.getPort(), url.getPath(),
                    url.getQuery(), url.getRef());
            return uri.toURL().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Url;
    }

    /**
     * Reads a Java properties file straight from the given URL; returns the loaded Properties, or
     * null if the URL is malformed or the fetch or parse fails, so callers must handle null.
     */
    public static Properties getProperties(String url) {
        InputStream ins = null;
        Properties pp = new Properties();
        try {
            URL iurl = new URL(url);
            ins = iurl.openStream();
            pp.load(ins);
            return pp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
