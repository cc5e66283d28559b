/*
 * Sends a named report event with string key-value data.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

import java.util.Map;

/**
 * 上报代理
 */
public interface IUniCmdReportProxy {
    void report(String eventName, Map<String, String> data);
}
