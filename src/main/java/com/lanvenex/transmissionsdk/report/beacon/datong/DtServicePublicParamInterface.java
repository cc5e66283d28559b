/*
 * Supplies the host service's public report values; DtReportCommonParam.Builder calls each getter
 * once per build and stores each non-null result under its own key, so returning null leaves that
 * key out of the report.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

/**
 * Public report parameters that the host service provides.
 */
public interface DtServicePublicParamInterface {
    String getCallFrom();

    String getCTime();

    String getZdTime();

    String getOttAppId();

    String getVuserId();

    String getVuSession();

    String getChannelId();

    String getVersionBuild();

    String getAppVr();

    String getUiVrsn();

    String getOs();

    String getOsVrsn();

    String getVersionCode();

    String getDevDevice();

    String getDevId();

    String getDevIdSeq();

    String getAppDevId();

    String getPr();

    String getDevPt();

    String getProdLine();

    String getDevBoard();

    String getDevExtend();

    String getIp();

    String getEthMac();

    String getBssIdMac();

    String getLicenseUserId();

    String getLicenseAccount();

    String getDevLevel();

    String getApkName();

    String getMultiMode();
}
