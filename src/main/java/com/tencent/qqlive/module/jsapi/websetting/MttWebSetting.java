/*
 * Adapts a smtt SDK WebSettings object to the generic IWebSetting interface by holding one wrapped
 * instance and forwarding nearly every getter and setter to it unchanged. The type parameters bind
 * the interface's zoom-density, layout, plugin-state and render-priority types to the SDK's own
 * nested types, so values from callers pass straight through with no conversion. A few members
 * never touch the wrapped object and return fixed values instead, and getMixedContentMode
 * tolerates an SDK that lacks that method. getOriginalWebSetting hands back the wrapped instance
 * for settings the interface does not cover.
 */
package com.tencent.qqlive.module.jsapi.websetting;

import com.tencent.qqlive.module.kid.jsapi.websetting.IWebSetting;
import com.tencent.smtt.sdk.WebSettings;

public class MttWebSetting implements IWebSetting<WebSettings, WebSettings.ZoomDensity, WebSettings.LayoutAlgorithm,
        WebSettings.PluginState, WebSettings.RenderPriority> {
    /**
     * The single settings object that every forwarding method reads and writes; it is never
     * reassigned after construction.
     */
    private WebSettings mWebSetting;
    /**
     * webSettings must not be null for any forwarding method to work; only the members with fixed
     * results never touch it.
     */
    public MttWebSetting(WebSettings webSettings) {
        mWebSetting = webSettings;
    }

    /**
     * Forwards smooth-transition control, which this interface exposes as a getter and setter
     * pair.
     */
    @Override
    public void setEnableSmoothTransition(boolean enable) {
        mWebSetting.setEnableSmoothTransition(enable);
    }

    @Override
    public boolean enableSmoothTransition() {
        return mWebSetting.enableSmoothTransition();
    }

    // 以下方法直接调用

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped settings object against o directly, so the result is whatever that
        // object's equals returns for o, not a comparison between two wrappers.
        return mWebSetting.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses the wrapped object's hash, matching how equals delegates.
        return mWebSetting.hashCode();
    }

    @Override
    public String toString() {
        // Prints the wrapped object, so log output shows the SDK settings rather than this
        // wrapper.
        return mWebSetting.toString();
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        // File and content access flags go to the wrapped settings and are read back from it.
        mWebSetting.setAllowFileAccess(allow);
    }

    @Override
    public boolean getAllowFileAccess() {
        return mWebSetting.getAllowFileAccess();
    }

    @Override
    public void setAllowContentAccess(boolean allow) {
        mWebSetting.setAllowContentAccess(allow);
    }

    @Override
    public boolean getAllowContentAccess() {
        return mWebSetting.getAllowContentAccess();
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        // The flag reaches the wrapped settings, but the getter below never reads it back, so it
        // reports false whatever was set here.
        mWebSetting.setAllowFileAccessFromFileURLs(flag);
    }

    // 未代理到内核，固定返回false
    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        return false;
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        // Same pattern as the file-URL flag above: set on the wrapped object, reported as false by
        // the getter.
        mWebSetting.setAllowUniversalAccessFromFileURLs(flag);
    }

    // 未代理到内核，固定返回false
    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return false;
    }

    /**
     * Does nothing; the wrapped settings are not changed and the getter always reports false.
     */
    @Override
    public void setOffscreenPreRaster(boolean enable) {

    }

    @Override
    public boolean getOffscreenPreRaster() {
        return false;
    }

    /**
     * Zoom-control flags pass through both ways, so what the getters return is whatever the
     * wrapped settings hold.
     */
    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        mWebSetting.setBuiltInZoomControls(enabled);
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return mWebSetting.getBuiltInZoomControls();
    }


    @Override
    public void setDisplayZoomControls(boolean enabled) {
        mWebSetting.setDisplayZoomControls(enabled);
    }

    @Override
    public boolean getDisplayZoomControls() {
        return mWebSetting.getDisplayZoomControls();
    }

    /**
     * Network blocking flags for all loads and for images are kept only in the wrapped settings.
     */
    @Override
    public void setBlockNetworkLoads(boolean flag) {
        mWebSetting.setBlockNetworkLoads(flag);
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return mWebSetting.getBlockNetworkLoads();
    }

    @Override
    public void setBlockNetworkImage(boolean flag) {
        mWebSetting.setBlockNetworkImage(flag);
    }

    @Override
    public boolean getBlockNetworkImage() {
        return mWebSetting.getBlockNetworkImage();
    }


    /**
     * Takes and returns the SDK's own ZoomDensity type, bound through the class's type parameters.
     */
    @Override
    public WebSettings.ZoomDensity getDefaultZoom() {
        return mWebSetting.getDefaultZoom();
    }

    @Override
    public void setDefaultZoom(WebSettings.ZoomDensity zoom) {
        mWebSetting.setDefaultZoom(zoom);
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        mWebSetting.setLightTouchEnabled(enabled);
    }

    @Override
    public boolean getLightTouchEnabled() {
        return mWebSetting.getLightTouchEnabled();
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        mWebSetting.setUseWideViewPort(use);
    }

    @Override
    public boolean getUseWideViewPort() {
        return mWebSetting.getUseWideViewPort();
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        mWebSetting.setSupportMultipleWindows(support);
    }

    @Override
    public boolean supportMultipleWindows() {
        return mWebSetting.supportMultipleWindows();
    }

    /**
     * Layout algorithm values are SDK types and are passed on without mapping.
     */
    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm l) {
        mWebSetting.setLayoutAlgorithm(l);
    }

    @Override
    public WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        return mWebSetting.getLayoutAlgorithm();
    }

    /**
     * Each font family setter and getter forwards the name string as given; no check is made here.
     */
    @Override
    public void setStandardFontFamily(String font) {
        mWebSetting.setStandardFontFamily(font);
    }

    @Override
    public String getStandardFontFamily() {
        return mWebSetting.getStandardFontFamily();
    }


    @Override
    public void setSerifFontFamily(String font) {
        mWebSetting.setSerifFontFamily(font);
    }


    @Override
    public String getSerifFontFamily() {
        return mWebSetting.getSerifFontFamily();
    }


    @Override
    public void setSansSerifFontFamily(String font) {
        mWebSetting.setSansSerifFontFamily(font);
    }


    @Override
    public String getSansSerifFontFamily() {
        return mWebSetting.getSansSerifFontFamily();
    }


    @Override
    public void setCursiveFontFamily(String font) {
        mWebSetting.setCursiveFontFamily(font);
    }


    @Override
    public String getCursiveFontFamily() {
        return mWebSetting.getCursiveFontFamily();
    }


    @Override
    public void setFantasyFontFamily(String font) {
        mWebSetting.setFantasyFontFamily(font);
    }


    @Override
    public String getFantasyFontFamily() {
        return mWebSetting.getFantasyFontFamily();
    }


    @Override
    public void setFixedFontFamily(String font) {
        mWebSetting.setFixedFontFamily(font);
    }


    @Override
    public String getFixedFontFamily() {
        return mWebSetting.getFixedFontFamily();
    }


    /**
     * Ignores menuItems; the getter below always returns 0, whatever was passed.
     */
    @Override
    public void setDisabledActionModeMenuItems(int menuItems) {
    }


    @Override
    public int getDisabledActionModeMenuItems() {
        return 0;
    }


    /**
     * Font sizes are forwarded as given, with no range check in this class.
     */
    @Override
    public void setMinimumFontSize(int size) {
        mWebSetting.setMinimumFontSize(size);
    }


    @Override
    public int getMinimumFontSize() {
        return mWebSetting.getMinimumFontSize();
    }


    @Override
    public void setMinimumLogicalFontSize(int size) {
        mWebSetting.setMinimumLogicalFontSize(size);
    }


    @Override
    public int getMinimumLogicalFontSize() {
        return mWebSetting.getMinimumLogicalFontSize();
    }


    @Override
    public void setDefaultFontSize(int size) {
        mWebSetting.setDefaultFontSize(size);
    }


    @Override
    public int getDefaultFontSize() {
        return mWebSetting.getDefaultFontSize();
    }


    @Override
    public void setDefaultFixedFontSize(int size) {
        mWebSetting.setDefaultFixedFontSize(size);
    }


    @Override
    public int getDefaultFixedFontSize() {
        return mWebSetting.getDefaultFixedFontSize();
    }


    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        mWebSetting.setLoadsImagesAutomatically(flag);
    }


    @Override
    public boolean getLoadsImagesAutomatically() {
        return mWebSetting.getLoadsImagesAutomatically();
    }


    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        mWebSetting.setMediaPlaybackRequiresUserGesture(require);
    }


    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        return mWebSetting.getMediaPlaybackRequiresUserGesture();
    }


    /**
     * JavaScript enabling and automatic window opening are forwarded in both directions.
     */
    @Override
    public void setJavaScriptEnabled(boolean flag) {
        mWebSetting.setJavaScriptEnabled(flag);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(flag);
    }


    @Override
    public boolean getJavaScriptEnabled() {
        return mWebSetting.getJavaScriptEnabled();
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return mWebSetting.getJavaScriptCanOpenWindowsAutomatically();
    }


    /**
     * Plugin state uses the SDK's PluginState type from the type parameters.
     */
    @Override
    public void setPluginState(WebSettings.PluginState state) {
        mWebSetting.setPluginState(state);
    }


    @Override
    public WebSettings.PluginState getPluginState() {
        return mWebSetting.getPluginState();
    }

    /**
     * Render priority can only be set; this class forwards no getter for it.
     */
    @Override
    public void setRenderPriority(WebSettings.RenderPriority priority) {
        mWebSetting.setRenderPriority(priority);
    }


    /**
     * Database path and enable flag are both read back from the wrapped settings.
     */
    @Override
    public void setDatabasePath(String path) {
        mWebSetting.setDatabasePath(path);
    }


    @Override
    public String getDatabasePath() {
        return mWebSetting.getDatabasePath();
    }


    @Override
    public void setDatabaseEnabled(boolean flag) {
        mWebSetting.setDatabaseEnabled(flag);
    }


    @Override
    public boolean getDatabaseEnabled() {
        return mWebSetting.getDatabaseEnabled();
    }


    @Override
    public void setDomStorageEnabled(boolean flag) {
        mWebSetting.setDomStorageEnabled(flag);
    }


    @Override
    public boolean getDomStorageEnabled() {
        return mWebSetting.getDomStorageEnabled();
    }


    /**
     * Geolocation settings are forwarded one way only; no matching getters are forwarded here.
     */
    @Override
    public void setGeolocationDatabasePath(String path) {
        mWebSetting.setGeolocationDatabasePath(path);
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        mWebSetting.setGeolocationEnabled(flag);
    }

    /**
     * App-cache path, enable flag and maximum size are likewise set-only through this wrapper.
     */
    @Override
    public void setAppCachePath(String path) {
        mWebSetting.setAppCachePath(path);
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        mWebSetting.setAppCacheEnabled(flag);
    }

    @Override
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        mWebSetting.setAppCacheMaxSize(appCacheMaxSize);
    }


    /**
     * The cache mode integer is passed through unchanged, with no check here on the values used.
     */
    @Override
    public void setCacheMode(int mode) {
        mWebSetting.setCacheMode(mode);
    }


    @Override
    public int getCacheMode() {
        return mWebSetting.getCacheMode();
    }


    /**
     * User agent string is read from and written to the wrapped settings.
     */
    @Override
    public String getUserAgentString() {
        return mWebSetting.getUserAgentString();
    }


    @Override
    public void setUserAgentString(String ua) {
        mWebSetting.setUserAgentString(ua);
    }


    @Override
    public void setNeedInitialFocus(boolean flag) {
        mWebSetting.setNeedInitialFocus(flag);
    }


    /**
     * Zoom support, overview mode, form data and password saving all forward straight to the
     * wrapped settings.
     */
    @Override
    public void setSupportZoom(boolean support) {
        mWebSetting.setSupportZoom(support);
    }


    @Override
    public boolean supportZoom() {
        return mWebSetting.supportZoom();
    }


    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        mWebSetting.setLoadWithOverviewMode(overview);
    }


    @Override
    public boolean getLoadWithOverviewMode() {
        return mWebSetting.getLoadWithOverviewMode();
    }


    @Override
    public void setSaveFormData(boolean save) {
        mWebSetting.setSaveFormData(save);
    }


    @Override
    public boolean getSaveFormData() {
        return mWebSetting.getSaveFormData();
    }


    @Override
    public void setSavePassword(boolean save) {
        mWebSetting.setSavePassword(save);
    }


    @Override
    public boolean getSavePassword() {
        return mWebSetting.getSavePassword();
    }

    /**
     * Text zoom is passed as the same integer in both directions.
     */
    @Override
    public void setTextZoom(int textZoom) {
        mWebSetting.setTextZoom(textZoom);
    }

    @Override
    public int getTextZoom() {
        return mWebSetting.getTextZoom();
    }

    @Override
    public void setDefaultTextEncodingName(String encoding) {
        mWebSetting.setDefaultTextEncodingName(encoding);
    }

    @Override
    public String getDefaultTextEncodingName() {
        return mWebSetting.getDefaultTextEncodingName();
    }

    /**
     * Unlike the getter below, the setter catches nothing, so an SDK without this method raises
     * the error to the caller.
     */
    @Override
    public void setMixedContentMode(int mode) {
        mWebSetting.setMixedContentMode(mode);
    }

    /**
     * Only NoSuchMethodError is caught; any other error from the SDK call still reaches the
     * caller.
     */
    @Override
    public int getMixedContentMode() {
        // 内核中缺少该方法时返回0
        try {
            return mWebSetting.getMixedContentMode();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the same instance given to the constructor, so changes made on it are seen through
     * this wrapper too.
     */
    @Override
    public WebSettings getOriginalWebSetting() {
        return mWebSetting;
    }
}
