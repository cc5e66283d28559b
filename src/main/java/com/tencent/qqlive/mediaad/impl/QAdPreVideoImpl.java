/*
 * Runs a preroll video ad on the normal video ad flow and guards its ad request with a timeout
 * watchdog. loadAd first posts a delayed check on a background HandlerThread, started on first
 * use, and then starts the parent load. When the check fires and mQAdVideoStatus is still 1, 2 or
 * 3, it calls handleAdRequestTimeout, then stops the thread. Player preparation and release stop
 * the thread early, which drops a check that has not run yet. mHandlerLock guards every read and
 * write of the thread and handler.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.controller.QAdPrerollController;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

public class QAdPreVideoImpl extends QAdNormalVideoImpl {

    /**
     * The thread and its handler are created together and set back to null together, always under
     * mHandlerLock.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Object mHandlerLock = new Object();

    public QAdPreVideoImpl(Context context, ViewGroup dispView) {
        super(context, dispView);
        mQAdVideoController = new QAdPrerollController(context);
        mQAdVideoController.setAdListener(this);
    }

    private int getTimeout() {
        // The config value is multiplied by 1000 to get the milliseconds that postDelayed expects,
        // so a value of 5 gives a 5000 ms wait.
        int timeout = QAdInsideConfigHelper.getLoadAdTimeoutInterval() * 1000;
        // play type 3: offline playback
        if (null != mQAdVideoInfo &&
                3 == mQAdVideoInfo.getPlayType()) {
            timeout = QAdInsideConfigHelper.getOfflineLoadAdTimeoutInterval() * 1000;
        }
        return timeout;
    }

    private void checkTimeout() {
        synchronized (mHandlerLock) {
            QAdLog.i(TAG, "checkTimout");
            // If the thread already exists, it is reused, so a second loadAd before it closes
            // queues another check on the same looper.
            ensureHandlerThread();
            int timeout = getTimeout();
            // mHandler stays null when the thread could not be created, and then no timeout is
            // ever scheduled.
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QAdLog.i(TAG, "execute timeout runnable, begin to check is timeout or not");
                        // The check runs on the background thread and reads the status there, so
                        // it acts on whatever state the ad has reached by then.
                        if (mQAdVideoStatus == 1 ||
                                mQAdVideoStatus == 2 ||
                                mQAdVideoStatus == 3) {
                            QAdLog.i(TAG, "execute timeout runnable, handleAdRequestTimeout");
                            handleAdRequestTimeout();
                        }
                        // The thread is stopped after a single check, whether or not a timeout was
                        // reported.
                        closeHandlerThread();
                    }
                }, timeout);
            }
        }
    }

    @Override
    public void loadAd() {
        // The watchdog is armed before the parent load starts, so the timeout counts from the
        // start of the request.
        checkTimeout();
        super.loadAd();
    }

    private void ensureHandlerThread() {
        synchronized (mHandlerLock) {
            try {
                if (null == mHandlerThread) {
                    QAdLog.i(TAG, "ensureHandlerThread, create new handlerThread");
                    mHandlerThread = new HandlerThread("PreVideoAdTimeoutChecker");
                    mHandlerThread.start();
                    mHandler = new Handler(mHandlerThread.getLooper());
                }
            } catch (OutOfMemoryError e) {
                QAdLog.e(TAG, e.toString());
            }
        }
    }

    private void closeHandlerThread() {
        synchronized (mHandlerLock) {
            if (null != mHandlerThread) {
                QAdLog.i(TAG, "closeHandlerThread");
                // quit stops the looper and discards its pending messages, so a timeout check that
                // has not fired is cancelled.
                mHandlerThread.quit();
                mHandlerThread = null;
                mHandler = null;
            }
        }
    }
    
    @Override
    public void release() {
        super.release();
        closeHandlerThread();
    }

    @Override
    protected AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition,
                mQAdUserInfo, mQAdVideoController.getRequestId(), 1, true);
    }

    @Override
    protected void handleAdPlayerPrepared() {
        // Closing first means a prepared ad can no longer be treated as timed out.
        closeHandlerThread();
        reportFirstPreparedFunnel();
        super.handleAdPlayerPrepared();
    }

    @Override
    protected void handleError101() {
        mQAdVideoController.informVideoPlayed();
    }

    @Override
    protected boolean isBlackBackGround() {
        return true;
    }

    @Override
    public int getAdType() {
        return 1;
    }
}
