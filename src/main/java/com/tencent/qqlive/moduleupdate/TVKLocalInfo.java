package com.tencent.qqlive.moduleupdate;

import app.util.LogStringUtil;

import java.io.File;

/**
 * Mutable holder for device, app and request parameters. Every field starts as "", so a getter
 * returns "" until its setter runs. Only setFileStoragePathString adjusts its input; every other
 * setter stores what it is given, null included.
 */
public class TVKLocalInfo {

    // 存放localinfo的最新内容
    private String localinfoString = "";

    /**
     * Similar-looking fields such as oSTypeString, sdtformString and platformString each keep
     * their own value, and nothing here keeps them consistent with one another.
     */
    private String oSTypeString = "";
    private String osVersion = "";
    private String pTypeString = "";
    private String appVersionNameString = "";
    private String appVersionCodeString = "";
    private String appVersionBuildString = "";
    private String APTypeString = "";
    private String deviceIDString = "";
    private String deviceTypeString = "";
    private String marketIDString = "";
    private String CGIVersionString = "";
    private String updateVersionString = "";
    private String requestURLString = "";
    private String requestPortsString = "";
    private String requestHostString = "";
    private String appIDString = "";
    private String sdkVersionString = "";
    private String srvPathString = "";

    // 文件存储路径，总是以路径分隔符结尾
    private String fileStoragePathString = "";

    private String guidString = "";
    private String imsiString = "";
    private String macString = "";
    private String numofcpucoreString = "";
    private String cpufreqString = "";
    private String cpuarchString = "";

    /*
     * @category 存储渠道号
     */
    private String player_channel_id = "";

    /*
     * @category 请求的随机数
     */
    private String randnumString = "";

    /*
     * @category 请求设备名
     */
    private String modelString = "";

    /*
     * @category 请求系统版本
     */
    private String sysverString = "";

    private String qqString = "";

    /*
     * @category 请求版本号
     */
    private String platformString = "";

    /*
     * @category 请求系统类型  android ios
     */
    private String sdtformString = "";

    /**
     * @return the aPTypeString
     */
    public String getAPTypeString() {
        return APTypeString;
    }

    /**
     * @return the appIDString
     */
    public String getAppIDString() {
        return appIDString;
    }

    /**
     * @return the appVersionBuildString
     */
    public String getAppVersionBuildString() {
        return appVersionBuildString;
    }

    /**
     * @return the appVersionCodeString
     */
    public String getAppVersionCodeString() {
        return appVersionCodeString;
    }

    /**
     * @return the appVersionNameString
     */
    public String getAppVersionNameString() {
        return appVersionNameString;
    }

    /**
     * @return the cpuarchString
     */
    public String getCpuarchString() {
        return cpuarchString;
    }

    /**
     * @return the cpufreqString
     */
    public String getCpufreqString() {
        return cpufreqString;
    }

    /**
     * @return the deviceIDString
     */
    public String getDeviceIDString() {
        return deviceIDString;
    }

    /**
     * @return the deviceTypeString
     */
    public String getDeviceTypeString() {
        return deviceTypeString;
    }

    /**
     * @return the fileStoragePathString
     */
    public String getFileStoragePathString() {
        // Returns "" until setFileStoragePathString has run, so the trailing-separator rule in the
        // field comment only holds after a set.
        return fileStoragePathString;
    }

    /**
     * @return the guidString
     */
    public String getGuidString() {
        return guidString;
    }

    /**
     * @return the imsiString
     */
    public String getImsiString() {
        return imsiString;
    }

    /**
     * @return the localinfoString
     */
    public String getLocalinfoString() {
        return localinfoString;
    }

    /**
     * @return the macString
     */
    public String getMacString() {
        return macString;
    }

    /**
     * @return the marketIDString
     */
    public String getMarketIDString() {
        return marketIDString;
    }

    /**
     * @return the modelString
     */
    public String getModelString() {
        return modelString;
    }

    /**
     * @return the numofcpucoreString
     */
    public String getNumofcpucoreString() {
        return numofcpucoreString;
    }

    /**
     * osVersion and sysverString are separate fields with separate setters; setting one leaves the
     * other unchanged.
     */
    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatformString() {
        return platformString;
    }

    /*
     * @category 获取渠道号
     */
    public String getPlayer_channel_id() {
        // Independent of marketIDString; setting the channel id does not touch the market id, or
        // the other way round.
        return player_channel_id;
    }

    public String getQqString() {
        return qqString;
    }

    /*
     * @category 获取请求的随机数
     */
    public String getRandnum() {
        // The accessor pair drops the field's name: getRandnum and setRandnum read and write
        // randnumString, so a search for the field name will not find its callers.
        return randnumString;
    }

    /**
     * @return the requestHostString
     */
    public String getRequestHostString() {
        return requestHostString;
    }

    /**
     * @return the requestPortsString
     */
    public String getRequestPortsString() {
        return requestPortsString;
    }

    /**
     * @return the requestURLString
     */
    public String getRequestURLString() {
        return requestURLString;
    }

    /**
     * @return the sdkVersionString
     */
    public String getSdkVersionString() {
        return sdkVersionString;
    }

    /*
     * @category 获取请求系统类型  android ios
     */
    public String getSdtformString() {
        return sdtformString;
    }

    /**
     * @return the srvPathString
     */
    public String getSrvPathString() {
        return srvPathString;
    }

    /*
     * @category 获取请求系统版本
     */
    public String getSysverString() {
        return sysverString;
    }

    /**
     * @return the updateVersionString
     */
    public String getUpdateVersionString() {
        return updateVersionString;
    }

    /**
     * @return the cGIVersionString
     */
    public String getcGIVersionString() {
        // Backs the field CGIVersionString; the lower-case c in the accessor name does not match
        // the field's capitalisation.
        return CGIVersionString;
    }

    /**
     * @return the oSTypeString
     */
    public String getoSTypeString() {
        return oSTypeString;
    }

    /**
     * @return the pTypeString
     */
    public String getpTypeString() {
        return pTypeString;
    }

    /**
     * @param aPTypeString the aPTypeString to set
     */
    public void setAPTypeString(String aPTypeString) {
        APTypeString = aPTypeString;
    }

    /**
     * @param appIDString the appIDString to set
     */
    public void setAppIDString(String appIDString) {
        this.appIDString = appIDString;
    }

    /**
     * @param appVersionBuildString the appVersionBuildString to set
     */
    public void setAppVersionBuildString(String appVersionBuildString) {
        this.appVersionBuildString = appVersionBuildString;
    }

    /**
     * @param appVersionCodeString the appVersionCodeString to set
     */
    public void setAppVersionCodeString(String appVersionCodeString) {
        this.appVersionCodeString = appVersionCodeString;
    }

    /**
     * @param appVersionNameString the appVersionNameString to set
     */
    public void setAppVersionNameString(String appVersionNameString) {
        this.appVersionNameString = appVersionNameString;
    }

    /**
     * @param cPUArch the cpuarchString to set
     */
    public void setCpuarchString(String cPUArch) {
        cpuarchString = cPUArch;
    }

    /**
     * @param cpufreqString the cpufreqString to set
     */
    public void setCpufreqString(String cpufreqString) {
        this.cpufreqString = cpufreqString;
    }

    /**
     * @param deviceIDString the deviceIDString to set
     */
    public void setDeviceIDString(String deviceIDString) {
        this.deviceIDString = deviceIDString;
    }

    /**
     * @param deviceTypeString the deviceTypeString to set
     */
    public void setDeviceTypeString(String deviceTypeString) {
        this.deviceTypeString = deviceTypeString;
    }

    /**
     * @param fileStoragePathString the fileStoragePathString to set
     */
    public void setFileStoragePathString(String fileStoragePathString) {
        // A null path throws NullPointerException here, because endsWith is called before any
        // check. An empty path does not end with the separator, so it is stored as the separator
        // alone, which is the filesystem root rather than "unset".
        if (!fileStoragePathString.endsWith(File.separator)) {
            fileStoragePathString = LogStringUtil.concatStrings(fileStoragePathString, File.separator);
        }
        // After this point the value has one trailing separator. On Android, where File.separator
        // is "/", "/sdcard/tvk" becomes "/sdcard/tvk/" and "/sdcard/tvk/" is kept unchanged, so
        // repeated calls never add a second one and file names can be appended directly.
        this.fileStoragePathString = fileStoragePathString;
    }

    /**
     * @param guidString the guidString to set
     */
    public void setGuidString(String guidString) {
        this.guidString = guidString;
    }

    /**
     * @param imsiString the imsiString to set
     */
    public void setImsiString(String imsiString) {
        this.imsiString = imsiString;
    }

    /**
     * @param localinfoString the localinfoString to set
     */
    public void setLocalinfoString(String localinfoString) {
        // Stored as given and never parsed. Setting it does not fill the individual fields, and
        // the field setters do not rebuild it, so the two can disagree.
        this.localinfoString = localinfoString;
    }

    /**
     * @param macString the macString to set
     */
    public void setMacString(String macString) {
        this.macString = macString;
    }

    /**
     * @param marketIDString the marketIDString to set
     */
    public void setMarketIDString(String marketIDString) {
        this.marketIDString = marketIDString;
    }

    /**
     * @param modelString the modelString to set
     */
    public void setModelString(String modelString) {
        this.modelString = modelString;
    }

    /**
     * @param numofcpucoreString the numofcpucoreString to set
     */
    public void setNumofcpucoreString(String numofcpucoreString) {
        this.numofcpucoreString = numofcpucoreString;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatformString(String platformString) {
        this.platformString = platformString;
    }

    /*
     * @category 设置渠道号
     */
    public void setPlayer_channel_id(String player_channel_id) {
        this.player_channel_id = player_channel_id;
    }

    public void setQqString(String qqString) {
        this.qqString = qqString;
    }

    /**
     * @param mRand the randnumString to set
     * @category 设置请求的随机数
     */
    public void setRandnum(String mRand) {
        this.randnumString = mRand;
    }

    /**
     * @param requestHostString the requestHostString to set
     */
    public void setRequestHostString(String requestHostString) {
        this.requestHostString = requestHostString;
    }

    /**
     * @param requestPortsString the requestPortsString to set
     */
    public void setRequestPortsString(String requestPortsString) {
        this.requestPortsString = requestPortsString;
    }

    /**
     * @param requestURLString the requestURLString to set
     */
    public void setRequestURLString(String requestURLString) {
        this.requestURLString = requestURLString;
    }

    /**
     * @param sdkVersionString the sdkVersionString to set
     */
    public void setSdkVersionString(String sdkVersionString) {
        this.sdkVersionString = sdkVersionString;
    }

    public void setSdtformString(String sdtformString) {
        this.sdtformString = sdtformString;
    }

    /**
     * @param srvPathString the srvPathString to set
     */
    public void setSrvPathString(String srvPathString) {
        this.srvPathString = srvPathString;
    }

    /**
     * @param systemVersion the sysverString to set
     */
    public void setSysverString(String systemVersion) {
        this.sysverString = systemVersion;
    }

    /**
     * @param updateVersionString the updateVersionString to set
     */
    public void setUpdateVersionString(String updateVersionString) {
        this.updateVersionString = updateVersionString;
    }

    /**
     * @param cGIVersionString the cGIVersionString to set
     */
    public void setcGIVersionString(String cGIVersionString) {
        CGIVersionString = cGIVersionString;
    }

    /**
     * @param oSTypeString the oSTypeString to set
     */
    public void setoSTypeString(String oSTypeString) {
        this.oSTypeString = oSTypeString;
    }

    /**
     * @param pTypeString the pTypeString to set
     */
    public void setpTypeString(String pTypeString) {
        this.pTypeString = pTypeString;
    }

}
