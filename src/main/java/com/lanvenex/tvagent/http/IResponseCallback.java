package com.lanvenex.tvagent.http;

import com.tencent.qqlive.core.RespErrorData;

/**
 * 网络回调方法
 */
public interface IResponseCallback<T> {
    /**
     * 请求成功回调
     *
     * @param object 接收结果
     */
    void onSuccess(T object, boolean isCacheResult);

    /**
     * 请求失败回调
     *
     * @param errData 错误信息
     */
    void onFailure(RespErrorData errData);

}
