/*
 * Carries the server's answer to an update check as JCE tags 0 to 22: result codes, whether and
 * how to update, the new package's location, version and hash, prompt settings and app-market
 * flags. readFrom requires errCode, iRetCode and strErrMsg at tags 0 to 2 and treats the rest as
 * optional. writeTo writes those three and every numeric field unconditionally and skips null
 * optional strings. Both methods must keep the same tag for each field, in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 应用更新返回
 */
public final class AppUpdateResponse extends JceStruct {
    /**
     * Strings default to the empty string and numbers to 0, so a new instance writes every tag and
     * its required strErrMsg is non-null.
     */
    public AppUpdateResponse() {
        this.errCode = 0;
        this.iRetCode = 0;
        this.strErrMsg = "";
        this.iUpdateType = 0;
        this.iDownloadPolicy = 0;
        this.strPackageUri = "";
        this.strAppVersionName = "";
        this.iVersionCode = 0;
        this.strPackageHash = "";
        this.iNotificationInterval = 0;
        this.strAppVersionDesc = "";
        this.iDownloadSpeedLimit = 0;
        this.iInExperience = 0;
        this.llUnixTime = 0L;
        this.iIsShow = 0;
        this.iIsUseYingYongBao = 0;
        this.iIsDownloadYingYongBao = 0;
        this.iIsActivateYingYongBao = 0;
        this.iIsShowRedDot = 0;
        this.iHasNewVersion = 0;
        this.iUpdateCount = 0;
        this.strGrayUpdateUrl = "";
        this.strJailbreakUpdateUrl = "";
    }

    /**
     * Each argument is stored unchecked; strErrMsg is written without a null check, so pass a
     * non-null message.
     */
    public AppUpdateResponse(int errCode, int iRetCode, String strErrMsg, int iUpdateType, int iDownloadPolicy, String strPackageUri, String strAppVersionName, int iVersionCode, String strPackageHash, int iNotificationInterval, String strAppVersionDesc, int iDownloadSpeedLimit, int iInExperience, long llUnixTime, int iIsShow, int iIsUseYingYongBao, int iIsDownloadYingYongBao, int iIsActivateYingYongBao, int iIsShowRedDot, int iHasNewVersion, int iUpdateCount, String strGrayUpdateUrl, String strJailbreakUpdateUrl) {
        this.errCode = errCode;
        this.iRetCode = iRetCode;
        this.strErrMsg = strErrMsg;
        this.iUpdateType = iUpdateType;
        this.iDownloadPolicy = iDownloadPolicy;
        this.strPackageUri = strPackageUri;
        this.strAppVersionName = strAppVersionName;
        this.iVersionCode = iVersionCode;
        this.strPackageHash = strPackageHash;
        this.iNotificationInterval = iNotificationInterval;
        this.strAppVersionDesc = strAppVersionDesc;
        this.iDownloadSpeedLimit = iDownloadSpeedLimit;
        this.iInExperience = iInExperience;
        this.llUnixTime = llUnixTime;
        this.iIsShow = iIsShow;
        this.iIsUseYingYongBao = iIsUseYingYongBao;
        this.iIsDownloadYingYongBao = iIsDownloadYingYongBao;
        this.iIsActivateYingYongBao = iIsActivateYingYongBao;
        this.iIsShowRedDot = iIsShowRedDot;
        this.iHasNewVersion = iHasNewVersion;
        this.iUpdateCount = iUpdateCount;
        this.strGrayUpdateUrl = strGrayUpdateUrl;
        this.strJailbreakUpdateUrl = strJailbreakUpdateUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The first three tags are the ones readFrom requires, so they are always written.
        _os.write(this.errCode, 0);
        _os.write(this.iRetCode, 1);
        // Unlike the later strings, strErrMsg has no null guard, because the reader requires tag
        // 2.
        _os.write(this.strErrMsg, 2);
        _os.write(this.iUpdateType, 3);
        _os.write(this.iDownloadPolicy, 4);
        // From tag 5 on, an optional string is omitted when it is null, and the reader then treats
        // that tag as absent.
        if (this.strPackageUri != null) {
            _os.write(this.strPackageUri, 5);
        }
        if (this.strAppVersionName != null) {
            _os.write(this.strAppVersionName, 6);
        }
        _os.write(this.iVersionCode, 7);
        if (this.strPackageHash != null) {
            _os.write(this.strPackageHash, 8);
        }
        _os.write(this.iNotificationInterval, 9);
        if (this.strAppVersionDesc != null) {
            _os.write(this.strAppVersionDesc, 10);
        }
        _os.write(this.iDownloadSpeedLimit, 11);
        _os.write(this.iInExperience, 12);
        // llUnixTime is the only long field here and is written with the long overload at tag 13.
        _os.write(this.llUnixTime, 13);
        // Tags 14 to 20 are ints written back to back; the code accepts any int value for them,
        // not only 0 and 1.
        _os.write(this.iIsShow, 14);
        _os.write(this.iIsUseYingYongBao, 15);
        _os.write(this.iIsDownloadYingYongBao, 16);
        _os.write(this.iIsActivateYingYongBao, 17);
        _os.write(this.iIsShowRedDot, 18);
        _os.write(this.iHasNewVersion, 19);
        _os.write(this.iUpdateCount, 20);
        if (this.strGrayUpdateUrl != null) {
            _os.write(this.strGrayUpdateUrl, 21);
        }
        if (this.strJailbreakUpdateUrl != null) {
            _os.write(this.strJailbreakUpdateUrl, 22);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // These reads are required and run in order, so if tag 1 or 2 is missing, decoding fails
        // after the earlier fields have already been assigned.
        this.errCode = _is.read(this.errCode, 0, true);
        this.iRetCode = _is.read(this.iRetCode, 1, true);
        this.strErrMsg = _is.readString(2, true);
        // Optional numeric reads use the current field value as the fallback, so an absent
        // iUpdateType stays 0 on a freshly constructed instance.
        this.iUpdateType = _is.read(this.iUpdateType, 3, false);
        this.iDownloadPolicy = _is.read(this.iDownloadPolicy, 4, false);
        this.strPackageUri = _is.readString(5, false);
        this.strAppVersionName = _is.readString(6, false);
        this.iVersionCode = _is.read(this.iVersionCode, 7, false);
        this.strPackageHash = _is.readString(8, false);
        this.iNotificationInterval = _is.read(this.iNotificationInterval, 9, false);
        this.strAppVersionDesc = _is.readString(10, false);
        this.iDownloadSpeedLimit = _is.read(this.iDownloadSpeedLimit, 11, false);
        this.iInExperience = _is.read(this.iInExperience, 12, false);
        // Read with the long overload to pair with the long written at tag 13.
        this.llUnixTime = _is.read(this.llUnixTime, 13, false);
        this.iIsShow = _is.read(this.iIsShow, 14, false);
        this.iIsUseYingYongBao = _is.read(this.iIsUseYingYongBao, 15, false);
        this.iIsDownloadYingYongBao = _is.read(this.iIsDownloadYingYongBao, 16, false);
        this.iIsActivateYingYongBao = _is.read(this.iIsActivateYingYongBao, 17, false);
        this.iIsShowRedDot = _is.read(this.iIsShowRedDot, 18, false);
        this.iHasNewVersion = _is.read(this.iHasNewVersion, 19, false);
        this.iUpdateCount = _is.read(this.iUpdateCount, 20, false);
        // Tags 21 and 22 close the struct and are optional strings in both directions.
        this.strGrayUpdateUrl = _is.readString(21, false);
        this.strJailbreakUpdateUrl = _is.readString(22, false);
    }

    /**
     * 返回码
     */
    public int errCode;

    /**
     * CGI 执行结果
     */
    public int iRetCode;

    /**
     * CGI 执行结果描述
     */
    public String strErrMsg;

    /**
     * 升级类型
     */
    public int iUpdateType;

    /**
     * 下载策略
     */
    public int iDownloadPolicy;

    /**
     * 新版本包uri
     */
    public String strPackageUri;

    /**
     * 新版本号
     */
    public String strAppVersionName;

    /**
     * 新version int结构
     */
    public int iVersionCode;

    /**
     * 文件内容hash
     */
    public String strPackageHash;

    /**
     * 升级提示的间隔
     */
    public int iNotificationInterval;

    /**
     * 版本描述信息
     */
    public String strAppVersionDesc;

    /**
     * 下载速度限制
     */
    public int iDownloadSpeedLimit;

    /**
     * 是否在体验中
     */
    public int iInExperience;

    /**
     * The only 64-bit field, carried at tag 13; this class does not interpret it.
     */
    public long llUnixTime;

    /**
     * 是否弹更新
     */
    public int iIsShow;

    /**
     * 是否使用应用宝
     */
    public int iIsUseYingYongBao;

    /**
     * 是否需要下载应用宝应用市场
     */
    public int iIsDownloadYingYongBao;

    /**
     * 是否需要应用宝激活应用市场
     */
    public int iIsActivateYingYongBao;

    /**
     * Carried at tag 18 as a plain int; this class gives it no meaning of its own.
     */
    public int iIsShowRedDot;

    /**
     * 是否有更新的版本
     */
    public int iHasNewVersion;

    /**
     * Carried at tag 20 as a plain int; readFrom keeps the current value when the tag is absent.
     */
    public int iUpdateCount;

    /**
     * 灰度更新url
     */
    public String strGrayUpdateUrl;

    /**
     * 越狱更新url
     */
    public String strJailbreakUpdateUrl;
}
