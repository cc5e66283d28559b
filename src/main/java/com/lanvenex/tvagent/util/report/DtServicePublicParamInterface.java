package com.lanvenex.tvagent.util.report;

/**
 * Every getter is called once per report on a ThreadPool computation thread, not on the caller's
 * thread. A null or empty return is sent as "".
 */
public interface DtServicePublicParamInterface {
    /**
     * 产品线
     *
     * @return
     */
    String getProdLine();

    /**
     * 版本号
     *
     * @return
     */
    String getVersionCode();

    /**
     * 客户端名称
     *
     * @return
     */
    String getApkName();

    /**
     * 版本构建号
     *
     * @return
     */
    String getVersionBuild();

    String getPr();

    /**
     * 设备渠道号
     *
     * @return
     */
    String getChannelId();

    String getZdTime();

    /**
     * 入口来源
     *
     * @return
     */
    String getCallFrom();

    String getDevLevel();

    String getDevExtend();

    String getDevDevice();

    /**
     * 板号
     *
     * @return
     */
    String getDevBoard();

    /**
     * 设备制造商
     *
     * @return
     */
    String getManufacturer();

    String getDevPt();

    /**
     * wifi的bssid
     *
     * @return
     */
    String getBssIdMac();

    /**
     * 有线mac
     *
     * @return
     */
    String getEthMac();

    /**
     * ip地址
     *
     * @return
     */
    String getIp();

    /**
     * getLicenseUserId
     *
     * @return
     */
    String getLicenseUserId();

    String getLicenseAccount();

    /**
     * vusession
     *
     * @return
     */
    String getVuSession();

    /**
     * ott_appid
     *
     * @return
     */
    String getOttAppId();

    /**
     * vuserid
     *
     * @return
     */
    String getVuserId();

    /**
     * app_devid
     *
     * @return
     */
    String getAppDevId();

    String getDevIdSeq();

    /**
     * multi_mode
     *
     * @return
     */
    String getMultiMode();

    /**
     * 设备ID
     *
     * @return
     */
    String getDevId();

    /**
     * 电视APP版本
     *
     * @return
     */
    String getAppVr();

    /**
     * 设备系统
     *
     * @return
     */
    String getOS();

    /**
     * OS版本号
     *
     * @return
     */
    String getOsVrsn();

    /**
     * 用户界面版本
     *
     * @return
     */
    String getUiVrsn();

    String getCtime();

    /**
     * app_mode
     *
     * @return
     */
    String getAppMode();
}
