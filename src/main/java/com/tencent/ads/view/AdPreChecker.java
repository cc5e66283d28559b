/*
 * Decides whether an ad request should be refused before it is sent. It returns an ErrorCode
 * carrying the reason, or null when the request may go ahead. check runs four stages in a fixed
 * order: play mode, card style, app-level limits, then network, switch and frequency rules. It
 * stops at the first non-null result. Most stages read global settings from the AdConfig,
 * AppAdConfig, AdStore and AppConfigController singletons, and some record state as a side effect,
 * so running a check can change what later checks see.
 */
package com.tencent.ads.view;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.AppConfigController;
import com.tencent.ads.service.VideoAdInFeedsController;

import java.util.Date;

public class AdPreChecker {
    private static final String TAG = "AdPreChecker";

    /**
     * Test users skip every stage and get null. Otherwise the first stage that returns an error
     * wins, so reordering the stages changes which code the caller sees when several rules match.
     */
    public ErrorCode check(AdRequest adRequest) {
        if (AdConfig.getInstance().isTestUser()) {
            return null;
        }

        ErrorCode errorCode = checkPlayMode(adRequest);
        if (errorCode != null) {
            return errorCode;
        }

        errorCode = checkStyle(adRequest);
        if (errorCode != null) {
            return errorCode;
        }

        errorCode = checkAppConfig(adRequest);
        if (errorCode != null) {
            return errorCode;
        }

        return checkOther(adRequest);
    }

    /* 依据播放模式，判断是否直接返回错误code */
    public ErrorCode checkPlayMode(AdRequest adRequest) {
        if (adRequest == null) {
            return null;
        }

        int playMode = adRequest.getPlayMode();
        // getAppPlayStrategy falls back to NORMAL and never returns null, so the equals calls
        // below cannot throw on it.
        String appPlayStrategy = adRequest.getAppPlayStrategy();
        SLog.d(TAG, "playMode: " + playMode + ", strategy: " + appPlayStrategy);
        // Only normal play with the default NORMAL strategy returns here. A cached request
        // (PLAY_CACHE) with the NORMAL strategy falls through to the cache rules at the end.
        if (playMode == AdRequest.PLAY_NORMAL && appPlayStrategy.equals(AdRequest.NORMAL)) {
            return null;
        }

        // Ad type 7 on a live stream is accepted before any strategy or cache rule is looked at.
        if (adRequest.getAdType() == 7 && adRequest.getLive() == 1) {
            return null;
        }

        if (adRequest.getAdType() == 15 && adRequest.getLive() == 1) {
            return new ErrorCode(135, "not support anchor ad for live video");
        }

        // The tests run in this order and the first match wins. For example, close-ad mode with
        // strategy VERTICAL_VIDEO gets 116, not 125.
        if (playMode == AdRequest.PLAY_CLOSE_AD) {
            return new ErrorCode(116, "no ad due to operating closed.");
        }

        if (appPlayStrategy.equals("NO_AD_REQUEST")) {
            return new ErrorCode(103, "no ad request");
        }

        if (appPlayStrategy.equals("SHORT_VIDEO")) {
            // Records a last-played entry for the vid, with null as the second argument, before
            // refusing. Any exception is swallowed so that 119 is still returned.
            try {
                AdPlayController.getInstance().updateLastPlayedInfo(adRequest.getVid(), null);
            } catch (Throwable t) {
            }
            return new ErrorCode(119, "no ad due to hot video.");
        }

        if (appPlayStrategy.equals("LONG_VIDEO")) {
            return new ErrorCode(119, "no ad due to hot video.");
        }

        // This strategy is refused only when the AdConfig flag is off. When the flag is on, null
        // is returned at once and the cache rules below are skipped.
        if (appPlayStrategy.equals("WHY_ME_DETAIL_VIDEO")) {
            if (!AdConfig.getInstance().isEnableWhyme()) {
                return new ErrorCode(122, "no ad due to WHYME VIDEO.");
            }
            return null;
        }

        if (appPlayStrategy.equals("VERTICAL_VIDEO")) {
            return new ErrorCode(125, "no ad due to vertical video.");
        }

        if (appPlayStrategy.equals("MULTI_CAMERA_VIDEO")) {
            return new ErrorCode(129, "no ad due to multi-camera video");
        }

        // The hot-spot strategies refuse every ad type except 1, which goes on to the cache rules.
        if ((appPlayStrategy.equals("HOT_SPOT_NORMAL") || appPlayStrategy
                .equals("HOT_SPOT_LIVE")) && (adRequest.getAdType() != 1)) {
            return new ErrorCode(119, "no ad due to hot video.");
        }

        // Offline values follow markOffline in AdRequest: 1 wifi, 2 cellular, 3 no network.
        // Offline 1 needs the cache-video switch. Values 2 and 3 are checked only when isOfflineAd
        // holds: 2 against the cellular-offline switch and 3 against the cache-video switch.
        // Example: type 1, offline 3, switch off gives 133, while the same request with type 4
        // passes. Offline 0 always passes.
        if (playMode == AdRequest.PLAY_CACHE) {
            int offline = adRequest.getOffline();
            boolean enableAdForCacheVideo = AppAdConfig.getInstance().isEnableAdForCacheVideo();
            if (offline == 1) {
                if (!enableAdForCacheVideo) {
                    return new ErrorCode(115, "no ad due to cache video.");
                }
            } else if (adRequest.isOfflineAd()) {
                if (offline == 2) {
                    if (!AdConfig.getInstance().isEnableCellularOffline()) {
                        return new ErrorCode(131, "network status is cellular, "
                                + "no ad due to closed");
                    }
                } else if (!enableAdForCacheVideo) {
                    return new ErrorCode(133, "network status is unavailable, no "
                            + "ad due to closed");
                }
            }
        }
        return null;
    }

    public ErrorCode checkStyle(AdRequest adRequest) {
        if (adRequest == null) {
            return null;
        }
        // getSingleRequestInfo never returns null. Only style "2" is refused here; style "1" meets
        // the in-feed limits later.
        String vCardType = adRequest.getSingleRequestInfo("style");

        if ("2".equals(vCardType)) {
            return new ErrorCode(119, "no ad due to hot video.");
        }
        return null;
    }

    public ErrorCode checkOther(AdRequest adRequest) {
        // Ad type 9 skips every rule in this stage, including the global ad switch and the
        // frequency check.
        if (adRequest.getAdType() == 9) {
            return null;
        }

        if ("audio".equalsIgnoreCase(adRequest.getFmt())) {
            return new ErrorCode(119, "no ad due to hot video.");
        }

        // Type 1 in cache mode skips the network test. Every other request needs wifi unless
        // AdConfig allows ads on all networks.
        if (adRequest.getPlayMode() == AdRequest.PLAY_CACHE && adRequest.getAdType() == 1) {
            // when offline, no need to check and return error
        } else {
            //Wifi及运营商处理
            if (!AdCoreSystemUtil.isWifiConnected() && !AdConfig.getInstance().isAllNetworkAd()) {
                return new ErrorCode(112, "net status is not wifi.");
            }
        }

        //广告服务开关
        if (!AdConfig.getInstance().isOpenAd()) {
            return new ErrorCode(111, "ad service has been set to false.");
        }

        //Frequency Control
        int adType = adRequest.getAdType();
        if (adType == 1 || adType == 3) {
            // Seconds since the last recorded ad play. Example: a last play 30 s ago with a
            // frequency of 60 gives 206. A zero or negative difference, such as a play within the
            // same second or a clock set back, is not limited.
            long timeDiff = (System.currentTimeMillis() - AdConfig.getInstance()
                    .getLastAdPlayTime()) / 1000;
            if (timeDiff > 0 && timeDiff < AdConfig.getInstance().getFrequency()) {
                return new ErrorCode(206, "Frequency control.");
            }
        }

        // Only type 1 reaches the crash, in-feed and replay rules.
        if (adType == 1) { // 单独处理广告请求条件判定
            return checkFreeVideo(adRequest);
        }

        return null;
    }

    /**
     * check appconfig to get return info
     */
    public ErrorCode checkAppConfig(AdRequest adRequest) {
        // Only ad types 1, 3 and 4 are limited here, and none at all when AdStore reports isOS.
        if (adRequest.getAdType() != 1 && adRequest.getAdType() != 3
                && adRequest.getAdType() != 4) {
            return null;
        }
        if (AdStore.getInstance().isOS()) {
            return null;
        }
        int minAdInterval = AppAdConfig.getInstance().getMinAdInterval();
        int maxAdFrequencyPerDay = AppAdConfig.getInstance().getMaxAdFrequencyPerDay();
        int PlayedAmount = AppConfigController.getInstance().getAdPlayedAmount();
        long LastTime = AppConfigController.getInstance().getAdPlayedLastTime();
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - LastTime;
        LogStringUtil.logAppendedIntSlog(LogStringUtil.newBuilderMixedFive("PlayedAmount: ", PlayedAmount, " MinAdInterval: ", minAdInterval, " MaxAdFrequencyPerDay: "),maxAdFrequencyPerDay,TAG);
        // A value of -99 turns either limit off. Example: minAdInterval 120 and a last play 90000
        // ms ago gives 90000 < 120000, so 603. With maxAdFrequencyPerDay 5, a played amount of 5
        // gives 601.
        if (minAdInterval != -99 && timeDifference > 0 && timeDifference < (minAdInterval * 1000L)) {
            return new ErrorCode(603, "Minimum ad play interval not reached.");
        }

        if (maxAdFrequencyPerDay != -99 && PlayedAmount >= maxAdFrequencyPerDay) {
            return new ErrorCode(601, "Maximum ad play frequency per day reached.");
        }

        return null;
    }

    private ErrorCode checkFreeVideo(AdRequest adRequest) {
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return new ErrorCode(126, "no ad due to app crash.");
        }

        if (adRequest.getAdType() == 6 && !AdPlayController.getInstance().isCornerAdAllowed()) {
            return new ErrorCode(127, "no WJ due to user closed.");
        }

        // The in-feed limits run before the replay check, so their codes 141 and 142 win over 120.
        ErrorCode errorCode = checkFreeVideoInFeeds(adRequest);
        if (errorCode != null) {
            return errorCode;
        }

        int live = adRequest.getLive();
        boolean isLive = (live == 1);

        AdPlayController.AdPlayInfo adPlayInfo = AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());

        // If this vid has no earlier play, there is no replay limit.
        if (adPlayInfo == null) {
            return null;
        }

        //检查播放间隔
        int expDuration = 0;

        // Live streams use their own interval; both intervals are in seconds.
        if (isLive) {
            expDuration = AdConfig.getInstance().getLiveVidPlayInterval();
        } else {
            expDuration = AdConfig.getInstance().getVidPlayInterval();
        }

        // The cutoff is now minus the interval, and compareTo is positive when the last play is
        // later than the cutoff. Example: an interval of 300 and a last play 100 s ago gives diff
        // 1, so 120 is returned if a listener is set and the request is not an offline CPD one.
        Date current = new Date(System.currentTimeMillis() - expDuration * 1000);
        int diff = adPlayInfo.getLastPlayedDate().compareTo(current);

        SLog.d(TAG, "checkFreeVideo -> expDuration:" + expDuration + ", diff:" + diff);
        if (diff > 0 && adRequest.getAdListener() != null
                && !adRequest.isOfflineCPD()) {
            return new ErrorCode(120, "no ad for continued play.");
        }

        return null;
    }

    private ErrorCode checkFreeVideoInFeeds(AdRequest adRequest) {
        String channelId = adRequest.getSingleRequestInfo("channelId");
        String strPage = adRequest.getSingleRequestInfo("page");
        String style = adRequest.getSingleRequestInfo("style");

        // Only style "1" requests face these limits.
        if ("1".equals(style)) {
            VideoAdInFeedsController controller = VideoAdInFeedsController.INSTANCE;
            // The request is counted before the limits are tested, so a refused request still adds
            // to the count for its channel and page.
            controller.recordRequestQuantity(channelId, strPage, true);

            if (controller.reachNoAdLimit(channelId, strPage)) {
                return new ErrorCode(141, "no ad due to minimum " +
                        "quantity limit of video-ad in feeds");
            }

            if (controller.reachTimeLimit()) {
                return new ErrorCode(142, "no ad due to time frequency "
                        + "limit of video-ad in feeds");
            }
        }

        return null;
    }

}
