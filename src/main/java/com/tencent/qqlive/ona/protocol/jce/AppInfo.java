/*
 * Describes an app offered for download or launch (URLs, package, tip texts, version and install
 * details) and serializes it as a JCE struct. writeTo emits tags 0 to 22 in ascending order, and
 * readFrom reads them back in the same order. Only downloadUrl and packageName are required when
 * reading. String fields after tag 1 are written only when non-null, while the three int fields
 * are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppInfo extends JceStruct {

    /**
     * Every string starts as the empty string and every int as 0, so a fresh instance passes all
     * the null checks in writeTo and writes all 23 tags, sending empty strings rather than leaving
     * them out.
     */
    public AppInfo() {
        this.downloadUrl = "";
        this.packageName = "";
        this.name = "";
        this.iconUrl = "";
        this.installTips = "";
        this.openTips = "";
        this.downloadingTips = "";
        this.bannerColor = "";
        this.description = "";
        this.openUrl = "";
        this.version = "";
        this.apkSize = "";
        this.channel = "";
        this.appId = "";
        this.versionCode = 0;
        this.baseInfo = "";
        this.extInfo = "";
        this.via = "";
        this.md5 = "";
        this.lauchAppExtral = "";
        this.installPolicy = 0;
        this.playGameUrl = "";
        this.appType = 0;
    }

    /**
     * Arguments are stored unchecked; downloadUrl and packageName are written by writeTo without a
     * null check, so pass non-null values for them.
     */
    public AppInfo(String downloadUrl, String packageName, String name, String iconUrl, String installTips, String openTips, String downloadingTips, String bannerColor, String description, String openUrl, String version, String apkSize, String channel, String appId, int versionCode, String baseInfo, String extInfo, String via, String md5, String lauchAppExtral, int installPolicy, String playGameUrl, int appType) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.name = name;
        this.iconUrl = iconUrl;
        this.installTips = installTips;
        this.openTips = openTips;
        this.downloadingTips = downloadingTips;
        this.bannerColor = bannerColor;
        this.description = description;
        this.openUrl = openUrl;
        this.version = version;
        this.apkSize = apkSize;
        this.channel = channel;
        this.appId = appId;
        this.versionCode = versionCode;
        this.baseInfo = baseInfo;
        this.extInfo = extInfo;
        this.via = via;
        this.md5 = md5;
        this.lauchAppExtral = lauchAppExtral;
        this.installPolicy = installPolicy;
        this.playGameUrl = playGameUrl;
        this.appType = appType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are the ones readFrom requires, so they are always written; every later tag
        // is optional to the reader.
        _os.write(this.downloadUrl, 0);
        _os.write(this.packageName, 1);
        // A null optional string is left out of the stream entirely, so the reader sees tag 2 as
        // absent.
        if (this.name != null) {
            _os.write(this.name, 2);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 3);
        }
        if (this.installTips != null) {
            _os.write(this.installTips, 4);
        }
        if (this.openTips != null) {
            _os.write(this.openTips, 5);
        }
        if (this.downloadingTips != null) {
            _os.write(this.downloadingTips, 6);
        }
        if (this.bannerColor != null) {
            _os.write(this.bannerColor, 7);
        }
        if (this.description != null) {
            _os.write(this.description, 8);
        }
        if (this.openUrl != null) {
            _os.write(this.openUrl, 9);
        }
        if (this.version != null) {
            _os.write(this.version, 10);
        }
        if (this.apkSize != null) {
            _os.write(this.apkSize, 11);
        }
        if (this.channel != null) {
            _os.write(this.channel, 12);
        }
        if (this.appId != null) {
            _os.write(this.appId, 13);
        }
        // Primitive ints cannot be null, so tags 14, 20 and 22 are always emitted, even when they
        // hold 0.
        _os.write(this.versionCode, 14);
        if (this.baseInfo != null) {
            _os.write(this.baseInfo, 15);
        }
        if (this.extInfo != null) {
            _os.write(this.extInfo, 16);
        }
        if (this.via != null) {
            _os.write(this.via, 17);
        }
        if (this.md5 != null) {
            _os.write(this.md5, 18);
        }
        if (this.lauchAppExtral != null) {
            _os.write(this.lauchAppExtral, 19);
        }
        _os.write(this.installPolicy, 20);
        if (this.playGameUrl != null) {
            _os.write(this.playGameUrl, 21);
        }
        _os.write(this.appType, 22);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing true makes tags 0 and 1 mandatory, so decoding input that lacks either one
        // reports an error.
        this.downloadUrl = _is.readString(0, true);
        this.packageName = _is.readString(1, true);
        // readString takes no fallback argument, so the field always takes the value it returns
        // and never keeps the constructor's empty string.
        this.name = _is.readString(2, false);
        this.iconUrl = _is.readString(3, false);
        this.installTips = _is.readString(4, false);
        this.openTips = _is.readString(5, false);
        this.downloadingTips = _is.readString(6, false);
        this.bannerColor = _is.readString(7, false);
        this.description = _is.readString(8, false);
        this.openUrl = _is.readString(9, false);
        this.version = _is.readString(10, false);
        this.apkSize = _is.readString(11, false);
        this.channel = _is.readString(12, false);
        this.appId = _is.readString(13, false);
        // The current versionCode is passed as the fallback, so an absent tag 14 leaves the field
        // as it was, which is 0 after the default constructor.
        this.versionCode = _is.read(this.versionCode, 14, false);
        this.baseInfo = _is.readString(15, false);
        this.extInfo = _is.readString(16, false);
        this.via = _is.readString(17, false);
        this.md5 = _is.readString(18, false);
        this.lauchAppExtral = _is.readString(19, false);
        this.installPolicy = _is.read(this.installPolicy, 20, false);
        this.playGameUrl = _is.readString(21, false);
        this.appType = _is.read(this.appType, 22, false);
    }

    /**
     * Callers read and write these public fields directly. Each field's tag number is fixed by its
     * position in writeTo and readFrom, and renumbering one breaks exchange with peers that use
     * the old layout.
     */
    public String downloadUrl;
    public String packageName;
    public String name;
    public String iconUrl;
    public String installTips;
    public String openTips;
    public String downloadingTips;
    public String bannerColor;
    public String description;
    public String openUrl;
    public String version;
    public String apkSize;
    public String channel;
    public String appId;
    public int versionCode;
    public String baseInfo;
    public String extInfo;
    public String via;
    public String md5;
    public String lauchAppExtral;
    public int installPolicy;
    public String playGameUrl;
    public int appType;
}
