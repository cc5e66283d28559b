/*
 * Collects probe statistics as string key/value pairs and times a probe from onStart to onFinish.
 * On finish it adds the cost and result fields and hands the whole map to the reporter under the
 * action name "netprobe". onStart must come first, or onFinish records and reports nothing.
 */
package com.tencent.netprobersdk.impl.report;

import android.os.SystemClock;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.IProbeRecorder;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.Map;
import java.util.TreeMap;

/**
 * 跟踪器实现，记录时间戳，全程统计数据，上报服务
 * 
 */
public class ProbeRecorder implements IProbeRecorder {
    private static final String TAG = "NetProbe/ProbeRecorder";
    /**
     * TreeMap keeps keys sorted, so logged fields appear in a stable order; getRecordData returns
     * this map itself.
     */
    private Map<String, String> dataMap = new TreeMap<String, String>();

    private IProbeReporter probeReporter;

    /**
     * 构造函数
     * @param probeReporter 上报器
     */
    public ProbeRecorder(IProbeReporter probeReporter) {
        this.probeReporter = probeReporter;
    }

    @Override
    public Map<String, String> getRecordData() {
        return dataMap;
    }

    /**
     * Monotonic start time set by onStart; it stays 0 until then, which onFinish treats as not
     * started.
     */
    private long startClockTime;

    @Override
    public void onFinish(ProbeRetCode retCode) {
        if (startClockTime <= 0)
            return;

        long finishClockTime = SystemClock.elapsedRealtime();
        // Both ends use elapsedRealtime, so changes to the wall clock cannot skew the cost, which
        // is in milliseconds.
        long costTime = finishClockTime - startClockTime;
        dataMap.put("probeCost", "" + costTime);
        dataMap.put("retCode", "" + retCode.getCode());
        dataMap.put("retIsWeak", retCode.isDecidedWeakNet() ? "1" : "0");
        dataMap.put("retType", "" + retCode.getRetType().getIndex());

        NetProberLogger.i(TAG, "finish probe:\n" + this);

        if (null != probeReporter) {
            probeReporter.reportAction("netprobe", dataMap);
        }
    }

    @Override
    public void onStart() {
        dataMap.put("startTime", "" + System.currentTimeMillis());
        startClockTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void putData(String key, String value) {
        dataMap.put(key, value);
    }

    @Override
    public String toString() {
        return "" + dataMap;
    }
}
