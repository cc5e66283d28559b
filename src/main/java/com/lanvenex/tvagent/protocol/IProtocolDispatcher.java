/*
 * Contract for passing a protocol of type T to registered handlers and reporting whether one of
 * them handled it.
 */
package com.lanvenex.tvagent.protocol;

public interface IProtocolDispatcher<T> {

    boolean dispatchProtocol(T protocol);

    /**
     * 注册协议类型
     */
    void register(IProtocolHandler<T> handler);

    /**
     * 注销协议类型
     */
    void unregister(IProtocolHandler<T> handler);

    /**
     * 注销所有协议
     */
    void unregisterAll();
}
