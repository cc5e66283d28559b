/*
 * Supplies the network module's startup config: a fixed IVBNetworkConfig whose server domain and
 * IPv4 address switch between a release pair and a debug pair on the sDebugService flag. init
 * loads that flag from the key-value store before starting the network task. setDebugService flips
 * the flag in memory and stores it for the next launch. The @RServiceImpl annotation binds the
 * class to IVBNetworkInitConfig, whose getNetworkInitConfig builds a fresh config on each call.
 */
package com.tencent.qqlivekid.raft.network;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlivekid.raft.kv.KVService;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IVBNetworkInitConfig.class)
public class VBNetworkInitConfigImpl implements IVBNetworkInitConfig {

    private static final String KEY_PB_SERVICE_IS_DEBUG = "key_pb_service_is_debug";

    /**
     * Read at call time by the anonymous config's getters, so a change shows on the next
     * getServerDomain or getServerV4Ip call without rebuilding the config.
     */
    private static boolean sDebugService = false;

    /**
     * Only the server domain and IPv4 address vary; the other getters return fixed false, null or
     * 0.
     */
    private static final IVBNetworkConfig sIVBNetworkConfig = new IVBNetworkConfig() {
        // 线上域名地址
        private static final String SERVER_DOMAIN_RELEASE = "api.example:443";
        // 测试域名地址
        private static final String SERVER_DOMAIN_DEBUG = "test-api.example";

        // 线上IP
        private static final String SERVER_V4_IP_RELEASE = "203.0.113.10";
        // 测试环境IP
        private static final String SERVER_V4_IP_DEBUG = "203.0.113.20";

        @Override
        public boolean isDualRaceEnable() {
            return false;
        }

        @Override
        public String getServerDomain() {
            return sDebugService ? SERVER_DOMAIN_DEBUG : SERVER_DOMAIN_RELEASE;
        }

        @Override
        public String getServerV4Ip() {
            return sDebugService ? SERVER_V4_IP_DEBUG : SERVER_V4_IP_RELEASE;
        }

        @Override
        public String getServerV6Ip() {
            return null;
        }

        @Override
        public String getClientV4Ip() {
            return null;
        }

        @Override
        public String getClientV6Ip() {
            return null;
        }

        @Override
        public int getOperatorType() {
            return 0;
        }
    };

    private static VBNetworkInitConfig buildNetworkInitConfig() {
        return new VBNetworkInitConfig.Builder()
                .setConfigImpl(sIVBNetworkConfig)
                .build();
    }

    public static void init() {
        // Reads back the flag stored by setDebugService; release while none is stored.
        sDebugService = KVService.getKVService().getBool(KEY_PB_SERVICE_IS_DEBUG, false);
        VBNetworkServiceInitTask.init(buildNetworkInitConfig());
    }

    /**
     * The change applies at once to later config reads and is stored under the same key init
     * reads, so the next launch starts with the same choice.
     */
    public static void setDebugService(boolean bEnable) {
        sDebugService = bEnable;
        KVService.getKVService().put(KEY_PB_SERVICE_IS_DEBUG, bEnable);
    }

    @Override
    public VBNetworkInitConfig getNetworkInitConfig() {
        return buildNetworkInitConfig();
    }
}
