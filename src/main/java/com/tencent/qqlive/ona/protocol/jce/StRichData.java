/*
 * Describes one rich-data item: an id, a type, a name, icon, background and head image URLs, a
 * colour, and integer pay, global and default markers, serialized as JCE tags 0 to 9. It is the
 * element type of the list that StGetRichDataResponse decodes at its tag 2. writeTo always writes
 * the id and the four integers and writes the other five strings only when non-null; readFrom
 * requires only the id.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StRichData extends JceStruct {
    public int iIsDefault;
    public int iIsGlobal;
    public int iPayType;
    public int iRichType;
    public String strColor;
    public String strRichId;
    public String strRichName;
    public String strUrlBg;
    public String strUrlHead;
    public String strUrlIcon;

    /**
     * This no-argument form supplies the placeholder element in StGetRichDataResponse's cache
     * list; all strings start empty and all integers start at 0.
     */
    public StRichData() {
        this.strRichId = "";
        this.iRichType = 0;
        this.strRichName = "";
        this.strUrlIcon = "";
        this.strUrlBg = "";
        this.iPayType = 0;
        this.iIsGlobal = 0;
        this.strUrlHead = "";
        this.strColor = "";
        this.iIsDefault = 0;
    }

    public StRichData(String strRichId, int iRichType, String strRichName, String strUrlIcon, String strUrlBg, int iPayType, int iIsGlobal, String strUrlHead, String strColor, int iIsDefault) {
        this.strRichId = "";
        this.iRichType = 0;
        this.strRichName = "";
        this.strUrlIcon = "";
        this.strUrlBg = "";
        this.iPayType = 0;
        this.iIsGlobal = 0;
        this.strUrlHead = "";
        this.strColor = "";
        this.iIsDefault = 0;
        this.strRichId = strRichId;
        this.iRichType = iRichType;
        this.strRichName = strRichName;
        this.strUrlIcon = strUrlIcon;
        this.strUrlBg = strUrlBg;
        this.iPayType = iPayType;
        this.iIsGlobal = iIsGlobal;
        this.strUrlHead = strUrlHead;
        this.strColor = strColor;
        this.iIsDefault = iIsDefault;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0, the id, is written unconditionally, and it is the one tag readFrom requires.
        jceOutputStream.write(this.strRichId, 0);
        jceOutputStream.write(this.iRichType, 1);
        if (this.strRichName != null) {
            jceOutputStream.write(this.strRichName, 2);
        }
        if (this.strUrlIcon != null) {
            jceOutputStream.write(this.strUrlIcon, 3);
        }
        if (this.strUrlBg != null) {
            jceOutputStream.write(this.strUrlBg, 4);
        }
        jceOutputStream.write(this.iPayType, 5);
        jceOutputStream.write(this.iIsGlobal, 6);
        if (this.strUrlHead != null) {
            jceOutputStream.write(this.strUrlHead, 7);
        }
        if (this.strColor != null) {
            jceOutputStream.write(this.strColor, 8);
        }
        jceOutputStream.write(this.iIsDefault, 9);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strRichId = jceInputStream.readString(0, true);
        // An absent optional integer keeps its current value, but absent optional strings at tags
        // 2, 3, 4, 7 and 8 become null. For example, decoding input with only tag 0 into a fresh
        // object gives iRichType 0 and strRichName null.
        this.iRichType = jceInputStream.read(this.iRichType, 1, false);
        this.strRichName = jceInputStream.readString(2, false);
        this.strUrlIcon = jceInputStream.readString(3, false);
        this.strUrlBg = jceInputStream.readString(4, false);
        this.iPayType = jceInputStream.read(this.iPayType, 5, false);
        this.iIsGlobal = jceInputStream.read(this.iIsGlobal, 6, false);
        this.strUrlHead = jceInputStream.readString(7, false);
        this.strColor = jceInputStream.readString(8, false);
        this.iIsDefault = jceInputStream.read(this.iIsDefault, 9, false);
    }
}
