/*
 * Holds one pursuit entry, made of a head image URL, a float location and a tips string, and
 * converts it to and from the Jce tagged binary format. writeTo and readFrom must agree on tag
 * numbers 0, 1 and 2, so a field's tag can't change on one side only. headImageUrl and location
 * are read as required, while tips is the only optional field on both sides. display and
 * displaySimple print the same three fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PursuitItem extends JceStruct implements Cloneable {
    /**
     * Tag 0 is written without a null check, so this must hold a string before writeTo is called.
     */
    public String headImageUrl = "";
    public float location = 0.0F;
    public String tips = "";

    public PursuitItem() {
    }

    public PursuitItem(String headImageUrl, float location, String tips) {
        this.headImageUrl = headImageUrl;
        this.location = location;
        this.tips = tips;
    }

    public String getHeadImageUrl() {
        return this.headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public float getLocation() {
        return this.location;
    }

    public void setLocation(float location) {
        this.location = location;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            PursuitItem t = (PursuitItem) o;
            return JceUtil.equals(this.headImageUrl, t.headImageUrl) && JceUtil.equals(this.location, t.location) && JceUtil.equals(this.tips, t.tips);
        }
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
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.headImageUrl, 0);
        _os.write(this.location, 1);
        // tips is the only optional field here, so a null value leaves tag 2 out of the output
        // instead of failing.
        if (this.tips != null) {
            _os.write(this.tips, 2);
        }

    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are read with the required flag set, so both must be present in the stream.
        this.headImageUrl = _is.readString(0, true);
        // The current location is passed as the read's default argument, and the decoded float
        // replaces it.
        this.location = _is.read(this.location, 1, true);
        this.tips = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.headImageUrl, "headImageUrl");
        _ds.display(this.location, "location");
        _ds.display(this.tips, "tips");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last one.
        _ds.displaySimple(this.headImageUrl, true);
        _ds.displaySimple(this.location, true);
        _ds.displaySimple(this.tips, false);
    }

    public String className() {
        return "jce.PursuitItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PursuitItem";
    }
}
