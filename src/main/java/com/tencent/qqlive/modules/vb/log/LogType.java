package com.tencent.qqlive.modules.vb.log;

/**
 * Whether a log tag belongs to a base module or to business code.
 */
public enum LogType {
    Base,
    Business
}
