/*
 * Turns monitoring events into RAFT SLI measurements. reportRAFTSLI drops null events and does
 * nothing when no application context has been set. Otherwise it maps the event code to a business
 * prefix, and reportSLIInner sends three metrics under that prefix: an average of the event cost,
 * a success flag and a distribution of error codes. Events with any other code are ignored.
 */
package com.tencent.rmonitor.sla;

import android.app.Application;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.rmonitor.base.constants.RAFTMeasureInfo;
import com.tencent.rmonitor.base.meta.BaseInfo;

/**
 * 上报RAFT监控数据
 */
public final class RAFTMeasureReport {
    /**
     * The private constructor stops instances from being created, since the class only has static
     * methods.
     */
    private RAFTMeasureReport() {
    }

    /**
     * 上报RAFTSLI监控数据
     */
    public static void reportRAFTSLI(AttaEvent eventData) {
        if (eventData == null) {
            return;
        }

        // BaseInfo.app has to be set before events can be reported; until then every call returns
        // without reporting.
        Application context = BaseInfo.app;
        if (context == null) {
            return;
        }

        switch (eventData.getEventCode()) {
            //启动
            case "RMSLALaunchEvent":
                // Launch events whose debug flag is 1 are skipped, so they never reach the
                // cold-start metrics.
                if (eventData.getDebug() == 1) {
                    break;
                }
                reportSLIInner(context, eventData, "cold");
                break;
            //配置
            case "RMConfigEvent":
                reportSLIInner(context, eventData, "config");
                break;
            //抽样
            case "RMRecordReport":
                reportSLIInner(context, eventData, "report");
                break;
            //插件
            case "RMPluginLaunchEvent":
                reportSLIInner(context, eventData, "plugin");
                break;
            case "RMLooperStackCollectStack":
                reportSLIInner(context, eventData, "looper");
                break;
            default:
                break;
        }
    }

    /**
     * Each call sends three metrics whose names are the prefix plus a suffix; for example,
     * "config" gives config_init_cost, config_init_suc and config_init_code.
     */
    private static void reportSLIInner(Application context, AttaEvent eventData, String bizName) {
        RAFTMeasure.reportAvg(
                context,
                RAFTMeasureInfo.Companion.getRAFT_COM_INFO(),
                bizName + "_init_cost",
                eventData.getEventCost());
        // Success is reported only when the event result is exactly 1; any other value counts as a
        // failure.
        RAFTMeasure.reportSuccess(
                context,
                RAFTMeasureInfo.Companion.getRAFT_COM_INFO(),
                bizName + "_init_suc",
                (eventData.getEventResult() == 1));
        RAFTMeasure.reportDistribution(
                context,
                RAFTMeasureInfo.Companion.getRAFT_COM_INFO(),
                bizName + "_init_code",
                eventData.getErrorCode());

    }
}
