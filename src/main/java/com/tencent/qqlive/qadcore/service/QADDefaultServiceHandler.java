/*
 * Implements QADServiceHandler with one working network path and fixed local answers for the rest.
 * sendJceRequest runs post on a QAdThreadManager worker, then hops to the main looper to call the
 * listener. sendGetRequest and sendPostRequest skip the network and post an immediate failure.
 * Both kinds draw ids from one counter and share the mCancelled map, so cancelRequest suppresses a
 * callback only when it runs before that callback. Methods for login, share, downloads, skins and
 * page hooks return empty, false, null or default values, or do nothing.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.event.IQAdEventObserver;
import com.tencent.qqlive.qadcommon.interactAd.IQAdInteractInterface;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host app's ad service (the QQLive app's QADServiceHandler, which is not in this
 * tree). The ad requests go to the ad server that the ad config names (see post); where it doesn't
 * answer, a request ends "no ad" (error -1). The host services the ad pages
 * ask for (login, share, dialogs, downloads, skins) are not there: they answer no, empty or do
 * nothing. Preferences, permissions, intents and user events work through Android.
 */
public class QADDefaultServiceHandler implements QADServiceHandler {
    private static final String TAG = "QADDefaultServiceHandler";
    /**
     * The result code given to listeners whenever there is no response object; success is reported
     * as 0.
     */
    public static final int ERR_NO_AD_SERVICE = -1;

    /**
     * Application context or null; methods that need it return null or "" when it is null.
     */
    private final Context mContext;
    /**
     * Every listener callback of this class is delivered on the main thread through this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One counter for JCE and http ids, so the two kinds never share an id; the first id handed
     * out is 1.
     */
    private final AtomicInteger mRequestId = new AtomicInteger();
    /**
     * Ids marked by cancelRequest. The map is concurrent because marks can come from any thread
     * while callbacks remove them on the main thread. A callback that finds its mark removes it
     * and is skipped; a mark made after its callback ran stays in the map.
     */
    private final Map<Integer, Boolean> mCancelled = new ConcurrentHashMap<>();

    public QADDefaultServiceHandler(Context context) {
        // Taking the application context lets the handler outlive an Activity passed in.
        mContext = context == null ? null : context.getApplicationContext();
    }

    @Override
    public int sendJceRequest(final JceStruct jceStruct, final IQAdProtocolListener listener) {
        // The id is returned at once, before any work starts, so the caller can cancel it
        // immediately.
        final int requestId = mRequestId.incrementAndGet();
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                // A null request skips the network and is answered like a failed one.
                final JceStruct response = jceStruct == null ? null : post(jceStruct);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so cancelRequest(id)
                        // called at any time before this point drops the callback.
                        if (listener == null || mCancelled.remove(requestId) != null) {
                            return;
                        }
                        // Code 0 only when post produced a response; otherwise ERR_NO_AD_SERVICE
                        // with a null response. The request object is passed back as given in both
                        // cases.
                        listener.onProtocolRequestFinish(requestId, response != null ? 0 : ERR_NO_AD_SERVICE,
                                jceStruct, response);
                    }
                });
            }
        });
        return requestId;
    }

    /**
     * The ad server's answer to request: the request's JCE bytes posted to the player ads' server (the ad
     * config's prerollAdDomain) at /qad/NAME (the request's class name), the reply read as the NAMEResponse beside
     * it (Request for Response). Null when the server or the answer is not there.
     */
    private static JceStruct post(JceStruct request) {
        // The config is read on each call, so a changed domain applies to the next request.
        QAdServerInfoConfig server = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
        String name = request.getClass().getName();
        // Without a domain there is nowhere to send the request, and without the Request suffix no
        // response class can be named, so null comes back before any connection opens.
        if (server == null || TextUtils.isEmpty(server.prerollAdDomain) || !name.endsWith("Request")) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // The path uses the simple class name with its suffix; for com.x.FooRequest and domain
            // D the url is D + "/qad/FooRequest".
            connection = (HttpURLConnection) new URL(server.prerollAdDomain + "/qad/"
                    + request.getClass().getSimpleName()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The body is the request's JCE encoding from QADProtocolPackageHelper; no content
            // type header is set.
            connection.getOutputStream().write(QADProtocolPackageHelper.jceStructToUTF8Byte(request));
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buf = new byte[4096];
            // Collects the whole body in memory, 4096 bytes at a time, until read returns no more
            // bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // Swaps the suffix, so com.x.FooRequest becomes com.x.FooResponse, built with its
            // no-arg constructor. A missing class or constructor throws and ends in null through
            // the catch.
            JceStruct response = (JceStruct) Class.forName(name.substring(0, name.length() - "Request".length())
                    + "Response").newInstance();
            // Utils.bytesToJce decodes the collected bytes into that new response object.
            return Utils.bytesToJce(body.toByteArray(), response);
        } catch (Exception e) {
            // Network, reflection and decode errors are logged as warnings, and the caller sees
            // only a null response.
            QAdLog.w(TAG, e, "post " + name);
            return null;
        } finally {
            if (connection != null) {
                // Disconnects on every path, including the non-200 return.
                connection.disconnect();
            }
        }
    }

    @Override
    public int sendJceRequestNoContext(JceStruct jceStruct, IQAdProtocolListener listener) {
        // Takes the same path as sendJceRequest, because the context was fixed at construction.
        return sendJceRequest(jceStruct, listener);
    }

    @Override
    public void cancelRequest(int seq) {
        // Only marks the id. Work already running is not stopped: post still completes, and only
        // its callback is dropped.
        mCancelled.put(seq, Boolean.TRUE);
    }

    /**
     * The ad servers' http requests (click reports and the like) are not answered either.
     */
    @Override
    public int sendGetRequest(String url, HashMap<String, String> params, final IQADHttpRequestTaskListener listener) {
        // Drawn from the same counter as the JCE ids.
        final int requestId = mRequestId.incrementAndGet();
        // Posted rather than called directly, so the listener answers after the caller has the id,
        // just as with JCE requests.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && mCancelled.remove(requestId) == null) {
                    // Always a failure with null payloads; url and params are never read.
                    listener.onFinish(ERR_NO_AD_SERVICE, null, null);
                }
            }
        });
        return requestId;
    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> params, IQADHttpRequestTaskListener listener) {
        // POST is answered exactly like GET: a posted failure with a fresh id.
        return sendGetRequest(url, params, listener);
    }

    // ---------------- Android ----------------

    @Override
    public SharedPreferences getSharedPreferences(String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return mContext == null ? null : mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String[] getAllKeys(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            // An empty array rather than null, so callers can loop over it without a null check.
            return new String[0];
        }
        // getAll gives a snapshot, so the keys are those stored at the time of the call.
        return sharedPreferences.getAll().keySet().toArray(new String[0]);
    }

    @Override
    public Map<String, ?> getAll(SharedPreferences sharedPreferences, Class clazz) {
        Map<String, Object> result = new HashMap<>();
        if (sharedPreferences == null) {
            return result;
        }
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // A null clazz keeps every entry; otherwise only values of that type are kept, so
            // Integer.class skips a stored String.
            if (clazz == null || clazz.isInstance(entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public boolean checkPermission(Context context, String type) {
        // checkCallingOrSelfPermission passes when either the IPC caller or this app holds the
        // permission.
        return context != null && type != null
                && context.checkCallingOrSelfPermission(type) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, String type, AdServiceListener callBack) {
        // The callback is never invoked, so a caller waiting on it gets no answer.
        QAdLog.d(TAG, "requestPermission " + type + ": not asked");
    }

    @Override
    public boolean handleIntentUri(Context context, String uri) {
        if (context == null || uri == null) {
            return false;
        }
        try {
            // URI_INTENT_SCHEME turns "intent:" uris into a full Intent. A syntax error, or no
            // activity to handle it, lands in the catch and returns false.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void gotoGooglePlay(Activity activity, String url) {
        if (activity == null || url == null) {
            return;
        }
        try {
            // A failure here, such as no app to view the url, is only logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            QAdLog.w(TAG, e, "gotoGooglePlay");
        }
    }

    @Override
    public void reportUserEvent(String eventName, String... params) {
        // Events are only logged; nothing is sent anywhere.
        QAdLog.d(TAG, "reportUserEvent " + eventName);
    }

    @Override
    public void reportUserEvent(String eventName, HashMap<String, String> params) {
        QAdLog.d(TAG, "reportUserEvent " + eventName + " " + params);
    }

    @Override
    public String getVersionName() {
        if (mContext == null) {
            return "";
        }
        try {
            // Flag 0 asks for no extra package data; any failure gives "" through the catch.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------- host services that are not there ----------------

    @Override
    public String getLoginStatus() {
        // An empty JSON object, so callers parsing it find no login fields.
        return "{}";
    }

    @Override
    public void registerLoginStatusListener(AdServiceListener listener) {
    }

    @Override
    public void unregisterLoginStatusListener(AdServiceListener listener) {
    }

    @Override
    public void showLoginPanel(Activity activity, String title, String callback) {
    }

    @Override
    public void showSharePanel(Activity activity, String title, String description, String url, String imageUrl,
                               boolean showMore, AdServiceListener listener) {
    }

    @Override
    public void shareToWXFriend(Activity activity, String title, String description, String imageUrl, String url,
                                AdServiceListener listener) {
    }

    @Override
    public void shareToWXTimeLine(Activity activity, String title, String description, String imageUrl, String url,
                                  AdServiceListener listener) {
    }

    @Override
    public void unregisterShareListener(AdServiceListener listener) {
    }

    @Override
    public void scanQRCode(Activity activity, AdServiceListener listener) {
    }

    /**
     * None: the caller shows its own AlertDialog.
     */
    @Override
    public Dialog showCustomDialog(Activity activity, String message, String positiveText,
                                   DialogInterface.OnClickListener positiveListener, String negativeText,
                                   DialogInterface.OnClickListener negativeListener,
                                   DialogInterface.OnCancelListener cancelListener) {
        return null;
    }

    @Override
    public int getPu() {
        return 0;
    }

    @Override
    public boolean isGuardianModeWithType(int mode) {
        return false;
    }

    @Override
    public String getQAdID() {
        return "";
    }

    @Override
    public String getPlatform() {
        return "";
    }

    @Override
    public IAdSplitPageWebView newAdSplitPageWebView() {
        return null;
    }

    @Override
    public ISplitPagePlayer newSpitPagePlayer() {
        return null;
    }

    @Override
    public void register(IQAdEventObserver.IQAdEventListener eventListener) {
    }

    @Override
    public void unregister(IQAdEventObserver.IQAdEventListener eventListener) {
    }

    @Override
    public void downloadOrInstallAd(QAdAppInfo appInfo, String pkgName, Bitmap bitmap, boolean showAppStore,
                                    boolean showTips) {
    }

    @Override
    public void pauseAd(QAdAppInfo appInfo, String pkgName, int status, AdReport adReport) {
    }

    @Override
    public LoadingService generateAdLoadingService() {
        return null;
    }

    @Override
    public QAdSkinType getSkipType() {
        // Always the default skin type.
        return QAdSkinType.DEFAULT;
    }

    @Override
    public void transformQADImageViewBitmap(Bitmap bitmap) {
    }

    @Override
    public void register(IPicModeChangedListener listener) {
    }

    @Override
    public void unregister(IPicModeChangedListener listener) {
    }

    @Override
    public void register(AdSwitchInterface adSwitchInterface) {
    }

    @Override
    public void unregister(AdSwitchInterface adSwitchInterface) {
    }

    @Override
    public void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener switchListener) {
    }

    @Override
    public void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener backgroundSwitchListener) {
    }

    @Override
    public Object getConfig(String configName, Object defValue) {
        // Every config lookup falls back to the caller's default value.
        return defValue;
    }

    @Override
    public void downloadSpaAd(QAdAppInfo appInfo, String pkgName, int status, AdReport adReport) {
    }

    @Override
    public void prefetchToBitmapCache(String url) {
    }

    @Override
    public void putActivity(FragmentActivity activity) {
    }

    @Override
    public void removeActivity(FragmentActivity activity) {
    }

    @Override
    public void pauseActivity(Activity activity) {
    }

    @Override
    public void resumeActivity(Activity activity) {
    }

    @Override
    public void setPageId(FragmentActivity context) {
    }

    @Override
    public void setEnterBySplash(boolean isEnterBySplash) {
    }

    @Override
    public Map<String, String> getFreeNetMap() {
        // A new empty map on each call, so callers may add to it without affecting later calls.
        return new HashMap<>();
    }

    @Override
    public void vrReportEvent(String eventName, Map<String, ?> args) {
    }

    @Override
    public void vrSetReportPolicy(Object view, int policy) {
    }

    @Override
    public Map<String, Object> vrParamsForView(View view) {
        return new HashMap<>();
    }

    @Override
    public void vrSetElementData(@Nullable Object view, @Nullable String customDataName,
                                 @Nullable Map<String, ?> reportData) {
    }

    @Override
    public void showProgressBar(Activity activity, AdServiceListener callBack) {
    }

    @Override
    public void hideProgressBar(Activity activity) {
    }

    @Override
    public ArrayList<QAdAppInfo> getInstalledApkList() {
        return new ArrayList<>();
    }

    @Override
    public Integer getMappingColorValueInt(String colorKey) {
        return null;
    }

    @Override
    public String getTaidTicket() {
        return "";
    }

    @Override
    public Object getExtendInfo(String key) {
        return null;
    }

    @Override
    public String createUriFromVid(String vid) {
        return "";
    }

    @Override
    public void openH5Activity(Context context, String landPath) {
    }

    @Override
    public void openAdLandPageH5Activity(Context context, QAdH5ReportInfo reportInfo, String webUrl) {
    }

    @Override
    public String getAdLandPageH5ActivityName() {
        return "";
    }

    @Override
    public int getCarrierFreeType() {
        return 0;
    }

    @Override
    public QADCommonLPTitleBar customTitleBar(Context context) {
        return null;
    }

    @Override
    public QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity) {
        return null;
    }

    @Override
    public boolean isAppOnForeground() {
        // Always reports foreground, so code that waits for the app to return never waits.
        return true;
    }

    @Override
    public boolean isInPictureInPictureMode() {
        return false;
    }

    @Override
    public boolean isFreeNet() {
        return false;
    }

    @Override
    public boolean isBadTokenAppConfigEnable() {
        return false;
    }

    @Override
    public String getTMAssistantConstValue(int type) {
        return "";
    }

    @Override
    public IQAdInteractInterface newAdInteractInterface(Context context, AdInsideInteractVideoItem adInsideInteractVideoItem,
                                                        IEventHandler iEventHandler) {
        return null;
    }

    @Override
    public String getSdtfrom() {
        return "";
    }

    @Override
    public String getEncryptedOaid() {
        return "";
    }

    @Override
    public boolean openVNPage(String optionsId, AdReport adReport, String cid, String sign, String quashType,
                              String header, int autoJump, String vid, String pid, Map<String, String> vrReportData,
                              Map<String, String> extraData) {
        return false;
    }

    @Override
    public FragmentActivity getTopActivity() {
        return null;
    }

    /**
     * The privacy agreement is the host app's; the ad modules don't ask it here.
     */
    @Override
    public boolean isUserAgreedPrivateProtocol() {
        return false;
    }

    @Override
    public void onAdSwitchFront() {
    }

    @Override
    public void onAdSwitchBackground() {
    }

    @Override
    public void queryApkDownload(String pkgName, String url, int currentState, IQueryApkDownloadInfo queryApkDownloadInfo) {
    }

    @Override
    public void registerApkDownloadListener(IApkDownloadListener apkDownloadListener) {
    }

    @Override
    public void unregisterApkDownloadListener(IApkDownloadListener apkDownloadListener) {
    }

    @Override
    public void registerSkinChangeListener(IQAdSkinChangedListener changedListener) {
    }

    @Override
    public void unregisterSkinChangeListener(IQAdSkinChangedListener changedListener) {
    }

    @Override
    public WindowManager generateWindowManagerProxy(WindowManager windowManager) {
        // The given manager is returned unchanged, with no proxy around it.
        return windowManager;
    }
}
