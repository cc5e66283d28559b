/*
 * Receives the result that BaseResponse forwards: parsed data with a from-cache flag, or the
 * engine's error data.
 */
package com.lanvenex.projection.wan.https;

import com.tencent.qqlive.core.RespErrorData;

public interface IResponseCallback<T> {

    void onSuccess(T data, boolean fromCache);

    void onFailure(RespErrorData errData);
}
