/*
 * Carries 25 int, long and string fields as a JCE struct and converts them to and from the JCE
 * binary format by numbered tags. writeTo emits the fields in ascending tag order from 0 to 24 and
 * leaves out any string that is null, while readFrom reads the same tags back in the same order
 * with every tag marked optional. The fields are public and also reachable through plain getters
 * and setters, so callers may change them at any point before writeTo. The all-fields constructor
 * takes its arguments in tag order, not in the alphabetical order the fields are declared in.
 * display and displaySimple render the same fields in tag order as debug text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Implementing Cloneable is what lets the super.clone call in clone succeed instead of throwing.
 */
public final class AppUpdateRequest extends JceStruct implements Cloneable {
    /**
     * Ints default to 0 and strings to "" rather than null, so a freshly built instance writes all
     * 25 tags: writeTo skips a string tag only when that field is null.
     */
    public int iAppPlatform = 0;
    public int iAppVerionBuild = 0;
    public int iAppVersionCode = 0;
    public int iCgiVersion = 0;
    public int iDebug = 0;
    public int iH5Version = 0;
    public int iInnerReq = 0;
    public int iIsJailBreakDevice = 0;
    public int iOs = 0;
    public int iPlatform = 0;
    public int iType = 0;
    public int iUpdaterVersion = 0;
    public long lUnixTime = 0;
    public String strAppId = "";
    public String strAppVersionName = "";
    public String strCpu = "";
    public String strDeviceId = "";
    public String strDeviceType = "";
    public String strGuid = "";
    public String strIp = "";
    public String strMarketId = "";
    public String strMemorySize = "";
    public String strOriIp = "";
    public String strOsVersion = "";
    public String strQq = "";

    /**
     * Leaves every field at its declared default, so a later readFrom keeps 0 for any int tag that
     * is missing from the stream.
     */
    public AppUpdateRequest() {

    }

    /**
     * Parameters follow tag order, which is iType as tag 0, iOs as tag 1, strOsVersion as tag 2,
     * and so on. Nothing is checked, so passing a null string here makes writeTo leave out that
     * string's tag.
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

    /**
     * Object.clone makes a shallow copy: the ints and the long are copied, and both objects share
     * the same String references, which cannot change.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Appends each field with its name to _os at indent depth _level, in tag order rather than
     * declaration order, for readable dumps.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iType, "iType");
        _ds.display(this.iOs, "iOs");
        _ds.display(this.strOsVersion, "strOsVersion");
        _ds.display(this.iPlatform, "iPlatform");
        _ds.display(this.strCpu, "strCpu");
        _ds.display(this.iAppPlatform, "iAppPlatform");
        _ds.display(this.strAppVersionName, "strAppVersionName");
        _ds.display(this.iAppVersionCode, "iAppVersionCode");
        _ds.display(this.iUpdaterVersion, "iUpdaterVersion");
        _ds.display(this.strMemorySize, "strMemorySize");
        _ds.display(this.strDeviceId, "strDeviceId");
        _ds.display(this.strQq, "strQq");
        _ds.display(this.strDeviceType, "strDeviceType");
        _ds.display(this.iCgiVersion, "iCgiVersion");
        _ds.display(this.strMarketId, "strMarketId");
        _ds.display(this.strGuid, "strGuid");
        _ds.display(this.iAppVerionBuild, "iAppVerionBuild");
        _ds.display(this.lUnixTime, "lUnixTime");
        _ds.display(this.strAppId, "strAppId");
        _ds.display(this.strIp, "strIp");
        _ds.display(this.iH5Version, "iH5Version");
        _ds.display(this.iIsJailBreakDevice, "iIsJailBreakDevice");
        _ds.display(this.iDebug, "iDebug");
        _ds.display(this.iInnerReq, "iInnerReq");
        _ds.display(this.strOriIp, "strOriIp");
    }

    /**
     * Same fields and order as display, but values only, without names.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.iOs, true);
        _ds.displaySimple(this.strOsVersion, true);
        _ds.displaySimple(this.iPlatform, true);
        _ds.displaySimple(this.strCpu, true);
        _ds.displaySimple(this.iAppPlatform, true);
        _ds.displaySimple(this.strAppVersionName, true);
        _ds.displaySimple(this.iAppVersionCode, true);
        _ds.displaySimple(this.iUpdaterVersion, true);
        _ds.displaySimple(this.strMemorySize, true);
        _ds.displaySimple(this.strDeviceId, true);
        _ds.displaySimple(this.strQq, true);
        _ds.displaySimple(this.strDeviceType, true);
        _ds.displaySimple(this.iCgiVersion, true);
        _ds.displaySimple(this.strMarketId, true);
        _ds.displaySimple(this.strGuid, true);
        _ds.displaySimple(this.iAppVerionBuild, true);
        _ds.displaySimple(this.lUnixTime, true);
        _ds.displaySimple(this.strAppId, true);
        _ds.displaySimple(this.strIp, true);
        _ds.displaySimple(this.iH5Version, true);
        _ds.displaySimple(this.iIsJailBreakDevice, true);
        _ds.displaySimple(this.iDebug, true);
        _ds.displaySimple(this.iInnerReq, true);
        // Each earlier call passes true, so a separator follows every value except this last one.
        _ds.displaySimple(this.strOriIp, false);
    }

    /**
     * Two requests are equal only when all 25 fields match one by one through JceUtil.equals, in
     * tag order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AppUpdateRequest other = (AppUpdateRequest) o;
        // The chain stops at the first field that differs, so the check runs from iType at tag 0
        // to strOriIp at tag 24.
        if (JceUtil.equals(this.iType, other.iType) && JceUtil.equals(this.iOs, other.iOs) && JceUtil.equals(this.strOsVersion, other.strOsVersion) && JceUtil.equals(this.iPlatform, other.iPlatform) && JceUtil.equals(this.strCpu, other.strCpu) && JceUtil.equals(this.iAppPlatform, other.iAppPlatform) && JceUtil.equals(this.strAppVersionName, other.strAppVersionName) && JceUtil.equals(this.iAppVersionCode, other.iAppVersionCode) && JceUtil.equals(this.iUpdaterVersion, other.iUpdaterVersion) && JceUtil.equals(this.strMemorySize, other.strMemorySize) && JceUtil.equals(this.strDeviceId, other.strDeviceId) && JceUtil.equals(this.strQq, other.strQq) && JceUtil.equals(this.strDeviceType, other.strDeviceType) && JceUtil.equals(this.iCgiVersion, other.iCgiVersion) && JceUtil.equals(this.strMarketId, other.strMarketId) && JceUtil.equals(this.strGuid, other.strGuid) && JceUtil.equals(this.iAppVerionBuild, other.iAppVerionBuild) && JceUtil.equals(this.lUnixTime, other.lUnixTime) && JceUtil.equals(this.strAppId, other.strAppId) && JceUtil.equals(this.strIp, other.strIp) && JceUtil.equals(this.iH5Version, other.iH5Version) && JceUtil.equals(this.iIsJailBreakDevice, other.iIsJailBreakDevice) && JceUtil.equals(this.iDebug, other.iDebug) && JceUtil.equals(this.iInnerReq, other.iInnerReq) && JceUtil.equals(this.strOriIp, other.strOriIp)) {
            return true;
        }
        return false;
    }

    public int getIAppPlatform() {
        return this.iAppPlatform;
    }

    public int getIAppVerionBuild() {
        return this.iAppVerionBuild;
    }

    public int getIAppVersionCode() {
        return this.iAppVersionCode;
    }

    public int getICgiVersion() {
        return this.iCgiVersion;
    }

    public int getIDebug() {
        return this.iDebug;
    }

    public int getIH5Version() {
        return this.iH5Version;
    }

    public int getIInnerReq() {
        return this.iInnerReq;
    }

    public int getIIsJailBreakDevice() {
        return this.iIsJailBreakDevice;
    }

    public int getIOs() {
        return this.iOs;
    }

    public int getIPlatform() {
        return this.iPlatform;
    }

    public int getIType() {
        return this.iType;
    }

    public int getIUpdaterVersion() {
        return this.iUpdaterVersion;
    }

    public long getLUnixTime() {
        return this.lUnixTime;
    }

    public String getStrAppId() {
        return this.strAppId;
    }

    public String getStrAppVersionName() {
        return this.strAppVersionName;
    }

    public String getStrCpu() {
        return this.strCpu;
    }

    public String getStrDeviceId() {
        return this.strDeviceId;
    }

    public String getStrDeviceType() {
        return this.strDeviceType;
    }

    public String getStrGuid() {
        return this.strGuid;
    }

    public String getStrIp() {
        return this.strIp;
    }

    public String getStrMarketId() {
        return this.strMarketId;
    }

    public String getStrMemorySize() {
        return this.strMemorySize;
    }

    public String getStrOriIp() {
        return this.strOriIp;
    }

    public String getStrOsVersion() {
        return this.strOsVersion;
    }

    public String getStrQq() {
        return this.strQq;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the tags in ascending order from 0 to 24, matching writeTo. A tag number here must
     * agree with the one in writeTo, or the value lands in the wrong field or is not found.
     */
    public void readFrom(JceInputStream _is) {
        // Each int and long read passes the field's current value as the default, so an absent
        // optional tag leaves the field unchanged, e.g. 0 on a new instance.
        this.iType = _is.read(this.iType, 0, false);
        this.iOs = _is.read(this.iOs, 1, false);
        // String reads take no default value, so a missing string tag does not keep the field's
        // current content the way the int reads do.
        this.strOsVersion = _is.readString(2, false);
        this.iPlatform = _is.read(this.iPlatform, 3, false);
        this.strCpu = _is.readString(4, false);
        this.iAppPlatform = _is.read(this.iAppPlatform, 5, false);
        this.strAppVersionName = _is.readString(6, false);
        // This statement is split across two lines, but it is a single assignment for tag 7.
        this.
        iAppVersionCode = _is.read(this.iAppVersionCode, 7, false);
        this.iUpdaterVersion = _is.read(this.iUpdaterVersion, 8, false);
        this.strMemorySize = _is.readString(9, false);
        this.strDeviceId = _is.readString(10, false);
        this.strQq = _is.readString(11, false);
        this.strDeviceType = _is.readString(12, false);
        // Also a single assignment, for tag 13.
        this.
        iCgiVersion = _is.read(this.iCgiVersion, 13, false);
        this.strMarketId = _is.readString(14, false);
        this.strGuid = _is.readString(15, false);
        this.iAppVerionBuild = _is.read(this.iAppVerionBuild, 16, false);
        // lUnixTime is the only long field. It is read at tag 17 with its current value as the
        // default.
        this.lUnixTime = _is.read(this.lUnixTime, 17, false);
        this.strAppId = _is.readString(18, false);
        this.strIp = _is.readString(19, false);
        this.iH5Version = _is.read(this.iH5Version, 20, false);
        this.iIsJailBreakDevice = _is.read(this.iIsJailBreakDevice, 21, false);
        this.iDebug = _is.read(this.iDebug, 22, false);
        this.iInnerReq = _is.read(this.iInnerReq, 23, false);
        // Tag 24 is the highest tag and the last one read, matching the final optional write in
        // writeTo.
        this.strOriIp = _is.readString(24, false);
    }

    /**
     * Setters store what they are given without checks. A null string stored here makes writeTo
     * omit that tag on the next write.
     */
    public void setIAppPlatform(int iAppPlatform) {
        this.iAppPlatform = iAppPlatform;
    }

    public void setIAppVerionBuild(int iAppVerionBuild) {
        this.iAppVerionBuild = iAppVerionBuild;
    }

    public void setIAppVersionCode(int iAppVersionCode) {
        this.iAppVersionCode = iAppVersionCode;
    }

    public void setICgiVersion(int iCgiVersion) {
        this.iCgiVersion = iCgiVersion;
    }

    public void setIDebug(int iDebug) {
        this.iDebug = iDebug;
    }

    public void setIH5Version(int iH5Version) {
        this.iH5Version = iH5Version;
    }

    public void setIInnerReq(int iInnerReq) {
        this.iInnerReq = iInnerReq;
    }

    public void setIIsJailBreakDevice(int iIsJailBreakDevice) {
        this.iIsJailBreakDevice = iIsJailBreakDevice;
    }

    public void setIOs(int iOs) {
        this.iOs = iOs;
    }

    public void setIPlatform(int iPlatform) {
        this.iPlatform = iPlatform;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setIUpdaterVersion(int iUpdaterVersion) {
        this.iUpdaterVersion = iUpdaterVersion;
    }

    public void setLUnixTime(long lUnixTime) {
        this.lUnixTime = lUnixTime;
    }

    public void setStrAppId(String strAppId) {
        this.strAppId = strAppId;
    }

    public void setStrAppVersionName(String strAppVersionName) {
        this.strAppVersionName = strAppVersionName;
    }

    public void setStrCpu(String strCpu) {
        this.strCpu = strCpu;
    }

    public void setStrDeviceId(String strDeviceId) {
        this.strDeviceId = strDeviceId;
    }

    public void setStrDeviceType(String strDeviceType) {
        this.strDeviceType = strDeviceType;
    }

    public void setStrGuid(String strGuid) {
        this.strGuid = strGuid;
    }

    public void setStrIp(String strIp) {
        this.strIp = strIp;
    }

    public void setStrMarketId(String strMarketId) {
        this.strMarketId = strMarketId;
    }

    public void setStrMemorySize(String strMemorySize) {
        this.strMemorySize = strMemorySize;
    }

    public void setStrOriIp(String strOriIp) {
        this.strOriIp = strOriIp;
    }

    public void setStrOsVersion(String strOsVersion) {
        this.strOsVersion = strOsVersion;
    }

    public void setStrQq(String strQq) {
        this.strQq = strQq;
    }

    /**
     * Writes ints and the long unconditionally and strings only when non-null, always in ascending
     * tag order. Example: with strCpu null, the output goes from tag 3 (iPlatform) straight to tag
     * 5 (iAppPlatform), and the reader finds no tag 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iType, 0);
        _os.write(this.iOs, 1);
        // Copying the field to a local before the null test means the value that is tested is also
        // the value that is written, even if the field is reassigned in between.
        String osVersion = this.strOsVersion;
        if (osVersion != null) {
            _os.write(osVersion, 2);
        }
        _os.write(this.iPlatform, 3);
        String cpu = this.strCpu;
        if (cpu != null) {
            _os.write(cpu, 4);
        }
        _os.write(this.iAppPlatform, 5);
        String appVersionName = this.strAppVersionName;
        if (appVersionName != null) {
            _os.write(appVersionName, 6);
        }
        // Tags 7 and 8 are ints, so they are written back to back with no null check.
        _os.write(this.iAppVersionCode, 7);
        _os.write(this.iUpdaterVersion, 8);
        String memorySize = this.strMemorySize;
        if (memorySize != null) {
            _os.write(memorySize, 9);
        }
        // Tags 10, 11 and 12 are three consecutive strings, and each one is checked on its own, so
        // any of them can be missing independently.
        String deviceId = this.strDeviceId;
        if (deviceId != null) {
            _os.write(deviceId, 10);
        }
        String qq = this.strQq;
        if (qq != null) {
            _os.write(qq, 11);
        }
        String deviceType = this.strDeviceType;
        if (deviceType != null) {
            _os.write(deviceType, 12);
        }
        _os.write(this.iCgiVersion, 13);
        String marketId = this.strMarketId;
        if (marketId != null) {
            _os.write(marketId, 14);
        }
        String guid = this.strGuid;
        if (guid != null) {
            _os.write(guid, 15);
        }
        _os.write(this.iAppVerionBuild, 16);
        // lUnixTime is written as a long at tag 17, matching the long read in readFrom.
        _os.write(this.lUnixTime, 17);
        String appId = this.strAppId;
        if (appId != null) {
            _os.write(appId, 18);
        }
        String ip = this.strIp;
        if (ip != null) {
            _os.write(ip, 19);
        }
        // Tags 20 to 23 are all ints and are always written, so they are present even when left at
        // 0.
        _os.write(this.iH5Version, 20);
        _os.write(this.iIsJailBreakDevice, 21);
        _os.write(this.iDebug, 22);
        _os.write(this.iInnerReq, 23);
        // strOriIp at tag 24 is the last field. When it is null, the output ends after tag 23.
        String oriIp = this.strOriIp;
        if (oriIp != null) {
            _os.write(oriIp, 24);
        }
    }

    /**
     * Returns a fixed short name with the jce prefix instead of the Java package.
     */
    public String className() {
        return "jce.AppUpdateRequest";
    }

    /**
     * Returns the fully qualified Java name as a constant string. It must be edited by hand if the
     * class is moved or renamed.
     */
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.AppUpdateRequest";
    }
}
