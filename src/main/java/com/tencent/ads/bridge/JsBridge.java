package com.tencent.ads.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.view.AdServiceHandler;

import org.json.JSONArray;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The bridge between an ad's web page and its view. The page calls the bridge by loading
 * "PREFIX/METHOD?args=[json array]" (shouldOverrideUrlLoading hands such urls to invoke); the bridge
 * answers by running JavaScript in the page (injectJavaScript). The page loads the bridge's script
 * from a url that ends with the import key (handleInterceptRequest serves it).
 */
public abstract class JsBridge {
    private static final String TAG = "JsBridge";

    protected final String urlPrefix;
    protected final boolean isSafe;
    protected final AdServiceHandler adServiceHandler;
    protected WebView webView;
    private final BridgeHandler bridgeHandler;
    private final HashMap<String, Method> jsMap = new HashMap<>();
    private boolean loaded;

    public JsBridge(String urlPrefix, boolean isSafe, BridgeHandler handler, AdServiceHandler adServiceHandler) {
        this.urlPrefix = urlPrefix;
        this.isSafe = isSafe;
        this.bridgeHandler = handler;
        this.adServiceHandler = adServiceHandler;
        initDelegate();
    }

    /** Fills the map of the methods the page may call (initJsMap). */
    protected abstract void initDelegate();

    /**
     * The methods of this bridge the page may call, by name: with a safe interface only those marked
     * with the annotation, otherwise every public method of the bridge's own class.
     */
    protected void initJsMap(boolean safe, Class<? extends Annotation> annotation) {
        jsMap.clear();
        for (Method method : getClass().getMethods()) {
            boolean marked = method.isAnnotationPresent(annotation);
            if (marked || (!safe && method.getDeclaringClass() == getClass())) {
                jsMap.put(method.getName(), method);
            }
        }
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** The end of the url from which the page loads the bridge's script. */
    public String getImportKey() {
        return urlPrefix == null ? null : urlPrefix + "/import.js";
    }

    /** What the page's request for url is answered with; null lets the web view load it. */
    public InputStream handleInterceptRequest(String url) {
        return null;
    }

    /** Whether url was a call of the page to this bridge (then made). */
    public boolean invoke(String url) {
        if (TextUtils.isEmpty(url) || urlPrefix == null || !url.startsWith(urlPrefix + "/")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Method method = jsMap.get(uri.getLastPathSegment());
        if (method == null) {
            SLog.w(TAG, "no bridge method for " + url);
            return true;
        }
        try {
            JSONArray args = new JSONArray(TextUtils.isEmpty(uri.getQueryParameter("args")) ? "[]" : uri.getQueryParameter("args"));
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = argument(types[i], args, i);
            }
            method.invoke(this, values);
        } catch (Exception e) {
            SLog.e(TAG, "bridge call failed: " + url, e);
        }
        return true;
    }

    private static Object argument(Class<?> type, JSONArray args, int i) throws Exception {
        if (type == int.class) {
            return args.optInt(i);
        } else if (type == boolean.class) {
            return args.optBoolean(i);
        } else if (type == float.class) {
            return (float) args.optDouble(i, 0);
        } else if (type == String[].class) {
            JSONArray array = args.optJSONArray(i);
            String[] values = new String[array == null ? 0 : array.length()];
            for (int j = 0; j < values.length; j++) {
                values[j] = array.optString(j);
            }
            return values;
        }
        return args.isNull(i) ? null : args.optString(i);
    }

    /** Runs script in the page, on the web view's thread. */
    public void injectJavaScript(final String script) {
        final WebView view = webView;
        if (view != null && !TextUtils.isEmpty(script)) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl("javascript:" + script);
                }
            });
        }
    }

    /** The page has loaded the bridge's script. */
    public void mraidLoaded() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public BridgeHandler getBridgeHandler() {
        return bridgeHandler;
    }
}
