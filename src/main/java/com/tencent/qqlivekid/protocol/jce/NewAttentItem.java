/*
 * Holds one item of five fields, including a nested key and poster, and converts it to and from
 * the JCE tagged format under tags 1 to 5. writeTo and readFrom must keep the same tag numbers and
 * types, and the two static templates tell readFrom which struct types to decode.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewAttentItem extends JceStruct implements Cloneable {
    
	/**
	 * Built once in the static block and shared by every instance; readFrom uses them only as type
	 * templates.
	 */
	static NewAttentKey cache_attentKey;
	static Poster cache_poster;

    public NewAttentKey attentKey = null;
    public byte attentState = 0;
    public Poster poster = null;
    public String shortTitle = "";
    public long updateTime = 0L;

    public NewAttentItem() {
    }

    /**
     * Stores the arguments as given, so attentKey and poster share the caller's objects.
     */
    public NewAttentItem(NewAttentKey attentKey, byte attentState, Poster poster, String shortTitle, long updateTime) {
        this.attentKey = attentKey;
        this.attentState = attentState;
        this.poster = poster;
        this.shortTitle = shortTitle;
        this.updateTime = updateTime;
    }

    public NewAttentKey getAttentKey() {
        return this.attentKey;
    }

    public void setAttentKey(NewAttentKey attentKey) {
        this.attentKey = attentKey;
    }

    public byte getAttentState() {
        return this.attentState;
    }

    public void setAttentState(byte attentState) {
        this.attentState = attentState;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Checks the five fields in declaration order with JceUtil.equals and stops at the first
     * difference; a null argument gives false.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        NewAttentItem o = (NewAttentItem) other;
        return JceUtil.equals(this.attentKey, o.attentKey) &&
            JceUtil.equals(this.attentState, o.attentState) &&
            JceUtil.equals(this.poster, o.poster) &&
            JceUtil.equals(this.shortTitle, o.shortTitle) &&
            JceUtil.equals(this.updateTime, o.updateTime);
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
     * attentKey, attentState and updateTime are written with no null check, and poster and
     * shortTitle only when non-null; tags start at 1 here, not 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.attentKey, 1);
        _os.write(this.attentState, 2);
        if(null != this.poster){
            _os.write(this.poster, 3);
        }
        if(null != this.shortTitle){
            _os.write(this.shortTitle, 4);
        }
        _os.write(this.updateTime, 5);

    }

    static {
        // Fresh empty instances whose only role is to name the nested type for the stream.
        cache_attentKey = new NewAttentKey();

        cache_poster = new Poster();

    }

    /**
     * Tags 1 and 2 are required, matching two of the fields writeTo always sends; for updateTime
     * the current value is the default, so a missing tag 5 leaves a fresh object at 0.
     */
    public void readFrom(JceInputStream _is) {
        this.attentKey = (NewAttentKey) _is.read(cache_attentKey, 1, true);
        this.attentState = _is.read(this.attentState, 2, true);
        this.poster = (Poster) _is.read(cache_poster, 3, false);
        this.shortTitle = _is.readString(4, false);
        this.updateTime = _is.read(this.updateTime, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.attentKey, "attentKey");
        _ds.display(this.attentState, "attentState");
        _ds.display(this.poster, "poster");
        _ds.display(this.shortTitle, "shortTitle");
        _ds.display(this.updateTime, "updateTime");
    }

    /**
     * Same field order as display, with no separator after updateTime.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.attentKey, true);
        _ds.displaySimple(this.attentState, true);
        _ds.displaySimple(this.poster, true);
        _ds.displaySimple(this.shortTitle, true);
        _ds.displaySimple(this.updateTime, false);
    }

    public String className() {
        return "jce.NewAttentItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewAttentItem";
    }
}
