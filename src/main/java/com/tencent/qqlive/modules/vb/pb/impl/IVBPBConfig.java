/*
 * Supplies the identity, app and environment values that the protobuf layer reads through
 * VBPBConfig's static wrappers. VBPBConfig replaces a null EnvInfo, UserStatusInfo or head map
 * with an empty value.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.EnvInfo;
import com.tencent.qqlive.protocol.vb.pb.UserStatusInfo;

import java.util.Map;

public interface IVBPBConfig {

    String getCapMockBusinessId();
    EnvInfo getEnvInfo();
    Map<String, String> getExtraRequestHeadMap();
    String getGuid();
    String getOmgId();
    long getOpenId();
    String getQIMEI();
    String getQQAppId();
    int getQmfAppId();
    byte getQmfPlatform();
    UserStatusInfo getUserStatusInfo();
    int getVNVersion();
    String getWxAppId();
    boolean isEnableCapMock();
    boolean isMainProcess();
}
