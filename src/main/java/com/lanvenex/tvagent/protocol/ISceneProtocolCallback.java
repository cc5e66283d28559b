package com.lanvenex.tvagent.protocol;

import androidx.annotation.Keep;

/**
 * 外部协议回调接口
 * note:不能更改包名
 */
@Keep
public interface ISceneProtocolCallback {

    /**
     * 回调外部执行结果
     *
     * @param result 执行信息
     */
    void onExecuteCallback(String result);

    /**
     * 回调外部查询结果
     *
     * @param result 返回的查询信息
     */
    void onQueryCallback(String result);
}
