/*
 * Builds the app's OkHttpClient from the network state at the moment of the call. getHttpClient
 * sets a connection pool, then a proxy, then timeouts picked by network type, then a retry
 * interceptor, and passes the builder to NetOkHttpMonitor.inspectOkHttp to get the client. Because
 * proxy and timeouts are read only at build time, a client built on Wi-Fi keeps its Wi-Fi timeouts
 * until a new one is built. The other two public helpers read a response's Content-Type header.
 */
package com.tencent.qqlivekid.protocol.okhttp;

import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetOkHttpMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientUtils {

    static final int CONNECTION_TIMEOUT_WIFI = 5;// in second
    static final int SO_TIMEOUT_WIFI = 30;// in second
    static final int CONNECTION_TIMEOUT_DEFAULT = 10;// in second
    static final int SO_TIMEOUT_DEFAULT = 20;// in second
    static final int CONNECTION_TIMEOUT_3G = 10;// in second
    static final int SO_TIMEOUT_3G = 60;// in second
    static final int CONNECTION_TIMEOUT_2G = 20;// in second
    static final int SO_TIMEOUT_2G = 90;// in second
    static final int TOTAL_CONNECTIONS = 100;
    static final int MAX_CONNECTIONS_PER_ROUTE = 50;
    static final int BUFFER_SIZE_DEFAULT = 8*1024;
    static final int MAX_TIMEOUT = 1000;

    /**
     * Counts extra attempts after the first one fails, so a request can be sent up to four times.
     */
    private static int MAX_HTTP_RETRY = 3;
    public static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder= new OkHttpClient.Builder();
        // OkHttp's ConnectionPool takes the maximum number of idle connections and their
        // keep-alive time, here 50 idle connections kept for 30 seconds.
        builder.connectionPool(new ConnectionPool(MAX_CONNECTIONS_PER_ROUTE, 30, TimeUnit.SECONDS));
        proxyHttpClient(builder);
        timeoutHttpClient(builder);
        retryHttpClient(builder);

        return NetOkHttpMonitor.inspectOkHttp(builder);
    }


    public static boolean isHtmlPage(Response response){
        String t = getHeader(response, "Content-Type");
        // Any text type counts, so text/plain returns true as well as text/html; a missing header
        // gives false.
        return (t != null ? t.startsWith("text") : false );
    }

    public static String getHeader(Response response, String name){
       return response.header(name);
    }

    public static void proxyHttpClient(OkHttpClient.Builder mBuilder) {


        // Stays -1 if the check throws, which is not PERMISSION_GRANTED, so no proxy is set.
        int permission = -1;
        try {
            permission = QQLiveKidApplication.getAppContext().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NetworkInfo activeNetworkInfo = NetworkUtil.getNetWorkInfo();
        // With no active network the type is taken as 0, and the method goes on to the proxy step
        // as it does for type 0; any other type returns without a proxy.
        int networkType = activeNetworkInfo == null ? 0 : NetworkMonitor.getType(activeNetworkInfo);

        if (networkType != 0) {
            return;
        }

        String proxyHost = android.net.Proxy.getDefaultHost();
        int proxyPort = android.net.Proxy.getDefaultPort();

        try {
            // The proxy is set only when the system reports both a host and a positive port;
            // otherwise the builder's proxy is left untouched.
            if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
                final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
                mBuilder.proxy(proxy);
            }
        } catch (Exception e) {
            LogService.e("HttpClientUtils", e);
        }
    }

    private static void retryHttpClient(OkHttpClient.Builder mBuilder) {
        // OkHttp's own retry on connection failure is turned off, so only the interceptor below
        // decides how often a request is repeated.
        mBuilder.retryOnConnectionFailure(false);
        // As an application interceptor it may call chain.proceed more than once. Only an
        // IOException triggers a retry; any response, even one with an error status, is returned
        // at once.
        final Interceptor interceptor =  new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = null;
                IOException exception = null;
                int tryCount = 0;

                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    exception = e;
                }

                RequestBody body = request.body();
                // Retries happen only for requests with no body or with a body of known positive
                // length; a body reporting length 0 or -1 (unknown) gets just the first attempt.
                if (body == null || body.contentLength() > 0) {
                    while (response == null && tryCount < MAX_HTTP_RETRY) {
                        tryCount++;
                        try {
                            response = chain.proceed(request);
                        } catch (IOException e) {
                            exception = e;
                        }
                    }
                }
                // When every attempt has failed, the last IOException is rethrown to the caller.
                if (response == null) {
                    if (exception != null) {
                        throw exception;
                    } else {
                        throw new IOException(exception);
                    }
                }
                return response;
            }
        };

        mBuilder.addInterceptor(interceptor);
    }

    public static void timeoutHttpClient(OkHttpClient.Builder mBuilder) {
        int connectionTimeout;
        int socketTimeout;

        // Wi-Fi is checked first, then 3G or 4G, then 2G. For example, on 2G the connect timeout
        // is 20 seconds and the read and write timeouts are 90 seconds.
        if (NetworkUtil.isWifi()) {
            connectionTimeout = CONNECTION_TIMEOUT_WIFI;
            socketTimeout = SO_TIMEOUT_WIFI;
        } else if (NetworkUtil.is3G() || NetworkUtil.is4G()) {
            connectionTimeout = CONNECTION_TIMEOUT_3G;
            socketTimeout = SO_TIMEOUT_3G;
        } else if(NetworkUtil.is2G()) {
            connectionTimeout = CONNECTION_TIMEOUT_2G;
            socketTimeout = SO_TIMEOUT_2G;
        } else {
            // Any other network gets a 10-second connect timeout and the 30-second read and write
            // timeout also used on Wi-Fi.
            connectionTimeout = CONNECTION_TIMEOUT_DEFAULT;
            socketTimeout = SO_TIMEOUT_WIFI;
        }

        mBuilder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        mBuilder.readTimeout(socketTimeout, TimeUnit.SECONDS);
        mBuilder.writeTimeout(socketTimeout,TimeUnit.SECONDS);
    }


}
