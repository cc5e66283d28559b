/*
 * Supplies the shared parameters attached to each report. Build and package values come from
 * TVAgentHelper, network addresses and device ids from NetworkUtils and DeviceUtil, and OS values
 * from Build. Every getter works its value out again on each call; none is cached in this class.
 */
package com.lanvenex.tvagent.util.report;

import android.os.Build;

import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.config.TVAgentHelper;

/**
 * The business public parameters of the reports, read from the agent's config and the device.
 * Account and license values this build does not hold are reported empty.
 */
public class ReportServicePublicParamProvider implements DtServicePublicParamInterface {

    /**
     * Fixed product line that groups these reports under the voice agent.
     */
    private static final String PROD_LINE = "voice_agent";

    @Override
    public String getProdLine() {
        return PROD_LINE;
    }

    @Override
    public String getVersionCode() {
        // The numeric version code is sent as its decimal text.
        return String.valueOf(TVAgentHelper.getVersionCode());
    }

    @Override
    public String getApkName() {
        return TVAgentHelper.getPackageName();
    }

    @Override
    public String getVersionBuild() {
        return TVAgentHelper.getVersionName();
    }

    @Override
    public String getPr() {
        return TVAgentHelper.getPr();
    }

    @Override
    public String getChannelId() {
        // The channel id from TVAgentHelper is sent as decimal text, the same value ChannelIds
        // compares against.
        return String.valueOf(TVAgentHelper.getChannelID());
    }

    @Override
    public String getZdTime() {
        return "";
    }

    @Override
    public String getCallFrom() {
        // The caller is reported by the app name.
        return TVAgentHelper.getAppName();
    }

    @Override
    public String getDevLevel() {
        return "";
    }

    @Override
    public String getDevExtend() {
        return "";
    }

    @Override
    public String getDevDevice() {
        return TVAgentHelper.getDevice();
    }

    @Override
    public String getDevBoard() {
        return TVAgentHelper.getBoard();
    }

    @Override
    public String getManufacturer() {
        return TVAgentHelper.getManufacturer();
    }

    @Override
    public String getDevPt() {
        return TVAgentHelper.getPt();
    }

    @Override
    public String getBssIdMac() {
        // The Wi-Fi MAC is looked up through the application context, so this works without a
        // component context.
        return NetworkUtils.getWifiMacAddress(AppContext.get());
    }

    @Override
    public String getEthMac() {
        return NetworkUtils.getEthernetMacAddress();
    }

    @Override
    public String getIp() {
        return TVAgentHelper.getMyInternetIP();
    }

    @Override
    public String getLicenseUserId() {
        return "";
    }

    @Override
    public String getLicenseAccount() {
        return TVAgentHelper.getLicenseTag();
    }

    @Override
    public String getVuSession() {
        return "";
    }

    @Override
    public String getOttAppId() {
        return TVAgentHelper.getAppId();
    }

    @Override
    public String getVuserId() {
        return "";
    }

    @Override
    public String getAppDevId() {
        // The app-level device id is the Android ID, kept separate from the GUID used for
        // getDevId.
        return DeviceUtil.getAndroidID(AppContext.get());
    }

    @Override
    public String getDevIdSeq() {
        return "";
    }

    @Override
    public String getMultiMode() {
        return "";
    }

    @Override
    public String getDevId() {
        return TVAgentHelper.getGUID();
    }

    @Override
    public String getAppVr() {
        return TVAgentHelper.getAppVersionName();
    }

    @Override
    public String getOS() {
        return "android";
    }

    @Override
    public String getOsVrsn() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getUiVrsn() {
        return "";
    }

    @Override
    public String getCtime() {
        // Taken at each call, so every report carries the time it was built.
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getAppMode() {
        // The run environment is sent as its string value.
        return String.valueOf(TVAgentHelper.getAppRunEnv());
    }
}
