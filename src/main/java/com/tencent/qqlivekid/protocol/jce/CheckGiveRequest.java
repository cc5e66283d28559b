/*
 * Carries four string identifiers and an int type as a JCE struct under tags 0 to 4, with writeTo
 * and readFrom sharing that tag order. Null strings are omitted on write and every tag is optional
 * on read, so either side tolerates missing values.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckGiveRequest extends JceStruct implements Cloneable {
    public String cid = "";
    public String vid = "";
    public String lid = "";
    public String pid = "";
    public int type = 0;

    public CheckGiveRequest() {
    }

    /**
     * Stores the arguments as given, without null checks.
     */
    public CheckGiveRequest(String cid, String vid, String lid, String pid, int type) {
        this.cid = cid;
        this.vid = vid;
        this.lid = lid;
        this.pid = pid;
        this.type = type;
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so an object of another class raises
        // ClassCastException.
        CheckGiveRequest bean = (CheckGiveRequest) o;
        return JceUtil.equals(this.cid, bean.cid) && JceUtil.equals(this.vid, bean.vid) && JceUtil.equals(this.lid, bean.lid) && JceUtil.equals(this.pid, bean.pid) && JceUtil.equals(this.type, bean.type);
    }

    public Object clone() {
        try {
            // All fields are Strings or an int, so the shallow copy from Object.clone behaves as
            // an independent copy.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (this.cid != null) {
            _os.write(this.cid, 0);
        }
        if (this.vid != null) {
            _os.write(this.vid, 1);
        }
        if (this.lid != null) {
            _os.write(this.lid, 2);
        }
        if (this.pid != null) {
            _os.write(this.pid, 3);
        }
        // type is always written, and readFrom passes its current value as fallback, so a fresh
        // object decoding a stream without tag 4 keeps 0.
        _os.write(this.type, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.cid = _is.readString(0, false);
        this.vid = _is.readString(1, false);
        this.lid = _is.readString(2, false);
        this.pid = _is.readString(3, false);
        this.type = _is.read(this.type, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.lid, "lid");
        _ds.display(this.pid, "pid");
        _ds.display(this.type, "type");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.pid, true);
        // The final false ends the output without a trailing separator after type.
        _ds.displaySimple(this.type, false);
    }

    public String className() {
        return "jce.CheckGiveRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CheckGiveRequest";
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

    public String getLid() {
        return this.lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
