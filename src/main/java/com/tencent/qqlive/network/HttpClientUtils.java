/*
 * Builds the OkHttpClient setup shared by the network clients. It adds an HTTP proxy on mobile
 * networks when the system reports one, and picks connect, read and write timeouts from the
 * current network type. It also adds an interceptor that replaces OkHttp's own connection retry.
 * getCommonClientBuilder applies these steps in that order to a fresh builder, and callers add
 * their own event listener, DNS or pool afterwards. The settings reflect the network state at
 * build time only.
 */
package com.tencent.qqlive.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpClientUtils {
  static final int CONNECTION_TIMEOUT_3G = 10;
  static final int CONNECTION_TIMEOUT_WIFI = 5;
  static final int SO_TIMEOUT_3G = 20;
  static final int SO_TIMEOUT_WIFI = 10;
  /**
   * Used to restrict a client to HTTP/1.1 when HTTP/2 is turned off.
   */
  static List<Protocol> Http1_protocol = Collections.singletonList(Protocol.HTTP_1_1);

  /**
   * Extra attempts after the first, so a request is tried at most four times.
   */
  private static int MAX_HTTP_RETRY = 3;
  public static OkHttpClient.Builder getCommonClientBuilder(){
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    proxyHttpClient(builder);
    timeoutHttpClient(builder);
    retryHttpClient(builder);
    return builder;
  }

  public static String getHeader(Response response, String name) {
    return response.header(name);
  }

  /**
   * 判断是否返回了 html 页面
   * @return 是否返回html 正文
   */
  public static boolean isHtmlPage(Response response) {
    String contentType = getHeader(response, "Content-Type");
    return contentType != null && contentType.startsWith("text");
  }

  public static void proxyHttpClient(OkHttpClient.Builder builder) {
    // Stays -1 if the permission check throws, so a failed check means no proxy is set.
    int checkPermissionResult = -1;
    try {
      checkPermissionResult = NetworkConfig.getAppContext().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (checkPermissionResult != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    ConnectivityManager manager = (ConnectivityManager) NetworkConfig.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    // 未取到网络类型时也按移动网络处理
    int iNetworkType = ConnectivityManager.TYPE_MOBILE;
    try {
      NetworkInfo activeInfo = manager.getActiveNetworkInfo();
      if (activeInfo != null) {
        iNetworkType = NetworkMonitor.getType(activeInfo);
      }
    } catch (Throwable e) {
    }

    String proxyHost;
    int proxyPort;
    // Only mobile networks use the system default proxy; the assignments inside the condition read
    // host and port only when the previous test passed.
    if (iNetworkType == ConnectivityManager.TYPE_MOBILE
            && (proxyHost = Proxy.getDefaultHost()) != null
            && (proxyPort = Proxy.getDefaultPort()) > 0) {

      try {
        if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
          SocketAddress proxyAddress = new InetSocketAddress(proxyHost, proxyPort);
          builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, proxyAddress));
        }
      } catch (Exception e) {
        Log.e("HttpClientUtils", e.toString(), e);
      }
    }
  }

  private static void retryHttpClient(OkHttpClient.Builder builder) {
    // OkHttp's built-in retry is off, so the interceptor below alone decides how many attempts are
    // made.
    builder.retryOnConnectionFailure(false);
    builder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        IOException exception = null;
        Request request = chain.request();
        Response response = null;
        try {
          response = chain.proceed(request);
        } catch (IOException e) {
          exception = e;
        }

        RequestBody body = request.body();
        // Retries only requests with no body or with a known positive length; a zero-length body
        // or one of unknown length (-1) gets a single attempt. Any response, including an error
        // status, ends the loop, since only a null response counts as a failure.
        if (body == null || body.contentLength() > 0) {
          int retry = 0;
          while (response == null && retry < MAX_HTTP_RETRY) {
            //重试
            retry++;
            try {
              response = chain.proceed(request);
            } catch (IOException e) {
              exception = e;
            }
          }
        }
        // The last IOException is rethrown, so callers see the final failure rather than the
        // first.
        if (response == null) {
          if (exception != null) {
            throw exception;
          }
          throw new IOException(exception);
        }
        return response;
      }
    });
  }



  public static void timeoutHttpClient(OkHttpClient.Builder builder) {
    int connectionTimeout;
    int soTimeout;
    //根据网络类型配置超时
    if (AppNetworkUtils.isWifi()) {
      connectionTimeout = CONNECTION_TIMEOUT_WIFI;
      soTimeout = SO_TIMEOUT_WIFI;
    } else if (AppNetworkUtils.isMobile()) {
      connectionTimeout = CONNECTION_TIMEOUT_3G;
      soTimeout = SO_TIMEOUT_3G;
    } else {
      // With no network detected: 10 s connect and 30 s read and write, against 5/10 on Wi-Fi and
      // 10/20 on mobile.
      connectionTimeout = CONNECTION_TIMEOUT_3G;
      soTimeout = 30;
    }

    builder.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
    builder.readTimeout(soTimeout, TimeUnit.SECONDS);
    builder.writeTimeout(soTimeout, TimeUnit.SECONDS);
  }

}
