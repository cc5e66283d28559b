/*
 * Serves web resources for an ad WebView from a local disk cache, a JavaScript bridge or an
 * external client, and forwards page lifecycle events. Both shouldInterceptRequest overloads feed
 * interceptRequest. It first tests the request URL against the regex keys of the h5Resources map;
 * a hit gives a resource URL carrying an md5 parameter. A cached copy of that resource under the
 * app's external files directory is served when its hash matches; otherwise it is deleted and
 * downloaded again. If no file results, the bridge may supply a script stream, and after that the
 * external client is asked. The cache root path and the MIME map are static and shared by every
 * instance.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QADAdCoreJsWebViewClient extends WebViewClient {

    /**
     * Asked after the h5 cache in interceptRequest; null skips that step.
     */
    protected AdCoreJsBridge adJsBridge = null;
    private static final String TAG = "AdJs.AdJsWebViewClient";
    private static final String CSS_FILE_NAME = ".css";
    private static final String JS_FILE_NAME = ".js";
    private static final String CHARACTER_DIVIDER = File.separator;

    /**
     * Cache subdirectories under getCacheDir(), each ending in the separator so that a file name
     * can follow directly.
     */
    private static final String CACHE_JS_DIR = LogStringUtil.concatStrings("js_cache", CHARACTER_DIVIDER);
    private static final String CACHE_CSS_DIR = LogStringUtil.concatStrings("css_cache", CHARACTER_DIVIDER);
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CACHE_CSS_SUFFIX = ".css";

    public static final String JS_FILE = "js";
    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_FILE = "css";
    public static final String CSS_MIME_TYPE = "text/css";

    /**
     * Maps the suffix key picked in interceptRequest to the response MIME type; filled by the
     * static block at the end of the class.
     */
    private static Map<String, String> cacheFileMime = new HashMap<>();

    private WebViewClient mExternWebViewClient;
    /**
     * Absolute cache root ending in a separator. It is set by the first getCacheDir call that
     * finds a context and external storage, and stays null until then.
     */
    private static String cacheDir;

    /**
     * Keys are regular expressions tested against request URLs; values are the resource URLs to
     * fetch, which are expected to carry an md5 parameter.
     */
    private HashMap<String, String> h5Resources = null;

    public QADAdCoreJsWebViewClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    /**
     * Downloads urlStr into filePath and returns a new stream over the saved file, so the caller
     * reads the cached copy and not the network stream. Returns null when the URL is null, when
     * the fetch gives no stream, or when any saving step throws. In the last case a partly written
     * file is deleted so a later request does not treat it as cached.
     */
    public static InputStream doJsRequest(String urlStr, String filePath) {
        if (urlStr == null) {
            return null;
        }

        InputStream istream = AdCoreUtils.fetchUrl(urlStr);
        if (istream == null) {
            return null;
        } else {
            File file = new File(filePath);
            try {
                // Failures to create the directory or the file are only logged; if they matter,
                // the copy below throws and the catch removes the file.
                if (!file.exists()) {
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        if (!file.getParentFile().mkdirs()) {
                            QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                        }
                    }
                    if (!file.createNewFile()) {
                        QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                    }
                }
                AdCoreUtils.inputStream2File(istream, filePath);
                return new FileInputStream(filePath);
            } catch (Exception e) {
                QAdLog.i(TAG, e.getMessage());
                if (file.exists()) {
                    boolean ret = file.delete();
                    if (!ret) {
                        QAdLog.d(TAG, LogStringUtil.newBuilderWithString("doJsRequest delete file failed:").append(file.getAbsolutePath()).toString());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds <cacheDir>css_cache/<md5 of url>.css, or returns null when no cache directory is
     * available.
     */
    public static String getCacheCssFileName(String url) {
        String dir = getCacheDir();
        if (dir != null) {
            String hexMD5 = AdCoreUtils.toMd5(url);
            return LogStringUtil.appendThreeStringsToString(LogStringUtil.newBuilderWithString(dir), CACHE_CSS_DIR, hexMD5, CACHE_CSS_SUFFIX);
        } else {
            return null;
        }
    }

    /**
     * Lazily builds <external files dir>/ad/h5/ with a trailing separator and tries to create it.
     * When the context or external storage is unavailable, nothing is stored and null is returned,
     * so the next call tries again. A failed mkdirs is logged, but the path is still kept.
     */
    public static String getCacheDir() {
        if (cacheDir == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                File cacheDirectory = context.getExternalFilesDir(null);
                if (cacheDirectory != null) {
                    StringBuilder dirBuilder = new StringBuilder();
                    dirBuilder.append(cacheDirectory.getAbsoluteFile());
                    LogStringUtil.appendFourStrings(dirBuilder, CHARACTER_DIVIDER, "ad", CHARACTER_DIVIDER, "h5");
                    dirBuilder.append(CHARACTER_DIVIDER);
                    cacheDir = dirBuilder.toString();
                    File dir = new File(cacheDir);
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            QAdLog.d(TAG, LogStringUtil.newBuilderWithString("getCacheDir make path failed:").append(dir.getAbsolutePath()).toString());
                        }
                    }
                }
            }
        }
        return cacheDir;
    }

    /**
     * Works like getCacheCssFileName but under js_cache with a .js suffix, so one URL always maps
     * to the same file name.
     */
    public static String getCacheJsFileName(String url) {
        String dir = getCacheDir();
        if (dir != null) {
            String hexMD5 = AdCoreUtils.toMd5(url);
            return LogStringUtil.appendThreeStringsToString(LogStringUtil.newBuilderWithString(dir), CACHE_JS_DIR, hexMD5, CACHE_JS_SUFFIX);
        } else {
            return null;
        }
    }

    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int result = 0;
        int pos = url.indexOf("?md5=");
        if (pos >= 0) {
            result = pos;
        } else if ((pos = url.indexOf("&md5=")) >= 0) {
            result = pos;
        }
        if (result > 0) {
            result += 5; // length of '?md5='
            return url.substring(result);
        } else {
            return null;
        }
    }

    /**
     * Returns the first response it can produce, or null so that the caller falls back to the
     * WebView's own loading.
     */
    protected WebResourceResponse interceptRequest(WebView view, String urlStr) {
        LogStringUtil.logQAdDebugConcat("interceptRequest: ", urlStr, TAG);
        if (h5Resources != null && h5Resources.size() > 0) {
            Iterator<Map.Entry<String, String>> it = h5Resources.entrySet().iterator();

            String suffix = null;

            // The suffix is picked by substring, so ".js" wins when both appear. A URL with
            // neither leaves the suffix null, which gives a null MIME type in the response.
            if (urlStr.indexOf(JS_FILE_NAME) > -1) {
                suffix = JS_FILE;
            } else if (urlStr.indexOf(CSS_FILE_NAME) > -1) {
                suffix = CSS_FILE;
            }

            // Entries are tried in the map's iteration order, and a matching entry whose download
            // fails lets the loop go on to the next one. A key that is not a valid regex makes
            // Pattern.compile throw out of this method.
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                Pattern p = Pattern.compile(entry.getKey());
                Matcher m = p.matcher(urlStr);
                if (m.find()) {
                    String match = entry.getValue();
                    String md5 = getMd5FromUrl(match);
                    QAdLog.i(TAG, LogStringUtil.newBuilderWithString("h5 resource regex matched: ").append(entry.getKey()).append(" with url: ").append(match).toString());
                    // The cache file is keyed by the resource URL from the map, not by the request
                    // URL, so all requests that match the same entry share one file.
                    String cacheFilePath = getCacheJsFileName(match);
                    if (cacheFilePath != null) {
                        File cacheFile = new File(cacheFilePath);
                        if (cacheFile.exists()) {
                            String hexMD5 = AdCoreUtils.getFileMD5(cacheFile);
                            // The cached copy is served only if its hash equals the md5 parameter,
                            // compared case-insensitively; a missing md5 parameter never matches.
                            if (hexMD5 != null && hexMD5.equalsIgnoreCase(md5)) {
                                try {
                                    InputStream is = new FileInputStream(cacheFile);
                                    QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheFilePath);
                                    WebResourceResponse resp = new WebResourceResponse(cacheFileMime.get(suffix), "utf-8", is);
                                    return resp;
                                } catch (Exception e) {
                                    LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("Read cache exception : "), TAG);
                                }
                            }
                            // Reached on a hash mismatch or when opening the file threw; the stale
                            // copy is removed before the download below.
                            QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheFilePath);
                            boolean ret = cacheFile.delete();
                            if (!ret) {
                                QAdLog.d(TAG, LogStringUtil.newBuilderWithString("h5 resource cache delete file failed:").append(cacheFile.getAbsolutePath()).toString());
                            }
                        }
                        InputStream is = doJsRequest(match, cacheFilePath);
                        if (is != null) {
                            QAdLog.i(TAG, "load h5 resource to: " + cacheFilePath);
                            WebResourceResponse resp = new WebResourceResponse(cacheFileMime.get(suffix), "utf-8", is);
                            return resp;
                        }
                    }
                }
            }
        }
        // Streams from the bridge are always labelled text/javascript.
        if (adJsBridge != null) {
            InputStream resp = adJsBridge.handleInterceptRequest(urlStr);

            if (resp != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", resp);
            }
        }
        // Delegates to the String overload of the external client.
        if (mExternWebViewClient != null) {
            return mExternWebViewClient.shouldInterceptRequest(view, urlStr);
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // In each lifecycle callback here, the external client is notified after the default
        // handling.
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onLoadResource(view, url);
        }
        LogStringUtil.logQAdDebugConcat("onLoadResource: ", url, TAG);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageFinished(view, url);
        }
        LogStringUtil.logQAdDebugConcat("onPageFinished: ", url, TAG);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector is told before both the default and the external handling.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
        LogStringUtil.logQAdDebugConcat("onPageStarted: ", url, TAG);
    }

    public void setExternWebViewClient(WebViewClient client) {
        mExternWebViewClient = client;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    /**
     * Falls back to the default response when the URL is null or interceptRequest produces
     * nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        QAdLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + url);
        if (url != null) {
            WebResourceResponse wrr = interceptRequest(view, url.toString());
            if (wrr != null) {
                return wrr;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
        LogStringUtil.logQAdDebugConcat("shouldInterceptRequest: ", urlStr, TAG);
        WebResourceResponse wrr = interceptRequest(view, urlStr);
        if (wrr != null) {
            return wrr;
        }
        return super.shouldInterceptRequest(view, urlStr);
    }

    static {
        cacheFileMime.put("js", JS_MIME_TYPE);
        cacheFileMime.put("css", CSS_MIME_TYPE);
    }

}
