/*
 * IVBPBConfig whose getters return constants, null or a new empty map, with no per-device lookup.
 * It reports the main process, so VBNacRequestController sends nac requests itself instead of
 * listening for them. It also turns the capture-mock flag off. VBPBConfig replaces its null
 * EnvInfo and UserStatusInfo with empty messages.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;

import java.util.HashMap;
import java.util.Map;

public class VBPBDefaultConfig implements IVBPBConfig {

    private static final int DEFAULT_VN_VERSION = 0;

    private static final String DEFAULT_CAPMOCK_BUSINESS_ID = "YOUR_CAPMOCK_BUSINESS_ID";
    private static final String DEFAULT_OMG_ID = "YOUR_OMG_ID";
    private static final String DEFAULT_GUID = "YOUR_GUID";
    /**
     * An int constant, widened to long by getOpenId.
     */
    private static final int DEFAULT_OPENID = 615996751;
    private static final String DEFAULT_WX_APPID = "YOUR_WX_APP_ID";
    private static final String DEFAULT_QQ_APPID = "YOUR_QQ_APP_ID";
    private static final String DEFAULT_QIMEI = "";

    /**
     * Held as an int but returned as a byte by getQmfPlatform; the value fits in a byte, so no
     * bits are lost.
     */
    private static final int DEFAULT_PLATFORM = 1;
    private static final int DEFAULT_QMF_APPID = 10012;

    @Override
    public String getCapMockBusinessId() {
        return DEFAULT_CAPMOCK_BUSINESS_ID;
    }

    @Override
    public EnvInfo getEnvInfo() {
        return null;
    }

    @Override
    public Map<String, String> getExtraRequestHeadMap() {
        // A new map on each call, so a caller's edits never carry over to the next call.
        return new HashMap<>();
    }

    @Override
    public String getGuid() {
        return DEFAULT_GUID;
    }

    @Override
    public String getOmgId() {
        return DEFAULT_OMG_ID;
    }

    @Override
    public long getOpenId() {
        return DEFAULT_OPENID;
    }

    @Override
    public String getQIMEI() {
        return DEFAULT_QIMEI;
    }

    @Override
    public String getQQAppId() {
        return DEFAULT_QQ_APPID;
    }

    @Override
    public int getQmfAppId() {
        return DEFAULT_QMF_APPID;
    }

    @Override
    public byte getQmfPlatform() {
        return DEFAULT_PLATFORM;
    }

    @Override
    public UserStatusInfo getUserStatusInfo() {
        return null;
    }

    @Override
    public int getVNVersion() {
        return DEFAULT_VN_VERSION;
    }

    @Override
    public String getWxAppId() {
        return DEFAULT_WX_APPID;
    }

    @Override
    public boolean isEnableCapMock() {
        return false;
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }
}
