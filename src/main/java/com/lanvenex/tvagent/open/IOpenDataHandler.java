/*
 * Contract for open-intent handlers; the dispatcher stops at the first one whose handle returns
 * true.
 */
package com.lanvenex.tvagent.open;

public interface IOpenDataHandler {

    /**
     * 标记
     *
     * @return string
     */
    String getTag();
    
    /**
     * 处理OpenData
     */
    boolean handle(OpenData openData);

    void onRegistered();

    void onUnregistered();
}
