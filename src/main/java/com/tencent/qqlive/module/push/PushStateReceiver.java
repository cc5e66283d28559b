/*
 * Callback that PushStateCallBackMgr invokes for registration and service-start events.
 */
package com.tencent.qqlive.module.push;

public interface PushStateReceiver {
    void onRegisterError(int errorCode);

    void onRegisterStart();

    void onRegisterSuc();

    void onServiceStart();
}
