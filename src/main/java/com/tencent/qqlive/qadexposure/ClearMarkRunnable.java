/*
 * Runs as a posted task that hands its channel ID to a listener held only through a WeakReference,
 * so a pending post does not keep the listener reachable. If the listener has already been
 * collected when run executes, nothing happens.
 */
package com.tencent.qqlive.qadexposure;

import java.lang.ref.WeakReference;

// 用于Clear标志位的runnable，使用WeakReference<ClearMarkRunnableListener>来处理
class ClearMarkRunnable implements Runnable {

    private String mChannelID;
    private WeakReference<ClearMarkRunnableListener> mListenerRef;

    public ClearMarkRunnable(String channelID, ClearMarkRunnableListener listener) {
        mChannelID = channelID;
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void run() {
        // The listener may be absent because it was collected or because null was passed in;
        // either way the callback is skipped.
        ClearMarkRunnableListener listener = null;
        if (mListenerRef != null) {
            listener = mListenerRef.get();
        }
        if (listener != null) {
            listener.onClearMark(mChannelID);
        }
    }

    public interface ClearMarkRunnableListener {

        void onClearMark(String channelID);
    }
}
