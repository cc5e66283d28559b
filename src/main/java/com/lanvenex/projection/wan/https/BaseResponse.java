/*
 * Adapts the engine's AppResponseHandler to an IResponseCallback by passing each success or
 * failure straight to the wrapped callback. A null callback turns both calls into no-ops.
 */
package com.lanvenex.projection.wan.https;

import com.tencent.qqlive.core.AppResponseHandler;
import com.tencent.qqlive.core.RespErrorData;

public class BaseResponse<T> implements AppResponseHandler<T> {

    /**
     * May be null; both handlers check it before forwarding.
     */
    private IResponseCallback<T> mCallback;

    public BaseResponse(IResponseCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onFailure(RespErrorData respErrorData) {
        if (mCallback != null) {
            mCallback.onFailure(respErrorData);
        }
    }

    @Override public void onSuccess(T data, boolean fromCache) {
        if (mCallback != null) {
            mCallback.onSuccess(data, fromCache);
        }
    }
}
