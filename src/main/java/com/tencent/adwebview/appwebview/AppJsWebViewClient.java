/*
 * Serves web view resource requests from a disk cache, then from a JS bridge, then from an
 * optional external client. Both shouldInterceptRequest overloads go to interceptRequest. It tries
 * each regex in h5Resources against the request URL. On a match it returns the cached copy of the
 * mapped remote URL if the file's MD5 equals that URL's md5 parameter; otherwise it deletes the
 * copy and downloads it again through doJsRequest. The cache root sits in a static field that all
 * instances share. Page lifecycle callbacks are passed on to the external client after the
 * superclass has run.
 */
package com.tencent.adwebview.appwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AppJsWebViewClient extends WebViewClient {

    /**
     * Resource-type keys into cacheFileMime; interceptRequest picks one from the request URL's
     * extension.
     */
    public static final String JS_FILE = "js";

    public static final String CSS_FILE = "css";

    public static final String JS_MIME_TYPE = "application/x-javascript";

    public static final String CSS_MIME_TYPE = "text/css";

    private static final String TAG = "AdJs.AppJsWebViewClient";

    private static final String CHARACTER_DIVIDER = File.separator;

    private static final String JS_FILE_NAME = ".js";

    private static final String CSS_FILE_NAME = ".css";

    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;

    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;

    /**
     * Set lazily by getCacheDir and shared by every instance; it stays null until a context and an
     * external files directory both exist, so later calls try again.
     */
    private static String cacheDir;

    private static Map<String, String> cacheFileMime = new HashMap<>();

    protected AdCoreJsBridge adJsBridge = null;
    
    /**
     * Optional delegate that gets page events and is asked last when a request is intercepted.
     */
    private WebViewClient mExternWebViewClient;

    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }
    
    /**
     * Maps URL regexes (keys) to remote resource URLs (values); null or empty skips the cache
     * lookup entirely.
     */
    private HashMap<String, String> h5Resources = null;
    
    public AppJsWebViewClient(AdCoreJsBridge jsBridge) {
        adJsBridge = jsBridge;
    }
    
    /**
     * Downloads jsUrl into the file at jsPath and returns a new stream over the written file. It
     * returns null for a null URL, a failed fetch or any exception. Failures to create the
     * directories or the file are only logged, so the write that follows decides the result.
     */
    public static InputStream doJsRequest(String jsUrl, String jsPath) {
        if (jsUrl == null) {
            return null;
        }

        InputStream inputStream = AdCoreUtils.fetchUrl(jsUrl);
        if (inputStream == null) {
            return null;
        }

        File outputFile = new File(jsPath);
        try {
            if (!outputFile.exists()) {
                File parent = outputFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    if (!outputFile.getParentFile().mkdirs()) {
                        SLog.d(TAG, "doJsRequest make parent failed:" + outputFile.getAbsolutePath());
                    }
                }
                if (!outputFile.createNewFile()) {
                    SLog.d(TAG, "doJsRequest make new file failed:" + outputFile.getAbsolutePath());
                }
            }
            AdCoreUtils.inputStream2File(inputStream, jsPath);
            return (new FileInputStream(jsPath));

        } catch (Exception e) {
            SLog.i(TAG, e.getMessage());
            // Removes a possibly partly written file so a later lookup does not find it.
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    SLog.d(TAG, "doJsRequest delete file failed:" + outputFile.getAbsolutePath());
                }
            }
            return null;
        }
    }

    /**
     * The name is the MD5 of the whole URL, query included, giving <root>/css_cache/<md5>.css;
     * null when there is no cache root.
     */
    public static String getCacheCssFileName(String cssUrl) {
        String baseDir = getCacheDir();
        if (baseDir != null) {
            String fileName = AdCoreUtils.toMd5(cssUrl);
            return baseDir + CACHE_CSS_DIR + fileName + CSS_FILE_NAME;
        }
        return null;
    }

    /**
     * Builds <externalFilesDir>/ad/h5/ with a trailing separator on first success and creates it;
     * a failed mkdirs is only logged.
     */
    public static String getCacheDir() {
        if (cacheDir == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                File dir = context.getExternalFilesDir(null);
                if (dir != null) {
                    cacheDir = dir.getAbsoluteFile() +
                            CHARACTER_DIVIDER
                            + "ad"
                            + CHARACTER_DIVIDER
                            + "h5"
                            + CHARACTER_DIVIDER;
                    File cachePathFile = new File(cacheDir);
                    if (!cachePathFile.exists()) {
                        if (!cachePathFile.mkdirs()) {
                            SLog.d(TAG, "getCacheDir make path failed:" + cachePathFile.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return cacheDir;
    }

    public static String getCacheJsFileName(String jsUrl) {
        String dir = getCacheDir();
        if (dir != null) {
            String fileName = AdCoreUtils.toMd5(jsUrl);
            return dir + CACHE_JS_DIR + fileName + JS_FILE_NAME;
        }
        return null;
    }
    
    /**
     * Tries the h5Resources cache, then the JS bridge, then the external client, and returns the
     * first non-null response or null.
     */
    private WebResourceResponse interceptRequest(WebView view, String urlStr) {
        SLog.d(TAG, "interceptRequest: " + urlStr);

        if (h5Resources != null && h5Resources.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = h5Resources.entrySet().iterator();

            String resourceType = null;
            // Plain substring tests, checked in this order: "/data.json" contains ".js" and is
            // typed js. A URL with neither extension leaves resourceType null, so cacheFileMime
            // gives a null MIME type.
            if (urlStr.indexOf(JS_FILE_NAME) > -1) {
                resourceType = JS_FILE;
            } else if (urlStr.indexOf(CSS_FILE_NAME) > -1) {
                resourceType = CSS_FILE;
            }

            while (iterator.hasNext()) {
                Map.Entry<String, String> kv = iterator.next();
                // Each key is compiled on every request, and find() accepts a match anywhere in
                // the URL; the first matching entry in HashMap order wins.
                Pattern pattern = Pattern.compile(kv.getKey());
                Matcher matcher = pattern.matcher(urlStr);
                if (matcher.find()) {
                    String remoteUrl = kv.getValue();
                    String remoteMd5 = getMd5FromUrl(remoteUrl);
                    SLog.i(TAG, "h5 resource regex matched: " + kv.getKey() + " with url: " + remoteUrl);
                    // The path always comes from getCacheJsFileName, so CSS matches are also
                    // stored under js_cache with a .js suffix.
                    String cacheFullPath = getCacheJsFileName(remoteUrl);
                    if (cacheFullPath != null) {
                        File cacheFile = new File(cacheFullPath);
                        if (cacheFile.exists()) {
                            String fileMd5 = AdCoreUtils.getFileMD5(cacheFile);
                            // The case-insensitive compare accepts an upper-case md5 parameter. A
                            // null remoteMd5 never matches, so such entries are downloaded again
                            // on every request.
                            if (fileMd5 != null && fileMd5.equalsIgnoreCase(remoteMd5)) {
                                try {
                                    FileInputStream inputStream = new FileInputStream(cacheFile);
                                    SLog.i(TAG, "h5 resource cache hint successfully: " + cacheFullPath);
                                    return new WebResourceResponse(
                                            cacheFileMime.get(resourceType), "utf-8", inputStream);
                                }  catch (Exception e) {
                                    SLog.e(TAG, "Read cache exception", e);
                                }
                            }
                            
                            // Reached on an MD5 mismatch or a failed open. The stale file is
                            // deleted before doJsRequest writes a new one.
                            SLog.i(TAG, "h5 resource cache hint failed: " + cacheFullPath);
                            
                            if (!cacheFile.delete()) {
                                SLog.d(TAG, "h5 resource cache delete file failed:" + cacheFile.getAbsolutePath());
                            }
                        }

                        // Also reached when no cached file exists; a failed download moves on to
                        // the later entries and fallbacks.
                        InputStream inputStream = doJsRequest(remoteUrl, cacheFullPath);
                        if (inputStream != null) {
                            SLog.i(TAG, "load h5 resource to: " + cacheFullPath);
                            return new WebResourceResponse(
                                    cacheFileMime.get(resourceType), "utf-8", inputStream);
                        }
                    }
                }
            }
    
        }

        if (adJsBridge != null) {

            // Bridge-provided streams are always labelled text/javascript.
            InputStream inputStream = adJsBridge.handleInterceptRequest(urlStr);
            if (inputStream != null) {
                return new WebResourceResponse("text/javascript", "UTF-8",
                        inputStream);
            }

        }

        if (null != mExternWebViewClient) {
            WebResourceResponse ret = mExternWebViewClient.shouldInterceptRequest(view, urlStr);
            if (ret != null) {
                return ret;
            }
        }

        return null;
    }
    
    public final String getMd5FromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int md5Pos = url.indexOf("?md5=");
        if (md5Pos < 0) {
            md5Pos = url.indexOf("&md5=");
        }
        // A position of 0 is treated as not found, as is -1.
        if (md5Pos > 0) {
            return url.substring(md5Pos + 5);
        }
        return null;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        
        if (null != mExternWebViewClient) {
            mExternWebViewClient.onLoadResource(view, url);
        }
        
        SLog.d(TAG, "onLoadResource: " + url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != mExternWebViewClient) {
            mExternWebViewClient.onPageFinished(view, url);
        }
        SLog.d(TAG, "onPageFinished: " + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // inject js
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (null != mExternWebViewClient) {
            mExternWebViewClient.onPageStarted(view, url, favicon);
        }
        SLog.d(TAG, "onPageStarted: " + url);
    }

    public void setExternWebViewClient(WebViewClient extClient) {
        mExternWebViewClient = extClient;
    }

    public void setH5Resources(HashMap<String, String> h5Resources) {
        this.h5Resources = h5Resources;
    }
    
    /**
     * Falls back to the superclass when the URI is null or nothing in interceptRequest answers.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        SLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + uri);
        if (uri != null) {
            WebResourceResponse response = interceptRequest(view, uri.toString());
            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
        SLog.d(TAG, "shouldInterceptRequest: " + urlStr);
        WebResourceResponse response = interceptRequest(view, urlStr);
        if (response != null) {
            return response;
        }

        return super.shouldInterceptRequest(view, urlStr);
    }
}
