/*
 * Detects when one call site invokes a monitored API too often within a time window, and reports
 * it once. handleHighFrequencyReport hashes part of the caller's stack and finds or creates the
 * shared ReportItem for that hash. It then appends the current time, drops timestamps older than
 * the window, and passes the item to handleReport. Once enough timestamps remain, a posted task
 * reports the item and deletes its map entry, so counting for that site restarts from zero. Reads
 * and writes of the map and of timeRecords happen under the static lock.
 */
package com.tencent.qmethod.protection.core;

import com.tencent.qmethod.protection.api.ConfigHighFrequency;
import com.tencent.qmethod.protection.core.data.ReportItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MonitorReporterHighFrequency {
    public static final  String               TAG        = "MonitorReporterHighFrequency";
    private static final Object               lock       = new Object();
    private static final ConcurrentMap<Integer, ReportItem> sReportMap = new ConcurrentHashMap();

    public static void handleHighFrequencyReport(ConfigHighFrequency config, String module, String systemApi, HashMap<String, String> extraParam, Throwable throwable) {
        // Frames 0 and 1 are skipped and at most six frames from index 2 are joined. A null
        // throwable gives an empty string, so all such calls share one key.
        String stack = Utils.stackToStringByIndex(throwable,2, 6);
        Integer stackHashCode = stack.hashCode();
        PLog.i(TAG, "==> api:" + systemApi + ", stackHashCode=" + stackHashCode + ", stackString :" + stack);
        synchronized (lock) {
            ConcurrentMap<Integer, ReportItem> reportMap = sReportMap;
            ReportItem reportItem = reportMap.get(stackHashCode);
            // The first call for a key fixes module, API, throwable and extra params. Later calls
            // with the same key only add timestamps.
            if (reportItem == null) {
                reportItem = new ReportItem();
                reportItem.module = module;
                reportItem.systemApi = systemApi;
                reportItem.stack = throwable;
                reportItem.stackString = stack;
                reportItem.extraParam = extraParam;
                reportMap.put(stackHashCode, reportItem);
            }
            long nowTime = System.currentTimeMillis();
            reportItem.timeRecords.add(nowTime);
            // Pruning runs after the new timestamp is added, so the current call is counted. For
            // example, with count 3 and a 10 s window, calls at 0 s, 4 s and 12 s: at 12 s the 0 s
            // record is 12000 ms old and is removed, leaving two, so nothing is reported.
            handleTimeoutRecords(config, reportItem);
            handleReport(config, stackHashCode, reportItem);
        }
    }

    private static void handleReport(ConfigHighFrequency config, final Integer stackHashCode, final ReportItem reportItem) {
        // The threshold is inclusive. With count 3, the third call inside the window triggers the
        // report.
        if (reportItem.timeRecords.size() >= config.count) {
            Utils.execute(new Runnable() {
                @Override
                public void run() {
                    PLog.i(TAG, "do report high frequency api:" + reportItem.systemApi + ", module :" + reportItem.module);
                    MonitorReporter.report(reportItem);
                    // The entry is removed under the same lock the callers use, so a concurrent
                    // call either still sees the old item or creates a fresh one.
                    synchronized (lock) {
                        ConcurrentMap<Integer, ReportItem> reportMap = sReportMap;
                        reportMap.remove(stackHashCode);
                    }
                }
            }, 0);
            return;
        }
        PLog.i(TAG, "not find high frequency api:" + reportItem.systemApi + ", count :" + reportItem.timeRecords.size());
    }

    private static void handleTimeoutRecords(ConfigHighFrequency config, ReportItem reportEntry) {
        Iterator<Long> iterator = reportEntry.timeRecords.iterator();
        while (iterator.hasNext()) {
            long createTime = iterator.next();
            long nowTime = System.currentTimeMillis();
            // A record must be strictly older than the window to go. One exactly
            // durationSecond*1000 ms old is kept.
            if (nowTime - createTime > config.durationSecond * 1000) {
                iterator.remove();
            }
        }
    }
}
