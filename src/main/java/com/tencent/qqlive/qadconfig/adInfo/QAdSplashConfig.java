package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

/**
 * Plain holder of splash ad settings: on/off switches, timeouts, retry counts, preload timing and
 * a jump allow-list. Ints start at 0, booleans at false and the list at null unless set inline.
 */
public class QAdSplashConfig {
    /**
     * Reversed sense: true here turns splash ads off, while the other switches turn a feature on
     * when true.
     */
    public boolean splashAdClose; // 开屏广告开关是否关闭
    public boolean isHotStartSplashOpen; // 热启开屏广告开关是否打开
    public boolean isLandscapeHotStartSplashOpen; // 横屏热启开屏广告开关是否打开
    public int splashDp3ReportInterval; // 开屏上报间隔
    public int splashRealtimePollTimeout; // 分发请求超时
    public int splashRealtimePollMaxRetryTimes; // 实时开屏分发请求重试次数
    public int splashPreloadTimeout; // 开屏广告预加载超时时间
    public int splashPreloadInterval; // 开屏视频预加载超时间隔
    public int splashPreloadRetryTimes; //开屏预加载请求重试次数
    public int splashPreloadDelay; // 开屏预加载起始延迟
    public boolean enableContinueTransfer; // 是否支持开屏续传
    public boolean enableNewSDK; // 是否启用新开屏SDK
    public int miniProgramDialogTimeout; // 小程序唤端弹窗默认点击时间
    public ArrayList<String> splashJumpNativeAppWhiteList; //广告可打开白名单
    public boolean enableSkipFirstOrderInNoResource; // 为零时是否跳过最高cpm排序选择直接开第一单
    /**
     * One of three non-zero defaults, with 5000 and 600000 below; the MS suffix marks this one,
     * like the hot launch total, as milliseconds.
     */
    public int coldLaunchAdTotalTimeoutIntervalMS = 1000; // 冷启动开屏总时长
    public int hotLaunchAdMinbackgroundTime; // 开屏触发广告的最小后台时间
    public int hotLaunchAdTotalTimeoutIntervalMS; // 热启动广告总时长
    public int splashLinkADFocusSeekMaxTimeANDPlayDurationGap = 5000; // 链式广告抢焦点失败后重试的总时长
    public int splashLinkADFocusCanInsertDeadTime = 600000; // 非竖版链式应答后几秒后展示广告结果
    public boolean isRealtimeBestOrderEnable = false;   // 实时开屏最优开屏
    public boolean isSplashUseNewEncryptData = false; // 是否采用需要解密的 开屏新版我为何看到数据,默认false 不接受
    public boolean isSplashForbiddenEncryptData = false;  // 是否禁止加密开屏我为何看到
}
