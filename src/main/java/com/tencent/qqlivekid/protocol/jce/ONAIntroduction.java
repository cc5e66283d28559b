/*
 * Carries a block of text (introduction) with maxLimitLines, maxShowLines, textColor and showStyle
 * through the JCE tagged format. Tags follow the constructor's parameter order, so textColor is
 * tag 3 and showStyle tag 4, even though the fields are declared in another order. Only
 * introduction is required on read. The three ints fall back to their current values when missing,
 * and textColor is the one field writeTo skips when null. There are no nested struct types, so
 * unlike the sibling classes it needs no static decoding templates.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAIntroduction extends JceStruct implements Cloneable {
    /**
     * Tag 0, required on read and written by writeTo without a null check.
     */
    public String introduction = "";
    /**
     * The three int fields default to 0, and a fresh instance keeps that 0 for any int tag missing
     * from the stream.
     */
    public int maxLimitLines = 0;
    public int maxShowLines = 0;
    public int showStyle = 0;
    public String textColor = "";

    public ONAIntroduction() {
    }

    /**
     * Parameters run in tag order 0 to 4, which is why textColor precedes showStyle here.
     */
    public ONAIntroduction(String introduction, int maxLimitLines, int maxShowLines, String textColor, int showStyle) {
        this.introduction = introduction;
        this.maxLimitLines = maxLimitLines;
        this.maxShowLines = maxShowLines;
        this.textColor = textColor;
        this.showStyle = showStyle;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMaxLimitLines() {
        return this.maxLimitLines;
    }

    public void setMaxLimitLines(int maxLimitLines) {
        this.maxLimitLines = maxLimitLines;
    }

    public int getMaxShowLines() {
        return this.maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getShowStyle() {
        return this.showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAIntroduction other = (ONAIntroduction) o;
        if (JceUtil.equals(this.introduction, other.introduction) && JceUtil.equals(this.maxLimitLines, other.maxLimitLines) && JceUtil.equals(this.maxShowLines, other.maxShowLines) && JceUtil.equals(this.textColor, other.textColor) && JceUtil.equals(this.showStyle, other.showStyle)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The null return is reached only if the superclass refuses cloning.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.introduction, 0);
        jceOutputStream.write(this.maxLimitLines, 1);
        jceOutputStream.write(this.maxShowLines, 2);
        // textColor is the only field guarded here, so a null color omits tag 3 while the other
        // four tags are always written.
        String color = this.textColor;
        if (color != null) {
            jceOutputStream.write(color, 3);
        }
        // Written after the color even when tag 3 was skipped; the reader finds fields by tag, not
        // by position.
        jceOutputStream.write(this.showStyle, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The required flag means the input must carry tag 0 for the read to succeed.
        this.introduction = jceInputStream.readString(0, true);
        // The current value is the default, so on a fresh instance a missing tag 1 or 2 yields 0.
        this.maxLimitLines = jceInputStream.read(this.maxLimitLines, 1, false);
        this.maxShowLines = jceInputStream.read(this.maxShowLines, 2, false);
        // No prior value is passed for strings, so textColor's earlier content plays no part in
        // what is read.
        this.textColor = jceInputStream.readString(3, false);
        // Optional like the other ints; a missing tag 4 keeps the current showStyle.
        this.showStyle = jceInputStream.read(this.showStyle, 4, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.introduction, "introduction");
        jceDisplayer.display(this.maxLimitLines, "maxLimitLines");
        jceDisplayer.display(this.maxShowLines, "maxShowLines");
        jceDisplayer.display(this.textColor, "textColor");
        jceDisplayer.display(this.showStyle, "showStyle");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.introduction, true);
        jceDisplayer.displaySimple(this.maxLimitLines, true);
        jceDisplayer.displaySimple(this.maxShowLines, true);
        jceDisplayer.displaySimple(this.textColor, true);
        // Only showStyle, printed last, passes false; the four before it pass true.
        jceDisplayer.displaySimple(this.showStyle, false);
    }

    /**
     * Returns the short name with a "jce." prefix; fullClassName below returns the
     * package-qualified name.
     */
    public String className() {
        return "jce.ONAIntroduction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAIntroduction";
    }
}
