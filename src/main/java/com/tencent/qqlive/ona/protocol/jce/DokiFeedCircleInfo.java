/*
 * Flat record of a feed's text and a name, plus three long counters and an int type code,
 * serialized under tags 0 to 5. Strings are written only when non-null, while the numeric fields
 * are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedCircleInfo extends JceStruct {
    public long commentNum;
    public String dokiName;
    public long exposureNum;
    public long fansNum;
    public String feedText;
    public int feedType;

    public DokiFeedCircleInfo() {
        this.feedText = "";
        this.dokiName = "";
        this.exposureNum = 0;
        this.fansNum = 0;
        this.feedType = 0;
        this.commentNum = 0;
    }

    public DokiFeedCircleInfo(String feedText, String dokiName, long exposureNum, long fansNum, int feedType, long commentNum) {
        this.feedText = feedText;
        this.dokiName = dokiName;
        this.exposureNum = exposureNum;
        this.fansNum = fansNum;
        this.feedType = feedType;
        this.commentNum = commentNum;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.feedText != null) {
            _os.write(this.feedText, 0);
        }
        if (this.dokiName != null) {
            _os.write(this.dokiName, 1);
        }
        // Primitive counters have no null state, so they are always emitted, 0 included.
        _os.write(this.exposureNum, 2);
        _os.write(this.fansNum, 3);
        _os.write(this.feedType, 4);
        _os.write(this.commentNum, 5);
    }

    public void readFrom(JceInputStream _is) {
        this.feedText = _is.readString(0, false);
        this.dokiName = _is.readString(1, false);
        // Every tag is optional on read; each numeric read passes the field's current value as
        // fallback, so a missing counter on a new instance stays 0.
        this.exposureNum = _is.read(this.exposureNum, 2, false);
        this.fansNum = _is.read(this.fansNum, 3, false);
        this.feedType = _is.read(this.feedType, 4, false);
        this.commentNum = _is.read(this.commentNum, 5, false);
    }
}
