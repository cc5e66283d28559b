// Stand-in for the X5 web engine (com.tencent.smtt), which can't be had: the pages are shown by the
// platform's android.webkit.WebView, and the X5 extensions report that no X5 core is loaded.
package com.tencent.smtt.sdk;

/**
 * The settings of the platform view; settings the platform dropped are kept here only.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_NO_CACHE = 2;
    public static final int LOAD_CACHE_ONLY = 3;

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum ZoomDensity { FAR, MEDIUM, CLOSE }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private final android.webkit.WebSettings settings;
    /**
     * These six settings live only in the fields below and never reach the platform settings, so
     * each getter returns just what its setter last stored, whereas the X5 class hands them on to
     * the web engine it wraps.
     */
    private PluginState pluginState = PluginState.OFF;
    private boolean smoothTransition;
    private boolean lightTouch;
    private boolean savePassword;
    private String databasePath = "";
    private ZoomDensity defaultZoom = ZoomDensity.MEDIUM;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public void setUserAgent(String ua) {
        settings.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        settings.setAllowFileAccessFromFileURLs(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setAllowContentAccess(boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    /** The platform dropped the app cache; the HTTP cache serves instead. */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setAppCachePath(String path) {
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    /** The platform keeps databases in the app data directory. */
    public void setDatabasePath(String path) {
        databasePath = path;
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    /** The platform keeps geolocation data in the app data directory. */
    public void setGeolocationDatabasePath(String path) {
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    /** Plugins are gone from the platform; the state is kept. */
    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    /**
     * The priority is ignored and not kept, unlike the X5 class, which hands it on to the web
     * engine it wraps.
     */
    public void setRenderPriority(RenderPriority priority) {
    }

    public void setSaveFormData(boolean save) {
        settings.setSaveFormData(save);
    }

    public void setSavePassword(boolean save) {
        savePassword = save;
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setTextZoom(int textZoom) {
        settings.setTextZoom(textZoom);
    }

    public int getTextZoom() {
        return settings.getTextZoom();
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setBlockNetworkImage(boolean block) {
        settings.setBlockNetworkImage(block);
    }

    public void setLoadsImagesAutomatically(boolean load) {
        settings.setLoadsImagesAutomatically(load);
    }
    public void setEnableSmoothTransition(boolean enable) {
        smoothTransition = enable;
    }

    public boolean enableSmoothTransition() {
        return smoothTransition;
    }

    public boolean getAllowFileAccess() {
        return settings.getAllowFileAccess();
    }

    public boolean getAllowContentAccess() {
        return settings.getAllowContentAccess();
    }

    public boolean getBuiltInZoomControls() {
        return settings.getBuiltInZoomControls();
    }

    public boolean getDisplayZoomControls() {
        return settings.getDisplayZoomControls();
    }

    public void setBlockNetworkLoads(boolean block) {
        settings.setBlockNetworkLoads(block);
    }

    public boolean getBlockNetworkLoads() {
        return settings.getBlockNetworkLoads();
    }

    public boolean getBlockNetworkImage() {
        return settings.getBlockNetworkImage();
    }

    public ZoomDensity getDefaultZoom() {
        return defaultZoom;
    }

    public void setDefaultZoom(ZoomDensity zoom) {
        defaultZoom = zoom;
    }

    public void setLightTouchEnabled(boolean enabled) {
        lightTouch = enabled;
    }

    public boolean getLightTouchEnabled() {
        return lightTouch;
    }

    public boolean getUseWideViewPort() {
        return settings.getUseWideViewPort();
    }

    public boolean supportMultipleWindows() {
        return settings.supportMultipleWindows();
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return LayoutAlgorithm.valueOf(settings.getLayoutAlgorithm().name());
    }

    public void setStandardFontFamily(String font) {
        settings.setStandardFontFamily(font);
    }

    public String getStandardFontFamily() {
        return settings.getStandardFontFamily();
    }

    public void setSerifFontFamily(String font) {
        settings.setSerifFontFamily(font);
    }

    public String getSerifFontFamily() {
        return settings.getSerifFontFamily();
    }

    public void setSansSerifFontFamily(String font) {
        settings.setSansSerifFontFamily(font);
    }

    public String getSansSerifFontFamily() {
        return settings.getSansSerifFontFamily();
    }

    public void setCursiveFontFamily(String font) {
        settings.setCursiveFontFamily(font);
    }

    public String getCursiveFontFamily() {
        return settings.getCursiveFontFamily();
    }

    public void setFantasyFontFamily(String font) {
        settings.setFantasyFontFamily(font);
    }

    public String getFantasyFontFamily() {
        return settings.getFantasyFontFamily();
    }

    public void setFixedFontFamily(String font) {
        settings.setFixedFontFamily(font);
    }

    public String getFixedFontFamily() {
        return settings.getFixedFontFamily();
    }

    public void setMinimumFontSize(int size) {
        settings.setMinimumFontSize(size);
    }

    public int getMinimumFontSize() {
        return settings.getMinimumFontSize();
    }

    public void setMinimumLogicalFontSize(int size) {
        settings.setMinimumLogicalFontSize(size);
    }

    public int getMinimumLogicalFontSize() {
        return settings.getMinimumLogicalFontSize();
    }

    public void setDefaultFontSize(int size) {
        settings.setDefaultFontSize(size);
    }

    public int getDefaultFontSize() {
        return settings.getDefaultFontSize();
    }

    public void setDefaultFixedFontSize(int size) {
        settings.setDefaultFixedFontSize(size);
    }

    public int getDefaultFixedFontSize() {
        return settings.getDefaultFixedFontSize();
    }

    public boolean getLoadsImagesAutomatically() {
        return settings.getLoadsImagesAutomatically();
    }

    public boolean getMediaPlaybackRequiresUserGesture() {
        return settings.getMediaPlaybackRequiresUserGesture();
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return settings.getJavaScriptCanOpenWindowsAutomatically();
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public boolean getDatabaseEnabled() {
        return settings.getDatabaseEnabled();
    }

    public boolean getDomStorageEnabled() {
        return settings.getDomStorageEnabled();
    }

    public int getCacheMode() {
        return settings.getCacheMode();
    }

    public void setNeedInitialFocus(boolean flag) {
        settings.setNeedInitialFocus(flag);
    }

    public boolean supportZoom() {
        return settings.supportZoom();
    }

    public boolean getLoadWithOverviewMode() {
        return settings.getLoadWithOverviewMode();
    }

    public boolean getSaveFormData() {
        return settings.getSaveFormData();
    }

    public boolean getSavePassword() {
        return savePassword;
    }

    public String getDefaultTextEncodingName() {
        return settings.getDefaultTextEncodingName();
    }

    public int getMixedContentMode() {
        return settings.getMixedContentMode();
    }
}
