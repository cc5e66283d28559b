/*
 * Holds five strings for an activity pop-up: show text, left and right text, an activity id and an
 * image URL, under JCE tags 0 to 4. writeTo drops any string that is null, and readFrom reads
 * every tag as optional. Any subset of the five may therefore appear on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopItemData extends JceStruct {
    public String strActivityId = "";
    public String strImageUrl = "";
    public String strLeftTxt = "";
    public String strRightTxt = "";
    public String strShowTxt = "";

    public ActPopItemData() {
    }

    /**
     * Parameter order follows tags 0 to 4, not the field declaration order. strShowTxt is tag 0,
     * although strActivityId is declared first.
     */
    public ActPopItemData(String strShowTxt, String strLeftTxt, String strRightTxt, String strActivityId, String strImageUrl) {
        this.strShowTxt = strShowTxt;
        this.strLeftTxt = strLeftTxt;
        this.strRightTxt = strRightTxt;
        this.strActivityId = strActivityId;
        this.strImageUrl = strImageUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.strShowTxt != null) {
            jceOutputStream.write(this.strShowTxt, 0);
        }
        if (this.strLeftTxt != null) {
            jceOutputStream.write(this.strLeftTxt, 1);
        }
        if (this.strRightTxt != null) {
            jceOutputStream.write(this.strRightTxt, 2);
        }
        if (this.strActivityId != null) {
            jceOutputStream.write(this.strActivityId, 3);
        }
        if (this.strImageUrl != null) {
            jceOutputStream.write(this.strImageUrl, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // None of these five tags is marked required.
        this.strShowTxt = jceInputStream.readString(0, false);
        this.strLeftTxt = jceInputStream.readString(1, false);
        this.strRightTxt = jceInputStream.readString(2, false);
        this.strActivityId = jceInputStream.readString(3, false);
        this.strImageUrl = jceInputStream.readString(4, false);
    }
}
