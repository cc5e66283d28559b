/*
 * Adapts the platform android.webkit.WebSettings to the IWebSetting interface by binding that
 * interface's type parameters to WebSettings and its ZoomDensity, LayoutAlgorithm, PluginState and
 * RenderPriority enums. The constructor stores one WebSettings reference, and nearly every method
 * forwards straight to it, so the wrapper keeps no settings state of its own and reads always come
 * back from the platform object. A few members check the API level or catch NoSuchMethodError,
 * returning 0 or false or skipping the call, so older devices get a default instead of an error.
 * equals, hashCode and toString also delegate, and getOriginalWebSetting hands out the wrapped
 * instance for direct use.
 */
package com.tencent.qqlive.module.kid.jsapi.websetting;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;

/**
 * The five type arguments fix what the interface's generic methods take and return:
 * getOriginalWebSetting yields WebSettings, and the zoom, layout, plugin and render-priority
 * methods use the platform enums directly, with no conversion step.
 */
public class SysWebSetting implements IWebSetting<WebSettings
        ,WebSettings.ZoomDensity
        , WebSettings.LayoutAlgorithm
        , WebSettings.PluginState
        , WebSettings.RenderPriority> {

    /**
     * Assigned only in the constructor and dereferenced by every forwarding method, so a null
     * passed in surfaces as a NullPointerException on the first delegated call, not at
     * construction.
     */
    private WebSettings mWebSetting;

    /**
     * Stores the caller's object by reference with no null check, so changes made through this
     * wrapper and changes made directly on the passed WebSettings are the same changes.
     */
    public SysWebSetting(WebSettings webSetting) {
        mWebSetting = webSetting;
    }

    @Override
    public boolean enableSmoothTransition() {
        return mWebSetting.enableSmoothTransition();
    }

    /**
     * The argument is passed through unchanged, so the result is whatever the wrapped object's
     * equals gives for o; when o is another SysWebSetting, it is compared as the wrapper object
     * itself, not through its wrapped settings.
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
    public boolean getAllowFileAccessFromFileURLs() {
        return mWebSetting.getAllowFileAccessFromFileURLs();
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return mWebSetting.getAllowUniversalAccessFromFileURLs();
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

    /**
     * Below API 24 the platform call is not attempted and 0 is returned, so on an API 23 device
     * this reads 0 even after setDisabledActionModeMenuItems was called with a nonzero value.
     */
    @Override
    public int getDisabledActionModeMenuItems() {
        // The check runs before the call, so the wrapped object is never asked for this value on a
        // platform below 24.
        if(Build.VERSION.SDK_INT >= 24){
            return mWebSetting.getDisabledActionModeMenuItems();
        }
        return 0;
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
     * No API-level check here; the call is simply attempted and the outcome depends on whether the
     * platform provides the method.
     */
    @Override
    public int getMixedContentMode() {
        // When the runtime lacks getMixedContentMode, the NoSuchMethodError is caught, its stack
        // trace is printed, and execution falls through to return 0.
        try {
            return mWebSetting.getMixedContentMode();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Reached only after the caught error, so 0 means either a platform value of 0 or an
        // unavailable method; callers cannot tell the two apart.
        return 0;
    }

    /**
     * Guarded twice: below API 23 the call is skipped, and at 23 or above a NoSuchMethodError is
     * still caught; both paths end at return false.
     */
    @Override
    public boolean getOffscreenPreRaster() {
        try {
            // Example: on API 22 this condition is false, nothing is called, and false is returned
            // even if setOffscreenPreRaster(true) was attempted earlier.
            if(android.os.Build.VERSION.SDK_INT >= 23){
                return mWebSetting.getOffscreenPreRaster();
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return false;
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
     * Delegates like equals, so the hash is that of the wrapped WebSettings, and two wrappers of
     * the same instance hash alike.
     */
    @Override
    public int hashCode() {
        return mWebSetting.hashCode();
    }

    /**
     * Setters write straight through to the platform object; nothing is cached here, so a
     * following getter reads whatever the platform stored, including any adjustment it made to the
     * value.
     */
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

    @Override
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        mWebSetting.setAppCacheMaxSize(appCacheMaxSize);
    }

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
    public void setCursiveFontFamily(String cursiveFontFamily) {
        mWebSetting.setCursiveFontFamily(cursiveFontFamily);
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

    /**
     * On platforms below API 24 the value is dropped without any signal, and
     * getDisabledActionModeMenuItems then keeps returning 0.
     */
    @Override
    public void setDisabledActionModeMenuItems(int menuItems) {
        if(Build.VERSION.SDK_INT >= 24){
            mWebSetting.setDisabledActionModeMenuItems(menuItems);
        }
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
    public void setFantasyFontFamily(String fantasyFontFamily) {
        mWebSetting.setFantasyFontFamily(fantasyFontFamily);
    }

    @Override
    public void setFixedFontFamily(String fixedFontFamily) {
        mWebSetting.setFixedFontFamily(fixedFontFamily);
    }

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

    /**
     * Forwarded as given; the mode value is not checked here, so its meaning and range are
     * whatever WebSettings accepts.
     */
    @Override
    public void setMixedContentMode(int mode) {
        mWebSetting.setMixedContentMode(mode);
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        mWebSetting.setNeedInitialFocus(flag);
    }

    /**
     * Below API 23 the request is ignored, matching the getter, which reports false on those
     * versions.
     */
    @Override
    public void setOffscreenPreRaster(boolean enabled) {
        // The level check keeps the platform method from being invoked on versions below 23.
        if(android.os.Build.VERSION.SDK_INT >= 23){
            mWebSetting.setOffscreenPreRaster(enabled);
        }
    }

    @Override
    public void setSansSerifFontFamily(String sansSerifFontFamily) {
        mWebSetting.setSansSerifFontFamily(sansSerifFontFamily);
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
    public void setSerifFontFamily(String serifFontFamily) {
        mWebSetting.setSerifFontFamily(serifFontFamily);
    }

    @Override
    public void setStandardFontFamily(String fontFamily) {
        mWebSetting.setStandardFontFamily(fontFamily);
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        mWebSetting.setSupportMultipleWindows(support);
    }

    @Override
    public void setSupportZoom(boolean support) {
        mWebSetting.setSupportZoom(support);
    }

    /**
     * The value is not clamped or validated here, so any int reaches WebSettings as passed.
     */
    @Override
    public void setTextZoom(int textZoom) {
        mWebSetting.setTextZoom(textZoom);
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        mWebSetting.setUseWideViewPort(use);
    }

    /**
     * The string is handed over as given, with no merging with the current agent string;
     * getUserAgentString reads back what the platform holds afterwards.
     */
    @Override
    public void setUserAgentString(String ua) {
        mWebSetting.setUserAgentString(ua);
    }

    @Override
    public boolean supportMultipleWindows() {
        return  mWebSetting.supportMultipleWindows();
    }

    @Override
    public boolean supportZoom() {
        return mWebSetting.supportZoom();
    }

    /**
     * Returns the wrapped object's text, so logging this wrapper shows the platform settings'
     * representation and not this class.
     */
    @Override
    public String toString() {
        return mWebSetting.toString();
    }
    /**
     * Returns the platform enum unchanged because the class binds the interface's zoom type to
     * WebSettings.ZoomDensity.
     */
    @Override
    public ZoomDensity getDefaultZoom() {
        return mWebSetting.getDefaultZoom();
    }

    @Override
    public LayoutAlgorithm getLayoutAlgorithm() {
        return mWebSetting.getLayoutAlgorithm();
    }

    /**
     * Returns the same reference given to the constructor, so settings changed through the result
     * are seen by every getter of this wrapper.
     */
    @Override
    public WebSettings getOriginalWebSetting() {
        return mWebSetting;
    }

    @Override
    public PluginState getPluginState() {
        return mWebSetting.getPluginState();
    }

    /**
     * The platform enum value is forwarded unchanged, with no mapping between enum types.
     */
    @Override
    public void setDefaultZoom(ZoomDensity zoom) {
        mWebSetting.setDefaultZoom(zoom);
    }

    @Override
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        mWebSetting.setLayoutAlgorithm(algorithm);
    }

    @Override
    public void setPluginState(PluginState state) {
        mWebSetting.setPluginState(state);
    }

    /**
     * Write-only here: the interface as implemented offers no getter for render priority, so the
     * value set cannot be read back through this wrapper.
     */
    @Override
    public void setRenderPriority(RenderPriority priority) {
        mWebSetting.setRenderPriority(priority);
    }
}
