/*
 * Supplies fixed transport defaults: HTTPS and HTTP/2 are on, while QUIC, alt-svc detection,
 * zero-RTT, retrying over H2 after a QUIC failure and algorithm optimisation are all off. It
 * reports itself as the main process, keeps at most 10 idle connections and uses a keep-alive
 * duration of 90.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public class VBTransportDefaultConfig implements IVBTransportConfig {
    @Override
    public int getConnectionKeepAliveDuration() {
        return 90;
    }

    @Override
    public int getMaxIdleConnections() {
        return 10;
    }

    @Override
    public int getQUICRequestAllowMaxFailCount() {
        return 0;
    }

    @Override
    public boolean isEnableAlgorithmOptimize() {
        return false;
    }

    @Override
    public boolean isEnableQUICAltSvcDetect() {
        return false;
    }

    @Override
    public boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return false;
    }

    @Override
    public boolean isEnableZeroRTT() {
        return false;
    }

    @Override
    public boolean isHttp2Enable() {
        return true;
    }

    @Override
    public boolean isHttpsEnable() {
        return true;
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }

    @Override
    public boolean isQUICProtocolEnabled() {
        return false;
    }
}
