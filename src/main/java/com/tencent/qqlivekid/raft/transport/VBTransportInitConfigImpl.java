/*
 * Supplies the transport-layer settings as one static IVBTransportConfig with fixed connection
 * values. It is wrapped together with the application context in a VBTransportInitConfig. init
 * passes a fresh build to VBTransportServiceInitTask, and the RAFT-bound getTransportInitConfig
 * returns another build over the same settings.
 */
package com.tencent.qqlivekid.raft.transport;

import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBTransportInitConfig.class)
public class VBTransportInitConfigImpl implements IVBTransportInitConfig {

    /**
     * Among the protocol switches only HTTPS returns true. HTTP/2, QUIC, zero-RTT, alt-svc
     * detection, the H2 retry and algorithm optimisation all return false.
     */
    private static final IVBTransportConfig sIVBTransportConfig = new IVBTransportConfig() {
        @Override
        public int getConnectionKeepAliveDuration() {
            // Connection pool settings are a keep-alive duration of 80 with at most 10 idle
            // connections.
            return 80;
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
            return false;
        }

        @Override
        public boolean isHttpsEnable() {
            return true;
        }

        @Override
        public boolean isMainProcess() {
            // Evaluated on every call rather than fixed when the config is built.
            return ProcessUtils.isMainProcess();
        }

        @Override
        public boolean isQUICProtocolEnabled() {
            return false;
        }
    };

    private static VBTransportInitConfig buildTransportInitConfig() {
        // Creates a new builder on each call and reads the application context at build time.
        return new VBTransportInitConfig.Builder()
                .setContext(QQLiveKidApplication.getAppContext())
                .setConfigImpl(sIVBTransportConfig)
                .build();
    }

    public static void init() {
        // Called from TransportService.init before that method fetches the transport service from
        // RAFT.
        VBTransportServiceInitTask.init(buildTransportInitConfig());
    }

    @Override
    public VBTransportInitConfig getTransportInitConfig() {
        return buildTransportInitConfig();
    }
}
