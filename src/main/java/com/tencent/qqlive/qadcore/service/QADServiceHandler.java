/*
 * Declares the services the ad SDK expects its host app to provide on top of AdCoreServiceHandler.
 * These cover network requests, event and VR reporting, app downloads, activity and foreground
 * tracking, preferences, landing pages and skins. The host supplies one implementation and the SDK
 * calls into it, and several factory methods return views, players or wrappers that the host
 * builds. Many methods come in register/unregister, put/remove or show/hide pairs, and each
 * register call should be matched by an unregister call with the same object.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * QADCoreSdk 对外的 Service 接口
 */
public interface QADServiceHandler extends AdCoreServiceHandler {

    /**
     * Two constants with no fields or methods; no method in this interface takes or returns them.
     */
    enum Data {
        action,
        scanUri,
    }

    /**
     * 发送一个请求
     *
     * @param jceStruct     请求包
     * @param listener      请求的监听器
     * @return seq          数据包序号
     */
    int sendJceRequest(JceStruct jceStruct, IQAdProtocolListener listener);

    /**
     * Same parameters and return type as sendJceRequest.
     */
    int sendJceRequestNoContext(JceStruct jceStruct, IQAdProtocolListener listener);

    /**
     * 取消一个请求
     *
     * @param seq       请求包序号
     */
    void cancelRequest(int seq);

    /**
     * @return position 轮播顺序值；
     */
    int getPu();

    /**
     * @param mode 守护 mode 类型
     * @return 是/否 为指定 mode
     */
    boolean isGuardianModeWithType(final int mode);

    /**
     * These no-argument String getters let the host decide where each identifier comes from.
     */
    String getQAdID();

    /**
     * 返回平台标识
     * @return 平台标识
     */
    String getPlatform();

    /**
     * 创建 IAdSplitPageWebView 实例的接口，由外部实现
     *
     * @return IAdSplitPageWebView 实例
     */
    IAdSplitPageWebView newAdSplitPageWebView();

    /**
     * 创建 ISplitPagePlayer 实例的接口，由外部实现
     *
     * @return ISplitPagePlayer 实例
     */
    ISplitPagePlayer newSpitPagePlayer();

    /**
     * @param eventListener 监听器
     */
    void register(final IQAdEventObserver.IQAdEventListener eventListener);

    /**
     * @param eventListener 监听器
     */
    void unregister(final IQAdEventObserver.IQAdEventListener eventListener);

    /**
     * @param eventName 事件名
     * @param params 事件参数
     */
    void reportUserEvent(final String eventName, final String... params);

    /**
     * @param eventName 事件名
     * @param params 事件参数
     */
    void reportUserEvent(final String eventName, HashMap<String, String> params);

    /**
     * 下载或安装广告应用
     */
    void downloadOrInstallAd(QAdAppInfo appInfo, String pkgName, Bitmap bitmap, boolean showAppStore, boolean showTips);

    /**
     * Takes the same QAdAppInfo and package name as downloadOrInstallAd, plus a status int and an
     * AdReport.
     */
    void pauseAd(QAdAppInfo appInfo, String pkgName, int status, AdReport adReport);

    /**
     * Returns a LoadingService: get its view with getLoadingView, then drive it with startLoading
     * and stopLoading.
     */
    LoadingService generateAdLoadingService();

    QAdSkinType getSkipType();

    void transformQADImageViewBitmap(final Bitmap bitmap);

    /**
     * register and unregister are overloaded by listener type. The argument's compile-time type
     * picks the overload, so unregister should get the listener with the type it was registered
     * under.
     */
    void register(final IPicModeChangedListener listener);

    void unregister(final IPicModeChangedListener listener);

    void register(final AdSwitchInterface adSwitchInterface);

    void unregister(final AdSwitchInterface adSwitchInterface);

    void register(final QAdAppSwitchObserver.IFrontBackgroundSwitchListener switchListener);

    void unregister(final QAdAppSwitchObserver.IFrontBackgroundSwitchListener backgroundSwitchListener);

    /**
     * @param configName 获取配置名称
     * @param defValue 默认值
     * @return 对应value值
     */
    Object getConfig(final String configName, final Object defValue);

    /**
     * Same argument shape as pauseAd: app info, package name, status and AdReport.
     */
    void downloadSpaAd(final QAdAppInfo appInfo, final String pkgName, final int status, final AdReport adReport);

    /**
     * @param url 预加载地址
     */
    void prefetchToBitmapCache(final String url);

    /**
     * @param activity 要调用的Activity
     */
    void putActivity(final FragmentActivity activity);

    /**
     * @param activity 要调用的Activity
     */
    void removeActivity(final FragmentActivity activity);

    /**
     * Takes a plain Activity, while putActivity and removeActivity take a FragmentActivity.
     */
    void pauseActivity(final Activity activity);

    void resumeActivity(final Activity activity);

    /**
     * @param context 上下文
     */
    void setPageId(final FragmentActivity context);

    /**
     * 设置从开屏进入的标识
     * @param isEnterBySplash 从开屏进入的标识
     */
    void setEnterBySplash(boolean isEnterBySplash);

    Map<String, String> getFreeNetMap();

    void vrReportEvent(final String eventName, final Map<String, ?> args);

    void vrSetReportPolicy(final Object view, @QAdVrReport.ReportPolicy int policy);

    Map<String, Object> vrParamsForView(final View view);

    void vrSetElementData(@Nullable final Object view, @Nullable final String customDataName, @Nullable final Map<String, ?> reportData);

    @Override
    boolean checkPermission(final Context context, final String type);

    @Override
    boolean handleIntentUri(final Context context, final String uri);

    @Override
    void requestPermission(final Activity activity, final String type, AdServiceListener callBack);

    /**
     * hideProgressBar takes the same activity to remove the bar shown here.
     */
    void showProgressBar(final Activity activity, AdServiceListener callBack);

    void hideProgressBar(final Activity activity);

    ArrayList<QAdAppInfo> getInstalledApkList();

    Integer getMappingColorValueInt(String colorKey);

    String getTaidTicket();

    /**
     * A value the host keeps for the ad modules (for example "bucketId"); null when it has none.
     */
    Object getExtendInfo(String key);

    /**
     * Opens the url (an app's page) in Google Play.
     */
    void gotoGooglePlay(Activity activity, String url);

    String createUriFromVid(final String vid);

    void openH5Activity(Context context, String landPath);

    /**
     * 打开AdLandPageH5Activity
     * @param context
     * @param reportInfo
     * @param webUrl
     */
    void openAdLandPageH5Activity(Context context, QAdH5ReportInfo reportInfo, String webUrl);
    String getAdLandPageH5ActivityName();

    SharedPreferences getSharedPreferences(String name);

    /**
     * Both helpers take a SharedPreferences, for example one returned by getSharedPreferences;
     * getAll also takes a raw Class.
     */
    String[] getAllKeys(final SharedPreferences sharedPreferences);

    Map<String, ?> getAll(SharedPreferences sharedPreferences, Class clazz);

    int getCarrierFreeType();

    /**
     * 如果需要在landingPagerViewLayout的顶部添加TitleBar，通过实现此接口来实现
     * @param context
     * @return 返回TitleBar View
     */
    QADCommonLPTitleBar customTitleBar(Context context);

    QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity);

    /**
     * Boolean state queries that the host answers at the moment of the call.
     */
    boolean isAppOnForeground();

    boolean isInPictureInPictureMode();

    boolean isFreeNet();

    boolean isBadTokenAppConfigEnable();

    String getTMAssistantConstValue(int type);

    /**
     * Both methods return an int, as sendJceRequest does, and report through an
     * IQADHttpRequestTaskListener; params is a String-to-String map.
     */
    int sendGetRequest(String url, HashMap<String, String> params, IQADHttpRequestTaskListener listener);

    int sendPostRequest(String url, HashMap<String, String> params, IQADHttpRequestTaskListener listener);

    /**
     * 获取广告交互模式View
     * @param context
     * @param adInsideInteractVideoItem
     * @param iEventHandler
     * @return {@link com.tencent.qqlive.qadcommon.interactAd.IQAdInteractInterface}
     */
    IQAdInteractInterface newAdInteractInterface(Context context, AdInsideInteractVideoItem adInsideInteractVideoItem,
                                                 IEventHandler iEventHandler);

    String getSdtfrom();

    String getEncryptedOaid();

    /**
     * Takes eleven arguments, the last two as String-to-String maps, and answers with a boolean.
     */
    boolean openVNPage(String optionsId, AdReport adReport, String cid, String sign, String quashType, String header,
               int autoJump, String vid, String pid, Map<String, String> vrReportData, Map<String, String> extraData);

    /**
     * Returns a FragmentActivity, the same type that putActivity and removeActivity accept.
     */
    FragmentActivity getTopActivity();

    /**
     * 用户协议是否同意
     */
    boolean isUserAgreedPrivateProtocol();

    /**
     * 应用广告侧前后台切换的监听.
     */
    void onAdSwitchFront();
    /**
     * Counterpart of onAdSwitchFront; the two should alternate as the ad side moves between
     * foreground and background.
     */
    void onAdSwitchBackground();

    String getVersionName();

    interface LoadingService {
        /**
         * 得到"正在加载"View
         * @param context
         */
        View getLoadingView(Context context);

        /**
         * startLoading and stopLoading act on the same LoadingService instance that supplied the
         * view.
         */
        void startLoading();
        void stopLoading();
    }

    /**
     * 查询一个apk是否进入了下载队列
     * @param pkgName
     * @param url
     * @param currentState
     * @param queryApkDownloadInfo
     */
    void queryApkDownload(String pkgName, String url, int currentState, IQueryApkDownloadInfo queryApkDownloadInfo);

    /**
     * 增加对应的apk下载事件监听
     * @param apkDownloadListener
     */
    void registerApkDownloadListener(IApkDownloadListener apkDownloadListener);

    /**
     * 移除对应的apk 下载时间的监听
     * @param apkDownloadListener
     */
    void unregisterApkDownloadListener(IApkDownloadListener apkDownloadListener);

    /**
     * A listener added here should be removed with unregisterSkinChangeListener, passing the same
     * instance.
     */
    void registerSkinChangeListener(IQAdSkinChangedListener changedListener);

    void unregisterSkinChangeListener(IQAdSkinChangedListener changedListener);

    /**
     * 生成代理的Window Manager
     * @param windowManager
     * @return
     */
    WindowManager generateWindowManagerProxy(WindowManager windowManager);
}
