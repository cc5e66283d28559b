package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Calls its callbacks once, now or after a delay, however often it is asked meanwhile.
 */
interface ITrigger {
    void doPendingTrigger(long delay);

    void doTrigger();

    void registerTriggerCallback(ITriggerCallback triggerCallback);
}
