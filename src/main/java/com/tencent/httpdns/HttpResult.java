/*
 * Counts, in static state, how many times in a row the same failing result code is reported, so
 * callers can decide whether to offer a network diagnosis and a listener hears about long error
 * streaks. Each report goes through updateHttpResult into updateParam. A result of 200 or 0 clears
 * everything, and a new failing code replaces the last one and resets the count. A repeat of a
 * code listed in ErrorCodeNeedDetect raises the count and restarts a 60-second timer on a lazily
 * created background HandlerThread; when the timer fires, the last code and the count are cleared.
 * isShowNetworkSniff only reads this state.
 */
package com.tencent.httpdns;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * httpdns的结果帮助类
 */
public class HttpResult {
    private static final String TAG = "HttpResult";
    // 此数组中的错误需要进行网络诊断
    //检测连续相同返回码次数 只在以下返回码中
    private static final int[] ErrorCodeNeedDetect = {2, 3, 5, 6, 7, 10};
    //连续相同返回码次数 大于等于3次可以进行网络诊断
    private static final int SHOW_NETWORK_SNIFF_TIME = 3;
    //连续相同错误码达到此次数时回调监听器
    private static final int NETWORK_SNIFF_BACKGROUND_TIME = 8;
    //1分钟后清掉网络连接失败的缓存
    private static final int CLEAR_FAIL_TIME_INTERVAL = 60;
    /**
     * Identifies the delayed reset message, so the same value posts it, cancels it and is matched
     * in handleMessage.
     */
    private static final int CLEAR_FAIL_MSG_ID = 13579;
    //同样的返回码次数
    private static int sSameCodeTimes = 0;
    /**
     * The timer also resets this to 0, so a code seen after the reset is treated as new again.
     */
    private static int sLastHttpCode = 0;
    private static HandlerThread mThread = null;
    private static Handler mHandler = null;
    private static CGIResultListener mListener = null;
    /**
     * When true, isShowNetworkSniff answers true whatever the count is.
     */
    private static boolean mIsErrorNeedDetect = false;

    /**
     * 更新请求结果
     */
    public static void updateHttpResult(int httpCode) {
        updateParam(httpCode);
    }

    /**
     * 某个错误码是否需要进行网络检测
     *
     * @return true-需要。false-不需要
     */
    private static boolean isErrorNeedDetect(int errorcode) {
        boolean ret = false;
        for (int i = 0; i < ErrorCodeNeedDetect.length; i++) {
            if (errorcode == ErrorCodeNeedDetect[i]) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 是否显示网络检测：当前错误码需要检测，或者连续三个相同错码
     *
     * @return true-显示。 false-不显示
     */
    public static boolean isShowNetworkSniff() {
        Log.d(TAG, "isShowNetworkSniff。samecodetimes=" + sSameCodeTimes);
        // The count only grows for listed codes, so reaching 3 means the fourth identical report
        // in a row.
        boolean ret = (sSameCodeTimes >= SHOW_NETWORK_SNIFF_TIME);
        // 需要检测的错误码，默认进行网络诊断
        if (mIsErrorNeedDetect) {
            ret = true;
        }
        return ret;
    }

    private static synchronized void newHandler() {
        if (mHandler == null) {
            mThread = new HandlerThread("httpresult");
            mThread.start();
            Looper mLooper = mThread.getLooper();
            // getLooper gives null if the thread is no longer alive; mHandler then stays null and
            // the next repeated error tries again.
            if (mLooper != null) {
                mHandler = new Handler(mLooper) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case CLEAR_FAIL_MSG_ID: {
                                Log.d(TAG, "receive msg,clear count.");
                                //清除连接失败的错误码。
                                sLastHttpCode = 0;
                                sSameCodeTimes = 0;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                };
            }
        }
    }

    public static void setCGIResultListener(CGIResultListener module) {
        mListener = module;
    }

    /**
     * 更新参数
     */
    private static void updateParam(int httpCode) {
        Log.d(TAG, "updateParam.httpCode=" + httpCode + ", sLastHttpCode" + sLastHttpCode + ", sSameCodeTimes=" + sSameCodeTimes);
        if (httpCode == 200 || httpCode == 0) {
            sLastHttpCode = httpCode;
            mIsErrorNeedDetect = false;
            sSameCodeTimes = 0;//重置连续失败计数

            // Cancels a pending reset, since the counters were just cleared.
            if (mHandler != null) {
                mHandler.removeMessages(CLEAR_FAIL_MSG_ID);
            }
        } else {
            // 错误码不同,初始化为新错误码
            if (httpCode != sLastHttpCode) {
                sLastHttpCode = httpCode;
                //是否需要进行网络诊断
                mIsErrorNeedDetect = isErrorNeedDetect(httpCode);
                //不同错误码，清空记录失败的次数。
                sSameCodeTimes = 0;
                // 不同错误码，清除消息
                if (mHandler != null) {
                    mHandler.removeMessages(CLEAR_FAIL_MSG_ID);
                }
            } else {
                // For the same code the flag comes out as before; only listed codes are counted.
                mIsErrorNeedDetect = isErrorNeedDetect(httpCode);
                if (mIsErrorNeedDetect) {
                    //需要进行网络诊断,统计连续相同错误码个数,错误码相同
                    sSameCodeTimes++;
                    // With the threshold at 8, the listener first fires on the ninth identical
                    // report in a row, then on every further one, because the count keeps rising.
                    if (mListener != null && sSameCodeTimes >= NETWORK_SNIFF_BACKGROUND_TIME) {
                        mListener.onContinueError(sLastHttpCode, sSameCodeTimes);
                    }
                    if (mHandler == null) {
                        newHandler();
                    }
                    if (mHandler != null) {
                        // Cancelling before posting restarts the timer, so the counters clear 60
                        // seconds after the latest repeat, not after the first.
                        mHandler.removeMessages(CLEAR_FAIL_MSG_ID);
                        /*
                         * 连续三次相同失败码才会显示，相同失败码的有效期为1分钟； 1分钟前的相同失败码（1个、2个）将被清除，不会影响当前显示的相同失败码(3个)。
                         */
                        mHandler.sendEmptyMessageDelayed(CLEAR_FAIL_MSG_ID, CLEAR_FAIL_TIME_INTERVAL * 1000);
                    }
                }
            }
        }
    }

    /**
     * 连续错误的回调接口
     */
    public interface CGIResultListener {
        void onContinueError(int errorCode, int errorCount);
    }
}
