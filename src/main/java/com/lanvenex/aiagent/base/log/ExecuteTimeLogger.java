/*
 * Measures the steps of one flow on a single thread. start records a base time through
 * ExecuteTimer.mark, and each later log call sends the elapsed time and the previous and next step
 * names to ExecuteTimer.touch, whose printer forwards to the subclass's logImpl. defaultLogger
 * keeps one instance per thread, named after that thread.
 */
package com.lanvenex.aiagent.base.log;

import android.os.SystemClock;
import android.text.TextUtils;

import static app.util.LogStringUtil.appendFourStringsToString;
import static app.util.LogStringUtil.concatStrings;
import static app.util.LogStringUtil.newBuilderWithString;

import com.lanvenex.aiagent.base.utils.ExecuteTimer;

/**
 * 用于跟踪一个流程中，各个步骤所用时长的辅助类。
 * <p>
 * 该辅助类内部不支持多线程调用，请确保所有的方法都在同一个线程调用
 */
public abstract class ExecuteTimeLogger {
    private static final String TAG_PREFIX = "ETL1.";
    private static final boolean DEBUG = true;
    private static final ThreadLocal<ExecuteTimeLogger> defaultLogger =
            new ThreadLocal<ExecuteTimeLogger>() {
                @Override
                protected ExecuteTimeLogger initialValue() {
                    return simple(Thread.currentThread().getName());
                }
            };

    private ExecuteTimer executeTimer;
    private String myTag;
    private long startTime;
    private String lastMessage;

    public static ExecuteTimeLogger defaultLogger() {
        return defaultLogger.get();
    }

    public static ExecuteTimeLogger simple(final String tag) {
        return new ExecuteTimeLogger() {
            @Override
            protected String tag() {
                return tag;
            }

            @Override
            protected void logImpl(String tag, String message) {
            }
        };
    }

    protected abstract String tag();

    /**
     * tag() is called from this constructor, before any subclass constructor body runs, so an
     * override must not rely on its own instance fields being set.
     */
    public ExecuteTimeLogger() {
        myTag = newBuilderWithString(TAG_PREFIX)
                .append(tag())
                .toString();
        executeTimer = new ExecuteTimer(myTag, new ExecuteTimer.LogPrinter() {
            @Override
            public void print(String tag, String message) {
                ExecuteTimeLogger.this.logImpl(tag, message);
            }
        });
    }

    public void log(String nextMessage) {
        // An empty lastMessage means nothing has started, so the first call, or any call after
        // start was given an empty name, restarts timing instead of reporting a step.
        if (TextUtils.isEmpty(lastMessage)) {
            start(nextMessage);
        } else {
            long now = SystemClock.elapsedRealtime();
            // With startTime 1000 and now 1120, going from "load" to "parse" gives "[120] load
            // ---> parse:"; the time counts from start, not from the previous step.
            String message = appendFourStringsToString(
                    newBuilderWithString("[")
                            .append(now - startTime)
                            .append("] "),
                    lastMessage, " ---> ", nextMessage, ":");
            executeTimer.touch(message);
            lastMessage = nextMessage;
        }
    }

    /**
     * 配置一个第一阶段的日志，一般在起点入口
     */
    public void start(String firstMessage) {
        startTime = executeTimer.mark();
        lastMessage = firstMessage;
        logImpl(myTag, concatStrings(" ---> ", firstMessage));
    }

    protected abstract void logImpl(final String tag, final String message);
}
