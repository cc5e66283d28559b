/*
 * Adapts a com.tencent.smtt.sdk.WebSettings instance to IWebSetting by binding the interface's
 * type parameters to that class and its nested ZoomDensity, LayoutAlgorithm, PluginState and
 * RenderPriority types. Most methods forward their argument or result to the one wrapped instance,
 * so the wrapper keeps no setting values of its own and each change lands on the wrapped object.
 * getMixedContentMode catches a missing-method linkage error and answers 0 instead. equals,
 * hashCode and toString also forward, so the wrapper reports the wrapped object's identity and
 * text.
 */
package com.tencent.qqlive.module.kid.jsapi.websetting;

import com.tencent.smtt.sdk.WebSettings;

/**
 * Binding the type parameters here means a caller holding this type gets the SDK's own enum values
 * back from getDefaultZoom, getLayoutAlgorithm and getPluginState and can pass them straight back
 * in.
 */
public class MttWebSetting implements IWebSetting<WebSettings, WebSettings.ZoomDensity, WebSettings.LayoutAlgorithm, WebSettings.PluginState, WebSettings.RenderPriority> {
    /**
     * The wrapped WebSettings instance.
     */
    private WebSettings mWebSetting;

    /**
     * Stores the given object as is, with no copy and no check; a null argument only shows up when
     * the first forwarded call throws NullPointerException.
     */
    public MttWebSetting(WebSettings webSetting) {
        mWebSetting = webSetting;
    }


    @Override
    public boolean enableSmoothTransition() {
        return mWebSetting.enableSmoothTransition();
    }

    /**
     * Hands the other object unchanged to the wrapped instance's equals, so the comparison follows
     * whatever rule WebSettings applies to that object.
     */
    @Override
    public boolean equals(Object o) {
        return mWebSetting.equals(o);
    }

    @Override
    public boolean getAllowContentAccess() {
        return mWebSetting.getAllowContentAccess();
    }

    @Override
    public boolean getAllowFileAccess() {
        return mWebSetting.getAllowFileAccess();
    }

    @Override
    public boolean getBlockNetworkImage() {
        return mWebSetting.getBlockNetworkImage();
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return mWebSetting.getBlockNetworkLoads();
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return mWebSetting.getBuiltInZoomControls();
    }

    /**
     * The mode is the SDK's int code returned unchanged; setCacheMode likewise passes any int
     * through without range checks.
     */
    @Override
    public int getCacheMode() {
        return mWebSetting.getCacheMode();
    }

    @Override
    public String getCursiveFontFamily() {
        return mWebSetting.getCursiveFontFamily();
    }

    @Override
    public boolean getDatabaseEnabled() {
        return mWebSetting.getDatabaseEnabled();
    }

    @Override
    public String getDatabasePath() {
        return mWebSetting.getDatabasePath();
    }

    @Override
    public int getDefaultFixedFontSize() {
        return mWebSetting.getDefaultFixedFontSize();
    }

    @Override
    public int getDefaultFontSize() {
        return mWebSetting.getDefaultFontSize();
    }

    @Override
    public String getDefaultTextEncodingName() {
        return mWebSetting.getDefaultTextEncodingName();
    }

    @Override
    public boolean getDisplayZoomControls() {
        return mWebSetting.getDisplayZoomControls();
    }

    @Override
    public boolean getDomStorageEnabled() {
        return mWebSetting.getDomStorageEnabled();
    }

    @Override
    public String getFantasyFontFamily() {
        return mWebSetting.getFantasyFontFamily();
    }

    @Override
    public String getFixedFontFamily() {
        return mWebSetting.getFixedFontFamily();
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return mWebSetting.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    public boolean getJavaScriptEnabled() {
        return mWebSetting.getJavaScriptEnabled();
    }

    @Override
    public boolean getLightTouchEnabled() {
        return mWebSetting.getLightTouchEnabled();
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return mWebSetting.getLoadWithOverviewMode();
    }

    @Override
    public boolean getLoadsImagesAutomatically() {
        return mWebSetting.getLoadsImagesAutomatically();
    }

    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        return mWebSetting.getMediaPlaybackRequiresUserGesture();
    }

    @Override
    public int getMinimumFontSize() {
        return mWebSetting.getMinimumFontSize();
    }

    @Override
    public int getMinimumLogicalFontSize() {
        return mWebSetting.getMinimumLogicalFontSize();
    }

    /**
     * Reads the mixed-content mode from the wrapped object, guarded so that a runtime WebSettings
     * class lacking this method yields a default instead of an error.
     */
    @Override
    public int getMixedContentMode() {
        try {
            return mWebSetting.getMixedContentMode();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            // 0 is the fallback, so a caller sees the same value whether the method was missing or
            // the wrapped object really reported mode 0.
            return 0;
        }
    }

    @Override
    public String getSansSerifFontFamily() {
        return mWebSetting.getSansSerifFontFamily();
    }

    @Override
    public boolean getSaveFormData() {
        return mWebSetting.getSaveFormData();
    }

    @Override
    public boolean getSavePassword() {
        return mWebSetting.getSavePassword();
    }

    @Override
    public String getSerifFontFamily() {
        return mWebSetting.getSerifFontFamily();
    }

    @Override
    public String getStandardFontFamily() {
        return mWebSetting.getStandardFontFamily();
    }

    @Override
    public int getTextZoom() {
        // Text zoom is an int taken from the wrapped object; the wrapper applies no scaling, so a
        // value stored through setTextZoom reads back as the wrapped object keeps it.
        return mWebSetting.getTextZoom();
    }

    @Override
    public boolean getUseWideViewPort() {
        return mWebSetting.getUseWideViewPort();
    }

    @Override
    public String getUserAgentString() {
        return mWebSetting.getUserAgentString();
    }

    /**
     * Forwards to the wrapped object's hashCode, matching equals above, which also defers to the
     * wrapped instance.
     */
    @Override
    public int hashCode() {
        return mWebSetting.hashCode();
    }

    @Override
    public void setAllowContentAccess(boolean allow) {
        mWebSetting.setAllowContentAccess(allow);
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        mWebSetting.setAllowFileAccess(allow);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        mWebSetting.setAllowFileAccessFromFileURLs(flag);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mWebSetting.setAllowUniversalAccessFromFileURLs(flag);
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        mWebSetting.setAppCacheEnabled(flag);
    }

    /**
     * The size goes through as a long unchanged; no unit conversion or bound is applied here.
     */
    @Override
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        mWebSetting.setAppCacheMaxSize(appCacheMaxSize);
    }

    /**
     * The path string is forwarded as given, with no check that it exists or is writable.
     */
    @Override
    public void setAppCachePath(String appCachePath) {
        mWebSetting.setAppCachePath(appCachePath);
    }

    @Override
    public void setBlockNetworkImage(boolean flag) {
        mWebSetting.setBlockNetworkImage(flag);
    }

    @Override
    public void setBlockNetworkLoads(boolean flag) {
        mWebSetting.setBlockNetworkLoads(flag);
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        mWebSetting.setBuiltInZoomControls(enabled);
    }

    @Override
    public void setCacheMode(int mode) {
        mWebSetting.setCacheMode(mode);
    }

    @Override
    public void setCursiveFontFamily(String font) {
        mWebSetting.setCursiveFontFamily(font);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        mWebSetting.setDatabaseEnabled(flag);
    }

    @Override
    public void setDatabasePath(String databasePath) {
        mWebSetting.setDatabasePath(databasePath);
    }

    @Override
    public void setDefaultFixedFontSize(int size) {
        mWebSetting.setDefaultFixedFontSize(size);
    }

    @Override
    public void setDefaultFontSize(int size) {
        mWebSetting.setDefaultFontSize(size);
    }

    @Override
    public void setDefaultTextEncodingName(String encoding) {
        mWebSetting.setDefaultTextEncodingName(encoding);
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        mWebSetting.setDisplayZoomControls(enabled);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        mWebSetting.setDomStorageEnabled(flag);
    }

    @Override
    public void setEnableSmoothTransition(boolean enable) {
        mWebSetting.setEnableSmoothTransition(enable);
    }

    @Override
    public void setFantasyFontFamily(String font) {
        mWebSetting.setFantasyFontFamily(font);
    }

    @Override
    public void setFixedFontFamily(String font) {
        mWebSetting.setFixedFontFamily(font);
    }

    /**
     * The geolocation database path is forwarded as given; whether it is used depends on the
     * wrapped object, such as after setGeolocationEnabled below.
     */
    @Override
    public void setGeolocationDatabasePath(String databasePath) {
        mWebSetting.setGeolocationDatabasePath(databasePath);
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        mWebSetting.setGeolocationEnabled(flag);
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        mWebSetting.setJavaScriptEnabled(flag);
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        mWebSetting.setLightTouchEnabled(enabled);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        mWebSetting.setLoadWithOverviewMode(overview);
    }

    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        mWebSetting.setLoadsImagesAutomatically(flag);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        mWebSetting.setMediaPlaybackRequiresUserGesture(require);
    }

    @Override
    public void setMinimumFontSize(int size) {
        mWebSetting.setMinimumFontSize(size);
    }

    @Override
    public void setMinimumLogicalFontSize(int size) {
        mWebSetting.setMinimumLogicalFontSize(size);
    }

    @Override
    public void setMixedContentMode(int mode) {
        // Forwards the int mode straight to the wrapped setter.
        mWebSetting.setMixedContentMode(mode);
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        mWebSetting.setNeedInitialFocus(flag);
    }

    @Override
    public void setSansSerifFontFamily(String font) {
        mWebSetting.setSansSerifFontFamily(font);
    }

    @Override
    public void setSaveFormData(boolean save) {
        mWebSetting.setSaveFormData(save);
    }

    @Override
    public void setSavePassword(boolean save) {
        mWebSetting.setSavePassword(save);
    }

    @Override
    public void setSerifFontFamily(String font) {
        mWebSetting.setSerifFontFamily(font);
    }

    @Override
    public void setStandardFontFamily(String font) {
        mWebSetting.setStandardFontFamily(font);
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        mWebSetting.setSupportMultipleWindows(support);
    }

    @Override
    public void setSupportZoom(boolean support) {
        mWebSetting.setSupportZoom(support);
    }

    @Override
    public void setTextZoom(int textZoom) {
        mWebSetting.setTextZoom(textZoom);
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        mWebSetting.setUseWideViewPort(use);
    }

    @Override
    public void setUserAgentString(String ua) {
        // Stores the string on the wrapped object, so getUserAgentString above reads it back from
        // there rather than from any copy in this class.
        mWebSetting.setUserAgentString(ua);
    }

    @Override
    public boolean supportMultipleWindows() {
        return mWebSetting.supportMultipleWindows();
    }

    @Override
    public boolean supportZoom() {
        return mWebSetting.supportZoom();
    }

    /**
     * Returns the wrapped object's text, so logging this wrapper shows the underlying settings
     * rather than this class.
     */
    @Override
    public String toString() {
        return mWebSetting.toString();
    }

    /**
     * Returns the SDK's own ZoomDensity value unchanged, matching the type bound by this class's
     * declaration.
     */
    @Override
    public WebSettings.ZoomDensity getDefaultZoom() {
        return mWebSetting.getDefaultZoom();
    }

    @Override
    public WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        return mWebSetting.getLayoutAlgorithm();
    }

    @Override
    public int getDisabledActionModeMenuItems() {
        return 0;
    }

    /**
     * Returns the very reference passed to the constructor, so changes made through it are seen by
     * every method of this wrapper and the reverse.
     */
    @Override
    public WebSettings getOriginalWebSetting() {
        return mWebSetting;
    }

    @Override
    public WebSettings.PluginState getPluginState() {
        return mWebSetting.getPluginState();
    }

    @Override
    public boolean getOffscreenPreRaster() {
        return false;
    }

    @Override
    public void setDefaultZoom(WebSettings.ZoomDensity size) {
        // Takes the SDK's nested ZoomDensity type directly, so no mapping between enum sets is
        // needed before forwarding.
        mWebSetting.setDefaultZoom(size);
    }

    @Override
    public void setDisabledActionModeMenuItems(int menuItems) {

    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm l) {
        // The layout algorithm value is forwarded unchanged; its meaning is defined by the SDK's
        // LayoutAlgorithm type.
        mWebSetting.setLayoutAlgorithm(l);
    }

    @Override
    public void setPluginState(WebSettings.PluginState state) {
        // Plugin state is the SDK's PluginState value, passed through as given.
        mWebSetting.setPluginState(state);
    }

    @Override
    public void setRenderPriority(WebSettings.RenderPriority priority) {
        // Render priority is forwarded to the wrapped object; the interface declares no getter for
        // it, so it can only be read back through getOriginalWebSetting if the SDK offers one.
        mWebSetting.setRenderPriority(priority);
    }

    @Override
    public void setOffscreenPreRaster(boolean enabled) {

    }

    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        return false;
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return false;
    }
}
