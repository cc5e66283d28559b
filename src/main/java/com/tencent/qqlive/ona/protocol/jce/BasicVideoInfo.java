/*
 * Holds five identifying strings for a video (lid, cid, vid, title and poster URL) as optional JCE
 * fields on tags 0 to 4. writeTo emits only the strings that are non-null, and readFrom reads
 * every tag as optional, so a record carrying any subset of the fields can be written and read
 * back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BasicVideoInfo extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String title = "";
    public String posterUrl = "";

    public BasicVideoInfo() {
    }

    public BasicVideoInfo(String lid, String cid, String vid, String title, String posterUrl) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.title = title;
        this.posterUrl = posterUrl;
    }

    /**
     * Every field is optional, so an instance with all fields null writes no tags at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        if (this.posterUrl != null) {
            jceOutputStream.write(this.posterUrl, 4);
        }
    }

    /**
     * None of these reads is required, so decoding a stream that holds none of tags 0 to 4 still
     * succeeds.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.title = jceInputStream.readString(3, false);
        this.posterUrl = jceInputStream.readString(4, false);
    }
}
