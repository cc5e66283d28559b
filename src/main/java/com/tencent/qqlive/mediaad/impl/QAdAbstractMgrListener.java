/*
 * Bridges two listener contracts by implementing both IQAdMgrListener and
 * IQAdFrameAd.IFrameAdListener, and forwards most callbacks to whatever IQAdMgrListener is held in
 * mQAdMgrListener. Most void callbacks are wrapped in a Runnable posted through ThreadManager, so
 * the delegate runs later on the thread that ThreadManager posts to, not on the caller's thread.
 * The methods that return a value (onCustomCommand and both onGetPlayerPosition overloads) and
 * onFinishAd call the delegate synchronously instead. A few frame-ad callbacks have empty bodies
 * or fixed results, so a subclass must override them to act on those events.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.List;

public class QAdAbstractMgrListener implements IQAdMgrListener ,IQAdFrameAd.IFrameAdListener{
    /**
     * Delegate that receives every forwarded callback. It is volatile so that a value written on
     * one thread is seen by posted tasks and synchronous calls on other threads. Nothing in this
     * class assigns it. While it is null, every forwarder does nothing and both position getters
     * return 0.
     */
    protected volatile IQAdMgrListener mQAdMgrListener;

    /**
     * The single-argument frame-ad completion is left empty, so it is not forwarded, unlike the
     * two-argument overload below.
     */
    @Override
    public void onAdCompletion(int adType) {
    }

    @Override
    public void onAdCompletion(final int adType, final long requestId) {
        // Posting defers delivery to the delegate. The parameters are declared final so that the
        // anonymous Runnable can capture them.
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Reads the volatile field once into a local, so the null check and the call see
                // the same object even if another thread clears the field in between. Every
                // forwarder below repeats this pattern.
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdCompletion(adType, requestId);
                }
            }
        });
    }

    /**
     * Empty, so a received frame ad stops here unless a subclass overrides this. The same holds
     * for onGetFrameAdError and onInteractAdPlaying.
     */
    @Override
    public void onReceivedFrameAd(int adType, Object adItemDataList) {

    }

    @Override
    public void onGetFrameAdError(int adType, int errorType, String errCode) {

    }

    /**
     * Always returns false here. Under IFrameAdListener this result reports whether the frame ad
     * was closed.
     */
    @Override
    public boolean onCloseFrameAd(int adType) {
        return false;
    }

    /**
     * The ad id is captured at call time and handed to the delegate unchanged when the task runs.
     */
    @Override
    public void onAdDownloaded(final int adID) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdDownloaded(adID);
                }
            }
        });

    }

    /**
     * All four error arguments, including the QAdErrorInfo object, are captured by reference and
     * delivered together in one posted task.
     */
    @Override
    public void onAdError(final int adID, final int lAdType, final int errCode, final QAdErrorInfo adErrorInfo) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdError(adID, lAdType, errCode, adErrorInfo);
                }
            }
        });
    }

    @Override
    public void onAdPause(final int retCode, final long currentVideoTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdPause(retCode, currentVideoTime);
                }
            }
        });
    }

    @Override
    public void onAdPlaying(final int retCode, final long currentVideoTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdPlaying(retCode, currentVideoTime);
                }
            }
        });
    }

    @Override
    public void onAdPrepared(final int retCode, final long requestTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdPrepared(retCode, requestTime);
                }
            }
        });
    }

    /**
     * The vids list is captured by reference, not copied here, so the delegate sees the list
     * object the caller passed in.
     */
    @Override
    public void onAdReceived(final int retCode, final long totalTime, final List<QAdVideoItem> vids) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdReceived(retCode, totalTime, vids);
                }
            }
        });
    }

    @Override
    public void onAdRequestBegin(final int requestId, final String userState) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onAdRequestBegin(requestId, userState);
                }
            }
        });
    }

    /**
     * Both boolean flags are passed through unchanged. This class never reads or interprets them.
     */
    @Override
    public void onClickSkip(final int retCode, final long currentVideoTime, final boolean bNeedShowTipFake, final boolean isCopyRightForWarner) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onClickSkip(retCode, currentVideoTime, bNeedShowTipFake, isCopyRightForWarner);
                }
            }
        });
    }

    /**
     * Runs synchronously because the delegate's return value is the command result. Without a
     * delegate it returns null. The argument order matches IFrameAdListener's (adType, command,
     * object).
     */
    @Override
    public Object onCustomCommand(int adType, String key, Object value) {
        IQAdMgrListener adMgrListener = mQAdMgrListener;
        if (adMgrListener != null) {
            return adMgrListener.onCustomCommand(adType, key, value);
        }
        return null;
    }

    @Override
    public void onExitFullScreenClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onExitFullScreenClick(adType);
                }
            }
        });
    }

    /**
     * Unlike the other void callbacks, this one calls the delegate directly on the caller's thread
     * without posting.
     */
    @Override
    public void onFinishAd(int reportKey) {
        IQAdMgrListener adMgrListener = mQAdMgrListener;
        if (adMgrListener != null) {
            adMgrListener.onFinishAd(reportKey);
        }
    }

    @Override
    public void onFullScreenClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onFullScreenClick(adType);
                }
            }
        });
    }

    /**
     * Synchronous read of the playback position, returning 0 when no delegate is set.
     */
    @Override
    public long onGetPlayerPosition() {
        IQAdMgrListener adMgrListener = mQAdMgrListener;
        return adMgrListener != null ? adMgrListener.onGetPlayerPosition() : 0;
    }

    @Override
    public void onLandingViewClosed(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onLandingViewClosed(adType);
                }
            }
        });
    }

    /**
     * Empty, so interactive-ad playback state is not passed on to the delegate.
     */
    @Override
    public void onInteractAdPlaying(int adType, boolean playStarted) {

    }

    @Override
    public void onResumeAdApplied(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onResumeAdApplied(adType);
                }
            }
        });
    }

    @Override
    public void onPauseAdApplied(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onPauseAdApplied(adType);
                }
            }
        });
    }

    @Override
    public void onLandingViewWillPresent(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onLandingViewWillPresent(adType);
                }
            }
        });
    }

    /**
     * Each countdown update is posted as its own task. It carries the current and total times as
     * they were at call time, not as they are when the task runs.
     */
    @Override
    public void onMidAdCountDown(final int adType, final long currentVideoTime, final long totalTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onMidAdCountDown(adType, currentVideoTime, totalTime);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDownCompletion(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onMidAdCountDownCompletion(adType);
                }
            }
        });
    }

    @Override
    public void onMidAdCountDownStart(final int adType, final long currentVideoTime, final long totalTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onMidAdCountDownStart(adType, currentVideoTime, totalTime);
                }
            }
        });
    }

    @Override
    public void onReturnClick(final int adType, final long currentVideoTime) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onReturnClick(adType, currentVideoTime);
                }
            }
        });
    }

    /**
     * The index and both items are passed through as-is. This class never inspects their Object
     * types.
     */
    @Override
    public void onSwitchScrollAd(final int oldIndex, final Object selectedItem, final Object scrollItem) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onSwitchScrollAd(oldIndex, selectedItem, scrollItem);
                }
            }
        });
    }

    @Override
    public void onWarnerTipClick(final int adType) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                IQAdMgrListener adMgrListener = mQAdMgrListener;
                if (adMgrListener != null) {
                    adMgrListener.onWarnerTipClick(adType);
                }
            }
        });
    }

    /**
     * IFrameAdListener variant. It ignores adType and calls the delegate's parameterless
     * onGetPlayerPosition, so both overloads return the same value, or 0 when there is no
     * delegate.
     */
    @Override
    public long onGetPlayerPosition(int adType) {
        IQAdMgrListener adMgrListener = mQAdMgrListener;
        return adMgrListener != null ? adMgrListener.onGetPlayerPosition() : 0;
    }
}
