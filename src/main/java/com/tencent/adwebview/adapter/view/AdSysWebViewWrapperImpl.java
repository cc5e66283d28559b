/*
 * Adapts a platform WebView to the AdWebViewWrapper interface, so ad code can drive it without
 * handling WebView directly. The view is either supplied by the caller or created as an AdWebView,
 * optionally in overview mode. Apart from getWebview, each method checks the view for null first:
 * with no view, actions do nothing and queries return false or null. Settings calls go through the
 * view's WebSettings, and the listener setters wrap the wrapper's own callback types in platform
 * ones.
 */
package com.tencent.adwebview.adapter.view;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.webview.AdWebViewWrapper;

public class AdSysWebViewWrapperImpl extends AdWebViewWrapper {

    private static final String TAG = "AdWebViewWrapperImpl";

    /**
     * The wrapped view; it is null only if the WebView constructor was passed null, a case the
     * methods below tolerate.
     */
    private WebView    webView;

    public AdSysWebViewWrapperImpl(WebView webView) {
        this.webView = webView;
    }

    /**
     * Uses AdWebView's plain constructor, so none of the extra settings of its two-argument
     * constructor are applied.
     */
    public AdSysWebViewWrapperImpl(Context context) {
        this.webView = new AdWebView(context);
    }

    /**
     * The flag only controls overview mode; the AdWebView constructor always applies wide view
     * port, autoplay, mixed-content and geolocation settings.
     */
    public AdSysWebViewWrapperImpl(Context context, boolean useOverviewMode) {
        this.webView = new AdWebView(context, useOverviewMode);
    }

    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Returns the extra data of the last hit test, such as a link or image URL, or null when there
     * is no result.
     */
    @Override
    public String getHitTestResultExtra() {
        if (webView != null) {
            WebView.HitTestResult hit = webView.getHitTestResult();
            if (hit != null) {
                return hit.getExtra();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if (webView != null) {
            return webView.getSettings().getUserAgentString();
        }
        return null;
    }

    @Override
    public View getWebview() {
        return webView;
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * True only for IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE; a plain link (SRC_ANCHOR_TYPE) or a
     * missing hit result gives false.
     */
    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            WebView.HitTestResult hit = webView.getHitTestResult();
            if (hit != null) {
                int type = hit.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            webView.removeAllViews();
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (webView != null) {
            // The cookie policy is set on the process-wide CookieManager but applies to this one
            // view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean flag) {
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(flag);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(flag);
        }
    }

    @Override
    public void setDatabasePath(String path) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(path);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(flag);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // The platform listener passes every download to the wrapper listener; with a null
            // listener, downloads are not acted on here.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    if (adDownloadListener != null) {
                        adDownloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(flag);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (webView != null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(require);
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler handler) {
        // Only an AdWebView reports over-scrolls, so a supplied plain WebView ignores this call;
        // the instanceof test also covers a null view.
        if (webView instanceof AdWebView) {
            ((AdWebView)webView).setOverScrollHandler(new AdWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    if (handler != null) {
                        handler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdPluginState pluginState) {
        if (webView != null) {
            // Maps the wrapper's plugin state onto WebSettings one to one; an unmatched value,
            // including null, is logged and the setting is left as it was.
            WebSettings.PluginState state = null;
            if (pluginState == AdPluginState.OFF) {
                state = WebSettings.PluginState.OFF;
            } else if (pluginState == AdPluginState.ON) {
                state = WebSettings.PluginState.ON;
            } else if (pluginState == AdPluginState.ON_DEMAND) {
                state = WebSettings.PluginState.ON_DEMAND;
            }
            if (state != null) {
                webView.getSettings().setPluginState(state);
            } else {
                SLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
            }
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
        }
    }

    @Override
    public void setUserAgentString(String ua) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(ua);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        if (webView != null) {
            // An argument that is not a WebChromeClient is ignored without logging.
            if (webChromeClient instanceof WebChromeClient) {
                webView.setWebChromeClient((WebChromeClient)webChromeClient);
            }
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        if (webView != null) {
            // An argument that is not a WebViewClient is ignored without logging, leaving any
            // earlier client in place.
            if (webViewClient instanceof WebViewClient) {
                webView.setWebViewClient((WebViewClient)webViewClient);
            }
        }
    }

}
