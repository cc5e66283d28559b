/*
 * Holds a key of five string fields and converts it to and from the JCE tagged format under tags 1
 * to 5. It nests no other struct, so it needs no static templates, and every field is optional
 * both on write and on read.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewAttentKey extends JceStruct implements Cloneable {
    

    /**
     * All five fields start as empty strings, so a newly built key writes all five tags; only a
     * field set to null is left out.
     */
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String pid = "";
    public String attentFrom = "";

    public NewAttentKey() {
    }

    /**
     * Stores the strings as given, including null.
     */
    public NewAttentKey(String lid, String cid, String vid, String pid, String attentFrom) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.attentFrom = attentFrom;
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

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAttentFrom() {
        return this.attentFrom;
    }

    public void setAttentFrom(String attentFrom) {
        this.attentFrom = attentFrom;
    }

    /**
     * Compares the five strings in order with JceUtil.equals and returns false at the first
     * mismatch or for a null argument.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        NewAttentKey o = (NewAttentKey) other;
        return JceUtil.equals(this.lid, o.lid) &&
            JceUtil.equals(this.cid, o.cid) &&
            JceUtil.equals(this.vid, o.vid) &&
            JceUtil.equals(this.pid, o.pid) &&
            JceUtil.equals(this.attentFrom, o.attentFrom);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    /**
     * Each string is written only when non-null, so a key with lid and cid set to null and the
     * rest left empty produces tags 3, 4 and 5 only.
     */
    public void writeTo(JceOutputStream _os) {
        if(null != this.lid){
            _os.write(this.lid, 1);
        }
        if(null != this.cid){
            _os.write(this.cid, 2);
        }
        if(null != this.vid){
            _os.write(this.vid, 3);
        }
        if(null != this.pid){
            _os.write(this.pid, 4);
        }
        if(null != this.attentFrom){
            _os.write(this.attentFrom, 5);
        }

    }

    /**
     * No tag is required; each result replaces its field whether or not the tag was present, in
     * the same tag order that writeTo uses.
     */
    public void readFrom(JceInputStream _is) {
        this.lid = _is.readString(1, false);
        this.cid = _is.readString(2, false);
        this.vid = _is.readString(3, false);
        this.pid = _is.readString(4, false);
        this.attentFrom = _is.readString(5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lid, "lid");
        _ds.display(this.cid, "cid");
        _ds.display(this.vid, "vid");
        _ds.display(this.pid, "pid");
        _ds.display(this.attentFrom, "attentFrom");
    }

    /**
     * Prints the five values in field order, with no separator after attentFrom.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lid, true);
        _ds.displaySimple(this.cid, true);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.attentFrom, false);
    }

    public String className() {
        return "jce.NewAttentKey";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewAttentKey";
    }
}
