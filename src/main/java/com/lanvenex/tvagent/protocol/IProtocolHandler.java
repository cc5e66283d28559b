package com.lanvenex.tvagent.protocol;

import androidx.annotation.Keep;

/**
 * 外部注册协议更新及查询回调
 */
@Keep
public interface IProtocolHandler<T> {

    /**
     * 获取标签
     */
    String getTag();

    /**
     * 注册
     */
    void onRegistered();

    /**
     * 注销
     */
    void onUnregistered();

    /**
     * 处理外部协议
     *
     * @return 返回协议是否已被处理
     */
    boolean handleProtocol(T protocol);
}
