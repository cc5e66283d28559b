/*
 * Holds a request made of three string ids (lid, cid and vid) and three integer options (type,
 * queryType and payStatus), encoded to and decoded from JCE tags 0 through 5 in that order.
 * writeTo and readFrom share these tag numbers. display and displaySimple print the fields in the
 * same order, and equals compares all six.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVideoPayInfoRequest extends JceStruct implements Cloneable {
    /**
     * All three strings start empty rather than null, so a default instance writes every tag.
     * Setting one to null removes its tag from the output.
     */
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public int type = 0;
    public int queryType = 0;
    public int payStatus = 0;

    public GetVideoPayInfoRequest() {
    }

    public GetVideoPayInfoRequest(String lid, String cid, String vid, int type, int queryType, int payStatus) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.queryType = queryType;
        this.payStatus = payStatus;
    }

    public String className() {
        return "jce.GetVideoPayInfoRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetVideoPayInfoRequest";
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
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped rather than written; for example, lid null, cid "c" and vid "v"
        // give tags 1 and 2 for the strings, then 3, 4 and 5 for the integers.
        if (null != this.lid) {
            _os.write(this.lid, 0);
        }
        if (null != this.cid) {
            _os.write(this.cid, 1);
        }
        if (null != this.vid) {
            _os.write(this.vid, 2);
        }
        // The three integers are written unconditionally, zero included.
        _os.write(this.type, 3);
        _os.write(this.queryType, 4);
        _os.write(this.payStatus, 5);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.type, "type");
        _ds.display(this.queryType, "queryType");
        _ds.display(this.payStatus, "payStatus");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.queryType, true);
        // Only the last value passes false, so no separator is appended after payStatus.
        _ds.displaySimple(this.payStatus, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            GetVideoPayInfoRequest other = (GetVideoPayInfoRequest)o;
            // Fields are compared in tag order, and the chain stops at the first mismatch.
            return JceUtil.equals(this.lid, other.lid) && JceUtil.equals(this.cid, other.cid) && JceUtil.equals(this.vid, other.vid) && JceUtil.equals(this.type, other.type) && JceUtil.equals(this.queryType, other.queryType) && JceUtil.equals(this.payStatus, other.payStatus);
        }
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
    public void readFrom(JceInputStream _is) {
        // Every tag is optional here. The integer reads pass the current value so it survives a
        // missing tag, while the string reads take no fallback argument.
        this.lid = _is.readString(0, false);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        this.type = _is.read(this.type, 3, false);
        this.queryType = _is.read(this.queryType, 4, false);
        this.payStatus = _is.read(this.payStatus, 5, false);
    }

    public String getLid() {
        return this.lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQueryType() {
        return this.queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getPayStatus() {
        return this.payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
