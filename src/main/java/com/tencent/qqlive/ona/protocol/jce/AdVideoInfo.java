/*
 * Holds six strings and two ints at tags 0 to 7 and converts them to and from JCE tagged binary.
 * The strings are written only when non-null, and the two ints always.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdVideoInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdVideoInfo extends JceStruct {
    public String vid = "";
    public String coverId = "";
    public String lid = "";
    public String livepId = "";
    public String preVid = "";
    public String defn = "";
    public int isLive = 0;
    public int tpId = 0;

    public AdVideoInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each string defaults to an empty string, so its tag is sent unless a caller sets the
        // field to null.
        if (this.vid != null) {
            _os.write(this.vid, 0);
        }
        if (this.coverId != null) {
            _os.write(this.coverId, 1);
        }
        if (this.lid != null) {
            _os.write(this.lid, 2);
        }
        if (this.livepId != null) {
            _os.write(this.livepId, 3);
        }
        if (this.preVid != null) {
            _os.write(this.preVid, 4);
        }
        if (this.defn != null) {
            _os.write(this.defn, 5);
        }
        // isLive and tpId are ints written unconditionally at tags 6 and 7, after all the strings.
        _os.write(this.isLive, 6);
        _os.write(this.tpId, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads mirror writeTo's ascending tag order. Every tag is optional, and the int reads
        // keep their current values when absent.
        this.vid = _is.readString(0, false);
        this.coverId = _is.readString(1, false);
        this.lid = _is.readString(2, false);
        this.livepId = _is.readString(3, false);
        this.preVid = _is.readString(4, false);
        this.defn = _is.readString(5, false);
        this.isLive = _is.read(this.isLive, 6, false);
        this.tpId = _is.read(this.tpId, 7, false);
    }
}
