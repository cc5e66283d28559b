/*
 * Adapts Volley's LogListener to ICLog so that networking logs go to the same output as the rest
 * of the SDK. initLog installs this instance with VolleyLog. Each level forwards the text
 * unchanged and returns 0. When a Throwable is passed, its message is appended directly to the
 * text; when it is null, the call falls back to the two-argument form.
 */
package com.lanvenex.projection.api;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.tencent.volley.LogListener;
import com.lanvenex.tencent.volley.VolleyLog;

public class VolleyBridge implements LogListener {

    public void initLog() {
        // Volley messages reach ICLog only after this call.
        VolleyLog.initVolleyLog(this, true);
    }

    @Override
    public int d(String tag, String msg) {
        ICLog.d(tag, msg);
        return 0;
    }

    @Override
    public int d(String tag, String msg, Throwable tr) {
        if (tr != null) {
            // Only the throwable's message is added, with no separator, so "timeout:" and "read
            // timed out" log as "timeout:read timed out". No stack trace is logged.
            ICLog.d(tag, LogStringUtil.newBuilderWithString(msg).append(tr.getMessage()).toString());
        } else {
            d(tag, msg);
        }
        return 0;
    }

    @Override
    public int e(String tag, String msg) {
        ICLog.e(tag, msg);
        return 0;
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        if (tr != null) {
            ICLog.e(tag, LogStringUtil.newBuilderWithString(msg).append(tr.getMessage()).toString());
        } else {
            e(tag, msg);
        }
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        ICLog.i(tag, msg);
        return 0;
    }

    @Override
    public int i(String tag, String msg, Throwable tr) {
        if (tr != null) {
            ICLog.i(tag, LogStringUtil.newBuilderWithString(msg).append(tr.getMessage()).toString());
        } else {
            i(tag, msg);
        }
        return 0;
    }

    @Override
    public int v(String tag, String msg) {
        ICLog.v(tag, msg);
        return 0;
    }

    @Override
    public int v(String tag, String msg, Throwable tr) {
        if (tr != null) {
            ICLog.v(tag, LogStringUtil.newBuilderWithString(msg).append(tr.getMessage()).toString());
        } else {
            v(tag, msg);
        }
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        ICLog.w(tag, msg);
        return 0;
    }

    @Override
    public int w(String tag, String msg, Throwable tr) {
        if (tr != null) {
            ICLog.w(tag, LogStringUtil.newBuilderWithString(msg).append(tr.getMessage()).toString());
        } else {
            w(tag, msg);
        }
        return 0;
    }

    /**
     * Logs only the throwable's message at warning level, or an empty message when the throwable
     * is null.
     */
    @Override
    public int w(String tag, Throwable tr) {
        if (tr != null) {
            ICLog.w(tag, tr.getMessage());
        } else {
            ICLog.w(tag, "");
        }
        return 0;
    }
}
