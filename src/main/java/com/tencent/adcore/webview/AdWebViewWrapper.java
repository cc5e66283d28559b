/*
 * Picks one of two web view engines and builds it by reflection behind a common abstract API, and
 * declares the operations every engine implementation must provide. create first settles on X5 or
 * the system engine, taking the caller's priorChoice or, when there is none, AdCoreConfig. It then
 * loads the matching implementation class, falls back to the system class if that load fails, and
 * calls the class's (Context, boolean) constructor. The outcome goes into a static flag that isX5
 * reads back, so every instance shares that flag. Callers get null when no implementation could be
 * built and must check for it.
 */
package com.tencent.adcore.webview;

import android.content.Context;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.SLog;

/**
 * 对Webview的抽象。
 */
public abstract class AdWebViewWrapper {

    private static final String TAG = "AdWebViewWrapper";

    /** 没有优先选择。 */
    public static final int PRIOR_CHOICE_NONE = 0;
    /** 优先选择X5。 */
    public static final int PRIOR_CHOICE_X5 = 1;
    /** 优先选择系统。 */
    public static final int PRIOR_CHOICE_SYS = 2;

    /** 是否使用X5。 */
    private static boolean isX5WebViewInUse = false;

    /**
     * 创建Webview。
     *
     * @param context 上下文。
     * @param preInit 传给实现类构造方法的标志。
     * @return 返回AdWebViewWrapper。
     */
    public static AdWebViewWrapper create(Context context, boolean preInit) {
        // Passes PRIOR_CHOICE_NONE, so AdCoreConfig.useX5() decides the engine.
        return AdWebViewWrapper.create(context, preInit, PRIOR_CHOICE_NONE);
    }

    /**
     * 根据配置创建Webview。
     *
     * @param context     上下文。
     * @param preInit     传给实现类构造方法的标志。
     * @param priorChoice 优先选择：0 - 按照配置，1 - 优先选择X5，2 - 优先选择系统。
     * @return 返回AdWebViewWrapper。
     */
    public static AdWebViewWrapper create(Context context, boolean preInit, int priorChoice) {
        // Stays null unless a class loads, constructs and turns out to be an AdWebViewWrapper;
        // null is what the caller gets on any failure.
        AdWebViewWrapper adWebViewWrapper = null;
        Class<?> classType = null;
        // A priorChoice of 2 forces the system engine and 1 forces X5. Any other value, such as 0
        // or an unexpected 7, leaves the choice to AdCoreConfig.
        boolean isConfigX5 = false;
        // 优先按照指定选择x5或系统Webview。
        if (priorChoice == PRIOR_CHOICE_SYS) {
            isConfigX5 = false;
        } else if (priorChoice == PRIOR_CHOICE_X5) {
            isConfigX5 = true;
        } else {
            // 未指定优先选择时，按照配置选择x5或系统Webview。
            isConfigX5 = AdCoreConfig.getInstance().useX5();
        }

        SLog.d(TAG, "create, isConfigX5: " + isConfigX5 + ", priorChoice: " + priorChoice);
        if (isConfigX5) {
            try {
                // The static flag is changed only after the class is found; a failed lookup leaves
                // classType null for the fallback below.
                classType = Class.forName("com.tencent.adwebview.appwebview.AppWebViewWrapperImpl");
                isX5WebViewInUse = true;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName x5 error.", e);
                classType = null;
            }
        } else {
            try {
                classType = Class.forName("com.tencent.adwebview.adapter.view.AdSysWebViewWrapperImpl");
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName sys error.", e);
                classType = null;
            }
        }
        // Fallback: when the X5 class can't be loaded, the system class is tried instead. When the
        // system class was the first choice and failed, it is simply tried once more. If both
        // lookups fail, classType stays null and create returns null.
        if (classType == null) {
            try {
                classType = Class.forName("com.tencent.adwebview.adapter.view.AdSysWebViewWrapperImpl");
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                SLog.e(TAG, "create forName sys error.", e);
                classType = null;
            }
        }
        if (classType != null) {
            try {
                // getConstructor only finds a public constructor taking exactly (Context,
                // boolean), and preInit is passed through unchanged. Any failure here, including
                // an exception thrown by the constructor itself, is caught below and leaves the
                // result null.
                Object adWebViewWrapperObject = classType.getConstructor(Context.class, boolean.class).newInstance(context, preInit);
                if (adWebViewWrapperObject instanceof AdWebViewWrapper) {
                    adWebViewWrapper = (AdWebViewWrapper) adWebViewWrapperObject;
                } else {
                    // An object of the wrong type is dropped, so the result stays null and the
                    // flag is reset to the system value.
                    isX5WebViewInUse = false;
                }
            } catch (Throwable e) {
                SLog.e(TAG, "create constructor error.", e);
            }
        } else {
            SLog.w(TAG, "create webview error, classType == null.");
        }

        SLog.toast((isX5WebViewInUse ? "x5 webview" : " system webview"));

        LogStringUtil.logAppendedBoolean(new StringBuilder().append("create, adWebViewWrapper: ").append(adWebViewWrapper).append(", isX5WebViewInUse: "), isX5WebViewInUse, TAG);
        // May be null; callers must check before use.
        return adWebViewWrapper;
    }

    /**
     * 是否使用的是x5。
     *
     * @return 返回是否使用的是x5。true - 是x5，false - 不是x5
     */
    public boolean isX5() {
        // Reads the static flag, so the answer reflects the latest create call across all
        // instances rather than this object alone.
        return isX5WebViewInUse;
    }

    /** 加载指定Url。 */
    public abstract void loadUrl(String url);

    /**
     * 加载一段Web内容。
     *
     * @param baseUrl  base url。
     * @param data     html内容。
     * @param mimeType mimeType类型。
     * @param encoding 编码方式。
     * @param historyUrl 历史Url。
     */
    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);


    /**
     * 是否可以返回。
     *
     * @return 返回是否可以返回。
     * true，可以返回，false，不可以返回。
     */
    public abstract boolean canGoBack();

    /** 返回。 */
    public abstract void goBack();

    /** 获取当前的URL。 */
    public abstract String getUrl();

    /** 销毁。 */
    public abstract void destroy();

    /** 刷新。 */
    public abstract void reload();

    /**
     * 获取WebView。
     *
     * @return 返回WebView
     */
    public abstract View getWebview();

    public abstract void setJavaScriptEnabled(boolean enabled);

    /** 设置下载监听。 */
    public abstract void setDownloadListener(AdDownloadListener downloadListener);

    /** 恢复时调用。 */
    public abstract void onResume();

    /** 暂停时调用。 */
    public abstract void onPause();

    public abstract void setDomStorageEnabled(boolean enabled);

    /** 设置是否可以多窗口打开。 */
    public abstract void setSupportMultipleWindows(boolean supportMultipleWindows);

    public abstract void setDatabaseEnabled(boolean enabled);

    /**
     * 设置数据库路径。
     *
     * @param path 数据库路径
     */
    public abstract void setDatabasePath(String path);

    /** 设置插件状态。 */
    public abstract void setPluginState(AdPluginState adPluginState);

    /** 清除历史记录。 */
    public abstract void clearHistory();

    /** 是否接受第三方cookie。 */
    public abstract void setAcceptThirdPartyCookies(boolean accept);

    /**
     * 设置播放音视频是否需要用户的手势操作。
     *
     * @param require 是否需要用户手势
     */
    public abstract void setMediaPlaybackRequiresUserGesture(boolean require);

    /** 移除所有的View。 */
    public abstract void removeAllViews();

    /** 获取UserAgent。 */
    public abstract String getUserAgentString();

    /** 设置UserAgent。 */
    public abstract void setUserAgentString(String userAgent);

    /** 设置WebChromeClient。 */
    public abstract void setWebChromeClient(Object webChromeClient);

    /** 设置WebViewClient。 */
    public abstract void setWebViewClient(Object webViewClient);

    /** 设置OverScrollHandler。 */
    public abstract void setOverScrollHandler(AdOverScrollHandler adOverScrollHandler);

    /** 设置是否启用内置的缩放控件。 */
    public abstract void setBuiltInZoomControls(boolean enabled);

    /** 点击结果是否为图片或图片链接。 */
    public abstract boolean isHitTestResultInImageOrImageAnchor();

    /** 获取点击结果的附加信息。 */
    public abstract String getHitTestResultExtra();

    /**
     * 用于监听滑动事件接口。
     */
    public interface AdOverScrollHandler {

        /** 滑动越界时回调。 */
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    /**
     * 下载监听接口。
     */
    public interface AdDownloadListener {

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    /**
     * 插件的状态。
     */
    public enum AdPluginState {
        /** 开启插件。 */
        ON,
        /** 按需加载插件。 */
        ON_DEMAND,
        /** 关闭插件。 */
        OFF
    }
}
