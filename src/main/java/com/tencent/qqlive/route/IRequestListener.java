package com.tencent.qqlive.route;

import com.tencent.qqlive.route.v3.BaseNetWorkTask;

/**
 * Told when a protocol buffer network task ends.
 */
public interface IRequestListener {
    void onNetWorkFinish(BaseNetWorkTask task, int taskId);
}
