/*
 * Post-roll video ad view that can offer an ad selector. When a selector response passes every
 * check, the listener is told to show the choice, and showing the view starts a countdown thread.
 * A user click, the countdown's skip tip, the countdown reaching zero, or a selector that fails
 * the checks all lead to adOptionSelected. That method trims the response to the chosen ad,
 * updates the countdown and hands the ad's video to the listener.
 */
package com.tencent.ads.v2.videoad.postroll;

import android.content.Context;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.v2.videoad.VideoAdView;

public class PostrollAdView extends VideoAdView {

    private static final String TAG = PostrollAdView.class.getSimpleName();

    public PostrollAdView(Context context) {
        super(context);
    }

    @Override
    public void informVideoFinished() {
        super.informVideoFinished();
        // Checked when the main video finishes: if loading has not finished, the ad is skipped as
        // a request timeout; error code 101 leads to an empty ping and destroy.
        if (!isAdLoadingFinished) {
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
        } else if (mErrorCode != null && mErrorCode.getCode() == 101) {
            doEmptyPing(true);
            destroy();
        }
    }

    @Override
    protected void clickSkipTip() {
        // When checkVipCommend holds, the skip tip skips the current ad instead of using the
        // parent's handling.
        if (checkVipCommend()) {
            SLog.d(TAG, "skipAd while is vip commend");
            skipCurAd(true);
        } else {
            super.clickSkipTip();
        }
    }

    /**
     * Set from checkAdSelectorReady for each selector response and cleared by resetLoadAdParams.
     * It gates the countdown and is passed to the UI.
     */
    private boolean mIsAdSelectorReady = false;
    private AdSelectorCountDownRunnable mAdSelectorCountDownRunnable;

    /**
     * Returns true only when a response exists, neither config disables the selector, the response
     * is a selector with 2 or 3 items, and every item has a selector image. The loop does not stop
     * at a missing image, so every item's OID reaches the monitor even when the selector is
     * rejected.
     */
    private boolean checkAdSelectorReady() {
        if (mAdResponse == null) {
            return false;
        }

        if (mAppConfigController != null && mAppConfigController.isAdSelectorDisabled()) {
            return false;
        }

        if (mAdConfig != null && !mAdConfig.isAdSelectorEnabled()) {
            return false;
        }

        // The selector only takes 2 to 3 options
        AdItem[] adItems = mAdResponse.getAdItemArray();
        if (!mAdResponse.isAdSelector() || adItems.length < 2 || adItems.length > 3) {
            return false;
        }

        boolean ready = true;
        for (int i = 0; i < adItems.length; i++) {
            if (adItems[i].getAdSelectorImage() == null) {
                ready = false;
            }
            mAdMonitor.adSelector.oidList.add(String.valueOf(adItems[i].getOid()));
        }
        if (!ready) {
            SLog.w("ADSELECTOR", "AdSelector loading failed");
            return false;
        }
        mAdMonitor.adSelector.isExist = true;

        return true;
    }

    @Override
    public void handlerAdResponse(final AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        // A selector response that fails the checks is not dropped: message 1100 makes the UI
        // thread play its first ad without the selector.
        if (mErrorCode != null) {
            return;
        }
        if (mAdResponse.isAdSelector()) {
            mIsAdSelectorReady = checkAdSelectorReady();
            if (mIsAdSelectorReady) {
                if (mAdListener != null) {
                    SLog.d(TAG, "mAdListener.onReceiveAdSelector");
                    mAdListener.onReceiveAdSelector(mAdResponse.getType());
                }
            } else {
                uiHandler.sendEmptyMessage(1100);
            }
        }
    }

    @Override
    protected void showAdView() {
        super.showAdView();
        // The selector's countdown starts once it is shown; at its end the first option plays.
        // A chosen option leaves one item in the response, so a later show starts none.
        if (mIsAdSelectorReady && mAdSelectorCountDownRunnable == null
                && mAdResponse.getAdItemArray().length > 1) {
            mAdSelectorCountDownRunnable = new AdSelectorCountDownRunnable(mAdConfig.getAdSelectorDuration() * 1000L);
            new Thread(mAdSelectorCountDownRunnable).start();
        }
    }

    /**
     * Counts down the selector time on its own thread, shows the whole seconds left, and picks the
     * first option at zero.
     */
    class AdSelectorCountDownRunnable extends BaseTimerRunnable {

        @Override
        protected void doPreparation() {
            milliSecondsPast = 0;
            lastTimeMillis = System.currentTimeMillis();
        }

        @Override
        protected void doRepeatedWork() {
            long currentTime = System.currentTimeMillis();
            // In the background the clock moves forward without counting, so that time does not
            // use up the countdown.
            if (mIsAppBackground) {
                lastTimeMillis = currentTime;
                return;
            }
            milliSecondsPast += (currentTime - lastTimeMillis);
            lastTimeMillis = currentTime;

            long timeLeft = timeLimitMillis - milliSecondsPast;
            // Rounds the remaining time up to whole seconds; the +0.1 keeps the int cast from
            // dropping a value just under an integer. With a 5000 ms limit after 1200 ms, 3800 ms
            // are left and ceil(3.8) is 4, which is shown because 4 < 5.
            int newVal = (int) (Math.ceil(timeLeft / 1e3) + 0.1);
            if (newVal < lastCountDownValue) {
                videoAdUI.updateAdSelectorCountDownValue(newVal);
                lastCountDownValue = newVal;
            }

            if (timeLeft <= 0) {
                // adOptionSelected with dismissal stops this runnable through dismissAdSelectorUI.
                adOptionSelected(0, true);
            }
        }

        private long timeLimitMillis;
        private long milliSecondsPast;
        private int lastCountDownValue;
        private long lastTimeMillis;

        AdSelectorCountDownRunnable(long delayMillis) {
            super();
            timeLimitMillis = delayMillis;
            // Starts at the configured duration in seconds, so the first UI update happens only
            // when the shown number drops.
            lastCountDownValue = mAdConfig.getAdSelectorDuration();
            milliSecondsPast = 0;
        }
    }

    @Override
    protected void runMessageOnUiThread(int msgId) {
        super.runMessageOnUiThread(msgId);
        if (msgId == 1100) {
            // Message 1100 is sent by handlerAdResponse for an unready selector: the first ad
            // plays, and no selector UI is dismissed.
            adOptionSelected(0, false);
        }
    }

    @Override
    public void onSelectorCountDownSkipTipClick() {
        // Disables the selector in the app config controller, which checkAdSelectorReady consults,
        // and then plays the first ad.
        mAdMonitor.adSelector.isWeekSelect = true;
        userDisabledAdSelector();
    }

    @Override
    public void onAdOptionClicked(int which) {
        mAdMonitor.adSelector.isUserSelect = true;
        adOptionSelected(which, true);
    }

    private void userDisabledAdSelector() {
        mAppConfigController.setAdSelectorDisabled();
        adOptionSelected(0, true);
    }

    @Override
    protected boolean isFullScreenClickableAd() {
        if (checkVipCommend()) {
            return false;
        }
        return super.isFullScreenClickableAd();
    }

    private void adOptionSelected(int optionIndex, boolean isNotifyPlayerDelete) {
        SLog.d(TAG, "AdSelector option " + optionIndex + " selected");

        if (isNotifyPlayerDelete) {
            dismissAdSelectorUI();
        }
        // optionIndex indexes the array before trimming; 0 is the fallback used by the timeout,
        // the skip tip and an unready selector.
        AdItem selectedItem = mAdResponse.getAdItemArray()[optionIndex];
        mAdMonitor.adSelector.playOid = String.valueOf(selectedItem.getOid());
        mAdTotalDuration = selectedItem.getDuration();

        if (videoAdUI != null) {
            // Shows the chosen ad's length in whole seconds, rounded up: 15200 ms gives ceil(15.2)
            // = 16.
            videoAdUI.updateCountDownValue((int) (Math.ceil((double) mAdTotalDuration
                    / 1e3) + 0.1));
        }

        AdItem[] newAdItems = new AdItem[1];
        newAdItems[0] = selectedItem;
        mAdResponse.setAdItemArray(newAdItems);

        informCurrentAdIndex(0);
        boolean isStreaming = selectedItem.getAdVideoItem() != null
                && selectedItem.getAdVideoItem().isStreaming();

        AdVideoItem[] adVideoItemArray = null;
        // A streaming ad gets a new video item built from its URL list with the chosen ad's total
        // duration; other ads pass their own video item.
        if (isStreaming) {
            adVideoItemArray = new AdVideoItem[] {
                new AdVideoItem(true, selectedItem.getAdVideoItem().getUrlList(), mAdTotalDuration)
            };
        } else {
            adVideoItemArray = new AdVideoItem[] {
                selectedItem.getAdVideoItem()
            };
        }

        SLog.d(TAG, "calling mAdListener.onReceiveAd() from AdSelector");
        mAdMonitor.setStartFbt();
        if (mAdListener != null) {
            mAdListener.onReceiveAd(adVideoItemArray, 3);
        }
    }

    private void dismissAdSelectorUI() {
        SLog.d(TAG, "dismissing ad selector ui");
        if (videoAdUI != null) {
            videoAdUI.hideAdSelector();
        }
        if (mAdSelectorCountDownRunnable != null) {
            mAdSelectorCountDownRunnable.stop();
            mAdSelectorCountDownRunnable = null;
        }
        // Clickability is recomputed once the selector UI is gone.
        setClickable(isFullScreenClickableAd());
    }

    @Override
    protected void fillVideoAdUIParams(PlayerAdUIBase ui) {
        super.fillVideoAdUIParams(ui);
        ui.setAdSelectorReady(mIsAdSelectorReady);
    }

    @Override
    protected void resetLoadAdParams() {
        super.resetLoadAdParams();
        mIsAdSelectorReady = false;
    }

    @Override
    protected void destroy() {
        // Stops a running countdown before the parent tears the view down.
        if (mAdSelectorCountDownRunnable != null) {
            mAdSelectorCountDownRunnable.stop();
        }
        super.destroy();
    }
}
