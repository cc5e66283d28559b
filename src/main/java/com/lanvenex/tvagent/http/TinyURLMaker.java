/*
 * Keeps a short key current for one caller. start sends a first request, and each result goes to
 * the caller's transform, which then schedules the next request. After a valid key, the refresh
 * comes after the key's expire time; after any failure, a retry comes with a doubling delay. stop
 * ends the cycle: it increments a generation counter, clears the transform and cancels the pending
 * runnable. As a result, late callbacks and scheduled refreshes from the old cycle do nothing.
 */
package com.lanvenex.tvagent.http;

import android.text.TextUtils;

import app.util.LogStringUtil;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.tencent.qqlive.core.RespErrorData;

/**
 * 说明：小url
 * 特点：内部自动做retry机制
 */
public class TinyURLMaker {

    private static final String TAG = "TinyURLMaker";

    /**
     * Both the runnable and autoRefreshTinyKey check this flag, so nothing new is scheduled once
     * stopped.
     */
    private boolean isRunning;
    private ITinyURLTransform transform;
    private TinyURLDTO tinyURLDTO;

    /**
     * Backoff state for retries: the interval doubles after each failed attempt (1 s, 2 s, 4 s,
     * ...). Both counters reset when a valid key arrives.
     */
    private long retryCount = 0;
    private long retryInterval = 1000; // 1s

    /**
     * Each request captures this value, and stop increments it.
     */
    private int generation = 0;

    // 1. 启动请求
    public void start(ITinyURLTransform transform) {
        ALog.i(TAG, "start");
        if (transform == null) {
            ALog.w(TAG, "start but transform is null");
            return;
        }
        // Restarting stops first, so callbacks still pending for the old transform are dropped
        // before the new one is installed.
        if (isRunning) {
            ALog.i(TAG, "is already running");
            stop();
        }
        this.transform = transform;
        isRunning = true;
        // The first request after start is never marked as a refresh.
        requestTinyKey(false);
    }

    // 2. 停止请求
    public void stop() {
        ALog.i(TAG, "stop");
        // A response still in flight after stop() is ignored by the callbacks, because the
        // generation it was sent under no longer matches.
        generation++;
        isRunning = false;
        transform = null;
        SimpleThrottle.cancelEvent(autoRefreshRunnable);
    }

    ////////////////////////////////////////////////////////////////////////////

    private Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            ALog.i(TAG, "autoRefreshRunnable run");
            requestTinyKey(true);
        }
    };

    /**
     * On retry, the current interval is used and then doubled: a third consecutive failure waits
     * 4000 ms and leaves 8000 for the next. On success, the delay is expire seconds, so expire 300
     * gives 300000 ms, and backoff resets.
     */
    private void autoRefreshTinyKey(boolean isRetry) {
        if (!isRunning) {
            return;
        }
        long delayTime;
        if (isRetry) {
            delayTime = retryInterval;
            retryCount++;
            retryInterval = retryInterval * 2;
            ALog.i(TAG, "retry refreshTinyKey after " + delayTime + "ms retryCount=" + retryCount);
        } else {
            // Multiplying by 1000L keeps the arithmetic in long. An expire of 0 gives a zero
            // delay.
            delayTime = tinyURLDTO.expire * 1000L;
            retryCount = 0;
            retryInterval = 1000;
            ALog.i(TAG, "refreshTinyKey after " + delayTime + "ms");
        }
        // Cancelling before posting keeps at most one refresh pending.
        SimpleThrottle.cancelEvent(autoRefreshRunnable);
        SimpleThrottle.onEvent(autoRefreshRunnable, delayTime);
    }

    private void requestTinyKey(boolean isRefreshing) {
        // 参数转换
        String params = transform.onParamsInput(isRefreshing);
        // Captured now so the callbacks below can tell whether stop or a restart happened while
        // the request was in flight.
        final int requestGeneration = generation;
        ALog.i(TAG, "requestTinyKey isRefreshing=" + isRefreshing
                + " params=" + params);

        HttpHelper.sendTinyKeyRequest(params, new IResponseCallback<TinyURLDTO>() {
            @Override
            public void onFailure(RespErrorData error) {
                if (requestGeneration != generation) {
                    return;
                }
                LogStringUtil.logAppendedInfo(new StringBuilder("requestTinyKey failure: errCode=")
                        .append(error.errCode)
                        .append(" bizCode=")
                        .append(error.bizCode)
                        .append(" errMsg="), error.errMsg, TAG);
                // 返回给转换器
                if (transform != null) {
                    transform.onTinyKeyOutput(params, isRefreshing, false, "");
                }
                // 自动retry
                autoRefreshTinyKey(true);
            }

            @Override
            public void onSuccess(TinyURLDTO object, boolean isStore) {
                if (requestGeneration != generation) {
                    return;
                }
                ALog.i(TAG, "requestTinyKey success, dto=" + object);

                // A transport success with a non-zero code or an empty key counts as a failure.
                // The caller gets success=false and an empty key, and a retry is scheduled.
                if (object.code != 0 || TextUtils.isEmpty(object.key)) {
                    ALog.i(TAG, "requestTinyKey success, but server return error");
                    // 返回给转换器，注意这是服务端报错的情况
                    if (transform != null) {
                        transform.onTinyKeyOutput(params, isRefreshing, false, "");
                    }
                    // 自动retry
                    autoRefreshTinyKey(true);
                } else {
                    // Only a valid reply is stored, because the refresh delay reads its expire.
                    tinyURLDTO = object;
                    // 返回给转换器
                    if (transform != null) {
                        transform.onTinyKeyOutput(params, isRefreshing, true, object.key);
                    }
                    // 自动刷新
                    autoRefreshTinyKey(false);
                }
            }
        });
    }

    /**
     * 小URL参数接口
     */
    public interface ITinyURLTransform {

        // 1. 参数输入
        // isRefreshing 是否为刷新请求
        String onParamsInput(boolean isRefreshing);

        // 2. 参数输出
        void onTinyKeyOutput(String reqParams, boolean isRefreshing, boolean success, String tinyKey);
    }
}
