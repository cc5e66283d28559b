package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * Runs the personal data module's store work in order, per task id.
 */
public interface IVBPersonalizeThread {
    void execSerialIOTask(String taskId, Runnable task);
}
