/*
 * Describes one degree entry as a JCE struct of nine tags: degreeId at tag 0 is the only required
 * field, followed by five optional strings, an optional Action and two ints. readFrom and writeTo
 * walk the tags in the same 0 to 8 order, and writeTo skips any null optional string or Action so
 * that an absent value is simply not encoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DegreeItem extends JceStruct {
    /**
     * Static prototype telling JceInputStream.read to decode tag 6 as an Action; it is shared by
     * all instances.
     */
    static Action cache_degreeAction = new Action();
    public String degreeId = "";
    public String degreeText = "";
    public String degreeName = "";
    public String degreeMark = "";
    public String smallIconUrl = "";
    public String bigIconUrl = "";
    public Action degreeAction = null;
    public int degreeLevel = 0;
    public int degreeFlag = 0;

    public DegreeItem() {
    }

    public DegreeItem(String degreeId, String degreeText, String degreeName, String degreeMark, String smallIconUrl, String bigIconUrl, Action degreeAction, int degreeLevel, int degreeFlag) {
        this.degreeId = degreeId;
        this.degreeText = degreeText;
        this.degreeName = degreeName;
        this.degreeMark = degreeMark;
        this.smallIconUrl = smallIconUrl;
        this.bigIconUrl = bigIconUrl;
        this.degreeAction = degreeAction;
        this.degreeLevel = degreeLevel;
        this.degreeFlag = degreeFlag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required and a missing degreeId makes decoding fail; for tags 7 and 8 the
        // current int value is the fallback when the tag is absent.
        this.degreeId = jceInputStream.readString(0, true);
        this.degreeText = jceInputStream.readString(1, false);
        this.degreeName = jceInputStream.readString(2, false);
        this.degreeMark = jceInputStream.readString(3, false);
        this.smallIconUrl = jceInputStream.readString(4, false);
        this.bigIconUrl = jceInputStream.readString(5, false);
        this.degreeAction = (Action) jceInputStream.read(cache_degreeAction, 6, false);
        this.degreeLevel = jceInputStream.read(this.degreeLevel, 7, false);
        this.degreeFlag = jceInputStream.read(this.degreeFlag, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // degreeId is written without a null check, unlike the optional fields below, so it must
        // be set.
        jceOutputStream.write(this.degreeId, 0);
        if (this.degreeText != null) {
            jceOutputStream.write(this.degreeText, 1);
        }
        if (this.degreeName != null) {
            jceOutputStream.write(this.degreeName, 2);
        }
        if (this.degreeMark != null) {
            jceOutputStream.write(this.degreeMark, 3);
        }
        if (this.smallIconUrl != null) {
            jceOutputStream.write(this.smallIconUrl, 4);
        }
        if (this.bigIconUrl != null) {
            jceOutputStream.write(this.bigIconUrl, 5);
        }
        if (this.degreeAction != null) {
            jceOutputStream.write(this.degreeAction, 6);
        }
        jceOutputStream.write(this.degreeLevel, 7);
        jceOutputStream.write(this.degreeFlag, 8);
    }
}
