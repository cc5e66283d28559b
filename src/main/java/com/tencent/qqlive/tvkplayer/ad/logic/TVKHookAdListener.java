/*
 * Fans ad callbacks out to two optional listeners: a detail listener that gets a subset of events,
 * and the main ad listener that gets every one of them. Where an event reaches both, the detail
 * listener is called first, so it observes the event before the main listener handles it. Either
 * listener may be null, and calls to a null listener are skipped. queryAdInfo, the only method
 * returning a value, answers from the main listener alone.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.tvkplayer.ad.api.IAdDetailListener;
import com.tencent.qqlive.tvkplayer.ad.api.IAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdError;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo;

import java.util.HashMap;

public class TVKHookAdListener implements IAdListener {

    /**
     * Either argument may be null; the references are stored as given.
     */
    public TVKHookAdListener(IAdListener adListener, IAdDetailListener adDetailListener) {
        this.adListener = adListener;
        this.hookListener = adDetailListener;
    }

    /*********************
     * public functions
     **********************************/

    @Override
    public void onAdOpen(int adType, AdInfo adInfo) {
        // The detail listener goes first here and in every other event it receives, with the same
        // arguments as the main listener.
        if (hookListener != null) {
            hookListener.onAdOpen(adType, adInfo);
        }
        if (adListener != null) {
            adListener.onAdOpen(adType, adInfo);
        }
    }

    @Override
    public void onPlayerOpenAd(AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onPlayerOpenAd(adInfo);
        }
        if (adListener != null) {
            adListener.onPlayerOpenAd(adInfo);
        }
    }

    @Override
    public void onAdSendCgiRequest(int adType, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdSendCgiRequest(adType, adInfo);
        }
        if (adListener != null) {
            adListener.onAdSendCgiRequest(adType, adInfo);
        }
    }

    @Override
    public void onAdLoadFinish(int adType, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdLoadFinish(adType, adInfo);
        }
        if (adListener != null) {
            adListener.onAdLoadFinish(adType, adInfo);
        }
    }

    @Override
    public void onAdCallPlayerOpen(int adType, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdCallPlayerOpen(adType, adInfo);
        }
        if (adListener != null) {
            adListener.onAdCallPlayerOpen(adType, adInfo);
        }
    }

    @Override
    public void onAdDownloaded2(int adType) {
        // Download, finish, screen-size, warning-tip and landing-view events are not passed to the
        // detail listener.
        if (adListener != null) {
            adListener.onAdDownloaded2(adType);
        }
    }

    @Override
    public void onAdFinish(int adType) {
        if (adListener != null) {
            adListener.onAdFinish(adType);
        }
    }

    @Override
    public void onAdFullScreen(int adType) {
        if (adListener != null) {
            adListener.onAdFullScreen(adType);
        }
    }

    @Override
    public void onAdSmallScreen(int adType) {
        if (adListener != null) {
            adListener.onAdSmallScreen(adType);
        }
    }

    @Override
    public void onAdWarnerTip(int adType) {
        if (adListener != null) {
            adListener.onAdWarnerTip(adType);
        }
    }

    @Override
    public void onLandingViewPresent(int adType) {
        if (adListener != null) {
            adListener.onLandingViewPresent(adType);
        }
    }

    /**
     * Pause, complete and playing events carry the played time to both listeners unchanged.
     */
    @Override
    public void onAdPause(int adType, long played) {
        if (hookListener != null) {
            hookListener.onAdPause(adType, played);
        }
        if (adListener != null) {
            adListener.onAdPause(adType, played);
        }
    }

    @Override
    public void onAdComplete(int adType, long played) {
        if (hookListener != null) {
            hookListener.onAdComplete(adType, played);
        }
        if (adListener != null) {
            adListener.onAdComplete(adType, played);
        }
    }

    @Override
    public void closeAd(int adType) {
        // Closing is forwarded only to the main listener.
        if (adListener != null) {
            adListener.closeAd(adType);
        }
    }

    @Override
    public void onAdRequest(int adType, String vid, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdRequest(adType, vid, adInfo);
        }
        if (adListener != null) {
            adListener.onAdRequest(adType, vid, adInfo);
        }
    }

    @Override
    public void onAdPlayError(int adType, int errorType, int errorCode, AdError adError) {
        // Playback and CGI errors reach both listeners with the same error type, code and AdError
        // object.
        if (hookListener != null) {
            hookListener.onAdPlayError(adType, errorType, errorCode, adError);
        }
        if (adListener != null) {
            adListener.onAdPlayError(adType, errorType, errorCode, adError);
        }
    }

    @Override
    public void getStateForType(int adType) {
        // These void queries are only passed on to the main listener; no value comes back through
        // this class.
        if (adListener != null) {
            adListener.getStateForType(adType);
        }
    }

    @Override
    public void onAdReceived(int adType, long duration, HashMap<Integer, Object> items, AdInfo adInfo) {
        // The same items map reference goes to both listeners, so any change the detail listener
        // makes to it is visible to the main listener.
        if (hookListener != null) {
            hookListener.onAdReceived(adType, duration, items, adInfo);
        }
        if (adListener != null) {
            adListener.onAdReceived(adType, duration, items, adInfo);
        }
    }

    @Override
    public void onAdProgress(int adType, long current, long total) {
        // Progress ticks skip the detail listener and reach only the main listener.
        if (adListener != null) {
            adListener.onAdProgress(adType, current, total);
        }
    }

    @Override
    public void getRemainTime(int adType) {
        if (adListener != null) {
            adListener.getRemainTime(adType);
        }
    }

    @Override
    public void onAdPrepared(int adType, long duration, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdPrepared(adType, duration, adInfo);
        }
        if (adListener != null) {
            adListener.onAdPrepared(adType, duration, adInfo);
        }
    }

    @Override
    public void onAdPlaying(int adType, long played) {
        if (hookListener != null) {
            hookListener.onAdPlaying(adType, played);
        }
        if (adListener != null) {
            adListener.onAdPlaying(adType, played);
        }
    }

    @Override
    public void onAdStarted(int adType) {
        // Unlike onAdPrepared and onAdPlaying, the start event goes only to the main listener.
        if (adListener != null) {
            adListener.onAdStarted(adType);
        }
    }

    @Override
    public void onAdCgiError(int adType, int errorType, int errorCode, AdError adError) {
        if (hookListener != null) {
            hookListener.onAdCgiError(adType, errorType, errorCode, adError);
        }
        if (adListener != null) {
            adListener.onAdCgiError(adType, errorType, errorCode, adError);
        }
    }

    @Override
    public void onAdDetailInfo(int adType, Object info) {
        if (hookListener != null) {
            hookListener.onAdDetailInfo(adType, info);
        }
        if (adListener != null) {
            adListener.onAdDetailInfo(adType, info);
        }
    }

    @Override
    public void onMidCountStart(int adType, long current, long total) {
        // The mid-ad countdown, skip clicks, state updates and scroll switches all reach the main
        // listener only.
        if (adListener != null) {
            adListener.onMidCountStart(adType, current, total);
        }
    }

    @Override
    public void onClickAdSkip(int adType, int level, boolean enabled, boolean muted, int timeout) {
        if (adListener != null) {
            adListener.onClickAdSkip(adType, level, enabled, muted, timeout);
        }
    }

    @Override
    public void updateAdState(int adType, int state) {
        if (adListener != null) {
            adListener.updateAdState(adType, state);
        }
    }

    @Override
    public void onAdSwitchScroll(int adType, int time, Object current, Object total) {
        if (adListener != null) {
            adListener.onAdSwitchScroll(adType, time, current, total);
        }
    }

    @Override
    public Object queryAdInfo(String key, Object param) {
        // With no main listener the query yields null; the detail listener is never asked.
        if (adListener != null) {
            return adListener.queryAdInfo(key, param);
        }
        return null;
    }

    /*****************
     * private member data
     *********************************/

    private IAdListener adListener;

    /**
     * Optional observer; when it is null, every hook call above is skipped and only the main
     * listener is notified.
     */
    private IAdDetailListener hookListener;

}
