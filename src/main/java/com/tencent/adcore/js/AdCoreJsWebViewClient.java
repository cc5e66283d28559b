/*
 * Answers WebView resource requests from a local cache of configured H5 files, checked against an
 * MD5 taken from each configured URL, and otherwise from the AdCoreJsBridge, an external
 * WebViewClient or the default. setH5Resources supplies a map from URL regex to a download URL
 * that carries an md5 parameter. On a match the cached file is served if its digest agrees;
 * otherwise it is deleted and fetched again synchronously through doJsRequest. Cache paths come
 * from getCacheDir and getCacheJsFileName under the app's external files directory. Page callbacks
 * are forwarded to the external client after the default handling.
 */
package com.tencent.adcore.js;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AdCoreJsWebViewClient extends WebViewClient {

    public static final String CSS_FILE = "css";

    private static final String CSS_FILE_NAME = ".css";

    public static final String CSS_MIME_TYPE = "text/css";

    public static final String JS_FILE = "js";

    private static final String JS_FILE_NAME = ".js";

    public static final String JS_MIME_TYPE = "application/x-javascript";

    private static final String TAG = "AdJs.AdJsWebViewClient";

    private static final String CHARACTER_DIVIDER = File.separator;

    /**
     * Built lazily by getCacheDir and kept for the process once set; it ends with a separator, so
     * subdirectory names can be appended directly.
     */
    private static String cacheDir; // <外部文件目录>/ad/h5/

    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;

    private static final String CACHE_JS_SUFFIX = ".js";

    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;

    private static final String CACHE_CSS_SUFFIX = ".css";

    /**
     * Maps the type chosen in shouldInterceptRequest ("js" or "css") to the MIME type reported in
     * the WebResourceResponse.
     */
    private static Map<String, String> cacheFileMime = new HashMap<>();

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    private WebViewClient mExternWebViewClient; // 外部设置的webViewClient

    /**
     * 自定义的js接口的管理类
     */
    protected AdCoreJsBridge adJsBridge = null;

    /**
     * 自定义H5资源映射表
     */
    private HashMap<String, String> h5Resources = null;

    public AdCoreJsWebViewClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    // 使用http请求获取js文件
    public static InputStream doJsRequest(final String urlString, final String filePath) {
        if (null != urlString) {
            InputStream inputStream = AdCoreUtils.fetchUrl(urlString);
            if (inputStream == null) {
                return null;
            }

            // The network stream is copied into this file and a new stream over the file is
            // returned, because the copy has already consumed the network stream; the caller reads
            // from disk.
            File cacheFile = new File(filePath);
            try {
                if (!cacheFile.exists()) {
                    if ((null != cacheFile.getParentFile() && !cacheFile.getParentFile().exists()) && !cacheFile.getParentFile().mkdirs()) {
                        SLog.d(TAG, "doJsRequest make parent failed:" + cacheFile.getAbsolutePath());
                    }
                    if (!cacheFile.createNewFile()) {
                        SLog.d(TAG, "doJsRequest make new file failed:" + cacheFile.getAbsolutePath());
                    }
                }
                AdCoreUtils.inputStream2File(inputStream, filePath);
                return new FileInputStream(cacheFile);
            } catch (Exception e) {
                SLog.i(TAG, e.getMessage());
                // Any failure deletes the partly written file so a later request does not take it
                // as a cached copy, and null is returned.
                if (cacheFile.exists() && !cacheFile.delete()) {
                    SLog.d(TAG, "doJsRequest delete file failed:" + cacheFile.getAbsolutePath());
                }
            }
        }
        return null;
    }

    // <外部文件目录>/ad/h5/css_cache/<md5>.css
    public static String getCacheCssFileName(final String requestUrl) {
        // Returns null while getCacheDir cannot resolve a directory; the file name is the MD5 of
        // the whole URL, so any change to it, including its md5 parameter, gives a new cache file.
        String dir = getCacheDir();
        if (null != dir) {
            String fileName = AdCoreUtils.toMd5(requestUrl);
            return dir + CACHE_CSS_DIR + fileName + CACHE_CSS_SUFFIX;
        }
        return null;
    }

    // <外部文件目录>/ad/h5/
    public static String getCacheDir() {
        // Resolved only once; while the shared CONTEXT or its external files directory is null,
        // null is returned and the next call tries again. A failed mkdirs is only logged, and the
        // path is still returned.
        if (null == cacheDir && null != AdCoreUtils.CONTEXT) {
            File outFile = AdCoreUtils.CONTEXT.getExternalFilesDir(null);
            if (null != outFile) {
                StringBuilder sb = new StringBuilder();
                sb.append(outFile.getAbsoluteFile());
                sb.append(CHARACTER_DIVIDER);
                sb.append("ad");
                sb.append(CHARACTER_DIVIDER);
                sb.append("h5");
                sb.append(CHARACTER_DIVIDER);
                cacheDir = sb.toString();
                File file = new File(cacheDir);
                if (!file.exists() && !file.mkdirs()) {
                    SLog.d(TAG, "getCacheDir make path failed:" + file.getAbsolutePath());
                }
            }
        }
        return cacheDir;
    }

    // <外部文件目录>/ad/h5/js_cache/<md5>.js
    public static String getCacheJsFileName(final String requestUrl) {
        String dir = getCacheDir();
        if (null != dir) {
            String fileName = AdCoreUtils.toMd5(requestUrl);
            return dir + CACHE_JS_DIR + fileName + CACHE_JS_SUFFIX;
        }
        return null;
    }

    public final String getMd5FromUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }

        String md5Sym = "?md5=";
        String md5SymCompact = "&md5=";
        int index = urlString.indexOf(md5Sym);
        if (index < 0) {
            index = urlString.indexOf(md5SymCompact);
        }
        if (index > 0) {
            index = index + md5SymCompact.length();
            return urlString.substring(index);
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
        // JsInjector is told before the default and external handling, so its page-start work
        // comes first.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (null != mExternWebViewClient) {
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    public void setExternWebViewClient(WebViewClient externWebViewClient) {
        this.mExternWebViewClient = externWebViewClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Sources are tried in order: configured H5 cache, the bridge's own interception, the
        // external client, then the default; the first non-null response is returned.
        if ((null != this.h5Resources) && (this.h5Resources.size() > 0)) {
            Iterator<Entry<String, String>> iterator = this.h5Resources.entrySet().iterator();
            String type = null;
            // The type comes from a plain substring test with ".js" checked before ".css"; a URL
            // with neither leaves type null, so no MIME type is found in cacheFileMime.
            if (url.indexOf(JS_FILE_NAME) > -1) {
                type = JS_FILE;
            } else if (url.indexOf(CSS_FILE_NAME) > -1) {
                type = CSS_FILE;
            }
            // HashMap iteration order is not defined, so when several patterns match, which is
            // tried first is not fixed; an entry whose cache and download both fail falls through
            // to the next matching one.
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                Pattern pattern = Pattern.compile(entry.getKey());
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // 如果Map中的regex满足传入的url，就会执行下面预定义的步骤
                    String urlWithMd5 = entry.getValue();
                    String md5 = getMd5FromUrl(urlWithMd5);
                    SLog.i(TAG, "h5 resource regex matched: " + entry.getKey() + " with url: " + urlWithMd5);
                    // The cache name derives from the configured URL, not the requested one, so
                    // all request URLs matching one pattern share a single cached file.
                    String cacheFileName = getCacheJsFileName(urlWithMd5);
                    if (null != cacheFileName) {
                        final File cacheFile = new File(cacheFileName);
                        if (cacheFile.exists()) {
                            // 检查文件的MD5：如果MD5符合配置值，则加载；不符合，就删除文件并执行下载
                            final String fileMd5 = AdCoreUtils.getFileMD5(cacheFile);
                            // A configured URL without an md5 parameter gives null here, which
                            // equalsIgnoreCase never matches, so such a file is deleted and
                            // downloaded again on each request.
                            if (null != fileMd5 && fileMd5.equalsIgnoreCase(md5)) {
                                try {
                                    FileInputStream stream = new FileInputStream(cacheFile);
                                    SLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
                                    return new WebResourceResponse(cacheFileMime.get(type), "utf-8", stream);
                                } catch (Exception e) {
                                    SLog.e(TAG, "Read cache exception", e);
                                }
                            }

                            // MD5校验失败或读取缓存失败
                            SLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
                            // Reached both on a digest mismatch and when opening the file failed,
                            // so the download below always starts from a missing file.
                            if (!cacheFile.delete()) {
                                SLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                            }
                        }

                        // 同步请求URL获得js文件的输出流：手动模拟http请求方式获取js文件，并加载其中的js代码
                        InputStream response = doJsRequest(urlWithMd5, cacheFileName);
                        if (null != response) {
                            SLog.i(TAG, "load h5 resource to: " + cacheFileName);
                            return new WebResourceResponse(cacheFileMime.get(type), "utf-8", response);
                        }
                    }
                }
            }
        }

        if (null != this.adJsBridge) {
            // The bridge may supply its own content for the URL; anything it returns is labelled
            // text/javascript.
            InputStream response = adJsBridge.handleInterceptRequest(url);
            if (response != null) {
                return new WebResourceResponse("text/javascript", "UTF-8", response);
            }
        }

        if (mExternWebViewClient != null) {
            WebResourceResponse response = mExternWebViewClient.shouldInterceptRequest(view, url);
            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, url);
    }
}
