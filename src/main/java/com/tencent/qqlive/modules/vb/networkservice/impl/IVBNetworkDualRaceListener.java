package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Told whether requests may race IPv4 against IPv6 (both address lists known) or not.
 */
interface IVBNetworkDualRaceListener {
    void onDualRaceStateChange(boolean dualEnable);
}
