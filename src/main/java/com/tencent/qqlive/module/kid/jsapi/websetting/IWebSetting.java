/*
 * Declares one settings surface for a web view, covering its caching, storage, file and content
 * access, fonts, zoom, layout, JavaScript and user-agent options. Most members are plain getter
 * and setter pairs over an underlying settings object. The five type parameters let an
 * implementation bind the settings class and its zoom, layout, plugin and render-priority types to
 * one engine's own classes, so values of those types pass through without conversion.
 * getOriginalWebSetting hands back the underlying object for anything the interface does not
 * cover.
 */
package com.tencent.qqlive.module.kid.jsapi.websetting;

/**
 * The first type parameter is the wrapped settings class, returned by getOriginalWebSetting; the
 * other four type the zoom, layout, plugin and render-priority members below.
 */
public interface IWebSetting<WebSetting, ZoomDensity, LayoutAlgorithm, PluginState, RenderPriority> {
    /**
     * Cache and mixed-content modes are exchanged as bare int codes defined by the underlying
     * engine; the interface itself fixes no range.
     */
    int getCacheMode();
    boolean enableSmoothTransition();
    boolean getAllowContentAccess();
    boolean getAllowFileAccess();
    boolean getBlockNetworkImage();
    boolean getBlockNetworkLoads();
    boolean getBuiltInZoomControls();
    String getCursiveFontFamily();
    boolean getDatabaseEnabled();
    String getDatabasePath();
    int getDefaultFixedFontSize();
    int getDefaultFontSize();
    String getDefaultTextEncodingName();
    boolean getDisplayZoomControls();
    boolean getDomStorageEnabled();
    String getFantasyFontFamily();
    String getFixedFontFamily();
    boolean getJavaScriptCanOpenWindowsAutomatically();
    boolean getJavaScriptEnabled();
    boolean getLightTouchEnabled();
    boolean getLoadWithOverviewMode();
    boolean getLoadsImagesAutomatically();
    boolean getMediaPlaybackRequiresUserGesture();
    int getMinimumFontSize();
    int getMinimumLogicalFontSize();
    boolean getAllowUniversalAccessFromFileURLs();

    boolean getAllowFileAccessFromFileURLs();
    int getMixedContentMode();
    String getSansSerifFontFamily();
    boolean getSaveFormData();
    boolean getSavePassword();
    String getSerifFontFamily();
    String getStandardFontFamily();
    int getTextZoom();
    boolean getUseWideViewPort();
    String getUserAgentString();
    void setAllowContentAccess(boolean allow);
    void setAllowFileAccess(boolean allow);
    void setAppCacheEnabled(boolean flag);
    void setAppCacheMaxSize(long appCacheMaxSize);
    void setAppCachePath(String appCachePath);
    void setBlockNetworkImage(boolean flag);
    void setBlockNetworkLoads(boolean flag);
    void setBuiltInZoomControls(boolean enabled);
    void setCacheMode(int mode);
    void setCursiveFontFamily(String font);
    void setDatabaseEnabled(boolean flag);
    void setDatabasePath(String databasePath);
    void setDefaultFixedFontSize(int size);
    void setDefaultFontSize(int size);
    void setDefaultTextEncodingName(String encoding);
    void setDisplayZoomControls(boolean enabled);
    void setDomStorageEnabled(boolean flag);
    void setEnableSmoothTransition(boolean enable);
    void setFantasyFontFamily(String font);
    void setFixedFontFamily(String font);
    void setGeolocationDatabasePath(String databasePath);
    void setGeolocationEnabled(boolean flag);
    void setJavaScriptCanOpenWindowsAutomatically(boolean flag);
    void setJavaScriptEnabled(boolean flag);
    void setLightTouchEnabled(boolean enabled);
    void setLoadWithOverviewMode(boolean overview);
    void setLoadsImagesAutomatically(boolean flag);
    void setMediaPlaybackRequiresUserGesture(boolean require);
    void setMinimumFontSize(int size);
    void setMinimumLogicalFontSize(int size);

    void setMixedContentMode(int mode);

    void setNeedInitialFocus(boolean flag);

    void setSansSerifFontFamily(String font);
    void setSaveFormData(boolean save);
    void setSavePassword(boolean save);
    void setSerifFontFamily(String font);
    void setStandardFontFamily(String font);
    void setSupportMultipleWindows(boolean support);
    void setSupportZoom(boolean support);
    void setTextZoom(int textZoom);
    void setUseWideViewPort(boolean use);
    void setUserAgentString(String ua);
    boolean supportMultipleWindows();

    /**
     * Each member from here through setRenderPriority uses one of the type parameters, so its
     * argument and result types depend on which engine an implementation binds.
     */
    ZoomDensity getDefaultZoom();
    LayoutAlgorithm getLayoutAlgorithm();
    /**
     * Returns the underlying settings object, so callers can reach options the interface does not
     * declare.
     */
    WebSetting getOriginalWebSetting();
    PluginState getPluginState();
    void setDefaultZoom(ZoomDensity size);
    void setLayoutAlgorithm(LayoutAlgorithm l);
    void setPluginState(PluginState state);
    void setRenderPriority(RenderPriority priority);
    int getDisabledActionModeMenuItems();
    boolean getOffscreenPreRaster();
    void setDisabledActionModeMenuItems(int menuItems);
    void setOffscreenPreRaster(boolean enabled);
    void setAllowFileAccessFromFileURLs(boolean flag);
    void setAllowUniversalAccessFromFileURLs(boolean flag);

    boolean supportZoom();
}
