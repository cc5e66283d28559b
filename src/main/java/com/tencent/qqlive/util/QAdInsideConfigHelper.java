/*
 * Exposes ad-playback settings read from the inside-video configuration held by the shared config
 * manager, and each getter falls back to a fixed default when that configuration object is absent.
 * Every method fetches the configuration again on each call instead of caching it, so a
 * configuration replaced in the manager is seen by the next call. When the object exists, its
 * field is returned unchanged with no range check, so a configured zero, a negative number or a
 * false flag reaches the caller as it is.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

/**
 * Holds only static getters with no state of their own, so there is nothing to construct or
 * initialise first. Each call does rely on QAdCommonConfigManager.shareInstance() being available.
 */
public class QAdInsideConfigHelper {
    // 获取广告播放间隔
    public static int getVidPlayInterval() {
        // A null configuration is the only case that triggers the default. A configuration whose
        // field was never set yields that field's own value, not this method's fallback.
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // The fallback is written as 10 * 60, which evaluates to 600. The live and crash
            // intervals below use the same 600.
            return  10 * 60;
        }
        return qAdInsideVideoConfig.vidFreeAdInterval;
    }

    // 获取直播广告播放间隔
    public static int getLiveVidPlayInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return  10 * 60;
        }
        // Live playback reads its own field, so it can differ from the on-demand interval even
        // though both fall back to 600.
        return qAdInsideVideoConfig.liveVidFreeAdInterval;
    }

    // 获取广告预加载间隔
    public static int getAdVideoPreLoadInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 10;
        }
        return qAdInsideVideoConfig.adVideoPreLoadInterval;
    }

    // 广告加载超时时间
    public static int getLoadAdTimeoutInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // Falls back to 4 when the configuration is missing, the same as the post-roll
            // timeout. The offline timeout falls back to 2 instead.
            return 4;
        }
        return qAdInsideVideoConfig.loadAdTimeoutInterval;
    }

    // 片后广告加载超时时间
    public static int getPostrollLoadAdInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 4;
        }
        return qAdInsideVideoConfig.postrollLoadAdInterval;
    }

    // 崩溃后免广告间隔
    public static int getCrashPlayInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // The crash interval has its own field, so it can be configured apart from the
            // on-demand interval even though both default to 600.
            return  10 * 60;
        }
        return qAdInsideVideoConfig.crashFreeAdInterval;
    }

    // 离线广告加载超时时间
    public static int getOfflineLoadAdTimeoutInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 2;
        }
        return qAdInsideVideoConfig.offlineLoadAdTimeoutInterval;
    }

    // 视频广告缓存过期时间（默认21）
    public static int getMaxVideoCacheExpirtedTime() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 21;
        }
        // The default of 21 named above applies only in the missing-configuration branch. Once a
        // configuration exists, its value wins whatever it is.
        return qAdInsideVideoConfig.maxVideoCacheExpirtedTime;
    }

    // 视频广告缓存个数的最大值（默认30）
    public static int getMaxVideoCacheCount() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // As with the 21 above, the default of 30 is used only when no configuration object
            // exists.
            return 30;
        }
        return qAdInsideVideoConfig.maxVideoCacheCount;
    }

    // 交互广告最大播放时长
    public static int getInteractAdVideoMaxShowInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 120;
        }
        return qAdInsideVideoConfig.interactAdVideoMaxShowInterval;
    }

    // 缓存响应列表的最大次数（默认3）
    public static int getMaxCacheResponseListTimes() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 3;
        }
        return qAdInsideVideoConfig.maxCacheResponseListTimes;
    }

    // MaxView预加载的最大个数
    public static int getMaxViewPreloadMaxNumber() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 15;
        }
        return qAdInsideVideoConfig.maxViewPreloadMaxNumber;
    }

    // MaxView预加载延迟时长
    public static int getMaxViewPreloadDelayDuration() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 20;
        }
        return qAdInsideVideoConfig.maxViewPreloadDelayDuration;
    }

    // MaxView缩放动画延迟
    public static int getMaxViewScaleAnimDelay() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 500;
        }
        return qAdInsideVideoConfig.maxViewScaleAnimDelay;
    }

    // 设置MaxView是否开启
    public static boolean isEnableMaxView() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // Both MaxView switches default to enabled when no configuration exists. MaxView and
            // its preload stay on unless a loaded configuration turns them off.
            return true;
        }
        return qAdInsideVideoConfig.enableMaxView;
    }

    // 设置MaxView预加载是否开启
    public static boolean isEnableMaxViewPreload() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return true;
        }
        return qAdInsideVideoConfig.enableMaxViewPreload;
    }

    // 是否允许视频缓存
    public static boolean isVideoCacheAllowed(){
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // Video caching is also on by default. Only a loaded configuration with
            // enableVideoCache set to false disables it.
            return true;
        }
        return qAdInsideVideoConfig.enableVideoCache;
    }
    // 预加载图片广告的更新请求间隔
    public static int getPreloadImageAdUpdateRequestInterval(){
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 12;
        }
        return qAdInsideVideoConfig.preloadImageAdUpdateRequestInterval;
    }
    // 锚点广告批量更新步长间隔
    public static int getAnchorAdBatchUpdateStepInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 300;
        }
        return qAdInsideVideoConfig.anchorAdBatchUpdateStepInterval;
    }
    // 锚点广告预更新间隔
    public static int getAnchorAdPreUpdateInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 600;
        }
        return qAdInsideVideoConfig.anchorAdPreUpdateInterval;
    }
    // 锚点广告更新超时时间
    public static int getAnchorAdUpdateTimeOutInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 2;
        }
        return qAdInsideVideoConfig.anchorAdUpdateTimeOutInterval;
    }
    // 中插广告倒计时时长
    public static int getMidrollCountDownDuration() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 10;
        }
        return qAdInsideVideoConfig.midrollCountDownDuration;
    }
    // 前贴片离线广告视频最短时长
    public static int getPrerollOfflineAdVideoMiniDuration() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // Shares the fallback of 300 with the anchor batch step, but the two values are read
            // from separate fields.
            return 300;
        }
        return qAdInsideVideoConfig.prerollOfflineAdVideoMiniDuration;
    }
    // 前贴片广告预加载间隔
    public static int getPrerollPreloadAdInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 120;
        }
        return qAdInsideVideoConfig.prerollPreloadAdInterval;
    }
    // 前贴片离线广告视频请求间隔
    public static int getPrerollofflineAdVideoRequestInterval() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            return 2;
        }
        return qAdInsideVideoConfig.prerollofflineAdVideoRequestInterval;
    }
    /**
     * 获取广告警告弹框文案
     */
    public static String getWarnerAlertViewMessage() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // The fixed Chinese text is returned only when no configuration exists. A
            // configuration whose message field is empty or null is returned as it is and is not
            // replaced by this text.
            return "为了给腾讯视频用户提供更多优质美剧，应版权方要求，VIP会员在观看该版权美剧时无法享受广告特权（《吸血鬼日记》《破产姐妹》《无耻之徒》等）。我们会为VIP会员用户继续争取广告特权，请你继续支持，谢谢！";
        }
        return qAdInsideVideoConfig.warnerAlertViewMessage;
    }
    // 是否允许互动视频广告
    public static boolean isEnableInteractVideoAd() {
        final QAdInsideVideoConfig qAdInsideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        if (qAdInsideVideoConfig == null) {
            // Like every other boolean getter in this helper, this one defaults to true.
            return true;
        }
        return qAdInsideVideoConfig.enableInteractVideoAd;
    }
}
