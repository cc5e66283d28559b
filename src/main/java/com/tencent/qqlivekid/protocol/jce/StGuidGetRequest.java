/*
 * Holds three numbers and moves them to and from the JCE tagged binary format. writeTo puts
 * iMarketid, iPlatform and nUnixtime under tags 0, 1 and 2, and readFrom takes them back from the
 * same tags, so each field must keep the same tag in both methods. display and displaySimple print
 * the same fields as text, and the getters and setters give plain access to the public fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StGuidGetRequest extends JceStruct implements Cloneable {
    public int iMarketid = 0;
    public int iPlatform = 0;
    public long nUnixtime = 0;

    public StGuidGetRequest() {
    }

    public StGuidGetRequest(int iMarketid, int iPlatform, long nUnixtime) {
        this.iMarketid = iMarketid;
        this.iPlatform = iPlatform;
        this.nUnixtime = nUnixtime;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its name label at the given indent level.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.iMarketid, "iMarketid");
        jd.display(this.iPlatform, "iPlatform");
        jd.display(this.nUnixtime, "nUnixtime");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Every field but the last passes true so that a separator follows its value; nUnixtime,
        // the last, passes false.
        jd.displaySimple(this.iMarketid, true);
        jd.displaySimple(this.iPlatform, true);
        jd.displaySimple(this.nUnixtime, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o == null) {
            return false;
        }
        StGuidGetRequest t = (StGuidGetRequest) o;
        // The fields are compared one by one through JceUtil.equals, and all three must match for
        // the result to be true.
        if (JceUtil.equals(this.iMarketid, t.iMarketid) && JceUtil.equals(this.iPlatform, t.iPlatform) && JceUtil.equals(this.nUnixtime, t.nUnixtime)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String className() {
        return "jce.StGuidGetRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.StGuidGetRequest";
    }

    public int getIMarketid() {
        return this.iMarketid;
    }

    public int getIPlatform() {
        return this.iPlatform;
    }

    public long getNUnixtime() {
        return this.nUnixtime;
    }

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
    public void readFrom(JceInputStream _ois) {
        // Tags 0 and 1 are required, so decoding fails when either is missing from the input.
        this.iMarketid = _ois.read(this.iMarketid, 0, true);
        this.iPlatform = _ois.read(this.iPlatform, 1, true);
        // Tag 2 is optional even though writeTo always writes it: when it is absent, read returns
        // the value passed in, so nUnixtime keeps what it held (0 on a new object).
        this.nUnixtime = _ois.read(this.nUnixtime, 2, false);
    }

    public void setIMarketid(int iMarketid) {
        this.iMarketid = iMarketid;
    }

    public void setIPlatform(int iPlatform) {
        this.iPlatform = iPlatform;
    }

    public void setNUnixtime(long nUnixtime) {
        this.nUnixtime = nUnixtime;
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.iMarketid, 0);
        _oos.write(this.iPlatform, 1);
        _oos.write(this.nUnixtime, 2);
    }
}
