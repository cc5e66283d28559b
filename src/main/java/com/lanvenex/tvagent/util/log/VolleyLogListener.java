/*
 * Adapts the Volley LogListener callbacks to ALog, so log lines from the network library go
 * through the app's logger. Each two-argument call is passed straight through. The throwable
 * variants split two ways. e and w hand the throwable to ALog's own overloads. d, i and v turn it
 * into text with stringOfThrowable and append that text to the message, so at those levels only
 * the throwable's toString reaches the log.
 */
package com.lanvenex.tvagent.util.log;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tencent.volley.LogListener;

public class VolleyLogListener implements LogListener {
    @Override
    public int d(String tag, String msg) {
        return ALog.d(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return ALog.e(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return ALog.i(tag, msg);
    }

    @Override
    public int v(String tag, String msg) {
        return ALog.v(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return ALog.w(tag, msg);
    }

    @Override
    public int d(String tag, String msg, Throwable tr) {
        // The throwable text is appended with no separator, so the message and the exception
        // description run together in one string.
        return ALog.d(tag,
                LogStringUtil.newBuilderWithString(msg).append(stringOfThrowable(tr)).toString());
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        // Unlike d, i and v, the throwable object itself goes to ALog here, so ALog decides how to
        // render it.
        return ALog.e(tag, msg, tr);
    }

    @Override
    public int i(String tag, String msg, Throwable tr) {
        return ALog.i(tag,
                LogStringUtil.newBuilderWithString(msg).append(stringOfThrowable(tr)).toString());
    }

    @Override
    public int v(String tag, String msg, Throwable tr) {
        return ALog.v(tag,
                LogStringUtil.newBuilderWithString(msg).append(stringOfThrowable(tr)).toString());
    }

    @Override
    public int w(String tag, Throwable tr) {
        return ALog.w(tag, tr);
    }

    @Override
    public int w(String tag, String msg, Throwable tr) {
        return ALog.w(tag, msg, tr);
    }

    private String stringOfThrowable(Throwable tr) {
        // A null throwable yields an empty string, so the d, i and v variants log just the message
        // instead of the text "null".
        if (tr != null) {
            // String.valueOf on a Throwable gives its toString, which is the class name plus the
            // message, for example "java.io.IOException: x", and no stack trace.
            return String.valueOf(tr);
        } else {
            return "";
        }
    }
}
