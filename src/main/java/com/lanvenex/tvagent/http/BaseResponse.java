/*
 * Adapts an IResponseCallback to AppResponseHandler, forwarding failures and successes, including
 * the cache flag, unchanged.
 */
package com.lanvenex.tvagent.http;

import com.tencent.qqlive.core.AppResponseHandler;
import com.tencent.qqlive.core.RespErrorData;

/**
 * http返回内容的回调类
 *
 */
public class BaseResponse<T> implements AppResponseHandler<T> {

    private IResponseCallback<T> mCallback;

    public BaseResponse(IResponseCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onFailure(RespErrorData error) {
        // A null callback is allowed; results are then dropped.
        if (mCallback != null) {
            mCallback.onFailure(error);
        }
    }

    @Override
    public void onSuccess(T data, boolean isCache) {
        if (mCallback != null) {
            mCallback.onSuccess(data, isCache);
        }
    }

}
