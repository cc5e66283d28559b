/*
 * Turns ad-manager callbacks into numeric events for a subclass through one abstract onEvent hook,
 * after each override has run the parent's handling. Frame-ad, prepared, completion, error and
 * received callbacks pass through only for ad type 3. Frame ads and received ads both give 10008,
 * prepared gives 10004, and completion and error both give 10005. The mid-roll countdown start and
 * completion give 10006 and 10007 for any type.
 */
package com.tencent.qqlive.mediaad.impl;

import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.List;

public abstract class QAdMgrListenerEventHandler extends QAdAbstractMgrListener {
    @Override
    public void onReceivedFrameAd(int type, Object frameAdList) {
        super.onReceivedFrameAd(type, frameAdList);
        // Other types get only the parent's handling and raise no event.
        switch (type) {
            case 3:
                // This is the only event that carries a payload: the frame ad list goes out as
                // obj.
                onEvent(10008, 0, 0, "", frameAdList);
                break;
        }
    }

    @Override
    public void onAdPrepared(int type, long duration) {
        super.onAdPrepared(type, duration);
        switch (type) {
            case 3:
                onEvent(10004, 0, 0, "", null);
                break;
        }
    }

    @Override
    public void onAdCompletion(int type, long duration) {
        super.onAdCompletion(type, duration);
        switch (type) {
            case 3:
                onEvent(10005, 0, 0, "", null);
                break;
        }
    }

    @Override
    public void onAdError(int type, int what, int extra, QAdErrorInfo errorInfo) {
        super.onAdError(type, what, extra, errorInfo);
        switch (type) {
            case 3:
                // An error is reported with the same code as a normal completion, and what, extra
                // and errorInfo are not passed on.
                onEvent(10005, 0, 0, "", null);
                break;
        }
    }

    @Override
    public void onAdReceived(int type, long duration, List<QAdVideoItem> listVideoItem) {
        super.onAdReceived(type, duration, listVideoItem);
        switch (type) {
            case 3:
                onEvent(10008, 0, 0, "", null);
                break;
        }
    }

    @Override
    public void onMidAdCountDownStart(int type, long duration, long originDuration) {
        super.onMidAdCountDownStart(type, duration, originDuration);
        // Unlike the callbacks above, the countdown events are not filtered by type.
        onEvent(10006, 0, 0, "", null);
    }

    @Override
    public void onMidAdCountDownCompletion(int type) {
        super.onMidAdCountDownCompletion(type);
        onEvent(10007, 0, 0, "", null);
    }

    /**
     * Every call in this class passes 0 for arg1 and arg2 and "" for message.
     */
    protected abstract void onEvent(int what, int arg1, int arg2, String message, Object obj);
}
