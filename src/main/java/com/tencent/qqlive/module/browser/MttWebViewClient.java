/*
 * Web view client that turns page events into Handler messages and, for local packages, fetches
 * some GET requests itself. Page start, finish, error and link clicks are each posted as a Message
 * whose what is a MessageInfo code, so the owner of the Handler drives the UI.
 * shouldInterceptRequest asks isUrlNeedIntercept, then downloads the resource with an Apache
 * HttpClient. It shares cookies with the system CookieManager in both directions. For outside
 * sites, a script tag is added after each page finishes.
 */
package com.tencent.qqlive.module.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.tencent.qmethod.pandoraex.monitor.NetHttpClientMonitor;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.UriUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 负责网页加载过程中通知客户端的一些基本事件
 */
public class MttWebViewClient extends WebViewClient {
    private static final String TAG = "QQliveWebViewClient";
    /**
     * Connect timeout in milliseconds, as HttpConnectionParams takes it; HTTP_TIMEOUT_SOCKET below
     * is the read timeout in the same unit.
     */
    public static final int HTTP_TIMEOUT_CONNECTION = 3000;
    public static final int HTTP_TIMEOUT_SOCKET = 5000;
    public static final String FILE_SCHEME = "file";
    /**
     * Only hosts ending with this suffix are fetched by the client; see isUrlNeedIntercept.
     */
    public static final String QQ_COM_SUFFIX = ".host.example";

    /**
     * Receives every page event. It must be non-null before any page loads, since each callback
     * obtains a message from it.
     */
    private Handler mHandler = null;

    /**
     * 是否重用老的activity
     */
    private boolean mIsReopenWithCurActivity = true;
    /**
     * 是否是外站
     */
    private boolean mIsOutWeb = false;
    /**
     * 是否为本地包，为true时由客户端代理部分GET请求
     */
    private boolean mIsLocalPackage;

    /**
     * Runs the three-argument constructor first, then sets the local-package flag, which otherwise
     * stays false.
     */
    public MttWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity, boolean isLocalPackage) {
        this(handler, isOutWeb, isReopenWithCurActivity);
        this.mIsLocalPackage = isLocalPackage;
    }

    public MttWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity) {
        this.mIsOutWeb = isOutWeb;
        mHandler = handler;
        mIsReopenWithCurActivity = isReopenWithCurActivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (isUrlNeedIntercept(view, request)) {
            Uri uri = request.getUrl();
            WebResourceResponse res = null;
            try {
                HttpGet httpGet = new HttpGet(uri.toString());
                // Copies the stored cookies for this URL into the request, so the server sees the
                // same cookies as for a web view load.
                httpGet.addHeader("Cookie", CookieManager.getInstance().getCookie(uri.toString()));
                HttpParams param = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(param, HTTP_TIMEOUT_CONNECTION);  //设置连接超时时间
                HttpConnectionParams.setSoTimeout(param, HTTP_TIMEOUT_SOCKET);  //设置读取页面数据超时时间
                HttpClient httpClient = new DefaultHttpClient(param);
                // Runs through the monitoring wrapper rather than calling httpClient.execute
                // directly.
                HttpResponse httpResponse = NetHttpClientMonitor.execute(httpClient, httpGet);
                InputStream inputStream = httpResponse.getEntity().getContent();
                Header[] headers = httpResponse.getHeaders("Set-Cookie");
                // Each Set-Cookie value is stored back; a failure on one is caught so the rest are
                // still saved.
                if (null != headers) {
                    for (Header one : headers) {
                        try {
                            CookieManager.getInstance().setCookie(uri.toString(), one.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                String mimeType = "";
                String encode = null;
                // Splits the Content-Type on semicolons. For "text/html; charset=utf-8", mimeType
                // becomes "text/html" and encode becomes "utf-8". Without a second part, encode
                // stays null.
                Header contentType = httpResponse.getEntity().getContentType();
                if (null != contentType) {
                    String value = contentType.getValue();
                    String[] arr = value.split(";");
                    if (arr.length > 0) {
                        mimeType = arr[0].trim();
                    }
                    if (arr.length > 1) {
                        String[] enCodeArr = arr[1].trim().split("=");
                        if (enCodeArr.length > 1) {
                            encode = enCodeArr[1];
                        }
                    }
                }
                res = new WebResourceResponse(mimeType, encode, inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        } else {
            return null;
        }
    }

    /**
     * Intercepts only when all of these hold: no X5 extension, API level at least Lollipop, local
     * package set, GET method, non-file scheme and a host ending with the suffix. For example, a
     * GET to a file URL or a POST to a matching host returns false.
     */
    private boolean isUrlNeedIntercept(WebView view, WebResourceRequest request) {
        //如果是 X5Webview， 走默认处理
        if (null != view && null != view.getX5WebViewExtension()) {
            return false;
        }
        if (AndroidUtils.hasLollipop() && mIsLocalPackage && null != request) {
            if (!"GET".equals(request.getMethod())) {
                return false;
            }
            Uri uri = request.getUrl();
            if (null != uri && !TextUtils.equals(uri.getScheme(), FILE_SCHEME)) {
                String host = uri.getHost();
                if (host != null && host.endsWith(QQ_COM_SUFFIX)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mIsOutWeb) {
            // Builds a javascript: URL that appends a script element for the injected file to the
            // page body.
            String urlInject = "var newscript = document.createElement(\"script\");"
                    + " newscript.src = '"
                    + Html5UrlConst.JS_INJECTED_TEST
                    + "'; document.body.appendChild(newscript);";
            String url1 = "javascript:" + urlInject;
            view.loadUrl(url1);
            LogService.i(TAG, "This is out web, injected javascript file Embed.js");
        }
        // The URL goes in obj so the receiver knows which page finished.
        Message msg = mHandler.obtainMessage(MessageInfo.PAGE_FINISHED);
        msg.obj = url;
        msg.sendToTarget();
        LogService.i(TAG, "onPageFinished:" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The injector is told before the parent and before the message is posted.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        Message msg = mHandler.obtainMessage(MessageInfo.PAGE_STARTED);
        msg.obj = url;
        msg.sendToTarget();
        LogService.i(TAG, "onPageStarted:" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Message msg = mHandler.obtainMessage(MessageInfo.PAGE_RECEIVE_ERROR);
        // Only the error code is sent; the description and failing URL reach only the log.
        msg.arg1 = errorCode;
        msg.sendToTarget();


        LogService.i(TAG, "onReceivedError-errCode:" + errorCode + "  description:" + description + "  failingUrl:" + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogService.i(TAG, "shouldOverrideUrlLoading:" + url);
        Message msg = mHandler.obtainMessage();
        msg.obj = url;
        if (UriUtils.isHttpUrl(url)) {
            if (mIsReopenWithCurActivity) {
                msg.what = MessageInfo.MSG_OVERRIDE_URL;
            } else {
                msg.what = MessageInfo.PAGE_OVER_RIDE_LOADING;
            }
        } else {
            msg.what = MessageInfo.MSG_START_SPECIAL_URL;
        }
        msg.sendToTarget();
        return true;
    }

    /**
     * Takes effect from the next request, since isUrlNeedIntercept reads it each time.
     */
    public void setIsLocalPackage(boolean isLocalPackage) {
        this.mIsLocalPackage = isLocalPackage;
    }

    /**
     * Read in onPageFinished, so it decides injection for pages that finish after this call.
     */
    public void setOutWeb(boolean outWeb) {
        mIsOutWeb = outWeb;
    }
}
