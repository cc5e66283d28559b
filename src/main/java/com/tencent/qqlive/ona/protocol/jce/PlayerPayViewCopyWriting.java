/*
 * Bundles six strings (topStr, topSubStr, leftBtnStr, rightBtnStr, belowStr, titleBtnStr) and
 * moves them over JCE under tags 0 to 5, each one optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerPayViewCopyWriting extends JceStruct {
    public String belowStr;
    public String leftBtnStr;
    public String rightBtnStr;
    public String titleBtnStr;
    public String topStr;
    public String topSubStr;

    public PlayerPayViewCopyWriting() {
        this.topStr = "";
        this.topSubStr = "";
        this.leftBtnStr = "";
        this.rightBtnStr = "";
        this.belowStr = "";
        this.titleBtnStr = "";
    }

    /**
     * Parameter order matches tag order, with topStr going to tag 0 and titleBtnStr, the last
     * parameter, to tag 5. Null arguments replace the empty-string defaults.
     */
    public PlayerPayViewCopyWriting(String topStr, String topSubStr, String leftBtnStr, String rightBtnStr, String belowStr, String titleBtnStr) {
        this.topStr = "";
        this.topSubStr = "";
        this.leftBtnStr = "";
        this.rightBtnStr = "";
        this.belowStr = "";
        this.titleBtnStr = "";
        this.topStr = topStr;
        this.topSubStr = topSubStr;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.belowStr = belowStr;
        this.titleBtnStr = titleBtnStr;
    }

    /**
     * Null strings are skipped rather than written. A default-constructed instance therefore
     * writes six empty strings, while one built with null arguments writes only the non-null ones.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.topStr != null) {
            jceOutputStream.write(this.topStr, 0);
        }
        if (this.topSubStr != null) {
            jceOutputStream.write(this.topSubStr, 1);
        }
        if (this.leftBtnStr != null) {
            jceOutputStream.write(this.leftBtnStr, 2);
        }
        if (this.rightBtnStr != null) {
            jceOutputStream.write(this.rightBtnStr, 3);
        }
        if (this.belowStr != null) {
            jceOutputStream.write(this.belowStr, 4);
        }
        if (this.titleBtnStr != null) {
            jceOutputStream.write(this.titleBtnStr, 5);
        }
    }

    /**
     * Every read is optional, so a stream missing any tag still decodes. Each readString result
     * replaces the field, including for an absent tag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.topStr = jceInputStream.readString(0, false);
        this.topSubStr = jceInputStream.readString(1, false);
        this.leftBtnStr = jceInputStream.readString(2, false);
        this.rightBtnStr = jceInputStream.readString(3, false);
        this.belowStr = jceInputStream.readString(4, false);
        this.titleBtnStr = jceInputStream.readString(5, false);
    }
}
