/*
 * Supplies the protobuf service's configuration as one static IVBPBConfig that answers identity
 * and device queries. That object is wrapped in a VBPBInitConfig with debug switched off. init
 * hands a fresh build to VBPBServiceInitTask, and the RAFT-bound getPBInitConfig returns another
 * build over the same config object, so both paths give the same answers.
 */
package com.tencent.qqlivekid.raft.pb;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ProcessUtils;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.Map;

@RServiceImpl(bindInterface = IVBPBInitConfig.class)
public class VBPBInitConfigImpl implements IVBPBInitConfig {

    /**
     * Shared by every built config. The getters backed by live sources (GUID, OMG id, QIMEI,
     * main-process check) query them on each call instead of caching.
     */
    private final static IVBPBConfig sIVBPBConfig = new IVBPBConfig() {
        @Override
        public String getCapMockBusinessId() {
            return null;
        }

        @Override
        public EnvInfo getEnvInfo() {
            return null;
        }

        @Override
        public String getGuid() {
            return GUIDManager.getInstance().getGUID();
        }

        @Override
        public Map<String, String> getExtraRequestHeadMap() {
            return null;
        }

        @Override
        public String getOmgId() {
            return DeviceUtils.getOmgID();
        }

        @Override
        public long getOpenId() {
            return 0;
        }

        @Override
        public String getQIMEI() {
            return DeviceUtils.getQimei36();
        }

        @Override
        public String getQQAppId() {
            // The QQ and WX app ids here match the values PBService.setLoginParams writes for each
            // login type.
            return "YOUR_QQ_APP_ID";
        }

        @Override
        public int getQmfAppId() {
            return 0;
        }

        @Override
        public byte getQmfPlatform() {
            return 3;
        }

        @Override
        public UserStatusInfo getUserStatusInfo() {
            return null;
        }

        @Override
        public int getVNVersion() {
            return 0;
        }

        @Override
        public String getWxAppId() {
            return "YOUR_WX_APP_ID";
        }

        @Override
        public boolean isEnableCapMock() {
            return false;
        }

        @Override
        public boolean isMainProcess() {
            // Evaluated on every call, so the answer reflects the process that asks.
            return ProcessUtils.isMainProcess();
        }
    };

    private static VBPBInitConfig buildPBInitConfig() {
        // Builds a new object on each call, with the debug flag fixed at false rather than taken
        // from PBService.setDebugService.
        return VBPBInitConfig.Builder.newBuilder()
                .setConfig(sIVBPBConfig)
                .isDebug(false)
                .build();
    }


    public static void init(){
        // Called from PBService.init after transport and network have been set up.
        VBPBServiceInitTask.init(buildPBInitConfig());
    }

    @Override
    public VBPBInitConfig getPBInitConfig() {
        return buildPBInitConfig();
    }
}
