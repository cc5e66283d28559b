package com.tencent.qqlive.modules.vb.kv.adapter;

/**
 * Called when a trigger fires.
 */
interface ITriggerCallback {
    void onTrigger();
}
