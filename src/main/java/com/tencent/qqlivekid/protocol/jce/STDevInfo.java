/*
 * Carries device details, a platform type number and four strings, as a Jce struct whose tags run
 * from 1 to 5 with no tag 0. Only the platform type at tag 1 is required on read. The strings are
 * optional, and writeTo skips any that are null, so a field set to null is sent as absent rather
 * than as an empty string. display and displaySimple print the same five fields in tag order, and
 * the getters and setters expose them directly.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class STDevInfo extends JceStruct implements Cloneable {
    public int wDevPlatType = 0;
    public String pushToken = "";
    public String guid = "";
    public String devid = "";
    public String strFromInfo = "";

    public STDevInfo() {
    }

    /**
     * Returns null instead of propagating CloneNotSupportedException, so callers must check the
     * result.
     */
    @Override
    public Object clone() {
        try {
            return (STDevInfo) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.wDevPlatType, "wDevPlatType");
        jceDisplayer.display(this.pushToken, "pushToken");
        jceDisplayer.display(this.guid, "guid");
        jceDisplayer.display(this.devid, "devid");
        jceDisplayer.display(this.strFromInfo, "strFromInfo");
    }

    /**
     * The flag is false only for strFromInfo, the last field, so no separator follows it.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.wDevPlatType, true);
        jceDisplayer.displaySimple(this.pushToken, true);
        jceDisplayer.displaySimple(this.guid, true);
        jceDisplayer.displaySimple(this.devid, true);
        jceDisplayer.displaySimple(this.strFromInfo, false);
    }

    /**
     * Returns false for null and otherwise compares all five fields in tag order with
     * JceUtil.equals, stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        STDevInfo sTDevInfo = (STDevInfo) o;
        return JceUtil.equals(this.wDevPlatType, sTDevInfo.wDevPlatType) && JceUtil.equals(this.pushToken, sTDevInfo.pushToken) && JceUtil.equals(this.guid, sTDevInfo.guid) && JceUtil.equals(this.devid, sTDevInfo.devid) && JceUtil.equals(this.strFromInfo, sTDevInfo.strFromInfo);
    }

    public String getDevid() {
        return this.devid;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public String getStrFromInfo() {
        return this.strFromInfo;
    }

    public int getWDevPlatType() {
        return this.wDevPlatType;
    }

    /**
     * Every call prints a stack trace for an exception it throws and catches itself, then returns
     * 0, so all instances share one hash value.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 1 is marked required and passes the current value as its default; tags 2 to 5 are
        // optional.
        this.wDevPlatType = jceInputStream.read(this.wDevPlatType, 1, true);
        this.pushToken = jceInputStream.readString(2, false);
        this.guid = jceInputStream.readString(3, false);
        this.devid = jceInputStream.readString(4, false);
        this.strFromInfo = jceInputStream.readString(5, false);
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setStrFromInfo(String strFromInfo) {
        this.strFromInfo = strFromInfo;
    }

    public void setWDevPlatType(int wDevPlatType) {
        this.wDevPlatType = wDevPlatType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: with pushToken set to null and the other strings at their empty defaults, tags
        // 1, 3, 4 and 5 are written and tag 2 is left out.
        jceOutputStream.write(this.wDevPlatType, 1);
        String pushToken = this.pushToken;
        if (pushToken != null) {
            jceOutputStream.write(pushToken, 2);
        }
        String guid = this.guid;
        if (guid != null) {
            jceOutputStream.write(guid, 3);
        }
        String devid = this.devid;
        if (devid != null) {
            jceOutputStream.write(devid, 4);
        }
        String strFromInfo = this.strFromInfo;
        if (strFromInfo != null) {
            jceOutputStream.write(strFromInfo, 5);
        }
    }

    public STDevInfo(int wDevPlatType, String pushToken, String guid, String devid, String strFromInfo) {
        this.wDevPlatType = 0;
        this.pushToken = "";
        this.guid = "";
        this.devid = "";
        this.strFromInfo = "";
        this.wDevPlatType = wDevPlatType;
        this.pushToken = pushToken;
        this.guid = guid;
        this.devid = devid;
        this.strFromInfo = strFromInfo;
    }

    public String className() {
        return "jce.STDevInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.STDevInfo";
    }
}
