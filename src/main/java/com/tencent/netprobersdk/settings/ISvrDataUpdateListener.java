/*
 * Single no-argument notification; the listener must fetch any new settings itself.
 */
package com.tencent.netprobersdk.settings;

public interface ISvrDataUpdateListener {
    void onSvrSettingUpdate();
}
