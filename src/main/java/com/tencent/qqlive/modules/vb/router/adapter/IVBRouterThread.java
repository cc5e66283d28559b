package com.tencent.qqlive.modules.vb.router.adapter;

import java.util.concurrent.ExecutorService;

/**
 * The executor the router runs its background work on.
 */
public interface IVBRouterThread {
    ExecutorService getExecutorService();
}
