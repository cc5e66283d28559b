/*
 * Holds one video entry of four strings (an id, a title and two picture URLs) as a JCE struct.
 * readFrom and writeTo map the fields to tags 0 to 3 in the same order, so a struct written by one
 * side is read back field for field by the other. The display methods print the same four fields
 * for logging, and clone gives a shallow copy through Object.clone.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PurchaseVideo extends JceStruct implements Cloneable {
    public String className() {
        return "QiaohuGo.PurchaseVideo";
    }
    
    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.PurchaseVideo";
    }
    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        return o;
    }
    
    /**
     * Labels each value with its field name; displaySimple below prints the values only.
     */
    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.cid, "cid");
        jd.display(this.title, "title");
        jd.display(this.vPicURL, "vPicURL");
        jd.display(this.hPicURL, "hPicURL");
    }
    
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        // The boolean is true for the first three fields and false only for hPicURL, the last one
        // printed.
        jd.displaySimple(this.cid, true);
        jd.displaySimple(this.title, true);
        jd.displaySimple(this.vPicURL, true);
        jd.displaySimple(this.hPicURL, false);
    }
    
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PurchaseVideo t = (PurchaseVideo)o;
        return JceUtil.equals((Object)this.cid, (Object)t.cid) && JceUtil.equals((Object)this.title, (Object)t.title) && JceUtil.equals((Object)this.vPicURL, (Object)t.vPicURL) && JceUtil.equals((Object)this.hPicURL, (Object)t.hPicURL);
    }
    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    /**
     * Every tag is read with the required flag set, and the tag numbers must match those in
     * writeTo, so a tag number has to change on both sides together.
     */
    public void readFrom(JceInputStream jceinputstream) {
        this.cid = jceinputstream.readString(0, true);
        this.title = jceinputstream.readString(1, true);
        this.vPicURL = jceinputstream.readString(2, true);
        this.hPicURL = jceinputstream.readString(3, true);
    }
    
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.cid, 0);
        jceoutputstream.write(this.title, 1);
        jceoutputstream.write(this.vPicURL, 2);
        jceoutputstream.write(this.hPicURL, 3);
    }
    
    public String getCid() {
        return this.cid;
    }
    
    public void setCid(String c) {
        this.cid = c;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(String t) {
        this.title = t;
    }
    
    public String getVPicURL() {
        return this.vPicURL;
    }
    
    public void setVPicURL(String v) {
        this.vPicURL = v;
    }
    
    public String getHPicURL() {
        return this.hPicURL;
    }
    
    public void setHPicURL(String h) {
        this.hPicURL = h;
    }
    
    /**
     * Gives every field a non-null empty value before any reading or setting.
     */
    public PurchaseVideo() {
        this.cid = "";
        this.title = "";
        this.vPicURL = "";
        this.hPicURL = "";
    }
    
    /**
     * The empty-string defaults are overwritten straight away, so a null argument leaves that
     * field null.
     */
    public PurchaseVideo(String cid, String title, String vPicURL, String hPicURL) {
        this.cid = "";
        this.title = "";
        this.vPicURL = "";
        this.hPicURL = "";
        this.cid = cid;
        this.title = title;
        this.vPicURL = vPicURL;
        this.hPicURL = hPicURL;
    }
    
    /**
     * The fields are public as well as reachable through the getters and setters, and readFrom
     * replaces all four.
     */
    public String cid;
    public String title;
    public String vPicURL;
    public String hPicURL;
}
