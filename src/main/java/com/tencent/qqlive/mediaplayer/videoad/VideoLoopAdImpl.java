/*
 * Handles ad-SDK callbacks for a loop ad: when AdView delivers items, the durations are summed,
 * the items are packed into AdVideoInfo entries and the VideoLoopAdListener receives them; a null
 * array, a packing error or onFailed is reported through onAdFailed. Each delivered outcome ends
 * in resetAdState, which clears the play manager's ad download listener and marks the state done,
 * so later onReceiveAd calls are rejected. onReceiveAd holds this object's lock while it processes
 * items. Most other AdViewListener callbacks do nothing.
 */
package com.tencent.qqlive.mediaplayer.videoad;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.AdView$SkipCause;
import com.tencent.ads.view.AdViewListener;
import com.tencent.ads.view.ErrorCode;
import com.tencent.httpproxy.apiinner.FactoryManager;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;
import com.tencent.qqlive.mediaplayer.view.PlayerView;

import java.util.List;

public class VideoLoopAdImpl
implements AdViewListener,
VideoLoopAd {
    private AdView adView;
    private PlayerView adLayer;
    private VideoLoopAdListener adListener;
    /**
     * onReceiveAd proceeds only when this is neither AD_STATE_NONE nor AD_STATE_DONE; resetAdState
     * always leaves it at DONE.
     */
    private VideoLoopAdImpl$AdState adState;
    private List<AdVideoInfo> adItemList;
    /**
     * Sum of getDuration over the last delivered items, passed to the listener together with the
     * packed list.
     */
    private long totalAdDuration = 0L;
    private boolean adRequested;

    @Override
    public void onReceiveAd(AdVideoItem[] items, int type) {
        synchronized (this) {
            try {
                // Since every processed delivery ends in DONE, a second delivery after a completed
                // one is logged and dropped here.
                if (this.adView == null || this.adState == VideoLoopAdImpl$AdState.AD_STATE_DONE || this.adState == VideoLoopAdImpl$AdState.AD_STATE_NONE) {
                    Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd state error, state: " + this.adState);
                    return;
                }
                Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "onReceiveAd, type: " + type + ", itmes: " + (items != null ? items.length : 0) + ", isWarner: " + this.adView.isWarner());
                this.adState = VideoLoopAdImpl$AdState.AD_STATE_RECEIVED_ADURL;
                this.dealReceivedAdItems(items);
            }
            catch (Exception exception) {
                Logger.logException("MediaPlayerMgr", exception);
            }
        }
    }

    private void dealReceivedAdItems(AdVideoItem[] items) {
        // A null array counts as failure: the SDK is told the ad was skipped, the state is reset
        // and the listener gets code 999 with false.
        if (items == null) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, array is null");
            if (this.adView != null) {
                this.adView.close();
                this.adView.informAdSkipped(AdView$SkipCause.OTHER_REASON);
            }
            this.resetAdState();
            if (this.adListener != null) {
                this.adListener.onAdFailed(999, false);
            }
            return;
        }
        boolean isWarner = this.adView != null ? this.adView.isWarner() : false;
        Logger.log("VideoPreAdImpl.java", 0, 40, "MediaPlayerMgr", "dealReceivedAdItem, itmes: " + items.length + ", isWarner: " + isWarner);
        // Reset before summing so earlier deliveries are not included; items lasting 15 and 30
        // give 45, and an empty array gives 0 and an empty list, which still count as success.
        this.totalAdDuration = 0L;
        for (int i = 0; i < items.length; ++i) {
            this.totalAdDuration += (long)items[i].getDuration();
        }
        try {
            // If packing throws, the catch below informs the SDK with PLAY_FAILED instead of
            // informAdPrepared and reports code 999.
            this.adItemList = AdHelper.packAdVideoInfos(items);
            if (this.adListener != null) {
                this.adListener.onAdItemsReceived(this.adItemList, this.totalAdDuration);
            }
            if (this.adView != null) {
                this.adView.informAdPrepared();
            }
            // Success also ends in DONE, so this object accepts one delivery until its state is
            // set again.
            this.resetAdState();
        }
        catch (Exception exception) {
            Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "dealReceivedAdItem, pack Exception");
            if (this.adView != null) {
                this.adView.informAdSkipped(AdView$SkipCause.PLAY_FAILED);
            }
            if (this.adListener != null) {
                this.adListener.onAdFailed(999, false);
            }
            this.resetAdState();
            return;
        }
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        Logger.log("VideoPreAdImpl.java", 0, 10, "MediaPlayerMgr", "onFailed, errcode: " + errorCode.getCode() + " msg: " + errorCode.getMsg());
        this.resetAdState();
        int code = errorCode.getCode();
        if (this.adListener != null) {
            // The second argument is true only for error code 200; every other code passes false.
            this.adListener.onAdFailed(code, code == 200);
        }
    }

    @Override
    public int getDeviceNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    @Override
    public int getPlayedPosition() {
        // Both branches return 0, so the reported position is always 0 whatever the state.
        if (this.adState == VideoLoopAdImpl$AdState.AD_STATE_DONE || !this.adRequested) {
            return 0;
        }
        return 0;
    }

    @Override
    public void onPauseApplied() {
    }

    @Override
    public void onResumeApplied() {
    }

    @Override
    public void onForceSkipAd(boolean skipAll) {
    }

    @Override
    public void onLandingViewWillPresent() {
    }

    @Override
    public void onLandingViewPresented() {
    }

    @Override
    public void onLandingViewClosed() {
    }

    @Override
    public void onVolumeChanged(float f) {
    }

    @Override
    public void onReceiveTickers(List<AdTickerInfo> list) {
    }

    private void resetAdState() {
        // The play manager is null-checked because it may be absent; clearing its listener comes
        // before marking the state done.
        if (FactoryManager.getPlayManager() != null) {
            FactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        this.adState = VideoLoopAdImpl$AdState.AD_STATE_DONE;
        this.adLayer = null;
    }
}
