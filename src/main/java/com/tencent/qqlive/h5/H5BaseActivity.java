/*
 * Hosts an H5 page in a web view, configured from the intent's "actionUrl" and "ext" extras.
 * onCreate parses these before the base activity is created, then builds the views and loads mUrl.
 * Subclasses supply the layout and must create mWebView in initWebView. Web view callbacks for
 * page start and finish, progress, titles, overridden URLs and special schemes update the shared
 * fields (mUrl, mPackageId, mTitle, mIsTrustedUrl, mIsLocalPath), then refresh the title bar and
 * share panel. Back navigation first hides the share panel, then walks web history, and only then
 * runs onFinish and leaves.
 */
package com.tencent.qqlive.h5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForOutweb;
import com.tencent.qqlive.module.browser.WebUtils;
import com.tencent.qqlive.module.browser.WebViewConfig;
import com.tencent.qqlive.module.kid.jsapi.api.TitleBarActionTextInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.TitleBar;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.view.viewtool.ITitleBar;
import com.tencent.qqlivekid.vip.AidUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class H5BaseActivity extends JSApiBaseActivity implements ITitleBar.ITitleBarListenerForH5, DownloadListener, IHtml5LoadingListener, OnWebInterfaceListenerForOutweb, IShareView {

    private static final String TAG = "H5BaseActivity";

    public static final String LOCAL_URL_PREFIX = "file://";

    public static final String H5_STYLE = "H5_STYLE";
    public static final int STYLE_CLUB = 1;

    public static final String KEY_FROM_PAY_FILTER = "FROM_PAY_FILTER";

    protected H5Handler mUiHander;
    protected boolean mIsTrustedUrl;
    /**
     * Cleared only in parseUri, when the URL's "cache" query parameter is exactly "0".
     */
    protected boolean mIsUseCache = true;//本地缓存是否处于打开状态
    public int loginMode;
    public int vipMode;
    public int mXQEDataMode;

    public int from;

    protected boolean mIsOutweb = false;
    protected boolean mIsNeedShare = true;
    private String mBusiness = null;
    protected QQLiveKidWebView mWebView;
    private TitleBar mTitleBar;
    private H5ShareView mH5ShareView;
    protected boolean mHideTitleBar = false;// 设置是否显示标题栏，default 显示
    /**
     * The key embeds the app version name, so each app version reads its own counter and starts
     * again from the default.
     */
    private final static String H5_ENTER_TIMES =   LogStringUtil.newBuilderWithString("h5_enter_times").append(DeviceUtils.appVersionName).toString();

    protected int mShareSource;      //分享来源参数
    protected int mH5Style;

    protected String mPackageId;
    protected int mXqeDataMode;
    private MoreInfo mMoreInfo;
    protected String mUrl;
    protected String mTitle;        //页面中的标题
    protected String mTTitle;        //H5传参中的标题
    protected boolean mIsLocalPath;//是否是本地手机上的网页
    /**
     * Set in onPause and handed to the web view's onResume, then cleared, so the web view can tell
     * a resume after a pause from the first resume.
     */
    private boolean mIsInterupt = false;
    protected boolean mIsFirstPage = true;
    /**
     * Starts at 1 and grows by one for each URL handled in onOverrideUrl.
     */
    private int mPageDepth = 1;
    protected String mUserAgent;
    private String mOrientation;
    protected boolean mNeedAutoPlay = false;

    protected String mExtTitle;//h5携带的参数设置的title

    protected boolean mFromPayFilter = false;


    /**
     * Reads the stored count, defaulting to 1, then increments, saves and returns it. The first
     * call on a version therefore returns 2, and each later call returns one more.
     */
    public static int getH5EnterTimes() {
        int times = AppUtils.getValueFromPreferences(H5_ENTER_TIMES, 1);
        times++;
        AppUtils.setValueToPreferences(H5_ENTER_TIMES, times);
        return times;
    }

    protected abstract int getLayoutResource();

    /**
     * Must assign mWebView: initViews calls setUserAgent on it right after this returns.
     */
    protected abstract void initWebView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isInitParam = initParam(); // call before super.onCreate
        super.onCreate(savedInstanceState);
        mUiHander = new H5Handler(this);
        // The handler is created before this check, so it exists even when the activity finishes
        // early and onDestroy still clears it.
        if (!isInitParam) {
            CommonToast.showToastShort(getString(R.string.invalid_parameter));
            finish();
            return;
        }
        initViews();
        loadUrl(mUrl);

    }

    protected boolean initParam() {
        return initParam(getIntent());
    }


    /**
     * Returns false when actionUrl is empty, yields no parameter map, or carries no "url";
     * onCreate then shows a toast and finishes. ext is parsed before these checks, so its fields
     * are set even when the result is false.
     */
    protected boolean initParam(Intent intent) {
        String actionUrl = intent.getStringExtra("actionUrl");
        String ext = intent.getStringExtra("ext");

        mFromPayFilter = getIntent().getBooleanExtra(KEY_FROM_PAY_FILTER,false);

        parseExtParam(ext);
        if (TextUtils.isEmpty(actionUrl)) {
            return false;
        }
        HashMap<String, String> actionMap = ActionManager.getActionParams(actionUrl);
        if (actionMap == null) {
            return false;
        }

        mUrl = actionMap.get("url");
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }

        // vipMode was set by parseExtParam above, so ext must be parsed before the aid is added to
        // the URL.
        if (vipMode == 1) {
            mUrl = AidUtil.getUrlWithAid(6, mUrl);
        }
        LoginTypeManager.getInstance().setCurrentURL(mUrl);

        mPackageId = actionMap.get("_bid");
        mIsLocalPath = mUrl.startsWith("file:");
        String style = actionMap.get("style");
        String hideTitleBar = actionMap.get("hideTitleBar"); // 1 隐藏
        if ("1".equals(hideTitleBar)) {
            mHideTitleBar = true;
        }
        // 业务类型标识
        mBusiness = actionMap.get("business");
        // 标题
        mTTitle = actionMap.get("title");
        // Values read here can later be overridden by the URL's own query parameters in parseUri.
        parseEqeDataMode(actionMap);
        parseOrientation(actionMap.get("orientation"));

        // H5 STYLE
        try {
            // When the key is missing, parseInt(null) throws NumberFormatException, which is
            // caught, so mH5Style keeps its earlier value (0 on a new instance).
            String h5Style = actionMap.get(H5_STYLE);
            mH5Style = Integer.parseInt(h5Style);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the action map is read, so non-empty "_bid" and "business" query parameters
        // in the URL win over the action map's values.
        parseUri();

        parseUserAgent();
        LogStringUtil.logServiceAppended(LogStringUtil.newBuilderWithString("userAgent:"), mUserAgent, TAG);
        return true;
    }

    /**
     * Defaults to 1 and keeps 1 when the key is missing or not numeric, because parseInt then
     * throws before the assignment.
     */
    private void parseEqeDataMode(HashMap<String, String> actionMap) {
        mXqeDataMode = 1;
        try {
            mXqeDataMode = Integer.parseInt(actionMap.get("xqe_data_mode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty or invalid ext leaves every field unchanged. Inside valid JSON, missing keys fall
     * back to login_mode 0, vip_mode 0, xqe_data_mode 1, from -1 and title "". vipMode is also
     * copied to the static LoginManager.vipMode, which onDestroy resets to 1.
     */
    private void parseExtParam(String ext) {
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject mJson = new JSONObject(ext);
                loginMode = mJson.optInt("login_mode", 0);
                vipMode = mJson.optInt("vip_mode", 0);
                mXQEDataMode = mJson.optInt("xqe_data_mode", 1);
                from = mJson.optInt("from", -1);
                mExtTitle = mJson.optString("title","");
                LoginManager.vipMode = vipMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the exact value "portrait" gives portrait. Null, empty or any other value requests
     * sensor landscape.
     */
    private void parseOrientation(String orientation) {
        mOrientation = orientation;
        LogStringUtil.logServiceAppended(LogStringUtil.newBuilderWithString("parseOrientation: "), mOrientation, TAG);
        if (TextUtils.equals("portrait", mOrientation)) {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Any exception stops parsing, but fields already set stay as they are. The trust check uses
     * the whole URL before it is parsed.
     */
    private void parseUri() {
        try {
            mIsTrustedUrl = WebUtils.isTrustedUrl(mUrl);
            Uri uri = Uri.parse(mUrl);

            if (uri == null) {
                return;
            }

            // used for local cache
            String isUseCache = uri.getQueryParameter("cache");
            // Only "0" turns the cache off; any other value leaves the flag as it was.
            if (isUseCache != null) {
                if (isUseCache.equals("0")) {
                    mIsUseCache = false;
                }
            }
            String packageId = uri.getQueryParameter("_bid");
            if (!TextUtils.isEmpty(packageId)) {
                mPackageId = packageId;
            }
            // style
            TextUtils.isEmpty(uri.getQueryParameter("style"));

            // isAutoPlay
            String style = uri.getQueryParameter("autoplay");
            // Autoplay is on only for "1"; a missing parameter turns it off.
            mNeedAutoPlay = "1".equals(style);
            String business = uri.getQueryParameter("business");
            if (!TextUtils.isEmpty(business)) {
                mBusiness = business;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mUserAgent stays null when no jump config matches. onSkipMttGuide and onInstallMtt later
     * apply it to the web view.
     */
    private void parseUserAgent() {
        WebViewConfig.JumpConfig jumpConfig = WebViewConfig.getJumpConfig(mUrl);
        if (jumpConfig != null) {
            mUserAgent = jumpConfig.getUserAgent();
        }
    }

    /**
     * Order matters: the layout must be set before views are found, and the web view must exist
     * before its user agent is set. The title bar is hidden only after initTitleBar has already
     * set it up.
     */
    protected void initViews() {
        setContentView(getLayoutResource());
        mH5ShareView = findViewById(R.id.h5_share_view);
        if (mH5ShareView != null) {
            mH5ShareView.setCallback(this);
        }
        initTitleBar();
        initWebView();
        // Yields "QQLiveKidBrowser/" plus the app version name plus " android", replacing any
        // agent chosen in parseUserAgent until the MTT callbacks apply mUserAgent.
        mWebView.setUserAgent(LogStringUtil.newBuilderWithString("QQLiveKidBrowser/").append(AppUtils.getAppVersionName()).append(" android").toString());
        if (mHideTitleBar && mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }

    }

    private void initTitleBar() {
        mTitleBar = findViewById(R.id.titlebar);
        if (mTitleBar != null) {
            mTitleBar.setH5Listener(this);
            updateTitle();
            mTitleBar.starLoadingPage();
        }
    }


    /**
     * Does nothing when the web view is absent or the URL is empty. The activity is rebound and
     * the autoplay flag refreshed before every load.
     */
    protected void loadUrl(String url) {
        LogStringUtil.logServiceConcat("load url: ", url, TAG);
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.rebindActivity();
            mWebView.setNeedAutoPlay(mNeedAutoPlay);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCloseClick() {
        onFinish();
        finish();
    }

    @Override
    public void onForwardClick() {
        if (mWebView != null) {
            mWebView.goForward();
        }
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onMoreClick() {
        if (mH5ShareView != null) {
            mH5ShareView.show(null);
        }
    }

    @Override
    public void onPageStarted(Message msg) {
        // Share info belongs to a single page, so a new page clears it.
        mMoreInfo = null;
        if (mTitleBar != null) {
            mTitleBar.starLoadingPage();
        }
    }

    @Override
    public void onPageFinished(Message msg,  boolean isError) {
        // Forcing progress 100 reuses the finished-load path, which reads the page title and
        // resets the share defaults.
        updateProgress(100);
        if (mTitleBar != null) {
            mTitleBar.loadingPageEnd();
        }
        updateTitleBar();
        if (isError) {
            mWebView.showErrorStateView();
        } else {
            mWebView.hideStateView();
        }
    }

    @Override
    public void onPageRetry(Message msg) {

    }

    /**
     * msg.obj carries the target URL. The activity takes over navigation itself: it refreshes its
     * URL fields, marks the page as not the first, loads the URL and counts the depth. The depth
     * is not counted if any step throws.
     */
    @Override
    public void onOverrideUrl(Message msg) {
        updateProgress(100);
        String url = (String) msg.obj;
        if (!Utils.isEmpty(url)) {
            mUrl = url;
            try {
                Uri uri = Uri.parse(url);
                String packageId = uri.getQueryParameter("_bid");
                if (!TextUtils.isEmpty(packageId)) {
                    mPackageId = packageId;
                }
                String style = uri.getQueryParameter("autoplay");
                mNeedAutoPlay = "1".equals(style);
                //check url is Trusted
                mIsTrustedUrl = WebUtils.isTrustedUrl(url);
                mIsFirstPage = false;
                mIsLocalPath = mUrl.startsWith("file:");
                loadUrl(url);
                mPageDepth++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onReceiveError(Message msg) {
    }

    /**
     * The string is passed straight to the web view's loadUrl; any failure is logged, not thrown.
     */
    @Override
    public void onLoadJS(String js) {
        try {
            if (!TextUtils.isEmpty(js)) {
                mWebView.loadUrl(js);
            }
        } catch (Throwable throwable) {
            LogService.e(TAG, throwable);
        }
    }

    @Override
    public void onStartSpecialUrl(Message msg) {
        String url = (String) msg.obj;
        if (!Utils.isEmpty(url)) {
            startSpecialUrl(url);
        }
    }

    /**
     * mUrl is replaced in every case. A file scheme only marks the page as local and launches
     * nothing. JumpAction URLs open through a new-task VIEW intent, and the page also closes when
     * "cht" is 1 or 3. Any other scheme opens externally unless WebViewConfig blocks it; a blocked
     * scheme does nothing.
     */
    private void startSpecialUrl(String url) {
        mUrl = url;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                mIsLocalPath = true;
            } else if (mUrl.startsWith("qqlivekid://v.qq.com/JumpAction")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // cht为1或3时关闭本页面
                String controlParam = uri.getQueryParameter("cht");
                if (TextUtils.equals("3", controlParam) || TextUtils.equals("1", controlParam)) {
                    finish();
                }

            } else if (!WebViewConfig.isSchemeBlocked(scheme)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
        } catch (Throwable e) {
            LogService.e(TAG, e);
        }
    }

    @Override
    public void onPageLoadProgress(Message msg) {
        int progress = msg.arg1;
        updateProgress(progress);
    }

    /**
     * Only a progress of 100 does anything, and only when both the title bar and the web view
     * exist. The title is then read from the page and pushed to the title bar and the share
     * defaults.
     */
    private void updateProgress(int progress) {
        //on page load finish
        if (progress == 100) {
            if (mTitleBar != null && mWebView != null) {
                mTitle = mWebView.getWebViewTitle();
                updateTitle();
                if (mH5ShareView != null) {
                    mH5ShareView.setDefaultInfo(mWebView.getUrl(), mTitle);
                }
            }
        }
    }

    @Override
    public void onReceiveTitle(Message msg) {
        mTitle = (String) msg.obj;
        updateTitle();
        if (mH5ShareView != null) {
            mH5ShareView.setDefaultInfo(mWebView.getUrl(),mTitle);
        }
    }

    /**
     * A missing or hidden title bar is never updated, so pages opened with hideTitleBar=1 skip
     * title changes.
     */
    private void updateTitle() {
        if (mTitleBar == null || !mTitleBar.isShown()) {
            return;
        }
        String title = getPageTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * Order of preference: the ext title, then the action-map title, then the page's own title.
     * For example, an ext title of "" and an action title of "A" gives "A".
     */
    public String getPageTitle() {

        if (!TextUtils.isEmpty(mExtTitle)) {//先取h5传递的参数中的title
            return mExtTitle;
        }

        if (!TextUtils.isEmpty(mTTitle)) {//先取h5传递的参数中的title
            return mTTitle;
        }
        return mTitle;
    }


    /**
     * The close text shows only while the web view has history to go back to.
     */
    private void updateTitleBar() {
        if (mTitleBar == null || mWebView == null) {
            return;
        }
        if (mWebView.canGoBack()) {
            mTitleBar.setCloseTextVisible(true);
        } else {
            mTitleBar.setCloseTextVisible(false);
        }
    }

    /**
     * Each press does exactly one thing: it hides a visible share panel, steps back one history
     * entry, or runs onFinish and leaves the activity.
     */
    protected void back() {
        if (mH5ShareView != null && mH5ShareView.isShown()) {
            mH5ShareView.setVisibility(View.GONE);
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                updateTitleBar();
            } else {
                onFinish();
                try {
                    // Any exception from the default back handling is caught and printed, so the
                    // press is simply dropped.
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two checks are independent. A VIP user has the login start origin reset, and a non-VIP
     * user who came from the pay filter is sent back to the start activity.
     */
    protected void onFinish(){
        if (LoginManager.getInstance().isVip()) {
            LoginManager.getInstance().setLoginStartFrom(-1);
        }

        if (mFromPayFilter && !LoginManager.getInstance().isVip()) {//跳过来的，检查是否还是非VIP状态，是的，返回启动页面
            LoginManager.getInstance().backToStartActivity(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsInterupt = true;
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume(mIsInterupt);
        }
        if (mIsInterupt) {
            mIsInterupt = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

    /**
     * The web view is torn down first, then pending handler work is dropped and listeners are
     * detached. The current URL and the static vipMode are reset before the base class is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        if (mUiHander != null) {
            mUiHander.removeCallbacksAndMessages(null);
        }
        if (mTitleBar != null) {
            mTitleBar.setH5Listener(null);
            mTitleBar.setTitleBarListener(null);
        }

        if (mH5ShareView != null) {
            mH5ShareView.setCallback(null);
        }
        LoginTypeManager.getInstance().setCurrentURL(null);
        // Restores the static value that parseExtParam may have changed for this page.
        LoginManager.vipMode = 1;
        super.onDestroy();
    }


    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity alive.
     * Only message 10002 is handled, and it triggers back().
     */
    private static class H5Handler extends Handler {

        private WeakReference<H5BaseActivity> mReference;

        public H5Handler(H5BaseActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            H5BaseActivity activity = mReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 10002:
                    activity.back();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // The event collector is told about each touch both before and after dispatch, the second
        // time with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed to back() and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Unlike back(), this ignores the share panel and closes the page when there is no history. It
     * does nothing when the web view is absent.
     */
    @Override
    public void onBackwardClick() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onCloseClick();
            }
        }
    }

    public String getOrientation() {
        return mOrientation;
    }

    /**
     * Follows the same rule as parseOrientation: only "portrait" gives portrait, everything else
     * gives sensor landscape.
     */
    public int getScreenOrientation() {
        if (!TextUtils.isEmpty(mOrientation) && TextUtils.equals(mOrientation, "portrait")) {
            return  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return  ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onSetActionTextInfo(TitleBarActionTextInfo textInfo){

    }

    public int getXqeDataMode(){
        return mXqeDataMode;
    }

    public String getUrl(){
        return  mUrl;
    }

    @Override
    public void onSetShareSource(int source){
        mShareSource = source;
    }

    @Override
    public void onSetShareInfo(String title, String img, String url){
        LogStringUtil.logServiceAppended(LogStringUtil.newBuilderFiveMixed("onSetShareInfo:title:", title, ",img:", img, ",url:"), url, TAG);
    }

    /**
     * Reloads the current URL with the user agent from the jump config, which may be null.
     */
    @Override
    public void onSkipMttGuide() {
        mWebView.clearView();
        mWebView.setUserAgent(mUserAgent);
        loadUrl(mUrl);
    }

    @Override
    public void onInstallMtt(){
        mWebView.clearView();
        mWebView.setUserAgent(mUserAgent);
        loadUrl(mUrl);
        mIsNeedShare = true;
    }

    @Override
    public void onSetShareState(int isNeed) {
        // The value is logged before it is overwritten, so the log shows the previous state.
        LogService.i(TAG, LogStringUtil.newBuilderWithString("onSetShareState:isNeedShare:").append(mIsNeedShare).toString());
        // Sharing is enabled only for 1; any other value disables it.
        mIsNeedShare = isNeed == 1;
    }

    @Override
    public void onShowShareNotifyBar(int isNeed, int type){
        mIsNeedShare = isNeed == 1;
    }

    @Override
    public void onSetShareInfo(String title, String subTitle, String img, String url) {
        LogService.i(TAG, LogStringUtil.newBuilderFiveMixed("onSetShareInfo:title:", title, ",subTitle:", subTitle, ",img:").append(img).append(",url:").append(url).toString());
    }

    @Override
    public void onTransNotifyValue(int columnId, String showCid, int videoType, String title){
        LogService.i(TAG, LogStringUtil.newBuilderFiveStrings("onTransNotifyValue:columeId:", columnId, ",showCid:", showCid, ",videoType:").append(videoType).append(",title").append(title).toString());
    }

    @Override
    public void hideShareView() {
        if (mH5ShareView != null) {
            mH5ShareView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        mWebView.refresh();
        if (mH5ShareView != null) {
            mH5ShareView.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotoLoginView() {
        // Only shows a fixed text toast; no login screen is opened here.
        Toast.makeText(QQLiveKidApplication.getAppContext(), "H5BaseActivity gotoLoginView", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setShareInfo(MoreInfo info) {
        mMoreInfo = info;
        if (mH5ShareView != null) {
            mH5ShareView.setMoreInfo(info);
        }
    }

    /**
     * Posted through the UI handler, so mIsNeedShare is read when the runnable runs, not when this
     * is called. When sharing is off, the page is refreshed instead of showing the panel.
     */
    @Override
    public void shareTo(final IShareCallback shareCallback) {

        mUiHander.post(new Runnable() {
            @Override
            public void run() {
                if (mIsNeedShare) {
                    if (mH5ShareView != null) {
                        mH5ShareView.show(shareCallback);
                    }
                } else {
                    if (mWebView != null) {
                        mWebView.refresh();
                    }
                }
            }
        });

    }


}
