/*
 * Carries three optional id strings, lid, cid and vid, in JCE under tags 0 to 2. readFrom treats
 * each tag as optional, and writeTo skips any field that is null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoBaseParams extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";

    public VideoBaseParams() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are read as optional, so a stream holding any subset of them still
        // decodes.
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are left out. For example, with only vid set, the stream holds tag 2 alone.
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 0);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
    }

    public VideoBaseParams(String lid, String cid, String vid) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
    }
}
