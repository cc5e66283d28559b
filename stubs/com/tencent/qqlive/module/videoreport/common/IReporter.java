/*
 * Stand-in for the reporting SDK (outside SDK): where the SDK hands its finished events.
 */
package com.tencent.qqlive.module.videoreport.common;

public interface IReporter {
    void report(ReportEvent event);
}
