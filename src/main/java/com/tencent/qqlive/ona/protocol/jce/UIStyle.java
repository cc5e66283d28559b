/*
 * Visual style record under tags 0 to 13: five colour and size strings, a gravity int, and a
 * background resource string. It also holds seven ints for x, y, their min and max bounds, and an
 * xy scale. writeTo guards only the strings against null and always writes the ints, and readFrom
 * treats every tag as optional, so a payload may carry any subset. The tags must stay matched
 * between writeTo and readFrom for both sides to read the same fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UIStyle extends JceStruct {
    public String themeColor = "";
    public String subThemeColor = "";
    public String floatThemeColor = "";
    public String fontColor = "";
    /**
     * fontSize is carried as a string and is written and read like the colour fields.
     */
    public String fontSize = "";
    public int contentGravity = 0;
    public String backgroundRes = "";
    public int x = 0;
    public int y = 0;
    public int minX = 0;
    public int minY = 0;
    public int maxX = 0;
    public int maxY = 0;
    public int xyScale = 0;

    public UIStyle() {
    }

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
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.themeColor != null) {
            jceOutputStream.write(this.themeColor, 0);
        }
        if (this.subThemeColor != null) {
            jceOutputStream.write(this.subThemeColor, 1);
        }
        if (this.floatThemeColor != null) {
            jceOutputStream.write(this.floatThemeColor, 2);
        }
        if (this.fontColor != null) {
            jceOutputStream.write(this.fontColor, 3);
        }
        if (this.fontSize != null) {
            jceOutputStream.write(this.fontSize, 4);
        }
        // contentGravity sits at tag 5 between the strings, so the tags follow field order rather
        // than grouping by type.
        jceOutputStream.write(this.contentGravity, 5);
        if (this.backgroundRes != null) {
            jceOutputStream.write(this.backgroundRes, 6);
        }
        jceOutputStream.write(this.x, 7);
        jceOutputStream.write(this.y, 8);
        jceOutputStream.write(this.minX, 9);
        jceOutputStream.write(this.minY, 10);
        jceOutputStream.write(this.maxX, 11);
        jceOutputStream.write(this.maxY, 12);
        jceOutputStream.write(this.xyScale, 13);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // String reads take no fallback, so each assignment replaces the field with whatever the
        // reader returns for that tag.
        this.themeColor = jceInputStream.readString(0, false);
        this.subThemeColor = jceInputStream.readString(1, false);
        this.floatThemeColor = jceInputStream.readString(2, false);
        this.fontColor = jceInputStream.readString(3, false);
        this.fontSize = jceInputStream.readString(4, false);
        // Integer reads pass the current field as the fallback. On a fresh instance a missing tag
        // 7 leaves x at 0; on a reused instance it keeps the earlier value.
        this.contentGravity = jceInputStream.read(this.contentGravity, 5, false);
        this.backgroundRes = jceInputStream.readString(6, false);
        this.x = jceInputStream.read(this.x, 7, false);
        this.y = jceInputStream.read(this.y, 8, false);
        this.minX = jceInputStream.read(this.minX, 9, false);
        this.minY = jceInputStream.read(this.minY, 10, false);
        this.maxX = jceInputStream.read(this.maxX, 11, false);
        this.maxY = jceInputStream.read(this.maxY, 12, false);
        this.xyScale = jceInputStream.read(this.xyScale, 13, false);
    }
}
