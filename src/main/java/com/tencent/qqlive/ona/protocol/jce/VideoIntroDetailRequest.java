/*
 * Carries the three id strings lid, cid and vid as a JCE request under tags 0, 1 and 2. All three
 * are optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoIntroDetailRequest extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";

    public VideoIntroDetailRequest() {
    }

    public VideoIntroDetailRequest(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null id is left out of the stream. Because readFrom reads all three tags as optional,
        // the omission does not stop decoding.
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads follow writeTo's tag order, and each field is replaced by what the stream holds
        // for its tag.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }
}
