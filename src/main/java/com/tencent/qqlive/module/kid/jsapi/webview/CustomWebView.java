/*
 * Wraps one of two browser engines, the platform android.webkit.WebView or the
 * com.tencent.smtt.sdk WebView, in a FrameLayout and forwards a WebView-like API to whichever
 * engine mCoreType selects. Construction resolves the core type, asks the loadJsApiInterface hook
 * for a BaseJsApi, creates the matching child view and, when an API object exists, installs an
 * injected chrome client that exposes it under the name "TenvideoJSBridge". Most public methods
 * compare getCoreType() with CORE_TYPE_MTT and call the same method on mMttWebView, otherwise on
 * mSysWebView, returning false, 0 or null when that child is null. Clients passed to the setters
 * are remembered so attachMttWebView and attachSysWebView can reapply them to a replacement child,
 * and destroy drops them before tearing down the active child.
 */
package com.tencent.qqlive.module.kid.jsapi.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Picture;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.kid.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.kid.jsapi.websetting.IWebSetting;
import com.tencent.qqlive.module.kid.jsapi.websetting.MttWebSetting;
import com.tencent.qqlive.module.kid.jsapi.websetting.SysWebSetting;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class CustomWebView extends FrameLayout {

    /**
     * Sentinel for "no core chosen"; initWebView replaces it with defaultCoreType, so after
     * construction it remains only if defaultCoreType itself holds this value.
     */
    public static final int CORE_TYPE_NULL = -1;

    /**
     * Selects the platform android.webkit.WebView child; the forwarding methods also take this
     * branch for any mCoreType that is not CORE_TYPE_MTT.
     */
    public static final int CORE_TYPE_SYSTEM = 0;

    /**
     * Selects the com.tencent.smtt.sdk WebView child.
     */
    public static final int CORE_TYPE_MTT = 1;

    /**
     * When false, destroy wipes the active child's cache and history and deletes the webview
     * databases, and initWebSetting picks LOAD_NO_CACHE; when true, cached content is kept and
     * LOAD_DEFAULT is used.
     */
    protected boolean mUseCache = false;

    /**
     * The three directory names below are resolved through Context.getDir with mode 0 (private to
     * the app) in initWebSetting to get paths for the app cache, web databases and geolocation
     * data.
     */
    private static final String APP_CACHE_PATH = "appcache";

    private static final String DATABASE_PATH = "databases";

    private static final String GEO_LOCATION_PATH = "geolocation";

    /**
     * Database file names removed by clearWebViewCache through Context.deleteDatabase during
     * destroy.
     */
    private static final String WEBVIEW_CACHE_DATABASE = "webviewCache.db";

    private static final String WEBVIEW_DATABASE = "webview.db";

    /**
     * Set by initWebView or attachMttWebView; the forwarding methods read it only while mCoreType
     * is CORE_TYPE_MTT.
     */
    private WebView mMttWebView;

    /**
     * Last clients given to the smtt setters, or created by initWebView and setJsApiInterface;
     * kept so attachMttWebView can put them on a new child, and nulled by destroy.
     */
    private WebChromeClient mMttChromeClient;

    private WebViewClient mMttWebViewClient;

    /**
     * Same role for the platform child; attachSysWebView reapplies these two.
     */
    private android.webkit.WebChromeClient mSysChromeClient;

    private android.webkit.WebViewClient mSysWebViewClient;

    /**
     * Decides which child each forwarding method talks to; set during construction and switched by
     * the two attach methods.
     */
    private int mCoreType = CORE_TYPE_NULL;

    /**
     * API object exposed to pages; comes from loadJsApiInterface at construction or from
     * setJsApiInterface later, and is attached again whenever an injected chrome client is
     * installed.
     */
    private BaseJsApi mWebAppInterface;

    private android.webkit.WebView mSysWebView;

    private static final String Tag = "CustomWebView";

    /**
     * Gates the Log.e warnings about core switches and chrome-client replacement; being static, it
     * applies to every instance at once.
     */
    public static boolean sIsDebug = true;

    /**
     * Fallback used by initWebView only when neither the XML attribute nor the constructor
     * argument picks a core; changing it affects views created afterwards, not existing ones.
     */
    public static int  defaultCoreType = CORE_TYPE_SYSTEM;

    /**
     * Constructors that pass CORE_TYPE_NULL leave the choice to the XML attribute and then to
     * defaultCoreType.
     */
    public CustomWebView(Context context) {
        super(context);
        initView(context, null, CORE_TYPE_NULL);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, CORE_TYPE_NULL);
    }

    /**
     * An explicit CORE_TYPE_SYSTEM or CORE_TYPE_MTT wins; any other value falls back to
     * defaultCoreType because no attributes are given.
     */
    public CustomWebView(Context context, int coreType) {
        super(context);
        initView(context, null, coreType);
    }


    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, CORE_TYPE_NULL);
    }

    /**
     * The listener reaches the child only when it is one of this package's custom subclasses; a
     * plain WebView handed to an attach method is skipped without error.
     */
    public void addOnTouchListener(View.OnTouchListener listener) {
        if (getCoreType() == CORE_TYPE_MTT) {
            if (mMttWebView != null && mMttWebView instanceof CustomMttWebView) {
                ((CustomMttWebView) mMttWebView).addOnTouchListener(listener);
            }
        } else {
            if (mSysWebView != null && mSysWebView instanceof CustomSysWebView) {
                ((CustomSysWebView) mSysWebView).addOnTouchListener(listener);
            }
        }
    }
    /**
     * Swaps in a caller-built smtt WebView: all current children are removed, mCoreType becomes
     * CORE_TYPE_MTT, and the stored smtt clients are reapplied so handlers set earlier keep
     * working. A null argument changes nothing. removeAllViews only detaches the old platform
     * child, and mSysWebView still references it. addView without params sizes the child by its
     * own params or the FrameLayout defaults.
     */
    public void attachMttWebView(WebView webView) {
        if (webView != null) {
            // The check runs before mCoreType is reassigned, so it still sees the old core.
            if (sIsDebug && getCoreType() == CORE_TYPE_SYSTEM) {
                Log.e(Tag, " attachMttWebView() will switch coreType to X5 ");
            }
            mMttWebView = webView;
            removeAllViews();
            addView(mMttWebView);
            mCoreType = CORE_TYPE_MTT;
            if (mMttChromeClient != null) {
                mMttWebView.setWebChromeClient(mMttChromeClient);
            }
            if (mMttWebViewClient != null) {
                mMttWebView.setWebViewClient(mMttWebViewClient);
            }
        }
    }

    /**
     * Mirror of attachMttWebView for a platform WebView: children removed, mCoreType set to
     * CORE_TYPE_SYSTEM, stored platform clients reapplied; null is ignored.
     */
    public void attachSysWebView(android.webkit.WebView webView) {
        if (webView != null) {
            mSysWebView = webView;
            removeAllViews();
            addView(mSysWebView);
            mCoreType = CORE_TYPE_SYSTEM;
            if(mSysChromeClient != null){
                mSysWebView.setWebChromeClient(mSysChromeClient);
            }
            if (mSysWebViewClient != null) {
                mSysWebView.setWebViewClient(mSysWebViewClient);
            }
            if (sIsDebug && getCoreType() == CORE_TYPE_MTT) {
                Log.e(Tag, " attachSysWebView() will switch coreType to system webview ");
            }
        }
    }

    /**
     * Pattern shared by the forwarding methods below: test the core, call the child, and fall
     * through to a neutral value (false here) when the selected child is null.
     */
    public boolean canGoBack() {
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.canGoBack();
            }
        }else{
            if(mSysWebView != null){
               return mSysWebView.canGoBack();
            }
        }
        return false;
    }

    /**
     * The step count passes unchanged; for example -2 asks whether history can move two entries
     * back.
     */
    public boolean canGoBackOrForward(int currentIndex){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.canGoBackOrForward(currentIndex);
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.canGoBackOrForward(currentIndex);
            }
        }
        return false;
    }

    public boolean canGoForward(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.canGoForward();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.canGoForward();
            }
        }
        return false;
    }

    public boolean canZoomIn(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.canZoomIn();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.canZoomIn();
            }
        }
        return false;
    }

    public boolean canZoomOut(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.canZoomOut();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.canZoomOut();
            }
        }
        return false;
    }

    /**
     * Returns null when no child exists for the current core.
     */
    public Picture capturePicture(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.capturePicture();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.capturePicture();
            }
        }
        return null;
    }

    /**
     * true also removes disk-cached files, not only the in-memory cache; destroy calls this with
     * true.
     */
    public void clearCache(boolean includeDiskFiles){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.clearCache(includeDiskFiles);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.clearCache(includeDiskFiles);
            }
        }
    }

    public void clearFormData(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.clearFormData();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.clearFormData();
            }
        }
    }

    /**
     * destroy calls this as part of the no-cache teardown, while the child is still alive.
     */
    public void clearHistory(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.clearHistory();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.clearHistory();
            }
        }
    }

    public void clearSslPreferences(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.clearSslPreferences();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.clearSslPreferences();
            }
        }
    }

    public void clearView(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.clearView();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.clearView();
            }
        }
    }

    /**
     * Overridden to advance the child's scroll instead of the frame's own; super is not called, so
     * the FrameLayout computes no scroll of its own here.
     */
    @Override
    public void computeScroll(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.computeScroll();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.computeScroll();
            }
        }
    }

    /**
     * Order matters: stored clients are dropped first so a later attach cannot reapply them, the
     * cache and history are cleared while the child is still alive because those calls forward to
     * it, and only then is the active child destroyed. With mUseCache true, the cache and
     * databases survive. Only the child for the current core is destroyed.
     */
    public void destroy(){
        mMttWebViewClient = null;
        mSysWebViewClient = null;
        mMttChromeClient = null;
        mSysChromeClient = null;

        if(!mUseCache) {
            clearCache(true);
            clearHistory();
            clearWebViewCache();
        }
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.destroy();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.destroy();
            }
        }
    }

    /**
     * Deletes the two named databases from this app's database directory; Context.deleteDatabase
     * returns false rather than throwing when a file is absent, and the result is ignored.
     */
    private void clearWebViewCache() {
        getContext().deleteDatabase(WEBVIEW_DATABASE);
        getContext().deleteDatabase(WEBVIEW_CACHE_DATABASE);
    }

    /**
     * Takes one callback per engine because the two libraries use different ValueCallback types;
     * only the one matching the core is used. For example, under CORE_TYPE_SYSTEM resultCallback1
     * is ignored and may be null.
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback, com.tencent.smtt.sdk.ValueCallback resultCallback1){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.evaluateJavascript(script, resultCallback1);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.evaluateJavascript(script, resultCallback);
            }
        }
    }

    /**
     * Returns the engine's match count, or 0 when there is no child.
     */
    public int findAll(String find){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.findAll(find);
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.findAll(find);
            }
        }
        return 0;
    }

    public void findAllAsync(String find){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.findAllAsync(find);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.findAllAsync(find);
            }
        }
    }

    /**
     * The override returns whatever focused view the child reports, so focus lookups on the frame
     * go through the active engine; null when there is no child.
     */
    @Override
    public View findFocus(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.findFocus();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.findFocus();
            }
        }
        return null;
    }

    public void findNext(boolean forward){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.findNext(forward);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.findNext(forward);
            }
        }
    }

    @Deprecated
    public void freeMemory(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.freeMemory();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.freeMemory();
            }
        }
    }

    /**
     * Returns 0 when no child is present.
     */
    public int getContentHeight(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getContentHeight();
            }
        }else{
            if(mSysWebView != null){
               return mSysWebView.getContentHeight();
            }
        }
        return 0;
    }

    /**
     * Only the smtt engine is asked; under the platform core this always returns 0.
     */
    public int getContentWidth(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getContentWidth();
            }
        }
        return 0;
    }

    public int getCoreType() {
        return mCoreType;
    }

    /**
     * Overrides View.getHandler to return the child's handler; with no child, or while the child
     * is not attached to a window, callers can get null.
     */
    @Override
    public Handler getHandler(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getHandler();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getHandler();
            }
        }
        return null;
    }

    /**
     * Gives callers a single type: smtt results are returned directly, while a platform result is
     * wrapped in a new smtt WebView.HitTestResult built from it.
     */
    public WebView.HitTestResult getHitTestResult(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getHitTestResult();
            }
        }else{
            if(mSysWebView != null){
                return new WebView.HitTestResult(mSysWebView.getHitTestResult());
            }
        }
        return null;
    }


    /**
     * Returns the object from loadJsApiInterface or from the latest setJsApiInterface call; it may
     * be null.
     */
    public BaseJsApi getJsApi() {
        return mWebAppInterface;
    }

    /**
     * Null unless the core is MTT and the child exists; unlike getHitTestResult it never wraps.
     */
    public WebView.HitTestResult getMttHitTestResult(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getHitTestResult();
            }
        }
        return null;
    }

    public String getOriginalUrl(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getOriginalUrl();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getOriginalUrl();
            }
        }
        return null;
    }

    /**
     * Returns the engine's load progress, or 0 when there is no child.
     */
    public int getProgress(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getProgress();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getProgress();
            }
        }
        return 0;
    }

    /**
     * Here 0 stands for "no child", not for a real scale.
     */
    public float getScale(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getScale();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getScale();
            }
        }
        return 0;
    }

    /**
     * Builds a fresh IWebSetting adapter around the active child's settings on each call, so
     * callers get a new object every time. The child must exist, because its getSettings is called
     * without a check.
     */
    public IWebSetting getSettings(){
        if(getCoreType() == CORE_TYPE_MTT) {
            return new MttWebSetting(mMttWebView.getSettings());
        }else{
            return new SysWebSetting(mSysWebView.getSettings());
        }
    }

    /**
     * Null unless the core is exactly CORE_TYPE_SYSTEM; this method compares with SYSTEM instead
     * of using the else branch.
     */
    public android.webkit.WebView.HitTestResult getSysHitTestResult(){
        if(getCoreType() == CORE_TYPE_SYSTEM) {
            if(mSysWebView != null){
                return mSysWebView.getHitTestResult();
            }
        }
        return null;
    }

    public String getTitle(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getTitle();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getTitle();
            }
        }
        return null;
    }

    public String getUrl(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.getUrl();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.getUrl();
            }
        }
        return null;
    }

    /**
     * initWebSetting reads this to pick the cache mode, while destroy reads mUseCache directly.
     */
    protected boolean getUseCache(){
        return mUseCache;
    }

    /**
     * Reports the frame's own visibility; setVisibility keeps it in step with the child.
     */
    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    /**
     * Returns the active child as a plain View, or null if there is none; callers that need
     * engine-specific methods must cast according to getCoreType.
     */
    public View getWebView() {
        if (getCoreType() == CORE_TYPE_MTT) {
            return mMttWebView;
        } else {
            return mSysWebView;
        }
    }

    public void goBack(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.goBack();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.goBack();
            }
        }
    }

    /**
     * Negative steps go back and positive steps go forward through history.
     */
    public void goBackOrForward(int steps){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.goBackOrForward(steps);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.goBackOrForward(steps);
            }
        }
    }

    public void goForward(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.goForward();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.goForward();
            }
        }
    }

    /**
     * Hook for subclasses: initWebView calls it during construction, before the child is created,
     * and a non-null result causes an injected chrome client to be installed. It runs from the
     * superclass constructor, so a subclass's own field initializers have not run yet at that
     * point.
     */
    protected BaseJsApi loadJsApiInterface(){
        return null;
    }

    /**
     * Indirection that lets subclasses add setup around initWebView; it also runs from the
     * constructor.
     */
    protected void initView(Context context, AttributeSet attrs, int coreType) {

        initWebView(context, attrs, coreType);
    }

    /**
     * Applies one fixed configuration through the IWebSetting adapter and branches only where the
     * engines differ. Construction does not call it, so these settings take effect only once it is
     * invoked after the child exists.
     */
    protected void initWebSetting(){
        IWebSetting settings = getSettings();
        if(settings != null) {
            // Cache mode follows getUseCache: true gives LOAD_DEFAULT, false gives LOAD_NO_CACHE,
            // matching what destroy clears.
            if (getUseCache()) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            // Each engine receives the LayoutAlgorithm enum from its own library.
            if (getCoreType() == CORE_TYPE_MTT) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }else{
                settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }
            // File access stays on for the page itself.
            settings.setAllowFileAccess(true);
            settings.setDatabaseEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setTextZoom(100);
            settings.setDisplayZoomControls(false);
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAppCacheEnabled(true);
            settings.setSupportMultipleWindows(false);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
            // Cache, database and geolocation paths come from app-private directories named by the
            // constants above.
            settings.setAppCachePath(getContext().getDir(APP_CACHE_PATH, 0).getPath());
            settings.setDatabasePath(getContext().getDir(DATABASE_PATH, 0).getPath());
            settings.setGeolocationDatabasePath(getContext().getDir(GEO_LOCATION_PATH, 0).getPath());
            settings.setLoadWithOverviewMode(true);
            // File URLs may not read other file URLs or reach other origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // The mixed-content call is made only when AndroidUtils.hasLollipop() is true, and it
            // uses the platform constant for both engines.
            if (AndroidUtils.hasLollipop()) {
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Appends a marker and the app version to the engine's current user agent; for
            // example, base agent "X" with appVersionName "1.0" gives "X QQLiveKidBrowser/1.0".
            // Because the current string is read first, each call appends again.
            settings.setUserAgentString(settings.getUserAgentString() + " QQLiveKidBrowser/"
                    + DeviceUtils.appVersionName);
            // Plugin, form-data, password and render-priority settings are applied only to the
            // platform engine.
            if(getCoreType() == CORE_TYPE_SYSTEM) {
                settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
                settings.setSaveFormData(false);
                settings.setSavePassword(false);
                settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
            }
        }
    }


    /**
     * Resolves the core in three steps: the first attribute of the CustomWebView styleable
     * (default -1), then the constructor argument if it is 0 or 1, then defaultCoreType if the
     * value is still CORE_TYPE_NULL. Example: inflated from XML with the attribute set to 1, the
     * core is MTT; new CustomWebView(ctx) with defaultCoreType 0 gives the system core.
     */
    protected void initWebView(Context context, AttributeSet attrs, int coreType) {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        if(attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWebView);
            if (array != null) {
                mCoreType = array.getInt(0, -1);
            }

            array.recycle();
        }
        if(coreType == CORE_TYPE_MTT || coreType == CORE_TYPE_SYSTEM){
            mCoreType = coreType;
        }
        if(mCoreType == CORE_TYPE_NULL){
            mCoreType = defaultCoreType;
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The API object is fetched before the child is built, so the injected client can be
        // created with it right away.
        mWebAppInterface = loadJsApiInterface();
        if (mCoreType == CORE_TYPE_MTT) {
            mMttWebView = new CustomMttWebView(context);
            // Index 0 places the web view beneath any later children, and MATCH_PARENT on both
            // axes makes it fill the frame.
            addView(mMttWebView, 0, layoutParams);
            if(mWebAppInterface != null) {
                // Without an API object no chrome client is installed, and the engine's default
                // stays in place.
                mMttChromeClient = new MttInjectedChromeClient(context, "TenvideoJSBridge", mWebAppInterface);
                mMttWebView.setWebChromeClient(mMttChromeClient);
            }
        } else {

            mSysWebView = new CustomSysWebView(context);
            addView(mSysWebView, 0, layoutParams);
            if(mWebAppInterface != null) {
                mSysChromeClient = new InjectedChromeClient(context, "TenvideoJSBridge", mWebAppInterface);
                mSysWebView.setWebChromeClient(mSysChromeClient);
            }
        }
    }

    public void loadData(String data, String mimeType, String encoding){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.loadData(data, mimeType, encoding);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.loadData(data, mimeType, encoding);
            }
        }
    }

    /**
     * Arguments pass unchanged; baseUrl sets the origin for relative links, and historyUrl sets
     * the history entry.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        }
    }

    /**
     * Unlike loadUrl(String), this overload does not catch exceptions thrown by the engine.
     */
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.loadUrl(url, additionalHttpHeaders);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.loadUrl(url, additionalHttpHeaders);
            }
        }
    }

    /**
     * Forwards to the active child only; onResume is its counterpart and guards the child call
     * with a catch.
     */
    public void onPause(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                 mMttWebView.onPause();
            }
        }else{
            if(mSysWebView != null){
                  mSysWebView.onPause();
            }
        }
    }

    /**
     * Any exception from the child's onResume is printed and swallowed, so callers never see it.
     */
    public void onResume(){

        try {
            if (getCoreType() == CORE_TYPE_MTT) {
                if (mMttWebView != null) {
                    mMttWebView.onResume();
                }
            } else {
                if (mSysWebView != null) {
                    mSysWebView.onResume();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * bottom true jumps to the end of the page, and false scrolls one page; returns false with no
     * child.
     */
    public boolean pageDown(boolean bottom){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.pageDown(bottom);
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.pageDown(bottom);
            }
        }
        return false;
    }

    public boolean pageUp(boolean top){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.pageUp(top);
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.pageUp(top);
            }
        }
        return false;
    }

    /**
     * On the platform engine this pauses timers for every WebView in the process, not only this
     * child; pair it with resumeTimers.
     */
    public void pauseTimers(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.pauseTimers();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.pauseTimers();
            }
        }
    }

    public void reload(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.reload();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.reload();
            }
        }
    }

    /**
     * Removes the named interface from the active child only.
     */
    public void removeJavascriptInterface(String interfaceName){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.removeJavascriptInterface(interfaceName);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.removeJavascriptInterface(interfaceName);
            }
        }
    }

    /**
     * Restarts the timers paused by pauseTimers; on the platform engine this is process-wide as
     * well.
     */
    public void resumeTimers(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.resumeTimers();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.resumeTimers();
            }
        }
    }

    /**
     * The override sends positions to the child instead of offsetting the frame, so scrollTo on
     * this view moves the page content.
     */
    @Override
    public void scrollTo(int x, int y){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.scrollTo(x, y);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.scrollTo(x, y);
            }
        }
    }

    /**
     * One smtt DownloadListener serves both cores: under the platform core it is wrapped in an
     * android.webkit.DownloadListener that forwards all five arguments unchanged.
     */
    public void setDownLoadListener(final DownloadListener downloadListener){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.setDownloadListener(downloadListener);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.setDownloadListener(new android.webkit.DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        downloadListener.onDownloadStart(url,userAgent,contentDisposition,mimetype,contentLength);
                    }
                });
            }
        }
    }

    /**
     * Stores the API object and makes the active engine's chrome client an injected one that
     * carries it. An existing injected client is re-pointed with attachJSAPI, and any other client
     * is replaced by a new injected client. With no child, only the field changes.
     */
    public void setJsApiInterface(BaseJsApi jsApiInterface) {
        mWebAppInterface = jsApiInterface;
        if(getCoreType() == CORE_TYPE_MTT){
            if(mMttWebView != null) {
                if(sIsDebug){
                    if(mMttChromeClient != null && !(mMttChromeClient instanceof MttInjectedChromeClient)){
                        Log.e(Tag, "The WebChromClient will be replace by InjectedChromeClient when setJsApiInterface");
                    }
                }
                if(mMttChromeClient  != null && mMttChromeClient instanceof MttInjectedChromeClient){
                    ((MttInjectedChromeClient)mMttChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                }else {
                    mMttChromeClient = new MttInjectedChromeClient(getContext(), "TenvideoJSBridge", mWebAppInterface);
                }
                // Going through the setter rather than calling the child directly also stores the
                // client for attachMttWebView, calls attachWebView and attaches the API.
                setWebChromeClient(mMttChromeClient);
            }
        }else {
            if(mSysWebView != null) {
                if(sIsDebug){
                    if(mSysChromeClient != null && !(mSysChromeClient instanceof InjectedChromeClient)){
                        Log.e(Tag, "The WebChromClient will be replace by InjectedChromeClient when setJsApiInterface ");
                    }
                }
                if(mSysChromeClient  != null && mSysChromeClient instanceof InjectedChromeClient){
                    ((InjectedChromeClient)mSysChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                }else {
                    mSysChromeClient = new InjectedChromeClient(getContext(), "TenvideoJSBridge", mWebAppInterface);
                }
                // Same route through the platform setter, which binds the client to mSysWebView
                // and attaches the API.
                setWebChromeClient(mSysChromeClient);
            }
        }
    }

    /**
     * Like addOnTouchListener, this reaches only the package's custom child classes.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null && mMttWebView instanceof CustomMttWebView){
                ((CustomMttWebView)mMttWebView).setOnScrollChangedCallback(onScrollChangedCallback);
            }
        }else{
            if(mSysWebView != null && mSysWebView instanceof CustomSysWebView){
                ((CustomSysWebView)mSysWebView).setOnScrollChangedCallback(onScrollChangedCallback);
            }
        }
    }

    /**
     * Applied to both the frame and the child, so the scroll bars of each follow the style.
     */
    @Override
    public void setScrollBarStyle(int style){
        super.setScrollBarStyle(style);
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.setScrollBarStyle(style);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.setScrollBarStyle(style);
            }
        }
    }

    public void setScrollByCallBack(OverScrollByCallBack callBack){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null && mMttWebView instanceof CustomMttWebView){
                ((CustomMttWebView)mMttWebView).setScrollByCallBack(callBack);
            }
        }else{
            if(mSysWebView != null && mSysWebView instanceof CustomSysWebView){
                ((CustomSysWebView)mSysWebView).setScrollByCallBack(callBack);
            }
        }
    }

    /**
     * The child is changed first, then the frame; getVisibility reads the frame.
     */
    @Override
    public void setVisibility(int visibility){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.setVisibility(visibility);
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.setVisibility(visibility);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Accepts only platform clients and acts only under CORE_TYPE_SYSTEM with a child; otherwise
     * the call is ignored and nothing is stored. An InjectedChromeClient is bound to the child
     * and, when an API object exists, to that object under "TenvideoJSBridge"; any other client
     * replaces a previously installed injected client.
     */
    public void setWebChromeClient(android.webkit.WebChromeClient webChromeClient){
        if(getCoreType() == CORE_TYPE_SYSTEM && mSysWebView != null){
            if(sIsDebug) {
                if (mSysChromeClient != null && mSysChromeClient instanceof InjectedChromeClient) {
                    Log.e(Tag, "InjectedChromeClient will be replaced and ");
                }
            }
            mSysChromeClient = webChromeClient;
            mSysWebView.setWebChromeClient(webChromeClient);
            if(mSysChromeClient instanceof InjectedChromeClient){
                ((InjectedChromeClient) mSysChromeClient).attachWebView(mSysWebView);
                if(mWebAppInterface != null){
                   ((InjectedChromeClient) mSysChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                }
            }
        }
    }

    /**
     * Stored for attachSysWebView only when the core is system and a child exists; under the MTT
     * core the call is ignored.
     */
    public void setWebViewClient(android.webkit.WebViewClient webViewClient){
        if(getCoreType() == CORE_TYPE_SYSTEM) {
            if(mSysWebView != null) {
                mSysWebViewClient = webViewClient;
                mSysWebView.setWebViewClient(webViewClient);
            }
        }
    }

    public void stopLoading(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.stopLoading();
            }
        }else{
            if(mSysWebView != null){
                mSysWebView.stopLoading();
            }
        }
    }

    /**
     * Under the MTT core this does nothing; only the platform engine receives the factor.
     */
    public void zoomBy(float zoomFactor){
        if(getCoreType() == CORE_TYPE_MTT) {

        }else{
            if(mSysWebView != null){
                mSysWebView.zoomBy(zoomFactor);
            }
        }
    }

    /**
     * Returns the engine's result, or false when no child exists.
     */
    public boolean zoomIn(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                return mMttWebView.zoomIn();
            }
        }else{
            if(mSysWebView != null){
                return mSysWebView.zoomIn();
            }
        }
        return false;
    }

    public boolean zoomOut(){
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                 return mMttWebView.zoomOut();
            }
        }else{
            if(mSysWebView != null){
               return mSysWebView.zoomOut();
            }
        }
        return false;
    }

    // 添加MTT webview 的webclient
    public void setWebViewClient(WebViewClient webViewClient) {
        // Stored for attachMttWebView only when the core is MTT and a child exists; the platform
        // overload covers the other core.
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null) {
                mMttWebViewClient = webViewClient;
                mMttWebView.setWebViewClient(webViewClient);
            }
        }
    }

    /**
     * smtt counterpart of the platform setWebChromeClient: ignored unless the core is MTT with a
     * child, and a MttInjectedChromeClient is bound to the child and to the current API object.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if(getCoreType() == CORE_TYPE_MTT && mMttWebView != null) {
            if(sIsDebug) {
                if (mMttChromeClient != null && mMttChromeClient instanceof MttInjectedChromeClient) {
                    Log.e(Tag, "MttInjectedChromeClient will be replaced and ");
                }
            }
            mMttChromeClient = webChromeClient;
            mMttWebView.setWebChromeClient(webChromeClient);
            if(mMttChromeClient instanceof MttInjectedChromeClient){
                ((MttInjectedChromeClient) mMttChromeClient).attachWebView(mMttWebView);
                if(mWebAppInterface != null){
                    ((MttInjectedChromeClient) mMttChromeClient).attachJSAPI(mWebAppInterface, "TenvideoJSBridge");
                }
            }
        }
    }

    /**
     * On the platform engine, exceptions from loadUrl are logged through LogService and reported
     * to the onCrash hook instead of propagating; the smtt path has no such guard.
     */
    public void loadUrl(String url) {
        if(getCoreType() == CORE_TYPE_MTT) {
            if(mMttWebView != null){
                mMttWebView.loadUrl(url);
            }
        }else{
            try {
                if (mSysWebView != null) {
                    mSysWebView.loadUrl(url);
                }
            } catch (Exception e) {
                LogService.e(Tag, e);
                onCrash();
            }
        }
    }

    /**
     * Empty hook called after a platform loadUrl failure; subclasses can override it to react.
     */
    public void onCrash(){}

}
