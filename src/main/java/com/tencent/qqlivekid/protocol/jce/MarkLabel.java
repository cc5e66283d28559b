/*
 * Describes one label drawn on an item, with its type, position, colour, two texts, an image URL
 * and two more type codes, and serialises it in the JCE binary format. Tags 0 to 7 follow field
 * order and must stay the same in readFrom and writeTo. Only type and position are required when
 * reading, so they are written unconditionally and the optional strings are written only when
 * non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MarkLabel extends JceStruct implements Cloneable {

    /**
     * type and position take the first two tags and are the only fields a stream must contain.
     */
    public byte type = 0;
    public byte position = 0;
    //底色
    public String bgColor = "";
    public String primeText = "";
    public String minorText = "";
    public String markImageUrl = "";
    /**
     * optType is a byte and uiType an int; their wire widths follow those Java types, so widening
     * either changes how tags 6 and 7 are read.
     */
    public byte optType = 0;
    public int uiType = 0;

    public MarkLabel() {
    }

    /**
     * No null checks, so a null string passed here reaches writeTo and is omitted from the output.
     */
    public MarkLabel(byte type, byte position, String bgColor, String primeText, String minorText, String markImageUrl, byte optType, int uiType) {
        this.type = type;
        this.position = position;
        this.bgColor = bgColor;
        this.primeText = primeText;
        this.minorText = minorText;
        this.markImageUrl = markImageUrl;
        this.optType = optType;
        this.uiType = uiType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(position, "position");
        _ds.display(bgColor, "bgColor");
        _ds.display(primeText, "primeText");
        _ds.display(minorText, "minorText");
        _ds.display(markImageUrl, "markImageUrl");
        _ds.display(optType, "optType");
        _ds.display(uiType, "uiType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true adds a separator after each value; uiType, the last field, passes false.
        _ds.displaySimple(type, true);
        _ds.displaySimple(position, true);
        _ds.displaySimple(bgColor, true);
        _ds.displaySimple(primeText, true);
        _ds.displaySimple(minorText, true);
        _ds.displaySimple(markImageUrl, true);
        _ds.displaySimple(optType, true);
        _ds.displaySimple(uiType, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false; any other argument is cast and compared on all eight fields, the byte
        // ones through JceUtil's primitive overloads.
        if (o == null) {
            return false;
        }
        MarkLabel t = (MarkLabel) o;
        return (JceUtil.equals(this.type, t.type))
                && (JceUtil.equals(this.position, t.position))
                && (JceUtil.equals(this.bgColor, t.bgColor))
                && (JceUtil.equals(this.primeText, t.primeText))
                && (JceUtil.equals(this.minorText, t.minorText))
                && (JceUtil.equals(this.markImageUrl, t.markImageUrl))
                && (JceUtil.equals(this.optType, t.optType))
                && (JceUtil.equals(this.uiType, t.uiType));
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getMarkImageUrl() {
        return markImageUrl;
    }

    public String getMinorText() {
        return minorText;
    }

    public byte getOptType() {
        return optType;
    }

    public byte getPosition() {
        return position;
    }

    public String getPrimeText() {
        return primeText;
    }

    public byte getType() {
        return type;
    }

    public int getUiType() {
        return uiType;
    }

    @Override
    public int hashCode() {
        // Returns 0 for every label, so equal labels always share a hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are read as required, so decoding fails when either is missing rather than
        // leaving the byte at its default.
        this.type = _is.read(type, 0, true);
        this.position = _is.read(position, 1, true);
        // The four strings are optional; an absent tag leaves its field to whatever readString
        // gives for a missing optional tag.
        this.bgColor = _is.readString(2, false);
        this.primeText = _is.readString(3, false);
        this.minorText = _is.readString(4, false);
        this.markImageUrl = _is.readString(5, false);
        // The current optType and uiType are passed as defaults, so a stream without tags 6 or 7
        // leaves them at 0 on a fresh object.
        this.optType = _is.read(optType, 6, false);
        this.uiType = _is.read(uiType, 7, false);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setMarkImageUrl(String markImageUrl) {
        this.markImageUrl = markImageUrl;
    }

    public void setMinorText(String minorText) {
        this.minorText = minorText;
    }

    public void setOptType(byte optType) {
        this.optType = optType;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public void setPrimeText(String primeText) {
        this.primeText = primeText;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Bytes and the int are always written; the four strings between them only when non-null,
        // which is why their tags may be missing from output.
        _os.write(this.type, 0);
        _os.write(this.position, 1);
        if (null != this.bgColor) {
            _os.write(this.bgColor, 2);
        }
        if (null != this.primeText) {
            _os.write(this.primeText, 3);
        }
        if (null != this.minorText) {
            _os.write(this.minorText, 4);
        }
        if (null != this.markImageUrl) {
            _os.write(this.markImageUrl, 5);
        }
        _os.write(this.optType, 6);
        _os.write(this.uiType, 7);
    }

    public String className() {
        return "jce.MarkLabel";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MarkLabel";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy of eight fields; strings are shared and the primitives copied.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
}
