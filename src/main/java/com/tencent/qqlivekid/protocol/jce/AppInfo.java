/*
 * Holds the description of one installable app, such as its download and open links, package name,
 * button texts, version, size and channel, and converts it to and from the JCE wire format.
 * readFrom and writeTo map each field to a fixed numeric tag from 0 to 14, and the two must agree
 * on tags for a written object to read back. Tags 0 and 1 are required and the rest are optional.
 * display and displaySimple print the same fields in the same order for logging, and the accessors
 * at the end work on the public fields directly.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppInfo extends JceStruct implements Cloneable
{
    /**
     * Fields start as empty strings rather than null, so a default-constructed object still writes
     * every string tag in writeTo.
     */
    public java.lang.String downloadUrl = "";	//下载地址（必填）
    public java.lang.String packageName = "";	//包名（必填）
    public java.lang.String name = "";	//app名字
    public java.lang.String iconUrl = "";	//icon地址
    public java.lang.String installTips = "";	//安装按钮文案
    public java.lang.String openTips = "";	//打开按钮文案
    public java.lang.String downloadingTips = "";	//下载中按钮文案
    public java.lang.String bannerColor = "";	//banner色值
    public java.lang.String description = "";	//简介
    public java.lang.String openUrl = "";	//URI
    public java.lang.String version = "";	//应用版本号
    public java.lang.String apkSize = "";	//安装包大小
    public java.lang.String channel = "";	//应用商店的渠道标识
    public java.lang.String appId = "";
    /**
     * Primitive, so it is never null and tag 14 is always written; it defaults to 0.
     */
    public int versionCode = 0;	//应用版本号编码

    public AppInfo()
    {
    }

    /**
     * Parameters follow tag order 0 to 14. Values are stored as given, so a null passed here for
     * an optional string makes writeTo skip that tag.
     */
    public AppInfo(String downloadUrl, String packageName, String name, String iconUrl, String installTips, String openTips, String downloadingTips, String bannerColor, String description, String openUrl, String version, String apkSize, String channel, String appId, int versionCode)
    {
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
    }

    public String className()
    {
        // Fixed names; the short form drops the package prefix that fullClassName carries.
        return "jce.AppInfo";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.AppInfo";
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // The copy comes from super.clone(), field by field, so the strings are shared with
            // the original. If it throws, null is returned.
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
        }
        return o;
    }

    @Override
    public boolean equals(Object o)
    {
        // Only null is rejected up front. Otherwise all 15 fields are compared through
        // JceUtil.equals, with no single field acting as a key.
        if (o == null)
        {
            return false;
        }
        AppInfo other = (AppInfo)o;
        return (JceUtil.equals(this.downloadUrl, other.downloadUrl))
            && (JceUtil.equals(this.packageName, other.packageName))
            && (JceUtil.equals(this.name, other.name))
            && (JceUtil.equals(this.iconUrl, other.iconUrl))
            && (JceUtil.equals(this.installTips, other.installTips))
            && (JceUtil.equals(this.openTips, other.openTips))
            && (JceUtil.equals(this.downloadingTips, other.downloadingTips))
            && (JceUtil.equals(this.bannerColor, other.bannerColor))
            && (JceUtil.equals(this.description, other.description))
            && (JceUtil.equals(this.openUrl, other.openUrl))
            && (JceUtil.equals(this.version, other.version))
            && (JceUtil.equals(this.apkSize, other.apkSize))
            && (JceUtil.equals(this.channel, other.channel))
            && (JceUtil.equals(this.appId, other.appId))
            && (JceUtil.equals(this.versionCode, other.versionCode));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        // Each field is printed with its name at the given nesting level, in tag order.
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.downloadUrl, "downloadUrl");
        _jd.display(this.packageName, "packageName");
        _jd.display(this.name, "name");
        _jd.display(this.iconUrl, "iconUrl");
        _jd.display(this.installTips, "installTips");
        _jd.display(this.openTips, "openTips");
        _jd.display(this.downloadingTips, "downloadingTips");
        _jd.display(this.bannerColor, "bannerColor");
        _jd.display(this.description, "description");
        _jd.display(this.openUrl, "openUrl");
        _jd.display(this.version, "version");
        _jd.display(this.apkSize, "apkSize");
        _jd.display(this.channel, "channel");
        _jd.display(this.appId, "appId");
        _jd.display(this.versionCode, "versionCode");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        // Values only, without names. true asks for a separator after each value, and the final
        // false leaves none after the last field.
        _jd.displaySimple(this.downloadUrl, true);
        _jd.displaySimple(this.packageName, true);
        _jd.displaySimple(this.name, true);
        _jd.displaySimple(this.iconUrl, true);
        _jd.displaySimple(this.installTips, true);
        _jd.displaySimple(this.openTips, true);
        _jd.displaySimple(this.downloadingTips, true);
        _jd.displaySimple(this.bannerColor, true);
        _jd.displaySimple(this.description, true);
        _jd.displaySimple(this.openUrl, true);
        _jd.displaySimple(this.version, true);
        _jd.displaySimple(this.apkSize, true);
        _jd.displaySimple(this.channel, true);
        _jd.displaySimple(this.appId, true);
        _jd.displaySimple(this.versionCode, false);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags 0 and 1 are read as required, so input lacking either cannot be decoded. The other
        // tags are optional.
        this.downloadUrl = _is.readString(0, true);
        this.packageName = _is.readString(1, true);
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
        // The current versionCode is passed as the fallback returned when tag 14 is absent, so a
        // freshly constructed object keeps 0.
        this.versionCode = _is.read(this.versionCode, 14, false);
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 and 1 are written without a null check, matching their required status in
        // readFrom.
        _os.write(this.downloadUrl, 0);
        _os.write(this.packageName, 1);
        // Each optional string is written only when non-null, and readFrom accepts the skipped tag
        // because those reads are not required. For example, with name null the stream goes from
        // tag 1 straight to tag 3.
        if (this.name != null)
        {
            _os.write(this.name, 2);
        }
        if (this.iconUrl != null)
        {
            _os.write(this.iconUrl, 3);
        }
        if (this.installTips != null)
        {
            _os.write(this.installTips, 4);
        }
        if (this.openTips != null)
        {
            _os.write(this.openTips, 5);
        }
        if (this.downloadingTips != null)
        {
            _os.write(this.downloadingTips, 6);
        }
        if (this.bannerColor != null)
        {
            _os.write(this.bannerColor, 7);
        }
        if (this.description != null)
        {
            _os.write(this.description, 8);
        }
        if (this.openUrl != null)
        {
            _os.write(this.openUrl, 9);
        }
        if (this.version != null)
        {
            _os.write(this.version, 10);
        }
        if (this.apkSize != null)
        {
            _os.write(this.apkSize, 11);
        }
        if (this.channel != null)
        {
            _os.write(this.channel, 12);
        }
        if (this.appId != null)
        {
            _os.write(this.appId, 13);
        }
        // Written unconditionally, since an int has no null case.
        _os.write(this.versionCode, 14);
    }

    /**
     * The accessors read and write the public fields without checks. A setter given null for an
     * optional string makes writeTo omit that tag.
     */
    public java.lang.String getApkSize()
    {
        return this.apkSize;
    }

    public void setApkSize(java.lang.String value)
    {
        this.apkSize = value;
    }

    public java.lang.String getAppId()
    {
        return this.appId;
    }

    public void setAppId(java.lang.String value)
    {
        this.appId = value;
    }

    public java.lang.String getBannerColor()
    {
        return this.bannerColor;
    }

    public void setBannerColor(java.lang.String value)
    {
        this.bannerColor = value;
    }

    public java.lang.String getChannel()
    {
        return this.channel;
    }

    public void setChannel(java.lang.String value)
    {
        this.channel = value;
    }

    public java.lang.String getDescription()
    {
        return this.description;
    }

    public void setDescription(java.lang.String value)
    {
        this.description = value;
    }

    public java.lang.String getDownloadUrl()
    {
        return this.downloadUrl;
    }

    public void setDownloadUrl(java.lang.String value)
    {
        this.downloadUrl = value;
    }

    public java.lang.String getDownloadingTips()
    {
        return this.downloadingTips;
    }

    public void setDownloadingTips(java.lang.String value)
    {
        this.downloadingTips = value;
    }

    public java.lang.String getIconUrl()
    {
        return this.iconUrl;
    }

    public void setIconUrl(java.lang.String value)
    {
        this.iconUrl = value;
    }

    public java.lang.String getInstallTips()
    {
        return this.installTips;
    }

    public void setInstallTips(java.lang.String value)
    {
        this.installTips = value;
    }

    public java.lang.String getName()
    {
        return this.name;
    }

    public void setName(java.lang.String value)
    {
        this.name = value;
    }

    public java.lang.String getOpenTips()
    {
        return this.openTips;
    }

    public void setOpenTips(java.lang.String value)
    {
        this.openTips = value;
    }

    public java.lang.String getOpenUrl()
    {
        return this.openUrl;
    }

    public void setOpenUrl(java.lang.String value)
    {
        this.openUrl = value;
    }

    public java.lang.String getPackageName()
    {
        return this.packageName;
    }

    public void setPackageName(java.lang.String value)
    {
        this.packageName = value;
    }

    public java.lang.String getVersion()
    {
        return this.version;
    }

    public void setVersion(java.lang.String value)
    {
        this.version = value;
    }

    public int getVersionCode()
    {
        return this.versionCode;
    }

    /**
     * Any int is accepted, including negatives, and the value is written to tag 14 as is.
     */
    public void setVersionCode(int value)
    {
        this.versionCode = value;
    }

}
