package com.tencent.netprobersdk;

/**
 * The app's logger for the prober's lines.
 */
public interface INetProberLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
