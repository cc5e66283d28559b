/*
 * Adapts the agent's LogInterface to TVCommonLog, so agent code logs through the app's logger.
 * Each method passes its arguments straight to the TVCommonLog method of the same name and returns
 * its result unchanged, with no state of its own.
 */
package com.lanvenex.tvagent.impl;

import com.lanvenex.aiagent.base.log.LogInterface;
import com.lanvenex.utils.log.TVCommonLog;

public class AgentLogInterfaceImpl implements LogInterface {

    @Override
    public int v(String tag, String msg) {
        return TVCommonLog.v(tag, msg);
    }

    @Override
    public int d(String tag, String msg) {
        return TVCommonLog.d(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return TVCommonLog.i(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return TVCommonLog.w(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return TVCommonLog.e(tag, msg);
    }

    /**
     * The error overloads keep separate message and throwable arguments so TVCommonLog decides how
     * to format the stack trace.
     */
    @Override
    public int e(String tag, String msg, Throwable throwable) {
        return TVCommonLog.e(tag, msg, throwable);
    }

    @Override
    public int e(String tag, Throwable throwable) {
        return TVCommonLog.e(tag, throwable);
    }

    @Override
    public void printStackTrace(Throwable throwable) {
        TVCommonLog.printStackTrace(throwable);
    }

    /**
     * The returned int is whatever TVCommonLog.setLevel returns; no check or clamping of the level
     * happens here.
     */
    @Override
    public int setLevel(int level) {
        return TVCommonLog.setLevel(level);
    }

    @Override
    public void setRelease(boolean release) {
        TVCommonLog.setRelease(release);
    }

    @Override
    public void appenderFlush(boolean isSync) {
        TVCommonLog.appenderFlush(isSync);
    }

    @Override
    public void appenderClose() {
        TVCommonLog.appenderClose();
    }

    @Override
    public int stopLog() {
        return TVCommonLog.stopLog();
    }

    /**
     * Lets agent code ask whether TVCommonLog is set up before relying on file output or flushing.
     */
    @Override
    public boolean isInit() {
        return TVCommonLog.isInit();
    }

    @Override
    public boolean isDebug() {
        return TVCommonLog.isDebug();
    }

    @Override
    public String getTag() {
        return TVCommonLog.getTag();
    }
}
