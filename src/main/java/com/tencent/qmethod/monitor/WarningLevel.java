package com.tencent.qmethod.monitor;

/**
 * How urgent a warning of the privacy monitor is ({@link WarningConfig}).
 */
public enum WarningLevel {
    HIGH
}
