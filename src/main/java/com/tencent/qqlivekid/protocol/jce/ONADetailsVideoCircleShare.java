/*
 * Holds a video-circle share block as a JCE struct: shareTitle, readKey, writeKey and a byte
 * uiType. Unlike the sibling structs, its tags start at 1, running from shareTitle at 1 to uiType
 * at 4, and no tag 0 is used. The three strings are required on decode and uiType is optional.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONADetailsVideoCircleShare extends JceStruct implements Cloneable {
    public String shareTitle = "";

    public String readKey = "";

    public String writeKey = "";

    public byte uiType = 0;

    public ONADetailsVideoCircleShare() {
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }


    public String getReadKey() {
        return readKey;
    }

    public void setReadKey(String readKey) {
        this.readKey = readKey;
    }


    public String getWriteKey() {
        return writeKey;
    }

    public void setWriteKey(String writeKey) {
        this.writeKey = writeKey;
    }


    public byte getUiType() {
        return uiType;
    }

    public void setUiType(byte uiType) {
        this.uiType = uiType;
    }


    /**
     * Stores the arguments directly. writeTo has no null checks for the three strings, unlike the
     * optional fields of the sibling structs.
     */
    public ONADetailsVideoCircleShare(String shareTitle, String readKey, String writeKey, byte uiType) {
        this.shareTitle = shareTitle;
        this.readKey = readKey;
        this.writeKey = writeKey;
        this.uiType = uiType;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ONADetailsVideoCircleShare other = (ONADetailsVideoCircleShare) o;
        return (JceUtil.equals(this.shareTitle, other.shareTitle))
                && (JceUtil.equals(this.readKey, other.readKey))
                && (JceUtil.equals(this.writeKey, other.writeKey))
                && (JceUtil.equals(this.uiType, other.uiType));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a shallow copy via Object.clone. All fields are strings and a byte, so the copy shares
     * only immutable values.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // All four fields are written unconditionally, tags 1 to 4 in order, matching the order in
        // which readFrom reads them.
        _os.write(shareTitle, 1);
        _os.write(readKey, 2);
        _os.write(writeKey, 3);
        _os.write(uiType, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Tags 1 to 3 are required. uiType at tag 4 is optional and keeps its current value, 0 on
        // a fresh instance, when absent.
        shareTitle = _is.readString(1, true);
        readKey = _is.readString(2, true);
        writeKey = _is.readString(3, true);
        uiType = _is.read(uiType, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(shareTitle, "shareTitle");
        _ds.display(readKey, "readKey");
        _ds.display(writeKey, "writeKey");
        _ds.display(uiType, "uiType");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A separator follows each field except uiType, which passes false.
        _ds.displaySimple(shareTitle, true);
        _ds.displaySimple(readKey, true);
        _ds.displaySimple(writeKey, true);
        _ds.displaySimple(uiType, false);

    }

    public String className() {
        return "jce.ONADetailsVideoCircleShare";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONADetailsVideoCircleShare";
    }
}
