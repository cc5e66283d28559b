package com.lanvenex.aiagent.device.impl;

/**
 * Single entry point: action names the event, and the String result goes back to the caller.
 */
public interface IDeviceCallback {
    /** @param action 事件名称
     * @param param 参数
     * @return 返回的结果(String) */
    String onCallback(String action, String param);
}
