/*
 * Supplies service-level public parameters for ReportBeacon, each as a string. Some values come
 * from CommonHelp, PhoneInfoBridge, Build or NetworkEngine. Others are fixed: the device-id and
 * license fields are empty, the MAC fields are all zeros, and the IP falls back to 0.0.0.0.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.os.Build;
import android.text.TextUtils;

import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.bridge.PhoneInfoBridge;
import com.lanvenex.icsdk.common.status.NetworkEngine;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtServicePublicParamInterface;

public class ReportServicePublicParamProvider implements DtServicePublicParamInterface {

    /**
     * Returned unchanged by getCallFrom, getDevPt and getDevLevel respectively.
     */
    private static final String DEFAULT_PULL_FROM = "10000";
    private static final String TV = "4000";
    private static final String DEFAULT_LEVEL_UNKNOWN = "-1";

    @Override
    public String getCallFrom() {
        return DEFAULT_PULL_FROM;
    }

    @Override
    public String getCTime() {
        // getCTime and getZdTime each read the clock on their own, so the two values in one report
        // can differ.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getZdTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getOttAppId() {
        return PhoneInfoBridge.getAppid();
    }

    @Override
    public String getVuserId() {
        return PhoneInfoBridge.getVuserId();
    }

    @Override
    public String getVuSession() {
        return PhoneInfoBridge.getVuSession();
    }

    @Override
    public String getChannelId() {
        return CommonHelp.getChannelID();
    }

    @Override
    public String getVersionBuild() {
        // A fixed build value, like the "1" from getOs and the "0" from getMultiMode.
        return "0";
    }

    @Override
    public String getAppVr() {
        return CommonHelp.getVersionName();
    }

    @Override
    public String getUiVrsn() {
        return CommonHelp.getSystemUI();
    }

    @Override
    public String getOs() {
        return "1";
    }

    @Override
    public String getOsVrsn() {
        // The API level as text, so API level 30 becomes "30".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(CommonHelp.getVersionCode());
    }

    @Override
    public String getDevDevice() {
        return CommonHelp.getDevice();
    }

    @Override
    public String getDevId() {
        // getDevId, getDevIdSeq, getAppDevId and both license getters all return the empty string
        // rather than null.
        return "";
    }

    @Override
    public String getDevIdSeq() {
        return "";
    }

    @Override
    public String getAppDevId() {
        return "";
    }

    @Override
    public String getPr() {
        return CommonHelp.getPr();
    }

    @Override
    public String getDevPt() {
        return TV;
    }

    @Override
    public String getProdLine() {
        // The product line comes from CommonHelp.getPt, not from getPr.
        return CommonHelp.getPt();
    }

    @Override
    public String getDevBoard() {
        return CommonHelp.getBoard();
    }

    @Override
    public String getDevExtend() {
        return CommonHelp.getExtend();
    }

    @Override
    public String getIp() {
        String ip = NetworkEngine.getInstance().getIpAddress();
        return TextUtils.isEmpty(ip) ? "0.0.0.0" : ip;
    }

    @Override
    public String getEthMac() {
        // A fixed all-zero MAC for both the Ethernet and BSSID fields; no hardware address is
        // read.
        return "00:00:00:00:00:00";
    }

    @Override
    public String getBssIdMac() {
        return "00:00:00:00:00:00";
    }

    @Override
    public String getLicenseUserId() {
        return "";
    }

    @Override
    public String getLicenseAccount() {
        return "";
    }

    @Override
    public String getDevLevel() {
        return DEFAULT_LEVEL_UNKNOWN;
    }

    @Override
    public String getApkName() {
        return CommonHelp.getPackageName();
    }

    @Override
    public String getMultiMode() {
        return "0";
    }
}
