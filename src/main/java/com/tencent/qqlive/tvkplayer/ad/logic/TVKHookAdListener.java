package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.tvkplayer.ad.api.IAdDetailListener;
import com.tencent.qqlive.tvkplayer.ad.api.IAdListener;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdError;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo;

import java.util.HashMap;

/**
 * Fans each ad callback out to two listeners: hookListener first, then adListener. Either may be
 * null and is then skipped.
 */
public class TVKHookAdListener implements IAdListener {

    /**
     * Both arguments may be null; they are stored as given and never replaced.
     */
    public TVKHookAdListener(IAdListener adListener, IAdDetailListener adDetailListener) {
        this.adListener = adListener;
        this.hookListener = adDetailListener;
    }

    /*********************
     * public functions
     **********************************/

    @Override
    public void onAdOpen(int i, AdInfo adInfo) {
        // hookListener runs first, so it sees the event before adListener reacts; if it throws,
        // adListener is not called for this event.
        if (hookListener != null) {
            hookListener.onAdOpen(i, adInfo);
        }
        if (adListener != null) {
            adListener.onAdOpen(i, adInfo);
        }
    }

    /**
     * Takes no id argument but keeps the same hook-then-listener order.
     */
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
    public void onAdSendCgiRequest(int i, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdSendCgiRequest(i, adInfo);
        }
        if (adListener != null) {
            adListener.onAdSendCgiRequest(i, adInfo);
        }
    }

    @Override
    public void onAdLoadFinish(int i, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdLoadFinish(i, adInfo);
        }
        if (adListener != null) {
            adListener.onAdLoadFinish(i, adInfo);
        }
    }

    @Override
    public void onAdCallPlayerOpen(int i, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdCallPlayerOpen(i, adInfo);
        }
        if (adListener != null) {
            adListener.onAdCallPlayerOpen(i, adInfo);
        }
    }

    @Override
    public void onAdDownloaded2(int i) {
        // Callbacks like this one go to adListener only; hookListener is not told about downloads,
        // finish, screen changes, progress, skips or state updates.
        if (adListener != null) {
            adListener.onAdDownloaded2(i);
        }
    }

    @Override
    public void onAdFinish(int i) {
        if (adListener != null) {
            adListener.onAdFinish(i);
        }
    }

    @Override
    public void onAdFullScreen(int i) {
        if (adListener != null) {
            adListener.onAdFullScreen(i);
        }
    }

    @Override
    public void onAdSmallScreen(int i) {
        if (adListener != null) {
            adListener.onAdSmallScreen(i);
        }
    }

    @Override
    public void onAdWarnerTip(int i) {
        if (adListener != null) {
            adListener.onAdWarnerTip(i);
        }
    }

    @Override
    public void onLandingViewPresent(int i) {
        if (adListener != null) {
            adListener.onLandingViewPresent(i);
        }
    }

    @Override
    public void onAdPause(int i, long l) {
        if (hookListener != null) {
            hookListener.onAdPause(i, l);
        }
        if (adListener != null) {
            adListener.onAdPause(i, l);
        }
    }

    @Override
    public void onAdComplete(int i, long l) {
        if (hookListener != null) {
            hookListener.onAdComplete(i, l);
        }
        if (adListener != null) {
            adListener.onAdComplete(i, l);
        }
    }

    /**
     * A close request is passed to adListener only.
     */
    @Override
    public void closeAd(int i) {
        if (adListener != null) {
            adListener.closeAd(i);
        }
    }

    @Override
    public void onAdRequest(int i, String vid, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdRequest(i, vid, adInfo);
        }
        if (adListener != null) {
            adListener.onAdRequest(i, vid, adInfo);
        }
    }

    /**
     * Errors reach both listeners, hook first, with the same arguments unchanged.
     */
    @Override
    public void onAdPlayError(int i, int i2, int i3, AdError adError) {
        if (hookListener != null) {
            hookListener.onAdPlayError(i, i2, i3, adError);
        }
        if (adListener != null) {
            adListener.onAdPlayError(i, i2, i3, adError);
        }
    }

    /**
     * Despite the get prefix, this returns nothing; the call is only passed on to adListener.
     */
    @Override
    public void getStateForType(int i) {
        if (adListener != null) {
            adListener.getStateForType(i);
        }
    }

    @Override
    public void onAdReceived(int i, long l, HashMap<Integer, Object> hashMap, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdReceived(i, l, hashMap, adInfo);
        }
        if (adListener != null) {
            adListener.onAdReceived(i, l, hashMap, adInfo);
        }
    }

    /**
     * Progress ticks skip hookListener and go to adListener alone.
     */
    @Override
    public void onAdProgress(int i, long l, long l2) {
        if (adListener != null) {
            adListener.onAdProgress(i, l, l2);
        }
    }

    @Override
    public void getRemainTime(int i) {
        if (adListener != null) {
            adListener.getRemainTime(i);
        }
    }

    @Override
    public void onAdPrepared(int i, long l, AdInfo adInfo) {
        if (hookListener != null) {
            hookListener.onAdPrepared(i, l, adInfo);
        }
        if (adListener != null) {
            adListener.onAdPrepared(i, l, adInfo);
        }
    }

    @Override
    public void onAdPlaying(int i, long l) {
        if (hookListener != null) {
            hookListener.onAdPlaying(i, l);
        }
        if (adListener != null) {
            adListener.onAdPlaying(i, l);
        }
    }

    @Override
    public void onAdStarted(int i) {
        if (adListener != null) {
            adListener.onAdStarted(i);
        }
    }

    @Override
    public void onAdCgiError(int i, int i2, int i3, AdError adError) {
        if (hookListener != null) {
            hookListener.onAdCgiError(i, i2, i3, adError);
        }
        if (adListener != null) {
            adListener.onAdCgiError(i, i2, i3, adError);
        }
    }

    @Override
    public void onAdDetailInfo(int i, Object obj) {
        if (hookListener != null) {
            hookListener.onAdDetailInfo(i, obj);
        }
        if (adListener != null) {
            adListener.onAdDetailInfo(i, obj);
        }
    }

    @Override
    public void onMidCountStart(int i, long l, long l2) {
        if (adListener != null) {
            adListener.onMidCountStart(i, l, l2);
        }
    }

    @Override
    public void onClickAdSkip(int i, int i2, boolean b, boolean b2, int i3) {
        if (adListener != null) {
            adListener.onClickAdSkip(i, i2, b, b2, i3);
        }
    }

    @Override
    public void updateAdState(int i, int i2) {
        if (adListener != null) {
            adListener.updateAdState(i, i2);
        }
    }

    @Override
    public void onAdSwitchScroll(int i, int i2, Object o, Object o2) {
        if (adListener != null) {
            adListener.onAdSwitchScroll(i, i2, o, o2);
        }
    }

    @Override
    public Object queryAdInfo(String s, Object o) {
        if (adListener != null) {
            return adListener.queryAdInfo(s, o);
        }
        return null;
    }

    /*****************
     * private member data
     *********************************/

    private IAdListener adListener;

    /**
     * Assigned once in the constructor, like adListener; a null value silently drops the hook half
     * of each callback.
     */
    private IAdDetailListener hookListener;

}
