/*
 * Holds one action entry as a JCE struct: a target string, two byte type codes and two report
 * strings, carried under tags 0 to 4. readFrom decodes those tags into the fields and writeTo
 * encodes them back under the same tags, so each field's tag must match in both methods and in any
 * peer that reads or writes these bytes. Tags 0 to 2 are required on read, while tags 3 and 4 are
 * optional and writeTo omits them when null. display and displaySimple print the same five fields
 * as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 动作
 */
public final class Action extends JceStruct implements Cloneable {

    /**
     * 目标地址
     */
    public String url = "";

    /**
     * 内容缓存类型 CacheType
     */
    public byte cacheType = 0;

    /**
     * PreReadType
     */
    public byte preReadType = 0;

    /**
     * 额外点位信息
     */
    public String reportParams = "";

    /**
     * 点位中key字段
     */
    public String reportKey = "";

    /**
     * cid
     */
    public String cid = "";

    public Action() {
    }

    /**
     * Sets each of the five tagged fields; a null reportParams or reportKey passed here is later
     * left out by writeTo instead of being written.
     */
    public Action(String url, byte cacheType, byte preReadType, String reportParams, String reportKey) {
        this.url = url;
        this.cacheType = cacheType;
        this.preReadType = preReadType;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public Object clone() {
        // If super.clone() were to throw, the empty catch leaves o null and null is returned;
        // because the class implements Cloneable, that path is not expected to run.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.url, "url");
        jd.display(this.cacheType, "cacheType");
        jd.display(this.preReadType, "preReadType");
        jd.display(this.reportParams, "reportParams");
        jd.display(this.reportKey, "reportKey");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // The boolean asks for a separator after the value; it is true for every field but the
        // last, so the line has no trailing separator.
        jd.displaySimple(this.url, true);
        jd.displaySimple(this.cacheType, true);
        jd.displaySimple(this.preReadType, true);
        jd.displaySimple(this.reportParams, true);
        jd.displaySimple(this.reportKey, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        Action t = (Action) o;
        return JceUtil.equals(this.url, t.url) && JceUtil.equals(this.cacheType, t.cacheType) && JceUtil.equals(this.preReadType, t.preReadType)
                && JceUtil.equals(this.reportParams, t.reportParams) && JceUtil.equals(this.reportKey, t.reportKey);
    }

    public byte getCacheType() {
        return this.cacheType;
    }

    public byte getPreReadType() {
        return this.preReadType;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // The true flag marks tags 0 to 2 as required; the byte overload of read is chosen by
        // passing the current field value, which is also its fallback.
        this.url = jis.readString(0, true);
        this.cacheType = jis.read(this.cacheType, 1, true);
        this.preReadType = jis.read(this.preReadType, 2, true);
        // Tags 3 and 4 are optional and may be missing from the stream, matching writeTo, which
        // skips them when null.
        this.reportParams = jis.readString(3, false);
        this.reportKey = jis.readString(4, false);
    }

    public void setCacheType(byte cacheType) {
        this.cacheType = cacheType;
    }

    public void setPreReadType(byte preReadType) {
        this.preReadType = preReadType;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        // Written in ascending tag order; the three required fields go out unconditionally and the
        // two optional strings only when non-null.
        jos.write(this.url, 0);
        jos.write(this.cacheType, 1);
        jos.write(this.preReadType, 2);
        if (this.reportParams != null) {
            jos.write(this.reportParams, 3);
        }
        if (this.reportKey != null) {
            jos.write(this.reportKey, 4);
        }
    }

    public String className() {
        return "jce.Action";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.Action";
    }
}
