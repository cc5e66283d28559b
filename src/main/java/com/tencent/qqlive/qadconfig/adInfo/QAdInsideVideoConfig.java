/*
 * Plain holder of in-video ad settings, mostly int durations, intervals and counts whose units
 * this class does not state. Only the three switches at the top are set inline; every other int
 * starts at 0, enableVideoCache at false and the message string at null.
 */
package com.tencent.qqlive.qadconfig.adInfo;

public class QAdInsideVideoConfig {
    /**
     * These three start true, so a fresh instance has the features on until the config overwrites
     * them.
     */
    public boolean enableInteractVideoAd = true; // 是否支持融屏视频
    public boolean enableMaxView = true; // 是否支持画布广告
    public boolean enableMaxViewPreload = true; // 是否支持画布广告预加载
    public int midrollCountDownDuration; // 中插广告开始倒计时的时长
    public int maxViewScaleAnimDelay; // 画布广告动画延迟时长
    public int interactAdVideoMaxShowInterval; // 融屏视频播放时长
    public int crashFreeAdInterval; // 端外取中插广告能播放的总时长
    public int prerollPreloadAdInterval; // 前贴预取广告block起播时间点
    public int postrollLoadAdInterval; // 后贴预取广告block起播时间点
    /**
     * The only String field; it stays null when no message is assigned.
     */
    public String warnerAlertViewMessage; // 端内离线用户开启离线包提示
    public int maxViewPreloadDelayDuration; // 画布预加载的延迟加载的时间
    public int maxViewPreloadMaxNumber; // 画布广告最大预加载个数
    public int preloadImageAdUpdateRequestInterval; // 分发预加载图片广告的下次请求间隔
    public int anchorAdCacheExpireTime; // 各自广告缓存过期时间
    public int anchorAdUpdateTimeOutInterval; // 各自广告全量更新请求超时时间
    public int anchorAdBatchUpdateStepInterval; // 批量与版本数据对比异步任务步长
    public int anchorAdPreUpdateInterval; // 各自广告数据并行请求间隔
    public int maxCacheResponseListTimes; // 浮窗各自缓存分发返回调头条缓存数据保存个数条数阈值
    public int maxCanvasPreloadPageCount; // 可插广告画布预加载页阈值
    public boolean enableVideoCache; // 是否打开各自广告预加载
    public int maxVideoCacheCount; // 各自广告缓存条数
    public int maxVideoCacheExpirtedTime; // 各自广告视频缓存周期
    public int loadAdTimeoutInterval; // 可插广告转菊花图时间阈值
    public int offlineLoadAdTimeoutInterval; // 可插离线广告超时转菊花图时间阈值
    public int adVideoPreLoadInterval; // 可插广告预加载时间节点
    public int vidFreeAdInterval; // video模式广告播放中免广告时长
    public int liveVidFreeAdInterval; // 直播video免广时长
    public int prerollofflineAdVideoRequestInterval; // 离线预取前贴广告请求间隔
    public int prerollOfflineAdVideoMiniDuration; // 离线预取前贴广告播放最小时长
}
