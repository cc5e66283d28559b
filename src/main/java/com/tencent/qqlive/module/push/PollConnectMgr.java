/*
 * Runs a repeating poll on its own HandlerThread that requests the poll host over HTTPS with the
 * app id, device id, access key and last message seq, and passes results to the listener. start
 * creates the thread lazily and posts pollingRunnable unless it is throttled or stopped, which
 * forceRestart overrides; the runnable then reposts itself every poll interval. Two failed
 * requests in a row call onConnectFail and stopBySelf, which halts scheduling until a forced start
 * or stop(). setOnPollConnectListener must be called before start, since the runnable calls the
 * listener directly.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlive.module.push.bean.PushContentMsg;

import java.util.HashMap;

class PollConnectMgr {

    private static final String TAG = "PollConnectMgr";
    private static PollConnectMgr instance;

    private HandlerThread mPollThread;
    private Handler mPollHandler;
    private OnPollConnectListener mOnPollConnectListener;
    /**
     * Set when a poll runs with the network active; start uses it to throttle.
     */
    private long mLastConnectTime = 0;
    private Context mContext;
    /**
     * Counts consecutive failed requests; a success, stopBySelf and stop reset it.
     */
    private int mConnectFailTimes = 0;
    private boolean mStopBySelf = false;

    interface OnPollConnectListener {
        void onConnectSuc();

        void onConnectFail();

        void onReceiveMsg(PushContentMsg msg);
    }

    static PollConnectMgr getInstance() {
        if (instance == null) {
            synchronized (PollConnectMgr.class) {
                if (instance == null) {
                    instance = new PollConnectMgr();
                }
            }
        }
        return instance;
    }

    /**
     * handle push info received from the server
     */
    private void handleResponse(PushContentMsg msg) {
        mOnPollConnectListener.onReceiveMsg(msg);
    }

    /**
     * Clears pending polls but keeps the thread alive, so a forced start resumes on the same
     * thread.
     */
    private void stopBySelf() {
        PushLog.i(TAG, "stopBySelf");
        mConnectFailTimes = 0;
        if (mPollHandler != null) {
            mPollHandler.removeCallbacksAndMessages(null);
        }
        mStopBySelf = true;
    }

    void setOnPollConnectListener(OnPollConnectListener onPollConnectListener) {
        mOnPollConnectListener = onPollConnectListener;
    }

    /**
     * Example: with a 60000 ms interval and the last poll 30 s ago, a non-forced start returns;
     * the initial mLastConnectTime of 0 lets the first start poll at once unless stopped.
     */
    synchronized void start(Context context, boolean forceRestart) {
        PushLog.i(TAG, "start forceRestart:" + forceRestart + " mStopBySelf:" + mStopBySelf);
        mContext = context.getApplicationContext();
        if (mPollThread == null) {
            mPollThread = new HandlerThread("push_poll_thread");
            mPollThread.start();
            mPollHandler = new Handler(mPollThread.getLooper());
        }

        long now = System.currentTimeMillis();
        // (服务已停止 || 间隔时间未到) && 非强制重启，则不发起轮询
        if ((mStopBySelf || now - mLastConnectTime <= PushConfig.getPollInterval()) && !forceRestart) {
            return;
        }
        // Pending runs are removed first so only one polling loop is scheduled.
        mPollHandler.removeCallbacksAndMessages(null);
        mPollHandler.post(pollingRunnable);
    }

    /**
     * Also clears mStopBySelf and mLastConnectTime, so the next start creates a new thread and
     * polls immediately.
     */
    synchronized void stop() {
        mConnectFailTimes = 0;
        mLastConnectTime = 0;
        if (mPollThread != null) {
            PushLog.i(TAG, "stop");
            if (mPollHandler != null) {
                mPollHandler.removeCallbacksAndMessages(null);
            }
            mPollThread.quit();
            mPollThread = null;
        }
        mStopBySelf = false;
    }

    private Runnable pollingRunnable = new Runnable() {

        @Override
        public void run() {
            PushLog.i(TAG, "start polling request");
            PushContentMsg msg = null;
            // Without a network the request is skipped and mLastConnectTime is unchanged, but the
            // poll is still rescheduled.
            if (NetworkUtil.isNetworkActive(mContext)) {
                mLastConnectTime = System.currentTimeMillis();
                WakeLockUtil.acquireNetWakeLock(mContext);

                PushUtils.checkNull(PushConfig.getPollHost(), "Poll host is Null");
                String url = "https://" + PushConfig.getPollHost() + "/push/conn?";
                HashMap<String, String> params = new HashMap<>();
                params.put("bid", PushConfig.getAppId());
                params.put("did", PushConfig.getDeviceId());
                params.put("auth", PushConfig.getAccessKey());
                params.put("wxid", "");
                params.put("seq", PushUtils.getLastMsgSeq(mContext));

                PushUtils.Result result = PushUtils.requestGet(url, params);
                PushLog.i(TAG, "request result:" + result.toString() + " mConnectFailTimes:" + mConnectFailTimes);
                // Any non-null message counts as a success and resets the counter even if parsing
                // yields no message.
                if (result.message != null) {
                    mConnectFailTimes = 0;
                    mOnPollConnectListener.onConnectSuc();
                    msg = BeanUtils.parsePollingResponse(result.message);
                } else {
                    // 连续连接失败2次，服务下线
                    mConnectFailTimes++;
                }

                if (msg != null) {
                    WakeLockUtil.acquireServiceWakeLock(mContext);
                    PushLog.i(TAG, "PushConn: " + msg.toString());
                    handleResponse(msg);
                }

                WakeLockUtil.releaseNetWakeLock();
                // Example: fail, fail stops polling; fail, success, fail leaves the count at 1 and
                // polling continues. The early return skips rescheduling.
                if (mConnectFailTimes >= 2) {
                    mOnPollConnectListener.onConnectFail();
                    stopBySelf();
                    return;
                }
            }

            PushLog.i(TAG, "end polling request");

            if (mPollHandler != null) {
                mPollHandler.removeCallbacksAndMessages(null);
                mPollHandler.postDelayed(this, PushConfig.getPollInterval());
            }
        }
    };
}
