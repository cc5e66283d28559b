/*
 * Holds the SDK's process-wide ad settings in one lazily created instance, reached through
 * getInstance. Frequency, interval, count, timeout and UI-visibility values live in this object's
 * fields and come back through plain getters. The numeric ones hold -99 (NOT_SET) until a caller
 * assigns them. Channel, assets path, landing-page mode, logging, MMA and isForGoogle are not
 * stored here: their setters and getters forward to the AppAdCoreConfig singleton, and the service
 * handler is kept both here and there. No setter takes a lock or checks a numeric range, so
 * whatever a caller passes is stored or forwarded as given.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.view.AdServiceHandler;

import java.util.List;

/**
 * SDK配置类
 *
 */
public class AppAdConfig {
    // 打开落地页方式
    public static final int BROWSER = 0;
    /**
     * BROWSER and WEBVIEW are the values defined for setOpenLandingPageWay, which passes its
     * argument to AppAdCoreConfig without checking it against these two constants.
     */
    public static final int WEBVIEW = 1;

    /**
     * 未设置
     */
    public static final int NOT_SET = -99;

    /**
     * Sole instance, created on the first getInstance call and never replaced or cleared
     * afterwards, so every caller shares the same settings.
     */
    private static AppAdConfig mAppConfig;

    /**
     * The numeric limits below start at NOT_SET so a reader can tell an unconfigured value from a
     * real 0; this class never swaps NOT_SET for a default, so each getter can return -99 and
     * callers must handle it.
     */
    private int mMaxAdFrequencyPerDay = NOT_SET; // 单个视频每天广告呈现次数

    private int mMinAdInterval = NOT_SET; // 相邻两次广告呈现的最小间隔

    private int mMaxSameAdInterval = NOT_SET; // 两次相同广告呈现的最小间隔

    private int mSkipAdThreshold = NOT_SET; // 允许跳过广告的次数

    /**
     * Remains the empty string until setSkipAdText receives non-empty text, because that setter
     * ignores null and empty input.
     */
    private String mSkipAdText = ""; // 跳过按钮文本

    private boolean mIsShowAdDetailButton = true; // 是否显示广告详情按钮

    private int mAdDetailShowTime = NOT_SET; // 显示广告详情页时长

    private int mMaxAdAmount = NOT_SET; // 视频中广告片数上限

    private int mMinVideoDurationForAd = NOT_SET; // 最短视频时长限制

    private int mAdRequestTimeout = NOT_SET; // 广告获取超时时间

    private boolean mSupportFullscreenClick = true; // 全屏广告点击后是否支持全屏展示

    private boolean mEnableAdForCacheVideo = true;

    /**
     * Written by setEnableWarnerHaveAd and read by shouldWarnerHaveAd, whose names differ from the
     * field's; it is true until a caller turns it off.
     */
    private boolean mShouldWarnerHaveAd = true;

    private boolean mIsTestMode = false;

    private boolean mIsLoadByJce = true;

    /**
     * Six of these visibility flags are replaced as one group by setAppUI, while
     * isSupportRichMedia has its own setter; all start as true, so every control shows until a
     * caller turns it off.
     */
    private boolean isShowReturn = true;
    private boolean isShowCountDown = true;
    private boolean isShowSkip = true;
    private boolean isShowVolume = true;
    private boolean isShowDetail = true;
    private boolean isShowFullScrn = true;
    private boolean isSupportRichMedia = true;

    /**
     * setAdServiceHandler also pushes this handler into AppAdCoreConfig, so both configuration
     * objects hold the same reference.
     */
    private AdServiceHandler mAdServiceHandler;

    /**
     * When non-null, getAppChannel takes its value from here on every call and ignores the channel
     * stored in AppAdCoreConfig.
     */
    private AsyncConfigGetter mAsyncConfigGetter;

    /**
     * The channel is asked for at each read rather than stored once, so the returned value can
     * change at any time without setAppChannel being called again.
     */
    public interface AsyncConfigGetter {
        String getAppChannel();
    };

    /**
     * 获取AppAdConfig实例（单例模式）
     *
     * @return AppAdConfig
     */
    public synchronized static AppAdConfig getInstance() {
        // The null check and the creation both run under the class lock, so two threads making the
        // first call at the same moment still end up with one instance.
        if (mAppConfig == null) {
            mAppConfig = new AppAdConfig();
        }
        return mAppConfig;
    }

    public int getAdDetailShowTime() {
        return mAdDetailShowTime;
    }

    /**
     * 获取广告请求超时时间
     *
     * @return int
     */
    public int getAdRequestTimeout() {
        return mAdRequestTimeout;
    }

    /**
     * 获取AdServiceHandler
     *
     * @return AdServiceHandler
     */
    public AdServiceHandler getAdServiceHandler() {
        return mAdServiceHandler;
    }

    /**
     * 获取推广通道ID，优先从AsyncConfigGetter获取
     *
     * @return String
     */
    public String getAppChannel() {
        // The getter is consulted afresh on every call and nothing is cached; if it returns null,
        // that null is returned as is, with no fallback to AppAdCoreConfig.
        if (mAsyncConfigGetter!=null) {
            return mAsyncConfigGetter.getAppChannel();
        }
        // This branch runs only while no AsyncConfigGetter is registered, so it is the only path
        // on which the value given to setAppChannel is returned.
        return AppAdCoreConfig.getInstance().getAppChannel();
    }

    /**
     * 获取广告资源的Assets路径
     *
     * @return String
     */
    public String getAssetsPath() {
        return AppAdCoreConfig.getInstance().getAssetsPath();
    }

    /**
     * 获取最大广告数
     *
     * @return int
     */
    public int getMaxAdAmount() {
        return mMaxAdAmount;
    }

    /**
     * 获取每日广告播放次数
     *
     * @return int
     */
    public int getMaxAdFrequencyPerDay() {
        return mMaxAdFrequencyPerDay;
    }

    /**
     * 获取两次相同广告呈现的最小间隔
     *
     * @return
     */
    public int getMaxSameAdInterval() {
        return mMaxSameAdInterval;
    }

    /**
     * 获取最小广告间隔时间
     *
     * @return int
     */
    public int getMinAdInterval() {
        return mMinAdInterval;
    }

    /**
     * 最短视频时长
     *
     * @return
     */
    public int getMinVideoDurationForAd() {
        return mMinVideoDurationForAd;
    }

    /**
     * 打开落地页方式
     *
     * @return
     */
    public int getOpenLandingPageWay() {
        // Reads back whatever int setOpenLandingPageWay forwarded; no mapping to BROWSER or
        // WEBVIEW happens on this side.
        return AppAdCoreConfig.getInstance().getOpenLandingPageWay();
    }

    /**
     * 获取跳过按钮文本
     *
     * @return String
     */
    public String getSkipAdText() {
        return mSkipAdText;
    }

    /**
     * 允许跳过广告的次数
     *
     * @return int
     */
    public int getSkipAdThreshold() {
        return mSkipAdThreshold;
    }

    /**
     * 缓存的视频是否支持广告
     *
     * @return
     */
    public boolean isEnableAdForCacheVideo() {
        return mEnableAdForCacheVideo;
    }

    /**
     * 获取isForGoogle设置
     *
     * @return
     */
    public boolean isForGoogle() {
        return AppAdCoreConfig.getInstance().isForGoogle();
    }

    /**
     * 是否通过Jce加载
     *
     * @return
     */
    public boolean isLoadByJce() {
        return mIsLoadByJce;
    }

    /**
     * 是否显示广告详情按钮
     *
     * @return boolean
     */
    public boolean isShowAdDetailButton() {
        return mIsShowAdDetailButton;
    }

    /**
     * 获取是否输出广告LOG
     *
     * @return boolean
     */
    public boolean isShowAdLog() {
        return AppAdCoreConfig.getInstance().isShowAdLog();
    }

    public boolean isShowCountDown() {
        return isShowCountDown;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public boolean isShowFullScrn() {
        return isShowFullScrn;
    }

    public boolean isShowReturn() {
        return isShowReturn;
    }

    public boolean isShowSkip() {
        return isShowSkip;
    }

    public boolean isShowVolume() {
        return isShowVolume;
    }

    /**
     * 全屏广告点击后是否支持全屏展示
     *
     * @return boolean
     */
    public boolean isSupportFullscreenClick() {
        return mSupportFullscreenClick;
    }

    public boolean isSupportRichMedia() {
        return isSupportRichMedia;
    }

    /**
     * 是否为测试模式
     *
     * @return boolean
     */
    public boolean isTestMode() {
        return mIsTestMode;
    }

    /**
     * 是否使用MMA
     *
     * @return boolean
     */
    public boolean isUseMma() {
        return AppAdCoreConfig.getInstance().isUseMma();
    }

    /**
     * 设置广告详情页显示时长
     * @param time
     */
    public void setAdDetailShowTime(int time) {
        mAdDetailShowTime = time;
    }

    /**
     * 设置广告请求的超时时间
     *
     * @param time
     */
    public void setAdRequestTimeout(int time) {
        mAdRequestTimeout = time;
    }

    /**
     * 设置handler，同时传给AppAdCoreConfig
     *
     * @param handler
     */
    public void setAdServiceHandler(AdServiceHandler handler) {
        mAdServiceHandler = handler;
        // Without this forward, AppAdCoreConfig would keep its previous handler while this object
        // held the new one.
        AppAdCoreConfig.getInstance().setAdServiceHandler(handler);
    }

    /**
     * 设置推广通道
     *
     * @param appChannel
     */
    public void setAppChannel(String appChannel) {
        // The channel is stored only in AppAdCoreConfig; while an AsyncConfigGetter is registered,
        // getAppChannel never returns this value.
        AppAdCoreConfig.getInstance().setAppChannel(appChannel);
    }

    /**
     * 设置广告层UI 设置广告层那些图标显示控制
     *
     * @param isShowReturn
     * @param isShowCountDown
     * @param isShowSkip
     * @param isShowVolume
     * @param isShowDetail
     * @param isShowFullScrn
     */
    public void setAppUI(boolean isShowReturn, boolean isShowCountDown,
            boolean isShowSkip, boolean isShowVolume, boolean isShowDetail,
            boolean isShowFullScrn) {
        // All six flags are overwritten together, so a caller that wants to change one must pass
        // the current values of the other five.
        this.isShowReturn = isShowReturn;
        this.isShowCountDown = isShowCountDown;
        this.isShowSkip = isShowSkip;
        this.isShowVolume = isShowVolume;
        this.isShowDetail = isShowDetail;
        this.isShowFullScrn = isShowFullScrn;
    }

    /**
     * 设置广告资源的Assets路径
     *
     * @param path
     */
    public void setAssetsPath(String path) {
        AppAdCoreConfig.getInstance().setAssetsPath(path);
    }

    public void setAsyncConfigGetter(AsyncConfigGetter asyncConfigGetter) {
        this.mAsyncConfigGetter = asyncConfigGetter;
    }

    /**
     * Keeps no local field: the channel id goes straight to AdCoreSetting.initAdSetting, so no
     * getter in this class can read it back.
     */
    public void setChid(String chid) {
        // 初始化广告setting
        AdCoreSetting.initAdSetting(chid);
        SLog.d("set chid: " + chid);
    }

    public void setDomain(String domain) {
        // This writes a public static field of AdCoreSetting directly, so the domain applies
        // process-wide and is not held in this object.
        AdCoreSetting.CLIENT_DOMAIN = domain;
        SLog.d("set domain: " + domain);
    }

    /**
     * 是否对缓存的视频开启广告
     *
     * @param enableAdForCacheVideo
     */
    public void setEnableAdForCacheVideo(boolean enableAdForCacheVideo) {
        this.mEnableAdForCacheVideo = enableAdForCacheVideo;
    }

    /**
     * 设置shouldWarnerHaveAd
     * @param shouldWarnerHaveAd
     */
    public void setEnableWarnerHaveAd(boolean shouldWarnerHaveAd) {
        this.mShouldWarnerHaveAd = shouldWarnerHaveAd;
    }

    /**
     * 设置拦截列表
     *
     * @param ips
     * @param addAll 追加
     */
    public void setInterceptList(List<String> ips, boolean addAll) {
        // Nothing is stored here; the list and the addAll flag are passed unchanged to the AdStore
        // singleton.
        AdStore.getInstance().setInterceptList(ips, addAll);
    }

    /**
     * 设置isForGoogle
     *
     * @param isForGoogle
     */
    public void setIsForGoogle(boolean isForGoogle) {
        AppAdCoreConfig.getInstance().setIsForGoogle(isForGoogle);
    }

    /**
     * 是否显示广告详情按钮
     *
     * @param isShowAdDetailButton
     */
    public void setIsShowAdDetailButton(boolean isShowAdDetailButton) {
        this.mIsShowAdDetailButton = isShowAdDetailButton;
    }

    /**
     * 是否通过Jce获取
     *
     * @param isloadByJce
     */
    public void setLoadByJce(boolean isloadByJce) {
        this.mIsLoadByJce = isloadByJce;
    }

    /**
     * 视频中广告条数上限
     *
     * @param maxAdAmount
     */
    public void setMaxAdAmount(int maxAdAmount) {
        this.mMaxAdAmount = maxAdAmount;
    }

    /**
     * 单个视频每天广告呈现次数
     *
     * @param maxAdFrequencyPerDay
     */
    public void setMaxAdFrequencyPerDay(int maxAdFrequencyPerDay) {
        this.mMaxAdFrequencyPerDay = maxAdFrequencyPerDay;
    }

    /**
     * 两次相同广告呈现的最小间隔
     *
     * @param maxSameAdInterval
     */
    public void setMaxSameAdInterval(int maxSameAdInterval) {
        this.mMaxSameAdInterval = maxSameAdInterval;
    }

    /**
     * 相邻两次广告呈现的最小间隔
     *
     * @param minAdInterval
     */
    public void setMinAdInterval(int minAdInterval) {
        this.mMinAdInterval = minAdInterval;
    }

    /**
     * 最短视频时长
     *
     * @param minVideoDurationForAd
     */
    public void setMinVideoDurationForAd(int minVideoDurationForAd) {
        this.mMinVideoDurationForAd = minVideoDurationForAd;
    }

    /**
     * 设置落地页打开方式
     *
     * @param way
     */
    public void setOpenLandingPageWay(int way) {
        AppAdCoreConfig.getInstance().setOpenLandingPageWay(way);
    }

    /**
     * 是否输出广告LOG
     *
     * @param isShowAdLog
     */
    public void setShowAdLog(boolean isShowAdLog) {
        AppAdCoreConfig.getInstance().setShowAdLog(isShowAdLog);
    }

    /**
     * 设置跳过按钮文本，空文本不生效
     *
     * @param skipAdText
     */
    public void setSkipAdText(String skipAdText) {
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the previous text in
        // place. Once a label is set, this method cannot reset it to empty.
        if (!TextUtils.isEmpty(skipAdText))
            this.mSkipAdText = skipAdText;
    }

    /**
     * 允许跳过广告的次数
     *
     * @param skipAdThreshold
     */
    public void setSkipAdThreshold(int skipAdThreshold) {
        this.mSkipAdThreshold = skipAdThreshold;
    }

    /**
     * 全屏广告点击后是否支持全屏展示 默认开启, 即true
     *
     * @param isSupportFullscreenClick
     */
    public void setSupportFullscreenClick(boolean isSupportFullscreenClick) {
        this.mSupportFullscreenClick = isSupportFullscreenClick;
    }

    public void setSupportRichMedia(boolean isSupportRichMedia) {
        this.isSupportRichMedia = isSupportRichMedia;
    }

    /**
     * 测试模式
     *
     * @param isTestMode
     */
    public void setTestMode(boolean isTestMode) {
        this.mIsTestMode = isTestMode;
    }

    /**
     * 设置是否使用MMA
     *
     * @param useMma
     */
    public void setUseMma(boolean useMma) {
        AppAdCoreConfig.getInstance().setUseMma(useMma);
    }

    public boolean shouldWarnerHaveAd() {
        return mShouldWarnerHaveAd;
    }

    public void setUseFullScreenClick(boolean useFullScreenClick) {
    }
}
