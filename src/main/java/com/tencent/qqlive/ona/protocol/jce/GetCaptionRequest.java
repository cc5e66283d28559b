/*
 * Asks for captions identified by captionKey, with two long time values and cid and vid strings,
 * mapped to JCE tags 0 to 4. Every field is written unconditionally and every tag is required on
 * read, so this struct has no optional fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptionRequest extends JceStruct {
    public String captionKey = "";
    public String cid = "";
    public long time = 0;
    public String vid = "";
    public long totalTime = 0;
    public GetCaptionRequest() {
    }
    /**
     * Parameters follow tag order (captionKey, time, totalTime, cid, vid), not the order the
     * fields are declared in.
     */
    public GetCaptionRequest(String captionKey, long time, long totalTime, String cid, String vid) {
        this.captionKey = captionKey;
        this.time = time;
        this.totalTime = totalTime;
        this.cid = cid;
        this.vid = vid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.captionKey, 0);
        jceOutputStream.write(this.time, 1);
        jceOutputStream.write(this.totalTime, 2);
        jceOutputStream.write(this.cid, 3);
        jceOutputStream.write(this.vid, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required tags make decoding fail outright if any of the five fields is missing, rather
        // than falling back to the initializers.
        this.captionKey = jceInputStream.readString(0, true);
        this.time = jceInputStream.read(this.time, 1, true);
        this.totalTime = jceInputStream.read(this.totalTime, 2, true);
        this.cid = jceInputStream.readString(3, true);
        this.vid = jceInputStream.readString(4, true);
    }
}
