/*
 * Serves resources for an ad WebView from sources in a fixed order: a map of URL regex patterns to
 * resource URLs, whose content is cached as files under the app's external files directory and
 * checked by MD5; then the AdCoreJsBridge; then an optional external WebViewClient; then the
 * default. Static helpers build cache paths from one lazily computed directory shared by all
 * instances, and download a URL into such a path. Page start, finish and resource-load callbacks
 * run the default handling and then reach the external client, with page start notifying
 * JsInjector first.
 */
package com.tencent.qqlive.qadcore.js;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class AdCoreJsWebViewClient extends WebViewClient {
    private static final String TAG = "AdJs.AdJsWebViewClient";

    public static final String JS_MIME_TYPE = "application/x-javascript";
    public static final String CSS_MIME_TYPE = "text/css";
    public static final String JS_FILE = "js";
    public static final String CSS_FILE = "css";

    private static final String JS_FILE_NAME = ".js";
    private static final String CSS_FILE_NAME = ".css";

    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CACHE_CSS_SUFFIX = ".css";

    /**
     * Set once by getCacheDir and shared by all instances; it stays null, and is retried on the
     * next call, while there is no context or external files directory.
     */
    private static String cacheDir = null;
    /**
     * Maps the file type found in a request URL to the response MIME type; a URL containing
     * neither .js nor .css leaves the type null, and this lookup then gives a null MIME type.
     */
    private static Map<String, String> cacheFileMime = new HashMap<>();

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    private AdCoreJsBridge adJsBridge = null;
    private HashMap<String, String> h5Resources = null;
    private WebViewClient mExternWebViewClient;

    public AdCoreJsWebViewClient(AdCoreJsBridge bridge) {
        adJsBridge = bridge;
    }

    /**
     * Downloads urlStr into targetFileName and returns a stream over the written file. It returns
     * null for a null URL, a failed fetch or any exception, and after an exception deletes the
     * partly written file. Failing to create the parent directories or the file is only logged,
     * and writing is still attempted.
     */
    public static InputStream doJsRequest(String urlStr, String targetFileName) {
        if(urlStr == null) {
            return null;
        }
        InputStream inputStream = AdCoreUtils.fetchUrl(urlStr);

        if (inputStream == null) {
            return null;
        }

        File loadFile = new File(targetFileName);

        try {
            if (loadFile.exists() == false) {
                if (loadFile.getParentFile() != null && !loadFile.getParentFile().exists()) {
                    if (loadFile.getParentFile().mkdirs() == false) {
                        QAdLog.d(TAG, "doJsRequest make parent failed:" + loadFile.getAbsolutePath());
                    }
                }
                if (loadFile.createNewFile() == false) {
                    QAdLog.d(TAG, "doJsRequest make new file failed:" + loadFile.getAbsolutePath());
                }
            }
            AdCoreUtils.inputStream2File(inputStream, targetFileName);
            return new FileInputStream(targetFileName);
        } catch (Exception e) {
            QAdLog.i(TAG, e.getMessage());
        }
        if (loadFile.exists() == true) {
            if (loadFile.delete() == false) {
                QAdLog.d(TAG, "doJsRequest delete file failed:" + loadFile.getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * Builds <cacheDir>css_cache/<md5 of resource>.css, such as <external
     * files>/ad/h5/css_cache/<md5>.css, or returns null when no cache directory is available.
     */
    public static String getCacheCssFileName(String resource) {
        String dir = getCacheDir();
        if (dir != null) {
            String targetFileName = dir + CACHE_CSS_DIR + AdCoreUtils.toMd5(resource) + CACHE_CSS_SUFFIX;
            return targetFileName;
        }
        return null;
    }

    public static String getCacheDir() {
        if(cacheDir == null){
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                String extra = null;
                // A null type asks Android for the root of the app-specific external files
                // directory; the result can be null, for example when external storage is
                // unavailable.
                File filesDir = context.getExternalFilesDir(extra);
                if (filesDir != null) {
                    cacheDir = filesDir.getAbsoluteFile() + CHARACTER_DIVIDER + "ad" + CHARACTER_DIVIDER + "h5" + CHARACTER_DIVIDER;
                    File file = new File(cacheDir);
                    if (file.exists() == false) {
                        if (file.mkdirs() == false) {
                            QAdLog.d(TAG, "getCacheDir make path failed:" + file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return cacheDir;
    }

    /**
     * Same scheme as the CSS variant, but under js_cache/ with a .js suffix; the name depends only
     * on the MD5 of the resource string, so one resource URL always maps to one file.
     */
    public static String getCacheJsFileName(String resource) {
        String dir = getCacheDir();
        if (dir != null) {
            String targetFileName = dir + CACHE_JS_DIR + AdCoreUtils.toMd5(resource) + CACHE_JS_SUFFIX;
            return targetFileName;
        }
        return null;
    }

    /**
     * Finds the md5 parameter by its ?md5= or &md5= marker and returns everything after the
     * five-character marker to the end of the URL. For "a.js?md5=ab12" the marker is at 4, so the
     * result is substring(9), "ab12". An empty URL, no marker or a marker at index 0 gives null.
     */
    public final String getMd5FromUrl(String resourceUrl) {
        if (TextUtils.isEmpty(resourceUrl)) {
            return null;
        }
        int begin = resourceUrl.indexOf("?md5=");
        if (begin < 0) {
            begin = resourceUrl.indexOf("&md5=");
        }
        if (begin > 0) {
            return resourceUrl.substring(begin + 5);
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onLoadResource(view, url);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mExternWebViewClient != null) {
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    public void setExternWebViewClient(WebViewClient externWebViewClient) {
        this.mExternWebViewClient = externWebViewClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    /**
     * Final, so subclasses cannot change the order: regex cache map, bridge, external client,
     * default.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //本地缓存
        if (this.h5Resources != null && this.h5Resources.size() > 0) {
            Iterator it = this.h5Resources.entrySet().iterator();

            String fileType = null;
            // 获取文件后缀
            if (url.indexOf(JS_FILE_NAME) > -1) {
                fileType = JS_FILE;
            } else if (url.indexOf(CSS_FILE_NAME) > -1) {
                fileType = CSS_FILE;
            }

            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                // 使用正则表达式，匹配 h5 资源
                if (Pattern.compile(entry.getKey()).matcher(url).find()) {
                    String resourceUrl = entry.getValue();
                    String resourceMd5 = getMd5FromUrl(resourceUrl);
                    QAdLog.i(TAG, "h5 resource regex matched: " + entry.getKey() + " with url: " + resourceUrl);
                    // 先查找本地文件是否存在
                    String cacheFileName = getCacheJsFileName(resourceUrl);
                    if (cacheFileName != null) {
                        File cacheFile = new File(cacheFileName);
                        if (cacheFile.exists()) {
                            // 对改文件进行 MD5 计算
                            String md5 = AdCoreUtils.getFileMD5(cacheFile);
                            // When the resource URL has no md5 parameter, resourceMd5 is null and
                            // equalsIgnoreCase returns false, so the cached file is deleted and
                            // downloaded again on every match.
                            if (md5 != null && md5.equalsIgnoreCase(resourceMd5)) {
                                try {
                                    FileInputStream inputStream = new FileInputStream(cacheFile);
                                    // 本地文件存在，并且校验成功，直接返回该文件
                                    QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
                                    return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", inputStream);
                                } catch (Exception e) {
                                    QAdLog.e(TAG, "Read cache exception" + e.getMessage());
                                }
                            }
                            // 本地文件存在，但是校验失败
                            QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
                            // Reached on an MD5 mismatch or when the cached file could not be
                            // opened; deleting it makes room for a fresh download.
                            if (cacheFile.delete() == false) {
                                QAdLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                            }
                        }

                        // 本地文件暂时不存在，或者校验失败，现从网络中去加载
                        InputStream is = doJsRequest(resourceUrl, cacheFileName);
                        // The fresh download is checked against resourceMd5 only when a later
                        // request finds it in the cache.
                        if (is != null) {
                            QAdLog.i(TAG, "load h5 resource to: " + cacheFileName);
                            // 返回下载的文件
                            return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", is);
                        }
                    }
                }
            }
        }

        if (adJsBridge != null) {
            InputStream inputStream = adJsBridge.handleInterceptRequest(url);
            if (inputStream != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
            }
        }
        if (mExternWebViewClient != null) {
            WebResourceResponse response = mExternWebViewClient.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }
        }
        // The default implementation returns null, which lets the WebView load the URL itself.
        return super.shouldInterceptRequest(view, url);
    }
}
