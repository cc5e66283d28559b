/*
 * Describes the client device, app build and user context sent when asking whether an update is
 * available, encoded as a JCE struct over tags 0 to 24. readFrom marks every tag optional, so even
 * an empty stream decodes, and the numeric fields fall back to their prior values. writeTo always
 * writes the int and long fields and writes each string only when it is non-null. Both methods
 * walk the tags in ascending order and must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 应用更新请求
 */
public final class AppUpdateRequest extends JceStruct {
    /**
     * Every string starts as the empty string and every number as 0, so a default instance passes
     * every null check and writes all 25 tags.
     */
    public AppUpdateRequest() {
        this.iType = 0;
        this.iOs = 0;
        this.strOsVersion = "";
        this.iPlatform = 0;
        this.strCpu = "";
        this.iAppPlatform = 0;
        this.strAppVersionName = "";
        this.iAppVersionCode = 0;
        this.iUpdaterVersion = 0;
        this.strMemorySize = "";
        this.strDeviceId = "";
        this.strQq = "";
        this.strDeviceType = "";
        this.iCgiVersion = 0;
        this.strMarketId = "";
        this.strGuid = "";
        this.iAppVerionBuild = 0;
        this.lUnixTime = 0L;
        this.strAppId = "";
        this.strIp = "";
        this.iH5Version = 0;
        this.iIsJailBreakDevice = 0;
        this.iDebug = 0;
        this.iInnerReq = 0;
        this.strOriIp = "";
    }

    /**
     * Values are stored without checks; a null string argument drops that tag from the output of
     * writeTo.
     */
    public AppUpdateRequest(int iType, int iOs, String strOsVersion, int iPlatform, String strCpu, int iAppPlatform, String strAppVersionName, int iAppVersionCode, int iUpdaterVersion, String strMemorySize, String strDeviceId, String strQq, String strDeviceType, int iCgiVersion, String strMarketId, String strGuid, int iAppVerionBuild, long lUnixTime, String strAppId, String strIp, int iH5Version, int iIsJailBreakDevice, int iDebug, int iInnerReq, String strOriIp) {
        this.iType = iType;
        this.iOs = iOs;
        this.strOsVersion = strOsVersion;
        this.iPlatform = iPlatform;
        this.strCpu = strCpu;
        this.iAppPlatform = iAppPlatform;
        this.strAppVersionName = strAppVersionName;
        this.iAppVersionCode = iAppVersionCode;
        this.iUpdaterVersion = iUpdaterVersion;
        this.strMemorySize = strMemorySize;
        this.strDeviceId = strDeviceId;
        this.strQq = strQq;
        this.strDeviceType = strDeviceType;
        this.iCgiVersion = iCgiVersion;
        this.strMarketId = strMarketId;
        this.strGuid = strGuid;
        this.iAppVerionBuild = iAppVerionBuild;
        this.lUnixTime = lUnixTime;
        this.strAppId = strAppId;
        this.strIp = strIp;
        this.iH5Version = iH5Version;
        this.iIsJailBreakDevice = iIsJailBreakDevice;
        this.iDebug = iDebug;
        this.iInnerReq = iInnerReq;
        this.strOriIp = strOriIp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags are written in ascending order from 0 to 24, interleaving numbers that are always
        // present with strings that are skipped when null.
        _os.write(this.iType, 0);
        _os.write(this.iOs, 1);
        // A null string is skipped rather than written, so the receiver sees tag 2 as absent.
        if (this.strOsVersion != null) {
            _os.write(this.strOsVersion, 2);
        }
        _os.write(this.iPlatform, 3);
        if (this.strCpu != null) {
            _os.write(this.strCpu, 4);
        }
        _os.write(this.iAppPlatform, 5);
        if (this.strAppVersionName != null) {
            _os.write(this.strAppVersionName, 6);
        }
        _os.write(this.iAppVersionCode, 7);
        _os.write(this.iUpdaterVersion, 8);
        if (this.strMemorySize != null) {
            _os.write(this.strMemorySize, 9);
        }
        if (this.strDeviceId != null) {
            _os.write(this.strDeviceId, 10);
        }
        if (this.strQq != null) {
            _os.write(this.strQq, 11);
        }
        if (this.strDeviceType != null) {
            _os.write(this.strDeviceType, 12);
        }
        _os.write(this.iCgiVersion, 13);
        if (this.strMarketId != null) {
            _os.write(this.strMarketId, 14);
        }
        if (this.strGuid != null) {
            _os.write(this.strGuid, 15);
        }
        _os.write(this.iAppVerionBuild, 16);
        // lUnixTime is the only 64-bit field in this request and is written with the long overload
        // at tag 17.
        _os.write(this.lUnixTime, 17);
        if (this.strAppId != null) {
            _os.write(this.strAppId, 18);
        }
        if (this.strIp != null) {
            _os.write(this.strIp, 19);
        }
        // Tags 20 to 23 are four ints written back to back; the code stores any int in the
        // flag-like fields, not only 0 or 1.
        _os.write(this.iH5Version, 20);
        _os.write(this.iIsJailBreakDevice, 21);
        _os.write(this.iDebug, 22);
        _os.write(this.iInnerReq, 23);
        if (this.strOriIp != null) {
            _os.write(this.strOriIp, 24);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false for required, so missing tags are tolerated. Numeric reads fall
        // back to the field's current value, so decoding into a reused instance can carry old
        // values into fields whose tags are missing.
        this.iType = _is.read(this.iType, 0, false);
        this.iOs = _is.read(this.iOs, 1, false);
        // Strings have no fallback argument; the field takes whatever readString returns for tag
        // 2.
        this.strOsVersion = _is.readString(2, false);
        this.iPlatform = _is.read(this.iPlatform, 3, false);
        this.strCpu = _is.readString(4, false);
        this.iAppPlatform = _is.read(this.iAppPlatform, 5, false);
        this.strAppVersionName = _is.readString(6, false);
        this.iAppVersionCode = _is.read(this.iAppVersionCode, 7, false);
        this.iUpdaterVersion = _is.read(this.iUpdaterVersion, 8, false);
        this.strMemorySize = _is.readString(9, false);
        this.strDeviceId = _is.readString(10, false);
        this.strQq = _is.readString(11, false);
        this.strDeviceType = _is.readString(12, false);
        this.iCgiVersion = _is.read(this.iCgiVersion, 13, false);
        this.strMarketId = _is.readString(14, false);
        this.strGuid = _is.readString(15, false);
        this.iAppVerionBuild = _is.read(this.iAppVerionBuild, 16, false);
        // The long overload pairs with the long written at tag 17, and the current lUnixTime is
        // the fallback.
        this.lUnixTime = _is.read(this.lUnixTime, 17, false);
        this.strAppId = _is.readString(18, false);
        this.strIp = _is.readString(19, false);
        this.iH5Version = _is.read(this.iH5Version, 20, false);
        this.iIsJailBreakDevice = _is.read(this.iIsJailBreakDevice, 21, false);
        this.iDebug = _is.read(this.iDebug, 22, false);
        this.iInnerReq = _is.read(this.iInnerReq, 23, false);
        // Tag 24 is the last one read, matching the last one written; any added field needs the
        // same new tag in both methods.
        this.strOriIp = _is.readString(24, false);
    }

    /**
     * 主、子类型
     */
    public int iType;

    /**
     * 终端系统类型
     */
    public int iOs;

    /**
     * 终端系统版本信息
     */
    public String strOsVersion;

    /**
     * 终端系统平台
     */
    public int iPlatform;

    /**
     * 终端CPU版本信息
     */
    public String strCpu;

    /**
     * client类型
     */
    public int iAppPlatform;

    /**
     * application 版本名
     */
    public String strAppVersionName;

    /**
     * application 版本号
     */
    public int iAppVersionCode;

    /**
     * application 升级器版本
     */
    public int iUpdaterVersion;

    /**
     * 内存大小
     */
    public String strMemorySize;

    /**
     * 设备id
     */
    public String strDeviceId;

    /**
     * 用户的QQ号
     */
    public String strQq;

    /**
     * 手机型号
     */
    public String strDeviceType;

    /**
     * 接口版本号
     */
    public int iCgiVersion;

    /**
     * 渠道号
     */
    public String strMarketId;

    /**
     * GUID
     */
    public String strGuid;

    /**
     * 程序编译版本号
     */
    public int iAppVerionBuild;

    /**
     * Unix时间戳
     */
    public long lUnixTime;

    /**
     * 应用ID
     */
    public String strAppId;

    /**
     * 设备的对外ip
     */
    public String strIp;

    /**
     * H5的版本号
     */
    public int iH5Version;

    /**
     * 是否越狱的设备
     */
    public int iIsJailBreakDevice;

    /**
     * 是否debug
     */
    public int iDebug;

    /**
     * 内部请求
     */
    public int iInnerReq;

    /**
     * ip
     */
    public String strOriIp;
}
