package com.tencent.qmethod.protection.api;

import java.util.Map;

/**
 * Receives the reports of monitored calls: the module, how many calls, the caller's stack and the
 * report's parameters.
 */
public interface IReporter {
    void report(String module, int count, Throwable stack, Map<String, String> params);
}
