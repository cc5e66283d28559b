/*
 * Logging hook at four levels (debug, info, warn, error), each taking a tag and text.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

/**
 * 日志代理
 */
public interface IUniCmdLogProxy {
    void d(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);

    void e(String tag, String content);
}
