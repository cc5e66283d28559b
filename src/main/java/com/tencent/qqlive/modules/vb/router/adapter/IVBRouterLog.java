package com.tencent.qqlive.modules.vb.router.adapter;

/**
 * The log the router module writes to.
 */
public interface IVBRouterLog {
    void i(String tag, String message);

    void e(String tag, String message);
}
