/*
 * Sends this log component's launch metrics and crash monitoring to RAFTMeasure under one
 * component config. The shared instance is created lazily by a holder class. Its constructor turns
 * on crash monitoring only if a context is available at that moment.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.raft.measure.config.RAFTComConfig;
import com.tencent.raft.raftframework.RAFT;

class RAFTMeasureUtil {
    private static final String COM_NAME      = "VBLogServiceAndroid";
    private static final String COM_VERSION   = "0.0.19.14";
    private static final RAFTComConfig COM_CONFIG = new RAFTComConfig(COM_NAME, COM_VERSION);

    private static final String SLI_KEY_LAUNCH_SUCCESS = "launch_success";
    private static final String SLI_KEY_LAUNCH_COST = "launch_cost";

    private long mStartTime;

    /**
     * The holder class is loaded on the first call, so the constructor runs once, and the JVM's
     * class initialisation makes it thread-safe.
     */
    public static RAFTMeasureUtil get(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static final RAFTMeasureUtil instance = new RAFTMeasureUtil();
    }

    private RAFTMeasureUtil() {
        Context context = getContext();
        if (context == null){
            return;
        }

        RAFTMeasure.enableCrashMonitor(context, COM_CONFIG);
    }

    /**
     * Any exception from RAFT.getContext is printed and turned into null. Callers treat null as a
     * reason to skip reporting.
     */
    private Context getContext() {
        Context context = null;
        try{
            context = RAFT.getContext();
        } catch (Exception e){
            e.printStackTrace();
        }
        return context;
    }

    /**
     * This must run before reportLaunchCostTime. Otherwise mStartTime is still 0, and the cost is
     * the whole current epoch time in milliseconds.
     */
    public void markLaunchStartTime(){
        mStartTime = System.currentTimeMillis();
    }

    /**
     * The value is sent with reportAvg, so each launch adds one sample to an average of
     * milliseconds between mark and report.
     */
    public void reportLaunchCostTime(){
        Context context = getContext();
        if (context == null){
            return;
        }
        long costTime = System.currentTimeMillis() - mStartTime;
        RAFTMeasure.reportAvg(context, COM_CONFIG, SLI_KEY_LAUNCH_COST, costTime);
    }

    public void reportLaunchState(boolean isSuccess){
        Context context = getContext();
        if (context == null){
            return;
        }
        RAFTMeasure.reportSuccess(context,COM_CONFIG, SLI_KEY_LAUNCH_SUCCESS, isSuccess);
    }
}
