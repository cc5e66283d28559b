/*
 * Holds display styling values and moves them to and from JCE tagged form: five colour and font
 * strings, a gravity code, a background resource string, and seven integer position, bound and
 * scale values. Tags 0 to 13 follow the field declaration order in both writeTo and readFrom, so
 * each field must keep its tag in both methods. Every tag is optional on read, so a message may
 * carry any subset of the fields. writeTo leaves out strings that are null but always writes the
 * integers, even when they are 0.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UIStyle extends JceStruct implements Cloneable {
    /**
     * The strings start empty, not null, so a fresh instance writes all fourteen tags.
     */
    public String themeColor = "";
    public String subThemeColor = "";
    public String floatThemeColor = "";
    public String fontColor = "";
    public String fontSize = "";
    public int contentGravity = 0;
    public String backgroundRes = "";
    /**
     * x through xyScale are plain ints with no range check in this class; the setters and readFrom
     * store any value given.
     */
    public int x = 0;
    public int y = 0;
    public int minX = 0;
    public int minY = 0;
    public int maxX = 0;
    public int maxY = 0;
    public int xyScale = 0;

    public UIStyle() {
    }

    /**
     * The arguments are taken in tag order, 0 to 13, so their order matches writeTo.
     */
    public UIStyle(String themeColor, String subThemeColor, String floatThemeColor, String fontColor, String fontSize, int contentGravity, String backgroundRes, int x, int y, int minX, int minY, int maxX, int maxY, int xyScale) {
        this.themeColor = themeColor;
        this.subThemeColor = subThemeColor;
        this.floatThemeColor = floatThemeColor;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.contentGravity = contentGravity;
        this.backgroundRes = backgroundRes;
        this.x = x;
        this.y = y;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.xyScale = xyScale;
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
        // Writes each field with its name at the given indent level, in tag order.
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.themeColor, "themeColor");
        jd.display(this.subThemeColor, "subThemeColor");
        jd.display(this.floatThemeColor, "floatThemeColor");
        jd.display(this.fontColor, "fontColor");
        jd.display(this.fontSize, "fontSize");
        jd.display(this.contentGravity, "contentGravity");
        jd.display(this.backgroundRes, "backgroundRes");
        jd.display(this.x, "x");
        jd.display(this.y, "y");
        jd.display(this.minX, "minX");
        jd.display(this.minY, "minY");
        jd.display(this.maxX, "maxX");
        jd.display(this.maxY, "maxY");
        jd.display(this.xyScale, "xyScale");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // Every field except xyScale passes true so that a separator follows it; xyScale, the
        // last, passes false.
        jd.displaySimple(this.themeColor, true);
        jd.displaySimple(this.subThemeColor, true);
        jd.displaySimple(this.floatThemeColor, true);
        jd.displaySimple(this.fontColor, true);
        jd.displaySimple(this.fontSize, true);
        jd.displaySimple(this.contentGravity, true);
        jd.displaySimple(this.backgroundRes, true);
        jd.displaySimple(this.x, true);
        jd.displaySimple(this.y, true);
        jd.displaySimple(this.minX, true);
        jd.displaySimple(this.minY, true);
        jd.displaySimple(this.maxX, true);
        jd.displaySimple(this.maxY, true);
        jd.displaySimple(this.xyScale, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o == null) {
            return false;
        }
        UIStyle t = (UIStyle) o;
        // Equality needs all fourteen fields to match through JceUtil.equals; a null argument has
        // already returned false before the cast.
        if (JceUtil.equals(this.themeColor, t.themeColor) && JceUtil.equals(this.subThemeColor, t.subThemeColor) && JceUtil.equals(this.floatThemeColor, t.floatThemeColor) && JceUtil.equals(this.fontColor, t.fontColor) && JceUtil.equals(this.fontSize, t.fontSize) && JceUtil.equals(this.contentGravity, t.contentGravity) && JceUtil.equals(this.backgroundRes, t.backgroundRes) && JceUtil.equals(this.x, t.x) && JceUtil.equals(this.y, t.y) && JceUtil.equals(this.minX, t.minX) && JceUtil.equals(this.minY, t.minY) && JceUtil.equals(this.maxX, t.maxX) && JceUtil.equals(this.maxY, t.maxY) && JceUtil.equals(this.xyScale, t.xyScale)) {
            isEqual = true;
        }
        return isEqual;
    }

    public String className() {
        return "jce.UIStyle";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.UIStyle";
    }

    public String getBackgroundRes() {
        return this.backgroundRes;
    }

    public int getContentGravity() {
        return this.contentGravity;
    }

    public String getFloatThemeColor() {
        return this.floatThemeColor;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public String getFontSize() {
        return this.fontSize;
    }

    public int getMaxX() {
        return this.maxX;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMinY() {
        return this.minY;
    }

    public String getSubThemeColor() {
        return this.subThemeColor;
    }

    public String getThemeColor() {
        return this.themeColor;
    }

    public int getX() {
        return this.x;
    }

    public int getXyScale() {
        return this.xyScale;
    }

    public int getY() {
        return this.y;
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
        // readString takes no default value, so an absent string tag does not keep the field's
        // current value the way an absent int tag does.
        this.themeColor = _ois.readString(0, false);
        this.subThemeColor = _ois.readString(1, false);
        this.floatThemeColor = _ois.readString(2, false);
        this.fontColor = _ois.readString(3, false);
        this.fontSize = _ois.readString(4, false);
        // An absent int tag returns the value passed in, so contentGravity keeps its current
        // value, which is 0 on a new object.
        this.contentGravity = _ois.read(this.contentGravity, 5, false);
        this.backgroundRes = _ois.readString(6, false);
        // The same fallback applies to x through xyScale. For example, decoding a message that
        // holds only tag 7 with value 5 sets x to 5 and leaves y, minX, minY, maxX, maxY and
        // xyScale at their current values.
        this.x = _ois.read(this.x, 7, false);
        this.y = _ois.read(this.y, 8, false);
        this.minX = _ois.read(this.minX, 9, false);
        this.minY = _ois.read(this.minY, 10, false);
        this.maxX = _ois.read(this.maxX, 11, false);
        this.maxY = _ois.read(this.maxY, 12, false);
        this.xyScale = _ois.read(this.xyScale, 13, false);
    }

    public void setBackgroundRes(String backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setFloatThemeColor(String floatThemeColor) {
        this.floatThemeColor = floatThemeColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setSubThemeColor(String subThemeColor) {
        this.subThemeColor = subThemeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setXyScale(int xyScale) {
        this.xyScale = xyScale;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        // Each string is tested for null before writing, so a null string, whether it came from a
        // setter or from decoding, is omitted and appears as absent on the next read.
        if (this.themeColor != null) {
            _oos.write(this.themeColor, 0);
        }
        if (this.subThemeColor != null) {
            _oos.write(this.subThemeColor, 1);
        }
        if (this.floatThemeColor != null) {
            _oos.write(this.floatThemeColor, 2);
        }
        if (this.fontColor != null) {
            _oos.write(this.fontColor, 3);
        }
        if (this.fontSize != null) {
            _oos.write(this.fontSize, 4);
        }
        // Ints have no null state, so they are always written, zeros included; a reader therefore
        // finds tags 5 and 7 to 13 in every message this method produces.
        _oos.write(this.contentGravity, 5);
        if (this.backgroundRes != null) {
            _oos.write(this.backgroundRes, 6);
        }
        _oos.write(this.x, 7);
        _oos.write(this.y, 8);
        _oos.write(this.minX, 9);
        _oos.write(this.minY, 10);
        _oos.write(this.maxX, 11);
        _oos.write(this.maxY, 12);
        // xyScale holds the last tag, 13; a field added later needs a higher tag here and the same
        // tag in readFrom.
        _oos.write(this.xyScale, 13);
    }
}
